/*
 * Shows a bitmap behind a crop rectangle and lets the user drag and pinch-zoom it, then animates
 * it back after each gesture so it covers the rectangle again. The picture's placement is kept as
 * a screen centre point plus a drawn width and height. onDraw rebuilds the drawing matrix from
 * these on every frame, on top of a rotation-only matrix that rotate90 changes. A bitmap must be
 * given through showImage first. The first draw with a bitmap then reads the view size, centres
 * the crop rectangle and centres the picture, and touch input does nothing until that draw has
 * created the rectangle. getClipRectImage renders the view without the overlay and cuts out the
 * rectangle's pixels.
 */
package com.brivito.person_qq_sign.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brivito.person_qq_sign.common.util.ScreenUtils;

/**
 * 从手机中获取图片在界面进行缩放、移动，以便进行裁剪
 */

public class CropToView extends ImageView {

    /**
     * Gesture state: NONE between gestures, DRAG after the first finger goes down, ZOOM once a
     * second finger lands.
     */
    private final static int NONE = 0;
    private final static int DRAG = 1;
    private final static int ZOOM = 2;
    /**
     * Twice this value (60 px) is the smallest side the crop rectangle may shrink to in the
     * preventClipRect* methods.
     */
    private static final float BORDER_CORNER_LENGTH = 30;
    /**
     * A pinch whose two fingers are closer than this many pixels does not change the picture size.
     */
    private static final float TOUCH_FIELD = 10;

    /**
     * Values for touchPosition, which selects the edges moveOrChangeClipRect moves;
     * POS_OUT_OF_CLIP_RECT sends drags to moveImage instead.
     */
    private static final int POS_OUT_OF_CLIP_RECT = -1;
    private static final int POS_TOP_LEFT = 0;
    private static final int POS_TOP_RIGHT = 1;
    private static final int POS_BOTTOM_LEFT = 2;
    private static final int POS_BOTTOM_RIGHT = 3;

    private static final int POS_TOP = 4;
    private static final int POS_BOTTOM = 5;
    private static final int POS_LEFT = 6;
    private static final int POS_RIGHT = 7;
    private static final int POS_CENTER = 8;

    private int mode = NONE;

    /* 图片处理相关变量 */
    private Bitmap mBmpToCrop;
    private String mImagePath;
    /**
     * Holds only the accumulated rotation about the bitmap centre; scale and translation are added
     * to a copy in onDraw.
     */
    private Matrix matrix = new Matrix();
    private Matrix currentMatrix = new Matrix();
    /**
     * startPoint is the previous position for moveImage and is reset on every move, so each drag
     * step applies only the newest delta.
     */
    private PointF startPoint = new PointF();
    /**
     * Previous ACTION_MOVE position, from which moveOrChangeClipRect takes its deltas.
     */
    private PointF lastPoint = new PointF();
    /**
     * Screen point where the picture's centre is drawn; drags and the snap-back animation move it.
     */
    private PointF centerPointForZoom = new PointF();
    /**
     * Two-finger distance at the last applied pinch step; the new distance divided by it gives the
     * scale factor.
     */
    private float twoFingerDistanceBeforeZoom;
    /**
     * True only while getClipRectImage builds the drawing cache, so onDraw leaves out the border,
     * guides and mask.
     */
    private boolean isClip = false;
    /**
     * Setup that needs getWidth and getHeight waits for the first onDraw with a bitmap, when the
     * view has been laid out.
     */
    private boolean isFirstDraw = true;

    /* 裁剪框相关变量 */
    float CLIP_RECT_WIDTH = 200;
    float CLIP_RECT_HEIGHT = 200;
    private RectF clipRect;
    private RectF viewRectF;
    private Paint clipRectBorderPaint;
    private Paint clipRectCornerPaint;
    private Paint clipRectGuidelinePaint;
    private Paint maskLayoutPaint;
    private int touchPosition;
    /**
     * On-screen size of the unrotated picture; a pinch never takes it below the bitmap size times
     * defaultScale.
     */
    private float drawImgWidth = 0;
    private float drawImgheight = 0;
    /**
     * Smallest scale at which the picture still covers the crop rectangle in both directions.
     */
    private float defaultScale = 1.0f;
    private int imgMode = 0;
    private int gridType = 0;//1为宫格 其他非0为十字

