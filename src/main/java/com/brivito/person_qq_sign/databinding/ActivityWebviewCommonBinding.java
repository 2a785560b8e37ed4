/*
 * Binds the activity_webview_common layout, whose root is itself the only bound view, a
 * ProgressWebView from the app's widget package. inflate builds the layout and passes it to bind,
 * which does no child lookup and only casts the root.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivito.person_qq_sign.R;
import com.brivito.person_qq_sign.widget.ProgressWebView;

public final class ActivityWebviewCommonBinding implements ViewBinding {
  @NonNull
  private final ProgressWebView rootView;

  @NonNull
  public final ProgressWebView webView;

  private ActivityWebviewCommonBinding(@NonNull ProgressWebView rootView,
      @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ProgressWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewCommonBinding bind(@NonNull View rootView) {
    // A cast lets null through unchanged, so without this check a null would end up stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // webView and rootView are the same object, so getRoot() and webView can be used
    // interchangeably; a root of any other class throws ClassCastException here.
    ProgressWebView webView = (ProgressWebView) rootView;

    return new ActivityWebviewCommonBinding((ProgressWebView) rootView, webView);
  }
}
