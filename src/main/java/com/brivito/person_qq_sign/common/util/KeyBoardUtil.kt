/*
 * Shows or hides the soft keyboard.
 */
package com.brivito.person_qq_sign.common.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyBoardUtil {

    fun hideInput(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's token hides the keyboard whichever view in the activity has focus.
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    fun showInput(context: Context, view: View) {
        // The input method only shows for a focused view, so focus comes first.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
