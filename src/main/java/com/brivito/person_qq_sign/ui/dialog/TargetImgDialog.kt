/*
 * Lets the user pick an icon from a bottom sheet with a six-column grid of drawables, whose names
 * are resolved at bind time. The adapter's selIcon starts as mIcon and changes on each tap, and
 * the list is redrawn so only the chosen cell shows its mark. Commit dismisses the sheet and hands
 * the selected name to onClick.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseBottomDialogFragment
import com.brivito.person_qq_sign.common.util.AssentDateReadUtil
import com.brivito.person_qq_sign.databinding.DialogTargetImgBinding

/**
 * 选择图标
 */
class TargetImgDialog(private var mIcon:String="",private var onClick:((icon:String)->Unit)?=null) :
    BaseBottomDialogFragment<DialogTargetImgBinding>(){

    /**
     * The adapter is created lazily on first use in initView, and the item listener and commit
     * handler use the same instance.
     */
    private val imgAdapter by lazy{
        ImgAdapter()
    }
    override fun initView(view: View?) {
        baseBind.close.setOnClickListener {
            dismiss()
        }
        baseBind.commit.setOnClickListener {
            dismiss()
            val icon=imgAdapter.selIcon
            // A blank selection, such as an empty mIcon with no tap, sends nothing to onClick.
            if(icon.isNotBlank())   onClick?.invoke(icon)
        }
        baseBind.recView.layoutManager=GridLayoutManager(context,6)
        baseBind.recView.adapter=imgAdapter
        imgAdapter.selIcon=mIcon
        imgAdapter.setOnItemClickListener { adapter, view, position ->
            imgAdapter.selIcon=imgAdapter.getItem(position)
            // Every item is rebound, because convert derives the mark from selIcon and the
            // previously selected cell must hide its mark.
            imgAdapter.notifyDataSetChanged()
        }
        // The insertion order is the grid order, which is not numeric, so icon_classify2 is first.
        val list= arrayListOf<String>()
        list.add("icon_classify2")
        list.add("icon_classify3")
        list.add("icon_classify1")
        list.add("icon_classify4")
        list.add("icon_classify5")
        list.add("icon_classify6")
        list.add("icon_classify7")
        list.add("icon_classify14")
        list.add("icon_classify8")
        list.add("icon_classify9")
        list.add("icon_classify10")
        list.add("icon_classify16")
        list.add("icon_classify11")
        list.add("icon_classify18")
        list.add("icon_classify_default")
        list.add("icon_classify12")
        list.add("icon_classify13")
        list.add("icon_classify15")
        list.add("icon_classify17")

        // The inclusive range 19..30 gives 12 names, and skipping icon_classify22 leaves 11. With
        // the 19 fixed names that makes 30 icons, or five full rows of six.
        for(i in 19..30) {
            if("icon_classify${i}"!="icon_classify22")  list.add("icon_classify${i}")
        }
        imgAdapter.setList(list)


    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_target_img
    }

    private class ImgAdapter:BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_target_img){
        /**
         * The selection is matched by exact string equality against each item name.
         */
        var selIcon:String=""

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setImageResource(R.id.img,AssentDateReadUtil.getResource(context,item,"drawable"))
            holder.setVisible(R.id.sel,selIcon==item)
        }
    }


}
