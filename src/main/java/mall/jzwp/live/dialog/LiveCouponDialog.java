/*
 * Shows a popup for a live-stream coupon built from the first entry of the given list: its title,
 * a price subtitle with a smaller currency sign, and a background image loaded with Glide. A tap
 * anywhere on the popup content is forwarded to the onClickAnimation callback. That callback may
 * be set at any time after construction, because the click handler reads the field when the tap
 * happens.
 */
package mall.jzwp.live.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.jzwp.live.R;

import razerdp.basepopup.BasePopupWindow;

public class LiveCouponDialog extends BasePopupWindow {
    private onClickAnimation onClickAnimation;
    private Context mContext;
    private List<MultipleItemEntity> itemEntityList;

    public LiveCouponDialog(Context context, List<MultipleItemEntity> itemEntityList) {
        super(context);
        this.mContext = context;
        this.itemEntityList = itemEntityList;
        AppCompatTextView titleTv = findViewById(R.id.dialog_live_title);
        AppCompatTextView subTitleTv = findViewById(R.id.dialog_live_subtitle);
        AppCompatImageView bgIv=findViewById(R.id.dialog_live_bg);
        double subTitle = 0;
        // With a null or empty list nothing is bound and no click handler is attached, so the
        // layout's default content shows and taps do nothing.
        if (null != itemEntityList && itemEntityList.size() > 0) {
            MultipleItemEntity entity = itemEntityList.get(0);
            String title0 = entity.getField(CommonOb.CommonFields.TITLE);
            Object subTitle0 = entity.getField(CommonOb.CommonFields.SUBTITLE);
            if (EmptyUtils.isNotEmpty(subTitle0)) {
                // The subtitle field must hold a Double when present, since the cast unboxes it; a
                // zero or missing value leaves subTitle at 0, so no price line is shown.
                subTitle = (double) subTitle0;
            }
            String imgUrl = entity.getField(CommonOb.CommonFields.URL);
            String subTitle1 = null;
            if (EmptyUtils.isNotEmpty(subTitle) && subTitle != 0) {
                subTitle1 = String.valueOf(subTitle);
            }
            if (EmptyUtils.isNotEmpty(title0)) {
                titleTv.setText(title0);
            }
            if (EmptyUtils.isNotEmpty(subTitle1)) {
                String stringPrice = "￥" + subTitle1;
                SpannableString spannableString = new SpannableString(stringPrice);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.67f);
                // indexOf returns 0 here, so the span covers only index 0 to 1: for subtitle 12.5
                // the text is ￥12.5 and just the ￥ sign is drawn at 67% size.
                spannableString.setSpan(sizeSpan, 0, stringPrice.indexOf("￥") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                subTitleTv.setText(spannableString);
            }
            GlideApp.with(mContext)
                    .load(imgUrl)
                    .into(bgIv);
            getContentView().setOnClickListener(v -> {
                if (onClickAnimation != null) {
                    onClickAnimation.onClickAnimationListener();
                }
            });
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_live_money);
    }

    public void setOnClickAnimation(LiveCouponDialog.onClickAnimation onClickAnimation) {
        this.onClickAnimation = onClickAnimation;
    }

    public interface onClickAnimation {
        void onClickAnimationListener();
    }
}
