/*
 * Stamps request parameters with a timestamp, the logged-in user's uid and a signature, then hands
 * back the shared HttpApi.
 */
package com.brivito.person_qq_sign.net;

import android.text.TextUtils;

import com.brivito.person_qq_sign.common.util.HnPrefUtils;
import com.brivito.person_qq_sign.common.util.ParamsUtil;
import com.brivito.person_qq_sign.global.NetConstant;

import java.util.Map;

public class HttpBuilder {

    public static HttpApi build(Map<String,Object> arguments) {
        // getParamMap changes arguments itself, so the caller must pass a mutable map and send
        // that same map in the API call.
        getParamMap(arguments);
        return HttpMethods.getInstance().getHttpApi();
    }

    private static Map<String, Object> getParamMap(Map<String,Object> params) {
        //#1. 固定参数中添加时间戳
        long times = System.currentTimeMillis();
        params.put("timestamp", times);

        //#2. 固定参数中添加uid
        if (HnPrefUtils.getBoolean("USER_IS_LOGIN",false) && NetConstant.getUserinfoBean()!=null && !TextUtils.isEmpty(NetConstant.getUserinfoBean().getId())){
            params.put("uid", NetConstant.getUserinfoBean().getId());
        }

        //#3. 动态参数中加入签名sign
        String sign = ParamsUtil.getEncryptedStr(params, "YOUR_SIGN_KEY");
        // sign is computed before it is put, so it covers timestamp and uid but not itself.
        params.put("sign", sign);
        return params;
    }
}
