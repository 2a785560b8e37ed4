/*
 * Shows the app's about screen: a white title bar, the version name taken from HnUtils, and three
 * tappable rows that hand off to NavigationHelper for privacy and agreement pages and to
 * UpdateUtil for the update check.
 */
package com.brivito.person_qq_sign.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.common.util.HnUtils
import com.brivito.person_qq_sign.common.util.UpdateUtil
import com.brivito.person_qq_sign.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    override fun getViewBinding() = ActivityAboutBinding.inflate(LayoutInflater.from(this))


    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("关于我们", R.color.white, true, false)
        // The same version name fills the plain version label and is also appended after the app
        // name in the info line.
        baseBind.versionCode.text = HnUtils.getVersionName(this)
        baseBind.info.text = getString(R.string.app_name) + " " + HnUtils.getVersionName(this)

        baseBind.policy.setOnClickListener { NavigationHelper.toPrivacy(this) }
        baseBind.xieyi.setOnClickListener { NavigationHelper.toAgreement(this) }
        baseBind.settingUpdate.setOnClickListener { UpdateUtil.updateApk(this, true) }
    }

    override fun onResume() {
        super.onResume()
    }
}
