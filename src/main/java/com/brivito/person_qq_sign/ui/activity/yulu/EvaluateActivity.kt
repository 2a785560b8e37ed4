/*
 * Rating screen: a star bar shows a matching label, and the commit button opens the app market
 * page for this package and reports the rating to the server. The market jump and the request run
 * one after the other on the same tap, and neither waits for the other. A successful response sets
 * NewHomeFragment.needUpdate. On error, the flag stays as it was.
 */
package com.brivito.person_qq_sign.ui.activity.yulu

import android.os.Bundle
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.base.BaseBean
import com.brivito.person_qq_sign.common.util.AppMarketUtils
import com.brivito.person_qq_sign.common.util.OnMultiClickListener
import com.brivito.person_qq_sign.databinding.ActivityEvaluateBinding
import com.brivito.person_qq_sign.net.BaseObserver
import com.brivito.person_qq_sign.net.HttpMain
import com.brivito.person_qq_sign.net.RxScheduler
import com.brivito.person_qq_sign.ui.fragment.NewHomeFragment
import android.view.View

/**
 * 评分
 */
class EvaluateActivity : BaseActivity<ActivityEvaluateBinding>() {


    override fun getViewBinding(): ActivityEvaluateBinding {
        return ActivityEvaluateBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("评分");
        // Counts 0 to 3 get their own labels; any other count, such as 4, falls to the else branch
        // and shows "非常好".
        baseBind.star.setOnStarChangeListener { _, curCount ->
            baseBind.starText.text = when (curCount) {
                0 -> "不好"
                1 -> "还行"
                2 -> "好"
                3 -> "很好"
                else -> "非常好"
            }

        }
        baseBind.commit.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View) {
                //跳转应用市场
                AppMarketUtils.gotoMarket(context, context.packageName)
                // The request sends no star count, so the label shown does not reach the server.
                HttpMain.do_rating().compose(RxScheduler.Obs_io_main()).subscribe(object :BaseObserver<BaseBean>(this@EvaluateActivity){
                    override fun toNext(bean: BaseBean) {
                        NewHomeFragment.needUpdate = true
                    }
                })
            }
        })
    }

}
