/*
 * Shows habit targets in two tabs, in progress (type 0) and ended (type 2), in one RecyclerView
 * whose adapter is swapped when a tab button is tapped. Choosing a tab stores its type in nowType
 * and calls lazyData, which fetches that type's list and passes it to setType. setType fills the
 * matching adapter and wires its item buttons. The delete and stop buttons go through a confirm
 * dialog and a server call. On success they post TargetMsg, which this fragment receives in
 * updateTarget to reload the current tab, since it is registered with EventBus from initView until
 * onDestroy.
 */
package com.brivito.person_qq_sign.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseLazyFragment
import com.brivito.person_qq_sign.common.base.BaseListActivity.Companion.getEmptyView
import com.brivito.person_qq_sign.common.bean.TargetMsg
import com.brivito.person_qq_sign.common.bean.TargetProgressBean
import com.brivito.person_qq_sign.common.bean.TargetProgressBean.DataBean.ListBean
import com.brivito.person_qq_sign.common.bean.TargetResultBean
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.databinding.LayoutSecondfragmentBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.activity.AddTargetActivity
import com.brivito.person_qq_sign.ui.desktop.WidgetUtil
import com.brivito.person_qq_sign.ui.dialog.ConfirmDialog
import com.rxjava.rxlife.life

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 进度统计
 */
class Secondfragment : BaseLazyFragment<LayoutSecondfragmentBinding>() {
    /**
     * The type sent to get_process and used by setType to pick an adapter; selType only ever sets
     * 0 or 2, though setType also has a branch for 1.
     */
    private var nowType = 0
    /**
     * Stays true until the first successful reply; while it is true, a failed load also clears
     * isLoaded.
     */
    internal var isFirst = true
    /**
     * Inflated without a parent view; the base class keeps the result as baseBind.
     */
    override fun getViewBinding(): LayoutSecondfragmentBinding {
        return LayoutSecondfragmentBinding.inflate(
            LayoutInflater.from(context)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy, so updateTarget receives TargetMsg posts until the
        // fragment is destroyed.
        EventBus.getDefault().register(this)
        // Each tab's adapter holds its own empty view, so swapping adapters also swaps the
        // empty-list message.
        type1Adapter.setEmptyView(
            getEmptyView(
                context,
                R.drawable.img_process_empty,
                "暂无进行中的习惯打卡"
            )
        )
        type3Adapter.setEmptyView(
            getEmptyView(
                context,
                R.drawable.img_process_empty,
                "暂无已结束的习惯打卡"
            )
        )
        // Starts on the in-progress tab, matching nowType's initial value of 0.
        baseBind.btn1.isSelected = true
        baseBind.recView.layoutManager = LinearLayoutManager(context)
        baseBind.recView.adapter = type1Adapter
        baseBind.btn1.setOnClickListener { v: View? -> selType(0) }
        baseBind.btn3.setOnClickListener { v: View? -> selType(2) }
    }

    /**
     * Example: tapping btn3 sets nowType to 2, selects btn3, unselects btn1, shows type3Adapter
     * with whatever list it last held, then requests type 2 from the server.
     */
    private fun selType(type: Int) {
        nowType = type
        baseBind.btn1.isSelected = type == 0
        baseBind.btn3.isSelected = type == 2
        when (nowType) {
            0 -> baseBind.recView.adapter = type1Adapter
            2 -> baseBind.recView.adapter = type3Adapter
        }
        lazyData()
    }

    override fun lazyData() {
        // Copied so the reply can be compared with nowType, which may change if the user switches
        // tabs before the reply arrives.
        val type = nowType
        HttpMain.get_process(type)
            .compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<TargetProgressBean>(this) {
                override fun toNext(bean: TargetProgressBean) {
                    isFirst = false
                    // A reply for a tab that is no longer shown is dropped; that tab asks again
                    // when it is chosen.
                    if (type == nowType) setType(bean)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // isLoaded belongs to the base class; because it is cleared only while isFirst
                    // holds, failures after a successful load leave it set.
                    if (isFirst) isLoaded = false
                }
            })
    }

