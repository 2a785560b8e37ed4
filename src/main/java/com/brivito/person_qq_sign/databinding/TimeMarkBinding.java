/*
 * Binds the small time_mark layout, keeping its RelativeLayout root and one TextView called time.
 * inflate and bind share one path: inflate creates the view, adds it to a parent when asked, and
 * calls bind. bind either returns the binding or throws a NullPointerException naming the time id
 * when that view is missing.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class TimeMarkBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final TextView time;

    private TimeMarkBinding(RelativeLayout rootView, TextView time) {
        this.rootView = rootView;
        this.time = time;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TimeMarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TimeMarkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // When a parent is given, it only shapes the root's layout params here. The root is
        // attached in the next step, which needs a non-null parent.
        View root = inflater.inflate(R.layout.time_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimeMarkBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // time is known to be non-null here, so both getRoot and the time field are usable as
            // soon as bind returns.
            return new TimeMarkBinding((RelativeLayout) rootView, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
