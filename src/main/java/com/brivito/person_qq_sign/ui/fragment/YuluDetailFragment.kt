/*
 * Shows one quote entry and lets the user like, collect, copy or share it. getInstance stores an
 * id and a type in the arguments. initView reads them, wires the click handlers and, when the id
 * is "-1", swaps the content and menu layouts for an empty layout. initData then loads either a
 * random quote or the full record for the id. A like or collect tap sends the opposite of the
 * current state through toCollect. Only when the server succeeds does updateCollect change the
 * flags, counts and icons.
 */
package com.brivito.person_qq_sign.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseBean
import com.brivito.person_qq_sign.common.base.BaseFragment
import com.brivito.person_qq_sign.common.bean.LikeMsg
import com.brivito.person_qq_sign.common.bean.SignDataBean
import com.brivito.person_qq_sign.common.bean.SignInfoBean
import com.brivito.person_qq_sign.common.bean.SignResultBean
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.OnMultiClickListener
import com.brivito.person_qq_sign.databinding.FragmentYuluDetailBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.activity.yulu.CollectYuluActivity
import com.brivito.person_qq_sign.ui.activity.yulu.YuluClassifyActivity
import com.rxjava.rxlife.life

import org.greenrobot.eventbus.EventBus

class YuluDetailFragment : BaseFragment<FragmentYuluDetailBinding>(), View.OnClickListener {
    /**
     * Filled only by a successful detail load, so share does nothing until then and never does in
     * the "-1" mode.
     */
    var signInfoBean: SignDataBean? = null
    /**
     * The value "-1" switches both initView and initData into the random-quote mode.
     */
    private var thisId = ""
    var isLike = false
    var isCollect = false
    /**
     * Counts are loaded once from the server and then only moved by ±1 locally after each
     * successful toggle.
     */
    var mCollectNum = 0
    var mLikeNum = 0
    private var mType = 0
    /**
     * Each time initView runs it picks one of these seven images at random for the header.
     */
    private val mSmallList = mutableListOf(
        R.drawable.img_share_s1,
        R.drawable.img_share_s2,
        R.drawable.img_share_s3,
        R.drawable.img_share_s4,
        R.drawable.img_share_s5,
        R.drawable.img_share_s6,
        R.drawable.img_share_s7
    )

