/*
 * Draws a horizontal step-progress bar: one icon per label in texts, joined by line segments, with
 * each label drawn above its icon. The constructor reads styled attributes, then init builds the
 * paints and decodes the two icons. onDraw recomputes every coordinate on each pass from the
 * current width, padding and label widths. mCurrentIndex, set through setCurrentIndex, chooses the
 * icon, text colour and line colour per step: step mCurrentIndex-1 is current, earlier steps are
 * complete and later ones pending.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.Pt2px;

public class AuditView extends View {

    private Context mContext;
    private Paint mPainLine = null;
    private Paint mTextPain = null;
    private Paint mCirclePain = null;

    private int mBottomColor = Color.LTGRAY;   //未到达的连接线颜色
    private int mTopColor = Color.BLACK; //已到达的连接线颜色
    private int mNormalTextColor = Color.BLACK; //普通的字体颜色
    private int mNormalTextSize = 16;   //普通字体的尺寸
    private int mPreviousTextColor = Color.LTGRAY; //当前子项下面字体的颜色
    private int mPreviousTextSize = 16; //当前子项下面字体的大小
    private int mPaintWitdh = 10;   // 画笔宽度
    private int mLineWitdh = 100;   // 线条宽度
    private int mLineHeight = 10;   // 线条的高度

    private int mCircleRadius = 20; //进度条太阳，最外面那个圈的半径
    /**
     * Radius inside the ring, derived in init as mCircleRadius minus mRingWidth.
     */
    private int minCircleRadius;

    /**
     * Stored one above the zero-based current step; with the default 2, step 1 is drawn as in
     * progress and step 0 as complete.
     */
    private int mCurrentIndex = 2;  //默认到哪一步
    private int x = 0;  //太阳的x坐标
    private int y = 0;  //太阳的y坐标
    private int xText = 0;  //字的起始x坐标
    private int yText = 0;  //字的起始y坐标
    private int lineX = 0;  //线的起始x坐标
    private int lineY = 0;  //线的起始y坐标
    private int mFirstItemWidth = 0;    //第一个字宽度
    private int mTextMargin = 40;   //字距进度点的距离
    private int mRingWidth = 8; //进度条那个圈的宽度
    private int mAboveTextColor = Color.BLACK;
    private int mBitmapWith = 30;   //进度图标宽度
    private int mBitmapHeight = 30; //进度图标高度
    private Bitmap mCompleteBitmap = null; //已完成进度点的bitmap
    private Bitmap mBitmapNotSelect = null; //未完成进度点的bitmap

    /**
     * Step labels, one per icon; onDraw draws nothing when the array is empty.
     */
    private String[] texts = {"待审核", "已审核", "寄回中", "已寄回", "退款中", "已完成"};   //底下的字


    public AuditView(Context context) {

        super(context);
        init(context);
    }

    public AuditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 获得我们所定义的自定义样式属性
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AuditView);

        // getDimension returns pixels, and the numeric fallbacks are used as raw pixel values when
        // an attribute is absent.
        mCircleRadius = (int) a.getDimension(R.styleable.AuditView_audit_circleRadius, 10);
        mBottomColor = a.getColor(R.styleable.AuditView_audit_bottomColor, ContextCompat.getColor(context, R.color.ec_text_666666));
        mTopColor = a.getColor(R.styleable.AuditView_audit_topColor, Color.parseColor("#E6CE9D"));
        mNormalTextColor = a.getColor(R.styleable.AuditView_audit_normalTextColor, ContextCompat.getColor(context, R.color.ec_text_333333));
        mPreviousTextColor = a.getColor(R.styleable.AuditView_audit_previousTextColor, ContextCompat.getColor(context, R.color.ec_text_333333));
        mNormalTextSize = (int) a.getDimension(R.styleable.AuditView_audit_normalTextSize, 13);
        mPreviousTextSize = (int) a.getDimension(R.styleable.AuditView_audit_previousTextSize, 13);
        mTextMargin = (int) a.getDimension(R.styleable.AuditView_audit_textMargin, 20);
        mLineWitdh = (int) a.getDimension(R.styleable.AuditView_audit_lineWidth, 120);
        mLineHeight = (int) a.getDimension(R.styleable.AuditView_audit_lineHeight, 8);
        mBitmapWith = (int) a.getDimension(R.styleable.AuditView_audit_bitmapWidth, 30);
        mBitmapHeight = (int) a.getDimension(R.styleable.AuditView_audit_bitmapHeight, 30);
        mAboveTextColor = a.getColor(R.styleable.AuditView_audit_aboveTextColor, ContextCompat.getColor(context, R.color.ec_text_333333));

        // Recycle only after every read; the array cannot be used afterwards.
        a.recycle();

        // init must run after the attributes are read, because it builds the paints from the
        // resulting colours, text size and line height.
        init(context);
    }

    public AuditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        init(context);
    }

    private void init(Context context) {

        mContext = context;
        // Uses the radius as read from attributes, so this value is fixed at construction.
        minCircleRadius = mCircleRadius - mRingWidth;

        mPainLine = new Paint();
        mPainLine.setAntiAlias(true);
        mPainLine.setStrokeWidth(mLineHeight);
        mPainLine.setStyle(Paint.Style.FILL);
        mPainLine.setColor(mBottomColor);

        mTextPain = new Paint();
        mTextPain.setAntiAlias(true);
        mTextPain.setColor(mNormalTextColor);
        mTextPain.setTextSize(mNormalTextSize);

        mCirclePain = new Paint();
        mCirclePain.setAntiAlias(true);
        mCirclePain.setStyle(Paint.Style.FILL);

        mCompleteBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sale_progress_top);
        mBitmapNotSelect = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sale_progress_not_select);

        // Icon size comes from Pt2px.pt2px(mContext, 15) and replaces the bitmapWidth and
        // bitmapHeight attribute values; the icon is square.
        mBitmapWith = (int) Pt2px.pt2px(mContext, 15);
        mBitmapHeight = (int) mBitmapWith;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (texts.length > 0) {
            int count = texts.length;
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();

            int totalWidth = getWidth() - paddingLeft - paddingRight;
            int leftWidth = totalWidth;
            int firstTextWidth = (int) mTextPain.measureText(texts[0]);
            int fontHeiget = (int) getFontHeight(mTextPain);
            int lastTextWidth = (int) mTextPain.measureText(texts[texts.length - 1]);

            mFirstItemWidth = firstTextWidth;

            // 做居中显示
            int centerGap = 0;

            leftWidth = leftWidth - (count - 1) * 2 * mCircleRadius - (count - 1) * mLineWitdh
                    - mBitmapWith / 2 - (firstTextWidth / 2 + lastTextWidth / 2);

            centerGap = (int) (leftWidth / 2);

            //coordinate
            y = paddingTop + fontHeiget + mTextMargin;
            yText = paddingTop;
            // x is the centre of the first label; y, just above, puts the icon row below one font
            // height plus mTextMargin from the top padding.
            x = paddingLeft + centerGap + firstTextWidth/2;
            xText = paddingLeft + centerGap;
            lineX = x + mCircleRadius;
            lineY = y;

            for (int i = 0; i < count; i++) {

                // The icon is vertically centred on y and extends mBitmapWith to the right of x -
                // mCircleRadius.
                RectF rectF = new RectF(x - mCircleRadius, y - mBitmapHeight/2, x - mCircleRadius + mBitmapWith, y + mBitmapHeight/2);

                //画圈
                if (i == mCurrentIndex - 1) {// 正在进行中的状态
                    // Step mCurrentIndex-1 is the current one and gets the previous text colour
                    // and size with the completed icon.
                    mTextPain.setColor(mPreviousTextColor);  //设置进度中字的颜色
                    mTextPain.setTextSize(mPreviousTextSize);
                    canvas.drawBitmap(mCompleteBitmap, null, rectF, mCirclePain);
                } else if (i > mCurrentIndex - 1) {  //未完成的进度
                    // Steps after the current one get the normal text style and the not-selected
                    // icon.
                    mTextPain.setColor(mNormalTextColor);
                    mTextPain.setTextSize(mNormalTextSize);
                    canvas.drawBitmap(mBitmapNotSelect, null, rectF, mCirclePain);
                } else {
                    // Earlier steps change only the colour, so the text size stays at whatever the
                    // paint holds from init or an earlier iteration.
                    mTextPain.setColor(mAboveTextColor); //已完成提示的字体颜色
                    canvas.drawBitmap(mCompleteBitmap, null, rectF, mCirclePain);
                }

                //写字，字要和线区分好
                if(i == texts.length - 1) {
                    // For the last label the net shift is mBitmapWith/2 - mCircleRadius, which
                    // moves its centre from x to the icon centre at x - radius + iconWidth/2.
                    int textWidth = (int)mTextPain.measureText(texts[i]);
                    xText = xText + textWidth/2-mCircleRadius+mBitmapWith/2-textWidth/2;
                }

                // The baseline comes from a dimension resource rather than yText or the top
                // padding; the 2 px nudge is added to every label.
                canvas.drawText(texts[i], xText + 2, getResources().getDimension(R.dimen.dimen_sale_after_details_progress_text_margin_top), mTextPain);

                //画连接线
                if (i < mCurrentIndex -1) {
                    // Segments after steps before mCurrentIndex-1 use the top colour, which covers
                    // every segment leading into the current step; with mCurrentIndex 4, segments
                    // 0 to 2 are top-coloured.
                    mPainLine.setColor(mTopColor);
                }else {
                    mPainLine.setColor(mBottomColor);
                }

                // No segment follows the last step; each segment spans lineX to lineX +
                // mLineWitdh, inset at both ends by dimension resources.
                if (i != count - 1) {
                    canvas.drawLine(lineX + getResources().getDimension(R.dimen.dimen_sale_after_details_progress_line_start),lineY, lineX + mLineWitdh- getResources().getDimension(R.dimen.dimen_sale_after_details_progress_line_end), lineY, mPainLine);
                }

                //坐标处理
                if (i != count - 1) {
                    // Measured with the paint as set for this step, before the next step can
                    // change its text size.
                    int nextTextWidth = (int) mTextPain.measureText(texts[i + 1]);
                    // The step pitch is one diameter plus one line width; the next label is
                    // centred on the new x, and the next segment starts one radius to its right.
                    x = x + 2 * mCircleRadius + mLineWitdh;
                    xText = x - (int) (nextTextWidth / 2);
                    lineX = x + mCircleRadius;
                }
            }
        }
    }


    //画进度点外圈的圆环
    @SuppressWarnings("unused")
    private void drawNormalRing(Canvas canvas, RectF rect) {

        Paint newPaint = new Paint(mCirclePain);
        newPaint.setStrokeWidth(mRingWidth);
        newPaint.setStyle(Paint.Style.STROKE);

        newPaint.setStrokeWidth(mRingWidth);
        newPaint.setColor(mTopColor);

        canvas.drawArc(rect, 360, 360, false, newPaint);
    }

    /**
     * Ascent is negative, so descent minus ascent is the full line height; ascent -12 and descent
     * 3 give 15.
     */
    public float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // super sets the default size first, and that size stands when neither dimension is
        // wrap_content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // getLayoutParams must be non-null here, as it is during normal layout; each wrap_content
        // dimension is fixed at 300 px.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {

            setMeasuredDimension(300, 300);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(300, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, 300);
        }
    }

    /**
     * Must not be null, since onDraw reads its length; postInvalidate schedules a redraw and may
     * be called from any thread.
     */
    public void setTexts(String[] texts) {
        this.texts = texts;
        postInvalidate();
    }

    /**
     * Returns the stored value, which is one above the index passed to setCurrentIndex.
     */
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Stores currentIndex+1 so the passed zero-based step is drawn as current; passing 3 draws
     * steps 0 to 2 as complete.
     */
    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex+1;
        postInvalidate();
    }
}
