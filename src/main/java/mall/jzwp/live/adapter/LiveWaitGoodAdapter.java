/*
 * Binds a list with several row types for a live room that has not started. The constructor
 * registers a layout for each item type, and convert picks the binding from the holder's view
 * type. Header rows show a cover image, a title and a share button that calls the share listener.
 * Goods rows show the price, the title and a thumbnail with rounded top corners, and a tap on the
 * row opens the goods page. LIVE_BG_TITLE rows are inflated but get no data bound here. The
 * listeners are set through setters and stay null until set.
 */
package mall.jzwp.live.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import mall.jzwp.live.R;
import mall.jzwp.live.config.LiveType;
import mall.jzwp.live.util.CutUtil;
import mall.jzwp.live.util.LiveGoodsNavigation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LiveWaitGoodAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private OnPreCommitListener onPreCommitListener;
    /**
     * Called only by the header's share button; while it is null, tapping share does nothing.
     */
    private OnShareListenner  onShareListenner;

    public LiveWaitGoodAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Each call maps a view-type constant to its layout, so an item whose type is LIVE_WAIT_HEADER
     * (3) inflates item_live_wait_header.
     */
    private void init() {
        addItemType(LiveType.LIVE_WAIT_HEADER, R.layout.item_live_wait_header);
        addItemType(LiveType.LIVE_BG_TITLE, R.layout.item_live_title);
        addItemType(LiveType.LIVE_FINSH_GOODS, R.layout.item_live_g_shop);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        // Only the header and goods types get data; LIVE_BG_TITLE reaches default, so its layout
        // shows whatever it holds when inflated.
        final int type = holder.getItemViewType();
        switch (type) {
            case LiveType.LIVE_WAIT_HEADER:
                showLiveFinshHeader(holder, item);
                break;
            case LiveType.LIVE_FINSH_GOODS:
                showLiveFinshGoods(holder, item);
                break;
            default:
                break;
        }
    }

    private void showLiveFinshHeader(MultipleViewHolder holder, MultipleItemEntity item) {
        AppCompatImageView ivBg = holder.getView(R.id.ivBg);
        AppCompatTextView  tvBg = holder.getView(R.id.tvTitle);
        String             url  = item.getField(CommonOb.CommonFields.URL);
        String             text = item.getField(CommonOb.CommonFields.TITLE);
        int                time = item.getField(CommonOb.CommonFields.TIME);

        // The cover is requested through CutUtil with size argument 800, and live_empty is shown
        // until it loads.
        GlideApp.with(mContext)
                .load(CutUtil.configPicWithSuffix(url, 800))
                .placeholder(R.drawable.live_empty)
                .into(ivBg);
        // An empty title leaves the TextView untouched, so a recycled row can keep the previous
        // row's title.
        if (EmptyUtils.isNotEmpty(text)) {
            tvBg.setText(text);
        }

        // The listener field is read when the click happens, so a listener set after binding still
        // receives the tap.
        holder.getView(R.id.ivShare).setOnClickListener(v -> {
            if (onShareListenner != null) {
                onShareListenner.onShare();
            }
        });
    }



    /**
     * 商品
     */
    private void showLiveFinshGoods(MultipleViewHolder holder, MultipleItemEntity entity) {

        final String goodsTitle    = entity.getField(CommonOb.MultipleFields.TITLE);
        final String goodsImg      = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        final double goodsPrice    = entity.getField(CommonOb.GoodFields.SHOP_PRICE);
        AppCompatTextView itemLiveShopMoney = holder.getView(R.id.item_live_shop_money);
        AppCompatTextView itemLiveShopTxt   = holder.getView(R.id.item_live_shop_txt);
        AppCompatImageView ivLiveShop      = holder.getView(R.id.item_live_shop_img);

        // String.valueOf on a double always prints a decimal part, so 12.5 shows as "￥12.5" and 10
        // shows as "￥10.0".
        itemLiveShopMoney.setText("￥" + String.valueOf(goodsPrice));
        itemLiveShopTxt.setText(goodsTitle);
        // The thumbnail uses size argument 400, and its corner radius is 3 pt converted to pixels
        // for the current screen, with zero margin and only the top corners rounded.
        GlideApp.with(mContext).load(CutUtil.configPicWithSuffix(goodsImg, 400))
                .apply(
                        ImageOptionUtils
                                .getNormalOptions()
                                .transforms(
                                        new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.TOP)
                                )
                )
                .into(ivLiveShop);

        // The whole row is clickable, and the bound entity is passed on as it is, so navigation
        // reads its own fields from it.
        holder.getView(R.id.root_goods).setOnClickListener(v -> {
            LiveGoodsNavigation.navigationToGoods(entity);
        });

    }


    public void setOnShareListenner(OnShareListenner onShareListenner) {
        this.onShareListenner = onShareListenner;
    }

    public void setOnPreCommitListener(OnPreCommitListener onPreCommitListener) {
        this.onPreCommitListener = onPreCommitListener;
    }

    /**
     * Callers return a String from onCommitPre; the listener is only stored here.
     */
    public interface OnPreCommitListener {
        String onCommitPre();
    }

    public interface OnShareListenner {
        void onShare();
    }
}