    /**
     * Lazy, so one instance per tab lives as long as the fragment; its list stays across tab
     * switches until a newer reply replaces it.
     */
    private val type1Adapter: Type1Adapter by lazy {
        Type1Adapter()
    }
    private val type3Adapter: Type3Adapter by lazy {
        Type3Adapter()
    }

    internal fun setType(bean: TargetProgressBean?) {
        // The branch follows nowType, the tab whose reply this is.
        when (nowType) {
            0 -> {
                // bean!! throws if the reply is null. The click listener is set again on every
                // reply, and it reads the item by position at click time, so it always matches the
                // current list.
                type1Adapter.setList(bean!!.data.list)

                type1Adapter.addChildClickViewIds(R.id.lay_main, R.id.edit, R.id.del)
                type1Adapter.setOnItemChildClickListener { adapter, view, position ->
                    val item: TargetProgressBean.DataBean.ListBean =
                        type1Adapter.getItem(position)
                    when (view.id) {
                        R.id.del -> {
                            // On the in-progress tab, the delete button stops the target rather
                            // than deleting it.
                            suspendTarget(item.id)
                        }

                        R.id.edit -> {
                            NavigationHelper.toAddTarget(context, item.icon, item.name, item.id)
                        }

                        R.id.lay_main -> {
                            NavigationHelper.toTargetDetail(context, item.icon, item.name, item.id)
                        }
                    }
                }
            }

            1 -> {
                // Unlike the other two branches, this one creates a fresh adapter with its own
                // empty view on every reply and installs it on the list itself.
                val type2Adapter = Type2Adapter()

                type2Adapter.setEmptyView(
                    getEmptyView(
                        context,
                        R.drawable.img_home_empty,
                        "当前无目标习惯"
                    )
                )
                baseBind.recView.adapter = type2Adapter

                type2Adapter.setList(bean!!.data.list)

                type2Adapter.addChildClickViewIds(R.id.lay_main, R.id.edit, R.id.del)
                type2Adapter.setOnItemChildClickListener { adapter, view, position ->
                    val item: TargetProgressBean.DataBean.ListBean =
                        type2Adapter.getItem(position)
                    when (view.id) {
                        R.id.del -> {
                            delTarget(item.id)
                        }

                        R.id.edit -> {
                            NavigationHelper.toAddTarget(context, item.icon, item.name, item.id)
                        }

                        R.id.lay_main -> {
                            NavigationHelper.toTargetDetail(context, item.icon, item.name, item.id)
                        }
                    }
                }
            }

            2 -> {
                type3Adapter.setList(bean!!.data.list)

                // Ended targets have no edit button, so only the row and delete are wired.
                type3Adapter.addChildClickViewIds(R.id.lay_main, R.id.del)
                type3Adapter.setOnItemChildClickListener { adapter, view, position ->
                    val item: TargetProgressBean.DataBean.ListBean =
                        type3Adapter.getItem(position)
                    when (view.id) {
                        R.id.del -> {
                            delTarget(item.id)
                        }

                        R.id.lay_main -> {
                            NavigationHelper.toTargetDetail(context, item.icon, item.name, item.id)
                        }
                    }
                }
            }
        }
    }

    private fun delTarget(targetId: String) {
        // Nothing is sent to the server until the dialog's confirm button is pressed.
        ConfirmDialog(
            "删除目标习惯",
            "删除后将不可恢复，请确认是否删除？",
            "确定", {
                // life(this) ties the request to this fragment's lifecycle, so the subscription is
                // disposed when the fragment is destroyed.
                HttpMain.del_targetHabit(targetId)
                    .compose(RxScheduler.Obs_io_main())
                    .life(this)
                    .subscribe(object : BaseObserver<TargetResultBean>(this) {
                        override fun toNext(bean: TargetResultBean) {
                            HnToastUtils.showToastShort(bean.msg)
                            // This post reaches updateTarget in this fragment, which reloads the
                            // current list. requireActivity in the next call throws if the
                            // fragment is no longer attached when the reply arrives.
                            EventBus.getDefault().post(TargetMsg(1))

                            // 删除日历中的
                            AddTargetActivity.delCalendarEvent(
                                requireActivity() as AppCompatActivity,
                                bean
                            )
                            // Flags the home fragment to refresh and asks WidgetUtil to update the
                            // home-screen widget, so both reflect the removed target.
                            NewHomeFragment.needUpdate = true
                            WidgetUtil.updateWidget()
                        }
                    })
            }
        )
            .show(childFragmentManager)
    }

