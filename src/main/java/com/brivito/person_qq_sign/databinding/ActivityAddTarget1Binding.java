/*
 * Binds the activity_add_target1 layout, a NestedScrollView holding a MaterialButton and a
 * RecyclerView. inflate creates the view tree and bind resolves both children by id, throwing a
 * NullPointerException with the resource name of whichever one is missing first.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brivito.person_qq_sign.R;

/**
 * A view binding class for the activity_add_target1.xml layout file
 */
public final class ActivityAddTarget1Binding implements ViewBinding {
    /**
     * Scroll view root returned by getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialButton add;

    @NonNull
    public final RecyclerView recView;

    private ActivityAddTarget1Binding(@NonNull NestedScrollView rootView,
            @NonNull MaterialButton add, @NonNull RecyclerView recView) {
        this.rootView = rootView;
        this.add = add;
        this.recView = recView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddTarget1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddTarget1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; adding to it is done below when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_target1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddTarget1Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id tracks the current lookup so the message after this block names the one that failed.
        missingId: {
            id = R.id.add;
            MaterialButton add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            // This layout uses the camel-case id recView, unlike the rec_view ids of the other
            // layouts here.
            id = R.id.recView;
            RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
            if (recView == null) {
                break missingId;
            }

            // The cast requires the root to be a NestedScrollView; any other class throws
            // ClassCastException.
            return new ActivityAddTarget1Binding((NestedScrollView) rootView, add, recView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
