/*
 * Binds background choices for the widget editor. Position 0 is the custom image slot: a blank url
 * shows the add icon, and any other url is loaded with Glide. Every other position treats url as a
 * drawable name. Rows mark the item whose url equals defaultBk and the row at index.
 */
package com.brivito.person_qq_sign.ui.desktop

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseApplication

class WidgetEditBkAdapter : BaseQuickAdapter<WidgetEditBkAdapter.WidgetBkBean, BaseViewHolder>(R.layout.item_widget_edit_bk) {

    data class WidgetBkBean(var url: String = "", var isResources: Boolean = true)

    /**
     * Selected row position, where -1 highlights none. Rows read this only when bound, so callers
     * must refresh them after changing it or defaultBk.
     */
    var index = -1

    var defaultBk = ""  //默认的背景图

    override fun convert(holder: BaseViewHolder, item: WidgetBkBean) {
        if (holder.layoutPosition == 0) {
            if (item.url.isBlank()) {
                holder.setImageResource(R.id.img, R.drawable.icon_add_img)
            }
            else {
                Glide.with(context).load(item.url).into(holder.getView<ImageView>(R.id.img))
            }
        }
        else {
            holder.setImageResource(R.id.img, context.resources.getIdentifier(item.url, "drawable", BaseApplication.getContext().packageName))
        }
        holder.setVisible(R.id.sel_text, item.url.equals(defaultBk))
        holder.setVisible(R.id.sel_view, index == holder.layoutPosition)
    }
}