    private fun suspendTarget(targetId: String) {
        ConfirmDialog(
            "中止目标习惯",
            "中止后将不可恢复，请确认是否中止？",
            "确定", {
                // Same success path as delTarget, but calls suspend_target, so the target is
                // stopped instead of deleted.
                HttpMain.suspend_target(targetId)
                    .compose(RxScheduler.Obs_io_main())
                    .life(this)
                    .subscribe(object : BaseObserver<TargetResultBean>(this) {
                        override fun toNext(bean: TargetResultBean) {
                            HnToastUtils.showToastShort(bean.msg)
                            EventBus.getDefault().post(TargetMsg(1))
                            // 删除日历中的
                            AddTargetActivity.delCalendarEvent(
                                requireActivity() as AppCompatActivity,
                                bean
                            )
                            NewHomeFragment.needUpdate = true
                            WidgetUtil.updateWidget()
                        }
                    })
            }
        )
            .show(childFragmentManager)
    }

    //    目标变动后重新查询列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTarget(msg: TargetMsg) {
        // Reloads whichever tab nowType names, which is not necessarily the tab the change came
        // from.
        lazyData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here means the EventBus no longer delivers TargetMsg to this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    //    陪伴中
    internal class Type1Adapter :
        BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_target_type1) {
        protected override fun convert(
            holder: BaseViewHolder,
            item: ListBean
        ) {
            // getIdentifier looks up a drawable named by item.icon and returns 0 when none exists;
            // Glide then shows icon_classify_default for the failed load.
            val res = context.resources.getIdentifier(item.icon, "drawable", context.packageName)
            Glide.with(context).load(res).error(R.drawable.icon_classify_default)
                .into(holder.getView<ImageView>(R.id.img))
            holder.setText(R.id.name, item.name)
            // days and clockdays are shown with a 天 suffix, so for example 12 becomes 12天.
            holder.setText(R.id.num1, item.days.toString() + "天")
            holder.setText(R.id.num2, item.clockdays.toString() + "天")
        }
    }

    //接下来
    private class Type2Adapter :
        BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_target_type2) {
        protected override fun convert(
            holder: BaseViewHolder,
            item: ListBean
        ) {
            // There is no fallback here: an unknown icon name yields id 0, and setImageResource(0)
            // leaves the image empty.
            holder.setImageResource(
                R.id.img,
                context.resources
                    .getIdentifier(item.icon, "drawable", context.packageName)
            )
            holder.setText(R.id.name, item.name)
            holder.setText(R.id.info, "目标将于" + item.begindate + "开始")
            // diffday is shown without its sign, so -3 and 3 both read 3天.
            holder.setText(
                R.id.day,
                Math.abs(item.diffday.toInt()).toString() + "天"
            )
        }
    }

    //已完成
    internal class Type3Adapter :
        BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_target_type3) {
        protected override fun convert(
            holder: BaseViewHolder,
            item: ListBean
        ) {
            // Ended targets use the grey variant of the icon, so for example icon run looks up
            // run_hui, with icon_classify_default_hui shown if the load fails.
            val res =
                context.resources.getIdentifier(
                    item.icon + "_hui",
                    "drawable",
                    context.packageName
                )
            Glide.with(context).load(res).error(R.drawable.icon_classify_default_hui)
                .into(holder.getView<ImageView>(R.id.img))
            holder.setText(R.id.name, item.name)
            holder.setText(R.id.num1, item.days.toString() + "天")
            holder.setText(R.id.num2, item.clockdays.toString() + "天")
            // A status of "1" picks img_finish1; any other value, including null, picks
            // img_finish2.
            holder
                .setImageResource(
                    R.id.img_finish,
                    if (item.status == "1") R.drawable.img_finish1 else R.drawable.img_finish2
                )
        }
    }
}
