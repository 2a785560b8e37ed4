// Stand-in for WheelView, written for this project: shows each item's toString().
package com.wx.wheelview.adapter;

import android.content.Context;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {

    public ArrayWheelAdapter(Context context) {
    }

    @Override
    public CharSequence getItemText(T item) {
        return String.valueOf(item);
    }
}
