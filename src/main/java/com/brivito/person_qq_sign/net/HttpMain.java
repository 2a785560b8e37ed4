/*
 * Static wrappers that turn typed arguments into a parameter map and forward it to the network
 * layer. Most methods create a fresh HashMap and put their arguments under the key names the
 * request carries. They then pass that same map to HttpBuilder.build and to the same-named
 * endpoint method on the object build returns. do_targetHabit differs in that it forwards the
 * caller's map untouched. The Observable goes back to the caller unsubscribed, so threading and
 * error handling are left to callers, and no state is kept between calls.
 */
package com.brivito.person_qq_sign.net;

import android.text.TextUtils;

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
import com.brivito.person_qq_sign.common.bean.YuluClassBean;
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetDayStatsBean;
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetDayTargetBean;
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetTargetInfoBean;
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetWeekBean;
import com.brivito.person_qq_sign.ui.desktop.bean.WidgetWeekStatsBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static methods and no fields.
 */
public class HttpMain {

    public static Observable<BaseBean> check_sign(String consName, String type){
        Map<String, Object> map = new HashMap<>();
        map.put("consName", consName);
        map.put("type", type);
        return HttpBuilder.build(map).check_sign(map);
    }
    /**
     * Sends an empty map, so this layer adds no request parameters; the other no-argument calls
     * work the same way.
     */
    public static Observable<UserBean> init_user(){
        HashMap<String, Object> map = new HashMap<>();
        return HttpBuilder.build(map).init_user(map);
    }

    public static Observable<UserBean> do_login (String nickname, String headimgurl, String openid, String unionid){
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickname);
        map.put("headimgurl", headimgurl);
        map.put("openid", openid);
        // Only unionid is optional: it is left out when null. nickname, headimgurl and openid are
        // always put, null or not, since HashMap accepts null values and nothing here checks them.
        if (unionid!=null){
            map.put("unionid", unionid);
        }

