/*
 * Offers five built-in habit templates as cards and gives three routes to the add-target form.
 * Tapping a card opens a TargetTypeDialog for that template and its position. Tapping the card's
 * add button goes straight to NavigationHelper.toAddTarget with the same template and position.
 * The page-level add button opens the form with no template. TargetAdapter styles each card only
 * from the template text.
 */
package com.brivito.person_qq_sign.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseActivity
import com.brivito.person_qq_sign.databinding.ActivityAddTarget1Binding
import com.brivito.person_qq_sign.ui.dialog.TargetTypeDialog

class AddTarget1Activity : BaseActivity<ActivityAddTarget1Binding>() {

    private val targetAdapter by lazy {
        TargetAdapter()
    }

    /**
     * Holds the most recent dialog so that the next tap can check whether it is still on screen.
     */
    private var targetTypeDialog: TargetTypeDialog? = null

    override fun getViewBinding() = ActivityAddTarget1Binding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("添加习惯")
        // The full category list (ClassifyActivity) leads to the same form as these templates.
        titleBar.rightTextView.text = "更多习惯"
        titleBar.rightTextView.setOnClickListener { openActivity(ClassifyActivity::class.java) }
        baseBind.recView.layoutManager = LinearLayoutManager(context)
        baseBind.recView.adapter = targetAdapter
        targetAdapter.setList(mList)
        baseBind.add.setOnClickListener { NavigationHelper.toAddTarget(context) }

        targetAdapter.setOnItemClickListener { adapter, view, position ->
            if (targetTypeDialog?.isResumed == true) {
                return@setOnItemClickListener
            }
            targetTypeDialog = TargetTypeDialog(targetAdapter.getItem(position), position)
            targetTypeDialog?.show(supportFragmentManager)
        }


        // Registering the add button as a child view sends its taps to the child listener below
        // instead of the row listener.
        targetAdapter.addChildClickViewIds(R.id.add)
        targetAdapter.setOnItemChildClickListener { adapter, view, position ->
            NavigationHelper.toAddTarget(context, targetAdapter.getItem(position), position)
        }
    }


    /**
     * Each string must match a branch in TargetAdapter.convert exactly, because that text selects
     * the description, the artwork and the button colour.
     */
    private val mList = mutableListOf(
        "每天八杯水"
        , "21天运动时刻"
        , "30天睡眠计划"
        , "吃早餐"
        , "周末阅读学习日")

    class TargetAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_target) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.name, item)
            // For example, 吃早餐 gets img_target5 and a #EC6770 button; text that matches none of
            // the five branches only has its name set.
            when (item) {
                "每天八杯水" -> {
                    holder.setText(R.id.info, "按照日程设置喝水提醒，再忙也不怕忘记喝水！")
                    holder.setBackgroundResource(R.id.imgBk, R.drawable.img_target2)
                    holder.getView<MaterialButton>(R.id.add).setBackgroundColor(Color.parseColor("#7AAEFE"))
                }
                "21天运动时刻" -> {
                    holder.setText(R.id.info, "重复21天会初步形成习惯，坚持时间越长习惯越牢")
                    holder.setBackgroundResource(R.id.imgBk, R.drawable.img_target3)
                    holder.getView<MaterialButton>(R.id.add).setBackgroundColor(Color.parseColor("#5DCD9A"))
                }
                "30天睡眠计划" -> {
                    holder.setText(R.id.info, "避免熬夜，保证睡眠时间在7-8个小时范围")
                    holder.setBackgroundResource(R.id.imgBk, R.drawable.img_target4)
                    holder.getView<MaterialButton>(R.id.add).setBackgroundColor(Color.parseColor("#A78FD8"))
                }
                "吃早餐" -> {
                    holder.setText(R.id.info, "起床后的20~30分钟是最佳用餐时间")
                    holder.setBackgroundResource(R.id.imgBk, R.drawable.img_target5)
                    holder.getView<MaterialButton>(R.id.add).setBackgroundColor(Color.parseColor("#EC6770"))
                }
                "周末阅读学习日" -> {
                    holder.setText(R.id.info, "持续进步是让人充满活力和乐趣的秘诀")
                    holder.setBackgroundResource(R.id.imgBk, R.drawable.img_target6)
                    holder.getView<MaterialButton>(R.id.add).setBackgroundColor(Color.parseColor("#F6A146"))
                }
            }

        }
    }
}
