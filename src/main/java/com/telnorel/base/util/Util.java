/*
 * Small static helpers for string checks, stack-trace text, JSON parsing and link-styled
 * TextViews.
 */
package com.telnorel.base.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Util {

    /**
     * True for null or "", but false for whitespace such as " ".
     */
    public static boolean StringIsNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Returns the same text printStackTrace would print, causes included.
     */
    public static String GetStackTraceString(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Throws JSONException for text that is not one JSON object, e.g. "[]" or "not json".
     */
    public static JSONObject StringToJSONObj(String str) throws JSONException {
        return new JSONObject(str);
    }

    // text的start-end段显示为链接；电视没有触屏，整个TextView可获得焦点、点击时调用listener（不另设LinkMovementMethod，触屏点链接也只打开一次）
    public static void SetLinkText(TextView textView, String text, int start, int end, ClickableSpan span, View.OnClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        // start and end must lie within text, otherwise setSpan throws.
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setOnClickListener(listener);
    }
}
