/*
 * Shows a popup list of goods for a live stream, each row with image, title, price and rank,
 * backed by the static LiveShopAdapter. Tapping a row navigates to that goods entity. When the
 * adapter raises its load-more event, it is forwarded to the InnerLoaderMore set by the caller, so
 * the caller decides how more rows are fetched.
 */
package mall.jzwp.live.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import mall.jzwp.live.R;
import mall.jzwp.live.util.CutUtil;
import mall.jzwp.live.util.LiveGoodsNavigation;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class LiveShopDialog extends BasePopupWindow {
    public LiveShopAdapter mLiveShopAdapter;
    private Context mContext;
    private List<MultipleItemEntity> itemEntityList;
    private RecyclerView liveShopList;
    private InnerLoaderMore innerLoaderMore;

    public LiveShopDialog(Context context, List<MultipleItemEntity> itemEntityList) {
        super(context);
        this.mContext = context;
        this.itemEntityList = itemEntityList;
        liveShopList = findViewById(R.id.live_shop_list);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter is built on the same list passed to the constructor, and it uses
        // liveShopList, so initAdapter must run after that view is looked up.
        mLiveShopAdapter = new LiveShopAdapter(R.layout.item_live_shop, itemEntityList);
        mLiveShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultipleItemEntity itemEntity = (MultipleItemEntity) mLiveShopAdapter.getData().get(position);
            LiveGoodsNavigation.navigationToGoods(itemEntity);
            isShowing();
        });
        // The listener is registered with liveShopList; with no InnerLoaderMore set, a load-more
        // event does nothing.
        mLiveShopAdapter.setOnLoadMoreListener(() -> {
            if (innerLoaderMore != null) {
                innerLoaderMore.innerLoadMore();
            }
        }, liveShopList);
        liveShopList.setAdapter(mLiveShopAdapter);
        liveShopList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_live_shop);
    }

    public void setInnerLoaderMore(InnerLoaderMore loaderMore) {
        this.innerLoaderMore = loaderMore;
    }

    public interface InnerLoaderMore {
        void innerLoadMore();
    }

    public static class LiveShopAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public LiveShopAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
            String imgUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
            // SHOP_PRICE must hold a Double and RANK an Integer; a missing or differently typed
            // value makes these casts throw and the row fails to bind.
            double shopPrice = (double) item.getField(CommonOb.GoodFields.SHOP_PRICE);
            int rank = (int) item.getField(CommonOb.GoodFields.RANK);
            AppCompatTextView shopMoneyTv = holder.getView(R.id.item_live_shop_money);
            AppCompatTextView rankTv = holder.getView(R.id.item_hot_video_card_rank);
            AppCompatTextView shopTxtTv = holder.getView(R.id.item_live_shop_txt);
            AppCompatImageView shopImgTv = holder.getView(R.id.item_live_shop_img);
            // String.valueOf keeps the decimal form, so a price of 20 shows as ￥20.0 and 19.9 as
            // ￥19.9.
            shopMoneyTv.setText("￥" + String.valueOf(shopPrice));
            if (EmptyUtils.isNotEmpty(title)) {
                shopTxtTv.setText(title);
            }
            // mContext is the adapter's own field inherited from BaseQuickAdapter, as this static
            // class cannot reach the dialog's. The image gets rounded corners of radius 3 pt
            // converted to pixels, with zero margin, on all four corners.
            GlideApp.with(mContext)
                    .load(CutUtil.configPicWithSuffix(imgUrl, 300))
                    .apply(ImageOptionUtils.getNormalOptions().transforms(new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3f), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(shopImgTv);
            rankTv.setText(String.valueOf(rank));
        }
    }
}
