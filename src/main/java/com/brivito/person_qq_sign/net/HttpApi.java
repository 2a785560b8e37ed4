/*
 * Declares the server endpoints as a Retrofit interface. Each method maps one relative path to a
 * call whose result arrives as an RxJava Observable of the matching bean. Nearly all calls are
 * form-encoded POSTs that send the caller's map as the request body through @FieldMap. The two
 * WeChat calls are GETs that put the map into the query string. HttpBuilder.build returns the
 * instance and, on the same map, adds timestamp, uid and sign. Paths have no leading slash, so
 * Retrofit resolves them relative to the base URL's path.
 */
package com.brivito.person_qq_sign.net;

import com.brivito.person_qq_sign.common.GetClassifyBean;
import com.brivito.person_qq_sign.common.base.BaseBean;
import com.brivito.person_qq_sign.common.base.DetailHisBean;
import com.brivito.person_qq_sign.common.base.RemindSetBean;
import com.brivito.person_qq_sign.common.bean.CollectBean;
import com.brivito.person_qq_sign.common.bean.HomeHuashuBean;
import com.brivito.person_qq_sign.common.bean.HomeInitBean;
import com.brivito.person_qq_sign.common.bean.MonthDatabean;
import com.brivito.person_qq_sign.common.bean.RandomSignBean;
import com.brivito.person_qq_sign.common.bean.SignHistoryBean;
import com.brivito.person_qq_sign.common.bean.SignInfoBean;
import com.brivito.person_qq_sign.common.bean.SignReportBean;
import com.brivito.person_qq_sign.common.bean.SignResultBean;
import com.brivito.person_qq_sign.common.bean.StatisticsBean;
import com.brivito.person_qq_sign.common.bean.TargetDetailBean;
import com.brivito.person_qq_sign.common.bean.TargetHomeBean;
import com.brivito.person_qq_sign.common.bean.TargetProgressBean;
import com.brivito.person_qq_sign.common.bean.TargetResultBean;
import com.brivito.person_qq_sign.common.bean.TargetSignBean;
import com.brivito.person_qq_sign.common.bean.UserBean;
import com.brivito.person_qq_sign.common.bean.WXTokenBean;
import com.brivito.person_qq_sign.common.bean.WXUseinfo;
import com.brivito.person_qq_sign.common.bean.YuluClassBean;
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetDayStatsBean;
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetDayTargetBean;
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetTargetInfoBean;
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetWeekBean;
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetWeekStatsBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Each Observable makes the request when subscribed. Retrofit converts map values to strings and
 * throws IllegalArgumentException if the map is null or holds a null key or value.
 */
public interface HttpApi {


    /***登录接口***/
    @POST("Target/Login/do_login")
    @FormUrlEncoded
    Observable<UserBean> do_login(@FieldMap Map<String,Object> param);

    /**
     * Shares BaseBean as its result type with check_sign, do_collect, do_morningSign, do_classify,
     * do_gxcontent and do_rating.
     */
    @POST("Target/login/del_user")
    @FormUrlEncoded
    Observable<BaseBean> del_user(@FieldMap Map<String,Object> param);

    /**
     * 微信登录
     */
    @GET("sns/oauth2/access_token")
    Observable<WXTokenBean> getWXtoken(@QueryMap Map<String, Object> map);

    /**
     * Like getWXtoken this is a GET, so the map's entries are appended as URL query parameters
     * rather than sent in a body.
     */
    @GET("sns/userinfo")
    Observable<WXUseinfo> getWXinfo(@QueryMap Map<String, Object> map);

    /**
     * Uses the Api/ prefix, unlike the Target/ paths used by every other POST here.
     */
    @POST("Api/Login/check_sign")
    @FormUrlEncoded
    Observable<BaseBean> check_sign(@FieldMap Map<String,Object> param);

    /*****v4部分函数*****/
    @POST("Target/IndexV4/get_classify")
    @FormUrlEncoded
    Observable<YuluClassBean> get_yulu_classify(@FieldMap Map<String,Object> param);

