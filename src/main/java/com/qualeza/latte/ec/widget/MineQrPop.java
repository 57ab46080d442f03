/*
 * Popup from dialog_mine_qr showing a nickname, a QR bitmap and a round avatar, with both images
 * loaded through Glide. Long-pressing the image view snapshots layoutShare into a new Bitmap with
 * getShareBitmap and hands it to the listener given at construction. The close image dismisses the
 * popup.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;

import razerdp.basepopup.BasePopupWindow;

public class MineQrPop extends BasePopupWindow {
    OnLongClickListener mListener;

    public MineQrPop(Context context, Bitmap bitmap, String avatarUrl, String nickName, OnLongClickListener listener) {
        super(context);
        mListener = listener;
        View ivTop = findViewById(R.id.ivImage);
        AppCompatImageView ivImage = (AppCompatImageView) ivTop;
        AppCompatImageView ivClose = (AppCompatImageView) findViewById(R.id.ivClose);

        AppCompatTextView tvNick = (AppCompatTextView) findViewById(R.id.tvNickName);
        AppCompatImageView ivQr = (AppCompatImageView) findViewById(R.id.ivQr);
        AppCompatImageView ivHead = (AppCompatImageView) findViewById(R.id.ivAvatar);
        // Kept in a field because getShareBitmap captures this view on each long press.
        layoutShare = findViewById(R.id.layoutShare);

        tvNick.setText(nickName);
        GlideApp.with(context)
                .load(bitmap)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivQr);

        GlideApp.with(context)
                .load(avatarUrl)
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivHead);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        ivImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null){
                    mListener.onClick(getShareBitmap());
                }
                // Consumes the long press so no click follows, even when no listener is set.
                return true;
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_mine_qr);
    }

    public interface OnLongClickListener {
        void onClick(Bitmap bitmap);
    }

    private View layoutShare;

    /**
     * Gets the share bitmap.
     *
     * @return the share bitmap
     */
    public Bitmap getShareBitmap() {
        // Uses the view's drawing cache. Caching is enabled and the cache background is set to 0
        // for the capture, and both settings are restored on every return path. The result is null
        // when the view yields no cache, so listeners must handle null.
        View currentView = layoutShare;
        currentView.clearFocus();
        currentView.setPressed(false);
        boolean willNotCache = currentView.willNotCacheDrawing();
        currentView.setWillNotCacheDrawing(false);

        // 清除 buildDrawingCache 之前的缓存
        int color = currentView.getDrawingCacheBackgroundColor();
        currentView.setDrawingCacheBackgroundColor(0);
        // A non-zero previous background means an old cache may have been built with it, so that
        // cache is destroyed before rebuilding.
        if (color != 0) {
            currentView.destroyDrawingCache();
        }
        currentView.buildDrawingCache();
        Bitmap cacheBitmap = currentView.getDrawingCache();
        if (cacheBitmap == null) {
            currentView.setWillNotCacheDrawing(willNotCache);
            currentView.setDrawingCacheBackgroundColor(color);
            return null;
        }
        // Copied because the cache bitmap belongs to the view and is released by
        // destroyDrawingCache on the next line.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        currentView.destroyDrawingCache();
        currentView.setWillNotCacheDrawing(willNotCache);
        currentView.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }
}
