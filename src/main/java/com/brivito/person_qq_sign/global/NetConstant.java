/*
 * Holds static network settings and the logged-in user for the whole process. The URL strings and
 * the image permission are fixed once, when the class loads. The user lives in a static cache
 * backed by JSON under the USER_INFO preference; setUserinfoBean writes it, and getUserinfoBean
 * reads it back when the cache is empty.
 */
package com.brivito.person_qq_sign.global;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.brivito.person_qq_sign.common.bean.UserBean;
import com.brivito.person_qq_sign.common.observer.UserSubject;
import com.brivito.person_qq_sign.common.util.GsonUtil;
import com.brivito.person_qq_sign.common.util.HnPrefUtils;
import com.google.gson.Gson;

import java.io.File;

/**
 * agreement and privacy append their paths straight after BASE_URL at class load, so BASE_URL
 * needs a trailing slash, and later changes to it do not reach them.
 */
public class NetConstant {

    /**
     * 服务器地址，默认本机，可用系统属性 app.base.url 指定；须在第一次请求前设置
     */
    public static String BASE_URL = System.getProperty("app.base.url", "http://127.0.0.1:8080/");

    //用户协议
    public static String agreement = BASE_URL + "Target/Index/agreement";
    //隐私政策
    public static String privacy = BASE_URL + "Target/Index/privacy";

    //是否显示广告 0/1
    public static int ISADV = 0;

    /**
     * 当前用户，同时存在 USER_INFO 中，进程重启后从那里恢复
     */
    public static UserBean.DataBean userinfoBean;

    //选择、保存图片需要的权限
    public static String permissionImage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_IMAGES
            : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? Manifest.permission.READ_EXTERNAL_STORAGE
            : Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static UserBean.DataBean getUserinfoBean() {
        // While parsing gives null, every call reads and parses the preference again.
        if (userinfoBean == null) {
            userinfoBean = new Gson().fromJson(HnPrefUtils.getString("USER_INFO", ""), UserBean.DataBean.class);
        }
        return userinfoBean;
    }

    public static void setUserinfoBean(UserBean.DataBean bean) {
        setUserinfoBean(bean, true);
    }

    /**
     * notify 为 true 时通知 UserSubject 的观察者刷新
     */
    public static void setUserinfoBean(UserBean.DataBean bean, boolean notify) {
        // The field is set before observers are notified, so any observer that calls
        // getUserinfoBean already sees the new bean.
        userinfoBean = bean;
        HnPrefUtils.setString("USER_INFO", GsonUtil.returnJson(bean));
        if (notify) {
            UserSubject.getInstance().notifyObservers(bean);
        }
    }

    /**
     * 游客也算已登录，微信登录的 istourist 为 "0"
     */
    public static boolean isLogin() {
        // Needs both the stored flag and a user bean; getUserinfoBean may parse preferences as a
        // side effect.
        return HnPrefUtils.getBoolean("USER_IS_LOGIN", false) && getUserinfoBean() != null;
    }

    public static String getPermissionImage() {
        return permissionImage;
    }

    public static boolean hasPermissionImage(Context context) {
        return ContextCompat.checkSelfPermission(context, permissionImage) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 裁剪图片的临时目录
     */
    public static String getTmpImgPath(Context context) {
        File dir = new File(context.getCacheDir(), "tmp_img");
        // mkdirs creates the folder on first use and has no effect once it exists. The returned
        // path ends with a separator, so callers can append a file name.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
