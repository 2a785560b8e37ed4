/*
 * Shows a user's check-in records in a paged RecyclerView, grouped under a date header for each
 * day. initView reads the title name and habitId from the intent, sets up the adapter's load-more
 * module and requests the first page. Each scroll to the end calls getData with mNextPage. A
 * successful response goes through appendData, which replaces the list on the first page and
 * decides whether more pages remain, and then toAddData, which inserts header rows and tags each
 * record's place within its day. mNextPage only advances after a page is appended, so a failed
 * request is retried with the same page number.
 */
package com.brivito.person_qq_sign.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.base.BaseListActivity
import com.brivito.person_qq_sign.common.bean.SignHistoryBean
import com.brivito.person_qq_sign.databinding.ActivitySignHistoryBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.adapter.SignHistoryAdapter
import com.rxjava.rxlife.life

class SignHistoryActivity : BaseActivity<ActivitySignHistoryBinding>() {


    private val signHistoryAdapter by lazy {
        SignHistoryAdapter()
    }

    /**
     * Zero-based number of the next page to request; a value of 0 also tells appendData to replace
     * the shown rows rather than append to them.
     */
    var mNextPage = 0
    var habitId: String? = null
    var mloadMoreModule: BaseLoadMoreModule? = null

    override fun getViewBinding(): ActivitySignHistoryBinding = ActivitySignHistoryBinding.inflate(LayoutInflater.from(this))

    override fun initView(savedInstanceState: Bundle?) {

        val name = intent.getStringExtra("name")

        if (name != null)
            initTitleBar(name + "打卡记录", R.color.white, true, true)
        else
            initTitleBar("我的打卡记录", R.color.white, true, true)


        // May be null; it is passed to the request unchanged.
        habitId = intent.getStringExtra("habitId")

        signHistoryAdapter.setEmptyView(BaseListActivity.getEmptyView(context, R.drawable.img_process_empty, "当前无打卡记录"))

        baseBind.recView.layoutManager = LinearLayoutManager(context)
        baseBind.recView.adapter = signHistoryAdapter

        mloadMoreModule = signHistoryAdapter.loadMoreModule
        mloadMoreModule?.isEnableLoadMore = true
        // The listener reads mNextPage when it fires, so it always asks for the page after the
        // last one appended.
        mloadMoreModule?.setOnLoadMoreListener { getData(mNextPage) }

        getData(mNextPage)

    }

    /**
     * 获取打卡记录列表
     */
    @SuppressLint("CheckResult")
    private fun getData(page: Int) {
        HttpMain.get_logslist(page, habitId)
            .compose(RxScheduler.Obs_io_main())
            .life(this)
            .subscribe(object : BaseObserver<SignHistoryBean>(this) {
                override fun toNext(bean: SignHistoryBean) {


                    // appendData runs before the increment, so it still sees the number of the
                    // page that just arrived.
                    appendData(bean.data!!)
                    mNextPage++

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Lets the user tap the footer to ask for the page again.
                    mloadMoreModule?.loadMoreFail()
                }
            })

    }

    /**
     * 添加数据
     */
    fun appendData(list: List<SignHistoryBean.DataBean>) {

        val totalDatasize: Int = list.size

        // On the first page the adapter's rows are dropped first, so that page replaces whatever
        // was shown.
        if (mNextPage == 0) {
            signHistoryAdapter.data.clear()
            toAddData(list)
        } else {
            if (totalDatasize > 0) {
                toAddData(list)
            }
        }

        mloadMoreModule?.isEnableLoadMore = true

        // A full page holds 20 records. A short page, for example 7 rows, marks the end so no
        // further load is triggered. A full page of 20 lets the next scroll request page
        // mNextPage.
        if (totalDatasize < 20) {
            mloadMoreModule?.loadMoreEnd()
        } else {
            mloadMoreModule?.loadMoreComplete()
        }

    }

    /**
     * Builds the rows to append. A header DataBean made from week and ctime goes before the first
     * record of each day. Each record's place is set to 1 for a day's first row, 2 for its last
     * row and 3 when it is both; rows in between keep the place they came with. Records are
     * compared only with their neighbours by ctime, so the list must arrive grouped by day. For
     * example, ctimes A, A, B give header A, A(1), A(2), header B, B(3).
     */
    private fun toAddData(list: List<SignHistoryBean.DataBean>) {


        val dataList = ArrayList<SignHistoryBean.DataBean>()

        val size = list.size

        for (i in 0 until size) {

            val bean= list[i]

            if (i==0){

                // A first record on the same day as the adapter's last row continues that group,
                // so it gets no header of its own.
                if (signHistoryAdapter.data.size > 0 && bean.ctime==signHistoryAdapter.data.last().ctime) {
                    dataList.add(bean)
                    // The day goes on from the last page, so its last row is no longer the day's end.
                    signHistoryAdapter.data.last().let { it.place = if (it.place == 3) 1 else 0 }

                    if (i==list.size-1){
                        bean.place=2
                    }else{
                        if (bean.ctime!=list[i+1].ctime){
                            bean.place=2
                        }
                    }

                } else {
                    //新增一个头，时间的头
                    var headerBean = SignHistoryBean.DataBean(bean.week,bean.ctime)
                    dataList.add(headerBean)
                    dataList.add(bean)

                    bean.place=1
                    if (i==list.size-1){
                        bean.place=3
                    }else{
                        if (bean.ctime!=list[i+1].ctime){
                            bean.place=3
                        }
                    }
                }

            }else{

                if (bean.ctime != list[i-1].ctime){

                    //新增一个头，时间的头
                    val headerBean = SignHistoryBean.DataBean(bean.week,bean.ctime)
                    dataList.add(headerBean)
                    dataList.add(bean)

                    bean.place=1
                    if (i==list.size-1){
                        bean.place=3
                    }else{
                        if (bean.ctime!=list[i+1].ctime){
                            bean.place=3
                        }
                    }

                }else{
                    dataList.add(bean)
                    if (i==list.size-1){
                        bean.place=2
                    }else{
                        if (bean.ctime!=list[i+1].ctime){
                            bean.place=2
                        }
                    }

                }

            }

        }

        // The index is taken before addData, so it still points at the old last row, whose place
        // may have changed above. notifyItemChanged then redraws just that row with payload "0".
        var lastindex=-1
        if (signHistoryAdapter.data.size > 0) {
            lastindex = signHistoryAdapter.data.size - 1
        }

        signHistoryAdapter.addData(dataList)
        if (lastindex!=-1)
            signHistoryAdapter.notifyItemChanged(lastindex,"0")

    }


}
