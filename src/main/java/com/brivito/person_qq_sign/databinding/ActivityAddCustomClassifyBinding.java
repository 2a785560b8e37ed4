/*
 * Binds the activity_add_custom_classify layout, rooted at a FrameLayout, to its TextView,
 * EditText and RecyclerView children. inflate builds the tree and passes it to bind, which checks
 * each child by id in the order commit, ed_name, rec_view and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

/**
 * A view binding class for the activity_add_custom_classify.xml layout file
 */
public final class ActivityAddCustomClassifyBinding implements ViewBinding {
    /**
     * Root view, a FrameLayout, as returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView commit;

    @NonNull
    public final EditText edName;

    @NonNull
    public final RecyclerView recView;

    private ActivityAddCustomClassifyBinding(@NonNull FrameLayout rootView,
            @NonNull TextView commit, @NonNull EditText edName, @NonNull RecyclerView recView) {
        this.rootView = rootView;
        this.commit = commit;
        this.edName = edName;
        this.recView = recView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddCustomClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and asks for no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddCustomClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_custom_classify, parent, false);
        // Manual attach, which requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddCustomClassifyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out here with id left at the missing view's id; reaching the
        // return means all three views were found.
        missingId: {
            id = R.id.commit;
            TextView commit = ViewBindings.findChildViewById(rootView, id);
            if (commit == null) {
                break missingId;
            }

            id = R.id.ed_name;
            // The generic lookup takes EditText from the variable, so a different view type under
            // ed_name fails with ClassCastException.
            EditText edName = ViewBindings.findChildViewById(rootView, id);
            if (edName == null) {
                break missingId;
            }

            id = R.id.rec_view;
            RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
            if (recView == null) {
                break missingId;
            }

            return new ActivityAddCustomClassifyBinding((FrameLayout) rootView, commit, edName,
                    recView);
        }
        // Converts the id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
