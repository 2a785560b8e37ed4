/*
 * Lists widget templates of one size that are read from an assets JSON file. Tapping a template's
 * bind button copies that template's fields into the AppWidgetBean passed in the "bean" extra and
 * opens WidgetEditActivity with it. A bean size of "4X2" shows a single-column list through
 * VerAdapter. Any other size shows a two-column grid of "2X2" templates through HorAdapter. The
 * help icon is wired before the extra is read, so it works even when the screen returns early.
 */
package com.brivito.person_qq_sign.ui.desktop

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.base.BaseApplication
import com.brivito.person_qq_sign.common.util.AssentDateReadUtil
import com.brivito.person_qq_sign.common.util.GsonUtil
import com.brivito.person_qq_sign.common.util.Utils
import com.brivito.person_qq_sign.databinding.ActivityWidgetBindBinding

/**
 * 添加桌面组件
 */
class WidgetBindActivity : BaseActivity<ActivityWidgetBindBinding>() {

    override fun getViewBinding() = ActivityWidgetBindBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.rightImage.setImageResource(R.drawable.icon_help)
        titleBar.rightImage.setOnClickListener { NavigationHelper.toZujianHelp(context) }
        // Without a "bean" extra the method stops here, and the title and list are never set up.
        val bean: AppWidgetBean = intent.getParcelableExtra("bean") ?:return
        // Only an exact "4X2" takes this branch, and every other value, including unexpected ones,
        // falls through to the 2X2 grid.
        if (bean.size.equals("4X2")) {
            initTitleBar("中号桌面组件", R.color.white, true, false)
            baseBind.recView.layoutManager = LinearLayoutManager(context)
            val adapter = VerAdapter()
            baseBind.recView.adapter = adapter
            adapter.setList(getBindList("4X2"))
            adapter.addChildClickViewIds(R.id.bind)
            // The lambda's adapter parameter shadows the local one and is cast back to reach the
            // typed getItem.
            adapter.setOnItemChildClickListener { adapter, view, position ->
                toBindWidget(bean, (adapter as VerAdapter).getItem(position))
            }
        }
        else {
            initTitleBar("小号桌面组件", R.color.white, true, false)
            baseBind.recView.layoutManager = GridLayoutManager(context, 2)
            val adapter = HorAdapter()
            baseBind.recView.adapter = adapter
            adapter.setList(getBindList("2X2"))
            adapter.addChildClickViewIds(R.id.bind)
            adapter.setOnItemChildClickListener { adapter, view, position ->
                toBindWidget(bean, (adapter as HorAdapter).getItem(position))
            }
        }
    }

    /**
     * Mutates the bean passed in rather than a copy, then hands it to the edit screen.
     */
    private fun toBindWidget(bean: AppWidgetBean, info: ShortcutBean) {
        bean.name = info.name
        bean.type = info.index
        bean.bkImg = info.bkImg
        // defaultImg and bkImg both start as the template's bkImg.
        bean.defaultImg = info.bkImg
        // The size is overwritten by the template's size, so a bean that arrived with a size other
        // than "4X2" leaves as "2X2".
        bean.size = info.size
        //类型7的组件使用固定的文字颜色
        if (bean.type == 7) {
            bean.textColor = "#364785"
        }
        val intent = Intent(this@WidgetBindActivity, WidgetEditActivity::class.java)
        intent.putExtra("bean", bean)
        startActivity(intent)
    }

    /**
     * Reads and parses the whole assets file on every call, then keeps templates whose size
     * matches exactly and case-sensitively, in file order. If nothing matches, the result is an
     * empty list and an empty screen.
     */
    private fun getBindList(size: String): MutableList<ShortcutBean> {
        val json: String = AssentDateReadUtil.getJsonFromAssetsFile(Utils.getContext(), "shortcut_info.json", "utf-8")
        val list: List<ShortcutBean> = GsonUtil.paraListJson(json, ShortcutBean::class.java)
        val result = mutableListOf<ShortcutBean>()
        list.forEach {
            if (it.size.equals(size)) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * Grid cell adapter that shows each template's full name.
     */
    private class HorAdapter : BaseQuickAdapter<ShortcutBean, BaseViewHolder>(R.layout.item_widget_bind_hor) {

        override fun convert(holder: BaseViewHolder, item: ShortcutBean) {
            // item.img is a drawable name resolved at runtime in the app package, and
            // getIdentifier returns 0 when no drawable has that name.
            holder.setImageResource(R.id.img, BaseApplication.getContext().resources.getIdentifier(item.img, "drawable", BaseApplication.getContext().packageName))
            holder.setText(R.id.type, item.name)
        }
    }

    private class VerAdapter : BaseQuickAdapter<ShortcutBean, BaseViewHolder>(R.layout.item_widget_bind_ver) {

        override fun convert(holder: BaseViewHolder, item: ShortcutBean) {
            holder.setImageResource(R.id.img, BaseApplication.getContext().resources.getIdentifier(item.img, "drawable", BaseApplication.getContext().packageName))
            // Only the text before the first dash is shown, so "A-B" displays "A" and a name
            // without a dash displays unchanged.
            holder.setText(R.id.type, item.name.split("-")[0])
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