    //收藏金句
    @POST("Target/IndexV4/do_collect")
    @FormUrlEncoded
    Observable<BaseBean> do_collect(@FieldMap Map<String,Object> param);

    //用户收藏的金句
    @POST("Target/IndexV4/user_collect")
    @FormUrlEncoded
    Observable<CollectBean> user_collect(@FieldMap Map<String,Object> param);

    //初始化数据
    @POST("Target/IndexV4/init")
    @FormUrlEncoded
    Observable<HomeInitBean> init(@FieldMap Map<String,Object> param);

    //获取签到信息
    @POST("Target/IndexV4/get_signInfo")
    @FormUrlEncoded
    Observable<SignInfoBean> get_signInfo(@FieldMap Map<String,Object> param);

    //晨起话术
    @POST("Target/IndexV4/get_marketlist")
    @FormUrlEncoded
    Observable<HomeHuashuBean> get_marketlist(@FieldMap Map<String,Object> param);

    //签到记录
    @POST("Target/IndexV4/get_signdetail")
    @FormUrlEncoded
    Observable<SignInfoBean> get_signdetail(@FieldMap Map<String,Object> param);

    //晨起签到
    @POST("Target/IndexV4/do_morningSign")
    @FormUrlEncoded
    Observable<BaseBean> do_morningSign(@FieldMap Map<String,Object> param);

    /**
     * Maps to Target/IndexV4 like the other calls in this group. The version segment is part of
     * each path, so moving a method between groups means changing its path too.
     */
    @POST("Target/IndexV4/get_randomSign")
    @FormUrlEncoded
    Observable<RandomSignBean> get_randomSign(@FieldMap Map<String,Object> param);

    /*****以下是获取产品小组件功能所有借口****/
    @POST("Target/IndexV3/get_InfoComponent")
    @FormUrlEncoded
    Observable<WidgetTargetInfoBean> get_InfoComponent(@FieldMap Map<String,Object> param);

    /**
     * Only this widget call uses IndexV4; the other widget endpoints in this group use IndexV3.
     */
    @POST("Target/IndexV4/get_WeekCountComponent")
    @FormUrlEncoded
    Observable<WidgetWeekStatsBean> get_WeekCountComponent(@FieldMap Map<String,Object> param);

    /**
     * Returns a WidgetWeekBean, while get_WeekCountComponent above returns the separate
     * WidgetWeekStatsBean.
     */
    @POST("Target/IndexV3/get_WeekComponent")
    @FormUrlEncoded
    Observable<WidgetWeekBean> get_WeekComponent(@FieldMap Map<String,Object> param);

    /**
     * Paired with get_DaysComponent: this one yields WidgetDayStatsBean, that one
     * WidgetDayTargetBean.
     */
    @POST("Target/IndexV3/get_DaysCountComponent")
    @FormUrlEncoded
    Observable<WidgetDayStatsBean> get_DaysCountComponent(@FieldMap Map<String,Object> param);

    //每日完成情况
    @POST("Target/IndexV3/get_DaysComponent")
    @FormUrlEncoded
    Observable<WidgetDayTargetBean> get_DaysComponent(@FieldMap Map<String,Object> param);

    /********以下是来自旧版的函数*************/

    //设置提醒
    @POST("Target/Index/setAlert")
    @FormUrlEncoded
    Observable<RemindSetBean> setAlert(@FieldMap Map<String,Object> param);

    //回访列表
    @POST("Target/Index/getReturning")
    @FormUrlEncoded
    Observable<StatisticsBean> getReturning(@FieldMap Map<String,Object> param);

    /**
     * Sits in the old-version group on IndexV1, as do most calls below. setAlert, getReturning,
     * do_classify, get_classify and del_targetHabit use the unversioned Index path, and init_user
     * uses IndexV2.
     */
    @POST("Target/IndexV1/get_rdSignData")
    @FormUrlEncoded
    Observable<SignResultBean> get_rdSignData(@FieldMap Map<String,Object> param);

