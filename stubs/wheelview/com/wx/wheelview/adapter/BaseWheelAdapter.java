// Stand-in for WheelView, written for this project: turns a wheel item into the text of its row.
package com.wx.wheelview.adapter;

public abstract class BaseWheelAdapter<T> {
    public abstract CharSequence getItemText(T item);
}
