/*
 * Handles child long-clicks in the customer service chat list. A long press on a video player or
 * an image, the two child views ServiceAdapter registers, opens a confirm dialog. Confirming
 * passes the row's BANNERS URL to ServiceDelegate's downVideo or downPicture. The other three
 * click callbacks are empty, so taps and whole-row long presses do nothing here.
 */
package com.qualeza.latte.ec.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;

/**
 * 微商客服界面适配器点击事件
 */

class ServiceClickListener extends SimpleClickListener {

    /**
     * Weak so an open dialog does not keep the delegate alive; if it has been collected by the
     * time the user confirms, the download is dropped.
     */
    WeakReference<ServiceDelegate> mServiceDelegate;

    public ServiceClickListener(ServiceDelegate serviceDelegate) {

        mServiceDelegate = new WeakReference<>(serviceDelegate);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The dialog callbacks use the entity captured at long-press time rather than looking up
        // the position again when the user confirms.
        MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getItem(position);
        // Views are told apart by id; a long press on any other registered child view does
        // nothing.
        if (id == R.id.videoPlayer) {

            // Cancel only dismisses the dialog; the positive button dismisses it first and then
            // starts the download.
            new AlertDialog.Builder(view.getContext())
                    .setMessage("是否确认下载该视频？")
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String videoUrl = itemEntity.getField(CommonOb.MultipleFields.BANNERS);
                            if (mServiceDelegate.get() != null) {
                                mServiceDelegate.get().downVideo(videoUrl);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }
                    })
                    .create()
                    .show();
        } else if (id == R.id.ivImage) {

            // Same flow as the video branch but with downPicture; Builder.show creates and shows
            // the dialog in one call, so create is not needed here.
            new AlertDialog.Builder(view.getContext())
                    .setMessage("是否确认下载该图片？")
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String imgUrl = itemEntity.getField(CommonOb.MultipleFields.BANNERS);
                            if (mServiceDelegate.get() != null) {
                                mServiceDelegate.get().downPicture(imgUrl);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }
                    }).show();
        }
    }
}
