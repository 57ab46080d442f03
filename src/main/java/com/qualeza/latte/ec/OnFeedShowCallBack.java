package com.qualeza.latte.ec;

/**
 * Handed to the index list (IndexRecyclerAdapter3.setOnFeedShowCallBack) to hear about shown
 * feed rows.
 */
public interface OnFeedShowCallBack {
}
