/*
 * A FrameLayout holding the five title-bar views, each found by id on first read;
 * BaseActivity.initTitleBar fills them in.
 */
package com.brivito.person_qq_sign.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.brivito.person_qq_sign.R

/**
 * 标题栏（title_bar_layout），由 BaseActivity.initTitleBar 设置
 */
class TitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Each lazy keeps the view it finds on its first read, so these ids must already be in this
     * frame's children by then.
     */
    val titleBarRR: RelativeLayout by lazy { findViewById(R.id.title_bar_rr) }
    val leftImage: ImageView by lazy { findViewById(R.id.main_title_bar_left_image) }
    val centerTextView: TextView by lazy { findViewById(R.id.main_title_bar_center_text) }
    val rightImage: ImageView by lazy { findViewById(R.id.main_title_bar_right_image) }
    val rightTextView: TextView by lazy { findViewById(R.id.main_title_bar_right_text) }
}
