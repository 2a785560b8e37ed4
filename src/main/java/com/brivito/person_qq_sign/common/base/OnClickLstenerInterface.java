/*
 * Holds one nested callback that passes a single string to the listener.
 */
package com.brivito.person_qq_sign.common.base;

/**
 * 点击回调
 */
public interface OnClickLstenerInterface {

    interface OnThingClickInterface {
        void getThing(String msg);
    }
}
