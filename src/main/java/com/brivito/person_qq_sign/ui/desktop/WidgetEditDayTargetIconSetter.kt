/*
 * Updates the lock icons of a widget preview from a WidgetDayTargetBean. For each of the first
 * three targets in extraList, it finds the data item with the same id and sets sel1, sel2 or sel3
 * in the owner's widgetView. isclock equal to 1 selects icon_widget1, and anything else selects
 * icon_widget2.
 */
package com.brivito.person_qq_sign.ui.desktop

import android.widget.ImageView
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetDayTargetBean

private class WidgetEditDayTargetIconSetter(
    private val extraList: List<WidgetEditActivity.WidgetTarget>,
    private val owner: WidgetEditActivity
) : Function1<WidgetDayTargetBean, Unit> {
    override fun invoke(it: WidgetDayTargetBean) {
        extraList.forEachIndexed { index, element ->
            val bean = it.data.find { item -> item.id == element.id } ?: return@forEachIndexed
            // A target with no matching id, a null widgetView, or a list position past 2 leaves
            // the images unchanged.
            when (index) {
                0 -> owner.widgetView?.findViewById<ImageView>(R.id.sel1)?.setImageResource(if (bean.isclock == 1) R.drawable.icon_widget1 else R.drawable.icon_widget2)
                1 -> owner.widgetView?.findViewById<ImageView>(R.id.sel2)?.setImageResource(if (bean.isclock == 1) R.drawable.icon_widget1 else R.drawable.icon_widget2)
                2 -> owner.widgetView?.findViewById<ImageView>(R.id.sel3)?.setImageResource(if (bean.isclock == 1) R.drawable.icon_widget1 else R.drawable.icon_widget2)
            }
        }
    }
}
