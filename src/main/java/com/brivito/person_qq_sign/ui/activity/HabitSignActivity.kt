/*
 * Hosts Homefragment in R.id.content_fragment under a hidden title bar. The fragment is added only
 * on first creation, so a recreated activity does not stack a second copy over the restored one.
 */
package com.brivito.person_qq_sign.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.databinding.ActivityHabitSignBinding
import com.brivito.person_qq_sign.ui.fragment.Homefragment

class HabitSignActivity : BaseActivity<ActivityHabitSignBinding>() {


    override fun getViewBinding(): ActivityHabitSignBinding = ActivityHabitSignBinding.inflate(LayoutInflater.from(this))

    override fun initView(savedInstanceState: Bundle?) {
        // The empty title still runs the base setup, and the bar is then hidden so the fragment
        // fills the screen.
        initTitleBar("")
        titleBar.visibility = View.GONE
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().also {
            it.add(R.id.content_fragment, Homefragment())
            it.commit()
        }
    }

}
