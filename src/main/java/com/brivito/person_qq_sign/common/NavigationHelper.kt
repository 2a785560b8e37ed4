/*
 * Builds explicit intents for the app's screens and starts each one right away from the given
 * context, passing its parameters as string-keyed extras. Web pages open in WebViewCommonActivity
 * with a "title" and a "url". Goal screens get "icon" and "name", plus "targetId" or "type". The
 * share screen gets either a bean or plain text, and the "isBanmian" flag says which of the two
 * was sent. No intent flags are set and no state is kept between calls.
 */
package com.brivito.person_qq_sign.common

import android.content.Context
import android.content.Intent
import com.brivito.person_qq_sign.common.bean.SignDataBean
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.ui.activity.AddTargetActivity
import com.brivito.person_qq_sign.ui.activity.TargetDetailActivity
import com.brivito.person_qq_sign.ui.activity.WebViewCommonActivity
import com.brivito.person_qq_sign.ui.activity.yulu.ShareActiviy

object NavigationHelper {
    fun toAgreement(context: Context) {
            val intent = Intent(context, WebViewCommonActivity::class.java)
            intent.putExtra("title", "用户协议")
            intent.putExtra("url", NetConstant.agreement)
            context.startActivity(intent)
    }

    fun toPrivacy(context: Context) {
            val intent = Intent(context, WebViewCommonActivity::class.java)
            intent.putExtra("title", "隐私政策")
            intent.putExtra("url", NetConstant.privacy)
            context.startActivity(intent)
    }

    /**
     * targetId defaults to null, but putExtra still stores the key, so the receiver sees
     * "targetId" present with a null value.
     */
    fun toAddTarget(context: Context,icon:String,name:String   ,targetId:String ?=null) {
        val intent = Intent(context, AddTargetActivity::class.java)
        intent.putExtra("icon",icon)
        intent.putExtra("name",name)
        intent.putExtra("targetId",targetId)
        context.startActivity(intent)
    }

    /**
     * Uses the default icon name and an empty name, and sends neither "targetId" nor "type".
     */
    fun toAddTarget(context: Context) {
        val intent = Intent(context, AddTargetActivity::class.java)
        intent.putExtra("icon","icon_classify_default")
        intent.putExtra("name","")
        context.startActivity(intent)
    }


    fun toAddTarget(context: Context, name: String, type: Int) {
        val intent = Intent(context, AddTargetActivity::class.java)
        // A few preset names map to their own icon names, for example "吃早餐" gives
        // "icon_classify18". Any other name, including an empty one, falls back to
        // "icon_classify16".
        val icon = when (name) {
            "21天运动时刻" -> "icon_classify7"
            "30天睡眠计划" -> "icon_classify14"
            "周末阅读学习日" -> "icon_classify1"
            "吃早餐" -> "icon_classify18"
            else -> "icon_classify16"
        }
        intent.putExtra("icon",icon)
        intent.putExtra("name",name)
        // Sent as an Int extra, so the receiver has to read it with an int getter.
        intent.putExtra("type",type)
        context.startActivity(intent)
    }


    fun toTargetDetail(context: Context,icon: String, name: String,targetId: String) {
        val intent = Intent(context, TargetDetailActivity::class.java)
        intent.putExtra("icon",icon)
        intent.putExtra("name",name)
        intent.putExtra("targetId",targetId)
        context.startActivity(intent)
    }

    fun toShare(context: Context,signInfoBean: SignDataBean) {
        val intent = Intent(context, ShareActiviy::class.java)
        intent.putExtra("bean",signInfoBean)
        // false goes with the "bean" extra, and true (in the text overload below) goes with
        // "content".
        intent.putExtra("isBanmian",false)
        context.startActivity(intent)
    }


    fun toShare(context: Context,content: String) {
        val intent = Intent(context, ShareActiviy::class.java)
        intent.putExtra("content",content)
        intent.putExtra("isBanmian",true)
        context.startActivity(intent)
    }

    fun toZujianHelp(context: Context) {
        val intent = Intent(context, WebViewCommonActivity::class.java)
        // The path has no leading slash, so the address is only correct when BASE_URL ends with
        // one.
        intent.putExtra("url", NetConstant.BASE_URL + "Target/Index/explain")
        intent.putExtra("title", "如何添加组件")
        context.startActivity(intent)
    }
}
