/*
 * Converts dp and sp sizes to pixels and reads the screen width, status bar height and bottom bar
 * height from the Context's resources and window manager; the static methods share no state.
 */
package com.brivito.person_qq_sign.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Adding 0.5f before the int cast rounds positive sizes to the nearest pixel: 10dp at density
     * 2.75 is 27.5 + 0.5, which casts to 28.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such framework dimen exists, and the check turns that
        // into a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 底部导航栏高度：屏幕实际高度减去可用高度
     */
    public static int getBottomStatusHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics real = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(usable);
        // A real height of 2400 rows minus a usable height of 2256 gives 144; the result is 0 when
        // nothing is reserved.
        return real.heightPixels - usable.heightPixels;
    }
}
