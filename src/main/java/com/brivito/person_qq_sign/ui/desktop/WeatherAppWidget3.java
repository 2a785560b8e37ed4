/*
 * Provider for the 2X2 weather widget, mirroring the 4X2 provider with the size test inverted. It
 * claims the pending ShortcutActivity.nowAppWidgetBean whenever that bean's size is anything other
 * than "4X2". New placements are saved and drawn, existing widgets are redrawn as "2X2", and
 * removals delete their rows. The shared WIDGET_HAS preference tracks whether any row remains in
 * the table both providers use.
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
 * @description 天气widget的实现 2X2
 */
public class WeatherAppWidget3 extends AppWidgetProvider {


    /**
     * Same key as the 4X2 provider's, so both providers read and write one flag.
     */
    public static final String WIDGET_HAS = "WIDGET_HAS";//是否拥有widget

    @Override
    public void onReceive(Context context,  Intent intent) {
        super.onReceive(context, intent);
        HnLogUtils.d("测试广播 ",intent.getAction());
        //根据广播进行具体操作
        if(intent.getAction().equals("WIDGET_REFRESH")){
            AppWidgetBean parcelableExtra = intent.getParcelableExtra("bean");
            if(parcelableExtra!=null){
                // The redraw is driven by the bean's id alone.
                WidgetUtil.INSTANCE.updateWidget(parcelableExtra.getAppWidgetId());
            }
        }
    }



    @Override
    public void onUpdate(Context context,  AppWidgetManager appWidgetManager,  int[] appWidgetIds) {
        HnLogUtils.d("测试onUpdate",  "测试"+ Arrays.toString(appWidgetIds));
        HnPrefUtils.setBoolean(WIDGET_HAS,true);
        try {
            //保存数据
            // The pending bean is for a new widget of another size than 4X2: one whose id has no
            // row yet.
            if(ShortcutActivity.nowAppWidgetBean!=null && !"4X2".equals(ShortcutActivity.nowAppWidgetBean.getSize())
                    && LitePal.where("appWidgetId = ?", String.valueOf(appWidgetIds[0])).find(AppWidgetBean.class).isEmpty()){
                //第一次添加widget时触发  直到添加成功 才不满足该情况。 否则会触发两次
                AppWidgetBean nowAppWidgetBean = ShortcutActivity.nowAppWidgetBean;
                // A bean whose size is null also lands in this branch, because !"4X2".equals(null)
                // is true. Only the first id is bound, and an empty array throws into the catch.
                nowAppWidgetBean.setAppWidgetId(appWidgetIds[0]);
                HnLogUtils.d("测试","保存数据");
                // Keyed by appWidgetId, so a repeat call updates rather than duplicates the row.
                nowAppWidgetBean.saveOrUpdate("appWidgetId = ?", String.valueOf(nowAppWidgetBean.getAppWidgetId()));
                // Clearing the hand-off makes later updates take the else branch, so the bean is
                // saved only once.
                ShortcutActivity.nowAppWidgetBean = null;
                WidgetUtil.INSTANCE.updateWidget(appWidgetIds[0]);
                EventBus.getDefault().post(new AddWidgetMsg());
            }else {
                for (int appWidgetId : appWidgetIds) {
                    // Existing widgets are redrawn with this provider's "2X2" size label.
                    WidgetUtil.INSTANCE.updateWidget(appWidgetId, "2X2");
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
            // Removes each deleted widget's row; ids without a row change nothing.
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
        // Starts the worker through the 4X2 provider's static method, so both providers share one
        // start path.
        WeatherAppWidget2.startWorker(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        HnLogUtils.d("测试","移除最后一个组件 "+LitePal.count(AppWidgetBean.class));

        // Counted over the shared table, so rows left by 4X2 widgets keep the flag true.
        if(LitePal.count(AppWidgetBean.class)==0){
            HnPrefUtils.setBoolean(WIDGET_HAS,false);
        }
    }
}
