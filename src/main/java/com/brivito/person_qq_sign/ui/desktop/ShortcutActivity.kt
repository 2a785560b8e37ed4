/*
 * Shows the widget templates read from the asset file shortcut_info.json in two lists, one for
 * size "2X2" and one for size "4X2". Tapping a template copies its fields into a new AppWidgetBean
 * and opens WidgetEditActivity with it as the "bean" extra. Each list has its own adapter, and
 * both adapters bind a row in the same way.
 */
package com.brivito.person_qq_sign.ui.desktop

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.util.AssentDateReadUtil
import com.brivito.person_qq_sign.common.util.GsonUtil
import com.brivito.person_qq_sign.common.util.Utils
import com.brivito.person_qq_sign.databinding.ActtivityShortcutBinding

class ShortcutActivity : BaseActivity<ActtivityShortcutBinding>() {
    companion object {
        @JvmField
        var nowAppWidgetBean: AppWidgetBean? = null
    }

    /**
     * Parsed from assets each time the activity is created, using the context from Utils rather
     * than the activity, since this initializer runs during construction.
     */
    private val shortcutInfoList = GsonUtil.paraListJson(AssentDateReadUtil.getJsonFromAssetsFile(Utils.getContext(), "shortcut_info.json", "utf-8"), ShortcutBean::class.java)

    private val widgetType1Adapter by lazy { WidgetType1Adapter() }
    private val widgetType2Adapter by lazy { WidgetType2Adapter() }

    override fun getViewBinding(): ActtivityShortcutBinding {
        return ActtivityShortcutBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("桌面组件", R.color.white, true, true)
        titleBar.rightImage.setImageResource(R.drawable.icon_help)
        titleBar.rightImage.setOnClickListener {
            NavigationHelper.toZujianHelp(context)
        }

        baseBind.recView1.layoutManager = LinearLayoutManager(context)
        baseBind.recView1.adapter = widgetType1Adapter
        baseBind.recView2.layoutManager = LinearLayoutManager(context)
        baseBind.recView2.adapter = widgetType2Adapter

        // Exact string matches: a template with any other size value appears in neither list.
        widgetType1Adapter.setList(shortcutInfoList.filter { it.size == "2X2" })
        widgetType2Adapter.setList(shortcutInfoList.filter { it.size == "4X2" })

        widgetType1Adapter.setOnItemClickListener { adapter, view, position ->
            toEdit(widgetType1Adapter.getItem(position))
        }
        widgetType2Adapter.setOnItemClickListener { adapter, view, position ->
            toEdit(widgetType2Adapter.getItem(position))
        }
    }

    private fun toEdit(shortcutBean: ShortcutBean) {
        val appWidgetBean = AppWidgetBean()
        appWidgetBean.name = shortcutBean.name
        // The template's index becomes the widget's type.
        appWidgetBean.type = shortcutBean.index
        appWidgetBean.bkImg = shortcutBean.bkImg
        // Both bkImg and defaultImg start from the template's background image.
        appWidgetBean.defaultImg = shortcutBean.bkImg
        appWidgetBean.size = shortcutBean.size
        appWidgetBean.textColor = shortcutBean.textColor
        val intent = Intent(this, WidgetEditActivity::class.java)
        // Passing the bean as an extra requires AppWidgetBean to be Serializable or Parcelable.
        intent.putExtra("bean", appWidgetBean)
        startActivity(intent)
    }

    class WidgetType1Adapter : BaseQuickAdapter<ShortcutBean, BaseViewHolder>(R.layout.item_widget_type1) {
        override fun convert(holder: BaseViewHolder, bean: ShortcutBean) {
            // The image is looked up by drawable name; a name with no matching drawable gives id
            // 0.
            holder.setImageResource(R.id.img, context.resources.getIdentifier(bean.img, "drawable", context.packageName))
            holder.setText(R.id.name, bean.name)
        }
    }

    class WidgetType2Adapter : BaseQuickAdapter<ShortcutBean, BaseViewHolder>(R.layout.item_widget_type2) {
        override fun convert(holder: BaseViewHolder, bean: ShortcutBean) {
            holder.setImageResource(R.id.img, context.resources.getIdentifier(bean.img, "drawable", context.packageName))
            holder.setText(R.id.name, bean.name)
        }
    }
}
