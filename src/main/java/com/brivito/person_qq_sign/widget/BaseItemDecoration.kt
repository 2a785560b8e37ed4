/*
 * Template for item spacing. getItemOffsets reads the item's adapter position, lets doRule set the
 * base offsets, and then lets configExtraSpace adjust them using the total item count. The
 * position is passed on unchecked and can be NO_POSITION.
 */
package com.brivito.person_qq_sign.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间距：先 doRule 设基本间距，再 configExtraSpace 按位置（首、尾）补充
 */
abstract class BaseItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        doRule(position, outRect, parent)
        configExtraSpace(position, state.itemCount, outRect, parent)
    }

    abstract fun doRule(position: Int, rect: Rect?, parent: RecyclerView)

    abstract fun configExtraSpace(position: Int, count: Int, rect: Rect?, parent: RecyclerView)
}
