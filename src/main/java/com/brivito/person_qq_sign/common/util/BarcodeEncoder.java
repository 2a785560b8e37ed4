/*
 * Encodes text with ZXing's MultiFormatWriter into a BitMatrix, then paints each module into an
 * ARGB bitmap. The two shorter overloads pass down to the full one, first with null hints and then
 * with black on white.
 */
package com.brivito.person_qq_sign.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * 用 ZXing 生成条码/二维码图片
 */
public class BarcodeEncoder {

    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encodeBitmap(contents, format, width, height, null);
    }

    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height,
                               Map<EncodeHintType, ?> hints) throws WriterException {
        return encodeBitmap(contents, format, width, height, hints, Color.BLACK, Color.WHITE);
    }

    /**
     * @param foreground 码点颜色
     * @param background 背景颜色
     */
    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height,
                               Map<EncodeHintType, ?> hints, int foreground, int background) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
        // The writer may return a matrix whose size differs from the requested width and height,
        // so the bitmap uses the matrix's own size.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major indexing: with w = 10, the point x = 2, y = 1 lands at index 12.
                pixels[y * w + x] = matrix.get(x, y) ? foreground : background;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The stride w matches the row-major layout that the loop filled.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
