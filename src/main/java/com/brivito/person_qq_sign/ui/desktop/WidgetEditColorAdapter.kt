/*
 * Builds a grid of fixed color swatches for the widget editor. The init block loads 24 hex strings
 * as the adapter's data, and convert paints each card with its color and marks the row whose
 * position equals index. A caller must set index and then rebind the rows for the mark to move.
 */
package com.brivito.person_qq_sign.ui.desktop

import android.graphics.Color
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R

class WidgetEditColorAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_widget_edit_color) {

    /**
     * Selected row position. -1 matches no layoutPosition, so no swatch is marked until a caller
     * assigns a row.
     */
    var index: Int = -1

    init {
        addData(
            mutableListOf<String>(
                "#FFFFFF",
                "#333333",
                "#999999",
                "#C73E3E",
                "#914628",
                "#38715C",
                "#364785",
                "#7D8DA2",
                "#CCA5B1",
                "#7FFF00",
                "#800000",
                "#FF7F50",
                "#6495ED",
                "#DC143C",
                "#00FFFF",
                "#B8860B",
                "#A9A9A9",
                "#006400",
                "#FFDAB9",
                "#8B008B",
                "#FF00FF",
                "#483D8B",
                "#2F4F4F",
                "#D2B48C"
            )
        )
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setVisible(R.id.sel_bk, holder.layoutPosition == index)
        // The extra view is shown only for the white entry, compared as the exact string, so a
        // lowercase "#ffffff" would not match.
        holder.setVisible(R.id.white, item == "#FFFFFF")
        val card = holder.getView<CardView>(R.id.card_view)
        // parseColor reads these #RRGGBB strings; an entry in any other format would throw while
        // binding.
        card.setCardBackgroundColor(Color.parseColor(item))
    }
}
