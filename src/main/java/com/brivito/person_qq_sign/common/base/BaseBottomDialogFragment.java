/*
 * Turns the parent's centred dialog into a full-width sheet at the bottom of the screen.
 */
package com.brivito.person_qq_sign.common.base;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

import com.brivito.person_qq_sign.R;

/**
 * 底部弹窗基类：与 BaseDialogFragment 相同，只是窗口贴底、铺满宽度
 */
public abstract class BaseBottomDialogFragment<VB extends ViewBinding> extends BaseDialogFragment<VB> {

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, after super.onStart, because by then the dialog and its window exist.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog);
    }
}
