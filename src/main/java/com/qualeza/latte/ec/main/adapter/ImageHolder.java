/*
 * Wraps a banner cell whose root view is itself the ImageView, casting it once so binders can load
 * images straight into it.
 */
package com.qualeza.latte.ec.main.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageHolder(View view){
        super(view);
        imageView=(ImageView) view;
    }
}
