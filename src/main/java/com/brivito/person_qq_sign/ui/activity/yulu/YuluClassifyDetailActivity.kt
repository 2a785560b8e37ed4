/*
 * Shows quotes of one category in a ViewPager2 that appears endless, so the user can swipe both
 * ways. initView reads the category from the intent and fetches sign info, which seeds the shared
 * nowDetailId. Only after that request succeeds does it attach a 10000-page adapter and jump to
 * the middle page. Each page fragment is told where it sits relative to the current page. EventBus
 * messages then either update nowDetailId for the visible page or re-apply the background theme.
 * Registration in initView must be matched by the unregister in onDestroy.
 */
package com.brivito.person_qq_sign.ui.activity.yulu

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.bean.SignInfoBean
import com.brivito.person_qq_sign.common.bean.YuluDetailMsg
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.common.util.StatusBarUtil
import com.brivito.person_qq_sign.databinding.ActivityYuluCalssDetailBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/***
 * 语录广场分类详情
 */
class YuluClassifyDetailActivity : BaseActivity<ActivityYuluCalssDetailBinding>() {
    /**
     * Assigned in initView before the network call, so it always exists by the time the callback
     * attaches it to the pager.
     */
    lateinit var detailAdapter: DetailAdapter
    private var mType = 0
    /**
     * The default is always overwritten in initView; a missing extra becomes the text "null"
     * through toString().
     */
    private var classId = "25"
    private var title = ""

    companion object {
        /**
         * Static, so it is shared by every instance and outlives the activity; it is written by
         * the sign-info callback and by updateTarget.
         */
        var nowDetailId = ""
    }

    override fun getViewBinding(): ActivityYuluCalssDetailBinding =
        ActivityYuluCalssDetailBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        initTitleBar("")
        titleBar.visibility = View.GONE
        title = intent.getStringExtra("name").toString()
        classId = intent.getStringExtra("classid").toString()
        // Falls back to 1 when the extra is absent.
        mType = intent.getIntExtra("mType", 1)
        baseBind.title.text = title
        baseBind.back.setOnClickListener {
            onBackPressed()
        }
        detailAdapter = DetailAdapter(this,baseBind.viewPage,classId,mType)
        updateTheme()
        HttpMain.get_signInfo(classId,mType)
            .compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<SignInfoBean>(this) {
                override fun toNext(bean: SignInfoBean) {
                    nowDetailId = bean.data.id
                    // Attaching the adapter here means no page fragment is created before
                    // nowDetailId holds the fetched id.
                    baseBind.viewPage.adapter = detailAdapter
                    // 5000 is the middle of the 10000 pages, leaving about 5000 pages on each
                    // side; false jumps there without animation.
                    baseBind.viewPage.setCurrentItem(5000,false)
                }
            })
    }

    //更新详情的语录id
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTarget(msg: YuluDetailMsg) {
        // Type 0 messages are kept only from the page now on screen and only with a non-blank id,
        // so messages from preloaded neighbours are dropped; every other type just refreshes the
        // theme.
        if (msg.type == 0){
            if (msg.position == baseBind.viewPage.currentItem && msg.thisId.isNotBlank()){
                nowDetailId = msg.thisId
            }
        }else {
            updateTheme()
        }

    }

    private fun updateTheme() {
        // The stored name is resolved as a drawable resource at run time, so it must match an
        // existing drawable name.
        val themeName = HnPrefUtils.getString("yulu_bk", "img_yulu_bk1")
        val resourceId = context.resources.getIdentifier(themeName, "drawable", context.packageName)
        baseBind.bkImg.setImageResource(resourceId)
        // The default background uses black status-bar text and icons, and every other theme
        // switches them to white.
        if (themeName == "img_yulu_bk1"){
            StatusBarUtil.changeStatusBarTextColorBlack(this, true)
            val color = ContextCompat.getColor(context,R.color.text_black)
            baseBind.back.setColorFilter(color)
            baseBind.title.setTextColor(color)
        }else{
            StatusBarUtil.changeStatusBarTextColorBlack(this, false)
            val color = ContextCompat.getColor(context,R.color.white)
            baseBind.back.setColorFilter(color)
            baseBind.title.setTextColor(color)
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Balances the register call in initView so the bus does not keep this destroyed activity.
        EventBus.getDefault().unregister(this)
    }
    class DetailAdapter(val activity: FragmentActivity, val viewPager2: ViewPager2,var classid:String = "25",var mType:Int = 0) :
        FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            //1: before the current item, 0: after it, -1: the current item
            val currentItem = viewPager2.currentItem
            // Computed when the page is created, not when it is shown; with currentItem 5000, page
            // 4999 gives 1, 5001 gives 0 and 5000 gives -1.
            val type = when {
                position < currentItem -> 1
                position > currentItem -> 0
                else -> -1
            }

            return YuluClassDetailFragment.getInstance(position,classid,type,mType)
        }

        /**
         * A fixed count, not a data size, so page positions carry no index into any list.
         */
        override fun getItemCount(): Int = 10000
    }


}
