/*
 * Builds and refreshes home-screen app widgets from the AppWidgetBean rows that LitePal stores,
 * one row per widget id. updateWidget loads the matching rows. Rows of types 1 to 8 go to
 * updateView, which picks a RemoteViews layout, wires tap PendingIntents, applies names and text
 * colour, and starts an HttpMain request. The matching updateViewN listener fills in the response
 * and pushes the same RemoteViews again through toUpdateAppWidget. Rows of any other type get the
 * bind layout through updateDefault. Some parts cannot be plain RemoteViews content, such as the
 * progress ring, the day list and the week rows; these are inflated as ordinary Views and either
 * drawn into bitmaps or copied onto RemoteViews.
 */
package com.brivito.person_qq_sign.ui.desktop

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ixronia.jzb.ui.desktop.AddWidgetMsg
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseApplication
import com.brivito.person_qq_sign.common.util.GsonUtil
import com.brivito.person_qq_sign.common.util.HnLogUtils
import com.brivito.person_qq_sign.common.util.PhotoUtil
import com.brivito.person_qq_sign.common.util.SpannableStringUtils
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.MainActivity
import com.brivito.person_qq_sign.ui.desktop.WidgetEditActivity.WidgetTarget
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetDayStatsBean
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetDayTargetBean
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetTargetInfoBean
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetWeekBean
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetWeekStatsBean
import com.brivito.person_qq_sign.widget.RoundProgressBar

import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

/**
 * Keeps no fields of its own. The only state shared between calls is the persisted AppWidgetBean
 * rows, and most methods take the application context from BaseApplication rather than the Context
 * they are given.
 */
object WidgetUtil {

