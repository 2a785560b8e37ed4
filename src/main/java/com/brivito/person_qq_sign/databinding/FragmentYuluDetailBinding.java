/*
 * Gives typed access to the fragment_yulu_detail layout: a LinearLayout root and fourteen
 * children, made up of eight TextViews, two ImageViews and four LinearLayout sections. Callers
 * inflate or bind the view tree and then read the public fields directly. bind resolves all
 * fourteen ids up front, in declaration order, so a layout edit that removes or retypes one of
 * them fails with an exception at binding time rather than later at use.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class FragmentYuluDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectNum;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView copy;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layEmpty;

  @NonNull
  public final LinearLayout layMenu;

  @NonNull
  public final LinearLayout layYulu;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView yulu;

  private FragmentYuluDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView collectNum,
      @NonNull TextView commit, @NonNull TextView content, @NonNull TextView copy,
      @NonNull ImageView icon, @NonNull ImageView img, @NonNull LinearLayout layContent,
      @NonNull LinearLayout layEmpty, @NonNull LinearLayout layMenu, @NonNull LinearLayout layYulu,
      @NonNull TextView likeNum, @NonNull TextView name, @NonNull TextView share,
      @NonNull TextView yulu) {
    this.rootView = rootView;
    this.collectNum = collectNum;
    this.commit = commit;
    this.content = content;
    this.copy = copy;
    this.icon = icon;
    this.img = img;
    this.layContent = layContent;
    this.layEmpty = layEmpty;
    this.layMenu = layMenu;
    this.layYulu = layYulu;
    this.likeNum = likeNum;
    this.name = name;
    this.share = share;
    this.yulu = yulu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYuluDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root loses its layout_* attributes. The three-argument
    // overload with a container and false keeps them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYuluDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root's layout params be
    // built for that parent, yet still returns the root itself. attachToParent true then adds it
    // directly and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_yulu_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYuluDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all fourteen checks: any null lookup breaks out and
    // skips the constructor, and id then holds the id of that lookup.
    missingId: {
      id = R.id.collectNum;
      TextView collectNum = ViewBindings.findChildViewById(rootView, id);
      if (collectNum == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layContent;
      // The four lay* views are containers. Each id must map to a LinearLayout or a subclass in
      // the XML, or this assignment throws ClassCastException.
      LinearLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      LinearLayout layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }

      id = R.id.layMenu;
      LinearLayout layMenu = ViewBindings.findChildViewById(rootView, id);
      if (layMenu == null) {
        break missingId;
      }

      id = R.id.layYulu;
      LinearLayout layYulu = ViewBindings.findChildViewById(rootView, id);
      if (layYulu == null) {
        break missingId;
      }

      id = R.id.likeNum;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.yulu;
      TextView yulu = ViewBindings.findChildViewById(rootView, id);
      if (yulu == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed. The root cast requires the layout's outer
      // element to be a LinearLayout.
      return new FragmentYuluDetailBinding((LinearLayout) rootView, collectNum, commit, content,
          copy, icon, img, layContent, layEmpty, layMenu, layYulu, likeNum, name, share, yulu);
    }
    // Only the first missing id is reported; once a lookup fails, the later ones are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
