/*
 * Lists the current user's collected posts using the home screen's adapter, with an empty-state
 * view when there are none. Tapping an item opens YuluDetailActivity with every id in list order
 * plus the tapped index. The companion flag hasChange triggers a reload on the next onResume.
 */
package com.brivito.person_qq_sign.ui.activity.yulu

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.bean.CollectBean
import com.brivito.person_qq_sign.databinding.ActivityCollectYuluBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.fragment.NewHomeFragment

/**
 * - 我的收藏
 */
class CollectYuluActivity : BaseActivity<ActivityCollectYuluBinding>() {
    override fun getViewBinding()= ActivityCollectYuluBinding.inflate(layoutInflater)
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("我的收藏")
        // Cleared here because initData already loads below. Otherwise a stale flag would cause a
        // second load in the first onResume.
        hasChange=false
        baseBind.recView.layoutManager = LinearLayoutManager(context)
        baseBind.recView.adapter = homeSignAdapter
        homeSignAdapter.setOnItemClickListener { adapter, view, position ->
            val item = homeSignAdapter.getItem(position)
            val intent = Intent(context, YuluDetailActivity::class.java)
            // Sends the ids of the whole list in adapter order, and position indexes into that
            // list.
            val idList = arrayListOf<String>()
            homeSignAdapter.data.forEach { idList.add(it.id) }
            intent.putStringArrayListExtra("idList", idList)
            intent.putExtra("position", position)
            startActivity(intent)
        }
        initData()
    }

    private fun initData() {
        HttpMain.user_collect().compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<CollectBean>(this) {
                override fun toNext(bean: CollectBean) {
                    homeSignAdapter.setList(bean.data)
                    // The empty view is shown or hidden after each load.
                    if (bean.data.isEmpty()) baseBind.layEmpty.layEmpty.visibility = View.VISIBLE
                    else baseBind.layEmpty.layEmpty.visibility = View.GONE
                }

            })
    }
    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so one change causes only one reload.
        if (hasChange) {
            hasChange = false
            initData()
        }
    }
    companion object {
        /**
         * A companion field, so it is shared by every instance in the process rather than held per
         * activity.
         */
        var hasChange = false
    }

    private val homeSignAdapter: NewHomeFragment.HomeSignAdapter by lazy { NewHomeFragment.HomeSignAdapter() }

}
