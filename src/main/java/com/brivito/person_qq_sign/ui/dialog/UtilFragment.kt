/*
 * Shows a two-column grid of tool tiles and opens the matching screen when one is tapped. initData
 * builds a fixed list of UtilBean entries and passes it to UtilAdapter, which binds each entry to
 * an item_home_util row. initView sets up the grid and a click listener that matches the tapped
 * entry's name to an activity. Because the names in initData double as the keys in the when block,
 * renaming a tile in one place but not the other leaves that tile doing nothing when tapped.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseFragment
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.databinding.FragmentUtilBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.ui.activity.DaySignActivity
import com.brivito.person_qq_sign.ui.activity.StarActivity
import com.brivito.person_qq_sign.ui.activity.util.CreateCodeActivity
import com.brivito.person_qq_sign.ui.activity.util.NineGridsActivity
import com.brivito.person_qq_sign.ui.activity.util.ScanCodeActivity
import com.brivito.person_qq_sign.ui.activity.util.TextToImgActivity

class UtilFragment : BaseFragment<FragmentUtilBinding>() {

    /**
     * A single lazily created instance is shared: initView attaches it to the RecyclerView and
     * sets its click listener, and initData fills it, so both act on the same adapter.
     */
    private val utilAdapter by lazy { UtilAdapter() }

    override fun getViewBinding(): FragmentUtilBinding = FragmentUtilBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Sizes the spacer view to the status bar height so that the grid content starts below the
        // system bar.
        baseBind.stateBar.layoutParams.height = ScreenUtils.getStatusBarHeight(requireActivity())

        baseBind.recView.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = utilAdapter
        }
        // Each tool entry is dispatched by its display name
        utilAdapter.setOnItemClickListener { _, _, pos ->
            when (utilAdapter.getItem(pos).name) {
                "星座运势" -> {
                    // Unlike the other tiles, this one builds its Intent by hand so it can pass a
                    // title and a URL whose id query parameter comes from the stored "StarID"
                    // preference.
                    val id = HnPrefUtils.getString("StarID", "")
                    val intent = Intent(context, StarActivity::class.java)
                    intent.putExtra("title", "星座运势")
                    intent.putExtra("url", NetConstant.BASE_URL + "Index/Index/star_detail?id=$id")
                    // Uses activity?. so nothing is started if the fragment is no longer attached
                    // to an activity.
                    activity?.startActivity(intent)
                }
                "二维码生成" -> {
                    openActivity(CreateCodeActivity::class.java)
                }
                "扫码识别" -> {
                    openActivity(ScanCodeActivity::class.java)
                }
                "日签制作" -> {
                    openActivity(DaySignActivity::class.java)
                }
                "文字转图片" -> {
                    openActivity(TextToImgActivity::class.java)
                }
                "九格切图" -> {
                    openActivity(NineGridsActivity::class.java)
                }
            }
        }
    }

    override fun initData() {
        // List order is display order: with two columns the six entries fill three rows left to
        // right, so "日签制作" and "星座运势" form the first row.
        val list: MutableList<UtilBean> = ArrayList()
        list.add(
            UtilBean(
                R.drawable.icon_util1,
                "日签制作",
                "早晚安每日一签"
            )
        )
        list.add(
            UtilBean(
                R.drawable.icon_util2,
                "星座运势",
                "十二星座运势全解析"
            )
        )
        list.add(
            UtilBean(
                R.drawable.icon_util3,
                "九格切图",
                "支持多种形式切图"
            )
        )
        list.add(
            UtilBean(
                R.drawable.icon_util4,
                "文字转图片",
                "自定义图片文字"
            )
        )
        list.add(
            UtilBean(
                R.drawable.icon_util5,
                "二维码生成",
                "定制专属二维码"
            )
        )
        list.add(
            UtilBean(
                R.drawable.icon_util6,
                "扫码识别",
                "快速扫描识别内容"
            )
        )
        // setList replaces whatever data the adapter held, so calling initData again does not
        // duplicate tiles.
        utilAdapter.setList(list)
    }

    /**
     * icon is a drawable resource id, name is both the tile title and the click dispatch key, and
     * info is the subtitle line.
     */
    private data class UtilBean(

        val icon: Int,

        val name: String,

        val info: String
    )

    private class UtilAdapter :
        BaseQuickAdapter<UtilBean, BaseViewHolder>(R.layout.item_home_util) {

        /**
         * Fills the img, name and info views of the row; every row shows all three fields.
         */
        override fun convert(holder: BaseViewHolder, item: UtilBean) {
            holder.setImageResource(R.id.img, item.icon)
            holder.setText(R.id.name, item.name)
            holder.setText(R.id.info, item.info)
        }
    }
}
