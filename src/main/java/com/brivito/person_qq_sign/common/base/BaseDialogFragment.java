/*
 * Base for dialogs that inflate getLayoutId, bind the view through the binding class given as the
 * type argument, and then pass the view to initView. show does nothing while the fragment is
 * already added and uses the class name as its tag. getContext returns the hosting activity.
 */
package com.brivito.person_qq_sign.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.brivito.person_qq_sign.R;

import java.lang.reflect.ParameterizedType;

/**
 * 居中弹窗基类：布局取 getLayoutId()，ViewBinding 由泛型参数的 bind(View) 生成
 */
public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment {

    protected VB baseBind;

    protected abstract int getLayoutId();

    /**
     * 在弹窗创建之后调用，子类可以直接设置 dialog
     */
    protected abstract void initView(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        baseBind = bind(view);
        return view;
    }

    @SuppressWarnings("unchecked")
    private VB bind(View view) {
        // 子类直接继承本类（或 BaseBottomDialogFragment），第一个类型参数就是绑定类
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            // Calls the static bind(View) of the binding class, so the layout from getLayoutId
            // must match that binding; if the call fails, the error is rethrown as
            // IllegalStateException.
            return (VB) bindingClass.getMethod("bind", View.class).invoke(null, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(bindingClass.getName() + ".bind failed", e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void show(FragmentManager manager) {
        // Prevents adding the same fragment a second time, which FragmentManager would refuse.
        if (isAdded()) {
            return;
        }
        show(manager, getClass().getName());
    }

    public void dismissDialog() {
        if (isAdded()) {
            // Allows state loss, so dismissing after onSaveInstanceState does not throw.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Context getContext() {
        // Throws when the fragment is not attached, instead of returning null as the default does.
        return requireActivity();
    }
}