        return HttpBuilder.build(map).do_login(map);
    }


    /**
     * 获取分类列表
     */
    public static Observable<GetClassifyBean> get_classify(){
        HashMap<String, Object> map = new HashMap<>();
        return HttpBuilder.build(map).get_classify(map);
    }

    /**
     * 编辑添加分类
     */
    public static Observable<BaseBean> do_classify(String name, String icon){
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("icon", icon);
        return HttpBuilder.build(map).do_classify(map);
    }

    /**
     * 编辑添加目标
     */
    public static Observable<TargetResultBean> do_targetHabit(Map<String, Object> map){
        // No keys are added here, so the caller's map must already hold every field the endpoint
        // expects. The same instance reaches both build and do_targetHabit.
        return HttpBuilder.build(map).do_targetHabit(map);
    }

    /**
     * 获取日历数据
     * @param year
     * @param month
     */
    public static Observable<MonthDatabean> init_monthData(String year, String month){
        Map<String, Object> map = new HashMap<>();
        // year and month are sent as the strings given, with no formatting or range check;
        // getReturning and month_report build the same two keys.
        map.put("year", year);
        map.put("month", month);
        return HttpBuilder.build(map).init_monthData(map);
    }

    /**
     * 根据日期获取目标列表
     * @param time
     */
    public static Observable<TargetHomeBean> getTargetByDate(String time){
        Map<String, Object> map = new HashMap<>();

        // The time argument goes out under the key date.
        map.put("date", time);

        return HttpBuilder.build(map).getTargetByDate(map);
    }

    /**
     * 目标进度
     * @param type
     */
    public static Observable<TargetProgressBean> get_process(int type){
        Map<String, Object> map = new HashMap<>();
        // type is boxed to an Integer here, unlike the string type values sent by check_sign and
        // get_targetById.
        map.put("type", type);
        return HttpBuilder.build(map).get_process(map);
    }

    /**
     * 获取目标打卡数据
     * @param targetId
     */
    public static Observable<TargetSignBean> do_targetlogs(String targetId, String date){
        Map<String, Object> map = new HashMap<>();
        // targetId is sent as id next to date.
        map.put("id", targetId);
        map.put("date", date);
        return HttpBuilder.build(map).do_targetlogs(map);
    }

    /**
     * 删除目标
     * @param target_id
     */
    public static Observable<TargetResultBean> del_targetHabit(String target_id){
        Map<String, Object> map = new HashMap<>();
        // target_id is sent as id; suspend_target uses the same key.
        map.put("id", target_id);
        return HttpBuilder.build(map).del_targetHabit(map);
    }

    /**
     * 获取目标打卡数据
     * @param id
     */
    public static Observable<TargetDetailBean> get_targetById(String id){
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // This overload fixes type to the string "1" and sends no year or month. The
        // three-argument overload sends "0" with both, so the type value is what tells the two
        // requests apart.
        map.put("type", "1");
        return HttpBuilder.build(map).get_targetById(map);
    }

    /**
     * 获取目标打卡数据
     * @param id
     */
    public static Observable<TargetDetailBean> get_targetById(String id, String year, String month){
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type","0");
        map.put("year", year);
        map.put("month", month);
        return HttpBuilder.build(map).get_targetById(map);
    }

    public static Observable<StatisticsBean> getReturning(String year,String month){
        Map<String, Object> map = new HashMap<>();
        map.put("year", year);
        map.put("month", month);
        return HttpBuilder.build(map).getReturning(map);
    }

    public static Observable<SignHistoryBean> get_logslist(int page, String search_id){
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // TextUtils.isEmpty is true for both null and "", so an empty search_id leaves id out
        // entirely. For example, get_logslist(2, "") sends only page=2, while get_logslist(2, "7")
        // also sends id=7.
        if (!TextUtils.isEmpty(search_id)){
            map.put("id", search_id);
        }
        return HttpBuilder.build(map).get_logslist(map);
    }

    public static Observable<SignReportBean> month_report(String year, String month){
        Map<String, Object> map = new HashMap<>();
        map.put("year", year);
        map.put("month", month);
        return HttpBuilder.build(map).month_report(map);
    }

    public static Observable<BaseBean> del_user(String desc){
        Map<String, Object> map = new HashMap<>();
        map.put("desc", desc);
        return HttpBuilder.build(map).del_user(map);
    }

    public static Observable<DetailHisBean> get_logsById(String typeId){
        Map<String, Object> map = new HashMap<>();
        // typeId goes out under the key id.
        map.put("id", typeId);
        return HttpBuilder.build(map).get_logsById(map);
    }

    public static Observable<RemindSetBean> setAlert(int type){
        Map<String, Object> map = new HashMap<>();
        // type is carried as a boxed Integer, as in get_process.
        map.put("type", type);
        return HttpBuilder.build(map).setAlert(map);
    }

    public static Observable<HomeInitBean> init(){
        HashMap<String, Object> map = new HashMap<>();
        return HttpBuilder.build(map).init(map);
    }

    public static Observable<YuluClassBean> get_yulu_classify(int type){
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        return HttpBuilder.build(map).get_yulu_classify(map);
    }

    /**
     * clsid goes out under the key classid. The key names, not the parameter names, are what the
     * request carries.
     */
    public static Observable<SignInfoBean> get_signInfo(String clsid, int source){
        Map<String, Object> map = new HashMap<>();
        map.put("classid", clsid);
        map.put("source", source);
        return HttpBuilder.build(map).get_signInfo(map);
    }

    public static Observable<SignInfoBean> get_signInfo(String clsid,String content_id, int direction,int source){
        Map<String, Object> map = new HashMap<>();
        map.put("classid", clsid);
        // content_id goes out as id and direction as type, alongside the same classid and source
        // keys as the two-argument overload.
        map.put("id", content_id);
        map.put("type", direction);
        map.put("source", source);
        return HttpBuilder.build(map).get_signInfo(map);
    }
    /**
     * typeId is sent as id; type, iscollect and source keep their names.
     */
    public static Observable<BaseBean> do_collect(String typeId, int type, int iscollect,int source){
        Map<String, Object> map = new HashMap<>();
        map.put("id", typeId);
        map.put("type", type);
        map.put("iscollect", iscollect);
        map.put("source", source);
        return HttpBuilder.build(map).do_collect(map);
    }

    /**
     * source is sent under the key type.
     */
    public static Observable<SignInfoBean> get_signdetail(String contentId, int source){

        Map<String, Object> map = new HashMap<>();
        map.put("id", contentId);
        map.put("type", source);
        return HttpBuilder.build(map).get_signdetail(map);
    }

    /**
     * classIds goes out as cids.
     */
    public static Observable<BaseBean> do_gxcontent(String content, String classIds){
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("cids", classIds);
        return HttpBuilder.build(map).do_gxcontent(map);
    }

    public static Observable<CollectBean> user_collect(){
        HashMap<String, Object> map = new HashMap<>();

        return HttpBuilder.build(map).user_collect(map);
    }

    public static Observable<CollectBean> get_gxcontent(int page){
        Map<String, Object> map = new HashMap<>();
        // page is boxed to an Integer, the same way get_logslist sends it.
        map.put("page", page);

        return HttpBuilder.build(map).get_gxcontent(map);
    }

    public static Observable<BaseBean> do_rating(){
        HashMap<String, Object> map = new HashMap<>();
        return HttpBuilder.build(map).do_rating(map);
    }

    public static Observable<TargetResultBean> suspend_target(String target_id){
        Map<String, Object> map = new HashMap<>();
        map.put("id", target_id);
        return HttpBuilder.build(map).suspend_target(map);
    }

    public static Observable<SignResultBean> get_rdSignData(){
        HashMap<String, Object> map = new HashMap<>();
        return HttpBuilder.build(map).get_rdSignData(map);
    }

    public static Observable<WidgetDayTargetBean> get_DaysComponent(String ids){
     Map<String, Object> map = new HashMap<>();
     // ids is sent as one string, so joining several ids is up to the caller.
     // get_DaysCountComponent and get_WeekComponent use the same key.
     map.put("ids", ids);
     return HttpBuilder.build(map).get_DaysComponent(map);
    }

    public static Observable<WidgetDayStatsBean> get_DaysCountComponent(String ids){
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        return HttpBuilder.build(map).get_DaysCountComponent(map);
    }

    public static Observable<WidgetTargetInfoBean> get_InfoComponent(String targetId){
        Map<String, Object> map = new HashMap<>();
        // targetId is sent under the key id.
        map.put("id", targetId);
        return HttpBuilder.build(map).get_InfoComponent(map);
    }

    public static Observable<WidgetWeekBean> get_WeekComponent(String ids){
       Map<String, Object> map = new HashMap<>();
       map.put("ids", ids);
       return HttpBuilder.build(map).get_WeekComponent(map);
    }

    public static Observable<WidgetWeekStatsBean> get_WeekCountComponent(){
        // Unlike the other widget calls, this one sends no ids.
        HashMap<String, Object> map = new HashMap<>();
        return HttpBuilder.build(map).get_WeekCountComponent(map);
    }

    public static Observable<HomeHuashuBean> get_marketlist(){
        HashMap<String, Object> map = new HashMap<>();
        return HttpBuilder.build(map).get_marketlist(map);
    }

    /**
     * 早安签到
     * @param content
     */
    public static Observable<BaseBean> do_morningSign (String content){
        Map<String, Object> map = new HashMap<>();
        // content is the only value sent.
        map.put("content", content);

        return HttpBuilder.build(map).do_morningSign(map);
    }

    /**
     * The contentId argument is sent under the key id.
     */
    public static Observable<RandomSignBean> get_randomSign (String contentId){
        Map<String, Object> map = new HashMap<>();
        map.put("id", contentId);
        return HttpBuilder.build(map).get_randomSign(map);
    }

}