    override fun getViewBinding(): FragmentYuluDetailBinding {
        return FragmentYuluDetailBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Calling toString on a missing string gives the text "null", so thisId is never Kotlin
        // null.
        thisId = arguments?.getString("id").toString()
        // Falls back to 0 when there are no arguments; the type is sent with both the detail and
        // the collect requests.
        mType = arguments?.getInt("type") ?: 0
        baseBind.img.setImageResource(mSmallList.random())
        baseBind.copy.setOnClickListener(this)

        baseBind.share.setOnClickListener(this)
        baseBind.likeNum.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Sends the opposite of the current state: when already liked it sends 0 to undo,
                // otherwise 1.
                toCollect(0, if (isLike) 0 else 1)
            }
        })
        baseBind.collectNum.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                toCollect(1, if (isCollect) 0 else 1)
            }
        })
        baseBind.commit.setOnClickListener {
            openActivity(YuluClassifyActivity::class.java)
        }

        // Must match the check in initData, which then fills baseBind.yulu instead of the content
        // views hidden here.
        if (thisId == "-1") {
            baseBind.layContent.visibility = View.GONE
            baseBind.layEmpty.visibility = View.VISIBLE

            baseBind.layMenu.visibility = View.GONE
            baseBind.layYulu.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        if (thisId == "-1") {
            // The random quote needs no id and is shown wrapped in curly quotes.
            HttpMain.get_rdSignData()
                .compose(RxScheduler.Obs_io_main())
                .life(this)
                .subscribe(object : BaseObserver<SignResultBean>(this) {
                    override fun toNext(bean: SignResultBean) {
                        baseBind.yulu.text = "“${bean.data.content}”"
                    }
                })
        } else {
            // The subscription is bound to this fragment through life(this), and results arrive on
            // the main thread through Obs_io_main.
            HttpMain.get_signdetail(thisId, mType)
                .compose(RxScheduler.Obs_io_main())
                .life(this)
                .subscribe(object : BaseObserver<SignInfoBean>(this) {
                    override fun toNext(bean: SignInfoBean) {
                        signInfoBean = bean.data

                        baseBind.content.text = bean.data.content
                        Glide.with(context).load(bean.data.headimgurl).into(baseBind.icon)
                        baseBind.name.text = bean.data.nickname

                        isLike = bean.data.islike == 1
                        isCollect = bean.data.iscollect == 1
                        mCollectNum = bean.data.collect_num.toInt()
                        mLikeNum = bean.data.like_num.toInt()

                        // Counts of 1000 or more are shortened to one decimal plus "k", for
                        // example 1234 gives "1.2k"; 999 stays "999".
                        val collect =
                            if (mCollectNum >= 1000) String.format("%.1fk", mCollectNum / 1000f) else mCollectNum.toString()
                        val like =
                            if (mLikeNum >= 1000) String.format("%.1fk", mLikeNum / 1000f) else mLikeNum.toString()
                        baseBind.collectNum.text = collect
                        baseBind.likeNum.text = like

                        // Only the filled icon is set here; when the flag is false the layout's
                        // own drawable is kept.
                        if (isLike) {
                            baseBind.likeNum.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.drawable.icon_like_detail,
                                0,
                                0
                            )
                        }
                        if (isCollect) {
                            baseBind.collectNum.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.drawable.icon_collect_detail,
                                0,
                                0
                            )
                        }
                    }
                })
        }
    }

    //type 0喜欢   1收藏  collect 1 收藏 0 取消收藏
    private fun toCollect(type: Int, collect: Int) {
        // The server is asked to set the new state; nothing local changes unless toNext runs.
        HttpMain.do_collect(thisId, type, collect, mType)
            .compose(RxScheduler.Obs_io_main())
            .life(this)
            .subscribe(object : BaseObserver<BaseBean>(this) {
                override fun toNext(bean: BaseBean) {
                    HnToastUtils.showToastShort(bean.msg)

                    // Runs only after a successful response, so the shown count and icon follow
                    // the server's accepted state.
                    updateCollect(type, collect)

                    // Set after every successful toggle, whether it was a like or a collect.
                    CollectYuluActivity.hasChange = true
                }
            })
    }

    /**
     * type 0 means like and anything else means collect; collect 1 adds one and 0 subtracts one.
     * For example, a like count of 999 with collect 1 becomes 1000 and is shown as "1.0k". The
     * icon is swapped between the filled and outline drawables to match.
     */
    fun updateCollect(type: Int, collect: Int) {
        if (type == 0) {
            isLike = collect == 1
            mLikeNum = if (collect == 1) mLikeNum + 1 else mLikeNum - 1
            baseBind.likeNum.text =
                if (mLikeNum >= 1000) String.format("%.1fk", mLikeNum / 1000f) else mLikeNum.toString()

            if (collect == 1) {
                baseBind.likeNum.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.icon_like_detail,
                    0,
                    0
                )
            } else {
                baseBind.likeNum.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.icon_yulu_detail3,
                    0,
                    0
                )
            }
            // Only like changes are broadcast, carrying this id and the new count; collect changes
            // post no event.
            EventBus.getDefault().post(LikeMsg(thisId, mLikeNum))
        } else {
            isCollect = collect == 1
            mCollectNum = if (collect == 1) mCollectNum + 1 else mCollectNum - 1
            baseBind.collectNum.text =
                if (mCollectNum >= 1000) String.format("%.1fk", mCollectNum / 1000f) else mCollectNum.toString()

            if (collect == 1) {
                baseBind.collectNum.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.icon_collect_detail,
                    0,
                    0
                )
            } else {
                baseBind.collectNum.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.icon_yulu_detail4,
                    0,
                    0
                )
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == baseBind.copy) {
            // Copies whatever text baseBind.content currently holds and then shows a success
            // toast.
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText(null, baseBind.content.text.toString()))
            HnToastUtils.showToastShort("复制成功")
        } else if (v == baseBind.share) {
            // Hands the loaded record to NavigationHelper; while signInfoBean is null the tap is
            // ignored.
            signInfoBean?.let {
                NavigationHelper.toShare(context, it)
            }
        }
    }

    companion object {
        /**
         * The id and type go into the arguments Bundle that initView reads; pass "-1" as the id
         * for the random-quote mode.
         */
        fun getInstance(id: String, type: Int): YuluDetailFragment {
            val instance = YuluDetailFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putInt("type", type)
            instance.arguments = bundle
            return instance
        }
    }
}
