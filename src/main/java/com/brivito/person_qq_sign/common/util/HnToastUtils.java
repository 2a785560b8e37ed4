/*
 * Shows short feedback: plain text toasts, centred custom-layout toasts for widget and rating
 * messages, and a popup leading to the app store. The toasts use the global context. The popup
 * inflates with the caller's context and is shown over the anchor's window.
 */
package com.brivito.person_qq_sign.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brivito.person_qq_sign.databinding.ToastEvaluate1Binding;
import com.brivito.person_qq_sign.databinding.ToastEvaluate2Binding;
import com.brivito.person_qq_sign.databinding.ToastWidgetBinding;

public class HnToastUtils {

    public static void showToastShort(String msg) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 桌面组件添加成功
     */
    public static void showToastWidget() {
        ToastWidgetBinding binding = ToastWidgetBinding.inflate(LayoutInflater.from(Utils.getContext()));
        // The root of this layout is a text view, since setText is called on it directly; the same
        // holds for the first rating layout.
        binding.getRoot().setText("桌面组件添加成功");
        showView(binding.getRoot());
    }

    /**
     * 评分低于 3 星
     */
    public static void showEvaluate1() {
        ToastEvaluate1Binding binding = ToastEvaluate1Binding.inflate(LayoutInflater.from(Utils.getContext()));
        binding.getRoot().setText("感谢您的评价，我们会努力做得更好！");
        showView(binding.getRoot());
    }

    /**
     * 评分 3 星及以上：在 anchor 上弹出，可去应用市场好评
     */
    public static void showEvaluate2(Context context, View anchor) {
        ToastEvaluate2Binding binding = ToastEvaluate2Binding.inflate(LayoutInflater.from(context));
        binding.info.setText("感谢您的好评！去应用市场给我们鼓励一下吧");
        // A focusable popup takes touches and the back key, which dismisses it.
        PopupWindow popupWindow = new PopupWindow(binding.getRoot(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Taps outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        binding.commit.setOnClickListener(v -> {
            // Closes the popup before leaving for the store, so it is not left showing.
            popupWindow.dismiss();
            AppMarketUtils.gotoMarket(context, context.getPackageName());
        });
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @SuppressWarnings("deprecation")
    private static void showView(View view) {
        Toast toast = new Toast(Utils.getContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
