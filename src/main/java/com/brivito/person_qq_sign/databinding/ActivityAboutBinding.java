/*
 * Binds the activity_about layout, a ConstraintLayout root with five TextViews and one ImageView,
 * to typed fields. Both inflate overloads end in bind, which resolves every child by id before
 * building the instance, so a constructed binding always holds all six views. The first id not
 * found stops the lookups with a NullPointerException naming that id.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;

/**
 * A view binding class for the activity_about.xml layout file
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * The ConstraintLayout returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView info;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView policy;

    @NonNull
    public final TextView settingUpdate;

    @NonNull
    public final TextView versionCode;

    @NonNull
    public final TextView xieyi;

    private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView info,
            @NonNull ImageView logo, @NonNull TextView policy, @NonNull TextView settingUpdate,
            @NonNull TextView versionCode, @NonNull TextView xieyi) {
        this.rootView = rootView;
        this.info = info;
        this.logo = logo;
        this.policy = policy;
        this.settingUpdate = settingUpdate;
        this.versionCode = versionCode;
        this.xieyi = xieyi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so attaching happens only when attachToParent is set; a null
        // parent with true throws on addView.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in alphabetical order of id; id is overwritten before each one, so a break
        // leaves it naming the view that was missing.
        missingId: {
            id = R.id.info;
            // findChildViewById is generic, so a view of another type under this id fails with
            // ClassCastException at the assignment, not at the null check.
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.policy;
            TextView policy = ViewBindings.findChildViewById(rootView, id);
            if (policy == null) {
                break missingId;
            }

            id = R.id.setting_update;
            TextView settingUpdate = ViewBindings.findChildViewById(rootView, id);
            if (settingUpdate == null) {
                break missingId;
            }

            id = R.id.version_code;
            TextView versionCode = ViewBindings.findChildViewById(rootView, id);
            if (versionCode == null) {
                break missingId;
            }

            id = R.id.xieyi;
            TextView xieyi = ViewBindings.findChildViewById(rootView, id);
            if (xieyi == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new ActivityAboutBinding((ConstraintLayout) rootView, info, logo, policy,
                    settingUpdate, versionCode, xieyi);
        }
        // getResourceName turns the numeric id into its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