    public CropToView(Context context) {
        super(context);
        init(context);
    }

    public CropToView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        clipRectBorderPaint = new Paint();
        clipRectBorderPaint.setStyle(Paint.Style.STROKE);
        clipRectBorderPaint.setColor(Color.parseColor("#AAFFFFFF"));
        clipRectBorderPaint.setStrokeWidth(6);

        clipRectGuidelinePaint = new Paint();
        clipRectGuidelinePaint.setColor(Color.parseColor("#AAFFFFFF"));
        clipRectGuidelinePaint.setStrokeWidth(ScreenUtils.dp2px(context,1));

        clipRectCornerPaint = new Paint();
        clipRectCornerPaint.setColor(Color.parseColor("#AAFFFFFF"));

        maskLayoutPaint = new Paint();
        maskLayoutPaint.setColor(Color.parseColor("#80000000"));
    }

    /**
     * The new colour and grid type show on the next redraw, as this method does not call
     * invalidate.
     */
    public void setTheme(int maskLayoutColor,int gridType){
        maskLayoutPaint.setColor(maskLayoutColor);
        this.gridType = gridType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fills the whole view so nothing from the last frame shows around the picture's edges.
        canvas.drawColor(Color.BLACK);

        if (mBmpToCrop != null) {
            if (isFirstDraw) {
                // The view rectangle is set first because the crop rectangle is centred inside it.
                setViewRectF();
                setClipRectDefaultPosition();
                setPictureDefaultPosition();
                isFirstDraw = false;
            }

            // The destination box is centred on centerPointForZoom; a 400x300 picture centred at
            // (540, 960) gives left 340 and top 810.
            RectF dst = new RectF(centerPointForZoom.x-drawImgWidth/2, centerPointForZoom.y-drawImgheight/2,centerPointForZoom.x+drawImgWidth/2,centerPointForZoom.y+drawImgheight/2);
            // The rotation is about the picture's centre, then the picture is scaled into dst.
            Matrix drawMatrix = new Matrix(matrix);
            drawMatrix.postScale(drawImgWidth / mBmpToCrop.getWidth(), drawImgheight / mBmpToCrop.getHeight());
            drawMatrix.postTranslate(dst.left, dst.top);
            canvas.drawBitmap(mBmpToCrop, drawMatrix, null);

            // The mask covers only the area around the rectangle, so the guides inside it stay
            // unshaded.
            if (!isClip) {
                canvas.drawRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom, clipRectBorderPaint);
                drawGuideLines(canvas);
                drawMaskLayer(canvas);
            }
        }
    }

    /**
     * 触摸事件监听器
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        // The clip rectangle exists only once a picture has been drawn.
        if (clipRect == null) {
            return true;
        }
        // 得到当前触点坐标来判断该什么动作
        int actionMask = event.getAction();
        // Masking off the pointer index makes POINTER_DOWN and POINTER_UP match whichever finger
        // caused them.
        switch (actionMask & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                startPoint.set(event.getX(), event.getY());
                lastPoint.set(event.getX(), event.getY());
                // Stops a scrolling parent from taking over the gesture while the picture is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchPosition = POS_OUT_OF_CLIP_RECT; // 为无位置状态
                // With touchPosition reset, ACTION_MOVE in DRAG mode goes to moveImage.
                currentMatrix.set(matrix);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = ZOOM;
                // The distance when the second finger lands is the base for the first pinch ratio.
                twoFingerDistanceBeforeZoom = calculateFingersSlideDistance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    if (touchPosition == POS_OUT_OF_CLIP_RECT) {
                        moveImage(event);
                    }
                    else {
                        moveOrChangeClipRect(event);
                    }
                }
                else if (mode == ZOOM) {
                    float touchPinch = calculateFingersSlideDistance(event);

                    if (touchPinch > TOUCH_FIELD) {
                        // For example, a base of 200 and a new distance of 220 give 1.1, so
                        // 400x300 becomes 440x330, and 220 becomes the next base.
                        float ratioOfPinchChange = touchPinch / twoFingerDistanceBeforeZoom;
                        // 缩小不能小于默认尺寸
                        if (drawImgWidth * ratioOfPinchChange <= mBmpToCrop.getWidth() * defaultScale
                                || drawImgheight * ratioOfPinchChange <= mBmpToCrop.getHeight() * defaultScale) {
                            // If either side would reach its minimum, both sides are set to their
                            // minimums, so the aspect ratio is kept.
                            drawImgWidth = mBmpToCrop.getWidth() * defaultScale;
                            drawImgheight = mBmpToCrop.getHeight() * defaultScale;
                        } else {
                            drawImgWidth *= ratioOfPinchChange;
                            drawImgheight *= ratioOfPinchChange;
                        }
                        // The base moves only when a step is applied, so pinches below the
                        // threshold do not shift it.
                        twoFingerDistanceBeforeZoom = touchPinch;
                    }
                }
                // Updated after every move so clip rectangle deltas stay incremental.
                lastPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (mode == DRAG || mode == ZOOM) {
                    // Lifting any finger ends the gesture; moves from a finger still down do
                    // nothing until a new ACTION_DOWN.
                    mode = NONE;
                    toAnimator();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == DRAG || mode == ZOOM) {
                    mode = NONE;
                    toAnimator();
                }
                break;
            default:
                break;
        }
        // Redraws after every event, including moves that changed nothing.
        invalidate();
        return true;
    }

    /**
     * Works out how far the picture's centre must shift so the picture covers the crop rectangle,
     * then animates the centre there over 200 ms.
     */
    private void toAnimator(){
        final float moveX, moveY, currentX, currentY;
        currentX = centerPointForZoom.x;
        currentY= centerPointForZoom.y;


        float onImageCheckY,onImageCheckX;
        //先看Y高，上下边的差距是否超过了图片高度，超过则说明图片超出了有效区域（图未能盖住有效区域）
        float topCheckY,bottomCheckY;
        topCheckY = centerPointForZoom.y-drawImgheight/2;
        bottomCheckY = centerPointForZoom.y+drawImgheight/2;

        //如果超出了则限定Y，如果没超出上下边则置为0
        onImageCheckY = 0;
        // For example, a picture top at 120 and a rectangle top at 100 give a shift of -20, moving
        // the picture up. If the bottom also falls short, the bottom check runs second and its
        // value wins.
        if(topCheckY>clipRect.top){
            onImageCheckY = clipRect.top-topCheckY;
        }
        if(bottomCheckY<clipRect.bottom){
            onImageCheckY = clipRect.bottom-bottomCheckY;
        }

        //同上方式运行X
        float rightCheckX,leftCheckX,onImageCheckX1;
        //先看右侧是否在设定的有效区域以内（比有效区域小），再看左侧
        leftCheckX = 0;
        // For x the right edge is checked first and the left edge second, so the left-edge shift
        // wins when both apply.
        rightCheckX = centerPointForZoom.x+drawImgWidth/2;
        if(rightCheckX<clipRect.right){
            leftCheckX = clipRect.right-rightCheckX;//初始leftCheckX为0，所以这里如果小于要右移该值。
        }
        onImageCheckX1 = centerPointForZoom.x-drawImgWidth/2;
        if(onImageCheckX1>clipRect.left){
            leftCheckX = clipRect.left-onImageCheckX1;//这里的结果如果是负数则说明左边还有余留
        }
        onImageCheckX= leftCheckX;



        moveX = onImageCheckX;
        moveY = onImageCheckY;
        // The start point and shift are captured once, and each frame sets centre = start +
        // fraction × shift; a shift of zero still runs the animation.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                Float percent = (Float) animation.getAnimatedValue();
                CropToView.this.centerPointForZoom.set(
                        currentX + percent * moveX,
                        currentY + percent * moveY
                );
                CropToView.this.invalidate();
            }
        });
        valueAnimator.setDuration(200).start();
    }

    public void showImage(String imagePath) {
        mImagePath = imagePath;
        // BitmapFactory.decodeFile returns null when the file can't be decoded; onDraw then paints
        // only black.
        mBmpToCrop = BitmapFactory.decodeFile(imagePath);
        if (mBmpToCrop != null) {
            // Sizes the picture the same way as a bitmap handed in directly.
            showImage(mBmpToCrop);
        }
        invalidate();
    }

    /**
     * Covers the rectangle with the larger of the two ratios. A 1000x500 bitmap with a 200x200
     * rectangle gives 0.2 and 0.4, so 0.4 is used and it is drawn at 400x200. The centre point and
     * rotation are left as they were.
     */
    public void showImage(Bitmap img) {
        mBmpToCrop = img;
        float scaleByW = CLIP_RECT_WIDTH / mBmpToCrop.getWidth();
        float scaleByH = CLIP_RECT_HEIGHT / mBmpToCrop.getHeight();
        defaultScale = Math.max(scaleByW, scaleByH);
        drawImgWidth = mBmpToCrop.getWidth()*defaultScale;
        drawImgheight = mBmpToCrop.getHeight()*defaultScale;
        invalidate();
    }


    public void rotate90() {
        // preRotate works in bitmap coordinates before scaling, so turns build up about the bitmap
        // centre; a bitmap must already be set.
        matrix.preRotate(90, mBmpToCrop.getWidth() / 2, mBmpToCrop.getHeight() / 2);
        invalidate();
    }

    // 设置控件区域
    private void setViewRectF() {
        viewRectF = new RectF();
        viewRectF.left = 0;
        viewRectF.top = 0;
        // Read once on the first draw; isFirstDraw is not set again, so later size changes are not
        // picked up here.
        viewRectF.right = getWidth();
        viewRectF.bottom = getHeight();
    }

    private void setClipRectDefaultPosition() {
        clipRect = new RectF();
        // Centres the rectangle; a view 1080 px wide with a 200 px rectangle gives left 440.
        clipRect.left = (viewRectF.width() - CLIP_RECT_WIDTH) / 2;
        clipRect.top = (viewRectF.height() - CLIP_RECT_HEIGHT) / 2;
        clipRect.right = clipRect.left + CLIP_RECT_WIDTH;
        clipRect.bottom = clipRect.top + CLIP_RECT_HEIGHT;
    }

    /**
     * Before the first draw this only stores the size; afterwards it also re-centres the
     * rectangle. defaultScale is worked out only in showImage, so calling this after showImage
     * leaves the zoom limit based on the old size.
     */
    public void setClipRectSize(float width,float height){
        CLIP_RECT_WIDTH = width;
        CLIP_RECT_HEIGHT = height;
        if (clipRect != null) {
            setClipRectDefaultPosition();
        }
        invalidate();
    }


    private void setPictureDefaultPosition() {
        // Uses integer division of the view size.
        centerPointForZoom.set(getWidth() / 2, getHeight() / 2);
    }

    /**
     * 执行剪切的动作，获得剪切的图片
     */
    public Bitmap getClipRectImage() {
        // Set before the cache is built so the overlay is left out of that draw, and cleared
        // straight after so later frames show it again.
        isClip = true;
        this.destroyDrawingCache();
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();

        Bitmap draw = this.getDrawingCache();
        isClip = false;

        Bitmap clipBitmap = Bitmap.createBitmap(draw,
                (int) clipRect.left,
                (int) clipRect.top,
                (int) clipRect.width(),
                (int) clipRect.height());
        return clipBitmap;
    }

    private void moveImage(MotionEvent event) {
        float nowX = event.getX();
        float nowY = event.getY();
        float movedX = nowX - startPoint.x;
        float movedY = nowY - startPoint.y;

        // Shifts the centre by the delta since the last move, then resets the reference point.
        centerPointForZoom.set(centerPointForZoom.x+movedX,centerPointForZoom.y+movedY);
        startPoint.set(event.getX(), event.getY());
    }

    private void moveOrChangeClipRect(MotionEvent event) {
        // Deltas come from lastPoint; corner handles call two edge methods with the same delta.
        float movedX = event.getX() - lastPoint.x;
        float movedY = event.getY() - lastPoint.y;

        switch (touchPosition) {
            case POS_TOP_LEFT:
                changeClipRectTop(movedY);
                changeClipRectLeft(movedX);
                break;
            case POS_TOP_RIGHT:
                changeClipRectTop(movedY);
                changeClipRectRight(movedX);
                break;
            case POS_BOTTOM_LEFT:
                changeClipRectBottom(movedY);
                changeClipRectLeft(movedX);
                break;
            case POS_BOTTOM_RIGHT:
                changeClipRectBottom(movedY);
                changeClipRectRight(movedX);
                break;
            case POS_TOP:
                changeClipRectTop(movedY);
                break;
            case POS_BOTTOM:
                changeClipRectBottom(movedY);
                break;
            case POS_LEFT:
                changeClipRectLeft(movedX);
                break;
            case POS_RIGHT:
                changeClipRectRight(movedX);
                break;
            case POS_CENTER:
                moveWholeClipRect(movedX, movedY);
                break;
        }
    }

    private PointF calculateCenterPointForZoom(MotionEvent event) {
        float x = (event.getX(1) + event.getX(0)) / 2;
        float y = (event.getY(1) + event.getY(0)) / 2;
        return new PointF(x, y);
    }

    private float calculateFingersSlideDistance(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1, so at least two pointers must be down.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Draws four rectangles that do not overlap: full-width strips above and below the crop
     * rectangle, and side strips between its top and bottom, leaving its inside unshaded.
     */
    private void drawMaskLayer(Canvas canvas) {
        PointF topLeftPnt = new PointF();
        PointF bottomRightPnt = new PointF();

        // 画蒙版
        topLeftPnt.set(0, 0);
        bottomRightPnt.set(viewRectF.width(), clipRect.top);
        canvas.drawRect(topLeftPnt.x, topLeftPnt.y, bottomRightPnt.x, bottomRightPnt.y, maskLayoutPaint);

        // 画蒙版
        topLeftPnt.set(0, clipRect.bottom);
        bottomRightPnt.set(viewRectF.width(), viewRectF.height());
        canvas.drawRect(topLeftPnt.x, topLeftPnt.y, bottomRightPnt.x, bottomRightPnt.y, maskLayoutPaint);

        // 画蒙版
        topLeftPnt.set(0, clipRect.top);
        bottomRightPnt.set(clipRect.left, clipRect.bottom);
        canvas.drawRect(topLeftPnt.x, topLeftPnt.y, bottomRightPnt.x, bottomRightPnt.y, maskLayoutPaint);

        // 画蒙版
        topLeftPnt.set(clipRect.right, clipRect.top);
        bottomRightPnt.set(viewRectF.width(), clipRect.bottom);
        canvas.drawRect(topLeftPnt.x, topLeftPnt.y, bottomRightPnt.x, bottomRightPnt.y, maskLayoutPaint);
    }

    private void drawGuideLines(Canvas canvas) {
        if (gridType == 0){
            return;
        }

        if (gridType == 1){
            // Thirds grid: a rectangle 300 px wide with left at 100 gets vertical lines at 200 and
            // 300.
            float rectWidDiv3 = clipRect.width() / 3;
            float tempWidthCor = clipRect.left + rectWidDiv3;
            canvas.drawLine(tempWidthCor, clipRect.top, tempWidthCor, clipRect.bottom, clipRectGuidelinePaint);
            tempWidthCor = clipRect.right - rectWidDiv3;
            canvas.drawLine(tempWidthCor, clipRect.top, tempWidthCor, clipRect.bottom, clipRectGuidelinePaint);

            float rectHeiDiv3 = clipRect.height() / 3;
            float tempHeightCor = clipRect.top + rectHeiDiv3;
            canvas.drawLine(clipRect.left, tempHeightCor, clipRect.right, tempHeightCor, clipRectGuidelinePaint);
            tempHeightCor = clipRect.bottom - rectHeiDiv3;
            canvas.drawLine(clipRect.left, tempHeightCor, clipRect.right, tempHeightCor, clipRectGuidelinePaint);
        }else {
            // Any other non-zero gridType gets one line through the centre in each direction.
            float tempWidthCor = clipRect.left+clipRect.width()/2;
            canvas.drawLine(tempWidthCor, clipRect.top, tempWidthCor, clipRect.bottom, clipRectGuidelinePaint);
            float tempHeightCor = clipRect.top+clipRect.height()/2;
            canvas.drawLine(clipRect.left, tempHeightCor, clipRect.right, tempHeightCor, clipRectGuidelinePaint);

        }

    }

    private void draw4RoundCorner(Canvas canvas) {
        canvas.drawCircle(clipRect.left, clipRect.top, 12, clipRectCornerPaint);
        canvas.drawCircle(clipRect.right, clipRect.top, 12, clipRectCornerPaint);
        canvas.drawCircle(clipRect.left, clipRect.bottom, 12, clipRectCornerPaint);
        canvas.drawCircle(clipRect.right, clipRect.bottom, 12, clipRectCornerPaint);
    }

    private int detectTouchPosition(float eventX, float eventY) {

        // 点击的在裁剪框内部
        if (eventX > clipRect.left + TOUCH_FIELD && eventX < clipRect.right - TOUCH_FIELD
                && eventY > clipRect.top + TOUCH_FIELD && eventY < clipRect.bottom - TOUCH_FIELD) {
            return POS_CENTER;
        }

        // 点击的在上边缘
        if (eventX > clipRect.left + BORDER_CORNER_LENGTH && eventX < clipRect.right - BORDER_CORNER_LENGTH) {
            if (eventY > clipRect.top - TOUCH_FIELD && eventY < clipRect.top + TOUCH_FIELD) {
                return POS_TOP;
                // 点击的在下边缘
            } else if (eventY > clipRect.bottom - TOUCH_FIELD && eventY < clipRect.bottom + TOUCH_FIELD) {
                return POS_BOTTOM;
            }
        }

        // 点击的在左右边缘
        if (eventY > clipRect.top + BORDER_CORNER_LENGTH && eventY < clipRect.bottom - BORDER_CORNER_LENGTH) {
            if (eventX > clipRect.left - TOUCH_FIELD && eventX < clipRect.left + TOUCH_FIELD) {
                return POS_LEFT;
            } else if (eventX > clipRect.right - TOUCH_FIELD && eventX < clipRect.right + TOUCH_FIELD) {
                return POS_RIGHT;
            }
        }

        // 点击的在左上角或左下角
        if (eventX > clipRect.left - TOUCH_FIELD && eventX < clipRect.left + BORDER_CORNER_LENGTH) {
            if (eventY > clipRect.top - TOUCH_FIELD && eventY < clipRect.top + BORDER_CORNER_LENGTH) {
                return POS_TOP_LEFT;
            } else if (eventY > clipRect.bottom - BORDER_CORNER_LENGTH && eventY < clipRect.bottom + TOUCH_FIELD) {
                return POS_BOTTOM_LEFT;
            }
        }

        // 点击的在右上角或右下角
        if (eventX > clipRect.right - BORDER_CORNER_LENGTH && eventX < clipRect.right + TOUCH_FIELD) {
            if (eventY > clipRect.top - TOUCH_FIELD && eventY < clipRect.top + BORDER_CORNER_LENGTH) {
                return POS_TOP_RIGHT;
            }
            else if (eventY > clipRect.bottom - BORDER_CORNER_LENGTH && eventY < clipRect.bottom + TOUCH_FIELD) {
                return POS_BOTTOM_RIGHT;
            }
        }
        return POS_OUT_OF_CLIP_RECT;
    }

    private void changeClipRectLeft(float movedX) {
        clipRect.left += movedX;
        preventClipRectLeftOverView();
    }

    private void moveWholeClipRect(float movedX, float movedY) {
        float currentWidth = clipRect.width();
        float currentHeight = clipRect.height();

        clipRect.left += movedX;
        // 移动的不能比控件宽度小
        if (clipRect.left < viewRectF.left) {
            clipRect.left = viewRectF.left;
        }
        // 移动的不能比控件宽度大
        if (clipRect.left > (viewRectF.right - clipRect.width())) {
            clipRect.left = viewRectF.right - clipRect.width();
        }
        clipRect.top += movedY;
        // 移动的不能比控件高度小
        if (clipRect.top < viewRectF.top) {
            clipRect.top = viewRectF.top;
        }
        // 移动的不能比控件高度大
        if (clipRect.top > (viewRectF.bottom - clipRect.height())) {
            clipRect.top = viewRectF.bottom - clipRect.height();
        }
        // Right and bottom are rebuilt from the size saved at the start, so moving the rectangle
        // keeps its size.
        clipRect.right = clipRect.left + currentWidth;
        clipRect.bottom = clipRect.top + currentHeight;
    }

    private void changeClipRectTop(float movedY) {
        clipRect.top += movedY;
        preventClipRectTopOverView();
    }

    private void changeClipRectRight(float movedX) {
        clipRect.right += movedX;
        preventClipRectRightOverView();
    }

    private void changeClipRectBottom(float movedY) {
        clipRect.bottom += movedY;
        preventClipRectBottomOverView();
    }

    private void preventClipRectLeftOverView() {
        // 框不允许超出控件左边
        if (clipRect.left < viewRectF.left) {
            clipRect.left = viewRectF.left;
        }
        // After clamping to the view, a side shorter than 60 px is widened again by moving this
        // same edge back. With right at 300 and left dragged to 260, width 40 becomes left 240.
        if (clipRect.width() < BORDER_CORNER_LENGTH * 2) {
            clipRect.left = clipRect.right - BORDER_CORNER_LENGTH * 2;
        }
    }

    private void preventClipRectTopOverView() {
        // 框不允许超出控件上沿
        if (clipRect.top < viewRectF.top) {
            clipRect.top = viewRectF.top;
        }
        if (clipRect.height() < BORDER_CORNER_LENGTH * 2) {
            clipRect.top = clipRect.bottom - BORDER_CORNER_LENGTH * 2;
        }
    }

    private void preventClipRectRightOverView() {
        // 框不允许超出控件右边
        if (clipRect.right > viewRectF.right) {
            clipRect.right = viewRectF.right;
        }
        if (clipRect.width() < BORDER_CORNER_LENGTH * 2) {
            clipRect.right = clipRect.left + BORDER_CORNER_LENGTH * 2;
        }
    }

    private void preventClipRectBottomOverView() {
        // 框不允许超出控件下沿
        if (clipRect.bottom > viewRectF.bottom) {
            clipRect.bottom = viewRectF.bottom;
        }
        if (clipRect.height() < BORDER_CORNER_LENGTH * 2) {
            clipRect.bottom = clipRect.top + BORDER_CORNER_LENGTH * 2;
        }
    }

}
