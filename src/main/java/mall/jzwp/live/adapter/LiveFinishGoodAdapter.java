/*
 * Binds the screen shown after a live ends. Type 1 is a header with a background image, title,
 * price and buttons for home, share and scroll; type 4 is a static title row; type 2 is a goods
 * card that opens its product page. The share and scroll taps are passed to optional listeners the
 * host sets, and the home tap is sent as an EventBus event.
 */
package mall.jzwp.live.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import mall.jzwp.live.R;
import mall.jzwp.live.util.CutUtil;
import mall.jzwp.live.util.LiveGoodsNavigation;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

public class LiveFinishGoodAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public LiveFinishGoodAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // Type 4 has no case in convert, so its layout is shown exactly as inflated.
        addItemType(1, R.layout.item_live_finsh_header);
        addItemType(4, R.layout.item_live_title);
        addItemType(2, R.layout.item_live_g_shop);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                showLiveFinshHeader(helper, item);
                break;
            case 2:
                showLiveFinshGoods(helper, item);
                break;
        }
    }

    private void showLiveFinshHeader(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivBg = helper.getView(R.id.ivBg);
        AppCompatTextView t1 = helper.getView(R.id.tvTitle);
        AppCompatTextView t2 = helper.getView(R.id.tvSubtitleBottom);
        String url = item.getField(CommonOb.CommonFields.URL);
        String u = item.getField(CommonOb.CommonFields.TITLE);
        String sub = item.getField(CommonOb.CommonFields.SUBTITLE);
        // Glide loads the image from CutUtil.configPicWithSuffix(url, 800) and shows the
        // live_empty drawable until it arrives.
        GlideApp.with(mContext)
                .load(CutUtil.configPicWithSuffix(url, 800))
                .placeholder(R.drawable.live_empty)
                .into(ivBg);
        if (EmptyUtils.isNotEmpty(u)) {
            t1.setText(u);
        }
        if (EmptyUtils.isNotEmpty(sub)) {
            // The subtitle is shown as a price; for example, "99" becomes "￥99".
            t2.setText("￥" + sub);
        }
        helper.getView(R.id.tvWatchHomeTitle).setOnClickListener(v->{
            // Sends a MessageEvent("main_index", 0) to any EventBus subscriber rather than
            // navigating directly.
            EventBus.getDefault().post(new MessageEvent("main_index", 0));
        });
        helper.getView(R.id.ivShare).setOnClickListener(v->{
            // When no listener is set, the tap does nothing; the same holds for the scroll button
            // below.
            if(null!=onShareListenner){
                onShareListenner.onShare();
            }
        });
        helper.getView(R.id.tvWatchGoodTitle).setOnClickListener(v->{
            if(null!=onScrollListenner){
                onScrollListenner.onScroll();
            }
        });
    }


    /**
     * @param helper
     * @param item
     * @Title: showLiveFinshGoods
     * @Description: 商品
     */
    private void showLiveFinshGoods(MultipleViewHolder helper, MultipleItemEntity item) {
        String u = item.getField(CommonOb.MultipleFields.TITLE);
        String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The price is unboxed from the entity, so the field must be present. String.valueOf keeps
        // the decimal, so 20 shows as "20.0".
        double m = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        AppCompatTextView tvMoney = helper.getView(R.id.item_live_shop_money);
        AppCompatTextView tvTile = helper.getView(R.id.item_live_shop_txt);
        AppCompatImageView appCompatImageView = helper.getView(R.id.item_live_shop_img);
        tvMoney.setText(String.valueOf(m));
        tvTile.setText(u);
        // The image is loaded at size 400 with only the top corners rounded, by 3 pt converted to
        // pixels.
        GlideApp.with(mContext)
                .load(CutUtil.configPicWithSuffix(url, 400))
                .apply(ImageOptionUtils.getNormalOptions()
                        .transforms(
                                new RoundedCornersTransformation(
                                        AutoSizeUtils.pt2px(mContext,3), 0,
                                        RoundedCornersTransformation.CornerType.TOP
                                )
                        ))
                .into(appCompatImageView);
      // The click captures this row's entity, so navigation uses the item that was bound, not a
      // position looked up later.
      helper.getView(R.id.root_goods).setOnClickListener(view -> {
          LiveGoodsNavigation.navigationToGoods(item);
      });
    }
    /**
     * Set by the host to handle the header's share button.
     */
    private OnShareListenner onShareListenner;

    public void setOnShareListenner(OnShareListenner onShareListenner) {
        this.onShareListenner = onShareListenner;
    }

    public interface OnShareListenner {
        void onShare();
    }
    /**
     * Set by the host so the "watch goods" tap can scroll its list.
     */
    private OnScrollListenner onScrollListenner;

    public void setOnScrollListenner(OnScrollListenner onScrollListenner) {
        this.onScrollListenner = onScrollListenner;
    }

    public interface OnScrollListenner {
        void onScroll();
    }
}
