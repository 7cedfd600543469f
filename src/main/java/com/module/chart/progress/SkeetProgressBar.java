/*
 * Draws two-sided percentage bars: an optional header bar with short and long labels and a slanted
 * split, then one rounded row per item with an icon, a name and both percentages. Colours and text
 * sizes come from styled attributes at construction. setEntitys supplies the data and triggers a
 * redraw, setIcons registers bitmaps keyed by item name, and the colour setters take effect on the
 * next draw. onSizeChanged records the width that drawView uses for every horizontal position.
 * When the header is shown, the first list entry feeds it and the rest become rows, and all steps
 * share the same paint, text paint, rect and path objects.
 */
package com.module.chart.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.module.chart.R;
import com.module.chart.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 双向进度条
 */
public class SkeetProgressBar extends View
{
    private final static String TAG = "SkeetProgressBar";
    private Paint paint;
    private TextPaint textPaint;
    private RectF rectF;
    private Rect rect, src, srcDst;
    /**
     * Filled by onSizeChanged; viewWidth is the basis of every horizontal coordinate in drawView,
     * including both split points.
     */
    private float viewHeight, viewWidth;
    private Path mPath;
    private Context context;
    /**
     * Starts empty so a draw before setEntitys returns early; setEntitys replaces the reference,
     * and a null value also makes drawView return.
     */
    private List<SkeetProgressBarEntity> mEntitys = new ArrayList<>();

    //总条的左右颜色
    private int mAllLeftColor, mAllRightColor;
    //总条左右的文字颜色
    private int mAllLeftTextColor, mAllRightTextColor;
    //明细项的左右颜色
    private int mItemLeftColor, mItemRightColor;
    //明细项显示的文字名字的颜色
    private int mItemTextColor;
    //总条左右的文字大小，和明细项名字的大小
    private float mItemTextSize, mAllTextSize;
    //图片的高宽
    private float mItemIconWidth, mItemIconHeight;
    //名字和图片的间距
    private float mItemIconMargin;
    /**
     * Keyed by the string getName returns for an entity; a name with no bitmap just draws no icon.
     */
    private Map<String, Bitmap> mIcons = new HashMap<>();
    /**
     * showCircle gates the header bar and showRound the item rows; nothing in this class reassigns
     * them after initialization.
     */
    private boolean showCircle = true,
            showRound = true,
            chinaColor = true;

    /**
     * Delegates through the two-argument constructor with defStyleAttr 0, so all setup happens in
     * the three-argument constructor.
     */
    public SkeetProgressBar(Context context)
    {
        this(context, null);
    }


    public SkeetProgressBar(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * initTextPaint converts 12sp through the context field, so the field must be assigned before
     * it runs.
     */
    public SkeetProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initTypedArray(context, attrs);
        initPaint();
        initTextPaint();
        initRect();
    }

    /**
     * Same setup as the three-argument constructor, also passing defStyleRes; this overload needs
     * API 21 or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SkeetProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initTypedArray(context, attrs);
        initPaint();
        initTextPaint();
        initRect();
    }

    /**
     * 初始化画笔
     */
    private void initPaint()
    {
        // Shared by every shape and the icon bitmaps; its colour is set right before each fill.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.RED);
    }

    private void initTextPaint()
    {
        textPaint = new TextPaint();
        // 12sp is only the starting size: drawView switches to mAllTextSize for the header and
        // mItemTextSize for rows, and the last size set persists into the next draw.
        textPaint.setTextSize(ViewUtil.sp2px(context, 12));
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
    }

    /**
     * 初始化矩形
     */
    private void initRect()
    {
        // Allocated once and reused by every draw; drawView still replaces mPath with a fresh Path
        // for each shape.
        rectF = new RectF();
        rect = new Rect();
        src = new Rect();
        srcDst = new Rect();
        mPath = new Path();
    }

