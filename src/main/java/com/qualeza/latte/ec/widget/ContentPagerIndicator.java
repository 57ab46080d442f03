/*
 * Draws a single underline beneath the selected tab of a MagicIndicator navigator. The navigator
 * passes in each tab's PositionData through onPositionDataProvide. onPageSelected copies the
 * chosen tab's left edge, bottom and width into fields and invalidates. onDraw then strokes a
 * horizontal line from that left edge across the tab's width at its bottom. The scroll callbacks
 * do nothing, so the line jumps between tabs rather than sliding.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.zenvotix.latte.ec.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class ContentPagerIndicator extends View implements IPagerIndicator {

    private List<PositionData> mDataList;
    private float startX = 0.0f;
    private float startY = 0.0f;
    private Paint mPaint;
    private int color_2;
    private float xOffset =0.0f;
    private float yOffset =0.0f;
    public ContentPagerIndicator(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context,R.color.ec_text_red_c20114));
        // Stroke width is the screen density dpi divided by 72 in integer math, so 480 dpi gives 6
        // px.
        mPaint.setStrokeWidth(ScreenUtils.getScreenDensityDpi()/72);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // Until the data list arrives, or while it is empty, selection is ignored and the line
        // keeps its last position (0,0 with zero length at first).
        if(mDataList!= null&& !mDataList.isEmpty()){
            PositionData data = mDataList.get(position);
            startX = data.mLeft;
            startY = (float) (data.mBottom);
            xOffset = data.width();
            yOffset = data.height();
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(startX,startY,startX+xOffset,startY,mPaint);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mDataList = dataList;
    }
}
