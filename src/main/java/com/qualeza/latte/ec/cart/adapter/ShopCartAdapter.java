/*
 * Binds a shopping-cart list with three row kinds: purchasable items (type 6), a header for
 * unusable items (type 7) and unusable items (type 8). For a type-6 row, convert draws the sale
 * countdown, stock state, selection mark and quantity controls. Plus, minus and typed edits send a
 * set-num request, and only its success callback updates the entity, the shown count and the
 * running price fields before the ICartItemListener hears of it. Selection toggles adjust
 * mSelectPrice, send change-cart and post an all-selected flag on EventBus. Every Call is kept in
 * mCalls and cancelled on detach, and setDelegate must run before rows are clicked because
 * mDelegate starts null.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.cart.ICartItemListener;
import com.qualeza.latte.ec.cart.delegate.ShopCartDelegate;
import com.qualeza.latte.ec.config.util.PayUtil;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ec.widget.AutoSplitTextView;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.entiy.CommonOb.ShopCartItemFields;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleRecyclerAdapter;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Adapter over MultipleItemEntity rows whose fields are read with ShopCartItemFields and
 * MultipleFields keys; the price fields are doubles, while counts, stock and flags are ints.
 */
public final class ShopCartAdapter extends MultipleRecyclerAdapter {

    private static final RequestOptions OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .dontAnimate();
    /**
     * Passed as the digit count to PayUtil.formatToNumber wherever a BigDecimal result has just
     * been rounded to two places, so both steps agree on two decimals.
     */
    private static final int EXTRAC_FLOT_NUMBER = 2;
    /**
     * Every request built in this class is added here so that onDetachedFromRecyclerView can
     * cancel the ones still running.
     */
    private ArrayList<Call> mCalls = new ArrayList<>();

    /**
     * Every use is null-checked, and detaching sets it back to null, so price callbacks simply
     * stop after detach.
     */
    private ICartItemListener mCartItemListener = null;
    /**
     * This total moves by one eachPrice per plus or minus, by the count change per typed edit, and
     * resetSelectPrice(false) zeroes it. getTotalPrice never reads it.
     */
    private double mTotalPrice = 0.00;
    /**
     * This is the sum of price times count over selected rows, kept at two decimals. convert
     * recomputes it from the rows whenever a selected row is bound. The field is private, so only the
     * methods of this class change it, and resetSelectPrice is the only way to set it from
     * outside.
     */
    private double mSelectPrice = 0.00;
    //采用弱引用来做外部调用
    private WeakReference<ShopCartDelegate> mDelegate = null;
    private LayoutInflater mInflater = null;
    //任意初始化值
    public int countDownTime = 0;
    /**
     * Receives the entity count from before a typed edit each time Done is pressed; the success
     * callback uses its own captured copy rather than this field.
     */
    private int cardCountHistory = 0;

    /**
     * mDelegate is null before setDelegate and after detach, so call this only in between; the
     * result is null once the delegate has been garbage collected.
     */
    public ShopCartDelegate getDelegate() {
        return mDelegate.get();
    }

    /**
     * The weak reference keeps the adapter from holding the delegate alive; click handlers call
     * get() on it each time instead of caching the delegate.
     */
    public void setDelegate(ShopCartDelegate delegate) {
        this.mDelegate = new WeakReference<>(delegate);
    }

    /**
     * Replaces any earlier listener; detach sets it back to null.
     */
    public void setCartItemListener(ICartItemListener mCartItemListener) {
        this.mCartItemListener = mCartItemListener;
    }

//总价保留两位小数