    /**
     * Inflates the progress layout with no parent, sets the RoundProgressBar and a label made of
     * the rate followed by a percent sign, then lets PhotoUtil measure, lay out and draw it into a
     * bitmap. Any exception in these steps returns null; updateView8 checks for that and leaves
     * the probar image as it was.
     */
    fun getProbarImg(rate :Int): Bitmap? {
        return try {
            val layout = LayoutInflater.from(BaseApplication.getContext())
                .inflate(R.layout.lay_widget_progress, null) as FrameLayout
            layout.findViewById<RoundProgressBar>(R.id.probar).setProgress(rate)
            layout.findViewById<TextView>(R.id.rate).text =
                SpannableStringUtils.getBuilder(rate.toString()).append("%")
                    .setAbsoluteSize(11).create()
            PhotoUtil.layoutView(layout, BaseApplication.getContext())
            PhotoUtil.loadBitmapFromViewNoLay(layout)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null list returns before any request, so the listener never runs and this path never
     * pushes the widget. The ids are joined with commas: targets "a", "b", "c" give "a,b,c". An
     * empty list still sends a request with an empty id string.
     */
    fun getDayTarget(context: Context, list: List<WidgetTarget>?,listener: (WidgetDayTargetBean)->Unit){

        if(list==null)return

        var ids =""
        for(data in list){
            ids += if(ids.isEmpty())data.id else "," +data.id
        }
        val api = HttpMain.get_DaysComponent(ids)
        api.compose(RxScheduler.Obs_io_main())
            .subscribe(getDayTargetObserver(context,listener))
    }
    /**
     * Unlike getDayTarget, a null list is accepted and sends an empty id string; type 2 relies on
     * this to ask for stats without naming any target.
     */
    fun getDayStatsTarget(context: Context, list: List<WidgetTarget>?,listener: (WidgetDayStatsBean)->Unit){

        var ids =""
        if(list!=null){
            for(data in list){
                ids += if(ids.isEmpty())data.id else "," + data.id
            }
        }
        val api = HttpMain.get_DaysCountComponent(ids)
        api.compose(RxScheduler.Obs_io_main())
            .subscribe(getDayStatsTargetObserver(context,listener))
    }
    /**
     * Asks for one target only. The response reaches the listener through the BaseObserver built
     * by getTargetInfoObserver.
     */
    fun getTargetInfo(context: Context,id:String,listener: (WidgetTargetInfoBean)->Unit){
        val api = HttpMain.get_InfoComponent(id)
        api.compose(RxScheduler.Obs_io_main())
            .subscribe(getTargetInfoObserver(context,listener))
    }
    /**
     * Same id joining and null handling as getDayTarget, but for the per-target week data that
     * updateView5 lays out.
     */
    fun getWeekTarget(context: Context,list: List<WidgetTarget>?,listener: (WidgetWeekBean)->Unit){

        if(list==null)return

        var ids =""
        for(data in list){
            ids += if(ids.isEmpty())data.id else "," +data.id
        }
        val api = HttpMain.get_WeekComponent(ids)
        api.compose(RxScheduler.Obs_io_main())
            .subscribe(getWeekTargetObserver(context,listener))
    }

    /**
     * Returns the inflated week row untouched when bean is null. Otherwise each entry of bean.week
     * sets, by its position, one of week1 to week7. A value of 1 shows icon_widget9 and any other
     * value shows icon_widget10. For example, week [1, 0, 1] marks week1 and week3 with icon9 and
     * week2 with icon10, while week4 to week7 keep the layout's defaults. Entries past the seventh
     * match no view and are skipped.
     */
    fun getWeekView(context: Context, bean: WidgetWeekBean.DataBean?): View {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.lay_widget_week_sign, null)
        if(bean==null)return layout

        for ((i,data) in bean.week.withIndex()){
            val imageView = when(i){
                0->{ layout.findViewById<ImageView>(R.id.week1)}
                1->{ layout.findViewById<ImageView>(R.id.week2)}
                2->{ layout.findViewById<ImageView>(R.id.week3)}
                3->{layout.findViewById<ImageView>(R.id.week4)}
                4->{layout.findViewById<ImageView>(R.id.week5)}
                5->{layout.findViewById<ImageView>(R.id.week6)}
                6->{layout.findViewById<ImageView>(R.id.week7)}
                else ->{ null}
            }
            imageView?.setImageResource(
                if(data!=1) R.drawable.icon_widget10 else R.drawable.icon_widget9
            )
        }
        return layout
    }

    /**
     * RemoteViews counterpart of getWeekView, with the same position-to-id mapping and the same
     * icon choice. updateView5 adds its result into the laySign containers, and a null bean yields
     * the bare layout.
     */
    fun getRemoteWeekView(context: Context, bean: WidgetWeekBean.DataBean?): RemoteViews{

        val mRemoteViews = RemoteViews(
            BaseApplication.getContext().packageName,
            R.layout.lay_widget_week_sign
        )
        if(bean==null)return mRemoteViews

        for ((i,data) in bean.week.withIndex()){
            val imageId = when(i){
                0->{R.id.week1}
                1->{R.id.week2}
                2->{R.id.week3}
                3->{R.id.week4}
                4->{R.id.week5}
                5->{R.id.week6}
                6->{R.id.week7}
                else ->{ null}
            }
            imageId?.let {
                mRemoteViews.apply {
                    this.setImageViewResource(it,
                        if(data!=1) R.drawable.icon_widget10 else R.drawable.icon_widget9
                    )
                }
            }

        }
        return mRemoteViews
    }

    /**
     * Needs no ids; the response carries the week totals and rate that updateView8 shows.
     */
    fun getWeekStatsTarget(context: Context, listener: (WidgetWeekStatsBean)->Unit){

        val api = HttpMain.get_WeekCountComponent()
        api.compose(RxScheduler.Obs_io_main())
            .subscribe(getWeekStatsTargetObserver(context,listener))
    }

    /**
     * Passes an empty size, so this overload never creates a row; it only refreshes rows that
     * already exist.
     */
    fun updateWidget(appWidgetId:Int) {
        updateWidget(appWidgetId,"")
    }
    /**
     * An appWidgetId of -1 means every stored row; any other value matches that one id.
     */
    fun updateWidget(appWidgetId:Int,size:String?) {
        val data = if(appWidgetId==-1)LitePal.findAll(AppWidgetBean::class.java)
                   else LitePal.where("appWidgetId = ?", appWidgetId.toString()).find(AppWidgetBean::class.java)

        // A widget with no row yet is stored as type -1 with its size, saved or updated by
        // appWidgetId, and then refreshed. That refresh finds the new row, and since -1 is outside
        // 1..8 it goes to updateDefault. Example: a new widget 42 with size "4X2" gets a row and
        // then the 4x2 bind layout. With no row and an empty size the loop below runs over nothing
        // and nothing is pushed.
        if(data.isEmpty()&& !TextUtils.isEmpty(size)){
            HnLogUtils.d("测试","绑定")
            val bean = AppWidgetBean()
            bean.appWidgetId = appWidgetId
            bean.size = size
            bean.type = -1
            bean.saveOrUpdate("appWidgetId = ?", bean.appWidgetId.toString())
            updateWidget(bean.appWidgetId)
        }else{
            for (bean in data) {
                // Only configured types 1 to 8 are fully rendered; every other type falls back to
                // the bind layout.
                if(bean.type in 1..8){
                    HnLogUtils.d("测试","updateWidget")
                    updateView(bean)

                }else{
                    updateDefault(bean.appWidgetId)
                }
            }
        }

    }
    /**
     * Scans all rows and skips those that do not match the id (-1 matches every row) or are not
     * type -1. It then pushes straight through AppWidgetManager, so unlike toUpdateAppWidget no
     * AddWidgetMsg is posted.
     */
    fun updateDefault(appWidgetId:Int){
        val data = LitePal.findAll(AppWidgetBean::class.java)
        val mContext = BaseApplication.getContext()
        // updateAppWidget通过RemoteViews更新桌面上的Widget;
        for (bean in data) {
            if(appWidgetId!=-1 && bean.appWidgetId!=appWidgetId)continue
            if(bean.type != -1)continue
            // Exactly "4X2" selects the wide layout; any other size, including null, selects the
            // 2x2 layout.
            val mRemoteViews = if(bean.size.equals("4X2")) RemoteViews(
                mContext.packageName,
                R.layout.appwidget_type_4x2
            ) else
                RemoteViews(
                    mContext.packageName,
                    R.layout.appwidget_type_2x2
                )
            //点击事件
            setToBindPending(mRemoteViews, R.id.appwidget_layout, bean)

            val appWidgetManager = AppWidgetManager.getInstance(BaseApplication.getContext())
            // 更新Widget
            appWidgetManager.updateAppWidget(bean.appWidgetId, mRemoteViews)
        }
    }
    /**
     * A tap on the given view opens WidgetBindActivity with the row under the "bean" extra. No
     * FLAG_ACTIVITY_NEW_TASK is added here, unlike setToEditPending and setToTargetSignPending.
     */
    fun setToBindPending(mRemoteViews: RemoteViews, id:Int, bean: AppWidgetBean?) {
        val mIntent = Intent(BaseApplication.getContext(), WidgetBindActivity::class.java).apply {
            putExtra("bean",bean)
        }
        mRemoteViews.setOnClickPendingIntent(
            id, getPendingIntent(mIntent))
    }
    fun getPendingIntent(intent: Intent?): PendingIntent {
        // A random request code from 0 to 999 keeps PendingIntents for the same activity but
        // different extras from collapsing into one. Two codes can still coincide, and
        // FLAG_UPDATE_CURRENT then puts the new extras in. From API 31 (S) a mutability flag is
        // mandatory, so FLAG_IMMUTABLE is added there.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.getActivity(BaseApplication.getContext(), (Math.random() * 1000).toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        else PendingIntent.getActivity(BaseApplication.getContext(), (Math.random()*1000).toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
    /**
     * Same request-code scheme and flags as getPendingIntent, but the PendingIntent sends a
     * broadcast; setReloadPending uses it for the refresh button.
     */
    fun getBroadcastIntent(intent: Intent): PendingIntent {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.getBroadcast(BaseApplication.getContext(), (Math.random() * 1000).toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        else PendingIntent.getBroadcast(BaseApplication.getContext(), (Math.random()*1000).toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
    /**
     * Builds the whole widget for one configured row. It picks the layout by type, wires taps,
     * sets saved names and colour, and starts the type's request, whose listener later pushes this
     * same RemoteViews again. It then applies background alpha and image and pushes once more,
     * either right away or from the Glide listener. Each push carries whatever has been set on the
     * shared RemoteViews by then. A row with appWidgetId 0 is skipped entirely.
     */
    private fun updateView(bean: AppWidgetBean) {
        val mContext = BaseApplication.getContext()
        if (bean.appWidgetId==0)return

        var mRemoteViews : RemoteViews?=null

        // 获取AppWidget对应的视图
        when(bean.type){
            1->{
                mRemoteViews = RemoteViews(
                    BaseApplication.getContext().packageName,
                    R.layout.appwidget_type1
                )
                setToEditPending(mRemoteViews, R.id.appwidget_layout, bean)
                // extraInfo holds the JSON list of WidgetTarget chosen for this widget; its first
                // three names fill the three rows.
                val data = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java)
                if(data!=null&&data.isNotEmpty()){
                    mRemoteViews.setTextViewText(R.id.name1,data[0].name)
                    mRemoteViews.setTextViewText(R.id.name2,data[1].name)
                    mRemoteViews.setTextViewText(R.id.name3,data[2].name)
                }
                // The colour string goes through Color.parseColor, for example "#FFFFFF". A null
                // or blank value leaves the layout's own colours.
                if (!bean.textColor.isNullOrBlank()){
                    mRemoteViews.setTextColor(R.id.text1,Color.parseColor(bean.textColor))

                    mRemoteViews.setTextColor(R.id.name1,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.name2,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.name3,Color.parseColor(bean.textColor))
                }
                // The listener is built now and captures the parsed list, the row and this
                // RemoteViews, so the response is applied to the same object that updateView
                // pushes below.
                getDayTarget(mContext,data, updateView1(data,bean,mRemoteViews))
            }
            2->{
                mRemoteViews = RemoteViews(
                    BaseApplication.getContext().packageName,
                    R.layout.appwidget_type2
                )
                // The whole widget opens the habit screen, while the set and reload views get
                // their own tap actions, one for the editor and one for a refresh broadcast.
                setToTargetSignPending(mRemoteViews, R.id.appwidget_layout)
                setToEditPending(mRemoteViews, R.id.set, bean)
                setReloadPending(mRemoteViews, R.id.reload, bean)

                if (!bean.textColor.isNullOrBlank()){
                    mRemoteViews.setTextColor(R.id.text1,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.rate,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.num1,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.num2,Color.parseColor(bean.textColor))
                }
                // Passing null sends an empty id string, so this type shows overall day stats
                // rather than stats for chosen targets.
                getDayStatsTarget(
                    mContext,
                    null,
                    updateView2(mRemoteViews,bean)
                )
            }
            3->{
                mRemoteViews = RemoteViews(
                    BaseApplication.getContext().packageName,
                    R.layout.appwidget_type3
                )
                setToEditPending(mRemoteViews, R.id.appwidget_layout, bean)
                setToTargetSignPending(mRemoteViews, R.id.commit)
                val data = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java)
                if(data!=null&&data.isNotEmpty()){
                    mRemoteViews.setTextViewText(R.id.name,data[0].name)
                }
                if (!bean.textColor.isNullOrBlank()){
                    mRemoteViews.setTextColor(R.id.name,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.num,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.unit,Color.parseColor(bean.textColor))
                }

                // Only the first saved target is requested. With no saved targets no request is
                // made, so the only push is the one at the end of updateView.
                data?.let { list->
                    if(list.isNotEmpty())
                        getTargetInfo(mContext,
                            list[0].id,
                            updateView3(mRemoteViews, bean)
                        )
                }
            }
            4->{
                mRemoteViews = RemoteViews(
                    BaseApplication.getContext().packageName,
                    R.layout.appwidget_type4
                )
                setToEditPending(mRemoteViews, R.id.appwidget_layout, bean)
                setToTargetSignPending(mRemoteViews, R.id.commit)
                val data = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java)
                if(data!=null&&data.isNotEmpty()){
                    mRemoteViews.setTextViewText(R.id.name,data[0].name)
                }
                if (!bean.textColor.isNullOrBlank()){
                    mRemoteViews.setTextColor(R.id.name,Color.parseColor(bean.textColor))
                }
                // Same single-target request as type 3; updateView4 only words the day count
                // differently.
                data?.let { list->
                    if(list.isNotEmpty())
                        getTargetInfo(mContext,
                            list[0].id,
                            updateView4(mRemoteViews, bean)
                        )
                }
            }
            5->{
                mRemoteViews = RemoteViews(
                    BaseApplication.getContext().packageName,
                    R.layout.appwidget_type5
                )
                setToEditPending(mRemoteViews, R.id.appwidget_layout, bean)
                val data = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java)
                if(data!=null&&data.isNotEmpty()){
                    mRemoteViews.setTextViewText(R.id.name1,data[0].name)
                    mRemoteViews.setTextViewText(R.id.name2,data[1].name)
                    mRemoteViews.setTextViewText(R.id.name3,data[2].name)
                    // getIdentifier returns 0 when no drawable has that name, and the default
                    // classify icon is used instead. For example, an icon name with no matching
                    // drawable gives 0 and shows icon_classify_default.
                    val id1 = BaseApplication.getContext().resources.getIdentifier(data[0].icon , "drawable", mContext.packageName)
                    mRemoteViews.setImageViewResource(R.id.img1, if(id1==0)R.drawable.icon_classify_default else id1)
                    val id2 = BaseApplication.getContext().resources.getIdentifier(data[1].icon , "drawable", mContext.packageName)
                    mRemoteViews.setImageViewResource(R.id.img2, if(id2==0)R.drawable.icon_classify_default else id2)
                    val id3 = BaseApplication.getContext().resources.getIdentifier(data[2].icon , "drawable", mContext.packageName)
                    mRemoteViews.setImageViewResource(R.id.img3, if(id3==0)R.drawable.icon_classify_default else id3)
                }
                if (!bean.textColor.isNullOrBlank()){
                    mRemoteViews.setTextColor(R.id.name1,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.name2,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.name3,Color.parseColor(bean.textColor))
                }
                // The whole list is passed to the request, and updateView5 receives it as well so
                // it can match each week row to its target by id.
                data?.let { list->
                    if(list.isNotEmpty())
                        getWeekTarget(mContext,
                            list,
                            updateView5(data,bean, mRemoteViews,mContext)
                    )
                }
            }
            6->{
                mRemoteViews = RemoteViews(
                    BaseApplication.getContext().packageName,
                    R.layout.appwidget_type6
                )
                setToTargetSignPending(mRemoteViews, R.id.appwidget_layout)
                setToEditPending(mRemoteViews, R.id.set, bean)
                setReloadPending(mRemoteViews, R.id.reload, bean)
                val data = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java)
                if(data!=null&&data.isNotEmpty()){
                    mRemoteViews.setTextViewText(R.id.name1,data[0].name)
                    mRemoteViews.setTextViewText(R.id.name2,data[1].name)
                    mRemoteViews.setTextViewText(R.id.name3,data[2].name)
                }
                if (!bean.textColor.isNullOrBlank()){
                    mRemoteViews.setTextColor(R.id.text1,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.rate,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.num1,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.num2,Color.parseColor(bean.textColor))
                }
                // Type 6 passes its list, so one response carries both the totals and the
                // per-target entries that updateView6 reads from result.data.list.
                getDayStatsTarget(
                    mContext,
                    data,
                    updateView6(mRemoteViews,data,bean)
                )
            }
            7->{
                mRemoteViews = RemoteViews(
                    BaseApplication.getContext().packageName,
                    R.layout.appwidget_type7
                )
                setToEditPending(mRemoteViews, R.id.appwidget_layout, bean)
                val data = GsonUtil.paraListJson(bean.extraInfo, WidgetTarget::class.java)

                // The day results are not set on RemoteViews directly; updateView7 draws them
                // through getDaySignView into a bitmap.
                data?.let { list->
                    if(list.isNotEmpty())
                        getDayTarget(mContext,
                            list,
                            updateView7(mContext, bean,mRemoteViews)
                        )
                }
            }
            8->{
                mRemoteViews = RemoteViews(
                    BaseApplication.getContext().packageName,
                    R.layout.appwidget_type8
                )
                setToTargetSignPending(mRemoteViews, R.id.appwidget_layout)
                setToEditPending(mRemoteViews, R.id.set, bean)
                setReloadPending(mRemoteViews, R.id.reload, bean)

                if (!bean.textColor.isNullOrBlank()){
                    mRemoteViews.setTextColor(R.id.text1,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.text2,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.num1,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.num2,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.num3,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.text3,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.text4,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.text5,Color.parseColor(bean.textColor))
                    mRemoteViews.setTextColor(R.id.text6,Color.parseColor(bean.textColor))
                }
                // Type 8 shows week-level totals, so no ids are sent.
                getWeekStatsTarget(
                    mContext,
                    updateView8(mRemoteViews,bean)
                )
            }
            else -> {
                // Fallback layout chosen by size, with no tap handlers and no request.
                mRemoteViews = if(bean.size=="2X2") RemoteViews(
                    BaseApplication.getContext().packageName,
                    R.layout.appwidget_type_2x2
                ) else
                    RemoteViews(
                        BaseApplication.getContext().packageName,
                        R.layout.appwidget_type_4x2
                    )
            }
        }
        // alpha is stored as 0 to 100 and scaled to 0 to 1, so 60 becomes 0.6f.
        setAlpha(mRemoteViews, bean.alpha / 100f)
        HnLogUtils.d("测试","更新桌面${bean.appWidgetId} type${bean.type}")

        // A nonzero bkIndex uses a bundled drawable named by bkImg and pushes right away. Zero
        // means a custom image at customImg, which Glide loads first; the push then happens from
        // its listener whether or not the load succeeds.
        if(bean.bkIndex !=0){
            val id = BaseApplication.getContext().resources.getIdentifier(bean.bkImg , "drawable", BaseApplication.getContext().packageName)
            mRemoteViews.setImageViewResource(R.id.img_bk,id)
            //更新
            toUpdateAppWidget(bean.appWidgetId,mRemoteViews)
        }else{
            //更新
            loadBitmapToUpdate(bean.appWidgetId,mRemoteViews,bean.customImg)
        }

    }
    /**
     * Draws the day-sign list as an ordinary View for updateView7 to turn into a bitmap. Saved
     * names fill name1 to name4. With no saved targets only name2 and line2 are dimmed to 0.3. A
     * set text colour tints the names and also the backgrounds of line1 to line4.
     */
    fun getDaySignView(context: Context,
                       appWidgetBean: AppWidgetBean,
                       data: WidgetDayTargetBean?
    ):View{
        val layout = LayoutInflater.from(context).inflate(R.layout.lay_widget_day_sign, null)
        //获取保存数据
        val list = GsonUtil.paraListJson(appWidgetBean.extraInfo, WidgetTarget::class.java)
        if(list!=null&&list.isNotEmpty()){
            layout?.findViewById<TextView>(R.id.name1)?.let { it.text =list[0].name }
            layout?.findViewById<TextView>(R.id.name2)?.let { it.text =list[1].name }
            layout?.findViewById<TextView>(R.id.name3)?.let { it.text =list[2].name }
            layout?.findViewById<TextView>(R.id.name4)?.let { it.text =list[3].name }
        }else{
            layout?.findViewById<TextView>(R.id.name2)?.apply {
                alpha = 0.3f
            }
            layout?.findViewById<FrameLayout>(R.id.line2)?.apply {
                alpha = 0.3f
            }
        }
        if (!appWidgetBean.textColor.isNullOrBlank()){
            layout?.findViewById<TextView>(R.id.name1)?.setTextColor(Color.parseColor(appWidgetBean.textColor))
            layout?.findViewById<TextView>(R.id.name2)?.setTextColor(Color.parseColor(appWidgetBean.textColor))
            layout?.findViewById<TextView>(R.id.name3)?.setTextColor(Color.parseColor(appWidgetBean.textColor))
            layout?.findViewById<TextView>(R.id.name4)?.setTextColor(Color.parseColor(appWidgetBean.textColor))

            layout?.findViewById<FrameLayout>(R.id.line1)?.setBackgroundColor(Color.parseColor(appWidgetBean.textColor))
            layout?.findViewById<FrameLayout>(R.id.line2)?.setBackgroundColor(Color.parseColor(appWidgetBean.textColor))
            layout?.findViewById<FrameLayout>(R.id.line3)?.setBackgroundColor(Color.parseColor(appWidgetBean.textColor))
            layout?.findViewById<FrameLayout>(R.id.line4)?.setBackgroundColor(Color.parseColor(appWidgetBean.textColor))
        }
        //获取后台签到信息
        if(data!=null) {
            // Each saved target is matched by id against the response. Its position 0 to 3 picks
            // the row, positions from 4 on match no branch, and targets missing from the response
            // keep the layout defaults.
            for ((i,target) in list?.withIndex()!!) {
                val signBean = data.data.find { it.id == target.id }
                signBean?.let {
                    when(i){
                        0->{
                            // isclock of 1 gives compareTo 0, which means done: icon_widget12,
                            // name at 0.3 and line visible at 0.3. A value of 0 gives -1, and null
                            // gives null; both differ from 0, so they count as not done:
                            // icon_widget11, full opacity and line gone.
                            layout?.findViewById<ImageView>(R.id.img1)?.setImageResource(
                                if(it.isclock?.compareTo(1)!=0)
                                    R.drawable.icon_widget11
                                else R.drawable.icon_widget12
                             )
                            layout?.findViewById<TextView>(R.id.name1)?.apply {
                                alpha= if(it.isclock?.compareTo(1)!=0)1f else 0.3f;
                            }
                            layout?.findViewById<FrameLayout>(R.id.line1)?.apply {
                                visibility = if(it.isclock?.compareTo(1)!=0) View.GONE else View.VISIBLE
                                alpha= if(it.isclock?.compareTo(1)!=0)1f else 0.3f;
                            }

                        }
                        1->{
                            layout?.findViewById<ImageView>(R.id.img2)?.setImageResource(
                                if(it.isclock?.compareTo(1)!=0)
                                    R.drawable.icon_widget11
                                else R.drawable.icon_widget12
                            )
                            layout?.findViewById<TextView>(R.id.name2)?.apply {
                                alpha = if(it.isclock?.compareTo(1)!=0)1f else 0.3f;
                            }
                            layout?.findViewById<FrameLayout>(R.id.line2)?.apply {
                                visibility = if(it.isclock?.compareTo(1)!=0) View.GONE else View.VISIBLE
                                alpha = if(it.isclock?.compareTo(1)!=0)1f else 0.3f;
                            }
                        }
                        2->{
                            layout?.findViewById<ImageView>(R.id.img3)?.setImageResource(
                                if(it.isclock?.compareTo(1)!=0)
                                    R.drawable.icon_widget11
                                else R.drawable.icon_widget12
                            )
                            layout?.findViewById<TextView>(R.id.name3)?.apply {
                                alpha= if(it.isclock?.compareTo(1)!=0)1f else 0.3f;
                            }
                            layout?.findViewById<FrameLayout>(R.id.line3)?.apply {
                                visibility = if(it.isclock?.compareTo(1)!=0) View.GONE else View.VISIBLE
                                alpha= if(it.isclock?.compareTo(1)!=0)1f else 0.3f;
                            }
                        }
                        3->{
                            layout?.findViewById<ImageView>(R.id.img4)?.setImageResource(
                                if(it.isclock?.compareTo(1)!=0)
                                    R.drawable.icon_widget11
                                else R.drawable.icon_widget12
                            )
                            layout?.findViewById<TextView>(R.id.name4)?.apply {
                                alpha= if(it.isclock?.compareTo(1)!=0)1f else 0.3f;
                            }
                            layout?.findViewById<FrameLayout>(R.id.line4)?.apply {
                                visibility = if(it.isclock?.compareTo(1)!=0) View.GONE else View.VISIBLE
                                alpha= if(it.isclock?.compareTo(1)!=0)1f else 0.3f;
                            }
                        }
                    }

                }
            }
        }
    return layout
    }
    /**
     * Sets View.setAlpha on img_bk through RemoteViews.setFloat. When canSetAlpha is false nothing
     * is set and the background keeps the layout's opacity.
     */
    private fun setAlpha(mRemoteViews: RemoteViews, alpha: Float) {
        if (canSetAlpha()) {
            mRemoteViews.setFloat(R.id.img_bk, "setAlpha", alpha)
        }
    }

