/*
 * Wraps an inflated lay_widget_week_sign layout and holds direct references to its seven ImageView
 * children, week1 through week7, alongside the LinearLayout root. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing view to bind. Both routes end in
 * bind, which resolves every child id in turn and only then builds the object. The first id that
 * cannot be found stops the lookup and raises a NullPointerException naming that resource, so a
 * returned binding never holds a null view.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class LayWidgetWeekSignBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView week1;

    public final ImageView week2;

    public final ImageView week3;

    public final ImageView week4;

    public final ImageView week5;

    public final ImageView week6;

    public final ImageView week7;

    /**
     * Private, so instances come only from bind, which passes in views it has already checked for
     * null.
     */
    private LayWidgetWeekSignBinding(LinearLayout rootView, ImageView week1, ImageView week2,
            ImageView week3, ImageView week4, ImageView week5, ImageView week6,
            ImageView week7) {
        this.rootView = rootView;
        this.week1 = week1;
        this.week2 = week2;
        this.week3 = week3;
        this.week4 = week4;
        this.week5 = week5;
        this.week6 = week6;
        this.week7 = week7;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayWidgetWeekSignBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static LayWidgetWeekSignBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is left to the next step. When attachToParent is true the parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.lay_widget_week_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayWidgetWeekSignBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each lookup sets id first. For example, if week1 to week3 are found but week4 is not,
        // the break leaves id at R.id.week4, and that resource's name goes into the message.
        missingId: {
            id = R.id.week1;
            ImageView week1 = ViewBindings.findChildViewById(rootView, id);
            if (week1 == null) {
                break missingId;
            }

            id = R.id.week2;
            ImageView week2 = ViewBindings.findChildViewById(rootView, id);
            if (week2 == null) {
                break missingId;
            }

            id = R.id.week3;
            ImageView week3 = ViewBindings.findChildViewById(rootView, id);
            if (week3 == null) {
                break missingId;
            }

            id = R.id.week4;
            ImageView week4 = ViewBindings.findChildViewById(rootView, id);
            if (week4 == null) {
                break missingId;
            }

            id = R.id.week5;
            ImageView week5 = ViewBindings.findChildViewById(rootView, id);
            if (week5 == null) {
                break missingId;
            }

            id = R.id.week6;
            ImageView week6 = ViewBindings.findChildViewById(rootView, id);
            if (week6 == null) {
                break missingId;
            }

            id = R.id.week7;
            ImageView week7 = ViewBindings.findChildViewById(rootView, id);
            if (week7 == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new LayWidgetWeekSignBinding((LinearLayout) rootView, week1, week2, week3, week4,
                    week5, week6, week7);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
