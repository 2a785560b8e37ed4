/*
 * Provider for the 4X2 weather widget. It binds a pending configuration to a newly placed widget,
 * redraws widgets on system updates or a custom refresh broadcast, and keeps the stored rows and a
 * shared has-widget preference in step with the home screen. ShortcutActivity.nowAppWidgetBean is
 * the hand-off: the first onUpdate whose first id has no row yet saves the bean under that id and
 * clears it. Rows live in one AppWidgetBean table shared with the 2X2 provider, so the preference
 * logic sees both kinds of widget.
 */
package com.brivito.person_qq_sign.ui.desktop;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixronia.jzb.ui.desktop.AddWidgetMsg;
import com.brivito.person_qq_sign.common.util.HnLogUtils;
import com.brivito.person_qq_sign.common.util.HnPrefUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * @description 天气widget的实现 4X2
 */
public class WeatherAppWidget2 extends AppWidgetProvider {


    /**
     * Same key string as the 2X2 provider's constant, so both providers write one preference flag.
     */
    public static final String WIDGET_HAS = "WIDGET_HAS";//是否拥有widget
    /**
     * Custom refresh action; the 2X2 provider matches the same literal string.
     */
    public static final String WIDGET_REFRESH = "WIDGET_REFRESH";
    Intent intent;
    @Override
    public void onReceive( Context context,  Intent intent) {
        // The base class dispatches the standard widget actions to onUpdate, onDeleted and the
        // other callbacks, so only the custom action needs checking afterwards.
        super.onReceive(context, intent);
        HnLogUtils.d("测试广播 ",intent.getAction());
        //根据广播进行具体操作
        if(intent.getAction().equals(WIDGET_REFRESH)){
            // Only the id of the passed bean is used; the widget is redrawn through the
            // single-argument updateWidget.
            AppWidgetBean parcelableExtra = intent.getParcelableExtra("bean");
            if(parcelableExtra!=null){
                WidgetUtil.INSTANCE.updateWidget(parcelableExtra.getAppWidgetId());
            }
        }
    }



    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        HnLogUtils.d("测试",  "测试"+ Arrays.toString(appWidgetIds));
        // Setting the flag here as well as in onEnabled makes it true after any update, not only
        // after the first placement.
        HnPrefUtils.setBoolean(WIDGET_HAS,true);
        try {
            //保存数据
            // The pending bean is for a new 4X2 widget: one whose id has no row yet.
            if(ShortcutActivity.nowAppWidgetBean!=null && "4X2".equals(ShortcutActivity.nowAppWidgetBean.getSize())
                    && LitePal.where("appWidgetId = ?", String.valueOf(appWidgetIds[0])).find(AppWidgetBean.class).isEmpty()){
                //第一次添加widget时触发  直到添加成功 才不满足该情况。 否则会触发两次
                AppWidgetBean nowAppWidgetBean = ShortcutActivity.nowAppWidgetBean;
                // Only the first id is bound. An empty id array throws here, and the catch only
                // prints the exception.
                nowAppWidgetBean.setAppWidgetId(appWidgetIds[0]);
                HnLogUtils.d("测试","保存数据");
                // Keyed by appWidgetId, so a repeated call updates the same row instead of adding
                // a second one.
                nowAppWidgetBean.saveOrUpdate("appWidgetId = ?", String.valueOf(nowAppWidgetBean.getAppWidgetId()));
                // Clearing the hand-off sends later onUpdate calls to the else branch, so the bean
                // is saved once.
                ShortcutActivity.nowAppWidgetBean = null;
                WidgetUtil.INSTANCE.updateWidget(appWidgetIds[0]);
                // Subscribers hear of the new widget only after its row is saved and drawn.
                EventBus.getDefault().post(new AddWidgetMsg());
            }else {
                for (int appWidgetId : appWidgetIds) {
                    // Existing widgets are redrawn with this provider's size label passed
                    // explicitly.
                    WidgetUtil.INSTANCE.updateWidget(appWidgetId, "4X2");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        HnLogUtils.d("测试", "添加或者改变组件 "+appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            // One delete per id; an id with no row deletes nothing.
            LitePal.deleteAll(AppWidgetBean.class,"appWidgetId = ?",String.valueOf(appWidgetId));
        }
        HnLogUtils.d("测试", "移除组件"+Arrays.toString(appWidgetIds));
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        HnLogUtils.d("测试","恢复组件");


    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        HnLogUtils.d("测试","添加第一个组件");
        HnPrefUtils.setBoolean(WIDGET_HAS,true);
        startWorker(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // The count covers rows of both providers, so the flag is cleared only once no widget of
        // either size is left.
        HnLogUtils.d("测试","移除最后一个组件 "+LitePal.findAll(AppWidgetBean.class).size());

        if(LitePal.count(AppWidgetBean.class)==0){
            HnPrefUtils.setBoolean(WIDGET_HAS,false);
        }
    }

    public static void startWorker(Context context) {
    }


}
