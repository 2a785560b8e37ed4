/*
 * Shows a preset target type with its name and a type-specific image and tip. Commit opens the
 * add-target screen with this name and type, while add opens it blank.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.view.View
import android.widget.LinearLayout
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.NavigationHelper
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.common.util.ScreenUtils
import com.brivito.person_qq_sign.databinding.DialogTargetTypeBinding

/**
 * 初始目标类型
 */
class TargetTypeDialog(private var name:String="",private var type:Int=0) :
BaseDialogFragment<DialogTargetTypeBinding>()  {
    override fun initView(view: View?) {
        baseBind.close.setOnClickListener {
            dismissDialog()
        }
        baseBind.commit.setOnClickListener {
            dismissDialog()
            NavigationHelper.toAddTarget(context,name,type)
        }
        // The overload without arguments starts the add screen without the preset name and type.
        baseBind.add.setOnClickListener {
            dismissDialog()
            NavigationHelper.toAddTarget(context)
        }
        baseBind.name.text=name

        // By default info1 is hidden and the image has a 20 dp top margin; type 0 reverses both to
        // make room for info1.
        baseBind.info1.visibility=View.GONE
        val  layoutParams=baseBind.img.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin= ScreenUtils.dp2px(context, 20f)
        // Types 1 to 4 use the drawable numbered type plus one, so type 1 shows img_target_type2.
        // A type outside 0 to 4 keeps the layout's image and text.
        when(type){
            3->{
                baseBind.img.setImageResource(R.drawable.img_target_type4)
                baseBind.info.text="俗话说“早吃好、午吃饱、晚吃少”\n起床后的20~30分钟是最佳用早餐时间"
            }
            1->{
                baseBind.img.setImageResource(R.drawable.img_target_type2)
                baseBind.info.text="身材好的人并不都是“易瘦体质”\n拒绝偷懒，为不够自律的你养成好的【运动习惯】"
            }
            2->{
                baseBind.img.setImageResource(R.drawable.img_target_type3)
                baseBind.info.text="良好的睡眠是身心健康的基础\n避免熬夜，保证睡眠时间在7-8个小时范围"
            }
            4->{
                baseBind.img.setImageResource(R.drawable.img_target_type5)
                baseBind.info.text="阅读使知识面更宽，思维更开阔，能集中注意力\n繁忙的工作后，可作为放松和减压的方式"
            }
            0->{
                baseBind.info1.visibility=View.VISIBLE
                layoutParams.topMargin= ScreenUtils.dp2px(context, 10f)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_target_type
    }


}