    @POST("Target/Index/do_classify")
    @FormUrlEncoded
    Observable<BaseBean> do_classify(@FieldMap Map<String,Object> param);

    /**
     * Shares Target/Index with do_classify. get_yulu_classify reaches a different get_classify
     * under IndexV4 and decodes into YuluClassBean instead of GetClassifyBean.
     */
    @POST("Target/Index/get_classify")
    @FormUrlEncoded
    Observable<GetClassifyBean> get_classify(@FieldMap Map<String,Object> param);


    //发布心得
    @POST("Target/IndexV1/do_gxcontent")
    @FormUrlEncoded
    Observable<BaseBean> do_gxcontent(@FieldMap Map<String,Object> param);


    //获取心得列表
    @POST("Target/IndexV1/get_gxcontent")
    @FormUrlEncoded
    Observable<CollectBean> get_gxcontent(@FieldMap Map<String,Object> param);


    /**
     * Decodes into SignReportBean, a type no other endpoint here returns.
     */
    @POST("Target/IndexV1/month_report")
    @FormUrlEncoded
    Observable<SignReportBean> month_report(@FieldMap Map<String,Object> param);

    /**
     * del_targetHabit, do_targetHabit and suspend_target all decode into TargetResultBean.
     */
    @POST("Target/Index/del_targetHabit")
    @FormUrlEncoded
    Observable<TargetResultBean> del_targetHabit(@FieldMap Map<String,Object> param);


    /**
     * Unlike del_targetHabit on Index, this one is under IndexV1.
     */
    @POST("Target/IndexV1/do_targetHabit")
    @FormUrlEncoded
    Observable<TargetResultBean> do_targetHabit(@FieldMap Map<String,Object> param);


    //暂停目标
    @POST("Target/IndexV1/suspend_target")
    @FormUrlEncoded
    Observable<TargetResultBean> suspend_target(@FieldMap Map<String,Object> param);


    //根据ID 取目标详情
    @POST("Target/IndexV1/get_targetById")
    @FormUrlEncoded
    Observable<TargetDetailBean> get_targetById(@FieldMap Map<String,Object> param);


    //目标执行统计
    @POST("Target/IndexV1/get_process")
    @FormUrlEncoded
    Observable<TargetProgressBean> get_process(@FieldMap Map<String,Object> param);


    //初始化月目标详情
    @POST("Target/IndexV1/init_monthData")
    @FormUrlEncoded
    Observable<MonthDatabean> init_monthData(@FieldMap Map<String,Object> param);


    /**
     * Returns BaseBean, whereas the two log queries below decode into SignHistoryBean and
     * DetailHisBean respectively.
     */
    @POST("Target/IndexV1/do_rating")
    @FormUrlEncoded
    Observable<BaseBean> do_rating(@FieldMap Map<String,Object> param);

    //获取每月签到情况
    @POST("Target/IndexV1/get_logslist")
    @FormUrlEncoded
    Observable<SignHistoryBean> get_logslist(@FieldMap Map<String,Object> param);


    //根据目标ID签到具体情况
    @POST("Target/IndexV1/get_logsById")
    @FormUrlEncoded
    Observable<DetailHisBean> get_logsById(@FieldMap Map<String,Object> param);

    //用户初始化
    @POST("Target/IndexV2/init_user")
    @FormUrlEncoded
    Observable<UserBean> init_user(@FieldMap Map<String,Object> param);


    /**
     * 签到
     */
    @POST("Target/IndexV1/do_targetlogs")
    @FormUrlEncoded
    Observable<TargetSignBean> do_targetlogs(@FieldMap Map<String,Object> param);

    //返回该目标列表
    @POST("Target/IndexV1/getTargetByDate")
    @FormUrlEncoded
    Observable<TargetHomeBean> getTargetByDate(@FieldMap Map<String,Object> param);

}
