/*
 * Shows a product detail screen whose content comes from the v1/goods/detail request. onBindView
 * reads the product id from the arguments and loads two format strings. onLazyInitView then
 * installs the layout manager, wires the three top tabs, fills the two bottom buttons from those
 * strings and calls getDetail. On success the JSON is converted by GoodDetialDataConvert and shown
 * through a GoodDetailAdapter. Child clicks on that adapter come back to onItemChildClick, which
 * opens a bottom dialog for standards or for parameters.
 */
package com.qualeza.latte.ec.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.BaseBottomDialog;
import com.qualeza.latte.ui.widget.BottomDialog;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TeamGoodDetailDelegate extends BaseDelegate
        implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R2.id.rv_good_detail_container)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.layout_lab)
    View mLayoutTabs = null;
    @BindView(R2.id.layout_toolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.layout_service)
    LinearLayoutCompat mLayoutService = null;
    @BindView(R2.id.layout_good)
    RelativeLayout mLayoutGood = null;
    @BindView(R2.id.layout_detail)
    RelativeLayout mLayoutDetail = null;
    @BindView(R2.id.layout_praise)
    RelativeLayout mLayoutPrasize = null;
    @BindView(R2.id.tv_good_good)
    AppCompatTextView mTvGood = null;
    @BindView(R2.id.tv_good_detail)
    AppCompatTextView mTvDetail = null;
    @BindView(R2.id.tv_good_praise)
    AppCompatTextView mTvPrasize = null;
    @BindView(R2.id.line_good)
    TextView mLineGood = null;
    @BindView(R2.id.line_detail)
    TextView mLineDetail = null;
    @BindView(R2.id.line_praise)
    TextView mLinePrasize = null;
    @BindView(R2.id.layout_bottom)
    LinearLayoutCompat mLayoutBottom = null;
    @BindView(R2.id.tv_good_add_cart)
    AppCompatTextView mTvAddCart = null;
    @BindView(R2.id.tv_good_buy)
    AppCompatTextView mTvBuy = null;
    @BindView(R2.id.tv_good_shopping_cart)
    LinearLayoutCompat mLayoutShoppingCart = null;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar = null;

    /**
     * The three lists are parallel and indexed by tab, in the order onLazyInitView adds them: 0 is
     * the good tab, 1 the detail tab and 2 the praise tab.
     */
    List<RelativeLayout> tabLayouts = new ArrayList<>();
    List<AppCompatTextView> tabs = new ArrayList<>();
    List<TextView> tabLines = new ArrayList<>();
    /**
     * Kept after the first showParams call, so later calls show the same dialog again rather than
     * building another.
     */
    private BaseBottomDialog paramsDialog = null;
    private LinearLayoutManager linearLayoutManager;

    private LayoutInflater mInflater = null;
    private String teamBuy = null;
    private String himSelfBuy = null;
    private int type = 19;
    /**
     * Defaults to 66 when no arguments were set, for example through the no-argument newInstance.
     */
    private int id = 66; // 商品ID
    private GoodDetialDataConvert mDataConvert = null;
    private GoodDetailAdapter mAdapter = null;
    /**
     * Center-cropped, with both source and transformed images cached on disk, and shown without
     * animation. It is used for the thumbnail in the standard dialog.
     */
    private static final RequestOptions OPTIONS = new RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    public static TeamGoodDetailDelegate newInstance() {
        return new TeamGoodDetailDelegate();
    }

    /**
     * Stores the id under the key "id", which is the key onBindView reads back.
     */
    public static TeamGoodDetailDelegate newInstance(int id) {
        TeamGoodDetailDelegate delegate = new TeamGoodDetailDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        delegate.setArguments(bundle);
        return delegate;
    }

    @OnClick({R2.id.tv_good_shopping_cart})
    void onShoppingCartClick() {
    }

    @OnClick({R2.id.tv_good_buy})
    void onBuyClick() {
    }

    @OnClick({R2.id.tv_good_add_cart})
    void onAddCartClick() {
    }

    @OnClick(R2.id.layout_service)
    void onSerrviceClick() {
    }

    /**
     * The dialog's list is built from the PARAMS field of the entity passed on the first call. The
     * close icon dismisses the kept instance, and the else branch shows that same instance again
     * through the child fragment manager.
     */
    private void showParams(MultipleItemEntity entity) {
        if (paramsDialog == null) {
            paramsDialog = BottomDialog.create(getChildFragmentManager())
                    .setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            IconTextView tvClose = v.findViewById(R.id.iconClose);
                            AppCompatTextView tvTitle = v.findViewById(R.id.tvTitle);
                            RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
                            recyclerView.setAdapter(GoodParamsAdapter.create((List) entity.getField(CommonOb.GoodFields.PARAMS)));
                            tvClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    paramsDialog.dismiss();
                                }
                            });
                        }
                    })
                    .setLayoutRes(R.layout.dialog_good_detail_params)
                    .setDimAmount(0.7f)
                    .setCancelOutside(true)
                    .setTag("note")
                    .show();
        } else {
            paramsDialog.show(getChildFragmentManager());
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_good_detail;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        setStatusBarHeight(mLayoutToolbar);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without "id" replaces
            // the default 66 with 0.
            id = bundle.getInt("id");
        }
        // These strings must be loaded here, before onLazyInitView formats them into the bottom
        // buttons.
        himSelfBuy = getString(R.string.string_team_himself_buy);
        teamBuy = getString(R.string.string_team_team_buy);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mInflater = LayoutInflater.from(_mActivity);
        // The layout manager is set before getDetail, so the adapter installed on success has one
        // to lay out with.
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mDataConvert = new GoodDetialDataConvert();
        tabLayouts.add(mLayoutGood);
        tabLayouts.add(mLayoutDetail);
        tabLayouts.add(mLayoutPrasize);
        tabs.add(mTvGood);
        tabs.add(mTvDetail);
        tabs.add(mTvPrasize);
        tabLines.add(mLineGood);
        tabLines.add(mLineDetail);
        tabLines.add(mLinePrasize);
        final int tabSize = tabLayouts.size();
        for (int i = 0; i < tabSize; i++) {
            // finalI copies i because the anonymous listener can only capture an effectively final
            // value, and each listener passes its own tab index to showTopTab.
            final int finalI = i;
            tabLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTopTab(tabSize, finalI);
                }
            });
        }
        // String.format fills the resource's format specifiers with these values. The resource
        // must hold a specifier that accepts a double (and, for teamBuy, a second one for the int
        // 5), or format throws.
        mTvAddCart.setText(String.format(himSelfBuy, 68.8));
        mTvAddCart.setBackground(null);
        mTvAddCart.setTextColor(ContextCompat.getColor(getContext(), R.color.ec_text_333333));
        mTvBuy.setText(String.format(teamBuy, 48.8, 5));
        getDetail();
    }

    private void showTopTab(int tabSize, int finalI) {
        for (int i = 0; i < tabSize; i++) {
            if (finalI == i) {
                tabs.get(i).setSelected(true);
                mRecyclerView.smoothScrollToPosition(finalI);
                // Only the first tab resets the list's top margin to 0, makes the toolbar
                // transparent and fades the tab bar out with alpha 0. The cast needs the
                // RecyclerView's parent to give it margin-capable layout params.
                if (finalI == 0) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
                    params.topMargin = 0;
                    mRecyclerView.setLayoutParams(params);
                    mToolbar.setBackgroundColor(ContextCompat.getColor(_mActivity, android.R.color.transparent));
                    mLayoutTabs.setAlpha(0);
                }
                tabLines.get(i).setVisibility(View.VISIBLE);
                tabLines.get(i)
                        .setBackgroundColor(ContextCompat.getColor(_mActivity,
                                R.color.ec_text_red_c20114));
            } else {
                tabs.get(i).setSelected(false);
                tabLines.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the clicked child's id. Both branches look up the row entity at position,
        // and clicks on any other child are ignored.
        final int viewId = view.getId();
        if (viewId == R.id.layoutStandard) {
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
            showStandard(entity);
        } else if (viewId == R.id.layoutParam) {
            final MultipleItemEntity entity1 = (MultipleItemEntity) adapter.getItem(position);
            showParams(entity1);
        }
    }

    /**
     * Unlike showParams, this builds a new dialog on every call, filled from the entity's
     * PROPERTY, THUMB, STOCK and SHOP_PRICE fields.
     */
    private void showStandard(final MultipleItemEntity entity) {
        final BottomDialog reselectDialog = BottomDialog.create(getChildFragmentManager());
        reselectDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                IconTextView tvClose = v.findViewById(R.id.iconClose);
                AppCompatImageView ivImage = v.findViewById(R.id.ivImage);
                AppCompatTextView tvPrice = v.findViewById(R.id.tvPrice);
                AppCompatTextView tvSelectedStandard = v.findViewById(R.id.tvSelectedStandard);
                AppCompatTextView tvSelectedNumber = v.findViewById(R.id.tvSelectedNumber);
                AppCompatTextView tvSub = v.findViewById(R.id.tvSub);
                AppCompatTextView tvNumber = v.findViewById(R.id.tvNumber);
                AppCompatTextView tvAdd = v.findViewById(R.id.tvAdd);
                AppCompatTextView tvSure = v.findViewById(R.id.tvSure);
                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);

                recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
                // PROPERTY must hold the List<MultipleItemEntity> that StandardAdapter expects.
                recyclerView.setAdapter(new StandardAdapter(R.layout.item_good_detail_standard, entity.getField(CommonOb.GoodFields.PROPERTY)));
                final String url = entity.getField(CommonOb.GoodFields.THUMB);
                GlideApp.with(_mActivity)
                        .load(url)
                        .apply(OPTIONS)
                        .into(ivImage);
                // The quantity starts at the STOCK value. A missing STOCK shows "null", which the
                // minus and plus handlers cannot parse, so they throw a NumberFormatException.
                tvNumber.setText(String.valueOf(entity.<Integer>getField(CommonOb.GoodFields.STOCK)));
                // For example, a SHOP_PRICE of 48.8 shows as ￥48.8 and one of 50.0 as ￥50.0,
                // because String.valueOf keeps Double's own formatting.
                tvPrice.setText("￥" + String.valueOf(entity.<Double>getField(CommonOb.GoodFields.SHOP_PRICE)));
                tvSelectedStandard.setText("已选：肤色/M");
                tvSelectedNumber.setText(String.valueOf(12));
                tvSub.setBackgroundResource(R.drawable.shopping_cart_sub_bg);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reselectDialog.dismiss();
                    }
                });
                tvSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String text = tvNumber.getText().toString();
                        // Decrements only while the number is above 1, so a tap never takes it
                        // below 1. Reaching 1 switches the minus button to its final background;
                        // for example, 2 becomes 1 with that background, and further taps change
                        // nothing.
                        if (Integer.parseInt(text) > 1) {
                            int number = Integer.parseInt(text) - 1;
                            tvNumber.setText(String.valueOf(number));
                            tvSub.setBackgroundResource(number == 1 ? R.drawable.shopping_cart_sub_final_bg : R.drawable.shopping_cart_sub_bg);
                        }
                    }
                });
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Incrementing has no upper limit and always restores the normal minus
                        // background.
                        int number = Integer.parseInt(tvNumber.getText().toString()) + 1;
                        tvNumber.setText(String.valueOf(number));
                        tvSub.setBackgroundResource(R.drawable.shopping_cart_sub_bg);
                    }
                });
            }
        })
                .setLayoutRes(R.layout.dialog_cart_reselect_standard)
                .setDimAmount(0.7f)
                .setCancelOutside(true)
                .setTag("note")
                .show();
    }

    private void getDetail() {
        // Issues a GET to v1/goods/detail with the current id, and the returned Call is kept in
        // the inherited mCalls list.
        final Call<String> call = RestClient.builder()
                .url("v1/goods/detail")
                .loader(getContext())
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The converter must parse the JSON before GoodDetailAdapter.create reads
                        // from it. Each successful response installs a new adapter that replaces
                        // any earlier one.
                        mDataConvert
                                .setJsonData(response)
                                .convert();
                        mAdapter = GoodDetailAdapter.create(mDataConvert);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemChildClickListener(TeamGoodDetailDelegate.this);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }
}
