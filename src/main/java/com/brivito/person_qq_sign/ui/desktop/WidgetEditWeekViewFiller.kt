/*
 * Fills the owner's widget view with one week view per chosen target. Each extraList entry is
 * paired with the reply item of the same id. Indexes 0 to 2 go into laySign1 to laySign3; later
 * entries have no container and are skipped.
 */
package com.brivito.person_qq_sign.ui.desktop

import android.widget.FrameLayout
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetWeekBean

private class WidgetEditWeekViewFiller(
    private val extraList: List<WidgetEditActivity.WidgetTarget>,
    private val owner: WidgetEditActivity
) : Function1<WidgetWeekBean, Unit> {
    override fun invoke(it: WidgetWeekBean) {
        extraList.forEachIndexed { index, element ->
            val bean = it.data.find { item -> item.id == element.id }
            val container = when (index) {
                0 -> owner.widgetView?.findViewById<FrameLayout>(R.id.laySign1)
                1 -> owner.widgetView?.findViewById<FrameLayout>(R.id.laySign2)
                2 -> owner.widgetView?.findViewById<FrameLayout>(R.id.laySign3)
                else -> null
            }
            // container is null when widgetView is null or the index has no slot, and then nothing
            // is changed.
            container?.apply {
                // The slot is cleared first so repeated updates never stack views.
                removeAllViews()
                addView(WidgetUtil.getWeekView(owner, bean))
            }
        }
    }
}
