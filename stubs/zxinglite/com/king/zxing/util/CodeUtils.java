// Stand-in for ZXingLite (com.king.zxing.util) written for this project.
package com.king.zxing.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/** Reads QR codes and barcodes in pictures with ZXing. */
public final class CodeUtils {
    private CodeUtils() {
    }

    /** The text of the code in the picture, or null when there is none. */
    public static String parseCode(Bitmap bitmap) {
        Result result = parseCodeResult(bitmap);
        return result == null ? null : result.getText();
    }

    /** The code found in the picture, or null; like ZXingLite, a second pass binarizes by the whole picture's histogram. */
    public static Result parseCodeResult(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            try {
                return new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (NotFoundException again) {
                return null;
            }
        }
    }
}
