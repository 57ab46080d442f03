/*
 * Draws a horizontal level track: one labelled circle per entry in texts, joined by line segments.
 * Everything up to the current progress is painted in the top colour and the rest in the bottom
 * colour. Sizes and colours come from the LevelView styleable attributes in the three-argument
 * constructor, and init turns them into three Paints. onDraw derives progress from mCurrentSize /
 * mTotalSize on every frame. The setters only store a value and request a redraw through
 * postInvalidate, so they may be called from any thread.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zenvotix.latte.ec.R;

public class LevelView extends View {
    private Paint mPainLine = null;
    private Paint mTextPain = null;
    private Paint mCirclePain = null;
    private int mBottomColor = Color.LTGRAY;
    private int mTopColor = Color.BLACK;
    private int mPaintWitdh = 10;
    private int mLineWitdh = 100;
    private int mCircleRadius = 10;
    private int mCurrentProgress = 40;
    private int mTotalProgress = 1000;
    private int x = 0;
    private int y = 0;
    private int xText = 0;
    private int yText = 0;
    private int mFirstItemWidth = 0;




    private int mTextMargin = 20;
    private int mTotalSize = 1000;
    private int mCurrentSize = 300;

    /**
     * The default labels; their count sets the number of circles, and there is one segment fewer.
     */
    private String[] texts = {"普通会员", "黄金会员", "铂金会员", "钻石会员"};

    private int mNormalTextColor;
    private int mPreviousTextColor;
    private int mNormalTextSize;
    private int mPreviousTextSize;
    private int mLineHeight;
    private int mRealLineWidth;

    public LevelView(Context context) {
        this(context, null);
        init();
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LevelView);

        mCircleRadius = (int) typedArray.getDimension(R.styleable.LevelView_circleRadius, 10);
        mBottomColor = typedArray.getColor(R.styleable.LevelView_bottomColor, ContextCompat.getColor(context, R.color.ec_text_666666));
        mTopColor = typedArray.getColor(R.styleable.LevelView_topColor, Color.parseColor("#E6CE9D"));
        mNormalTextColor = typedArray.getColor(R.styleable.LevelView_normalTextColor, ContextCompat.getColor(context, R.color.ec_text_333333));
        mPreviousTextColor = typedArray.getColor(R.styleable.LevelView_previousTextColor, ContextCompat.getColor(context, R.color.ec_text_333333));
        //普通字体大小
        mNormalTextSize = (int) typedArray.getDimension(R.styleable.LevelView_normalTextSize, 13);
        //已完成字体大小
        mPreviousTextSize = (int) typedArray.getDimension(R.styleable.LevelView_previousTextSize, 13);
        mTextMargin = (int) typedArray.getDimension(R.styleable.LevelView_textMargin, 20);
        mLineWitdh = (int) typedArray.getDimension(R.styleable.LevelView_lineWidth, 120);
        mLineHeight = (int) typedArray.getDimension(R.styleable.LevelView_lineHeight, 8);
        // Distance between adjacent circle centres, one segment plus one circle diameter, e.g. 120
        // + 2 * 10 = 140 px with the default attributes.
        mRealLineWidth = mLineWitdh + mCircleRadius * 2;
        typedArray.recycle();

        init();
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    private void init() {
        mPainLine = new Paint();
        mPainLine.setAntiAlias(true);
        mPainLine.setStrokeWidth(mLineHeight);
        mPainLine.setStyle(Paint.Style.FILL);
        mPainLine.setColor(mBottomColor);  //设置开始为未完成颜色

        mTextPain = new Paint();
        mTextPain.setAntiAlias(true);
        mTextPain.setColor(mNormalTextColor);  //设置未完成字体颜色
        mTextPain.setTextSize(mNormalTextSize);

        mCirclePain = new Paint();
        mCirclePain.setAntiAlias(true);
        mCirclePain.setStyle(Paint.Style.FILL);  // 设置实心
        mCirclePain.setColor(mBottomColor);  //设置开始外圆颜色为未完成颜色
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Progress is measured in segment pixels. For example, 4 labels and lineWidth 120 give
        // mTotalProgress 360; currentSize 300 of totalSize 1000 then gives 360 * 300 / 1000 = 108,
        // so circleIndex is 0 and remainder is 108. mTotalSize and mLineWitdh must be non-zero,
        // and mTotalProgress * mCurrentSize must fit in an int.
        mTotalProgress = (texts.length - 1) * mLineWitdh;
        mCurrentProgress = mTotalProgress * mCurrentSize / mTotalSize;
        int circleIndex = mCurrentProgress / mLineWitdh;
        int remainder = mCurrentProgress - circleIndex * mLineWitdh;

        // 计算距离
        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();
        int topPadding = getPaddingTop();
        int bottomPadding = getPaddingBottom();

        int width = getWidth();
        int height = getHeight();

        int fromLeft = width - leftPadding - rightPadding;

        // Half of the first and last label widths are added to the track width so that labels
        // centred on the end circles stay inside the centred block.
        int firstItemWidth = (int) mTextPain.measureText(texts[0]);
        int lastItemWidth = (int) mTextPain.measureText(texts[texts.length - 1]);

         mFirstItemWidth = firstItemWidth;
        // first item.width / 2 + Last.width / 2  + middleWidth
        int completeWidth = mTotalProgress + 2 * mCircleRadius * (texts.length - 1) + firstItemWidth / 2 + lastItemWidth / 2;

        int len = texts.length;

        // ===== 渲染开始的Y
        y = topPadding + this.mCircleRadius;

        // ===== 文字的Y坐标
        yText = y + this.mCircleRadius + 40;

        // Circle i and the segment leaving it use the top colour when i <= circleIndex; with
        // currentSize equal to totalSize, circleIndex reaches len - 1 and everything is
        // top-coloured.
        for (int i = 0; i < len; i++) {


            if (i <= circleIndex) {
                mCirclePain.setColor(mTopColor);
                mPainLine.setColor(mTopColor);
            } else {
                mCirclePain.setColor(mBottomColor);
                mPainLine.setColor(mBottomColor);
            }

            /** 文字  start*/
            String text = texts[i];
            int widthText = (int) mTextPain.measureText(text);
            // Circle centres are spaced mRealLineWidth apart, starting half a first-label width in
            // from the left edge of the centred block; each label is centred under its circle,
            // with its baseline 40 px below the circle's bottom.
            x = (fromLeft - completeWidth)/2 + firstItemWidth / 2 + mRealLineWidth * i;
            xText = x - widthText / 2;

            canvas.drawText(text, xText, yText, mTextPain);


            /** 圆 start*/
            canvas.drawCircle(x, y, this.mCircleRadius, mCirclePain);
            /** 圆 end*/

            // 绘制line
            if (i != len - 1) {
                // Only the segment leaving circle circleIndex is split. A top-coloured part runs
                // from the centre for radius + remainder, then a bottom-coloured part runs for
                // lineWidth - remainder + radius, so together they span exactly mRealLineWidth to
                // the next centre. With remainder 108, radius 10 and lineWidth 120 that is 118 +
                // 22 = 140.
                if (i >= circleIndex && i <= circleIndex) {
                    canvas.drawLine(x, y, x + this.mCircleRadius + remainder, y, mPainLine);

                    // 处理剩余
                    x = x + this.mCircleRadius + remainder;
                    mPainLine.setColor(mBottomColor);

                    canvas.drawLine(x, y, x + (this.mLineWitdh - remainder + this.mCircleRadius), y, mPainLine);
                    x += this.mLineWitdh - remainder + this.mCircleRadius;
                } else {

                    // Other segments are drawn whole, centre to centre, in the colour chosen for
                    // circle i.
                    canvas.drawLine(x, y, x + mRealLineWidth, y, mPainLine);
                    x += mLineWitdh;
                }

            }
        }
    }


    /**
     * 重写这个方法是为了处理当布局文件中是wrap_content时，默认宽高是多少。
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // A wrap_content side gets a fixed 400 px; when neither side is wrap_content, the size
        // from super.onMeasure stands. getLayoutParams must be non-null here.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(400, 400);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(400, heightSpecSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSpecSize, 400);
        }
    }

    // ======================================= some value ==========================================
    public void setTexts(String[] texts) {
        // The array must hold at least one label, since onDraw measures texts[0] and
        // texts[texts.length - 1].
        this.texts = texts;
        postInvalidate();
    }

    public void setTotalProgress(int mTotalProgress) {
        this.mTotalProgress = mTotalProgress;
        postInvalidate();
    }


    public void setTotalSize(int totalSize) {
        this.mTotalSize = totalSize;
        postInvalidate();
    }

    public void setCurrentSize(int currentSize) {
        this.mCurrentSize = currentSize;
        postInvalidate();
    }
}
