/*
 * Lets the user delete their account. An edit field takes a reason and shows a live character
 * count. The commit button rejects reasons shorter than 10 characters; otherwise it shows a
 * ZhuxiaoDialog whose block sends the trimmed reason through HttpMain.del_user under a progress
 * indicator. When the deletion succeeds, exit asks the server for a fresh user through init_user,
 * marks the app logged in again, stores the new user in NetConstant, posts a UserMsg and opens
 * MainActivity. Both requests are bound to this activity's lifecycle through life(this).
 */
package com.brivito.person_qq_sign.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater

import com.ixronia.bbqm.ui.dialog.ZhuxiaoDialog
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.base.BaseBean
import com.brivito.person_qq_sign.common.bean.UserBean
import com.brivito.person_qq_sign.common.bean.UserMsg
import com.brivito.person_qq_sign.common.util.HnLogUtils
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.common.util.HnToastUtils
import com.brivito.person_qq_sign.common.util.SpannableStringUtils
import com.brivito.person_qq_sign.databinding.ActivityZhuxiaoBinding
import com.brivito.person_qq_sign.global.NetConstant
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.MainActivity
import com.rxjava.rxlife.life

import org.greenrobot.eventbus.EventBus

class ZhuxiaoActivity : BaseActivity<ActivityZhuxiaoBinding>() {

    override fun getViewBinding(): ActivityZhuxiaoBinding {
        return ActivityZhuxiaoBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("注销账户", R.color.white, true, true)
        // Three pieces are joined, and only the middle "不可找回" is coloured #DB801C.
        baseBind.info.text = SpannableStringUtils.getBuilder("用户注销账户后，将清空所有记录和所属会员权益且")
            .append("不可找回").setForegroundColor(Color.parseColor("#DB801C"))
            .append("，账户再次登录将需要重新注册，请谨慎操作哦~").create()
        baseBind.edMark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The counter shows the current length against 200. For example, 12 typed characters
            // show "12/200". This code enforces no limit at 200.
            override fun afterTextChanged(s: Editable?) {
                baseBind.num.text = "${s.toString().length}/200"
            }

        })

        baseBind.commit.setOnClickListener {
            // Length is counted before trimming, so a reason padded with spaces to 10 characters
            // passes here even though fewer characters are sent.
            if (baseBind.edMark.text.toString().length < 10) {
                HnToastUtils.showToastShort("请输入注销原因，不少于10个字")
                return@setOnClickListener
            }
            ZhuxiaoDialog {
                showProgress("正在注销")
                // The reason is trimmed only at send time.
                HttpMain.del_user(baseBind.edMark.text.toString().trim())
                    .compose(RxScheduler.Obs_io_main())
                    .life(this)
                    .subscribe(object : BaseObserver<BaseBean>(context) {
                        override fun toNext(bean: BaseBean) {
                            // The progress shown by the dialog block is not dismissed here; exit
                            // shows its own and dismisses it when init_user succeeds.
                            exit("")
                        }

                        override fun onError(e: Throwable) {
                            // BaseObserver's error handling runs first, then the deletion progress
                            // is closed.
                            super.onError(e)
                            dismissProgress()
                        }
                    })
            }.show(supportFragmentManager)
        }

    }

    fun exit(s: String) {
        showProgress("")
        // The login flag is cleared before the request and set back to true only on a successful
        // init_user, so it stays false if that call never succeeds.
        HnPrefUtils.setBoolean("USER_IS_LOGIN", false)
        HttpMain.init_user().compose(RxScheduler.Obs_io_main())
            .life(this)
            .subscribe(object : BaseObserver<UserBean>(this) {
                override fun toNext(bean: UserBean) {
                    dismissProgress()
                    HnLogUtils.d("测试", "初始化用户" + bean.data.id)
                    HnPrefUtils.setBoolean("USER_IS_LOGIN", true)
                    // The new user is stored before UserMsg is posted and MainActivity is opened.
                    NetConstant.setUserinfoBean(bean.data)
                    EventBus.getDefault().post(UserMsg())
                    openActivity(MainActivity::class.java)
                }
            })
    }
}
