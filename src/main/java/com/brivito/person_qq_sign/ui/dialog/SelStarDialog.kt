/*
 * Picks a Star from a three-column grid in which the row whose id equals the passed id is marked.
 * Tapping a row dismisses the dialog, saves that row's id in preferences under "StarID", and
 * passes it to listener. The inner adapter binds each Star's name, date and image, and shows the
 * marker only on the matching row.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseDialogFragment
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.databinding.DialogSelStarBinding
import com.brivito.person_qq_sign.ui.activity.StarActivity.Star

class SelStarDialog constructor(var list: List<Star> = ArrayList(), var id: String = "", var listener:((String) ->Unit)? = null ) : BaseDialogFragment<DialogSelStarBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_sel_star
    }

    private val selStarAdapter: SelStarAdapter by lazy { SelStarAdapter() }

    override fun initView(view: View) {
        baseBind?.close?.setOnClickListener {
            dismissDialog()
        }
        baseBind?.recView?.layoutManager = GridLayoutManager(context, 3)
        baseBind?.recView?.adapter = selStarAdapter
        // starId is set before the list is handed to the adapter, so the rows it binds compare
        // against the current id.
        selStarAdapter.starId = id
        selStarAdapter.setList(list)
        selStarAdapter.setOnItemClickListener { adapter, view, position ->
            dismissDialog()
            // The id comes from the adapter's item at the tapped position, which is the same list
            // passed in as list.
            val s = selStarAdapter.getItem(position).id
            HnPrefUtils.setString("StarID",s)
            listener?.invoke(s)

        }
    }


    /**
     * Renders one grid cell per Star. starId decides which single cell shows the sel marker.
     */
    private class SelStarAdapter : BaseQuickAdapter<Star, BaseViewHolder>(R.layout.item_sel_star) {

        /**
         * Until initView assigns the dialog's id, only a Star whose id is "0" would be marked.
         */
        var starId = "0"

        override fun convert(holder: BaseViewHolder, item: Star) {
            // The name is shown with a fixed suffix appended, and time shows the Star's date.
            holder.setText(R.id.name, "${item.name}座")
                .setText(R.id.time, item.date)
            Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.img))
            // The marker is visible only where item.id equals starId. Every other row has it
            // hidden, including rows reused by the RecyclerView.
            holder.setVisible(R.id.sel,starId == item.id)
        }

    }

}
