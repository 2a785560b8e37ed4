/*
 * Drives a paged list screen. initView wires the RecyclerView, the adapter, load-more and
 * swipe-to-refresh, then starts a refresh. The refresh resets the page to 0 and calls the
 * subclass's getListDatas. The subclass must hand each result to appendDatas: page 0 replaces the
 * list, later pages append, and a page under 10 items ends load-more. The adapter is attached to
 * the RecyclerView only on the first appendDatas, and the layout must contain rec_view and
 * swipeRefreshLayout, because the latter is dereferenced with !!.
 */
package com.brivito.person_qq_sign.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.widget.BaseItemDecoration

/**
 * 简单列表基类
 */
abstract class BaseListActivity<Layout : ViewBinding,T> : BaseActivity<Layout>() {

    protected var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    protected var recycler_view: RecyclerView? = null
    protected var mAdapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    protected var mDatasList: MutableList<T> = mutableListOf()
    /**
     * Zero-based page index. It is reset by refresh and increased before each load-more request.
     */
    var mNextPage: Int = 0
    var mloadMoreModule: BaseLoadMoreModule? = null
    /**
     * Stays true until the first appendDatas attaches the adapter.
     */
    var isFirst = true

    override fun initView(savedInstanceState: Bundle?) {
        recycler_view = findViewById(R.id.rec_view)
        recycler_view?.layoutManager = setLayoutManager()
        mAdapter = initAdapter()
        mAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)

        // Adding a decoration only when none exists keeps a repeated initView from stacking the
        // spacing.
        if (recycler_view?.itemDecorationCount == 0) {
            val spaceDecoration = addItemDecoration();
            spaceDecoration?.let {
                recycler_view?.addItemDecoration(it)
            }
        }

        mloadMoreModule = mAdapter?.loadMoreModule
        mloadMoreModule?.isEnableLoadMore = true
        mloadMoreModule?.setOnLoadMoreListener {
            // The page is raised before the request, so the first load-more asks for page 1.
            mNextPage++
            getListDatas(mNextPage)
        }
        mSwipeRefreshLayout =  findViewById(R.id.swipeRefreshLayout)
        mSwipeRefreshLayout?.setOnRefreshListener {
            refresh()
        }
        // Setting isRefreshing does not fire the refresh listener, so refresh is called explicitly
        // on the next line.
        mSwipeRefreshLayout!!.isRefreshing = true
        refresh()
    }

    abstract fun getListDatas(mNextPage : Int)

    abstract fun initAdapter(): BaseQuickAdapter<T, BaseViewHolder>?

    open fun setLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context)
    }

    abstract fun addItemDecoration(): BaseItemDecoration?

    open fun refresh(){
        mNextPage = 0
        mDatasList.clear()
        // Load-more is off while page 0 is pending, so scrolling can't request page 1 too early.
        // appendDatas turns it back on.
        mloadMoreModule?.isEnableLoadMore = false
        getListDatas(mNextPage)
    }

    open fun appendDatas(datas: MutableList<T>){
        if (mSwipeRefreshLayout!!.isRefreshing) {
            mSwipeRefreshLayout!!.isRefreshing = false
        }

        val size = datas.size
        // Only page 0 goes through mDatasList, which refresh emptied. Later pages go straight to
        // the adapter, so mDatasList holds only the first page.
        if (mNextPage == 0) {
            mDatasList.addAll(datas)
            mAdapter?.data?.clear()
            mAdapter?.addData(mDatasList)
        } else {
            if (size > 0) {
                mAdapter?.addData(datas)
            }
        }
        mloadMoreModule?.isEnableLoadMore = true
        // Pages hold 10 items: 10 results call loadMoreComplete, while 7 or 0 results call
        // loadMoreEnd and stop paging.
        if (size < 10) {
            mloadMoreModule?.loadMoreEnd()
        } else {
            mloadMoreModule?.loadMoreComplete()
        }

        if (isFirst) {
            isFirst = false
            recycler_view?.adapter = mAdapter
        }
    }


    companion object{

        /**
         * Inflated with no parent, and imgId is drawn above the text. Passing 0 shows no drawable.
         */
        fun getEmptyView(context: Context, imgId: Int, info: String): View {
            val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null)
            val empty = emptyView.findViewById<TextView>(R.id.empty)
            empty.setCompoundDrawablesWithIntrinsicBounds(0, imgId, 0, 0);
            empty.text = info
            return emptyView
        }

    }
}
