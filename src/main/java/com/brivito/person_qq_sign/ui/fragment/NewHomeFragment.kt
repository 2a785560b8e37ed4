/*
 * Home screen fragment that shows one list of entries, either daily quotes or popular phrases
 * depending on the checked radio button, plus a morning check-in button and a star rating.
 * initView wires the listeners and registers with UserSubject and EventBus. Both tabs fill the
 * single homeSignAdapter, through lazyData or getHuashuData, and updateData picks between them by
 * the checked button. onResume reloads once when the day changes or when the shared needUpdate
 * flag is set, and it also opens the add screen after a login started from here. onDestroy undoes
 * both registrations.
 */
package com.brivito.person_qq_sign.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseLazyFragment
import com.brivito.person_qq_sign.common.base.BaseBean
import com.brivito.person_qq_sign.common.bean.HomeHuashuBean
import com.brivito.person_qq_sign.common.bean.HomeInitBean
import com.brivito.person_qq_sign.common.bean.LikeMsg
import com.brivito.person_qq_sign.common.bean.SignDataBean
import com.brivito.person_qq_sign.common.bean.TargetHomeBean
import com.brivito.person_qq_sign.common.bean.UserBean
import com.brivito.person_qq_sign.common.observer.MyObserver
import com.brivito.person_qq_sign.common.observer.UserSubject
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.databinding.FragmentNewHomeBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.activity.yulu.AddYuluActivity
import com.brivito.person_qq_sign.ui.activity.yulu.HuashuClassifyActivity
import com.brivito.person_qq_sign.ui.activity.yulu.YuluClassifyActivity
import com.brivito.person_qq_sign.ui.activity.yulu.YuluDetailActivity
import com.brivito.person_qq_sign.ui.dialog.HomeSign1Dialog
import com.brivito.person_qq_sign.ui.dialog.HomeSignDialog
import com.brivito.person_qq_sign.ui.dialog.LoginAddDialog
import com.brivito.person_qq_sign.widget.PieProgressBar
import com.rxjava.rxlife.life

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class NewHomeFragment : BaseLazyFragment<FragmentNewHomeBinding>(), View.OnClickListener {

    companion object {
        /**
         * Shared by every instance of the fragment, so another screen can set it; the next
         * onResume resets it to false and reloads the current tab once.
         */
        var needUpdate = false
    }
    /**
     * 登以后返回数据刷新界面的监听器
     */
    private val observer by lazy {
        // Each notification from UserSubject reloads whichever tab is checked; the observer is
        // added in initView and removed in onDestroy.
        MyObserver<UserBean.DataBean> {
            updateData()
        }
    }
    /**
     * Date of the last load; onResume compares its string form with today's so the list reloads
     * once after midnight.
     */
    private var day = LocalDate()

    override fun getViewBinding(): FragmentNewHomeBinding {
        return FragmentNewHomeBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These registrations are undone only in onDestroy, so they last for the fragment instance
        // rather than for its view.
        UserSubject.getInstance().addObserver(observer)
        EventBus.getDefault().register(this)

        baseBind.stateBar.layoutParams.height = ScreenUtils.getStatusBarHeight(requireActivity())


        baseBind.toSign.setOnClickListener(this)
        baseBind.more.setOnClickListener(this)
        baseBind.more1.setOnClickListener(this)
        baseBind.homeAdd.setOnClickListener(this)
        baseBind.recView1.layoutManager = LinearLayoutManager(context)
        baseBind.recView1.adapter = homeSignAdapter
        // The detail screen gets the ids of all loaded entries and the tapped position so it can
        // page through them; the type comes from the first entry, and the list is non-empty
        // whenever a row can be tapped.
        homeSignAdapter.setOnItemClickListener { adapter, view, pos ->
            val idList = arrayListOf<String>()
            homeSignAdapter.data.forEach {
                idList.add(it.id)
            }
            val intent = Intent(context, YuluDetailActivity::class.java)

            intent.putStringArrayListExtra("idList", idList)
            intent.putExtra("position", pos)
            intent.putExtra("type", homeSignAdapter.data[0].type)
            startActivity(intent)
        }
        // A rating locks the stars and records hasEvaluate. A rating of 2 shows showEvaluate1, and
        // 3 or more shows showEvaluate2. The request that follows carries no arguments and ignores
        // its result.
        baseBind.star.setOnStarChangeListener { score, rating ->
            baseBind.star.isSelectable = false
            HnPrefUtils.setBoolean("hasEvaluate", true)
            if (rating < 3) {
                HnToastUtils.showEvaluate1()
            } else {
                HnToastUtils.showEvaluate2(context, baseBind.main)
            }
            HttpMain.do_rating().compose(RxScheduler.Obs_io_main()).life(this)
                .subscribe(object : BaseObserver<BaseBean>(context) {
                    override fun toNext(bean: BaseBean) {
                    }
                })
        }
        // Switching tabs changes the header labels and refills the same adapter from the matching
        // request.
        baseBind.group.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.home_btn1 -> {
                    baseBind.typeText1.text = "今日语录"
                    baseBind.more.text = "语录广场"
                    lazyData()
                }

                R.id.home_btn2 -> {
                    baseBind.typeText1.text = "热门话术"
                    baseBind.more.text = "话术分类"
                    getHuashuData()
                }

            }
        }
    }

    override fun lazyData() {
        // The subscription is bound to this fragment through life(this), so its callbacks follow
        // the fragment's lifecycle.
        HttpMain.init().compose(RxScheduler.Obs_io_main()).life(this).subscribe(object :
            BaseObserver<HomeInitBean>(this) {
            override fun toNext(bean: HomeInitBean) {
                try {
                    HnPrefUtils.setBoolean(
                        "USER_IS_LOGIN",
                        true
                    )
                    // Caches the returned user, whose issign field decides the check-in button in
                    // updateShowSign.
                    NetConstant.setUserinfoBean(bean.data.user, false)

                    homeSignAdapter.setList(bean.data.signData)
                    // Nothing in this class hides more1 again, so once any tab returns data it
                    // stays visible.
                    if (!bean.data.signData.isNullOrEmpty()) {
                        baseBind.more1.visibility = View.VISIBLE
                    }
                    // The empty state follows the adapter after setList, so an empty or null list
                    // shows it.
                    if (homeSignAdapter.data.isNullOrEmpty()) {
                        baseBind.layEmpty.layEmpty.visibility = View.VISIBLE
                    } else {
                        baseBind.layEmpty.layEmpty.visibility = View.GONE
                    }
                    // Runs after the user is cached so the button reflects the fresh issign value.
                    updateShowSign()
                    scrollToTop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            override fun onError(e: Throwable) {
                super.onError(e)
                // isLoaded is cleared only when nothing is on screen, so the lazy load counts as
                // not done; existing data keeps it set.
                if (homeSignAdapter.data.isNullOrEmpty()) {
                    isLoaded = false
                }
            }
        })
    }

    private fun scrollToTop() {
        baseBind.scrollView.scrollTo(0, 0)
    }

    private fun getHuashuData() {
        // Unlike lazyData, this response updates neither the cached user nor the check-in button.
        HttpMain.get_marketlist().compose(RxScheduler.Obs_io_main()).life(this)
            .subscribe(object : BaseObserver<HomeHuashuBean>(this) {
                override fun toNext(bean: HomeHuashuBean) {
                    try {
                        homeSignAdapter.setList(bean.data)
                        if (!bean.data.isNullOrEmpty()) {
                            baseBind.more1.visibility = View.VISIBLE
                        }
                        baseBind.layEmpty.layEmpty.visibility =
                            if (homeSignAdapter.data.isNullOrEmpty()) View.VISIBLE else View.GONE
                        scrollToTop()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (homeSignAdapter.data.isNullOrEmpty()) {
                        isLoaded = false
                    }
                }
            })
    }

    /**
     * Set by the login dialog's callback; onResume reads and clears it after the user comes back.
     */
    private var isToLogin = false
    override fun onClick(v: View) {
        if (v == baseBind.toSign) {
            // The dialog hands back the text the user entered, which becomes the check-in content.
            HomeSignDialog {
                toMorningSign(it)
            }.show(childFragmentManager)
        } else if (v == baseBind.more || v == baseBind.more1) {
            if (baseBind.group.checkedRadioButtonId == R.id.home_btn1) openActivity(
                YuluClassifyActivity::class.java
            )
            else openActivity(HuashuClassifyActivity::class.java)
        } else if (v == baseBind.homeAdd) {
            // If no user is cached, null != "1" is true, so only isLogin() decides; a tourist
            // ("1") always gets the login dialog.
            if (isLogin() && NetConstant.getUserinfoBean()?.istourist != "1") {
                openActivity(AddYuluActivity::class.java)
            } else {
                LoginAddDialog {
                    isToLogin = true
                }.show(childFragmentManager)
            }
        }
    }

    private fun toMorningSign(content: String) {
        // On success the cached user is marked issign "1", so later updateShowSign calls keep the
        // button hidden, and the button is hidden at once as well.
        HttpMain.do_morningSign(content).compose(RxScheduler.Obs_io_main()).life(this)
            .subscribe(object : BaseObserver<BaseBean>(this) {
                override fun toNext(bean: BaseBean) {
                    HomeSign1Dialog(content).show(childFragmentManager)
                    NetConstant.getUserinfoBean()?.let {
                        it.issign = "1"
                        NetConstant.setUserinfoBean(it, false)
                    }
                    baseBind.toSign.visibility = View.GONE
                }

            })

    }

    /**
     * Delivered on the main thread. Only the first entry with a matching id gets the new count and
     * a redraw of its row; with no match nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateLikeNum(msg: LikeMsg) {
        homeSignAdapter.data.firstOrNull { it.id == msg.id }?.let {
            it.like_num = msg.num.toString()
            homeSignAdapter.notifyItemChanged(homeSignAdapter.getItemPosition(it))
        }

    }

    /**
     * 首页成功打卡返回首页以后刷新界面显示
     */
    override fun onResume() {
        super.onResume()
        // Clearing needUpdate here keeps the next block from reloading a second time in the same
        // resume.
        if (LocalDate().toString() != day.toString()) {
            day = LocalDate()
            needUpdate = false
            updateData()
        }
        if (needUpdate) {
            needUpdate = false
            updateData()
        }
        updateShowSign()
        if (isToLogin) {
            isToLogin = false
            // Stricter than onClick: the add screen opens only when the cached user is explicitly
            // "0", not merely not "1".
            if (NetConstant.getUserinfoBean()?.istourist == "0") {
                openActivity(AddYuluActivity::class.java)
            }
        }
    }

    /**
     * Public so the UserSubject observer can trigger a reload of the current tab.
     */
    fun updateData() {
        if (baseBind.group.checkedRadioButtonId == R.id.home_btn1) lazyData()
        else {
            getHuashuData()
        }
    }

    /**
     * 自检是否完成早晨自测
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment again rechecks the time window, since the hour may have crossed a
        // boundary while it was hidden.
        if (!hidden) {
            updateShowSign()
        }
    }

    private fun updateShowSign() {
        // Uses the device's local time. At 9:59 the hour is 9 and the button can show; at 10:00 it
        // hides. Inside the window with no cached user, the visibility is left unchanged.
        val c = Calendar.getInstance()
        val hour = c[Calendar.HOUR_OF_DAY]
        // 只在早上5点到10点之间显示打卡入口
        if (hour in 5..9) {
            NetConstant.getUserinfoBean()?.let {
                if (it.issign == "0") {

                    baseBind.toSign.visibility = View.VISIBLE

                } else {
                    baseBind.toSign.visibility = View.GONE
                }
            }
        } else {
            baseBind.toSign.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        UserSubject.getInstance().deleteObserver(observer)
        EventBus.getDefault().unregister(this)
    }


    /**
     * Adapter for a row of targets with an icon, a streak and a pie chart of today's progress.
     */
    private class TopAdapter :
        BaseQuickAdapter<TargetHomeBean.DataBean, BaseViewHolder>(R.layout.item_home_top) {


        override fun convert(holder: BaseViewHolder, item: TargetHomeBean.DataBean) {
            // The drawable is looked up by the name in icon; if no image loads, the default
            // classify icon is shown.
            val id =
                context.resources.getIdentifier(item.icon, "drawable", context.packageName)
            Glide.with(context).load(id)
                .error(R.drawable.icon_classify_default)
                .into(holder.getView<ImageView>(R.id.img))
            holder.setText(R.id.name, item.name)
            // With clockdays 0 the label is hidden; with 12 it reads 已坚持12天.
            holder.setGone(R.id.num, item.clockdays == 0)
            if (item.clockdays > 0) holder.setText(R.id.num, "已坚持${item.clockdays}天")
            // Marked finished once lcount reaches daynum, for example 3 of 3.
            holder.setVisible(
                R.id.signFinish,
                item.lcount >= item.daynum
            )
            val progressBar = holder.getView<PieProgressBar>(R.id.signPro)
            // The pie shows only partial progress: lcount 2 with daynum 5 gives max 5 and progress
            // 2, while 0 or 5 hides it.
            if (item.lcount > 0 && item.lcount < item.daynum) {
                progressBar.visibility = View.VISIBLE
                progressBar.maxProgress = item.daynum.toInt()
                progressBar.progress = item.lcount.toInt()
            } else {
                progressBar.visibility = View.GONE
            }
        }

        /**
         * Partial rebind that leaves the icon and name alone. Here the pie shows when daynum > 1
         * and lcount < daynum, so lcount 0 with daynum 5 shows an empty pie, unlike the full bind.
         */
        override fun convert(
            holder: BaseViewHolder, item: TargetHomeBean.DataBean,
            payloads: List<Any>
        ) {
            holder.setGone(R.id.num, item.clockdays == 0)
            if (item.clockdays > 0) holder.setText(R.id.num, "已坚持${item.clockdays}天")
            holder.setVisible(
                R.id.signFinish,
                item.lcount >= item.daynum
            )
            val progressBar = holder.getView<PieProgressBar>(R.id.signPro)
            if (item.daynum > 1 && item.lcount < item.daynum) {
                progressBar.visibility = View.VISIBLE
                progressBar.maxProgress = item.daynum.toInt()
                progressBar.progress = item.lcount.toInt()
            } else {
                progressBar.visibility = View.GONE
            }
        }
    }
    /**
     * A single lazily created instance, shared by the RecyclerView, both loaders and the
     * like-count updates.
     */
    val homeSignAdapter: HomeSignAdapter by lazy {
        HomeSignAdapter()
    }

    class HomeSignAdapter :
        BaseQuickAdapter<SignDataBean, BaseViewHolder>(R.layout.item_home_sign) {
        override fun convert(holder: BaseViewHolder, item: SignDataBean) {
            holder.setText(R.id.content, item.content)
            // like_num is a numeric string. For example, "1530" becomes "1.5k" and "999" stays as
            // it is; a non-numeric value makes toInt throw.
            holder.setText(
                R.id.zan,
                if (item.like_num.toInt() >= 1000) String.format("%.1fk", item.like_num.toFloat() / 1000)
                else item.like_num
            )
            holder.setText(R.id.name, item.nickname)
            val view = holder.getView<ShapeableImageView>(R.id.icon)
            // Glide is tied to the view, and a failed avatar load falls back to the default head
            // image.
            Glide.with(view).load(item.headimgurl)
                .error(R.drawable.icon_head_default).into(view)
        }

    }
}
