/*
 * ImageView that can force its height from its width through a width-to-height ratio, and darkens
 * its drawable while it is pressed.
 */
package com.qualeza.latte.ui.ninegridlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualeza.latte.ui.R;

public class RatioImageView extends AppCompatImageView {

    // 宽:高的比值;
    private float mRatio = 0f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Only this constructor reads the ratio attribute. The other two leave it at 0 until
        // setRatio is called.
        mRatio = t.getFloat(R.styleable.RatioImageView_ratio, 0f); //宽:高的比值, 默认0表示不按比例
        t.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        this.mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height is forced to exactly width / ratio, so width 300 with ratio 1.5 measures 200
        // high. A ratio of 0 keeps the parent's height spec.
        if (mRatio != 0) {
            int heightSize = (int) (widthSize / mRatio);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Applies a gray MULTIPLY filter on press and clears it on release or cancel. Move events
        // change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    // mutate()可以创建一个新的Drawable对象, 这个对象是私有的, 不会影响其他同类的Drawable
                    drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY); //按下时变暗
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel clears the filter as well, so an interrupted gesture does not leave the image
            // dark.
            case MotionEvent.ACTION_CANCEL:
                Drawable drawable2 = getDrawable();
                if (drawable2 != null) {
                    drawable2.mutate().clearColorFilter();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Every event still reaches the superclass, so click listeners keep firing.
        return super.onTouchEvent(event);
    }

}
