/*
 * Lets the user preview and edit one home-screen widget, described by an AppWidgetBean passed in
 * the intent under "bean", and then either pins it as a new widget or saves changes to an existing
 * one. initView reads the bean, wires three lists (background choices, text colours and chosen
 * targets) and inflates a preview layout picked by bean.type. Every edit writes into appWidgetBean
 * and is redrawn through updateView, which calls updateWidget to fill in type-specific data that
 * arrives in WidgetUtil callbacks. A bean with appWidgetId 0 goes through the pin request in
 * autoCreateView, whose completion comes back as an AddWidgetMsg on EventBus; a non-zero id is
 * saved in place. Cropped images from the album flow return through onActivityResult and are
 * tracked in temPath, so an uncommitted one is deleted in onDestroy.
 */
package com.brivito.person_qq_sign.ui.desktop

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixronia.jzb.ui.desktop.AddWidgetMsg
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.app.AppManager
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.base.BaseApplication
import com.brivito.person_qq_sign.common.util.AssentDateReadUtil
import com.brivito.person_qq_sign.common.util.FileUtils
import com.brivito.person_qq_sign.common.util.GsonUtil
import com.brivito.person_qq_sign.common.util.HnLogUtils
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.common.util.Utils
import com.brivito.person_qq_sign.databinding.ActivityWidgetEditBinding
import com.brivito.person_qq_sign.ui.activity.SplashActivity
import com.brivito.person_qq_sign.ui.activity.yulu.CropActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WidgetEditActivity : BaseActivity<ActivityWidgetEditBinding>() {

    /**
     * The bean being edited, taken only from the intent extra and mutated in place by every
     * listener, so its final state is what addAppWidget saves or pins. When the extra is missing
     * it stays null and most listeners are never attached.
     */
    private var appWidgetBean: AppWidgetBean? = null
    /**
     * The inflated preview layout inside cardView. Every findViewById in updateView, updateWidget
     * and the async callbacks goes through it, so lookups quietly do nothing while it is still
     * null.
     */
    var widgetView: View? = null
    /**
     * Action of the broadcast Intent wrapped in the PendingIntent that autoCreateView hands to
     * requestPinAppWidget.
     */
    val INSTALL_ACTION = "SHORT_INSTALL_ACTION"
    private val widgetEditBkAdapter by lazy {
        WidgetEditBkAdapter()
    }
    private val widgetEditColorAdapter by lazy {
        WidgetEditColorAdapter()
    }
    /**
     * Path of the latest cropped image not yet committed. Each new crop deletes the previous file
     * before replacing it; both commit paths clear it, and onDestroy deletes whatever is still
     * set.
     */
    private var temPath = ""
    /**
     * Custom image the widget had when the screen opened; when an existing widget is saved, this
     * file is deleted only if the bean now points at a different image.
     */
    private var oldPath = ""
    /**
     * Bundled background choices parsed from an assets JSON file at construction. initBkList
     * copies this list on every call, so extra leading entries never change it.
     */
    private val widgetBkInfoList : List<WidgetEditBkAdapter.WidgetBkBean> =
        GsonUtil.paraListJson(
            AssentDateReadUtil.getJsonFromAssetsFile(
                Utils.getContext(),
                "widget_bk_info.json",
                "utf-8"
            ), WidgetEditBkAdapter.WidgetBkBean::class.java)

    /**
     * Set to 1 before the album opens; onActivityResult applies a cropped image only when it is 1.
     */
    private var resultType = 1

    private val widgetTargetAdapter by lazy {
        WidgetTargetAdapter()
    }

    override fun getViewBinding(): ActivityWidgetEditBinding {
        return ActivityWidgetEditBinding.inflate(layoutInflater)
    }

    override fun getAutoSize(): Boolean {
        return false
    }

    /**
     * Order matters here: appWidgetBean must be set before initBkList and initColorIndex read it,
     * and the adapters must be attached before initWidgetView triggers updateView.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("")
        titleBar.visibility = View.GONE
        // Needed so addWidgetResult receives the pin confirmation; it is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this)
        baseBind.back.setOnClickListener { onBackPressed() }
        baseBind.help.setOnClickListener {
            NavigationHelper.toZujianHelp(context)
        }
        val bean = intent.getParcelableExtra<AppWidgetBean>("bean")
        if (bean != null) {
            // A non-zero appWidgetId means the bean belongs to a widget already on the home
            // screen; 0 is treated as not yet pinned (see addAppWidget).
            if (bean.appWidgetId != 0) {
                WidgetUtil.updateWidget(bean.appWidgetId)
            }
            appWidgetBean = bean
            baseBind.titleText.text = appWidgetBean?.name
            // Only type 4 shows layTitle.
            if (bean.type == 4) baseBind.layTitle.visibility = View.VISIBLE

        }
        // The transparency row is hidden rather than removed, so updateView still sets the seekbar
        // progress while it is invisible.
        baseBind.layAlpha.visibility = if (WidgetUtil.canSetAlpha()) View.VISIBLE else View.GONE
        baseBind.recBk.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        baseBind.recBk.adapter = widgetEditBkAdapter
        baseBind.recColor.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        baseBind.recColor.adapter = widgetEditColorAdapter
        baseBind.recTarget.layoutManager = LinearLayoutManager(context)
        baseBind.recTarget.adapter = widgetTargetAdapter
        initBkList()
        initColorIndex()
        if (bean != null) {
            if (bean.appWidgetId != 0) {
                // For an existing widget the back button becomes a home icon that opens
                // SplashActivity and finishes this screen, replacing the onBackPressed listener
                // set above.
                baseBind.back.setImageResource(R.drawable.icon_home)
                baseBind.back.setOnClickListener{
                    openActivity(SplashActivity::class.java)
                    finish()
                }
            }
            // Remembers the starting custom image so addAppWidget can delete it if the user
            // replaces it.
            if (!bean.customImg.isNullOrBlank()) oldPath = bean.customImg!!
            initWidgetView(bean)
            baseBind.commit.setOnClickListener {
                // appWidgetBean is the same object as bean inside this branch, so the !! cannot
                // fail here.
                addAppWidget(appWidgetBean!!)
            }
            baseBind.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // alpha is stored as a percentage from 0 to 100 taken straight from progress,
                    // while the view alpha is 0 to 1. For example, progress 60 stores 60f and sets
                    // the image alpha to 0.6.
                    appWidgetBean?.alpha = progress.toFloat()
                    val imgBk = widgetView?.findViewById<ImageView>(R.id.img_bk)
                    imgBk?.alpha = progress.toFloat() / 100
                    baseBind.proText.text = "$progress%"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
            // Clicking the colour that is already selected is ignored. Otherwise the colour string
            // becomes bean.textColor and the whole preview is redrawn.
            widgetEditColorAdapter.setOnItemClickListener { adapter, view, position ->
                if (widgetEditColorAdapter.index == position) return@setOnItemClickListener
                widgetEditColorAdapter.index = position
                widgetEditColorAdapter.notifyDataSetChanged()
                appWidgetBean?.textColor = widgetEditColorAdapter.getItem(position)
                updateView(appWidgetBean!!)
            }
            widgetEditBkAdapter.setOnItemClickListener { adapter, view, position ->
                val data = widgetEditBkAdapter.getItem(position)
                // Position 0 is always the custom-image slot that initBkList inserts, so clicking
                // it opens the album instead of selecting it; the picked image is handled in
                // onActivityResult.
                if (position == 0) {
                    resultType = 1
                    PhotoUtil.openAlbum(this@WidgetEditActivity)
                } else {
                    if (widgetEditBkAdapter.index == position) return@setOnItemClickListener
                    widgetEditBkAdapter.index = position
                    widgetEditBkAdapter.notifyDataSetChanged()
                    // bkImg holds the drawable name that updateView looks up, and bkIndex records
                    // the list position. A non-zero bkIndex is what tells updateView to use bkImg
                    // instead of customImg.
                    appWidgetBean?.bkImg = data.url
                    appWidgetBean?.bkIndex = position
                    updateView(appWidgetBean!!)
                }

            }
            // extraInfo holds the chosen targets serialized as JSON. When any exist, the list
            // starts expanded with a down arrow and the add button is hidden.
            val datas = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java)
            if (!datas.isNullOrEmpty()) {
                widgetTargetAdapter.setList(datas)
                baseBind.addTarget.visibility = View.GONE
                baseBind.recTarget.visibility = View.VISIBLE
                baseBind.text1.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_arrow_down,
                    0
                )
            }
        }
        // Tapping any listed target reopens the picker for the whole set rather than editing that
        // single row.
        widgetTargetAdapter.setOnItemClickListener { adapter, view, position ->
            showSelWidgetTarget()
        }
        baseBind.addTarget.setOnClickListener {
            showSelWidgetTarget()
        }
        // text1 toggles the target list open and closed and swaps the arrow icon to match; it does
        // nothing while the list is empty.
        baseBind.text1.setOnClickListener {
            if (widgetTargetAdapter.data.isEmpty()) return@setOnClickListener
            if (baseBind.recTarget.visibility == View.VISIBLE) {
                baseBind.recTarget.visibility = View.GONE
                baseBind.text1.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_arrow_right1,
                    0
                )
            } else {
                baseBind.recTarget.visibility = View.VISIBLE
                baseBind.text1.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_arrow_down,
                    0
                )
            }
        }
    }

    /**
     * Maps the widget type to the sign passed to SelWidgetTargetDialog: types 1, 5 and 6 give 3,
     * type 7 gives 4, and every other type gives 1, so a type 5 bean opens the dialog with 3. The
     * dialog gets the current targets. Its callback replaces them with fresh WidgetTarget copies,
     * writes the list back into extraInfo and refreshes only the type-specific content through
     * updateWidget, leaving background and alpha alone.
     */
    private fun showSelWidgetTarget() {
        val sign = when (appWidgetBean!!.type) {
            1,5,6 -> 3
            7 -> 4
            else -> 1
        }

        SelWidgetTargetDialog(sign,widgetTargetAdapter.data, {
            // Each returned item is copied into a new WidgetTarget that keeps only name, id and
            // icon.
            val list = arrayListOf<WidgetTarget>()
            it.forEach {
                list.add(WidgetTarget(it.name, it.id, it.icon))
            }

            widgetTargetAdapter.setList(list)
            baseBind.addTarget.visibility = View.GONE
            baseBind.recTarget.visibility = View.VISIBLE
            baseBind.text1.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_arrow_down,
                0
            )
            appWidgetBean?.let {
                // extraInfo is rewritten from the adapter data, so addAppWidget's emptiness check
                // and later updateWidget calls see the new selection.
                it.extraInfo = GsonUtil.returnJson(widgetTargetAdapter.data)
                updateWidget(it)
            }
        }).show(supportFragmentManager)
    }

    /**
     * Inflates the layout matching bean.type into cardView, with a size given in dp and converted
     * to pixels. Types 1 to 4 get a 140 x 140 square, types 5, 6 and 8 get 320 x 150, and type 7
     * gets 320 x 130. The first updateView then fills the preview from the bean.
     */
    private fun initWidgetView(bean: AppWidgetBean) {
        var view: View? = null
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val w = ScreenUtils.dp2px(
            context,
            140f
        )
        when (bean.type) {
            1 -> {
                view = layoutInflater.inflate(R.layout.appwidget_type1, null)
                params.width = w
                params.height = w
            }
            2 -> {
                // Types 2 and 8 hide layMenu. Neither reads extraInfo in updateWidget, which
                // matches addAppWidget letting these two types through without targets.
                baseBind.layMenu.visibility = View.GONE
                view = layoutInflater.inflate(R.layout.appwidget_type2, null)
                params.width = w
                params.height = w
            }
            3 -> {
                view = layoutInflater.inflate(R.layout.appwidget_type3, null)
                params.width = w
                params.height = w
            }
            4 -> {
                view = layoutInflater.inflate(R.layout.appwidget_type4, null)
                params.width = w
                params.height = w
            }
            5 -> {
                view = layoutInflater.inflate(R.layout.appwidget_type5, null)
                params.width = ScreenUtils.dp2px(
                    context,
                    320f
                )
                params.height = ScreenUtils.dp2px(
                    context,
                    150f
                )
                val laySign =
                    view.findViewById<FrameLayout>(R.id.laySign1)
                // Type 5 starts with three placeholder week rows built with null data;
                // updateWidget swaps them for per-target rows once data arrives.
                laySign.addView(WidgetUtil.getWeekView(context, null))
                val laySign2 = view.findViewById<FrameLayout>(R.id.laySign2)
                laySign2.addView(WidgetUtil.getWeekView(context, null))
                val laySign3 = view.findViewById<FrameLayout>(R.id.laySign3)
                laySign3.addView(WidgetUtil.getWeekView(context, null))
            }
            6 -> {
                view = layoutInflater.inflate(R.layout.appwidget_type6, null)
                params.width = ScreenUtils.dp2px(
                    context,
                    320f
                )
                params.height = ScreenUtils.dp2px(
                    context,
                    150f
                )
            }
            7 -> {
                view = layoutInflater.inflate(R.layout.appwidget_type7, null)
                params.width = ScreenUtils.dp2px(
                    context,
                    320f
                )
                params.height = ScreenUtils.dp2px(
                    context,
                    130f
                )
            }
            8 -> {
                baseBind.layMenu.visibility = View.GONE
                view = layoutInflater.inflate(R.layout.appwidget_type8, null)
                params.width = ScreenUtils.dp2px(
                    context,
                    320f
                )
                params.height = ScreenUtils.dp2px(
                    context,
                    150f
                )
                // The progress bar image starts from 0; for type 8, updateWidget redraws it with
                // the real rate. A null bitmap leaves the layout's own image.
                val bitmap = WidgetUtil.getProbarImg(0)
                if (bitmap != null)
                    view.findViewById<ImageView>(R.id.probar).setImageBitmap(bitmap)
            }
        }
        // widgetView must be set before updateView runs, because every lookup there goes through
        // it.
        baseBind.cardView.addView(view, params)
        widgetView = view
        updateView(bean)
    }

    /**
     * Redraws the whole preview from bean: type-specific content first, then the alpha controls,
     * then the background. A non-zero bkIndex loads the bundled drawable named by bkImg. A bkIndex
     * of 0 means the custom-image slot, which is loaded asynchronously from customImg. A null bean
     * returns at once.
     */
    private fun updateView(bean: AppWidgetBean?) {
        bean ?: return
        updateWidget(bean)
        // When the value changes, setting progress also fires the seekbar listener, which writes
        // the same percentage back into appWidgetBean.
        baseBind.seekbar.progress = bean.alpha.toInt()
        val imgBk = widgetView?.findViewById<ImageView>(R.id.img_bk)
        imgBk?.alpha = bean.alpha / 100
        baseBind.proText.text = "${bean.alpha.toInt()}%"
        if (bean.bkIndex != 0) {
            // getIdentifier resolves the drawable by its name at run time and returns 0 when no
            // drawable has that name.
            val resId = BaseApplication.getContext().resources.getIdentifier(
                bean.bkImg,
                "drawable",
                BaseApplication.getContext().packageName
            )
            widgetView?.findViewById<ImageView>(R.id.img_bk)?.setImageResource(resId)
        } else {
            loadBitmapToUpdate(bean.customImg)
        }
    }

    /**
     * Fills the preview's type-specific content from bean.extraInfo and bean.textColor, then asks
     * WidgetUtil for live data and writes it into widgetView from the callback. Names and colours
     * are set at once, while counts, check marks and images arrive later, so each callback looks
     * its views up again. Types 1, 5 and 6 address three targets by index, types 3 and 4 use only
     * the first, type 7 passes the whole list, and types 2 and 8 ignore extraInfo.
     */
    private fun updateWidget(bean: AppWidgetBean) {
        when(bean.type) {
            1 -> {
                val extra = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java)
                if (!extra.isNullOrEmpty()) {
                    widgetView?.findViewById<TextView>(R.id.name1)?.text = extra[0].name
                    widgetView?.findViewById<TextView>(R.id.name2)?.text = extra[1].name
                    widgetView?.findViewById<TextView>(R.id.name3)?.text = extra[2].name
                }
                // textColor is a string handed to Color.parseColor, for example "#FFFFFF". A blank
                // or null value leaves the layout's own colours.
                if (!bean.textColor.isNullOrBlank()) {
                    widgetView?.findViewById<TextView>(R.id.text1)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.name1)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.name2)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.name3)?.setTextColor(Color.parseColor(bean.textColor))
                }
                // Each target is matched by id against the returned day data, and a target with no
                // match keeps its current mark. Only the first three positions have an image.
                // isclock 1 picks icon_widget6, and any other value picks icon_widget7.
                WidgetUtil.getDayTarget(context, extra, { data ->
                    // mark each chosen habit as clocked in or not
                    extra?.forEachIndexed { index, value ->
                        val item = data.data.firstOrNull { it.id == value.id }
                        if (item != null) {
                            when (index) {
                                0 -> widgetView?.findViewById<ImageView>(R.id.sel1)
                                1 -> widgetView?.findViewById<ImageView>(R.id.sel2)
                                2 -> widgetView?.findViewById<ImageView>(R.id.sel3)
                                else -> null
                            }?.setImageResource(if (item.isclock != 1) R.drawable.icon_widget7 else R.drawable.icon_widget6)
                        }
                    }
                })
            }
            2 -> {
                if (!bean.textColor.isNullOrBlank()) {
                    widgetView?.findViewById<TextView>(R.id.text1)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.rate)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.num1)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.num2)?.setTextColor(Color.parseColor(bean.textColor))
                }
                // Type 2 passes null targets and shows the day's rate, completed count and
                // not-done count. The image switches to icon_widget8 only when at least one target
                // is complete and none remain: complete 3 with notnum 0 qualifies, but complete 0
                // with notnum 0 does not.
                WidgetUtil.getDayStatsTarget(context, null, {
                    widgetView?.findViewById<TextView>(R.id.rate)?.text = "${it.data.rate}%"
                    widgetView?.findViewById<TextView>(R.id.num1)?.text = "${it.data.complete}"
                    widgetView?.findViewById<TextView>(R.id.num2)?.text = "${it.data.notnum}"
                    val flag = it.data.complete > 0 && it.data.notnum == 0
                    widgetView?.findViewById<ImageView>(R.id.img)
                        ?.setImageResource(if (flag) R.drawable.icon_widget8 else R.drawable.icon_widget3)
                })
            }
            3 -> {
                val extra = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java)
                if (!extra.isNullOrEmpty()) {
                    widgetView?.findViewById<TextView>(R.id.name)?.text = extra[0].name
                }
                if (!bean.textColor.isNullOrBlank()) {
                    widgetView?.findViewById<TextView>(R.id.name)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.num)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.unit)?.setTextColor(Color.parseColor(bean.textColor))
                }
                // The streak lookup needs a target id, so it is skipped when no target is chosen,
                // and num and commit keep their layout text.
                if (!extra.isNullOrEmpty()) {
                    WidgetUtil.getTargetInfo(
                        context,
                        extra[0].id,
                        {
                            widgetView?.findViewById<TextView>(R.id.num)?.text = it.data.clockdays
                            widgetView?.findViewById<TextView>(R.id.commit)?.text =
                                if (it.data.isclock != 1) "立即打卡" else "已打卡"
                        })
                }
            }
            4 -> {
                val extra = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java)
                if (!extra.isNullOrEmpty()) {
                    widgetView?.findViewById<TextView>(R.id.name)?.text = extra[0].name
                }
                if (!bean.textColor.isNullOrBlank()) {
                    widgetView?.findViewById<TextView>(R.id.name)?.setTextColor(Color.parseColor(bean.textColor))
                }
                if (!extra.isNullOrEmpty()) {
                    WidgetUtil.getTargetInfo(
                        context,
                        extra[0].id,
                        {
                            // Unlike type 3, type 4 puts clockdays inside a full sentence in num.
                            widgetView?.findViewById<TextView>(R.id.num)?.text =
                                "已经坚持${it.data.clockdays}天"
                            widgetView?.findViewById<TextView>(R.id.commit)?.text =
                                if (it.data.isclock != 1) "立即打卡" else "已打卡"
                        })
                }
            }
            5 -> {
                val extra = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java)
                if (!extra.isNullOrEmpty()) {
                    widgetView?.findViewById<TextView>(R.id.name1)?.text = extra[0].name
                    widgetView?.findViewById<TextView>(R.id.name2)?.text = extra[1].name
                    widgetView?.findViewById<TextView>(R.id.name3)?.text = extra[2].name
                    // icon holds a drawable name that is resolved at run time, and
                    // icon_classify_default is shown if the load fails.
                    val resId1 = BaseApplication.getContext().resources.getIdentifier(
                        extra[0].icon,
                        "drawable",
                        context.packageName
                    )
                    widgetView?.findViewById<ImageView>(R.id.img1)?.let {
                        Glide.with(context).load(resId1).error(R.drawable.icon_classify_default)
                            .into(it)
                    }
                    val resId2 = BaseApplication.getContext().resources.getIdentifier(
                        extra[1].icon,
                        "drawable",
                        context.packageName
                    )
                    widgetView?.findViewById<ImageView>(R.id.img2)?.let {
                        Glide.with(context).load(resId2).error(R.drawable.icon_classify_default)
                            .into(it)
                    }
                    val resId3 = BaseApplication.getContext().resources.getIdentifier(
                        extra[2].icon,
                        "drawable",
                        context.packageName
                    )
                    widgetView?.findViewById<ImageView>(R.id.img3)?.let {
                        Glide.with(context).load(resId3).error(R.drawable.icon_classify_default)
                            .into(it)
                    }
                }
                if (!bean.textColor.isNullOrBlank()) {
                    widgetView?.findViewById<TextView>(R.id.name1)
                        ?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.name2)
                        ?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.name3)
                        ?.setTextColor(Color.parseColor(bean.textColor))
                }
                if (!extra.isNullOrEmpty()) {
                    // Each row is rebuilt rather than updated: removeAllViews drops the
                    // placeholder, and getWeekView receives the entry whose id matches the target,
                    // or null when none does.
                    WidgetUtil.getWeekTarget(context, extra, { data ->
                        // replace each week row with the habit's own week view
                        extra.forEachIndexed { index, value ->
                            val laySign = when (index) {
                                0 -> widgetView?.findViewById<FrameLayout>(R.id.laySign1)
                                1 -> widgetView?.findViewById<FrameLayout>(R.id.laySign2)
                                2 -> widgetView?.findViewById<FrameLayout>(R.id.laySign3)
                                else -> null
                            }
                            laySign?.removeAllViews()
                            laySign?.addView(WidgetUtil.getWeekView(context, data.data.firstOrNull { it.id == value.id }))
                        }
                    })
                }
            }
            6 -> {
                val extra = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java)
                if (!extra.isNullOrEmpty()) {
                    widgetView?.findViewById<TextView>(R.id.name1)?.text = extra[0].name
                    widgetView?.findViewById<TextView>(R.id.name2)?.text = extra[1].name
                    widgetView?.findViewById<TextView>(R.id.name3)?.text = extra[2].name
                }
                if (!bean.textColor.isNullOrBlank()) {
                    widgetView?.findViewById<TextView>(R.id.text1)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.rate)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.num1)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.num2)?.setTextColor(Color.parseColor(bean.textColor))
                }
                // Type 6 passes the targets, so the stats callback carries both the totals and a
                // per-target list, which drives the three check marks.
                WidgetUtil.getDayStatsTarget(context, extra, {
                    widgetView?.findViewById<TextView>(R.id.rate)?.text = "${it.data.rate}%"
                    widgetView?.findViewById<TextView>(R.id.num1)?.text = "${it.data.complete}"
                    widgetView?.findViewById<TextView>(R.id.num2)?.text = "${it.data.notnum}"
                    val flag = it.data.complete > 0 && it.data.notnum == 0
                    widgetView?.findViewById<ImageView>(R.id.img)
                        ?.setImageResource(if (flag) R.drawable.icon_widget8 else R.drawable.icon_widget3)
                    extra?.forEachIndexed { index, value ->
                        val data = it.data.list.firstOrNull { it.id == value.id }
                        if (data != null) {
                            when (index) {
                                0 -> widgetView?.findViewById<ImageView>(R.id.sel1)
                                1 -> widgetView?.findViewById<ImageView>(R.id.sel2)
                                2 -> widgetView?.findViewById<ImageView>(R.id.sel3)
                                else -> null
                            }?.setImageResource(if (data.isclock != 1) R.drawable.icon_widget7 else R.drawable.icon_widget6)
                        }
                    }
                })
            }

            7 -> {
                // Type 7 builds a separate view with WidgetUtil.getDaySignView, lays it out
                // through PhotoUtil and shows it as a bitmap in layContent. Without targets the
                // same view is drawn with null data. Any exception while building it is printed,
                // and the previous image stays.
                val extra = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java)
                if (!extra.isNullOrEmpty()) {
                    WidgetUtil.getDayTarget(context, extra,{
                        try {
                            val view = WidgetUtil.getDaySignView(context,bean,it)
                            PhotoUtil.layoutView(view, BaseApplication.getContext())
                            val bitmap = PhotoUtil.loadBitmapFromViewNoLay(view)
                            widgetView?.findViewById<ImageView>(R.id.layContent)?.setImageBitmap(bitmap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
                } else {
                    try {
                        val view = WidgetUtil.getDaySignView(context,bean,null)
                        PhotoUtil.layoutView(view, BaseApplication.getContext())
                        val bitmap = PhotoUtil.loadBitmapFromViewNoLay(view)
                        widgetView?.findViewById<ImageView>(R.id.layContent)?.setImageBitmap(bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            8 -> {
                if (!bean.textColor.isNullOrBlank()) {
                    widgetView?.findViewById<TextView>(R.id.text1)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.text2)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.num1)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.num2)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.num3)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.text3)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.text4)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.text5)?.setTextColor(Color.parseColor(bean.textColor))
                    widgetView?.findViewById<TextView>(R.id.text6)?.setTextColor(Color.parseColor(bean.textColor))
                }
                // Type 8 shows the weekly maxday, notnum and complete values and redraws the
                // progress bar image from rate; a null bitmap keeps the previous image.
                WidgetUtil.getWeekStatsTarget(context, {
                    widgetView?.findViewById<TextView>(R.id.num1)?.text = "${it.data.maxday}"
                    widgetView?.findViewById<TextView>(R.id.num2)?.text = "${it.data.notnum}"
                    widgetView?.findViewById<TextView>(R.id.num3)?.text = "${it.data.complete}"
                    val bitmap = WidgetUtil.getProbarImg(it.data.rate)
                    if (bitmap != null) widgetView?.findViewById<ImageView>(R.id.probar)
                        ?.setImageBitmap(bitmap)
                })
            }
        }
    }

    /**
     * Loads customImg as a bitmap through submit(), so the listener runs off the main thread. A
     * null path does nothing, and a failed load leaves img_bk unchanged. Both callbacks return
     * false so Glide keeps its default handling.
     */
    private fun loadBitmapToUpdate(customImg: String?) {
        if (customImg != null) {
            Glide.with(BaseApplication.getContext()).asBitmap().load(customImg)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // submit() answers on Glide's thread; the view is changed on the main one.
                        runOnUiThread { widgetView?.findViewById<ImageView>(R.id.img_bk)?.setImageBitmap(resource) }
                        return false
                    }
                })
                .submit()
        }
    }

    /**
     * Preselects the colour equal to the bean's saved textColor, compared as exact strings; with
     * no bean or no match the adapter keeps its own index.
     */
    private fun initColorIndex() {
        val bean = appWidgetBean ?: return
        val firstOrNull = widgetEditColorAdapter.data.firstOrNull { it == bean.textColor }
        if (firstOrNull != null) {
            widgetEditColorAdapter.index = widgetEditColorAdapter.data.indexOf(firstOrNull)
        }
    }

    /**
     * Rebuilds the background list from scratch, so it can run again after a new crop. The final
     * order is the custom-image slot at 0, then the bean's default image if it is not among the
     * bundled ones, then the bundled entries. With three bundled entries and an unbundled default,
     * the list has five items and bundled entries start at index 2.
     */
    private fun initBkList() {
        val list = arrayListOf<WidgetEditBkAdapter.WidgetBkBean>()
        list.addAll(widgetBkInfoList)
        // This slot is always added. It stays empty unless the bean has a custom image, and the
        // background click listener treats position 0 as the album entry.
        val bkBean = WidgetEditBkAdapter.WidgetBkBean("")
        val bean = appWidgetBean
        if (bean != null) {
            widgetEditBkAdapter.defaultBk = bean.defaultImg
            val bundledDefault = widgetBkInfoList.firstOrNull { it.url == bean.defaultImg }
            if (bundledDefault == null)
                list.add(0, WidgetEditBkAdapter.WidgetBkBean(bean.defaultImg))
            if (!bean.customImg.isNullOrBlank()) {
                bkBean.url = bean.customImg
                bkBean.isResources = true
            }
            list.add(0, bkBean)
            // With a non-zero bkIndex the selection is found again by bkImg in the rebuilt list,
            // because positions can shift when leading entries are added. If nothing matches, the
            // adapter keeps its current index.
            if (bean.bkIndex != 0) {
                val firstOrNull = list.firstOrNull { it.url == bean.bkImg }
                if (firstOrNull != null) {
                    widgetEditBkAdapter.index = list.indexOf(firstOrNull)
                }
            } else{
                widgetEditBkAdapter.index = 0
            }
        }

        widgetEditBkAdapter.setList(list)
    }

    /**
     * Every type except 2 and 8 needs at least one target in extraInfo first. For a new widget (id
     * 0) the path follows ShortcutPermission.check: granted shows progress and starts the pin
     * request, unknown opens the help page, and any other result shows a dialog that leads to the
     * settings page. An existing widget is saved in place, keyed by appWidgetId, and then
     * refreshed.
     */
    private fun addAppWidget(bean: AppWidgetBean) {
        if (bean.type != 2 && bean.type != 8 && bean.extraInfo.isNullOrBlank()) {
            HnToastUtils.showToastShort("请先选择习惯！")
            return
        }
        if (bean.appWidgetId == 0) {
            when (ShortcutPermission.check(this)) {
                ShortcutPermission.PERMISSION_GRANTED -> {
                    showProgress("")
                    autoCreateView(bean)
                }
                ShortcutPermission.PERMISSION_UNKNOWN -> {
                    NavigationHelper.toZujianHelp(context)
                }
                else -> {
                    ShortcutPermissionDialog {
                        PermissionPageManagement.goToSetting(this)
                    }.show(supportFragmentManager)
                }
            }
        } else {
            showProgress("")
            // The starting custom image is deleted only when the bean now uses a different one.
            // Clearing temPath keeps onDestroy from deleting the image that was just saved.
            if (oldPath != bean.customImg) FileUtils.deleteFile(oldPath)
            temPath = ""
            bean.saveOrUpdate("appWidgetId = ?", "${bean.appWidgetId}")
            WidgetUtil.updateWidget(bean.appWidgetId)
        }

    }
    /**
     * Pinning needs API 26 and a launcher that accepts pin requests; otherwise the progress dialog
     * is dismissed and a toast is shown. Size "4X2" picks WeatherAppWidget2 as the provider, and
     * any other size picks WeatherAppWidget3. The bean is stored in
     * ShortcutActivity.nowAppWidgetBean before the request is made.
     */
    private fun autoCreateView(bean: AppWidgetBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val appWidgetManager: AppWidgetManager = context.getSystemService(
                AppWidgetManager::class.java
            )
            var providerComponent = ComponentName(this, WeatherAppWidget3::class.java)
            if (bean.size.equals("4X2")) providerComponent =
                ComponentName(this, WeatherAppWidget2::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (appWidgetManager.isRequestPinAppWidgetSupported) {
                    ShortcutActivity.nowAppWidgetBean = bean
                    val intent = Intent(INSTALL_ACTION)
                    val pendingIntent =
                        PendingIntent.getBroadcast(
                            BaseApplication.getContext(),
                            (Math.random() * 1000).toInt(),
                            intent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    appWidgetManager.requestPinAppWidget(providerComponent, null, pendingIntent)
                } else {
                    dismissProgress()
                    HnToastUtils.showToastShort("抱歉哈,系统不支持")
                }
            } else {
                dismissProgress()
                HnToastUtils.showToastShort("抱歉哈,系统不支持")
            }
        } else {
            dismissProgress()
            HnToastUtils.showToastShort("抱歉哈,系统不支持")
        }
    }

    /**
     * Acts only while the progress dialog from addAppWidget is showing, so an AddWidgetMsg with no
     * request in flight is ignored. It clears temPath so onDestroy keeps the image the widget now
     * uses, closes this screen and WidgetBindActivity, and posts the widget toast 200 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addWidgetResult(msg: AddWidgetMsg) {
        if (loadingDialog?.isShowing == true) {
            baseBind.commit.postDelayed({
                HnLogUtils.d("测试", "测试");
                HnToastUtils.showToastWidget() }, 200)
            dismissProgress();
            temPath = ""
            finish()
            AppManager.getAppManager().finishActivity(WidgetBindActivity::class.java)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        HnLogUtils.d("测试","onNewIntent")
    }


    /**
     * temPath is still set here only if the edit was never committed, because both commit paths
     * clear it first.
     */
    override fun onDestroy() {
        super.onDestroy()
        FileUtils.deleteFile(temPath)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs a two-step image flow. Request 2 carries the album pick and forwards its uri to
     * CropActivity with the screen width as the crop width. The height is the full width for any
     * size except "4X2", which uses 0.46875 of it: a 1080 px screen gives 506. Request 1 returns
     * the cropped file path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                2 -> {
                    HnLogUtils.d("测试",data?.data.toString())
                    val intent = Intent(context, CropActivity::class.java)
                    intent.putExtra("uri", data?.data)
                    intent.putExtra("width",ScreenUtils.getScreenWidth(context))
                    intent.putExtra("height",if (appWidgetBean?.size == "4X2")(ScreenUtils.getScreenWidth(context) * 0.46875f).toInt() else ScreenUtils.getScreenWidth(context))
                    startActivityForResult(intent, 1)
                }
                // A new crop replaces the previous uncommitted one, whose file is deleted, and it
                // is applied only when the preview has img_bk. bkIndex 0 marks the custom slot,
                // and initBkList runs before updateView so slot 0 holds the new image and is
                // selected.
                1 -> {
                    if (data != null) {
                        val imgPath = data.getStringExtra("imgPath")
                        if (imgPath != null) {
                            HnLogUtils.d("测试",imgPath)
                            if (resultType == 1) {
                                val imgBK = widgetView?.findViewById<ImageView>(R.id.img_bk)
                                if (imgBK != null) {
                                    FileUtils.deleteFile(temPath)
                                    temPath = imgPath
                                    appWidgetBean?.bkIndex = 0
                                    appWidgetBean?.customImg = imgPath
                                    initBkList()
                                    updateView(appWidgetBean)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One chosen target as stored in the extraInfo JSON: a display name, an id matched against
     * WidgetUtil results, and an icon given as a drawable name.
     */
    data class WidgetTarget(
        var name: String,
        val id: String,
        var icon: String,
    )

    /**
     * Lists the chosen targets, resolving each icon by drawable name and falling back to
     * icon_classify_default when the image fails to load.
     */
    internal class WidgetTargetAdapter :
        BaseQuickAdapter<WidgetTarget, BaseViewHolder>(R.layout.item_widget_target) {

        override fun convert(holder: BaseViewHolder, item: WidgetTarget) {
            val resId1 =
                context.resources.getIdentifier(
                    item.icon,
                    "drawable",
                    context.packageName
                )
            Glide.with(context).load(resId1).error(R.drawable.icon_classify_default)
                .into(holder.getView<ImageView>(R.id.img))

            holder.setText(
                R.id.name,
                item.name
            )
        }

    }
}
