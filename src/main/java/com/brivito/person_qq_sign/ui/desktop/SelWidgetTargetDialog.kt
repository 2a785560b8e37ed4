/*
 * Bottom-sheet dialog that lets the user pick items from a list fetched from the server and
 * returns the picks through listener when committed. The adapter's selList is the one selection
 * state: the item click handler edits it, the commit button passes it on, and both convert
 * overloads read it to mark rows. initView only wires the views; data arrives in onResume through
 * initData, so the list is fetched again each time the dialog resumes. On the first successful
 * load, entries whose id matches an idList item are preselected. Commit is enabled only when
 * exactly max items are picked.
 */
package com.brivito.person_qq_sign.ui.desktop

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseBottomDialogFragment
import com.brivito.person_qq_sign.common.bean.TargetProgressBean
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.SpannableStringUtils
import com.brivito.person_qq_sign.databinding.DialogSelWidgetTargetBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.activity.AddTarget1Activity

import me.jessyan.autosize.internal.CancelAdapt

class SelWidgetTargetDialog : BaseBottomDialogFragment<DialogSelWidgetTargetBinding>, CancelAdapt {
    /**
     * Default cap, kept when the no-argument constructor is used.
     */
    var max = 3

    /**
     * Matched by id against the fetched list once, to preselect rows.
     */
    private var idList: MutableList<WidgetEditActivity.WidgetTarget> = ArrayList()

    private val selTargetAdapter: SelTargetAdapter by lazy { SelTargetAdapter() }

    private var listener: ((MutableList<TargetProgressBean.DataBean.ListBean>) -> Unit)? = null

    /**
     * Preselection runs only while this is true, so a resume after adding a target does not add
     * the same items to selList a second time.
     */
    var isFirst = true

    /**
     * With this constructor listener stays null, so commit only dismisses.
     */
    constructor() : super()

    constructor(max: Int, idList: MutableList<WidgetEditActivity.WidgetTarget>, listener: ((MutableList<TargetProgressBean.DataBean.ListBean>) -> Unit)?) {
        this.max = max
        this.idList = idList
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_sel_widget_target

    override fun initView(view: View) {
        baseBind.close.setOnClickListener {
            dismiss()
        }

        // Stays disabled until the selection count equals max.
        baseBind.commit.isEnabled = false

        baseBind.recView.layoutManager = LinearLayoutManager(context)
        baseBind.recView.adapter = selTargetAdapter
        selTargetAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = selTargetAdapter.getItem(position)
            val isContain = selTargetAdapter.selList.contains(bean)
            if (isContain) {
                selTargetAdapter.selList.remove(bean)
            } else {
                // Single-choice mode replaces the selection, and a full refresh is needed so the
                // row that was selected before loses its highlight.
                if (max == 1) {
                    selTargetAdapter.selList.clear()
                    selTargetAdapter.selList.add(bean)
                    selTargetAdapter.notifyDataSetChanged()
                } else {
                    // At the cap the tap only shows a toast; for example with max 3 and three
                    // picked, a fourth tap leaves selList unchanged.
                    if (selTargetAdapter.selList.size >= max) {
                        HnToastUtils.showToastShort("超过选择上限！")
                    } else {
                        selTargetAdapter.selList.add(bean)
                    }
                }
            }
            // A non-empty payload sends the row to the payload convert overload, which only
            // updates the selected state and skips reloading the icon and text.
            selTargetAdapter.notifyItemChanged(position, "0")

            // Exact match, not a minimum: with max 3 and two picked, commit stays disabled.
            baseBind.commit.isEnabled = selTargetAdapter.selList.size == max
            baseBind.title.text = "选择习惯打卡(${selTargetAdapter.selList.size}/$max)"
        }
        baseBind.commit.setOnClickListener {
            // The listener receives the adapter's own selList object, so later changes to it are
            // visible to the caller.
            dismiss()
            listener?.invoke(selTargetAdapter.selList)
        }

        baseBind.add1.setOnClickListener {
            startActivity(Intent(context,AddTarget1Activity::class.java))
        }
        baseBind.add2.setOnClickListener {
            startActivity(Intent(context,AddTarget1Activity::class.java))
        }
    }

    private fun initData() {
        HttpMain.get_process(0)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(object : BaseObserver<TargetProgressBean>(this) {
                    override fun toNext(bean: TargetProgressBean) {
                        // A null or empty list shows the empty layout and hides the list and the
                        // commit button.
                        if (bean.data.list.isNullOrEmpty()) {
                            baseBind.layRec.visibility = View.INVISIBLE
                            baseBind.commit.visibility = View.INVISIBLE
                            baseBind.layEmpty.visibility = View.VISIBLE
                            baseBind.title.text = "选择习惯打卡"
                        } else {
                            baseBind.layRec.visibility = View.VISIBLE
                            baseBind.commit.visibility = View.VISIBLE
                            baseBind.layEmpty.visibility = View.INVISIBLE
                            if (isFirst) {
                                isFirst = false
                                idList.forEach { widgetTarget ->
                                    val paramsBean = bean.data.list.firstOrNull { listBean ->
                                        listBean.id == widgetTarget.id
                                    }
                                    // Ids not found in the fetched list are dropped, so selList
                                    // can end up smaller than idList and leave commit disabled.
                                    paramsBean?.let {
                                        selTargetAdapter.selList.add(it)
                                    }
                                }
                                baseBind.commit.isEnabled = selTargetAdapter.selList.size == max
                                baseBind.title.text = "选择习惯打卡(${selTargetAdapter.selList.size}/$max)"
                            }
                            // Called after selList is filled, so the rows are bound with the
                            // preselection already in place.
                            selTargetAdapter.setList(bean.data.list)
                        }
                    }
                })
    }

    /**
     * Fetching here instead of in initView means targets created in AddTarget1Activity show up
     * when the dialog is back in front.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    class SelTargetAdapter : BaseQuickAdapter<TargetProgressBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_sel_target) {
        /**
         * Rows are marked selected through contains, so after a reload the new bean objects only
         * stay marked if they compare equal to those already held here.
         */
        var selList = mutableListOf<TargetProgressBean.DataBean.ListBean>()

        override fun convert(holder: BaseViewHolder, bean: TargetProgressBean.DataBean.ListBean) {
            // getIdentifier returns 0 when no drawable has the name in bean.icon; that load then
            // fails and Glide shows icon_classify_default.
            val identifier = context.resources.getIdentifier(bean.icon, "drawable", context.packageName)
            Glide.with(context)
                    .load(identifier)
                    .error(R.drawable.icon_classify_default)
                    .into(holder.getView<ImageView>(R.id.img))

            holder.setText(R.id.name, bean.name)

            // Only the day count is coloured with colorPrimary; the text around it keeps the
            // default colour.
            holder.setText(
                    R.id.num,
                    SpannableStringUtils.getBuilder("已坚持 ")
                            .append(bean.clockdays.toString())
                            .setForegroundColor(ContextCompat.getColor(context,R.color.colorPrimary))
                            .append(" 天")
                            .create()
            )
            holder.getView<View>(R.id.layItem).isSelected = selList.contains(bean)
        }

        /**
         * This overload ignores what the payloads hold, so any partial refresh of a row only
         * updates its selected state.
         */
        override fun convert(holder: BaseViewHolder, bean: TargetProgressBean.DataBean.ListBean, payloads: List<Any>) {
            holder.getView<View>(R.id.layItem).isSelected = selList.contains(bean)
        }
    }
}
