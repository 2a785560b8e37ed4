/*
 * Binds the activity_webview layout, whose root is itself the only bound view, a ProgressX5WebView
 * from the app's widget package. inflate builds the layout and passes it to bind, which does no
 * child lookup and simply casts the root.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivito.person_qq_sign.R;
import com.brivito.person_qq_sign.widget.ProgressX5WebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ProgressX5WebView rootView;

  @NonNull
  public final ProgressX5WebView webView;

  private ActivityWebviewBinding(@NonNull ProgressX5WebView rootView,
      @NonNull ProgressX5WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ProgressX5WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A cast lets null through unchanged, so without this check a null would end up stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // webView and rootView are the same object, so getRoot() and webView can be used
    // interchangeably; a root of any other class throws ClassCastException here.
    ProgressX5WebView webView = (ProgressX5WebView) rootView;

    return new ActivityWebviewBinding((ProgressX5WebView) rootView, webView);
  }
}
