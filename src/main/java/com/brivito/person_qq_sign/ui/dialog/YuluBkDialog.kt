/*
 * A bottom dialog that lets the user pick a background from eight bundled drawables and saves the
 * choice under the "yulu_bk" preference. The adapter marks the stored choice when the dialog
 * opens. Tapping a different tile saves its name, posts YuluDetailMsg on EventBus and closes the
 * dialog.
 */
package com.brivito.person_qq_sign.ui.dialog

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivito.person_qq_sign.R
import com.brivito.person_qq_sign.common.base.BaseBottomDialogFragment
import com.brivito.person_qq_sign.common.bean.YuluDetailMsg
import com.brivito.person_qq_sign.common.util.HnPrefUtils
import com.brivito.person_qq_sign.databinding.DialogYuluBkBinding
import org.greenrobot.eventbus.EventBus

class YuluBkDialog : BaseBottomDialogFragment<DialogYuluBkBinding>() {

    override fun getLayoutId() = R.layout.dialog_yulu_bk

    /**
     * Each string must be a drawable resource name, because convert resolves it by name. A name
     * with no matching drawable gives id 0, and the tile then shows the error image, img_yulu_bk1.
     */
    private val bkList = mutableListOf(
        "img_yulu_bk1",
        "img_yulu_bk2",
        "img_yulu_bk3",
        "img_yulu_bk4",
        "img_yulu_bk5",
        "img_yulu_bk6",
        "img_yulu_bk7",
        "img_yulu_bk8"
    )

    override fun initView(view: View) {

        val adapter = BkAdapter()
        baseBind.recView.layoutManager = GridLayoutManager(context, 4)
        baseBind.recView.adapter = adapter
        adapter.setList(bkList)

        // This default matches the adapter's own initial selBk, so when nothing is saved the first
        // tile is marked.
        adapter.selBk = HnPrefUtils.getString("yulu_bk", "img_yulu_bk1")
        adapter.setOnItemClickListener { _, _, pos ->
            val bean = adapter.getItem(pos)
            // Tapping the tile that is already selected returns early, so nothing is saved, no
            // event is posted and the dialog stays open.
            if (bean == adapter.selBk) return@setOnItemClickListener
            adapter.selBk = bean
            adapter.notifyDataSetChanged()
            dismiss()
            HnPrefUtils.setString("yulu_bk", bean)
            // Posted after setString, so a subscriber that reads "yulu_bk" on this event sees the
            // new value.
            EventBus.getDefault().post(YuluDetailMsg())
        }
    }

    private class BkAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_yulu_bk) {

        // Drawable name of the currently selected background
        var selBk = "img_yulu_bk1"

        override fun convert(holder: BaseViewHolder, item: String) {
            // Items are drawable names, resolved to resource ids at runtime
            val identifier =
                context.resources.getIdentifier(item, "drawable", context.packageName)
            Glide.with(context)
                .load(identifier)
                .error(R.drawable.img_yulu_bk1)
                .into(holder.getView<ImageView>(R.id.img))
            // The extra text is shown only on the tile at position 0, the img_yulu_bk1 entry.
            holder.setVisible(R.id.text, holder.layoutPosition == 0)
            // The selection mark follows selBk. The notifyDataSetChanged call in the click
            // listener rebinds every row, which moves the mark to the newly chosen tile.
            holder.setVisible(R.id.sel, item == selBk)
        }
    }
}
