/*
 * Pages through quote details, one fragment per id from the intent's idList, starting at the given
 * position. initView sets a greeting by time of day, then hands the id list and type to
 * PageAdapter and appends an extra "-1" entry to that list. Finally it attaches the adapter, with
 * a page callback that hides the left arrow on the first page and the right arrow on the last.
 */
package com.brivito.person_qq_sign.ui.activity.yulu

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.databinding.ActivityYuluDetailBinding
import com.brivito.person_qq_sign.ui.fragment.YuluDetailFragment

import java.util.Calendar

/***
 * 详情
 */
class YuluDetailActivity : BaseActivity<ActivityYuluDetailBinding>(){
    private lateinit var pageAdapter: PageAdapter
    private var mType = 0
    override fun getViewBinding(): ActivityYuluDetailBinding =
        ActivityYuluDetailBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("",R.color.gray_bk,true,false)
        updateTime()
        val idList = intent.getStringArrayListExtra("idList")
        mType = intent.getIntExtra("type",0)
        pageAdapter = PageAdapter(this)
        pageAdapter.mType = mType
        // With no list in the intent, the adapter keeps its empty list and no pages are shown.
        if (idList != null) {
            pageAdapter.idList = idList
        }
        // This is the same list object the adapter holds, so it gains a last page with id "-1";
        // for example, 3 ids give 4 pages.
        idList?.add("-1")
        val position = intent.getIntExtra("position",0)

        baseBind.viewPage.adapter = pageAdapter
        // Keeps one page on each side of the visible one alive.
        baseBind.viewPage.offscreenPageLimit = 1
        baseBind.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                baseBind.arrow1.visibility = if (position == 0) View.GONE else View.VISIBLE
                baseBind.arrow2.visibility = if (position == pageAdapter.idList.size - 1) View.GONE else View.VISIBLE
            }
        })
        // Defaults to the first page when no position is passed.
        baseBind.viewPage.setCurrentItem(position,false)
    }

    private fun updateTime() {
        val time = Calendar.getInstance()
        val hour = time.get(Calendar.HOUR_OF_DAY)
        // Splits the hour into buckets: 5–8, 9–12, 13–17, and everything else, which covers 18–23
        // and 0–4. Only that last bucket also changes the icon and the info line; for example,
        // hour 3 falls into it.
        if (5 <= hour && hour < 9){
            baseBind.time.text = "早上好"
        }else if (9 <= hour && hour < 13){
            baseBind.time.text = "上午好"
        } else if (13 <= hour && hour < 18){
            baseBind.time.text = "下午好"
        } else{
            baseBind.time.text = "晚上好"
            baseBind.time.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.img_yulu_night,0)
            baseBind.info.text = "月亮慢慢变圆，事事慢慢如愿"
        }
    }

    private class PageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        var idList: MutableList<String> =  mutableListOf()
        var mType = 0

        override fun getItemCount(): Int {
            // Includes the appended "-1" entry, so the last page's id is "-1".
            return idList.size

        }

        override fun createFragment(position: Int): Fragment {
            // Every page gets the same mType, taken from the intent's "type" extra.
            return YuluDetailFragment.getInstance(idList[position],mType)
        }
    }
}
