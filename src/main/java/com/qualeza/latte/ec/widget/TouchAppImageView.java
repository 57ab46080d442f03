/*
 * AppCompatImageView subclass with the two usual inflation constructors. TouchListener declares no
 * methods, so nothing here changes drawing or touch handling.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 首页轮播的图片
 */
public class TouchAppImageView extends AppCompatImageView {

    public TouchAppImageView(Context context) {
        super(context);
    }

    public TouchAppImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface TouchListener {
    }
}
