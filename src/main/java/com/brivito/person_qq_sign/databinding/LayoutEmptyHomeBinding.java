/*
 * Wraps the layout_empty_home view tree, exposing its LinearLayout root and a single TextView
 * called commit. Inflating through either inflate overload or calling bind on an existing view
 * gives the same result, because inflate ends in bind. bind looks up commit under the root and
 * throws a NullPointerException naming the id when it is absent, so commit is never null in a
 * built instance.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

public final class LayoutEmptyHomeBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView commit;

    private LayoutEmptyHomeBinding(LinearLayout rootView, TextView commit) {
        this.rootView = rootView;
        this.commit = commit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutEmptyHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutEmptyHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_empty_home, parent, false);
        // When this is true the parent must be non-null, since addView is called on it right after
        // inflation with attachToRoot false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutEmptyHomeBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.commit;
            TextView commit = ViewBindings.findChildViewById(rootView, id);
            if (commit == null) {
                break missingId;
            }

            return new LayoutEmptyHomeBinding((LinearLayout) rootView, commit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
