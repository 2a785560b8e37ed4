/*
 * Paged list of the user's own entries, with a header and an empty view. More entries load when
 * the list end is reached. The page counter is the shared state: getData requests the current
 * page, and appendDatas consumes the response and then advances the counter. A failed request only
 * marks the footer as failed and leaves page unchanged, so the retry asks for the same page.
 */
package com.brivito.person_qq_sign.ui.activity.yulu

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.bean.CollectBean
import com.brivito.person_qq_sign.common.bean.SignDataBean
import com.brivito.person_qq_sign.common.util.HnLogUtils
import com.brivito.person_qq_sign.databinding.ActivityListBinding
import com.brivito.person_qq_sign.databinding.LayMyYuluHeadBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler

/**
 * 我的心情
 */
class MyYuluActivity : BaseActivity<ActivityListBinding>() {
    private val myYuluAdapter by lazy { MyYuluAdapter() }
    /**
     * Zero-based page index sent to get_gxcontent; it is changed only in appendDatas, after a
     * successful response.
     */
    private var page = 0
    /**
     * A page with fewer rows than this is taken as the last page.
     */
    private val pageSize = 10 //每页数据条数
    private var mLoadMoreModule: BaseLoadMoreModule? = null

    override fun getViewBinding(): ActivityListBinding {
        return ActivityListBinding.inflate(layoutInflater)

    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("我的心情");
        baseBind.recView.layoutManager = LinearLayoutManager(context)
        baseBind.recView.adapter = myYuluAdapter
        myYuluAdapter.setEmptyView(R.layout.lay_empty_myyulu)
        // The header adds to headerLayoutCount, which is subtracted wherever adapter positions are
        // turned into data indices.
        myYuluAdapter.addHeaderView(LayMyYuluHeadBinding.inflate(layoutInflater).root)
        mLoadMoreModule = myYuluAdapter.loadMoreModule
        mLoadMoreModule?.isEnableLoadMore = true
        mLoadMoreModule?.setOnLoadMoreListener {
            getData()
        }
        getData()
    }

    private fun getData() {
        HttpMain.get_gxcontent(page).compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<CollectBean>(this) {
                override fun toNext(bean: CollectBean) {
                    appendDatas(bean.data)
                }

                // super keeps the base error handling; loadMoreFail then lets the footer offer a
                // retry of the same page.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mLoadMoreModule?.loadMoreFail()
                }
            })
    }

    fun appendDatas(list: List<SignDataBean>) {
        val size = list.size
        // The first page replaces the contents, so an empty first page shows lay_empty_myyulu.
        if (page == 0) {
            myYuluAdapter.setList(list)
        } else {
            if (size > 0) {
                // Finds the layout position of the current last data row; for example, 1 header
                // and 10 rows give 10. That row is rebound with a payload so its divider, hidden
                // while it was last, reappears now that rows follow it.
                val lastPosition = myYuluAdapter.data.size - 1 + myYuluAdapter.headerLayoutCount
                myYuluAdapter.addData(list)
                myYuluAdapter.notifyItemChanged(lastPosition, "0")
            }
        }
        // Advances even when a later page is empty; an empty page also ends loading through the
        // size check below.
        page++
        mLoadMoreModule?.isEnableLoadMore = true
        // For example, 10 rows call loadMoreComplete and the next scroll requests the following
        // page, while 7 rows call loadMoreEnd and no further requests are made.
        if (size < pageSize) { //如果当前获取的数据小于pagesize,则说明服务器暂无数据
            mLoadMoreModule?.loadMoreEnd()
        } else {
            mLoadMoreModule?.loadMoreComplete()
        }
        HnLogUtils.d("测试", myYuluAdapter.data.size.toString() + "")
    }

    private class MyYuluAdapter :
        BaseQuickAdapter<SignDataBean, BaseViewHolder>(R.layout.item_my_yulu), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: SignDataBean) {
            holder.setText(R.id.content, item.content)
            holder.setText(R.id.time, item.ctime)
            // The divider is hidden only on the last data row; for example, with 1 header and 10
            // rows, layout position 10 maps to index 9, which equals size minus 1.
            holder.setVisible(R.id.line, holder.layoutPosition-headerLayoutCount != data.size-1)
        }

        /**
         * This payload overload runs for the notifyItemChanged call in appendDatas and repeats the
         * full binding, so the divider visibility is recomputed.
         */
        override fun convert(holder: BaseViewHolder, item: SignDataBean, payloads: List<Any>) {
            holder.setText(R.id.content, item.content)
            holder.setText(R.id.time, item.ctime)
            holder.setVisible(R.id.line, holder.layoutPosition-headerLayoutCount != data.size-1)
        }
    }
}
