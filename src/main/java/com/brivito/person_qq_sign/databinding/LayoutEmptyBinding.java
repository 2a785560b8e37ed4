/*
 * Holds the inflated layout_empty view tree: its RelativeLayout root and one TextView child named
 * empty. Both inflate overloads hand the new view to bind, which also accepts a view built
 * elsewhere. bind checks that the TextView exists before building the object and throws a
 * NullPointerException with the resource name otherwise.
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

public final class LayoutEmptyBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final TextView empty;

    /**
     * The same object as the root returned by getRoot, not a separate child view.
     */
    public final RelativeLayout layEmpty;

    private LayoutEmptyBinding(RelativeLayout rootView, TextView empty, RelativeLayout layEmpty) {
        this.rootView = rootView;
        this.empty = empty;
        this.layEmpty = layEmpty;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutEmptyBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            // Taken from the root by cast instead of by an id lookup, so it can never be the
            // missing view reported below.
            RelativeLayout layEmpty = (RelativeLayout) rootView;

            return new LayoutEmptyBinding((RelativeLayout) rootView, empty, layEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
