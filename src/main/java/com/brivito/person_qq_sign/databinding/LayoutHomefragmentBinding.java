/*
 * Collects references to every named view of the layout_homefragment screen under a RelativeLayout
 * root, including a Miui10Calendar, a WeekBar, a RecyclerView and several text and image views.
 * Both inflate overloads inflate the layout without attaching it, optionally add it to the parent,
 * and then call bind. bind resolves fourteen child ids one after another in a fixed order and
 * reads the root itself as the fragment field. It constructs the object only after every lookup
 * succeeds; a failed lookup leaves the labelled block and throws a NullPointerException carrying
 * the first missing resource name.
 */
package com.brivito.person_qq_sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivito.person_qq_sign.R;
import com.necer.calendar.Miui10Calendar;
import com.necer.view.WeekBar;

public final class LayoutHomefragmentBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final TextView addHabit;

    public final ImageView back;

    public final Miui10Calendar calendar;

    /**
     * Refers to the same RelativeLayout as rootView; bind assigns it from the root rather than
     * finding it by id.
     */
    public final RelativeLayout fragment;

    public final ImageView habitState;

    public final RelativeLayout layMonth;

    public final RelativeLayout layTop;

    public final WeekBar layWeek;

    public final TextView month;

    public final RecyclerView recView;

    public final TextView signNum;

    public final TextView state;

    /**
     * Typed only as View, so the lookup accepts any view class placed under this id.
     */
    public final View stateBar;

    public final ImageView statis;

    public final TextView today;

    private LayoutHomefragmentBinding(RelativeLayout rootView, TextView addHabit, ImageView back,
            Miui10Calendar calendar, RelativeLayout fragment, ImageView habitState,
            RelativeLayout layMonth, RelativeLayout layTop, WeekBar layWeek, TextView month,
            RecyclerView recView, TextView signNum, TextView state, View stateBar,
            ImageView statis, TextView today) {
        this.rootView = rootView;
        this.addHabit = addHabit;
        this.back = back;
        this.calendar = calendar;
        this.fragment = fragment;
        this.habitState = habitState;
        this.layMonth = layMonth;
        this.layTop = layTop;
        this.layWeek = layWeek;
        this.month = month;
        this.recView = recView;
        this.signNum = signNum;
        this.state = state;
        this.stateBar = stateBar;
        this.statis = statis;
        this.today = today;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutHomefragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutHomefragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the new root itself. The parent
        // only supplies layout params, and it must be non-null when attachToParent is true because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.layout_homefragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutHomefragmentBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run in the order listed, so when several ids are absent the error names the
        // earliest. For example, with both month and today missing, id still holds R.id.month at
        // the break.
        missingId: {
            id = R.id.addHabit;
            TextView addHabit = ViewBindings.findChildViewById(rootView, id);
            if (addHabit == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.calendar;
            Miui10Calendar calendar = ViewBindings.findChildViewById(rootView, id);
            if (calendar == null) {
                break missingId;
            }

            // Not looked up, so fragment can never be the reported missing view. It only depends
            // on the root being a RelativeLayout, which this cast checks.
            RelativeLayout fragment = (RelativeLayout) rootView;

            id = R.id.habitState;
            ImageView habitState = ViewBindings.findChildViewById(rootView, id);
            if (habitState == null) {
                break missingId;
            }

            id = R.id.lay_month;
            RelativeLayout layMonth = ViewBindings.findChildViewById(rootView, id);
            if (layMonth == null) {
                break missingId;
            }

            id = R.id.lay_top;
            RelativeLayout layTop = ViewBindings.findChildViewById(rootView, id);
            if (layTop == null) {
                break missingId;
            }

            id = R.id.lay_week;
            WeekBar layWeek = ViewBindings.findChildViewById(rootView, id);
            if (layWeek == null) {
                break missingId;
            }

            id = R.id.month;
            TextView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.rec_view;
            RecyclerView recView = ViewBindings.findChildViewById(rootView, id);
            if (recView == null) {
                break missingId;
            }

            id = R.id.signNum;
            TextView signNum = ViewBindings.findChildViewById(rootView, id);
            if (signNum == null) {
                break missingId;
            }

            id = R.id.state;
            TextView state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }

            id = R.id.stateBar;
            View stateBar = ViewBindings.findChildViewById(rootView, id);
            if (stateBar == null) {
                break missingId;
            }

            id = R.id.statis;
            ImageView statis = ViewBindings.findChildViewById(rootView, id);
            if (statis == null) {
                break missingId;
            }

            id = R.id.today;
            TextView today = ViewBindings.findChildViewById(rootView, id);
            if (today == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null views, so every public
            // field of the new binding is set.
            return new LayoutHomefragmentBinding((RelativeLayout) rootView, addHabit, back, calendar,
                    fragment, habitState, layMonth, layTop, layWeek, month, recView, signNum, state,
                    stateBar, statis, today);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
