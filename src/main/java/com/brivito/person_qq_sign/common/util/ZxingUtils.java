/*
 * Renders text into square QR-code Bitmaps. The plain overloads hand the work to the shared
 * BarcodeEncoder, and add character-set and margin hints when a margin is given. The logo
 * overloads all lead to createQRCodeWithLogo, which encodes with QRCodeWriter at high error
 * correction and then paints each pixel either from a scaled logo in the center or from the module
 * matrix. The logo path rewrites the static IMAGE_HALFWIDTH on every call before reading it, so
 * its value follows the most recent size requested. Encoding failures are printed and returned as
 * null.
 */
package com.brivito.person_qq_sign.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * zxing生成二维码工具类
 */
public class ZxingUtils {
    /**
     * Half the side of the square logo window in pixels; the starting 50 is replaced by wh/10 at
     * the start of each logo render, so a 500-pixel code gives 50 and a 300-pixel code gives 30.
     */
    private static int IMAGE_HALFWIDTH = 50;//中间方形LOGO 图片1/5 处于中间位置
    /**
     * One encoder instance is reused by all overloads that draw no logo.
     */
    private static BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
    /**
     * Uses a fixed 500 by 500 size and no hints, so margin and character set are left to the
     * encoder's defaults.
     */
    public static Bitmap createQRCode(String content) {
        try {
            //最简单的生成
            return barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, 500, 500);
        } catch (WriterException e) {
            e.printStackTrace();
            // Callers must handle null, which here means a WriterException during encoding.
            return null;
        }
    }
    /**
     * 生成正方形的二维码
     *
     * @param url 要生成的地址
     * @param wh  要生成的二维码的宽高大小
     * @return bitmap
     */
    public static Bitmap createQRCode(String url, int wh) {
        try {
            return barcodeEncoder.encodeBitmap(url, BarcodeFormat.QR_CODE, wh, wh);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成可调整边框的二维码
     *
     * @param url    要生成的地址
     * @param wh     要生成的二维码的宽高大小
     * @param margin 边框宽度，0无边框
     * @return bitmap
     */
    public static Bitmap createQRCode(String url, int wh, int margin) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // Negative margins are replaced with 1, while 0 is passed through and gives no quiet
            // border.
            hints.put(EncodeHintType.MARGIN, margin < 0 ? 1 : margin);
            // UTF-8 lets text outside ASCII be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            return barcodeEncoder.encodeBitmap(url, BarcodeFormat.QR_CODE, wh, wh, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 额外多了margin，2个背景色，前背景色，后背景色
     * 生成可调整边框的二维码
     *
     * @param url               要生成的地址
     * @param wh                要生成的二维码的宽高大小
     * @param margin            边框宽度，0无边框
     * @param foregroundColor   前景色
     * @param backgroundColor   背景色
     * @return bitmap
     */
    public static Bitmap createQRCode(String url, int wh, int margin,int foregroundColor,int backgroundColor) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.MARGIN, margin < 0 ? 1 : margin);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Same hints as the three-argument overload; the two colors are passed to the encoder
            // for dark and light modules.
            return barcodeEncoder.encodeBitmap(url, BarcodeFormat.QR_CODE, wh, wh,hints,foregroundColor,backgroundColor);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成正方形的二维码,中间放入一个LOGO
     *
     * @param content  要生成的url
     * @param wh       二维码图片的宽高
     * @param logo     二维码中间的logo
     * @return
     */
    public static Bitmap createQRCode(String content, int wh, Bitmap logo) {
        // Uses a margin of 1 and, through the next overload, black on white.
        return createQRCodeWithLogo(content,wh,logo,1);
    }

    /**
     * 生成正方形的二维码,中间放入一个LOGO
     *
     * @param content          要生成的url
     * @param wh               二维码图片的宽高
     * @param logo             二维码中间的logo
     * @param foregroundColor  前景色
     * @param backgroundColor  背景色
     * @return
     */
    public static Bitmap createQRCode(String content, int wh, Bitmap logo,int foregroundColor,int backgroundColor) {
        // The margin is fixed at 1 here; only the colors come from the caller.
        return createQRCodeWithLogo(content,wh,logo,1,foregroundColor,backgroundColor);
    }

    /**
     * 生成可调整边框的二维码,中间放入一个LOGO
     *
     * @param content  要生成的url
     * @param wh       二维码图片的宽高
     * @param logo     二维码中间的logo
     * @param margin   边框宽度，0无边框
     * @return
     */
    public static Bitmap createQRCode(String content, int wh, Bitmap logo,int margin) {
        return createQRCodeWithLogo(content,wh,logo,margin);
    }

    private static Bitmap createQRCodeWithLogo(String content, int wh, Bitmap logo,int margin){
        // Supplies black modules on a white background.
        return createQRCodeWithLogo(content,wh,logo,margin,
                    Color.BLACK, Color.WHITE);
    }

    private  static Bitmap createQRCodeWithLogo(String content,int wh,Bitmap logo,int margin,int foregroundColor,int backgroundColor) {
        Bitmap temp;
        try{
            // One fifth of the side goes to the logo: wh 500 sets 50, so the logo fills about a
            // 100 by 100 area in the center.
            IMAGE_HALFWIDTH = wh/10;

            Hashtable hst = new Hashtable();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets a reader recover about 30 percent of damaged modules, which keeps the
            // code readable with the logo covering its center.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//设置二维码的纠错级别
            hst.put(EncodeHintType.MARGIN, margin < 0 ? 1 : margin);//设置边距,控制白边大小
            //生成二维码的矩阵信息
            QRCodeWriter writer = new QRCodeWriter();
            // The loop below reads matrix.get(x, y) for x and y up to wh - 1, so it relies on the
            // matrix being at least wh on each side.
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, wh, wh,hst);

            //二维码的边长
            int width = matrix.getWidth();//矩阵宽度
            int height = matrix.getHeight();//矩阵高度
            // Center of the matrix, used to place the logo window.
            int halfW = width / 2;
            int halfH = height / 2;

            //获取logo矩阵信息
            Matrix m = new Matrix();
            // The float cast keeps the ratio fractional: a 400-pixel logo with IMAGE_HALFWIDTH 50
            // gives 100/400 = 0.25 instead of integer 0.
            float sx = (float) 2 * IMAGE_HALFWIDTH / logo.getWidth();
            float sy = (float) 2 * IMAGE_HALFWIDTH / logo.getHeight();
            m.setScale(sx, sy);//设置缩放信息,将logo的宽高缩放到指定的IMAGE_HALFWIDTH
            // temp is the logo resized to about 2*IMAGE_HALFWIDTH on each side; a null logo throws
            // NullPointerException above, which the WriterException handler does not catch.
            temp = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);

            //开始生成
            int[] pixels = new int[wh*wh];//用于创建二进制位图的颜色数组
            // Row-major fill: pixel (x, y) goes to index y * wh + x.
            for (int y = 0; y < wh; y++) {
                for (int x = 0; x < wh; x++) {
                    //中间添加logo图片
                    if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                            && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH) {
                        // The strict bounds give a window 2*IMAGE_HALFWIDTH - 1 wide. With halfW
                        // 250 and a half-width of 50, x runs from 201 to 299 and reads logo
                        // columns 1 to 99, inside the 100-pixel scaled logo.
                        pixels[y * wh + x] = temp.getPixel(x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                    } else { //二维码上色，一般都是黑色，也可以不填时默认黑色
                        // A set bit is a dark module and gets foregroundColor; everything else,
                        // margin included, gets backgroundColor.
                        if (matrix.get(x, y)) {
                            pixels[y * wh + x] = foregroundColor;
                        } else {
                            //二维码背景色，可省略不填，默认白色
                            pixels[y * wh + x] = backgroundColor;
                        }
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888,根据需求重新定义大小和像素
            Bitmap bitmap = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888);
            // The stride equals wh, matching the y * wh + x layout used when filling the pixels.
            bitmap.setPixels(pixels, 0, wh, 0, 0, wh, wh);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException, so null again means the encoding failed.
        return null;
    }

}
