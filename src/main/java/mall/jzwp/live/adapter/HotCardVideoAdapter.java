/*
 * Binds one hot-card row in the live room's card list. LiveAdapter creates it over a list that it
 * clears and refills, and handles the taps itself. Each row shows the price with a yuan sign, the
 * rank and an image, all read from a MultipleItemEntity.
 */
package mall.jzwp.live.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.jzwp.live.R;
import mall.jzwp.live.util.CutUtil;

public class HotCardVideoAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public HotCardVideoAdapter(int layoutResId, List<MultipleItemEntity> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // An empty entity leaves the recycled row exactly as it was last bound.
        if(EmptyUtils.isEmpty(item)){
            return;
        }
        AppCompatImageView appCompatImageView = helper.getView(R.id.item_hot_video_card_img);
        AppCompatTextView  tag= helper.getView(R.id.item_hot_video_card_tag);
        AppCompatTextView  rank= helper.getView(R.id.item_hot_video_card_rank);
        AppCompatTextView  money= helper.getView(R.id.item_hot_video_card_money);
        double price=item.getField(CommonOb.GoodFields.SHOP_PRICE);
        int r=item.getField(CommonOb.GoodFields.RANK);
        String m=item.getField(CommonOb.CommonFields.TAG);
        String url=item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // Price and rank are written only when EmptyUtils reports them non-empty, so otherwise the
        // recycled views keep their earlier text. For example, a price of 9.5 shows as "￥9.5".
        if(!EmptyUtils.isEmpty(price)) {
            money.setText("￥"+String.valueOf(price));
        }
        if(!EmptyUtils.isEmpty(r)) {
            rank.setText(String.valueOf(r));
        }
        // The URL goes through CutUtil.configPicWithSuffix with 200 before Glide loads it into the
        // card image.
        GlideApp.with(mContext)
                .load(CutUtil.configPicWithSuffix(url, 200))
                .into(appCompatImageView);
    }

}
