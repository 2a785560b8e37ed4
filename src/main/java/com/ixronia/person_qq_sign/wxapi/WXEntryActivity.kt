package com.ixronia.person_qq_sign.wxapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.brivito.person_qq_sign.common.bean.UserBean
import com.brivito.person_qq_sign.common.bean.UserMsg
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpApi
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 微信回调入口（包名须为应用 id + .wxapi）。登录：code → access_token → 用户信息 → do_login
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        private const val APP_ID = "YOUR_WX_APP_ID"
        private const val APP_SECRET = "YOUR_WX_APP_SECRET"

        /**
         * 拉起微信授权，结果由微信回调到本页面
         */
        @JvmStatic
        fun wxLogin(context: Context?) {
            val api = WXAPIFactory.createWXAPI(context, APP_ID)
            if (!api.isWXAppInstalled) {
                HnToastUtils.showToastShort("您还没有安装微信")
                return
            }
            api.registerApp(APP_ID)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            api.sendReq(req)
        }
    }

    private lateinit var api: IWXAPI

    /**
     * WeChat's sign-in replies have no status envelope, so they get their own Retrofit with plain
     * Gson instead of the app's shared one (changeBaseUrl would replace the app's converter). The
     * stand-in server answers the two sns calls at BASE_URL.
     */
    private val wxHttpApi: HttpApi by lazy {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(NetConstant.BASE_URL)
            .build()
            .create(HttpApi::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, APP_ID)
        // An intent that doesn't come from WeChat has nothing to handle.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Share results and a cancelled or refused login just close this page.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(resp.code)
        } else {
            finish()
        }
    }

    private fun login(code: String) {
        wxHttpApi.getWXtoken(
            mapOf("appid" to APP_ID, "secret" to APP_SECRET, "code" to code, "grant_type" to "authorization_code")
        )
            .flatMap { wxHttpApi.getWXinfo(mapOf("access_token" to it.access_token, "openid" to it.openid)) }
            .flatMap { HttpMain.do_login(it.nickname, it.headimgurl, it.openid, it.unionid) }
            .compose(RxScheduler.Obs_io_main())
            .subscribe(object : BaseObserver<UserBean>(this) {
                override fun toNext(t: UserBean) {
                    // The flag comes first: observers notified below reload with this user's uid.
                    HnPrefUtils.setBoolean("USER_IS_LOGIN", true)
                    NetConstant.setUserinfoBean(t.data)
                    EventBus.getDefault().post(UserMsg())
                    finish()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    finish()
                }
            })
    }
}
