/*
 * Builds the habit check-in screen. It sets the title bar and makes its right-hand text open
 * SignHistoryActivity. On first creation it adds a Secondfragment into the content_fragment
 * container.
 */
package com.brivito.person_qq_sign.ui.activity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.databinding.ActivityHabitSignBinding
import com.brivito.person_qq_sign.ui.fragment.Secondfragment

class TargetProcessActivity : BaseActivity<ActivityHabitSignBinding>() {
    override fun getViewBinding(): ActivityHabitSignBinding {
        return ActivityHabitSignBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("习惯打卡")
        titleBar.rightTextView.text="打卡记录"
        titleBar.rightTextView.setTextColor(ContextCompat.getColor(context,R.color.text_gray))
        // The history link is wired on every creation, including recreation. Only the fragment
        // insertion below is skipped when state was saved.
        titleBar.rightTextView.setOnClickListener {
            openActivity(SignHistoryActivity::class.java)
        }
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState != null) return
        val fragmentManager = supportFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        // This uses add rather than replace, so a second run without the saved-state guard above
        // would stack two fragments in the same container.
        beginTransaction.add(R.id.content_fragment, Secondfragment())
        beginTransaction.commit()
    }
}
