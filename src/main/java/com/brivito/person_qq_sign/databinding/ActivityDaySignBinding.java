/*
 * Wraps the activity_day_sign layout so callers can reach its views through fields instead of
 * findViewById. inflate builds the view tree from that layout and passes its root to bind. bind
 * looks up twenty-two required child views by ID and stores them in public final fields. The root
 * must be a RelativeLayout and every listed ID must be present, or bind throws. getRoot returns
 * that same root.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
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

/**
 * Instances exist only after every field has been filled with a non-null view, so callers never
 * need a null check on these fields.
 */
public final class ActivityDaySignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ConstraintLayout constlayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText info;

  @NonNull
  public final RelativeLayout layCode;

  /**
   * Bound from R.id.lay_name. Field names drop the underscores of their IDs, so rel_share becomes
   * relShare, rec_view becomes recView and magic_indicator becomes magicIndicator.
   */
  @NonNull
  public final LinearLayout layName;

  @NonNull
  public final LinearLayout laySel;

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
  public final TextView refresh;

  @NonNull
  public final RelativeLayout relShare;

  @NonNull
  public final TextView saveImg;

  @NonNull
  public final Switch switchLogo;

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

  /**
   * Private, so the only way to get an instance is through bind, after each view has passed its
   * null check. It stores every argument as given, without checks of its own.
   */
  private ActivityDaySignBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardview,
      @NonNull ConstraintLayout constlayout, @NonNull ImageView icon, @NonNull EditText info,
      @NonNull RelativeLayout layCode, @NonNull LinearLayout layName, @NonNull LinearLayout laySel,
      @NonNull View line, @NonNull MagicIndicator magicIndicator, @NonNull TextView name,
      @NonNull ImageView paiban1, @NonNull ImageView qrcode, @NonNull RecyclerView recView,
      @NonNull TextView refresh, @NonNull RelativeLayout relShare, @NonNull TextView saveImg,
      @NonNull Switch switchLogo, @NonNull TextView text1, @NonNull ShadowLayout toImg,
      @NonNull TextView weixin, @NonNull TextView wxquan, @NonNull ImageView yinhao) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.constlayout = constlayout;
    this.icon = icon;
    this.info = info;
    this.layCode = layCode;
    this.layName = layName;
    this.laySel = laySel;
    this.line = line;
    this.magicIndicator = magicIndicator;
    this.name = name;
    this.paiban1 = paiban1;
    this.qrcode = qrcode;
    this.recView = recView;
    this.refresh = refresh;
    this.relShare = relShare;
    this.saveImg = saveImg;
    this.switchLogo = switchLogo;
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

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityDaySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. The root is added by hand only when attachToParent
   * is true. The parent is still passed so that the root's layout params are built for that
   * container. When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityDaySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_day_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching rootView's children. On the first null result
   * the code breaks out of the labeled block, and id still holds the ID that failed. For example,
   * if qrcode is absent, the checks from cardview through paiban1 pass and the break happens with
   * id = R.id.qrcode. The message then names that resource, and recView through yinhao are never
   * searched.
   */
  @NonNull
  public static ActivityDaySignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label and the String declared after the block both use the name missingId. Java keeps
    // statement labels in a separate namespace, so the two names do not clash.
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
      EditText info = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.laySel;
      LinearLayout laySel = ViewBindings.findChildViewById(rootView, id);
      if (laySel == null) {
        break missingId;
      }

      id = R.id.line;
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

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rel_share;
      RelativeLayout relShare = ViewBindings.findChildViewById(rootView, id);
      if (relShare == null) {
        break missingId;
      }

      id = R.id.saveImg;
      TextView saveImg = ViewBindings.findChildViewById(rootView, id);
      if (saveImg == null) {
        break missingId;
      }

      id = R.id.switchLogo;
      Switch switchLogo = ViewBindings.findChildViewById(rootView, id);
      if (switchLogo == null) {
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

      // Reached only when all twenty-two lookups succeeded. If rootView is not a RelativeLayout,
      // this cast still throws ClassCastException, even though every child was found.
      return new ActivityDaySignBinding((RelativeLayout) rootView, cardview, constlayout, icon,
          info, layCode, layName, laySel, line, magicIndicator, name, paiban1, qrcode, recView,
          refresh, relShare, saveImg, switchLogo, text1, toImg, weixin, wxquan, yinhao);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
