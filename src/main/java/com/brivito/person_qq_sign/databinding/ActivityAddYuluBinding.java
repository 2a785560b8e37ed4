/*
 * Binds the activity_add_yulu layout, a LinearLayout root with an EditText, two TextViews, a
 * Material ShapeableImageView, a plain ImageView and a RecyclerView. inflate builds the view tree
 * and passes it to bind, which resolves all six children in alphabetical order of id and throws a
 * NullPointerException with the name of the first one it cannot find. A returned binding therefore
 * has every field set.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brivito.person_qq_sign.R;

/**
 * A view binding class for the activity_add_yulu.xml layout file
 */
public final class ActivityAddYuluBinding implements ViewBinding {
    /**
     * Root LinearLayout returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView commit;

    @NonNull
    public final EditText edContent;

    /**
     * Material ShapeableImageView under R.id.icon, kept apart from the plain ImageView img.
     */
    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView name;

    @NonNull
    public final RecyclerView recView;

    private ActivityAddYuluBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
            @NonNull EditText edContent, @NonNull ShapeableImageView icon, @NonNull ImageView img,
            @NonNull TextView name, @NonNull RecyclerView recView) {
        this.rootView = rootView;
        this.commit = commit;
        this.edContent = edContent;
        this.icon = icon;
        this.img = img;
        this.name = name;
        this.recView = recView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddYuluBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and asks for no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddYuluBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false takes only its layout params; attaching happens below and
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_add_yulu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddYuluBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup so that, after a break, it names the view that was not
        // found.
        missingId: {
            id = R.id.commit;
            TextView commit = ViewBindings.findChildViewById(rootView, id);
            if (commit == null) {
                break missingId;
            }

            id = R.id.edContent;
            EditText edContent = ViewBindings.findChildViewById(rootView, id);
            if (edContent == null) {
                break missingId;
            }

            id = R.id.icon;
            // The lookup's type is taken from the variable, so a view of another class under
            // R.id.icon throws ClassCastException at the assignment.
            ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.rec_view;
            RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
            if (recView == null) {
                break missingId;
            }

            // The cast requires the root view to be a LinearLayout.
            return new ActivityAddYuluBinding((LinearLayout) rootView, commit, edContent, icon, img,
                    name, recView);
        }
        // Converts the id to its resource name so the exception says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
