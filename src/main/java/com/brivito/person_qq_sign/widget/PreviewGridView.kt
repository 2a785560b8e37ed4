/*
 * Previews a bitmap cut into a 3×3 grid of square tiles when gridType is 1, or a 2×2 grid for
 * other values, with gaps between the tiles. setSource stores the type and the bitmap and redraws.
 * Each tile scales a square piece of the bitmap into a square cell of the view. With no bitmap,
 * nothing is drawn.
 */
package com.brivito.person_qq_sign.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.brivito.person_qq_sign.common.util.ScreenUtils

class PreviewGridView : View {

    private val imgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var mBitmap: Bitmap? = null
        set(value) {
            field = value
            invalidate()//请求重绘  调用onDraw
        }
    /**
     * The 3 px default is replaced by 3 dp, converted in the constructor.
     */
    private var intervalWidth = 3//间距 px
    private var gridType = 1


    constructor(context: Context):this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?):super(context, attributeSet){
        intervalWidth = ScreenUtils.dp2px(context,3f)
    }

    fun setSource(gridType: Int, bitmap: Bitmap?) {
        this.gridType = gridType
        mBitmap = bitmap
        invalidate()//请求重绘  调用onDraw
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mBitmap == null) return
        if (gridType == 1) {//9宫格
            // Worked example: a width of 306 with an interval of 3 gives rectWidth = 100, so the
            // cells start at 0, 103 and 206.
            val rectWidth = (width - 2 * intervalWidth) / 3  //图片的长度
            // Both source axes use a side length taken from the bitmap's width only. Integer
            // division drops the leftover pixels: for a width of 100, each piece is 33 px and the
            // last column of pixels is unused.
            val pictWidth = mBitmap!!.width / 3  //截图的长度
            // index % 3 gives the column and index / 3 gives the row, filling the grid row by row.
            for (index in 0..8) {
                val sharpX = (rectWidth + intervalWidth) * (index % 3)
                val sharpY = (rectWidth + intervalWidth) * (index / 3)
                val sharpRect = Rect(sharpX, sharpY, sharpX + rectWidth, sharpY + rectWidth)

                val shotX = pictWidth * (index % 3)
                val shotY = pictWidth * (index / 3)
                val shotRect = Rect(shotX, shotY, shotX + pictWidth, shotY + pictWidth)

                // drawBitmap scales each source piece to fit its destination cell.
                canvas.drawBitmap(mBitmap!!, shotRect, sharpRect, imgPaint)
            }
        } else {//4宫格
            //每个画的长度
            val rectWidth = (width - 2 * intervalWidth) / 2  //图片的长度
            // The same layout as the 3×3 case, but with 2 columns and 2 rows.
            val pictWidth = mBitmap!!.width / 2  //截图的长度
            for (index in 0..3) {

                val sharpX = (rectWidth + intervalWidth) * (index % 2)
                val sharpY = (rectWidth + intervalWidth) * (index / 2)
                val sharpRect = Rect(sharpX, sharpY, sharpX + rectWidth, sharpY + rectWidth)

                val shotX = pictWidth * (index % 2)
                val shotY = pictWidth * (index / 2)
                val shotRect = Rect(shotX, shotY, shotX + pictWidth, shotY + pictWidth)

                canvas.drawBitmap(mBitmap!!, shotRect, sharpRect, imgPaint)
            }
        }
    }
}