    /**
     * Returns false when Build.MANUFACTURER equals "vivo" or "HUAWEI", an exact and case-sensitive
     * match, or when the device runs API 30 (R) exactly; returns true otherwise.
     */
    fun canSetAlpha():Boolean{
        var ok = true
        if(Build.MANUFACTURER == "vivo"||Build.MANUFACTURER == "HUAWEI"){
            ok = false
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            ok = false
        }

        return ok
    }

    /**
     * Every push through here also posts AddWidgetMsg(2) on the default EventBus. A single
     * updateView can therefore post it more than once: once for its own push and once for the
     * listener's push.
     */
    internal fun toUpdateAppWidget(appWidgetId:Int,mRemoteViews: RemoteViews){
        val appWidgetManager = AppWidgetManager.getInstance(BaseApplication.getContext())
        // 更新Widget
        appWidgetManager.updateAppWidget(appWidgetId, mRemoteViews)
        EventBus.getDefault().post(AddWidgetMsg(2))
    }
    /**
     * Loads the custom background as a Bitmap with corners rounded by the dp_13 dimension in
     * pixels. submit() starts the load with no view target, so the RemoteViews receives the image
     * only through the listener.
     */
    private fun loadBitmapToUpdate(appWidgetId:Int,mRemoteViews: RemoteViews,path:String){
        Glide.with(BaseApplication.getContext())
            .asBitmap()
            .load(path)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(BaseApplication.getContext().resources.getDimensionPixelSize(R.dimen.dp_13))))
            .listener(loadBitmapToUpdateListener(appWidgetId,mRemoteViews))
            .submit()

    }
    /**
     * A tap opens WidgetEditActivity with the row as the "bean" extra. FLAG_ACTIVITY_NEW_TASK is
     * added because the intent is started from outside any activity.
     */
    fun setToEditPending(mRemoteViews: RemoteViews, id:Int, bean: AppWidgetBean?) {
        val mIntent = Intent(BaseApplication.getContext(), WidgetEditActivity::class.java).apply {
            putExtra("bean",bean)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        mRemoteViews.setOnClickPendingIntent(
            id, getPendingIntent(mIntent))
    }
    /**
     * A tap opens MainActivity with the "activity" extra set to "Habit". No row is attached, so
     * every widget using this opens the same screen.
     */
    fun setToTargetSignPending(mRemoteViews: RemoteViews, id:Int) {
        val mIntent = Intent(BaseApplication.getContext(), MainActivity::class.java).apply {
            putExtra("activity","Habit")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        mRemoteViews.setOnClickPendingIntent(id, getPendingIntent(mIntent))
    }
    /**
     * With a null bean no tap action is set. The broadcast is explicit, sent to WeatherAppWidget3
     * for size "2X2" and to WeatherAppWidget2 otherwise. It carries the row and the
     * "WIDGET_REFRESH" action for that receiver to act on.
     */
    fun setReloadPending(mRemoteViews: RemoteViews, id:Int, bean: AppWidgetBean?) {
        bean?.let {
            val mIntent = Intent().apply {
                setClass(BaseApplication.getContext(),
                    if(bean.size=="2X2") WeatherAppWidget3::class.java
                    else WeatherAppWidget2::class.java
                )
                putExtra("bean",bean)
                action = "WIDGET_REFRESH"
            }
            mRemoteViews.setOnClickPendingIntent(id, getBroadcastIntent(mIntent))
        }
    }

    /**
     * With no targetId, only types 2, 6 and 8 are refreshed. With a targetId, types 2 and 6 are
     * refreshed only when hasComplete is set, type 8 always, and any other type only when its
     * saved list holds that id. Example: a type 3 widget saving ["t1"] is refreshed for targetId
     * "t1", while a type 6 widget with hasComplete false is skipped.
     */
    fun updateWidget(targetId:String?=null,hasComplete:Boolean=false){
        val widgetList = LitePal.findAll(AppWidgetBean::class.java)

        if(targetId==null){
            for(widgetBean in widgetList){
                if(widgetBean.type!=2&&widgetBean.type!=6&&widgetBean.type!=8)continue
                updateWidget(widgetBean.appWidgetId)
            }
        }else{
            for(widgetBean in widgetList){
                if(widgetBean.type==2||widgetBean.type==6){
                    if(hasComplete)updateWidget(widgetBean.appWidgetId)
                }else if(widgetBean.type==8){
                    updateWidget(widgetBean.appWidgetId)
                }else{

                    val data = GsonUtil.paraListJson(widgetBean.extraInfo, WidgetTarget::class.java)
                    if(data!=null&&data.isNotEmpty()){
                        // forEach does not stop at the first match, so a list holding the same id
                        // twice refreshes the widget twice.
                        data.forEach {
                            if(it.id==targetId){
                                updateWidget(widgetBean.appWidgetId)
                            }
                        }
                    }

                }
            }
        }

    }
    /**
     * Every widget whose saved list contains the target gets the new name and icon copied in,
     * re-serialised and saved with saveThrows, then refreshed. Stats types are refreshed as well:
     * type 8 when hasUpDate is set, and types 2, 6 and 8 when hasUpDaynum is set. So a type 2
     * widget with hasUpDate true and hasUpDaynum false is not refreshed by the second step. A
     * widget can be refreshed twice in one call if it both matches and is a stats type.
     */
    fun updateWidget(widgetTarget: WidgetTarget, hasUpDaynum:Boolean, hasUpDate:Boolean){
        val widgetList = LitePal.findAll(AppWidgetBean::class.java)
        for(widgetBean in widgetList){
            //更新目标参数
            val data = GsonUtil.paraListJson(widgetBean.extraInfo, WidgetTarget::class.java)
            if(data!=null&&data.isNotEmpty()){
                data.forEach {
                    if(it.id==widgetTarget.id){
                        it.name = widgetTarget.name
                        it.icon = widgetTarget.icon
                        widgetBean.extraInfo = GsonUtil.returnJson(data)
                        widgetBean.saveThrows()
                        //更新界面
                        updateWidget(widgetBean.appWidgetId)
                    }
                }
            }
            if(widgetBean.type!=2&&widgetBean.type!=6&&widgetBean.type!=8)continue
            if(hasUpDate&&widgetBean.type==8){
                //更新界面
                updateWidget(widgetBean.appWidgetId)
            }else if(hasUpDaynum){
                //更新界面
                updateWidget(widgetBean.appWidgetId)
            }
        }
    }

    /**
     * Typed wrappers over getObserver, so each request's listener receives the bean type its
     * HttpMain call produces.
     */
    fun getDayTargetObserver(context: Context, listener: (WidgetDayTargetBean) -> Unit) = getObserver(context, listener)
    fun getDayStatsTargetObserver(context: Context, listener: (WidgetDayStatsBean) -> Unit) = getObserver(context, listener)
    fun getTargetInfoObserver(context: Context, listener: (WidgetTargetInfoBean) -> Unit) = getObserver(context, listener)
    fun getWeekTargetObserver(context: Context, listener: (WidgetWeekBean) -> Unit) = getObserver(context, listener)
    fun getWeekStatsTargetObserver(context: Context, listener: (WidgetWeekStatsBean) -> Unit) = getObserver(context, listener)

    /**
     * Only toNext is overridden, and it forwards the parsed result to the listener; every other
     * callback keeps BaseObserver's behaviour.
     */
    private fun <T> getObserver(context: Context, listener: (T) -> Unit): BaseObserver<T> = object : BaseObserver<T>(context) {
        override fun toNext(t: T) {
            listener(t)
        }
    }

    /**
     * The updateViewN listeners fill the RemoteViews the way WidgetEditActivity.updateWidget fills
     * its preview for type N, then push the widget again.
     */
    fun updateView1(data: List<WidgetTarget>?, bean: AppWidgetBean, mRemoteViews: RemoteViews): (WidgetDayTargetBean) -> Unit = { result ->
        setSignMarks(mRemoteViews, data, result.data)
        toUpdateAppWidget(bean.appWidgetId, mRemoteViews)
    }

    /** The done/not-done mark of each chosen habit, in sel1…sel3. */
    private fun setSignMarks(mRemoteViews: RemoteViews, data: List<WidgetTarget>?, items: List<WidgetDayTargetBean.DataBean>) {
        // Only the first three saved targets have a mark. Each is matched by id in the response,
        // and isclock of 1 shows icon_widget6 while anything else shows icon_widget7. A target
        // absent from the response leaves its mark as the layout had it.
        data?.forEachIndexed { index, value ->
            val item = items.firstOrNull { it.id == value.id }
            if (item != null) {
                when (index) {
                    0 -> R.id.sel1
                    1 -> R.id.sel2
                    2 -> R.id.sel3
                    else -> null
                }?.let { mRemoteViews.setImageViewResource(it, if (item.isclock != 1) R.drawable.icon_widget7 else R.drawable.icon_widget6) }
            }
        }
    }

    /**
     * Sets only the shared totals and the all-done icon, since type 2 has no per-target rows.
     */
    fun updateView2(mRemoteViews: RemoteViews, bean: AppWidgetBean): (WidgetDayStatsBean) -> Unit = {
        setDayStats(mRemoteViews, it)
        toUpdateAppWidget(bean.appWidgetId, mRemoteViews)
    }

    /**
     * clockdays is shown as received. The commit button shows one of two fixed labels, the second
     * one when isclock is 1.
     */
    fun updateView3(mRemoteViews: RemoteViews, bean: AppWidgetBean): (WidgetTargetInfoBean) -> Unit = {
        mRemoteViews.setTextViewText(R.id.num, it.data.clockdays)
        mRemoteViews.setTextViewText(R.id.commit, if (it.data.isclock != 1) "立即打卡" else "已打卡")
        toUpdateAppWidget(bean.appWidgetId, mRemoteViews)
    }

    /**
     * Same as updateView3, except the day count is embedded in a sentence rather than shown alone.
     */
    fun updateView4(mRemoteViews: RemoteViews, bean: AppWidgetBean): (WidgetTargetInfoBean) -> Unit = {
        mRemoteViews.setTextViewText(R.id.num, "已经坚持${it.data.clockdays}天")
        mRemoteViews.setTextViewText(R.id.commit, if (it.data.isclock != 1) "立即打卡" else "已打卡")
        toUpdateAppWidget(bean.appWidgetId, mRemoteViews)
    }

    /**
     * Only the first three saved targets get a week row. A target with no entry in result.data
     * gets getRemoteWeekView with null, which is the bare row with its default icons.
     */
    fun updateView5(data: List<WidgetTarget>, bean: AppWidgetBean, mRemoteViews: RemoteViews, context: Context): (WidgetWeekBean) -> Unit = { result ->
        data.forEachIndexed { index, value ->
            val laySign = when (index) {
                0 -> R.id.laySign1
                1 -> R.id.laySign2
                2 -> R.id.laySign3
                else -> null
            }
            laySign?.let {
                // Cleared first so repeated refreshes don't stack week rows.
                mRemoteViews.removeAllViews(it)
                mRemoteViews.addView(it, getRemoteWeekView(context, result.data.firstOrNull { week -> week.id == value.id }))
            }
        }
        toUpdateAppWidget(bean.appWidgetId, mRemoteViews)
    }

    /**
     * Totals come from the top level of the response and the per-target marks from
     * result.data.list, all in one push.
     */
    fun updateView6(mRemoteViews: RemoteViews, data: List<WidgetTarget>?, bean: AppWidgetBean): (WidgetDayStatsBean) -> Unit = { result ->
        setDayStats(mRemoteViews, result)
        setSignMarks(mRemoteViews, data, result.data.list)
        toUpdateAppWidget(bean.appWidgetId, mRemoteViews)
    }

    /**
     * If drawing fails, the stack trace is printed and the widget is still pushed with whatever
     * was set before.
     */
    fun updateView7(context: Context, bean: AppWidgetBean, mRemoteViews: RemoteViews): (WidgetDayTargetBean) -> Unit = {
        // The day list can't be a RemoteViews layout, so it is drawn off screen into a bitmap.
        try {
            val view = getDaySignView(context, bean, it)
            PhotoUtil.layoutView(view, BaseApplication.getContext())
            mRemoteViews.setImageViewBitmap(R.id.layContent, PhotoUtil.loadBitmapFromViewNoLay(view))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        toUpdateAppWidget(bean.appWidgetId, mRemoteViews)
    }

    /**
     * Shows maxday, notnum and complete as text and draws the rate into a ring bitmap. If
     * getProbarImg returns null, the probar image keeps its previous content.
     */
    fun updateView8(mRemoteViews: RemoteViews, bean: AppWidgetBean): (WidgetWeekStatsBean) -> Unit = {
        mRemoteViews.setTextViewText(R.id.num1, "${it.data.maxday}")
        mRemoteViews.setTextViewText(R.id.num2, "${it.data.notnum}")
        mRemoteViews.setTextViewText(R.id.num3, "${it.data.complete}")
        val bitmap = getProbarImg(it.data.rate)
        if (bitmap != null) mRemoteViews.setImageViewBitmap(R.id.probar, bitmap)
        toUpdateAppWidget(bean.appWidgetId, mRemoteViews)
    }

    /**
     * Types 2 and 6 share the rate, counts and the all-done icon.
     */
    private fun setDayStats(mRemoteViews: RemoteViews, bean: WidgetDayStatsBean) {
        // The rate is shown with a percent sign, so 75 becomes "75%".
        mRemoteViews.setTextViewText(R.id.rate, "${bean.data.rate}%")
        mRemoteViews.setTextViewText(R.id.num1, "${bean.data.complete}")
        mRemoteViews.setTextViewText(R.id.num2, "${bean.data.notnum}")
        // The all-done icon needs at least one completed and none left. complete 3 and notnum 0
        // give icon_widget8, while complete 0 and notnum 0 give icon_widget3.
        val flag = bean.data.complete > 0 && bean.data.notnum == 0
        mRemoteViews.setImageViewResource(R.id.img, if (flag) R.drawable.icon_widget8 else R.drawable.icon_widget3)
    }

    /**
     * The widget is pushed whether or not the custom background loads; on failure it keeps the
     * layout's background.
     */
    fun loadBitmapToUpdateListener(appWidgetId: Int, mRemoteViews: RemoteViews): RequestListener<Bitmap> =
        object : RequestListener<Bitmap> {
            // Returning false lets Glide carry on with its normal failure handling after the
            // widget is pushed without the custom image.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                toUpdateAppWidget(appWidgetId, mRemoteViews)
                return false
            }

            override fun onResourceReady(
                resource: Bitmap?,
                model: Any,
                target: Target<Bitmap>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The loaded bitmap replaces img_bk before the push. Returning false lets Glide
                // still deliver the resource to the submit target as usual.
                mRemoteViews.setImageViewBitmap(R.id.img_bk, resource)
                toUpdateAppWidget(appWidgetId, mRemoteViews)
                return false
            }
        }

}
