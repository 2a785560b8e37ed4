/*
 * Binds the layout_minefragment layout: a FrameLayout root holding a ShapeableImageView, a status
 * bar view and eleven TextViews, among them set1 through set8 and a cache text label. Callers get
 * an instance through inflate, which inflates the layout, optionally adds it to a parent and then
 * calls bind, or through bind on a view that is already inflated. bind resolves all thirteen ids
 * in sequence and returns a binding only when each one is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brivito.person_qq_sign.R;

public final class LayoutMinefragmentBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final ShapeableImageView mineIcon;

    public final TextView mineInfo;

    public final TextView mineName;

    /**
     * set1 to set8 are separate fields filled by separate lookups. Each must exist in the layout,
     * and they are checked in numeric order after mine_name.
     */
    public final TextView set1;

    public final TextView set2;

    public final TextView set3;

    public final TextView set4;

    public final TextView set5;

    public final TextView set6;

    public final TextView set7;

    public final TextView set8;

    public final TextView settingCacheText;

    public final View statusBar;

    /**
     * Private, so the only way to get an instance is through bind, after every argument has been
     * checked for null.
     */
    private LayoutMinefragmentBinding(FrameLayout rootView, ShapeableImageView mineIcon,
            TextView mineInfo, TextView mineName, TextView set1, TextView set2, TextView set3,
            TextView set4, TextView set5, TextView set6, TextView set7, TextView set8,
            TextView settingCacheText, View statusBar) {
        this.rootView = rootView;
        this.mineIcon = mineIcon;
        this.mineInfo = mineInfo;
        this.mineName = mineName;
        this.set1 = set1;
        this.set2 = set2;
        this.set3 = set3;
        this.set4 = set4;
        this.set5 = set5;
        this.set6 = set6;
        this.set7 = set7;
        this.set8 = set8;
        this.settingCacheText = settingCacheText;
        this.statusBar = statusBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutMinefragmentBinding inflate(LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment, so the root comes back detached
        // and without parent-specific layout params.
        return inflate(inflater, null, false);
    }

    public static LayoutMinefragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_minefragment, parent, false);
        // The parent must be non-null on this branch. With attachToParent false it may be null,
        // which is what the single-argument overload passes.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMinefragmentBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the error.
        int id;
        // The lookups follow the order of the fields. If set5 and status_bar were both absent, the
        // break happens at set5, so the message names set5 and status_bar is never searched.
        missingId: {
            id = R.id.mine_icon;
            ShapeableImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
            if (mineIcon == null) {
                break missingId;
            }

            id = R.id.mineInfo;
            TextView mineInfo = ViewBindings.findChildViewById(rootView, id);
            if (mineInfo == null) {
                break missingId;
            }

            id = R.id.mine_name;
            TextView mineName = ViewBindings.findChildViewById(rootView, id);
            if (mineName == null) {
                break missingId;
            }

            id = R.id.set1;
            TextView set1 = ViewBindings.findChildViewById(rootView, id);
            if (set1 == null) {
                break missingId;
            }

            id = R.id.set2;
            TextView set2 = ViewBindings.findChildViewById(rootView, id);
            if (set2 == null) {
                break missingId;
            }

            id = R.id.set3;
            TextView set3 = ViewBindings.findChildViewById(rootView, id);
            if (set3 == null) {
                break missingId;
            }

            id = R.id.set4;
            TextView set4 = ViewBindings.findChildViewById(rootView, id);
            if (set4 == null) {
                break missingId;
            }

            id = R.id.set5;
            TextView set5 = ViewBindings.findChildViewById(rootView, id);
            if (set5 == null) {
                break missingId;
            }

            id = R.id.set6;
            TextView set6 = ViewBindings.findChildViewById(rootView, id);
            if (set6 == null) {
                break missingId;
            }

            id = R.id.set7;
            TextView set7 = ViewBindings.findChildViewById(rootView, id);
            if (set7 == null) {
                break missingId;
            }

            id = R.id.set8;
            TextView set8 = ViewBindings.findChildViewById(rootView, id);
            if (set8 == null) {
                break missingId;
            }

            id = R.id.setting_cache_text;
            TextView settingCacheText = ViewBindings.findChildViewById(rootView, id);
            if (settingCacheText == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; a different root class raises
            // ClassCastException here even when every child was found.
            return new LayoutMinefragmentBinding((FrameLayout) rootView, mineIcon, mineInfo,
                    mineName, set1, set2, set3, set4, set5, set6, set7, set8, settingCacheText,
                    statusBar);
        }
        // Only reached through a break, with id holding the resource that findChildViewById could
        // not locate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
