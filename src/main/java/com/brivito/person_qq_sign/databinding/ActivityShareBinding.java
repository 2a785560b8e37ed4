/*
 * Binds the activity_share layout, whose root is a RelativeLayout, to eighteen typed children,
 * among them a CardView, a ConstraintLayout, a MagicIndicator, a RecyclerView, a ShadowLayout and
 * several ImageViews and TextViews. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds each child by id in the order the fields are declared and calls the private
 * constructor only when every one is present, so each public field is non-null for the life of the
 * binding. The first missing child stops the process with a NullPointerException naming its
 * resource, and nothing after it is searched.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;
import com.lihang.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ConstraintLayout constlayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final RelativeLayout layCode;

  @NonNull
  public final LinearLayout layName;

  /**
   * Declared as a plain View, so any widget type with this id satisfies the binding.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView paiban1;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final RelativeLayout relShare;

  @NonNull
  public final TextView text1;

  @NonNull
  public final ShadowLayout toImg;

  @NonNull
  public final TextView weixin;

  @NonNull
  public final TextView wxquan;

  @NonNull
  public final ImageView yinhao;

  private ActivityShareBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardview,
      @NonNull ConstraintLayout constlayout, @NonNull ImageView icon, @NonNull TextView info,
      @NonNull RelativeLayout layCode, @NonNull LinearLayout layName, @NonNull View line,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView name, @NonNull ImageView paiban1,
      @NonNull ImageView qrcode, @NonNull RecyclerView recView, @NonNull RelativeLayout relShare,
      @NonNull TextView text1, @NonNull ShadowLayout toImg, @NonNull TextView weixin,
      @NonNull TextView wxquan, @NonNull ImageView yinhao) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.constlayout = constlayout;
    this.icon = icon;
    this.info = info;
    this.layCode = layCode;
    this.layName = layName;
    this.line = line;
    this.magicIndicator = magicIndicator;
    this.name = name;
    this.paiban1 = paiban1;
    this.qrcode = qrcode;
    this.recView = recView;
    this.relShare = relShare;
    this.text1 = text1;
    this.toImg = toImg;
    this.weixin = weixin;
    this.wxquan = wxquan;
    this.yinhao = yinhao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller has to place getRoot into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever the caller requests, so parent only provides layout
    // parameters. The explicit addView below attaches the root, and it throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen assignments to id precede the searches, one per child, so when a lookup returns
    // null the break leaves id holding exactly that child's id. For example, if cardview,
    // constlayout, icon and info are found but layCode is not, the block exits with id equal to
    // R.id.layCode. The remaining fourteen lookups are then skipped, and only layCode is reported.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.constlayout;
      ConstraintLayout constlayout = ViewBindings.findChildViewById(rootView, id);
      if (constlayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layCode;
      RelativeLayout layCode = ViewBindings.findChildViewById(rootView, id);
      if (layCode == null) {
        break missingId;
      }

      id = R.id.lay_name;
      LinearLayout layName = ViewBindings.findChildViewById(rootView, id);
      if (layName == null) {
        break missingId;
      }

      id = R.id.line;
      // Because the variable type is View, this lookup cannot fail on type. It returns null only
      // when no child has this id.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.paiban1;
      ImageView paiban1 = ViewBindings.findChildViewById(rootView, id);
      if (paiban1 == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.rec_view;
      RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.rel_share;
      RelativeLayout relShare = ViewBindings.findChildViewById(rootView, id);
      if (relShare == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.toImg;
      ShadowLayout toImg = ViewBindings.findChildViewById(rootView, id);
      if (toImg == null) {
        break missingId;
      }

      id = R.id.weixin;
      TextView weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      id = R.id.wxquan;
      TextView wxquan = ViewBindings.findChildViewById(rootView, id);
      if (wxquan == null) {
        break missingId;
      }

      id = R.id.yinhao;
      ImageView yinhao = ViewBindings.findChildViewById(rootView, id);
      if (yinhao == null) {
        break missingId;
      }

      // Reached only when all eighteen children were found. The cast requires the root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new ActivityShareBinding((RelativeLayout) rootView, cardview, constlayout, icon, info,
          layCode, layName, line, magicIndicator, name, paiban1, qrcode, recView, relShare, text1,
          toImg, weixin, wxquan, yinhao);
    }
    // Converts the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