    /**
     * 初始化自定义属性
     *
     * @param context
     * @param attrs
     */
    private void initTypedArray(Context context, AttributeSet attrs)
    {
        // Unset colour attributes fall back to R.color.transparent and unset sizes to
        // skeetprogressbar_size.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SkeetProgressBar);
        try
        {
            mAllLeftColor = array.getColor(R.styleable.SkeetProgressBar_all_left_color,
                    ContextCompat.getColor(context, R.color.transparent));
            mAllRightColor = array.getColor(R.styleable.SkeetProgressBar_all_right_color,
                    ContextCompat.getColor(context, R.color.transparent));
            mAllLeftTextColor = array.getColor(R.styleable.SkeetProgressBar_all_left_text_color,
                    ContextCompat.getColor(context, R.color.transparent));
            mAllRightTextColor = array.getColor(R.styleable.SkeetProgressBar_all_right_text_color,
                    ContextCompat.getColor(context, R.color.transparent));

            mItemLeftColor = array.getColor(R.styleable.SkeetProgressBar_item_left_color,
                    ContextCompat.getColor(context, R.color.transparent));
            mItemRightColor = array.getColor(R.styleable.SkeetProgressBar_item_right_color,
                    ContextCompat.getColor(context, R.color.transparent));

            mItemTextColor = array.getColor(R.styleable.SkeetProgressBar_item_showtext_color,
                    ContextCompat.getColor(context, R.color.transparent));
            mAllTextSize = array.getDimension(R.styleable.SkeetProgressBar_all_text_size,
                    getResources().getDimension(R.dimen.skeetprogressbar_size));
            mItemTextSize = array.getDimension(R.styleable.SkeetProgressBar_item_showtext_size,
                    getResources().getDimension(R.dimen.skeetprogressbar_size));
            mItemIconMargin = array.getDimension(R.styleable.SkeetProgressBar_item_showicon_margin,
                    getResources().getDimension(R.dimen.skeetprogressbar_size));
            // The icon box is fixed at 15dp square; no attribute overrides it, and
            // changeBitmapSize scales icons to this height.
            mItemIconWidth = ViewUtil.Dp2Px(context, 15);
            mItemIconHeight = ViewUtil.Dp2Px(context, 15);
        } catch (Exception e)
        {
            // The exception is printed and swallowed, leaving any field not yet assigned at zero,
            // which is colour 0 and size 0.
            e.printStackTrace();
        } finally
        {
            // Recycling in finally returns the TypedArray even when reading fails.
            if (array != null)
                array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The helper results are only logged; the measured size stays whatever super.onMeasure
        // set.
        Log.e(TAG, "onMeasure_Width:" + getMeasureWidth(widthMeasureSpec));
        Log.e(TAG, "onMeasure_Height" + getMeasureHeight(heightMeasureSpec));
    }

    private int getMeasureWidth(int widthMeasureSpec)
    {
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int result;

        switch (specMode)
        {
            // EXACTLY returns the spec size unchanged.
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = (int) (paint.measureText("") + getPaddingTop() + getPaddingBottom());
                break;
            case MeasureSpec.AT_MOST:
            default:
                result = Math.min(0, specSize);
                break;
        }
        return result;
    }

    private int getMeasureHeight(int heightMeasureSpec)
    {
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int result;
        switch (specMode)
        {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = (int) (paint.measureText("") + getPaddingLeft() + getPaddingRight());
                break;
            case MeasureSpec.AT_MOST:
            default:
                result = Math.min(0, specSize);
                break;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first size change both values are 0, so every horizontal position collapses
        // to 0.
        this.viewHeight = h;
        this.viewWidth = w;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
    }


    /**
     * 改变bitmap图片
     */
    private Bitmap changeBitmapSize(Bitmap mBitmap)
    {
        // 得到图片的宽，高
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        // 计算缩放比例
        float scaleHeight = (float) mItemIconHeight / height;
        // One factor for both axes keeps the aspect ratio: a 90x60 bitmap with a 30px icon height
        // gets factor 0.5 and becomes 45x30.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleHeight, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(mBitmap, 0, 0, width, height, matrix, true);
        width = newbm.getWidth();
        height = newbm.getHeight();
        // drawView calls this for each row that has an icon on every draw, so the scaling is
        // repeated rather than cached.
        return newbm;
    }

    /**
     * 画布绘制
     */
    private void drawView(Canvas canvas)
    {
        // A null list set through setEntitys ends the draw here.
        if (mEntitys == null)
            return;
        // Each draw works on its own copy, so dropping the overall entry below leaves the list
        // intact for the next draw.
        List<SkeetProgressBarEntity> mEntitys = new ArrayList<>(this.mEntitys);
        // An empty list draws nothing, not even a half-split header.
        if (mEntitys.size() == 0)
            return;
        // sections is the vertical offset where item rows start; it stays 0 when the header is
        // hidden.
        float sections = 0;
        String rightSections = "--";
        String leftSections = "--";
        // The first entry feeds the header; without hasData, or with empty strings, its labels
        // show -- and the split stays at half width.
        if (mEntitys.get(0).isHasData())
        {
            //去做长度和百分比文字的绘制
            rightSections = TextUtils.isEmpty(mEntitys.get(0).getBuy()) ? "--" : mEntitys.get(0).getBuy();
            leftSections = TextUtils.isEmpty(mEntitys.get(0).getSell()) ? "--" : mEntitys.get(0).getSell();
        }
        if (showCircle)
        {
            // The line height comes from the text paint's current metrics, read before
            // mAllTextSize is applied, so it reflects 12sp on the first draw and the size the
            // previous draw left afterwards.
            int topSpace = (int) (textPaint.descent() - textPaint.ascent());
            // The left label sits at x 0 with its baseline on topSpace; the right label is
            // measured so that it ends exactly at viewWidth.
            String lLavel = context.getString(R.string.s_short_s) + " " + leftSections + "%";
            //计算左右文字
            textPaint.setTextSize(mAllTextSize);
            textPaint.setColor(mAllLeftTextColor);
            canvas.drawText(lLavel, 0, topSpace, textPaint);
            String rBuy = context.getString(R.string.s_long_s) + " " + rightSections + "%";
            float v3 = textPaint.measureText(rBuy);
            int x = (int) (viewWidth - v3);
            textPaint.setColor(mAllRightTextColor);
            // Next, sections reserves the text height plus 34dp above the rows, and entry 0 is
            // removed from the local copy so the row loop does not draw it again.
            canvas.drawText(rBuy, x, topSpace, textPaint);

            //预留34dp的文字空间
            sections += topSpace + ViewUtil.Dp2Px(context, 34);

            // 第一项是总条，绘制后从列表中移除
            mEntitys.remove(0);
            //计算playBar的起始长度
            float mid = viewWidth / 100 * 50, radius = ViewUtil.Dp2Px(context, 13),
                    marginDesh = ViewUtil.Dp2Px(context, 1.5f);

            // The split defaults to half width; with two numeric labels it moves to the buy
            // percentage, e.g. viewWidth 1000 and buy 62.5 give mid 625. Because -- replaces empty
            // text, only the first inner branch can run, and non-numeric buy text throws
            // NumberFormatException from onDraw.
            if (rightSections.equals("--") || leftSections.equals("--"))
                mid = viewWidth / 100 * 50;
            else
            {
                if (!TextUtils.isEmpty(rightSections) || !TextUtils.isEmpty(leftSections))
                {
                    if (!TextUtils.isEmpty(rightSections) && !TextUtils.isEmpty(leftSections))
                    {
                        //都不为空的时候
                        mid = viewWidth / 100 * Float.parseFloat(rightSections);
                    } else if (!TextUtils.isEmpty(rightSections) && TextUtils.isEmpty(leftSections))
                        mid = viewWidth / 100 * Float.parseFloat(rightSections);
                    else if (TextUtils.isEmpty(rightSections) && !TextUtils.isEmpty(leftSections))
                        mid = viewWidth - (viewWidth / 100 * Float.parseFloat(leftSections));
                } else mid = viewWidth / 100 * 50;
            }
            //先绘制左
            float leftTop = topSpace + ViewUtil.Dp2Px(context, 7);
            // The band starts 7dp below the label line and is 13dp tall, equal to radius, so the
            // 13dp-wide cap gives a rounded left end.
            float leftBottom = leftTop + ViewUtil.Dp2Px(context, 13);
            float leftRight = radius;
            paint.setColor(mAllLeftColor);
            rectF.set(0, leftTop, leftRight, leftBottom);
            mPath = new Path();
            // Radii run top-left, top-right, bottom-right, bottom-left as x,y pairs, so only the
            // outer corners are rounded.
            mPath.addRoundRect(rectF, new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, Path.Direction.CW);
            mPath.moveTo(radius, leftTop);
            // The left fill ends on a slant: its top edge stops 1.5dp before mid and its bottom
            // edge one radius further left.
            mPath.lineTo(mid - marginDesh, leftTop);
            mPath.lineTo(mid - radius - marginDesh, leftBottom);
            mPath.lineTo(radius, leftBottom);
            mPath.close();
            canvas.drawPath(mPath, paint);

            //在绘制右
            float rightTop = leftTop;
            float rightBottom = leftBottom;
            float rightRight = viewWidth;
            paint.setColor(mAllRightColor);
            rectF.set(rightRight - radius, rightTop, rightRight, rightBottom);
            mPath = new Path();
            mPath.addRoundRect(rectF, new float[]{0, 0, radius, radius, radius, radius, 0, 0}, Path.Direction.CW);
            mPath.moveTo(rightRight - radius, rightTop);
            // The right fill starts 3dp after mid at the top and keeps the same slope, leaving a
            // diagonal gap 4.5dp wide between the two colours.
            mPath.lineTo(mid + marginDesh * 2, rightTop);
            mPath.lineTo(mid - radius + marginDesh * 2, rightBottom);
            mPath.lineTo(rightRight - radius, rightBottom);
            mPath.close();
            canvas.drawPath(mPath, paint);
        }
        //数据为空或者没有交易的时候默认显示百分之50的进度
        if (showRound)
        {
            // If the header used up the only entry, no rows are drawn; with the header hidden,
            // entry 0 was not removed and becomes the first row.
            if (mEntitys.size() == 0)
                return;
            //每项的高度
            float mHeight = ViewUtil.Dp2Px(context, 35);
            //各项之间的间距
            float mChaseMargin = ViewUtil.Dp2Px(context, 5);
            //逐项绘制
            for (int i = 0; i < mEntitys.size(); i++)
            {
                //去做长度和百分比文字的绘制
                String buy = "--";
                String sell = "--";
                if (mEntitys.get(i).isHasData())
                {
                    buy = TextUtils.isEmpty(mEntitys.get(i).getBuy()) ? "--" : mEntitys.get(i).getBuy();
                    sell = TextUtils.isEmpty(mEntitys.get(i).getSell()) ? "--" : mEntitys.get(i).getSell();
                }

                // Rows are 35dp tall with a 5dp gap, stacked below sections: row 2 starts at 80dp
                // plus sections.
                float top = (mHeight + mChaseMargin) * i + sections;
                float bottom = top + mHeight;
                float mid = viewWidth / 100 * 50;
                // Rows split at the sell percentage, while the header uses buy: viewWidth 1000 and
                // sell 30 give mid 300, so the left colour covers 30%. Rows without two numeric
                // labels split at half width, and non-numeric sell text throws from parseFloat.
                if (buy.equals("--") || sell.equals("--"))
                    mid = viewWidth / 100 * 50;
                else
                {
                    if (TextUtils.isEmpty(buy) && TextUtils.isEmpty(sell))
                        mid = viewWidth / 100 * 50;
                    else  if(!TextUtils.isEmpty(buy) && !TextUtils.isEmpty(sell))
                        mid = viewWidth / 100 * Float.parseFloat(sell);

                }
                //绘制矩形框
                paint.setColor(mItemLeftColor);
                // The corner radii of 5 are raw pixels, not converted from dp.
                rectF.set(0, top, mid, bottom);
                mPath = new Path();
                mPath.addRoundRect(rectF, new float[]{5f, 5f, 0, 0, 0, 0, 5f, 5f}, Path.Direction.CW);
                canvas.drawPath(mPath, paint);

                paint.setColor(mItemRightColor);
                rectF.set(mid, top, viewWidth, bottom);
                mPath = new Path();
                mPath.addRoundRect(rectF, new float[]{0, 0, 5f, 5f, 5f, 5f, 0, 0}, Path.Direction.CW);
                canvas.drawPath(mPath, paint);

                //绘制logo和文字的第一行
                textPaint.setColor(mItemTextColor);
                textPaint.setTextSize(mItemTextSize);
                // The icon is centred on the row: the row's middle is bottom minus half of 35dp,
                // and half the icon height is subtracted from it.
                float iconTop = (bottom - (mHeight / 2)) - (mItemIconHeight / 2);
                int Itop = (int) iconTop;
                int Ibottom = (int) (iconTop + mItemIconHeight);
                float iconRight = ViewUtil.Dp2Px(context, 5) + mItemIconWidth;
                int Iright = (int) iconRight;
                //绘制图片logo
                Bitmap bitmap = mIcons.get(mEntitys.get(i).getName());
                if (bitmap != null)
                {
                    bitmap = changeBitmapSize(bitmap);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    src.set(0, 0, width, height);

                    // Adding the excess of the scaled width over 15dp makes the destination
                    // exactly the scaled width, starting 5dp from the left, so a wide icon keeps
                    // its aspect ratio.
                    Iright = (int) (Iright + (width - mItemIconWidth));
                    srcDst.set(ViewUtil.Dp2Px(context, 5), Itop, Iright, Ibottom);
                    // The reset clears the anti-alias and dither flags from initPaint as well as
                    // the colour, so shapes drawn afterwards, in this draw and later ones, use
                    // default flags plus the colour set before each fill.
                    paint.reset();
                    canvas.drawBitmap(bitmap, src, srcDst, paint);
                }
                // The name starts after the 15dp box plus mItemIconMargin, whatever the scaled
                // icon width and whether or not an icon was drawn.
                int x = (int) (iconRight + mItemIconMargin);
                // Ascent is negative, so subtracting the mean of descent and ascent from the row's
                // middle centres the text vertically on it.
                int y = (int) ((bottom - ((textPaint.descent() + textPaint.ascent()) / 2)) - (mHeight / 2));

                String itemTxt = mEntitys.get(i).getName();
                canvas.drawText(itemTxt, x, y, textPaint);

                // Both percentages share one string, sell first and then buy after six spaces,
                // right-aligned 10dp from the edge; missing data shows as --.
                String lLavel = context.getString(R.string.s_short_s) + " " + sell + "%      ";
                String rBuy = context.getString(R.string.s_long_s) + " " + buy + "%";
                String mScore = lLavel + rBuy;
                float v = textPaint.measureText(mScore);
                x = (int) (viewWidth - v - ViewUtil.Dp2Px(context, 10));
                canvas.drawText(mScore, x, y, textPaint);
            }
        }
    }

    /**
     * All drawing happens in drawView, which runs again on each invalidate.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawView(canvas);
    }

    /**
     * The list is kept by reference; each draw reads a copy of it.
     */
    public void setEntitys(List<SkeetProgressBarEntity> entitys)
    {
        // When the header is shown, the first element must be the overall entry and the rest are
        // rows.
        this.mEntitys = entitys;
        invalidate();
    }

    public void setIcons(String name, Bitmap bitmap)
    {
        // This does not invalidate, so a newly added icon appears on the next redraw; the name
        // must equal the entity's getName value.
        this.mIcons.put(name, bitmap);
    }

    /**
     * Like the other colour setters, this does not invalidate; the new colour shows on the next
     * draw.
     */
    public void setmAllLeftColor(int mAllLeftColor)
    {
        this.mAllLeftColor = mAllLeftColor;
    }

    public void setmAllRightColor(int mAllRightColor)
    {
        this.mAllRightColor = mAllRightColor;
    }

    public void setmAllLeftTextColor(int mAllLeftTextColor)
    {
        this.mAllLeftTextColor = mAllLeftTextColor;
    }

    public void setmAllRightTextColor(int mAllRightTextColor)
    {
        this.mAllRightTextColor = mAllRightTextColor;
    }

    public void setmItemRightColor(int mItemRightColor)
    {
        this.mItemRightColor = mItemRightColor;
    }

    public void setmItemLeftColor(int mItemLeftColor)
    {
        this.mItemLeftColor = mItemLeftColor;
    }
}
