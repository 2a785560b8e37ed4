/*
 * Bitmap helpers: saving to the shared gallery, to app files or to the cache, drawing views into
 * bitmaps, scaling, and decoding picked images with subsampling. A gallery save returns a content
 * URI string and "" on failure. File saves return absolute paths and null on failure. openAlbum
 * needs an Activity context, and its result comes back under REQUEST_ALBUM.
 */
package com.brivito.person_qq_sign.common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoUtil {

    /**
     * 相册选图的 requestCode
     */
    public static final int REQUEST_ALBUM = 2;

    /**
     * 保存到系统相册并提示结果
     *
     * @return 图片的 Uri，失败时为 ""
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap, String name) {
        return saveImageToGallery(context, bitmap, name, true);
    }

    public static String saveImageToGallery(Context context, Bitmap bitmap, String name, boolean toast) {
        String path = "";
        if (bitmap != null) {
            ContentValues values = new ContentValues();
            // The timestamp suffix keeps names distinct; for example, the name "card" gives
            // card_<millis>.png.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name + "_" + System.currentTimeMillis() + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // RELATIVE_PATH exists only from Android Q; on older versions the provider picks the
            // location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    path = uri.toString();
                } catch (IOException e) {
                    // Deletes the row that was just inserted, so a failed write leaves no empty
                    // entry in the gallery.
                    resolver.delete(uri, null, null);
                }
            }
        }
        // Success is judged by whether path was set.
        if (toast) {
            HnToastUtils.showToastShort(path.isEmpty() ? "图片保存失败" : "图片已保存到相册");
        }
        return path;
    }

    public static Bitmap getViewBitmap(View view) {
        return loadBitmapFromViewNoLay(view);
    }

    /**
     * 把已经布局好的 view 画成图片
     */
    public static Bitmap loadBitmapFromViewNoLay(View view) {
        // The view must already have a size above zero, because createBitmap throws for a width or
        // height of 0; layoutView can supply one.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 没有加到窗口上的 view 先测量、布局（最大为屏幕大小）
     */
    public static void layoutView(View view, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // AT_MOST lets content size itself up to the screen; for example, a wrap-content card 300
        // px wide on a 1080 px screen measures 300.
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        // Placing the view at the origin with its measured size gives it the size that drawing
        // needs.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static byte[] bitmaptoByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent pixels are not kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    public static Bitmap getScaleBitmap(byte[] data, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Stretches to exactly width by height, ignoring aspect ratio.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 按 targetWidth / srcWidth 等比缩放
     */
    public static Bitmap getScaleBitmap(Bitmap bitmap, int targetWidth, int srcWidth) {
        // The float cast avoids integer division. For example, 540 / 1080 gives 0.5, which halves
        // both sides.
        float scale = (float) targetWidth / srcWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 打开相册，结果在 onActivityResult 的 REQUEST_ALBUM 里
     */
    public static void openAlbum(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The next line casts context to Activity, so any other context throws ClassCastException.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) context).startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 读取图片并按采样缩小到不超过 maxWidth x maxHeight，失败返回 null
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri, int maxWidth, int maxHeight) {
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            // Doubles the sample while both halved sides stay at or above the limits. For
            // 4000x3000 with limits of 1000x1000: 2000 and 1500 pass, so the sample becomes 2;
            // then 1000 and 750 fail, so it stays 2 and decoding yields about 2000x1500.
            while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            // The first stream was consumed, so the second pass opens the URI again.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 保存为 dir/name.jpg，失败返回 null
     */
    public static String saveTemBitmap(Bitmap bitmap, String dir, String name) {
        File file = new File(dir, name + ".jpg");
        // The parent is created if missing; if that fails, opening the stream below throws an
        // IOException.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 裁剪结果，存在应用私有目录（清除缓存不会删掉，桌面组件背景会用到）
     */
    public static String saveTemBitmap(Context context, Bitmap bitmap) {
        // Each crop gets a new timestamped name under files/crop, so earlier crops stay.
        return saveTemBitmap(bitmap, new File(context.getFilesDir(), "crop").getPath(), "crop_" + System.currentTimeMillis());
    }

    /**
     * 存到缓存目录 share/ 下，供 ShareFileUtil 分享，失败返回 null
     */
    public static String saveImageToLocal(Context context, Bitmap bitmap) {
        // These files sit under cacheDir, so CacheClear.cleanInternalCache removes them.
        File file = new File(new File(context.getCacheDir(), "share"), System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
