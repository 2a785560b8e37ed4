/*
 * Shows a row of category tabs above a sectioned grid of classify entries, and opening a
 * non-header entry calls NavigationHelper.toAddTarget with its icon and name. The grid list is
 * rebuilt by updateData, which puts any server-returned custom entries first and then adds the
 * sections read from the bundled ClassifyType.json asset. Tapping a tab scrolls the grid to that
 * section's header. Scrolling the grid moves the tab highlight to the section of the first visible
 * row, and the shared stopScroll flag keeps these two directions from feeding back into each
 * other. A ClassifyMsg event received through EventBus triggers a fresh fetch.
 */
package com.brivito.person_qq_sign.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.GetClassifyBean
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.bean.ClassifyMsg
import com.brivito.person_qq_sign.common.bean.ClassifyTypeBean
import com.brivito.person_qq_sign.common.util.AssentDateReadUtil
import com.brivito.person_qq_sign.common.util.GsonUtil
import com.brivito.person_qq_sign.databinding.ActivityClassifyBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.adapter.ClassifyTypeAdapter
import com.brivito.person_qq_sign.widget.GridSectionAverageGapItemDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClassifyActivity : BaseActivity<ActivityClassifyBinding>() {
    /**
     * Replaced as a whole by updateData; a size of 5 means the 自定义 tab is currently shown.
     */
    private var titleList = mutableListOf("学习", "工作", "健康", "生活")
    override fun getViewBinding(): ActivityClassifyBinding = ActivityClassifyBinding.inflate(LayoutInflater.from(this))
    /**
     * Drives the tab row, and its index is the highlighted tab.
     */
    private val typeAdapter: TypeAdapter by lazy { TypeAdapter() }
    /**
     * Set by a tab click and cleared by the next onScrolled call.
     */
    private var stopScroll = false
    private val classifyTypeAdapter: ClassifyTypeAdapter by lazy {
        ClassifyTypeAdapter()
    }
    /**
     * Held as a field because the tab click handler and the scroll listener both query and move
     * it.
     */
    private val layoutManager = GridLayoutManager(context, 4)

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("新建目标习惯")
        EventBus.getDefault().register(this)
        baseBind.recTop.layoutManager = GridLayoutManager(context, 5)
        baseBind.recTop.adapter = typeAdapter
        typeAdapter.setList(titleList)
        typeAdapter.setOnItemClickListener { _, _, i ->
            typeAdapter.index = i
            val item = typeAdapter.getItem(i)
            // Header rows carry the section name, so the tab text finds its header; for example,
            // tapping 工作 finds the header built from the 工作 asset section. If there is no match,
            // nothing scrolls.
            val dataBean = classifyTypeAdapter.data.firstOrNull { it.name == item }
            dataBean?.let {
                stopScroll = true
                // An offset of 0 puts the header at the top edge of the grid.
                layoutManager.scrollToPositionWithOffset(classifyTypeAdapter.data.indexOf(dataBean), 0)
            }
        }

        baseBind.recView.layoutManager = layoutManager

        baseBind.recView.adapter = classifyTypeAdapter

        baseBind.recView.addItemDecoration(
            GridSectionAverageGapItemDecoration(
                0f,
                0f,
                7f,
                7f
            )
        )
        classifyTypeAdapter.setOnItemClickListener { _, _, i ->
            val item = classifyTypeAdapter.getItem(i)
            // Header rows only label sections and open nothing.
            if (item.isHeader) return@setOnItemClickListener
            NavigationHelper.toAddTarget(context, item.icon, item.name)
        }

        baseBind.recView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A scroll triggered by a tab click must not move the tab selection again
                if (stopScroll) {
                    stopScroll = false
                    return
                }
                val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (findFirstVisibleItemPosition != -1) {
                    val item = classifyTypeAdapter.getItem(findFirstVisibleItemPosition)
                    // The first visible row's type is matched against the tab titles. If no tab
                    // has that text, the highlight stays where it is.
                    if (item.name != typeAdapter.getItem(typeAdapter.index)) {
                        typeAdapter.data.firstOrNull { it == item.type }?.let {
                            typeAdapter.index = typeAdapter.data.indexOf(it)
                        }
                    }
                }
            }
        })


        baseBind.addCustom.setOnClickListener {
            openActivity(AddCustomClassifyActivity::class.java)
        }

        initData()
    }


    private fun initData() {
        HttpMain.get_classify().compose(RxScheduler.Obs_io_main()).subscribe(object : BaseObserver<GetClassifyBean>(this) {
            override fun toNext(bean: GetClassifyBean) {
                updateData(bean.data)
            }

            override fun onError(e: Throwable) {
                // A failed request leaves only the bundled sections, the same as an empty
                // response.
                updateData(arrayListOf())
            }

        })
    }

    /**
     * Produces one flat list in which each section's header row comes before its entries; custom
     * entries are tagged with type 自定义 so the scroll listener maps them to that tab.
     */
    fun updateData(data: List<GetClassifyBean.DataBean>) {
        val list = ArrayList<ClassifyTypeBean.DataBean>()
        // The 自定义 tab and its rows are shown only when the server returns entries. They are placed
        // first, so tab order matches row order.
        if (data.isNotEmpty()) {
            titleList = mutableListOf("自定义", "学习", "工作", "健康", "生活")
            typeAdapter.setList(titleList)
            list.add(ClassifyTypeBean.DataBean("自定义", "自定义"))
            data.forEach {
                list.add(ClassifyTypeBean.DataBean(it.icon, it.name, "自定义"))
            }
        } else if (titleList.size == 5) {
            // A reload without entries takes the 自定义 tab away again.
            titleList = mutableListOf("学习", "工作", "健康", "生活")
            // With 5 tabs the index can be 4, which would be out of range once the list shrinks to
            // 4.
            typeAdapter.index = 0
            typeAdapter.setList(titleList)
        }

        val beans: MutableList<ClassifyTypeBean> = GsonUtil.paraListJson(
            AssentDateReadUtil.getJsonFromAssetsFile(
                context,
                "ClassifyType.json", "utf-8"
            ), ClassifyTypeBean::class.java
        )
        beans.forEach {
            // Each asset section starts with a header row whose two fields both hold the section
            // type.
            list.add(ClassifyTypeBean.DataBean(it.type, it.type))
            list.addAll(it.data)
        }
        classifyTypeAdapter.setList(list)
    }

    class TypeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_clssify_type) {

        /**
         * The setter redraws every row so that only the new position shows as selected.
         */
        var index = 0
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.name, item)
                .getView<TextView>(R.id.name).isSelected = holder.layoutPosition == index
        }
    }


    /**
     * Delivered on the main thread between the register call in initView and the unregister call
     * in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(msg: ClassifyMsg) {
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
