/*
 * Shows home-screen targets in three row kinds, chosen by item type. Type 100 is a header with a
 * name. Type 101 shows an icon, the days kept so far, and either a progress ring or a finished
 * mark, depending on isclock. Type 102 shows the days kept and the days left.
 */
package com.brivito.person_qq_sign.ui.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.bean.TargetHomeBean
import com.brivito.person_qq_sign.common.util.SpannableStringUtils
import com.brivito.person_qq_sign.widget.RoundProgressBar

class HomeTargetAdapter() : BaseMultiItemQuickAdapter<TargetHomeBean.DataBean, BaseViewHolder>() {
    init {
        // BaseMultiItemQuickAdapter picks each row's layout from the item's itemType, so DataBean
        // must report 100, 101 or 102.
        addItemType(100,R.layout.item_home_type)
        addItemType(101,R.layout.item_home_nomal)
        addItemType(102,R.layout.item_home_nomal1)
    }

    override fun convert(holder: BaseViewHolder, item: TargetHomeBean.DataBean) {
        when (holder.itemViewType) {
            100 -> {
                holder.setText(R.id.name,item.name)
            }
            101 -> {
                val imgrid=context.resources.getIdentifier(item.icon,"drawable",context.packageName)
                Glide.with(context).load(imgrid).error(R.drawable.icon_classify_default).into(holder.getView<ImageView>(R.id.img))
                // The count suffix is added only when daynum > 1; for example, lcount 2 and daynum
                // 3 give "name(2/3)".
                holder.setText(R.id.name,item.name+if(item.daynum>1)"("+item.lcount+"/"+item.daynum+")" else "")
                holder.setText(R.id.num,SpannableStringUtils.getBuilder("已坚持 ").append(item.clockdays.toString()).setForegroundColor(ContextCompat.getColor(context,R.color.colorPrimary)).append(" 天").create())
                // setGone(view, true) hides the view. When isclock is 1 the ring is hidden and
                // img_finish shows; otherwise, null included, the ring shows and img_finish is
                // hidden.
                holder.setGone(R.id.lay_probar,item.isclock!==null&&item.isclock==1)
                holder.setGone(R.id.img_finish,item.isclock==null||item.isclock!=1)
                val probar=holder.getView<RoundProgressBar>(R.id.probar)
                // The ring's fill is lcount out of daynum, the same pair shown in the name suffix.
                probar.setMax(item.daynum)
                probar.setProgress(item.lcount)
            }

            102 -> {
                holder.setImageResource(R.id.img,context.resources.getIdentifier(item.icon,"drawable",context.packageName))
                holder.setText(R.id.name,item.name)
                // Days left is days as an Int minus clockdays; for example, days 30 and clockdays
                // 12 give 18.
                holder.setText(R.id.info,"已坚持"+item.clockdays.toString()+"天，还剩"+(item.days.toInt()-item.clockdays)+"天！")
            }
        }
    }
    /**
     * Adds each comma-separated entry of remindtimes after "提醒时间", each with a leading space, only
     * when isremind is "1". For example, "08:00,20:00" gives "提醒时间 08:00 20:00".
     */
    private fun getTimeText( item: TargetHomeBean.DataBean):String{
        val sb=StringBuilder()
        sb.append("提醒时间")
        if(item.isremind=="1"){
            val remindtimes=item.remindtimes
            for (element in remindtimes.split(",")) {
                sb.append(" " + element)
            }
        }
        return sb.toString()
    }

}
