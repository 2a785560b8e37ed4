/*
 * Holds the views of layout_secondfragment: a RelativeLayout root with two TextViews, btn1 and
 * btn3, two LinearLayouts and a RecyclerView. inflate creates the view tree detached, adds it to
 * the parent on request, and passes it to bind. bind locates the five children in order and builds
 * the binding only once all are found. A missing child makes bind throw a NullPointerException
 * with that child's resource name.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class LayoutSecondfragmentBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final TextView btn1;

    public final TextView btn3;

    public final LinearLayout layTop;

    public final LinearLayout radGroup;

    public final RecyclerView recView;

    private LayoutSecondfragmentBinding(RelativeLayout rootView, TextView btn1, TextView btn3,
            LinearLayout layTop, LinearLayout radGroup, RecyclerView recView) {
        this.rootView = rootView;
        this.btn1 = btn1;
        this.btn3 = btn3;
        this.layTop = layTop;
        this.radGroup = radGroup;
        this.recView = recView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutSecondfragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSecondfragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false for attachToRoot so the inflater returns this layout's root instead of the
        // parent; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_secondfragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutSecondfragmentBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the error.
        int id;
        // For example, if lay_top is absent, btn1 and btn3 have already been found, id is set to
        // R.id.lay_top, and rad_group and rec_view are never searched.
        missingId: {
            id = R.id.btn1;
            TextView btn1 = ViewBindings.findChildViewById(rootView, id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn3;
            TextView btn3 = ViewBindings.findChildViewById(rootView, id);
            if (btn3 == null) {
                break missingId;
            }

            id = R.id.lay_top;
            LinearLayout layTop = ViewBindings.findChildViewById(rootView, id);
            if (layTop == null) {
                break missingId;
            }

            id = R.id.rad_group;
            LinearLayout radGroup = ViewBindings.findChildViewById(rootView, id);
            if (radGroup == null) {
                break missingId;
            }

            id = R.id.rec_view;
            RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
            if (recView == null) {
                break missingId;
            }

            // Every argument has passed its null check by this point; the cast needs the root to
            // be a RelativeLayout.
            return new LayoutSecondfragmentBinding((RelativeLayout) rootView, btn1, btn3, layTop,
                    radGroup, recView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
