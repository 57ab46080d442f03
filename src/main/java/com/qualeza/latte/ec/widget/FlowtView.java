/*
 * Draws a horizontal row of progress steps: each step is a filled circle with its label above it,
 * and neighbouring circles are joined by dashed lines. The step at mCurrentIndex gets its own
 * circle and text colour, plus a bitmap drawn behind its label. The constructors read colours,
 * sizes and spacings from styled attributes, and init builds the paints and loads the bitmap from
 * those fields. onDraw recomputes every position on each pass from the current texts and index,
 * while setTexts and setCurrentIndex only replace state and request a redraw.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.Pt2px;

/**
 * 物流流程进度的view
 */
public class FlowtView extends View {
    private Paint mPainLine = null;
    private Paint mTextPain = null;
    private Paint mCirclePain = null;
    private Paint mPainAddress = null;



    /**
     * These defaults are replaced by attribute values in the three-argument constructor, which
     * every constructor path reaches.
     */
    private int mBottomColor = 0xffCCCCCC;
    private int mTopColor = 0xff000000;
    private int mAddressTextColor = 0xff000000;
    private int mAddressTextSize = 16;
    private int mNormalTextColor = 0xff000000;
    private int mNormalTextSize = 16;
    private int mPreviousTextColor = 0xffCCCCCC;
    private int mPreviousTextSize = 16;
    private int mAboveTextColor = 0xff000000;
    private int mPaintWitdh = 10;
    private int mLineWitdh = 100;
    private int mLineHeight = 10;
    private int mCircleRadius = 20;
    /**
     * 当前的选项
     */
    private int mCurrentIndex = 2;
    /**
     * Drawing cursor: x and y are the current circle centre, xText and yText the label's left end
     * and baseline, and lineX and lineY the start of the next dashed line; onDraw resets and
     * advances them on each pass.
     */
    private int x = 0;
    private int y = 0;
    private int xText = 0;
    private int yText = 0;
    private int lineX = 0;
    private int lineY = 0;
    private int xAddress = 0;
    private int yAddress = 0;
    /**
     * 第一个选项的宽度
     */
    private int mFirstItemWidth = 0;
    /**
     * 圈和文字的间距
     */
    private int mTextMargin = 40;
    private int mRingWidth = 8;
    private int mBitmapWith =30;
    private int mBitmapHeight = 30;
    private Context mContext;

    /**
     * 当前状态的边框大小
     */
    private int mSelectTextMargeHorizontal =0;
    private int mSelectTextMargeVerticalTop =0;
    private int mSelectTextMargeVerticalBottom =0;

    private Bitmap mCompleteBitmap;
    /**
     * Step labels; onDraw reads the first and last entry, so the array needs at least one element.
     */
    private String [] texts = {
            "已发货",
            "运输中",
            "派件中",
            "已签收"
    };
    /**
     * Only these two entries are measured, to widen the first and last half-spans used for
     * centring, and the first one's font height places the address baseline.
     */
    private String[] mAddress ={
            "北京市",
            "深圳市"
    };

    public FlowtView(Context context) {
        this(context,null,0);
        init(context);
    }

