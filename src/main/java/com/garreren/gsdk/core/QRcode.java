/*
 * Encodes a string as a QR code with ZXing, using UTF-8 and a one-module margin. It paints the
 * matrix into a black-and-white ARGB bitmap and saves it as a PNG at root/fName. root is the app's
 * internal files directory when Path is null or empty. Returns whether the PNG was written;
 * encoding or file errors are logged and give false.
 */
package com.garreren.gsdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.telnorel.base.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class QRcode {
    public static String TAG = QRcode.class.getSimpleName();
    public static boolean createQRImage(String url, int widthPix, int heightPix, String Path , String fName , Context context) {
        HashMap<EncodeHintType, Object> map = new HashMap<>();
        map.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        map.put(EncodeHintType.MARGIN, 1);
        String root = Util.StringIsNullOrEmpty(Path) ? getFileRoot(context) : Path;
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, map);
            // Row-major layout with j as x and i as y; with widthPix 3, row 1 column 2 lands at
            // index 5.
            int[] pixels = new int[widthPix * heightPix];
            for (int i = 0; i < heightPix; i++) {
                for (int j = 0; j < widthPix; j++) {
                    pixels[i * widthPix + j] = matrix.get(j, i) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            // FileOutputStream truncates an existing file of the same name.
            FileOutputStream out = new FileOutputStream(new File(root, fName));
            // PNG is lossless, so the quality value 100 has no effect.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return written;
        } catch (WriterException | IOException e) {
            Log.e(TAG, "createQRImage失败: " + e.getMessage());
            return false;
        }
    }

    /**
     * Internal app storage, which needs no storage permission.
     */
    private static String getFileRoot(Context context) {
        return context.getFilesDir().getPath();
    }
}
