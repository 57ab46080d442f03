/*
 * Shows a popup with a scaled carousel of share cards built from the given list, plus buttons to
 * share, save or cancel. ShareAdapter fills each card from a MultipleItemEntity: IMAGE_URL for the
 * main picture, TITLE for the avatar address, TEXT for a bitmap and NAME for a caption. When share
 * or save is tapped, onClick takes the layout manager's current position and renders that card's
 * layoutShare view to a bitmap through the drawing cache. It then passes the bitmap and the same
 * item's image URL to the OnShareLisener. The list is held by reference and indexed by the
 * carousel position, so it must stay in step with the adapter.
 */
package mall.jzwp.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.viewpagerlayout.AutoPlayRecyclerView;
import com.qualeza.latte.ui.widget.viewpagerlayout.ScaleLayoutManager;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import mall.jzwp.live.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class LiveSharePopuwindow extends BasePopupWindow implements View.OnClickListener {
    AutoPlayRecyclerView mRecyclerView;
    ScaleLayoutManager mLayoutManager;
    private Context mContext;
    /**
     * Same list the adapter shows; onClick indexes it with the layout manager's current position.
     */
    private List<MultipleItemEntity> banners;
    private ShareAdapter mAdapter;
    /**
     * Optional; when null, share and save taps still build a bitmap but nothing receives it.
     */
    OnShareLisener mListener;

    public void setListener(OnShareLisener listener) {
        mListener = listener;
    }

    public LiveSharePopuwindow(Context context, List<MultipleItemEntity> banners) {
        super(context);
        mContext = context;
        mRecyclerView = (AutoPlayRecyclerView) findViewById(R.id.recycler);
        mLayoutManager = new ScaleLayoutManager(context, 20);
        mRecyclerView.setLayoutManager(mLayoutManager);
        this.banners = banners;
        mAdapter = new ShareAdapter(R.layout.item_live_share_banner, banners);
        mRecyclerView.setAdapter(mAdapter);
        // Opens on the card at index 1, the second one.
        mRecyclerView.scrollToPosition(1);

        AppCompatButton btnCancel = (AppCompatButton) findViewById(R.id.btnCancel);
        AppCompatTextView tvWx = (AppCompatTextView) findViewById(R.id.tvWx);
        AppCompatImageView ivWx = (AppCompatImageView) findViewById(R.id.ivWx);
        AppCompatTextView tvBitmap = (AppCompatTextView) findViewById(R.id.tvBitmap);
        AppCompatImageView ivBitmap = (AppCompatImageView) findViewById(R.id.ivBitmap);

        btnCancel.setOnClickListener(this);
        tvWx.setOnClickListener(this);
        ivWx.setOnClickListener(this);
        tvBitmap.setOnClickListener(this);
        ivBitmap.setOnClickListener(this);
        // Pauses the carousel's auto play right after setup, so the card only changes when the
        // user swipes.
        mRecyclerView.pause();
    }

    @Override
    public View onCreateContentView() {
        // Content layout holding the carousel and the buttons looked up in the constructor.
        return createPopupById(R.layout.dialog_live_share_grally);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The bitmap is drawn from the card at this position and the URL comes from banners at the
        // same index; for example, on the third card both use index 2.
        int position = mLayoutManager.getCurrentPosition();
        if (viewId == R.id.tvWx || viewId == R.id.ivWx) {
            // May be null if the card's drawing cache could not be built, and the listener then
            // receives that null.
            Bitmap bitmap = getViewBitmap();
            if (mListener != null) {
                mListener.onShare(bitmap, (String) banners.get(position).getField(CommonOb.MultipleFields.IMAGE_URL));
            }
        } else if (viewId == R.id.tvBitmap || viewId == R.id.ivBitmap) {
            Bitmap bitmap = getViewBitmap();
            if (mListener != null) {
                mListener.onSave(bitmap, (String) banners.get(position).getField(CommonOb.MultipleFields.IMAGE_URL));
            }
        } else if (viewId == R.id.btnCancel) {
            // Cancel only closes the popup; the listener is not called.
            dismiss();
        }
    }

    /**
     * Draws the current card straight onto a new ARGB_8888 bitmap of its measured size;
     * createBitmap throws if the card has not been measured and either size is 0.
     */
    private Bitmap getBitmap() {
        int position = mLayoutManager.getCurrentPosition();
        View layoutView = mAdapter.getViewByPosition(mRecyclerView, position, R.id.layoutShare);
        int width = layoutView.getMeasuredWidth();
        int height = layoutView.getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        layoutView.draw(c);
        return bitmap;
    }


    /**
     * 根据当前分享卡片生成一个bitmap对象
     *
     * @return 返回生成的bitmap对象
     */
    private Bitmap getViewBitmap() {
        // Clears focus and pressed state so no highlight is captured, forces caching on and swaps
        // in a transparent cache background, remembering the old settings to restore afterwards.
        int position = mLayoutManager.getCurrentPosition();
        View v = mAdapter.getViewByPosition(mRecyclerView, position, R.id.layoutShare);
        v.clearFocus();
        v.setPressed(false);
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        // A cache built with a non-zero background would still carry that color, so it is
        // destroyed before rebuilding with the transparent one.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        // Building the cache can fail, for instance when the view has no size; the view's settings
        // are restored before returning null.
        if (cacheBitmap == null) {
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
            return null;
        }
        // Copies the cache first, because destroyDrawingCache below recycles the cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        v.destroyDrawingCache();
        // Restores the settings the same way as the failure path, so the card's own caching
        // behaviour is unchanged after capture.
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Binds one share card per entity; as an inner class it loads images with the popup's
     * mContext.
     */
    class ShareAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public ShareAdapter(int layoutResId, List<MultipleItemEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            AppCompatImageView imageView = helper.getView(R.id.image);
            AppCompatImageView ivMini = helper.getView(R.id.ivMini);
            AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
            String resUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);

            // Center-crops the main image and rounds only its top corners by 10 pt converted to
            // pixels.
            GlideApp.with(mContext)
                    .load(resUrl)
                    .apply(ImageOptionUtils.getNormalOptions()
                            .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.TOP))
                    )
                    .into(imageView);
            // TITLE holds the avatar address, loaded as a circle.
            String resAvatar = (String) item.getField(CommonOb.MultipleFields.TITLE);
            // TEXT carries a Bitmap, not a string; any other type stored there throws
            // ClassCastException.
            Bitmap miniImage = (Bitmap) item.getField(CommonOb.MultipleFields.TEXT);
            GlideApp.with(mContext)
                    .load(resAvatar)
                    .apply(ImageOptionUtils.getCircleAvatarOptions())
                    .into(ivAvatar);
            GlideApp.with(mContext)
                    .load(miniImage)
                    .apply(ImageOptionUtils.getNormalOptions())
                    .into(ivMini);


            // Every card shows the installed app's name.
            String appName = AppUtils.getAppName();

            AppCompatTextView tvAppName = helper.getView(R.id.tvAppName);
            tvAppName.setText(appName);

            AppCompatTextView tvName = helper.getView(R.id.tvName);
            String name = (String) item.getField(CommonOb.MultipleFields.NAME);
            tvName.setText(name);

            // A null or empty avatar or name hides its view; the VISIBLE branches matter because a
            // recycled card may arrive with these views hidden.
            if (TextUtils.isEmpty(resAvatar)) {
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
     * Both callbacks receive the rendered card bitmap, which may be null, and the chosen card's
     * IMAGE_URL.
     */
    public interface OnShareLisener {
        void onShare(Bitmap bitmap, String url);

        void onSave(Bitmap bitmap, String url);
    }
}
