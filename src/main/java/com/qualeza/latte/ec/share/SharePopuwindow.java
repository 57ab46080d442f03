/*
 * Shows a popup carousel of share cards built from a list of MultipleItemEntity. A scaling layout
 * manager tracks which card is centred. The WeChat buttons snapshot that card and pass the bitmap
 * to ShareUtil. The save buttons snapshot it and pass the bitmap and that card's IMAGE_URL to the
 * listener set through setListener. Cancel dismisses the popup. Snapshots are taken from the
 * card's drawing cache, and the view's caching state is restored afterwards.
 */
package com.qualeza.latte.ec.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.config.util.ShareUtil;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.viewpagerlayout.AutoPlayRecyclerView;
import com.qualeza.latte.ui.widget.viewpagerlayout.ScaleLayoutManager;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class SharePopuwindow extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;

    /**
     * Field initializers run after super(context) returns, so the banners default list is replaced
     * here by the caller's list. The adapter shares that same list instance.
     */
    public SharePopuwindow(Context context, List<MultipleItemEntity> list) {
        super(context);
        mContext = context;
        mRecyclerView = findViewById(R.id.recycler);
        mLayoutManager = new ScaleLayoutManager(context, 20);
        mRecyclerView.setLayoutManager(mLayoutManager);
        banners = list;
        mAdapter = new ShareAdapter(R.layout.item_share_banner, list);
        mRecyclerView.setAdapter(mAdapter);
        // Opens on the second card rather than the first.
        mRecyclerView.scrollToPosition(1);

        AppCompatButton btnCancel = findViewById(R.id.btnCancel);
        AppCompatTextView tvWx = findViewById(R.id.tvWx);
        AppCompatImageView ivWx = findViewById(R.id.ivWx);
        AppCompatTextView tvBitmap = findViewById(R.id.tvBitmap);
        AppCompatImageView ivBitmap = findViewById(R.id.ivBitmap);
        btnCancel.setOnClickListener(this);
        tvWx.setOnClickListener(this);
        ivWx.setOnClickListener(this);
        tvBitmap.setOnClickListener(this);
        ivBitmap.setOnClickListener(this);
        mRecyclerView.pause();
    }

    public void setListener(OnShareLisener listener) {
        mListener = listener;
    }

    OnShareLisener mListener;
    AutoPlayRecyclerView mRecyclerView;
    ScaleLayoutManager mLayoutManager;
    private List<MultipleItemEntity> banners = new ArrayList<>();
    private ShareAdapter mAdapter;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_share_grally);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The position indexes banners directly, so the layout manager's current position must be
        // a valid index into the list.
        int currentPosition = mLayoutManager.getCurrentPosition();
        // With an empty list both share and save do nothing, but cancel still dismisses.
        if (banners.size() > 0) {
            if (id == R.id.tvWx || id == R.id.ivWx) {
                Bitmap bitmap = getViewBitmap();
                if (bitmap != null) {
                    ShareUtil.shareBitmap(bitmap);
                    // The bitmap is recycled as soon as shareBitmap returns, so ShareUtil must
                    // finish with its pixels during that call.
                    bitmap.recycle();
                }
            } else if (id == R.id.tvBitmap || id == R.id.ivBitmap) {
                Bitmap bitmap = getViewBitmap();
                if (mListener != null && bitmap != null) {
                    // On the save path the bitmap is not recycled here; the listener receives it
                    // and decides its lifetime.
                    mListener.onSave(bitmap, (String) banners.get(currentPosition).getField(CommonOb.MultipleFields.IMAGE_URL));
                }
            }
        }
        if (id == R.id.btnCancel) {
            dismiss();
        }
    }

    /**
     * Renders the centred card by drawing it onto a fresh ARGB_8888 bitmap of its measured size,
     * without going through the drawing cache.
     */
    private Bitmap getBitmap() {
        int currentPosition = mLayoutManager.getCurrentPosition();
        View viewByPosition = mAdapter.getViewByPosition(mRecyclerView, currentPosition, R.id.layoutShare);
        Bitmap shareBitmap = Bitmap.createBitmap(viewByPosition.getMeasuredWidth(), viewByPosition.getMeasuredHeight(), Bitmap.Config.ARGB_8888);//使用Bitmap加载控件
        Canvas canvas = new Canvas(shareBitmap);
        viewByPosition.draw(canvas);//将控件的Bitmap显在Canvas上
        return shareBitmap;
    }

    /**
     * Returns null when the centred card's layoutShare view is not currently bound or when its
     * drawing cache cannot be built. Otherwise it returns an independent copy of the cache.
     */
    private Bitmap getViewBitmap() {
        int currentPosition = mLayoutManager.getCurrentPosition();
        View viewByPosition = mAdapter.getViewByPosition(mRecyclerView, currentPosition, R.id.layoutShare);

        Bitmap shareBitmap = null;
        if (viewByPosition != null) {

            // 重置状态，以确保缓存中的都是最新资料
            viewByPosition.clearFocus();
            viewByPosition.setPressed(false);

            boolean willNotCache = viewByPosition.willNotCacheDrawing();
            viewByPosition.setWillNotCacheDrawing(false);

            // Reset the drawing cache background color to fully transparent
            // for the duration of this operation
            int color = viewByPosition.getDrawingCacheBackgroundColor();
            viewByPosition.setDrawingCacheBackgroundColor(0);

            // An existing cache was drawn over the old background colour, so it is discarded to
            // force a rebuild on the transparent background.
            if (color != 0) {
                viewByPosition.destroyDrawingCache();
            }
            viewByPosition.buildDrawingCache();
            Bitmap cacheBitmap = viewByPosition.getDrawingCache();
            if (cacheBitmap == null) {
                // Restores the view's original caching flag and colour even on failure, so a
                // failed snapshot leaves the card unchanged.
                viewByPosition.setWillNotCacheDrawing(willNotCache);
                viewByPosition.setDrawingCacheBackgroundColor(color);
                return null;
            }

            // Copied because the cache bitmap is released by destroyDrawingCache just below.
            shareBitmap = Bitmap.createBitmap(cacheBitmap);

            // Restore the view
            viewByPosition.destroyDrawingCache();
            viewByPosition.setWillNotCacheDrawing(willNotCache);
            viewByPosition.setDrawingCacheBackgroundColor(color);
        }
        return shareBitmap;
    }

    /**
     * Binds one share card per entity. The IMAGE_URL field fills the main image, the TITLE field
     * is the avatar source, the TEXT field holds a ready-made QR Bitmap, and the NAME field holds
     * the display name. The app's own name is shown on every card.
     */
    class ShareAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public ShareAdapter(int layoutResId, List<MultipleItemEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            AppCompatImageView image = helper.getView(R.id.image);
            AppCompatImageView ivMini = helper.getView(R.id.ivMini);
            AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
            String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
            // A fixed query suffix is appended to every image URL. The image is centre-cropped and
            // then rounded on its top corners only, using a radius of 10pt converted to pixels.
            GlideApp.with(mContext)
                    .load(imageUrl + "?imageView2/1/w/456/h/700")
                    .apply(ImageOptionUtils.getNormalOptions()
                            .transforms(new CenterCrop(),
                                    new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.TOP)))
                    .into(image);
            String uri = item.getField(CommonOb.MultipleFields.TITLE);
            Bitmap qr = item.getField(CommonOb.MultipleFields.TEXT);
            GlideApp.with(mContext)
                    .load(uri)
                    .apply(ImageOptionUtils.getCircleAvatarOptions())
                    .into(ivAvatar);
            GlideApp.with(mContext)
                    .load(qr)
                    .apply(ImageOptionUtils.getNormalOptions())
                    .into(ivMini);
            AppCompatTextView tvAppName = helper.getView(R.id.tvAppName);
            String appname = AppUtils.getAppName();
            tvAppName.setText(appname);
            AppCompatTextView tvName = helper.getView(R.id.tvName);
            String name = item.getField(CommonOb.MultipleFields.NAME);
            tvName.setText(name);
            // Both branches are needed because holders are reused: a card that hid its avatar
            // earlier must be shown again when the new item has one.
            if (TextUtils.isEmpty(uri)) {
                ivAvatar.setVisibility(View.GONE);
            } else {
                ivAvatar.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only onSave must be implemented; onShare defaults to doing nothing.
     */
    public interface OnShareLisener {
        void onSave(Bitmap bitmap, String imageUrl);

        default void onShare(Bitmap bitmap, String imageUrl) {

        }
    }

}