    public String getTotalPrice() {
        // Recomputes the sum from scratch over all rows, adding one selected row at a time in
        // BigDecimal built from Double.toString so that binary error does not accumulate. Example:
        // selected rows at 19.9 x 3 and 0.1 x 1 give 0 + 59.7 = 59.7, then 59.8, returned as
        // "59.8"; with no selected rows it returns "0.0".
        double totalPrice = 0;
        for (MultipleItemEntity entity : mData) {
            // Only type-6 rows carry prices; the header and unusable rows are skipped.
            if (entity.getItemType() == 6) {
                // The cast unboxes the field, so a type-6 row without IS_SELECTED throws here
                // instead of being skipped.
                if ((Integer) entity.getField(ShopCartItemFields.IS_SELECTED) == 1) {
                    final int count = entity.getField(CommonOb.ShopCartItemFields.COUNT);
                    final double price = entity.getField(CommonOb.ShopCartItemFields.PRICE);
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(price));
                    BigDecimal countDecimal = new BigDecimal(Integer.toString(count));
                    BigDecimal totalPriceDecimal = new BigDecimal(Double.toString(totalPrice));
                    double itemPrice = totalPriceDecimal.add(bigDecimal.multiply(countDecimal))
                            .setScale(2, RoundingMode.HALF_UP)
                            .stripTrailingZeros().doubleValue();
                    totalPrice = Double.valueOf(PayUtil.formatToNumber(itemPrice, EXTRAC_FLOT_NUMBER));
                }
            }
        }
        return String.valueOf(totalPrice);
    }

    /**
     * Returns the running field as it stands without recomputing it; call resetSelectPrice(true)
     * first when a fresh sum from the rows is needed.
     */
    public String getSelectPrice() {
        return String.valueOf(mSelectPrice);
    }

    /**
     * Only the price fields change here; the callers must set IS_SELECTED on the entities
     * themselves. With true, the sum is rebuilt from the rows already marked selected; with false,
     * both running totals are zeroed.
     */
    public void resetSelectPrice(boolean allSelect) {
        if (allSelect) {
            mSelectPrice = Double.valueOf(getTotalPrice());
        } else {
            mSelectPrice = 0.00;
            mTotalPrice = 0.00;
        }
    }

    /**
     * Registers a layout for each of the three item types; an entity of any other type has no
     * layout in this adapter.
     */
    public ShopCartAdapter(List<MultipleItemEntity> data) {
        super(data);
        //初始化构造器
        addItemType(6, R.layout.item_shop_cart);
        addItemType(7, R.layout.item_shop_delete_title);
        addItemType(8, R.layout.item_shop_delete);
    }

    /**
     * Rebinds a recycled holder for one entity, so every view state set in one branch must be set
     * again in the others; item types outside 6, 7 and 8 bind nothing.
     */
    @Override
    protected void convert(final MultipleViewHolder holder, final MultipleItemEntity entity) {
        final int itemType = entity.getItemType();
        switch (itemType) {
            case 6:
                //从后台拿到的id
                final int id = entity.getField(MultipleFields.ID);
                final int goodsId = entity.getField(ShopCartItemFields.GOODS_ID);
                final String thumb = entity.getField(MultipleFields.IMAGE_URL);
                final String title = entity.getField(ShopCartItemFields.TITLE);
                final String desc = entity.getField(ShopCartItemFields.DESC);
                // The SKU_ID field is used throughout as this row's stock limit: the low-stock
                // label and the plus, minus and typed edits all compare counts against it.
                final int stock = entity.getField(ShopCartItemFields.SKU_ID);
                // Total stock across the product; zero selects the fully sold-out layout further
                // down.
                final int totalStock = entity.getField(ShopCartItemFields.TOTAL_STOCK);
                //单个购买的最大数量
                final int singleMaxNumber = entity.getField(ShopCartItemFields.SINGLE_MAX);
                final int singleMinNumber = entity.getField(ShopCartItemFields.SINGLE_MIN);
                // sku规格属性  秒杀开始时间
                final int seckillTimeBegin = entity.getField(ShopCartItemFields.SECKILL_TIME_BEGIN);
                // sku规格属性  秒杀结束时间
                final int seckillTimeEnd = entity.getField(ShopCartItemFields.SECKILL_TIME_END);
                final int isValid = entity.getField(MultipleFields.STATUS);
                // Captured by the click handlers below, so they keep using the price from bind
                // time until the row is bound again.
                final double eachPrice = entity.getField(ShopCartItemFields.PRICE);
                // Used only to fill the count field and the low-stock check; the handlers later
                // parse the field's text instead of reading this value.
                int count = entity.getField(ShopCartItemFields.COUNT);
                final AppCompatImageView image = holder.getView(R.id.image_item_shop_cart);
                final AppCompatTextView title2 = holder.getView(R.id.tv_item_shop_cart_title);
                final AppCompatTextView tvShopCartDesc = holder.getView(R.id.tv_item_shop_cart_desc);
                final AppCompatTextView tvPrice = holder.getView(R.id.tv_item_shop_cart_price);
                final AppCompatTextView iconMinus = holder.getView(R.id.icon_item_minus);
                final AppCompatTextView iconPlus = holder.getView(R.id.icon_item_plus);
                final AppCompatEditText tvCount = holder.getView(R.id.tv_item_shop_cart_count);
                final AppCompatTextView tvReselect = holder.getView(R.id.tvReselect);
                final IconTextView iconIsSelected = holder.getView(R.id.icon_item_shop_cart);
                final LinearLayoutCompat layoutIcon = holder.getView(R.id.layoutIcon);
                final AppCompatButton btnDelete = holder.getView(R.id.right);
                final CountdownView countdownView = holder.getView(R.id.cv_limit_time);
                final ConstraintLayout mContent = holder.getView(R.id.content);
                final AppCompatTextView tvStockCount = holder.getView(R.id.tv_remain_stock);
                // A positive begin value means the sale has not started, so it gets grey styling
                // and a badge. The else branch covers both a running sale and rows with no sale;
                // the countdown block is hidden later for the latter.
                if (seckillTimeBegin > 0) {
                    holder.setText(R.id.tv_shop_cart_time_name, "距抢购开始还剩");
                    holder.setTextColor(R.id.tv_shop_cart_time_name, ContextCompat.getColor(mContext, R.color.ec_color_7A7A7A));
                    final DynamicConfig.Builder builder = new DynamicConfig.Builder();
                    builder.setTimeTextColor(ContextCompat.getColor(mContext, R.color.ec_color_7A7A7A));
                    builder.setSuffixTextColor(ContextCompat.getColor(mContext, R.color.ec_color_7A7A7A));
                    countdownView.dynamicShow(builder.build());
                    holder.setVisible(R.id.tv_goods_rob_right_now, true);
                    holder.setText(R.id.tv_goods_rob_right_now, "即将开抢");
                    holder.setBackgroundRes(R.id.tv_goods_rob_right_now, R.drawable.shape_cart_had_rob_bg_2);
                    holder.setAlpha(R.id.tv_goods_rob_right_now, 0.9f);

                    holder.setTextColor(R.id.tv_count_down_day, ContextCompat.getColor(mContext, R.color.ec_color_7A7A7A));
                } else {
                    holder.setText(R.id.tv_shop_cart_time_name, "距抢购结束仅剩");
                    holder.setTextColor(R.id.tv_shop_cart_time_name, ContextCompat.getColor(mContext, R.color.ec_color_F05352));
                    //解决重复利用的时候颜色 bug
                    final DynamicConfig.Builder builder = new DynamicConfig.Builder();
                    builder.setTimeTextColor(ContextCompat.getColor(mContext, R.color.ec_color_F05352));
                    builder.setSuffixTextColor(ContextCompat.getColor(mContext, R.color.ec_color_F05352));
                    countdownView.dynamicShow(builder.build());
                    holder.setVisible(R.id.tv_goods_rob_right_now, false);
                    holder.setTextColor(R.id.tv_count_down_day, ContextCompat.getColor(mContext, R.color.ec_color_F05352));
                }
                // Countdown source in seconds: begin wins over end when both are positive, and it
                // stays 0 when neither is. Example: seckillTimeBegin 90 gives start(90000).
                long longTimeCountDown = 0L;
                if (seckillTimeBegin > 0) {
                    holder.setVisible(R.id.ll_limit_shop_cart, true);
                    longTimeCountDown = seckillTimeBegin;
                    //参数基准是毫秒
                    countdownView.start(longTimeCountDown * 1000);
                    // On each 10-second interval the view restarts from its own remaining time.
                    countdownView.setOnCountdownIntervalListener(10000L, new CountdownView.OnCountdownIntervalListener() {
                        @Override
                        public void onInterval(CountdownView cv, long remainTime) {
                            //每隔10秒变更一次系统时间
                            cv.start(remainTime);
                        }
                    });
                } else if (seckillTimeEnd > 0) {
                    holder.setVisible(R.id.ll_limit_shop_cart, true);
                    longTimeCountDown = seckillTimeEnd;
                    //参数基准是毫秒
                    countdownView.start(longTimeCountDown * 1000);
                    countdownView.setOnCountdownIntervalListener(10000L, new CountdownView.OnCountdownIntervalListener() {
                        @Override
                        public void onInterval(CountdownView cv, long remainTime) {
                            //每隔10秒变更一次系统时间
                            cv.start(remainTime);
                        }
                    });
                } else {
                    holder.setGone(R.id.ll_limit_shop_cart, false);
                }
                //延迟一秒后计算剩余天数
                final CountdownView cvDay = new CountdownView(mContext);
                cvDay.start(longTimeCountDown * 1000);
                holder.getView(R.id.tv_count_down_day).setTag(cvDay);
                // Waits one second, then delivers on the main thread so the holder's views can be
                // touched; the emitted value itself is never read.
                Observable.just("Amit").delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        cvDay.stop();
                        // Example: the holder is bound with cvDay1 and then rebound 0.5 s later
                        // with cvDay2. At one second the first callback finds tag cvDay2, not
                        // cvDay1, and returns without touching the label.
                        if (holder.getView(R.id.tv_count_down_day).getTag() != cvDay) {
                            return;
                        }
                        LogUtils.d("longtime day2 = " + cvDay.getDay());
                        // Zero whole days hides the label; otherwise it shows the day count, so
                        // 200000 seconds left shows 2 followed by the day suffix.
                        if (cvDay.getDay() == 0) {
                            holder.setGone(R.id.tv_count_down_day, false);
                        } else {
                            holder.setGone(R.id.tv_count_down_day, true);
                            holder.setText(R.id.tv_count_down_day, cvDay.getDay() + "天");
                        }
                    }
                });
                // Each countdown end bumps countDownTime and asks the listener to refresh the
                // cart; with no listener set, nothing happens.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        //倒计时结束回调，刷新购物车
                        if (mCartItemListener != null) {
                            countDownTime++;
                            LogUtils.d("countdownView 倒计时结束刷新 = " + countDownTime);
                            mCartItemListener.countDownTimeEndRefresh();
                        }
                    }
                });
                // Every 100 seconds the timer restarts from its remaining time and the day label
                // is redrawn from it, so the label goes away when fewer than one whole day
                // remains.
                countdownView.setOnCountdownIntervalListener(100000L, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView cv, long remainTime) {
                        //每隔100秒变更一次系统时间
                        cv.start(remainTime);
                        if (cv.getDay() == 0) {
                            holder.setGone(R.id.tv_count_down_day, false);
                        } else {
                            holder.setGone(R.id.tv_count_down_day, true);
                            holder.setText(R.id.tv_count_down_day, cv.getDay() + "天");
                        }
                    }
                });
                title2.setText(title);
                // A null DESC would throw here; an empty one hides the description view.
                if (desc.isEmpty()) {
                    tvShopCartDesc.setVisibility(View.GONE);
                } else {
                    tvShopCartDesc.setVisibility(View.VISIBLE);
                    // Descriptions longer than 14 chars are cut to their first 14 chars plus an
                    // ellipsis, so a 20-char description shows 14 chars then "...".
                    if (desc.length() > 14) {
                        tvShopCartDesc.setText(desc.substring(0, 14) + "..." );
                    } else {
                        tvShopCartDesc.setText(desc);
                    }
                }
                // The low-stock label appears only when the saved count exceeds stock, e.g. stock
                // 3 with count 5 shows it with 3; the plus handler can show it again later.
                if (stock < count) {
                    //显示最大库存
                    holder.setVisible(R.id.tv_remain_stock, true);
                    holder.setText(R.id.tv_remain_stock, new StringBuilder(16).append("库存仅剩").append(stock).append("件"));
                } else {
                    holder.setGone(R.id.tv_remain_stock, false);
                }
                // The +/- handlers parse this text, not the entity, so it must always hold the
                // digits of a valid count.
                tvCount.setText(String.valueOf(count));

                GlideApp.with(mContext)
                        .load(thumb)
                        .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,6)))
                        .into(image);
                // 1 已选  0 没有被选
                int isSelected = entity.getField(ShopCartItemFields.IS_SELECTED);
                // Reset on every bind because a recycled holder may still be disabled from a
                // sold-out row.
                iconIsSelected.setEnabled(true);
                // Each selected row bound recomputes mSelectPrice from all rows and posts the
                // all-selected event, so binding N selected rows posts N events.
                if (isSelected == 1) {
                    iconIsSelected.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_63DBD7));
                    iconIsSelected.setText("{icon-648}");
                    iconIsSelected.setBackground(null);
                    //这里计算总钱
                    mSelectPrice = Double.valueOf(getTotalPrice());
                    isCalulateAllTag();
                } else {
                    iconIsSelected.setTextColor(Color.parseColor("#D6D6D6"));
                    iconIsSelected.setText("{icon-647}");
                    iconIsSelected.setBackground(null);
                }

                // The fully sold-out layout moves the price text under the title with a 40dp top
                // margin, replaces it with a sold-out note, disables selection and hides the
                // quantity, reselect, stock and description views.
                if (totalStock == 0) {
                    //总库存 0 就是被抢光了
                    holder.setVisible(R.id.tv_goods_standard_num, true);
                    holder.setText(R.id.tv_goods_standard_num, "已抢光");
                    final ConstraintLayout.LayoutParams clpPrice = (ConstraintLayout.LayoutParams) tvPrice.getLayoutParams();
                    clpPrice.topToBottom = R.id.tv_item_shop_cart_title;
                    clpPrice.topMargin = AutoSizeUtils.dp2px(mContext, 40);
                    tvPrice.setLayoutParams(clpPrice);
                    tvPrice.setTextColor(Color.parseColor("#7A7A7A"));
                    tvPrice.setText("该商品已抢光");
                    tvPrice.setTextSize(12);
                    tvPrice.setTypeface(Typeface.DEFAULT);
                    //为0禁止
                    iconIsSelected.setEnabled(false);
                    layoutIcon.setEnabled(false);
                    iconIsSelected.setText("");
                    iconIsSelected.setBackgroundResource(R.mipmap.icon_shop_cart_not_click);
                    holder.setGone(R.id.layoutNumber, false);
                    holder.setGone(R.id.tv_repet_select, false);
                    holder.setGone(R.id.tv_remain_stock, false);
                    holder.setGone(R.id.tv_item_shop_cart_desc, false);
                } else {
                    holder.setVisible(R.id.tv_goods_standard_num, false);
                    // Only this SKU is sold out while the product still has stock, so the reselect
                    // link is shown to pick another SKU instead of the quantity controls.
                    if (stock ==0 && totalStock > 0) {
                        //当前规格产品售罄显示
                        tvPrice.setTextColor(Color.parseColor("#7A7A7A"));
                        tvPrice.setText("该商品规格已抢光");
                        tvPrice.setTextSize(12);
                        tvPrice.setTypeface(Typeface.DEFAULT);
                        //为0禁止
                        iconIsSelected.setEnabled(false);
                        layoutIcon.setEnabled(false);
                        iconIsSelected.setText("");
                        iconIsSelected.setBackgroundResource(R.mipmap.icon_shop_cart_not_click);
                        title2.setTextColor(Color.parseColor("#B8B8B8"));
                        holder.setGone(R.id.layoutNumber, false);
                        holder.setGone(R.id.tv_repet_select, true);
                        holder.setGone(R.id.tv_remain_stock, false);
                    } else {
                        // Normal row: quantity controls come back and selection is re-enabled,
                        // undoing what the sold-out branches set on a recycled holder.
                        holder.setGone(R.id.layoutNumber, true);
                        holder.setGone(R.id.tv_repet_select, false);
                        tvPrice.setTextColor(Color.parseColor("#333333"));
                        tvPrice.setText("￥" + MoneyCaculateUtils.transFormatMoney(eachPrice));
                        tvPrice.setTypeface(Typeface.DEFAULT_BOLD);
                        layoutIcon.setEnabled(true);
                    }
                }


                //重新选择
                holder.setOnClickListener(R.id.tv_repet_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns -1 while the holder has no position, for
                        // example during removal, and such clicks are ignored.
                        if (mDelegate.get() != null && holder.getAdapterPosition() != -1) {
                            mDelegate.get().showStandard(entity, holder.getAdapterPosition());
                        }
                    }
                });
                //标题较短时价格与图片底部对齐
                LogUtils.d("shopcart line = " + title.length());
                if (title.length() < 16) {
                    final ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) tvPrice.getLayoutParams();
                    clp.bottomToBottom = R.id.image_item_shop_cart;
                    tvPrice.setLayoutParams(clp);
                }
                // Tapping the description opens the same SKU picker as the reselect link.
                tvShopCartDesc.setOnClickListener(v -> {
                    if (mDelegate.get() != null && holder.getAdapterPosition() != -1) {
                        mDelegate.get().showStandard(entity, holder.getAdapterPosition());
                    }
                });

                //触发整个点击
                mContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("ShopCartItemType onItemClick  position = " + holder.getAdapterPosition());
                        // Only the current adapter position is passed; the delegate looks up the
                        // row itself.
                        if (mDelegate != null && holder.getAdapterPosition() != -1) {
                            mDelegate.get().jumpToGoodsDetails(holder.getAdapterPosition());
                        }
                    }
                });
                layoutIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read from the entity at click time, not taken from bind
                        // time, so repeated taps alternate correctly without a rebind.
                        int isSelected = entity.getField(ShopCartItemFields.IS_SELECTED);
                        //选中
                        if (isSelected == 1) {
                            iconIsSelected.setTextColor(Color.parseColor("#D6D6D6"));
                            iconIsSelected.setText("{icon-647}");
                            // The entity flag is set before isCalulateAllTag runs, which reads
                            // IS_SELECTED from every row. The price helper only needs count and
                            // price, so it can run in either order relative to the flag.
                            entity.setField(ShopCartItemFields.IS_SELECTED, 0);
                            isSelectOrNotSelectCalulateMoney(entity, false);
                            // The change-cart request is sent without waiting; local totals and
                            // the mark are already changed, and its empty success callback changes
                            // nothing further.
                            changeCartButton(String.valueOf(id), String.valueOf(0));
                        } else {
                            iconIsSelected.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_63DBD7));
                            iconIsSelected.setText("{icon-648}");
                            entity.setField(ShopCartItemFields.IS_SELECTED, 1);
                            isSelectOrNotSelectCalulateMoney(entity, true);
                            changeCartButton(String.valueOf(id), String.valueOf(1));
                        }
                        if (mCartItemListener != null) {
                            // Example: with mSelectPrice 59.8, deselecting a row at 0.1 x 1
                            // reports "59.7".
                            mCartItemListener.onItemSelected(String.valueOf(mSelectPrice));
                        }
                        //是否是全选
                        isCalulateAllTag();
                    }
                });
                iconMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text may hold an unsent typed value, and parseInt throws when it is
                        // empty.
                        int count = Integer.parseInt(tvCount.getText().toString());
                        int cardCount = count - 1;
                        // Example: a shown count of 1 gives 0, so nothing is sent.
                        if (cardCount < 1) {
                            return;
                        }
                        // Nothing is sent while 1 is shown. Otherwise the upper bound is checked
                        // before the request is sent with count - 1. The success callback lowers
                        // local state only while the shown count is above 1.
                        if (cardCount <= stock) {
                            holder.setGone(R.id.tv_remain_stock, false);
                            // Example: shown 3 with stock 5 sends num 2; on success the text and
                            // the entity become 2, a selected row lowers mSelectPrice by one
                            // eachPrice and onItemClick gets eachPrice x 2.
                            cartSetNumber(id, cardCount, new ISuccess() {
                                @Override
                                public void onSuccess(final String response) {
                                    int count = entity.getField(ShopCartItemFields.COUNT);
                                    String cartCountStr = tvCount.getText().toString();
                                    int cartCount = Integer.parseInt(cartCountStr);
                                    // Re-reads the field when the response arrives and lowers it
                                    // by one only while it is above 1.
                                    if (cartCount > 1) {
                                        cartCount--;
                                        entity.setField(ShopCartItemFields.COUNT, cartCount);
                                        tvCount.setText(String.valueOf(cartCount));
                                        if (mCartItemListener != null) {
                                            //减法金额
                                            mTotalPrice = mTotalPrice - eachPrice;
                                            //精度的问题，BigDecimal  存入的是String 解决精度丢失
                                            BigDecimal itemTotalDecimal = new BigDecimal(Double.toString(eachPrice));
                                            BigDecimal countDecimals = new BigDecimal(Integer.toString(cartCount));
                                            final double itemPrice = itemTotalDecimal.multiply(countDecimals)
                                                    .setScale(2, RoundingMode.HALF_UP)
                                                    .stripTrailingZeros().doubleValue();
                                            double itemTotalPrice = Double.valueOf(PayUtil.formatToNumber(itemPrice, EXTRAC_FLOT_NUMBER));
                                            //是否要进行商品的选择
                                            int isSelected = entity.getField(ShopCartItemFields.IS_SELECTED);
                                            if (isSelected == 1) {
                                                mSelectPrice = mSelectPrice - eachPrice;
                                                // onItemClick receives this row's rounded subtotal,
                                                // not the cart total.
                                                mCartItemListener.onItemClick(itemTotalPrice);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Reached when a typed count is still above stock, e.g. shown 8 with
                            // stock 5 gives 7. No request is sent, the field is set to 5 and the
                            // entity keeps its old count.
                            ToastUtils.show("购买数量不能超过库存");
                            tvCount.setText(String.valueOf(stock));
                        }
                    }
                });

                iconPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = Integer.parseInt(tvCount.getText().toString());
                        int cardCount = count + 1;
                        // Example: shown 2 with stock 5 sends num 3. At shown 5 the next value 6
                        // exceeds stock, so the else branch shows the toast, sets 5 and shows the
                        // low-stock label.
                        if (cardCount <= stock) {
                            holder.setGone(R.id.tv_remain_stock, false);
                            cartSetNumber(id, cardCount, new ISuccess() {
                                @Override
                                public void onSuccess(final String response) {
                                    int count = entity.getField(ShopCartItemFields.COUNT);
                                    String cartCountStr = tvCount.getText().toString();
                                    int cartCount = Integer.parseInt(cartCountStr);
                                    // Increments the parsed text at response time, not the value
                                    // that was sent.
                                    cartCount++;
                                    entity.setField(ShopCartItemFields.COUNT, cartCount);
                                    tvCount.setText(String.valueOf(cartCount));
                                    if (mCartItemListener != null) {
                                        //加法金额
                                        mTotalPrice = mTotalPrice + eachPrice;
                                        //精度的问题，BigDecimal  存入的是String 解决精度丢失
                                        BigDecimal itemTotalDecimal = new BigDecimal(Double.toString(eachPrice));
                                        BigDecimal countDecimals = new BigDecimal(Integer.toString(cartCount));
                                        final double itemPrice = itemTotalDecimal.multiply(countDecimals)
                                                .setScale(2, RoundingMode.HALF_UP)
                                                .stripTrailingZeros().doubleValue();
                                        // Same two-decimal subtotal as in the minus handler:
                                        // eachPrice 19.9 at count 3 gives 59.7, not the binary
                                        // double product.
                                        double itemTotalPrice = Double.valueOf(PayUtil.formatToNumber(itemPrice, EXTRAC_FLOT_NUMBER));
                                        //是否要进行商品的选择
                                        int isSelected = entity.getField(ShopCartItemFields.IS_SELECTED);
                                        if (isSelected == 1) {
                                            mSelectPrice = mSelectPrice + eachPrice;
                                            mCartItemListener.onItemClick(itemTotalPrice);
                                        }
                                    }
                                }
                            });
                        } else {
                            ToastUtils.show("购买数量不能超过库存");
                            tvCount.setText(String.valueOf(stock));
                            holder.setGone(R.id.tv_remain_stock, true);
                            holder.setText(R.id.tv_remain_stock, new StringBuilder(16).append("库存仅剩").append(stock).append("件"));
                        }
                    }
                });

                tvCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cursor is shown on tap and hidden again after a successful Done or a
                        // stock-error reply.
                        tvCount.setCursorVisible(true);
                    }
                });
                tvCount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only Done is handled and consumed with true; every other action returns
                        // false so the default handling still runs.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager.isActive()) {
                                inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                            }
                            // The entity count is the last server-confirmed value, so the
                            // difference from it is the step to apply to the running totals.
                            int cardCountHistory = entity.getField(ShopCartItemFields.COUNT);
                            LogUtils.d("shopcount cardCountHistory = " + cardCountHistory);
                            ShopCartAdapter.this.cardCountHistory = cardCountHistory;
                            String countText = tvCount.getText().toString().trim();
                            //输入为空时按0处理
                            int cardCount = TextUtils.isEmpty(countText) ? 0 : Integer.parseInt(countText);
                            LogUtils.d("shopcount cardCount = " + cardCount);
                            if (cardCount > 0) {
                                if (cardCount <= stock) {
                                    // The variant that takes the edit field is used so that a
                                    // stock-error reply can write the server's count back into it.
                                    cartSetNumber(tvCount, id, cardCount, new ISuccess() {
                                        @Override
                                        public void onSuccess(String response) {
                                            LogUtils.d("shopcount cardCount = " + response);
                                            tvCount.setCursorVisible(false);
                                            int count = cardCount;
                                            entity.setField(ShopCartItemFields.COUNT, count);
                                            tvCount.setText(String.valueOf(count));
                                            if (mCartItemListener != null) {
                                                //加减金额
                                                if (cardCount > cardCountHistory) {
                                                    mTotalPrice = mTotalPrice + eachPrice * (cardCount - cardCountHistory);
                                                    //精度的问题，BigDecimal  存入的是String 解决精度丢失
                                                    BigDecimal itemTotalDecimal = new BigDecimal(Double.toString(eachPrice));
                                                    BigDecimal countDecimals = new BigDecimal(Integer.toString(count));
                                                    final double itemPrice = itemTotalDecimal.multiply(countDecimals)
                                                            .setScale(2, RoundingMode.HALF_UP)
                                                            .stripTrailingZeros().doubleValue();
                                                    double itemTotalPrice = Double.valueOf(PayUtil.formatToNumber(itemPrice, EXTRAC_FLOT_NUMBER));
                                                    //是否要进行商品的选择
                                                    int isSelected = entity.getField(ShopCartItemFields.IS_SELECTED);
                                                    if (isSelected == 1) {
                                                        mSelectPrice = mSelectPrice + eachPrice * (cardCount - cardCountHistory);
                                                        mCartItemListener.onItemClick(itemTotalPrice);
                                                    }
                                                } else {
                                                    mTotalPrice = mTotalPrice - eachPrice * (cardCountHistory - cardCount);
                                                    //精度的问题，BigDecimal  存入的是String 解决精度丢失
                                                    BigDecimal itemTotalDecimal = new BigDecimal(Double.toString(eachPrice));
                                                    BigDecimal countDecimals = new BigDecimal(Integer.toString(count));
                                                    final double itemPrice = itemTotalDecimal.multiply(countDecimals)
                                                            .setScale(2, RoundingMode.HALF_UP)
                                                            .stripTrailingZeros().doubleValue();
                                                    double itemTotalPrice = Double.valueOf(PayUtil.formatToNumber(itemPrice, EXTRAC_FLOT_NUMBER));
                                                    //是否要进行商品的选择
                                                    int isSelected = entity.getField(ShopCartItemFields.IS_SELECTED);
                                                    if (isSelected == 1) {
                                                        mSelectPrice = mSelectPrice - eachPrice * (cardCountHistory - cardCount);
                                                        mCartItemListener.onItemClick(itemTotalPrice);

                                                    }
                                                }

                                            }
                                        }
                                    });
                                } else {
                                    // A typed count above stock leaves the typed text in the field
                                    // and the entity unchanged; no request is sent.
                                    ToastUtils.show("购买数量不能超过库存");
                                }
                            } else {
                                ToastUtils.show("数量不能为0");
                            }
                            return true;
                        }
                        return false;
                    }
                });

                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate.get() != null) {
                            // Only the cart id goes to the delegate, which owns the delete request
                            // and the list update.
                            mDelegate.get().deleteSingle(String.valueOf(id));
                        }
                    }
                });
                tvReselect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same SKU picker as the reselect link and the description, here opened
                        // from the reselect button.
                        if (mDelegate.get() != null && holder.getAdapterPosition() != -1) {
                            mDelegate.get().showStandard(entity, holder.getAdapterPosition());
                        }
                    }
                });
                break;

            case 7:
                // The header row binds only its clear action.
                handleNoUseGoodsTitle(holder, entity);
                break;
            case 8:
                // Unusable rows bind only the title, image, detail click and delete button.
                final int id3 = (int) entity.getField(MultipleFields.ID);
                final int goodsId3 = entity.getField(ShopCartItemFields.GOODS_ID);
                final String thumb3 = entity.getField(MultipleFields.IMAGE_URL);
                final String title3 = entity.getField(ShopCartItemFields.TITLE);
                final String desc3 = entity.getField(ShopCartItemFields.DESC);
                int count3 = entity.getField(ShopCartItemFields.COUNT);
                final int stock3 = entity.getField(ShopCartItemFields.SKU_ID);
                final int singleMaxNumber3 = entity.getField(ShopCartItemFields.SINGLE_MAX);
                final int singleMinNumber3 = entity.getField(ShopCartItemFields.SINGLE_MIN);
                final int isValid3 = entity.getField(MultipleFields.STATUS);
                final double eachPrice3 = entity.getField(ShopCartItemFields.PRICE);
                final AppCompatImageView image3 = holder.getView(R.id.image_item_shop_cart);
                final AutoSplitTextView title4 = holder.getView(R.id.tv_item_shop_cart_title_no_use);
                final AppCompatTextView tvShopCartDesc3 = holder.getView(R.id.tv_item_shop_cart_desc);
                final AppCompatButton btnDelete3 = holder.getView(R.id.right);
                final ConstraintLayout mContent3 = holder.getView(R.id.content);
                mContent3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("ShopCartItemType onItemClick  root222= ");
                        if (mDelegate != null && holder.getAdapterPosition() != -1) {
                            mDelegate.get().jumpToGoodsDetails(holder.getAdapterPosition());
                        }
                    }
                });
                title4.setText(title3);

                // The image URL gets a fixed query suffix before loading, and its corners are
                // rounded with 3pt instead of the 6pt used for type 6.
                GlideApp.with(mContext)
                        .load(thumb3 + "?imageView2/1/w/350/h/350")
                        .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 3)))
                        .into(image3);

                btnDelete3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate.get() != null) {
                            mDelegate.get().deleteSingle(String.valueOf(id3));
                        }

                    }
                });
                break;
        }
    }

    /**
     * Posts the selection flag ("1" or "0") for one cart id; errors go to GlobleError, and local
     * state set before the call stays as it is.
     */
    private void changeCartButton(String cartId, String isCheck) {
        //网络请求进行的处理
        final Call call = RestClient.builder()
                .url("v1/cart/change-cart")
                .params("cart_id", cartId)
                .params("is_check", isCheck)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(final String response) {
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Swaps four full-width punctuation marks for ASCII ones, drops the corner-bracket pair
     * entirely, then trims. Example: "『A』【B】：" becomes "A[B]:".
     */
    public static String stringFilter(String str) {
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");// 替换中文标号
        Pattern p = Pattern.compile("[『』]");
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Char 12288 becomes a plain space. Each char strictly between 65280 and 65375 is shifted down
     * by 65248, so 65281 becomes 33 and 65374 becomes 126. Every other char is kept.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }

        return new String(c);
    }

    /**
     * Adds or subtracts this row's price x count to mSelectPrice in BigDecimal, rounded half-up to
     * two places. Example: adding 19.9 x 3 to 10.5 gives 70.2, and removing it from 59.8 gives
     * 0.1.
     */
    private void isSelectOrNotSelectCalulateMoney(MultipleItemEntity entity, boolean isAdd) {
        int count = entity.getField(ShopCartItemFields.COUNT);
        final double price = entity.getField(ShopCartItemFields.PRICE);
        BigDecimal bigDecimal = new BigDecimal(Double.toString(price));
        BigDecimal countDecimal = new BigDecimal(Integer.toString(count));
        BigDecimal totalPriceDecimal = new BigDecimal(Double.toString(mSelectPrice));
        BigDecimal itemPriceDecimal = bigDecimal.multiply(countDecimal);
        double itemPrice;
        if (isAdd) {
            //相加
            itemPrice = totalPriceDecimal.add(itemPriceDecimal)
                    .setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().doubleValue();
            mSelectPrice = Double.valueOf(PayUtil.formatToNumber(itemPrice, EXTRAC_FLOT_NUMBER));
        } else {
            //相减
            itemPrice = totalPriceDecimal.subtract(itemPriceDecimal)
                    .setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().doubleValue();
            mSelectPrice = Double.valueOf(PayUtil.formatToNumber(itemPrice, EXTRAC_FLOT_NUMBER));
        }
    }

    /**
     * Any row not of type 7 or 8 blocks the all-selected flag only when it has both SKU stock and
     * total stock and is unselected, so sold-out rows never block it. An empty list posts true.
     */
    private void isCalulateAllTag() {
        boolean isAllSureSelect = true;
        final int dataSize = mData.size();
        for (int i = 0; i < dataSize; i++) {
            final MultipleItemEntity multipleItemEntity = mData.get(i);
            if (multipleItemEntity.getItemType() != 7
                    && multipleItemEntity.getItemType() != 8) {
                int stock = multipleItemEntity.getField(ShopCartItemFields.SKU_ID);
                int totalStock = multipleItemEntity.getField(ShopCartItemFields.TOTAL_STOCK);
                int isSelected = multipleItemEntity.getField(ShopCartItemFields.IS_SELECTED);
                if (stock != 0 && totalStock != 0 && isSelected != 1) {
                    isAllSureSelect = false;
                    break;
                }
            }
        }
        // Subscribers receive the result under the key "shop_cart_all_change" with a Boolean
        // payload.
        EventBus.getDefault().post(new MessageEvent<>("shop_cart_all_change", isAllSureSelect));
    }

    private void handleNoUseGoodsTitle(MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatTextView tvClearNoUse = holder.getView(R.id.tv_clear_no_use);
        // The delegate clears the unusable rows; the adapter changes nothing itself.
        tvClearNoUse.setOnClickListener(v -> {
            if (mDelegate != null) {
                mDelegate.get().clearNoUseGoods();
            }
        });
    }

    /**
     * Shows the loader bound to mContext during the request; failures go to GlobleError and skip
     * the success callback, so the count and totals stay as they were.
     */
    private void cartSetNumber(int cartId, int number, ISuccess success) {
        //网络请求进行的处理
        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/cart/set-num")
                .params("cart_id", cartId)
                .params("num", number)
                .success(success)
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void cartSetNumber(AppCompatEditText editCount, int cartId, int number, ISuccess success) {
        //网络请求进行的处理
        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/cart/set-num")
                .params("cart_id", cartId)
                .params("num", number)
                .success(success)
                .error(new IError() {
                    @Override
                    public void onError(int code, final String msg) {
                        // A 403 posts a logout event only while signed in; when signed out it is
                        // ignored.
                        if (code == 403) {
                            //token 过期
                            if (AccountManager.isSignIn()) {
                                LatteLogger.d("itfreashman token 失效");
                                EventBus.getDefault().post(new MessageEvent<>("logout_token", msg));
                            }
                        } else if (code == 11002) {
                            //商品库存不足设置购物车数量错误
                            JSONObject object = JSON.parseObject(msg);
                            final String code2 = object.getString("message");
                            int intData = object.getIntValue("data");
                            ToastUtils.show(code2);
                            editCount.setText(String.valueOf(intData));
                            editCount.setCursorVisible(false);
                        } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                            ToastUtils.show("网络错误");
                        } else if (!TextUtils.isEmpty(msg) && "Canceled".equals(msg)) {
                            LatteLogger.d("hjb canceld");
                        } else if (!TextUtils.isEmpty(msg) && (msg.contains("UnknownHostException") || msg.contains("Unable to resolve host")
                                || msg.contains("connect") || msg.contains("only-if-cached"))) {
                            ToastUtils.show("请检查网络");
                        } else if (!TextUtils.isEmpty(msg) && msg.contains("Not Found")) {
                            LatteLogger.d("hjb Not Found");
                        } else if (!TextUtils.isEmpty(msg) && msg.contains("time")) {
                            ToastUtils.show("网络超时，请重试");
                        } else {
                            ToastUtils.show(msg);
                        }
                    }
                })
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Only calls not yet cancelled are cancelled; afterwards the delegate and listener are
        // dropped, so getDelegate must not be called again until setDelegate.
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        mDelegate = null;
        mCartItemListener = null;
    }
}