    public FlowtView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        init(context);
    }

    public FlowtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray  array = context.obtainStyledAttributes(attrs, R.styleable.FlowtView);
        // getDimension returns its default unchanged, so fallbacks such as 10f here are raw
        // pixels, not scaled units.
        mCircleRadius = (int) array.getDimension(R.styleable.FlowtView_flowt_circleRadius,10f);
        mBottomColor = array.getColor(R.styleable.FlowtView_flowt_bottomColor,ContextCompat.getColor(context,R.color.ec_text_666666));
        mTopColor = array.getColor(R.styleable.FlowtView_flowt_topColor, Color.parseColor("#E6CE9D"));
        mAddressTextColor = array.getColor(R.styleable.FlowtView_flowt_addressTextColor,ContextCompat.getColor(context,R.color.ec_text_333333));
        mNormalTextColor = array.getColor(R.styleable.FlowtView_flowt_normalTextColor,ContextCompat.getColor(context,R.color.ec_text_333333));
        mPreviousTextColor = array.getColor(R.styleable.FlowtView_flowt_previousTextColor,ContextCompat.getColor(context,R.color.ec_text_333333));
        mAddressTextSize = (int) array.getDimension(R.styleable.FlowtView_flowt_addressTextSize,13f);
       mNormalTextSize = (int) array.getDimension(R.styleable.FlowtView_flowt_normalTextSize,13f);
        mPreviousTextSize = (int) array.getDimension(R.styleable.FlowtView_flowt_previousTextSize,13f);
        mTextMargin = (int) array.getDimension(R.styleable.FlowtView_flowt_textMargin,10f);
        mLineWitdh = (int) array.getDimension(R.styleable.FlowtView_flowt_lineWidth,120f);
        mLineHeight = (int) array.getDimension(R.styleable.FlowtView_flowt_lineHeight,8f);
        mBitmapWith= (int) array.getDimension(R.styleable.FlowtView_flowt_bitmapWidth,30f);
        mBitmapHeight= (int) array.getDimension(R.styleable.FlowtView_flowt_bitmapHeight,30f);
        mAboveTextColor = array.getColor(R.styleable.FlowtView_flowt_aboveTextColor,ContextCompat.getColor(context,R.color.ec_text_333333));

        array.recycle();

        // init must run after the attributes are read, because the paints copy the colour and size
        // fields when they are created.
        init(context);
    }

    private void init(Context context){
        mContext = context;

        mPainLine = new Paint();
        mPainLine.setAntiAlias(true);
        mPainLine.setStrokeWidth(mLineHeight);
        mPainLine.setStyle(Paint.Style.FILL);
        mPainLine.setColor(mBottomColor);
        // Dashes 10 px long with 5 px gaps make the connecting lines broken, and the stroke width
        // mLineHeight sets their thickness.
        DashPathEffect effects = new DashPathEffect(new float[]{10,5},0);
        mPainLine.setPathEffect(effects);


        mTextPain = new Paint();
        mTextPain.setAntiAlias(true);
        mTextPain.setColor(mNormalTextColor);
        mTextPain.setTextSize(mNormalTextSize);

        mPainAddress = new Paint();
        mPainAddress.setAntiAlias(true);
        mPainAddress.setColor(mAddressTextColor);
        mPainAddress.setTextSize(mAddressTextSize);


        mCirclePain = new Paint();
        mCirclePain.setAntiAlias(true);
        mCirclePain.setStyle(Paint.Style.FILL);
        mCirclePain.setColor(mBottomColor);


        mCompleteBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_flowt_current);

        mSelectTextMargeHorizontal = (int) Pt2px.pt2px(mContext, 9);
        mSelectTextMargeVerticalTop = (int) Pt2px.pt2px(mContext, 5);
        mSelectTextMargeVerticalBottom = (int) Pt2px.pt2px(mContext, 11);
    }
    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int width = getWidth();
        int height = getHeight();

        int contentWidth = width - paddingLeft - paddingRight;

        //计算显示文字的最大宽度，用于平分
        int textLength = texts.length;
        int totalLength=0;
        int firstPartTextLength = (int) mTextPain.measureText(texts[0]);
        int introduceTextHeigh = (int) getFontHeight(mTextPain);
        int firstPartTextWidth = firstPartTextLength/2;
        int lastPartTextLength= (int) mTextPain.measureText(texts[textLength - 1]);
        int lastPartTextWidth = lastPartTextLength/2;

        int addressFirstPartLegth = (int) mPainAddress.measureText(mAddress[0]);
        int addressFirstPartHeigh= (int) getFontHeight(mPainAddress);
        int addressLastPartLegth = (int) mPainAddress.measureText(mAddress[1]);

        // Each end item reserves half of whichever is wider, its label or its address, so neither
        // spills out of the centred row; for example, a 60 px label and an 80 px address give 40
        // px.
        if (firstPartTextLength > addressFirstPartLegth){
            firstPartTextWidth = firstPartTextLength /2;
        }else{
            firstPartTextWidth =  addressFirstPartLegth / 2;
        }

        if (lastPartTextLength > addressLastPartLegth){
            lastPartTextWidth = lastPartTextLength /2;
        }else{
            lastPartTextWidth =  addressLastPartLegth / 2;
        }

        int middlePart =  textLength-1;
        totalLength=firstPartTextWidth+lastPartTextWidth+(mLineWitdh+mCircleRadius+mCircleRadius)*middlePart;


        //先计算确定一个间距让整个内容水平居中
        int top = (contentWidth-totalLength)/2;


        // The circle row sits below the top padding, one label height, the label-to-circle margin
        // and the highlight's top inset, which leaves room above it for the label and its
        // background.
        int start = paddingTop+mCircleRadius+introduceTextHeigh+mTextMargin+mSelectTextMargeVerticalTop;

        // y is the circle centre; the label baseline sits margin + radius + half a label height
        // above it, and the address baseline sits margin + radius + a full address height below
        // it.
        y= start+introduceTextHeigh/2;
        yText =y-mTextMargin- mCircleRadius - introduceTextHeigh/2 ;
        yAddress =y+mTextMargin+ mCircleRadius + addressFirstPartHeigh;
        lineY = y;
        // The first centre is the left padding, plus half of (content width − total), plus the
        // first half-span; with content 700 and total 500 it is paddingLeft + 100 + 40. A total
        // wider than the content makes the gap negative and shifts the row left.
        x =paddingLeft+top+firstPartTextWidth;
        xText =x - firstPartTextLength/2;
        xAddress = x - addressFirstPartLegth/2;
        lineX = x +mCircleRadius;

        //  开始沿x轴移动实现画图，如果是普通画图则画笔颜色是灰色，如果是当前选中的项的话画笔颜色则要根据state做对应变换
        for(int i=0;i<textLength;i++){
            //如果此项所处状态是当前状态，则在文字后面画出选中背景图
            if (i == mCurrentIndex){
                // Measures with whatever size mTextPain holds now; for any step after the first,
                // the look-ahead at the end of the previous iteration has already set it to the
                // current-step size.
                int statusBitmapWidth = (int) mTextPain.measureText(texts[i]);
                int statusbitmapHeight = (int) getFontHeight(mTextPain);
                // The background spans the label width plus the horizontal inset on each side, and
                // runs from a text height plus the top inset above the baseline to half a text
                // height plus the bottom inset below it.
                RectF rt = new RectF(xText - mSelectTextMargeHorizontal, yText - mSelectTextMargeVerticalTop - statusbitmapHeight,
                         + xText+statusBitmapWidth + mSelectTextMargeHorizontal,yText + mSelectTextMargeVerticalBottom + statusbitmapHeight / 2);
                canvas.drawBitmap(mCompleteBitmap,null,rt,mCirclePain);
            }
            // The current step takes mTopColor for its circle and the previous-text colour and
            // size for its label, and every other step takes the normal settings; the paints are
            // shared and changed here, so each iteration must set them before drawing.
            if (mCurrentIndex == i){
                mCirclePain.setColor(mTopColor);
                mTextPain.setColor(mPreviousTextColor);
                mTextPain.setTextSize(mPreviousTextSize);
            }else{
                mCirclePain.setColor(mBottomColor);
                mTextPain.setColor(mNormalTextColor);
                mTextPain.setTextSize(mNormalTextSize);
            }
            //  画圆点
            canvas.drawCircle(x, y, mCircleRadius, mCirclePain);
            //  画选择框的文字内容
            canvas.drawText(texts[i],xText, yText, mTextPain);


            // No line follows the last step, so n labels give n − 1 lines.
            if(i != textLength-1){
                canvas.drawLine(lineX,lineY,lineX+mLineWitdh,lineY,mPainLine);
            }

            //计算下一步的值
            if(i != textLength-1){
                // Sets the next label's text size before measuring it, so that its left edge
                // centres it under the next circle.
                mTextPain.setTextSize(i + 1 == mCurrentIndex ? mPreviousTextSize : mNormalTextSize);
                int deliverTextWidth = (int) mTextPain.measureText(texts[i + 1]);
                // The next centre is one diameter plus one line length further right, so each
                // dashed line, which starts at a circle's right edge, ends exactly at the next
                // circle's left edge.
                x = x + mCircleRadius + mCircleRadius + mLineWitdh;
                lineX = x +mCircleRadius;
                xText = x - deliverTextWidth/2;
            }
        }
    }
    /**
     * Strokes a full circle outline of mRingWidth in mTopColor inside bigRect; a 360° sweep
     * starting at 360° covers the whole ring.
     */
    private void drawNormalRing(Canvas canvas, RectF bigRect) {
        Paint newPaint= new Paint(mCirclePain);
        newPaint.setStrokeWidth(mRingWidth);
        newPaint.setStyle(Paint.Style.STROKE);
        newPaint.setStrokeWidth(mRingWidth);
        newPaint.setColor(mTopColor);
        canvas.drawArc(bigRect,360,360,false,newPaint);
    }
    public float getFontHeight(Paint paint)
    {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height from the top to the bottom of the font metrics, so it covers the full extent of
        // the glyphs rather than only the text size.
        return Math.abs(fm.bottom - fm.top);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // A wrap_content height uses Pt2px.pt2px of 56 and a wrap_content width uses 400 px; when
        // neither dimension is wrap_content, the size from super.onMeasure stands.
        int height = (int) Pt2px.pt2px(mContext, 56);
        if(getLayoutParams().width ==ViewGroup.LayoutParams.WRAP_CONTENT&&getLayoutParams().height==ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(400, height);
        }else if(getLayoutParams().width ==ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(400, heightSpecSize);
        }else if(getLayoutParams().height ==ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(widthSpecSize,height);
        }


    }

    public void setTexts(String [] texts){
        this.texts = texts;
        // postInvalidate lets this be called from outside the UI thread; the next onDraw lays out
        // the row again for the new count.
        postInvalidate();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * An index outside 0 to texts.length − 1 matches no step, so nothing is highlighted and no
     * background bitmap is drawn.
     */
    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
        postInvalidate();
    }
}
