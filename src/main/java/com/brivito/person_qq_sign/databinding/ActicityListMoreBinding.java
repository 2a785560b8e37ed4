/*
 * View binding for the acticity_list_more layout, whose root is a SwipeRefreshLayout holding a
 * RecyclerView. inflate creates the view tree and hands it to bind, which looks up the child by id
 * and fails with a NullPointerException naming the missing id.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

/**
 * A view binding class for the acticity_list_more.xml layout file
 */
public final class ActicityListMoreBinding implements ViewBinding {
    /**
     * Root of the inflated layout, also exposed as swipeRefreshLayout.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView recView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private ActicityListMoreBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView recView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recView = recView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActicityListMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActicityListMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent supply layout params without attaching; attaching
        // is done by hand below, so attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.acticity_list_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActicityListMoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A missing view breaks out of this block with id still holding the id that was not found,
        // which the message below reports.
        missingId: {
            id = R.id.rec_view;
            RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
            if (recView == null) {
                break missingId;
            }

            // The root itself is the refresh layout, so this field and getRoot() return the same
            // object; a root of any other type throws ClassCastException.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new ActicityListMoreBinding((SwipeRefreshLayout) rootView, recView,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
