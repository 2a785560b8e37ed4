package com.brivito.person_qq_sign.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivito.person_qq_sign.common.util.ScreenUtils
import kotlin.math.roundToInt

/**
 * 分组网格的均分间距（dp）：组头占满一行不加间距；组内格子横向间距 gapH、纵向 gapV，
 * 每组左右边距 sectionEdgeH、上下边距 sectionEdgeV，且每格宽度相同
 */
class GridSectionAverageGapItemDecoration(
    private val gapH: Float,
    private val gapV: Float,
    private val sectionEdgeH: Float,
    private val sectionEdgeV: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        if (lookup.getSpanSize(position) == spanCount) return
        // The section runs from the item after its header to the item before the next header.
        var first = position
        while (first > 0 && lookup.getSpanSize(first - 1) != spanCount) first--
        var last = position
        while (last < state.itemCount - 1 && lookup.getSpanSize(last + 1) != spanCount) last++
        val index = position - first
        val column = index % spanCount
        val row = index / spanCount

        val context = parent.context
        val edgeH = ScreenUtils.dp2px(context, sectionEdgeH).toFloat()
        val gapHpx = ScreenUtils.dp2px(context, gapH).toFloat()
        // Each cell takes the same share of the row's edges and gaps, e.g. 4 columns with 7dp
        // edges and no gap give left/right 7/-3.5, 3.5/0, 0/3.5 and -3.5/7.
        val each = (2 * edgeH + (spanCount - 1) * gapHpx) / spanCount
        val left = edgeH + column * (gapHpx - each)
        outRect.left = left.roundToInt()
        outRect.right = (each - left).roundToInt()
        outRect.top = ScreenUtils.dp2px(context, if (row == 0) sectionEdgeV else gapV)
        outRect.bottom = if (row == (last - first) / spanCount) ScreenUtils.dp2px(context, sectionEdgeV) else 0
    }
}
