/*
 * Binds the activity_add_target layout, a LinearLayout root with seventeen required children: text
 * fields, buttons, image views, two RecyclerViews, a Switch, a nested LinearLayout and the app's
 * SmoothCheckBox. inflate builds the tree and hands it to bind, which resolves every child by id,
 * in alphabetical order of id, before constructing the binding, so any instance holds all of them
 * non-null. The first id not found ends the lookups with a NullPointerException naming it.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brivito.person_qq_sign.R;
import com.brivito.person_qq_sign.widget.SmoothCheckBox;

/**
 * A view binding class for the activity_add_target.xml layout file
 */
public final class ActivityAddTargetBinding implements ViewBinding {
    /**
     * The LinearLayout returned by getRoot; all seventeen children are searched for under it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The app's own SmoothCheckBox under R.id.checkbox.
     */
    @NonNull
    public final SmoothCheckBox checkbox;

    @NonNull
    public final MaterialButton commit;

    /**
     * A TextView under R.id.day_num, separate from the editable edDay field.
     */
    @NonNull
    public final TextView dayNum;

    @NonNull
    public final EditText edDay;

    @NonNull
    public final EditText edName;

    @NonNull
    public final EditText edRemark;

    @NonNull
    public final MaterialButton finish;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgArrow;

    /**
     * A LinearLayout nested inside the root, found by R.id.lay_interval.
     */
    @NonNull
    public final LinearLayout layInterval;

    @NonNull
    public final ImageView numDown;

    @NonNull
    public final ImageView numUp;

    @NonNull
    public final RecyclerView recTime;

    @NonNull
    public final RecyclerView recWeek;

    /**
     * The framework android.widget.Switch under R.id.switch_time.
     */
    @NonNull
    public final Switch switchTime;

    @NonNull
    public final TextView timeEnd;

    @NonNull
    public final TextView timeStart;

    /**
     * Private, so instances come only from bind after every view is checked; the argument order
     * matches the field order.
     */
    private ActivityAddTargetBinding(@NonNull LinearLayout rootView,
            @NonNull SmoothCheckBox checkbox, @NonNull MaterialButton commit,
            @NonNull TextView dayNum, @NonNull EditText edDay, @NonNull EditText edName,
            @NonNull EditText edRemark, @NonNull MaterialButton finish, @NonNull ImageView img,
            @NonNull ImageView imgArrow, @NonNull LinearLayout layInterval,
            @NonNull ImageView numDown, @NonNull ImageView numUp, @NonNull RecyclerView recTime,
            @NonNull RecyclerView recWeek, @NonNull Switch switchTime, @NonNull TextView timeEnd,
            @NonNull TextView timeStart) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.commit = commit;
        this.dayNum = dayNum;
        this.edDay = edDay;
        this.edName = edName;
        this.edRemark = edRemark;
        this.finish = finish;
        this.img = img;
        this.imgArrow = imgArrow;
        this.layInterval = layInterval;
        this.numDown = numDown;
        this.numUp = numUp;
        this.recTime = recTime;
        this.recWeek = recWeek;
        this.switchTime = switchTime;
        this.timeEnd = timeEnd;
        this.timeStart = timeStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddTargetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddTargetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the explicit addView below runs when attachToParent is
        // true and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_target, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddTargetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is reassigned before each lookup, so on break it still holds the id that returned
        // null; reaching the return means all seventeen lookups succeeded.
        missingId: {
            id = R.id.checkbox;
            // findChildViewById is generic and takes its type from the variable, so a view of
            // another class under this id throws ClassCastException at the assignment.
            SmoothCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.commit;
            MaterialButton commit = ViewBindings.findChildViewById(rootView, id);
            if (commit == null) {
                break missingId;
            }

            id = R.id.day_num;
            TextView dayNum = ViewBindings.findChildViewById(rootView, id);
            if (dayNum == null) {
                break missingId;
            }

            id = R.id.ed_day;
            EditText edDay = ViewBindings.findChildViewById(rootView, id);
            if (edDay == null) {
                break missingId;
            }

            id = R.id.ed_name;
            EditText edName = ViewBindings.findChildViewById(rootView, id);
            if (edName == null) {
                break missingId;
            }

            id = R.id.ed_remark;
            EditText edRemark = ViewBindings.findChildViewById(rootView, id);
            if (edRemark == null) {
                break missingId;
            }

            id = R.id.finish;
            MaterialButton finish = ViewBindings.findChildViewById(rootView, id);
            if (finish == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // The id here is camel-case imgArrow, while most ids in this layout use underscores.
            id = R.id.imgArrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.lay_interval;
            LinearLayout layInterval = ViewBindings.findChildViewById(rootView, id);
            if (layInterval == null) {
                break missingId;
            }

            id = R.id.num_down;
            ImageView numDown = ViewBindings.findChildViewById(rootView, id);
            if (numDown == null) {
                break missingId;
            }

            id = R.id.num_up;
            ImageView numUp = ViewBindings.findChildViewById(rootView, id);
            if (numUp == null) {
                break missingId;
            }

            id = R.id.rec_time;
            RecyclerView recTime = ViewBindings.findChildViewById(rootView, id);
            if (recTime == null) {
                break missingId;
            }

            id = R.id.rec_week;
            RecyclerView recWeek = ViewBindings.findChildViewById(rootView, id);
            if (recWeek == null) {
                break missingId;
            }

            id = R.id.switch_time;
            Switch switchTime = ViewBindings.findChildViewById(rootView, id);
            if (switchTime == null) {
                break missingId;
            }

            id = R.id.time_end;
            TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
            if (timeEnd == null) {
                break missingId;
            }

            id = R.id.time_start;
            TextView timeStart = ViewBindings.findChildViewById(rootView, id);
            if (timeStart == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root class
            // throws ClassCastException.
            return new ActivityAddTargetBinding((LinearLayout) rootView, checkbox, commit, dayNum,
                    edDay, edName, edRemark, finish, img, imgArrow, layInterval, numDown, numUp,
                    recTime, recWeek, switchTime, timeEnd, timeStart);
        }
        // getResourceName maps the numeric id to its qualified name for the message; only the
        // first missing view is reported, even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
