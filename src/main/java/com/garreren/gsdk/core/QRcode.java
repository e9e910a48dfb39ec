package com.garreren.gsdk.core;

import android.content.Context;

public class QRcode {
    public static String TAG = QRcode.class.getSimpleName();
    public static boolean createQRImage(String url, int widthPix, int heightPix, String Path , String fName , Context context) {
        return false;
    }

    private static String getFileRoot(Context context) {
        return context.getFilesDir().getPath();
    }
}
