/*
 * Shows one quote entry in a detail pager and lets the user like, collect, copy or share it. On
 * lazy load it fetches the entry using the class id, the activity-wide nowDetailId, type and
 * mType. It stores the returned id in thisId and posts it with the page position as a
 * YuluDetailMsg. Like and collect go through do_collect with thisId, and only a successful reply
 * adjusts counts and icons via updateCollect. The light or dark look comes from the "yulu_bk"
 * preference and is reapplied when a type-1 YuluDetailMsg arrives; the EventBus registration in
 * initView is paired with the unregister in onDestroyView.
 */
package com.brivito.person_qq_sign.ui.activity.yulu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseLazyFragment
import com.brivito.person_qq_sign.common.bean.SignDataBean
import com.brivito.person_qq_sign.common.bean.SignInfoBean
import com.brivito.person_qq_sign.common.bean.YuluDetailMsg
import com.brivito.person_qq_sign.common.base.BaseBean
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.OnMultiClickListener
import com.brivito.person_qq_sign.databinding.FragmentYuluCalssDetailBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.dialog.YuluBkDialog
import com.rxjava.rxlife.life
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YuluClassDetailFragment : BaseLazyFragment<FragmentYuluCalssDetailBinding>(),
    View.OnClickListener {
    /**
     * Raw counts seeded by initDetail and moved by one in updateCollect; the displayed text is
     * always rebuilt from these, not parsed back from the views.
     */
    private var mCollectNum = 0
    private var mLikeNum = 0
    /**
     * Passed unchanged to both get_signInfo and do_collect.
     */
    private var mType = 0
    var position = 0
    private var classid = "25"
    /**
     * The field starts at 0, but initView falls back to 1 when the argument bundle lacks "type".
     */
    private var type = 0
    /**
     * Current server state, flipped by updateCollect; the click handlers use it to pick the
     * request value and updateTheme uses it to skip highlighted icons.
     */
    private var isCollect = false
    private var isLike = false
    /**
     * Null until initDetail runs, so Share does nothing before the entry has loaded.
     */
    private var signInfoBean: SignDataBean? = null

    override fun getViewBinding(): FragmentYuluCalssDetailBinding {
        return FragmentYuluCalssDetailBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        arguments?.let {
            // getString returns null for a missing key, and toString on that yields the text
            // "null", not the "25" default.
            classid = it.getString("classid").toString()
            type = it.getInt("type", 1)
            mType = it.getInt("mType", 0)
            position = it.getInt("position", 0)
        }
        // Called before any data arrives, so isLike and isCollect are still false and both icons
        // get their inactive, theme-matching images.
        updateTheme()
        baseBind.selBk.setOnClickListener(this)
        baseBind.copy.setOnClickListener(this)
        baseBind.share.setOnClickListener(this)
        baseBind.like.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                // Like is type 0: sends 0 to undo when already liked, otherwise 1.
                toCollect(0, if (isLike) 0 else 1)
            }
        })
        baseBind.collect.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                // Collect is type 1 with the same toggle rule as like.
                toCollect(1, if (!isCollect) 1 else 0)
            }
        })
    }

    /**
     * Empty until lazyData succeeds; clicks or onResume before that use the empty id.
     */
    var thisId = ""

    /**
     * The isCollect parameter shadows the field and is the requested new state. Local state
     * changes only inside toNext, so a failed request leaves counts and icons as they were.
     */
    private fun toCollect(type: Int, isCollect: Int) {
        HttpMain.do_collect(thisId, type, isCollect, mType).compose(RxScheduler.Obs_io_main())
            .life(this).subscribe(object : BaseObserver<BaseBean>(this@YuluClassDetailFragment) {
                override fun toNext(bean: BaseBean) {
                    HnToastUtils.showToastShort(bean.msg)
                    updateCollect(type, isCollect)
                }
            })

    }

    /**
     * Type 0 updates like and any other value updates collect. A collect value of 1 adds one;
     * anything else subtracts one. Counts of 1000 or more are shown as thousands with one decimal:
     * 1234 becomes "1.2k", 999 stays "999". The default locale decides the decimal separator.
     */
    fun updateCollect(type: Int, collect: Int) {
        if (type == 0) {
            isLike = collect == 1
            mLikeNum = if (collect == 1) mLikeNum + 1 else mLikeNum - 1
            baseBind.likeNum.text = if (mLikeNum >= 1000) {
                String.format("%.1fk", mLikeNum.toFloat() / 1000)
            } else mLikeNum.toString()
            if (collect == 1) baseBind.like.setImageResource(R.drawable.icon_like_detail) else {
                // An inactive icon must match the current theme, using the same preference check
                // as updateTheme.
                if (HnPrefUtils.getString("yulu_bk", "img_yulu_bk1") == "img_yulu_bk1") {
                    baseBind.like.setImageResource(R.drawable.icon_yulu_detail3)
                } else {
                    baseBind.like.setImageResource(R.drawable.icon_yulu_detail3_w)
                }
            }

        } else {
            isCollect = collect == 1
            mCollectNum = if (collect == 1) mCollectNum + 1 else mCollectNum - 1
            baseBind.collectNum.text = if (mCollectNum >= 1000) {
                String.format("%.1fk", mCollectNum.toFloat() / 1000)
            } else mCollectNum.toString()
            if (collect == 1) baseBind.collect.setImageResource(R.drawable.icon_collect_detail) else {
                if (HnPrefUtils.getString("yulu_bk", "img_yulu_bk1") == "img_yulu_bk1") {
                    baseBind.collect.setImageResource(R.drawable.icon_yulu_detail4)
                } else {
                    baseBind.collect.setImageResource(R.drawable.icon_yulu_detail4_w)
                }
            }
        }
    }

    override fun lazyData() {
        // nowDetailId is read from the activity's shared state when the load runs, not when the
        // fragment is created.
        HttpMain.get_signInfo(classid, YuluClassifyDetailActivity.nowDetailId, type, mType)
            .compose(RxScheduler.Obs_io_main()).life(this)
            .subscribe(object : BaseObserver<SignInfoBean>(this@YuluClassDetailFragment) {
                override fun toNext(bean: SignInfoBean) {
                    thisId = bean.data.id
                    // Posted after thisId is set, so receivers get the loaded id together with
                    // this page's position.
                    EventBus.getDefault().post(YuluDetailMsg(position, thisId))
                    initDetail(bean.data)
                }

            })

    }

    /**
     * Counts arrive as strings and are parsed with toInt. Any exception, such as a non-numeric
     * count, is printed and stops the remaining view updates, leaving earlier fields already
     * assigned.
     */
    fun initDetail(bean: SignDataBean) {
        try {
            signInfoBean = bean
            isLike = bean.islike == 1
            isCollect = bean.iscollect == 1
            baseBind.content.text = bean.content
            Glide.with(this).load(bean.headimgurl).into(baseBind.icon)
            baseBind.name.text = bean.nickname
            mCollectNum = bean.collect_num.toInt()
            mLikeNum = bean.like_num.toInt()
            // For example, "2500" becomes "2.5k"; values under 1000 keep the server string as is.
            val collectNum =
                if (bean.collect_num.toInt() >= 1000) {
                    String.format("%.1fk", bean.collect_num.toFloat() / 1000)
                } else bean.collect_num
            val likeNum =
                if (bean.like_num.toInt() >= 1000) {
                    String.format("%.1fk", bean.like_num.toFloat() / 1000)
                } else bean.like_num
            baseBind.collectNum.text = collectNum
            baseBind.likeNum.text = likeNum
            // Only active icons are set here; inactive ones were already set by updateTheme.
            if (isLike) baseBind.like.setImageResource(R.drawable.icon_like_detail)
            if (isCollect) baseBind.collect.setImageResource(R.drawable.icon_collect_detail)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTarget(msg: YuluDetailMsg) {
        if (msg.type == 1) {
            updateTheme()
        }
    }

    private fun updateTheme() {
        // The default value counts as the light background with black text; any other stored value
        // switches to white text and "_w" icons.
        if (HnPrefUtils.getString("yulu_bk", "img_yulu_bk1") == "img_yulu_bk1") {
            val textBlack = ContextCompat.getColor(context, R.color.text_black)
            baseBind.content.setTextColor(textBlack)
            baseBind.name.setTextColor(textBlack)
            baseBind.likeNum.setTextColor(textBlack)
            baseBind.collectNum.setTextColor(textBlack)
            baseBind.yinhao.setImageResource(R.drawable.icon_yulu_detail1)
            baseBind.line.setImageResource(R.drawable.icon_yulu_detail7)
            baseBind.selBk.setImageResource(R.drawable.icon_yulu_detail2)
            // Highlighted like or collect icons are left alone, so changing the theme keeps the
            // user's state visible.
            if (!isLike)
                baseBind.like.setImageResource(R.drawable.icon_yulu_detail3)
            if (!isCollect)
                baseBind.collect.setImageResource(R.drawable.icon_yulu_detail4)
            baseBind.copy.setImageResource(R.drawable.icon_yulu_detail5)
            baseBind.share.setImageResource(R.drawable.icon_yulu_detail6)
        } else {
            val white = ContextCompat.getColor(context, R.color.white)
            baseBind.content.setTextColor(white)
            baseBind.name.setTextColor(white)
            baseBind.likeNum.setTextColor(white)
            baseBind.collectNum.setTextColor(white)
            baseBind.yinhao.setImageResource(R.drawable.icon_yulu_detail1_w)
            baseBind.line.setImageResource(R.drawable.icon_yulu_detail7_w)
            baseBind.selBk.setImageResource(R.drawable.icon_yulu_detail2_w)
            if (!isLike)
                baseBind.like.setImageResource(R.drawable.icon_yulu_detail3_w)
            if (!isCollect)
                baseBind.collect.setImageResource(R.drawable.icon_yulu_detail4_w)
            baseBind.copy.setImageResource(R.drawable.icon_yulu_detail5_w)
            baseBind.share.setImageResource(R.drawable.icon_yulu_detail6_w)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-posts position and thisId on every resume, including before load, when thisId is
        // still empty.
        EventBus.getDefault().post(YuluDetailMsg(position, thisId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in initView; each view creation registers once and each
        // view destruction unregisters once.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Packs the values into the arguments bundle under the keys initView reads back.
         */
        fun getInstance(
            position: Int,
            classid: String,
            type: Int,
            mType: Int
        ): YuluClassDetailFragment {
            val fragment = YuluClassDetailFragment()
            val bundle = Bundle()
            bundle.putString("classid", classid)
            bundle.putInt("type", type)
            bundle.putInt("mType", mType)
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onClick(v: View) {
        // Dispatches on view identity against the bound buttons; other views fall through
        // silently.
        when (v) {
            baseBind.selBk -> {
                YuluBkDialog().show(childFragmentManager)
            }

            baseBind.copy -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies whatever text the content view currently shows, so before load this is
                // the layout's initial text.
                val clip = ClipData.newPlainText(null, baseBind.content.text.toString())
                clipboard.setPrimaryClip(clip)
                HnToastUtils.showToastShort("复制成功")
            }

            baseBind.share -> {
                // Needs the loaded bean; before initDetail the tap is ignored.
                signInfoBean?.let { NavigationHelper.toShare(context, it) }
            }
        }
    }
}
