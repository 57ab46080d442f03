/*
 * Shows a bottom-sliding popup where the user picks a product specification (SKU) and a quantity,
 * then reports the choice to an OnStandardClickListener. The constructor binds the views, reads
 * the member level from the local database and calls showInfo. showInfo builds one selectable row
 * per attribute group from mGoodInfo's "properties" and matches mCurrentPropertid against the
 * "skuData" entries to fill in the image, price, stock and selected label. Tapping a value
 * rewrites mCurrentPropertid, matches the SKU again, refreshes the shared fields (skuId,
 * stockSure, diffFee, localSelectStandardName, imageUrl) and posts an EventBus event. onClick
 * checks the typed quantity against stockSure before calling the listener, and onDismiss reports
 * the shown price, the name and diffFee.
 */
package com.qualeza.latte.ec.good;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.bean.SkuDataBean;
import com.qualeza.latte.ec.bean.StandardListBean;
import com.qualeza.latte.ec.config.util.PayUtil;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.detail.StandardAdapter;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class GoodStandardPop extends BasePopupWindow implements View.OnClickListener {

    private Context _mActivity;
    IconTextView iconTextView;
    AppCompatImageView ivImageView;
    AppCompatTextView tvPrice;
    AppCompatTextView tvSelectedStandard;
    AppCompatTextView tvSelectedNumber;
    AppCompatTextView tvSub;
    AppCompatEditText tvNumber;
    AppCompatTextView tvAdd;
    AppCompatTextView tvNumberTitle;
    LinearLayoutCompat layoutNumber;
    private AppCompatTextView mTvAddCart;
    private AppCompatTextView mTvBuy;
    private GoodTypes mGoodsTypes;
    private LinearLayoutCompat ll_nums_add_sub;

    private JSONObject mGoodInfo;
    /**
     * Selected combination as comma-separated "attributeId:valueId" pairs, e.g. "3:12,5:20"; it is
     * compared as a whole string with each SKU's properties, so pair order matters.
     */
    private String mCurrentPropertid;
    /**
     * Only used to seed the quantity box in showInfo; later edits live in tvNumber's text, not
     * here.
     */
    private int mCurrentCount;
    RecyclerView recyclerView;
    private int isConvertCoupon = 0;
    private Typeface typeface;
    /**
     * Member level from the first stored UserProfile; stays 0 when none exists or loading fails,
     * and feeds both price selection and diffFee.
     */
    private int level;
    private OnStandardClickListener mListener;
    private double display_price;
    /**
     * Price difference for the current SKU from ShopAuthorUtil, handed to the listener on dismiss.
     */
    private double diffFee = 0;
    /**
     * Name of the matched SKU's properties; stays empty until some SKU matches.
     */
    private String localSelectStandardName = "";
    private String mCurrentPrice;
    /**
     * Id of the matched SKU, passed to the listener as the second argument; 0 until a match is
     * found.
     */
    private int skuId;
    /**
     * Stock of the matched SKU and the upper bound for an accepted quantity; while it is 0, every
     * positive quantity is rejected as out of stock.
     */
    private int stockSure = 0;
    /**
     * Image of the matched SKU, read when the thumbnail is tapped, so the preview follows the
     * latest selection.
     */
    private String imageUrl;
    /**
     * Parses formatted prices back to numbers with US rules (dot as decimal separator), whatever
     * the device locale is.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

    public OnStandardClickListener getmListener() {
        return mListener;
    }

    public void setmListener(OnStandardClickListener mListener) {
        this.mListener = mListener;
    }

    public double getDisplay_price() {
        return display_price;
    }

    public void setDisplay_price(double display_price) {
        this.display_price = display_price;
    }


    public JSONObject getmGoodInfo() {
        return mGoodInfo;
    }

    public void setmGoodInfo(JSONObject mGoodInfo) {
        this.mGoodInfo = mGoodInfo;
    }

    public String getmCurrentPropertid() {
        return mCurrentPropertid;
    }

    /**
     * Changing the selection here does not rebuild the rows or labels, because showInfo only runs
     * from the constructor.
     */
    public void setmCurrentPropertid(String mCurrentPropertid) {
        this.mCurrentPropertid = mCurrentPropertid;
    }

    public int getmCurrentCount() {
        return mCurrentCount;
    }

    /**
     * Does not touch tvNumber, and the getter returns this stored value, not the quantity the user
     * typed.
     */
    public void setmCurrentCount(int mCurrentCount) {
        this.mCurrentCount = mCurrentCount;
    }

    /**
     * from must not be null; "shopcart" hides the quantity stepper. mGoodInfo must hold the
     * "properties" and "skuData" arrays that showInfo reads.
     */
    public GoodStandardPop(String from, Context context, GoodTypes goodsTypes, JSONObject mGoodInfo, String mCurrentPropertid, int mCurrentCount, double display_price) {
        super(context);
        this._mActivity = context;
        this.mGoodsTypes = goodsTypes;
        this.mGoodInfo = mGoodInfo;
        this.mCurrentPropertid = mCurrentPropertid;
        this.mCurrentCount = mCurrentCount;
        this.display_price = display_price;
        iconTextView = findViewById(R.id.iconClose);
        ivImageView = findViewById(R.id.ivImage);
        tvPrice = findViewById(R.id.tvPrice);
        tvSelectedStandard = findViewById(R.id.tvSelectedStandard);
        tvSelectedNumber = findViewById(R.id.tvSelectedNumber);
        tvSub = findViewById(R.id.tvSub);
        tvNumber = findViewById(R.id.tvNumber);
        tvAdd = findViewById(R.id.tvAdd);
        tvNumberTitle = findViewById(R.id.tvNumberTitle);
        layoutNumber = findViewById(R.id.layoutNumber);
        mTvAddCart = findViewById(R.id.tvAddCart);
        mTvBuy = findViewById(R.id.tvBuy);
        ll_nums_add_sub = findViewById(R.id.ll_nums_add_sub);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The add-to-cart button starts hidden and the main button starts labelled "确定" (confirm),
        // whatever the goods type is.
        mTvAddCart.setVisibility(View.GONE);
        mTvBuy.setText("确定");

        if (from.equals("shopcart")) {
            ll_nums_add_sub.setVisibility(View.GONE);
        } else {
            ll_nums_add_sub.setVisibility(View.VISIBLE);

        }

        mTvAddCart.setOnClickListener(this);
        mTvBuy.setOnClickListener(this);
        iconTextView.setOnClickListener(this);
        tvSub.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        typeface = Typeface.createFromAsset(_mActivity.getAssets(), "fonts/DIN-Medium.otf");
        tvPrice.setTypeface(typeface);
        // Level is loaded before showInfo runs because showPrice and diffFee both depend on it.
        try {
            List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
            if (list.size() > 0) {
                level = list.get(0).getLevel();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last, after all views are bound and level is set, since it writes to those views
        // and reads level.
        showInfo();
        ivImageView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {

                // Uses imageUrl at click time; it is null if no SKU has matched yet.
                showImageBig(imageUrl, context);
            }
        });


    }

    /**
     * Fills the quantity box, the attribute rows and the matched SKU's details, and installs the
     * value-tap handler that keeps them in step.
     */
    private void showInfo() {
        tvNumber.setText(String.valueOf(mCurrentCount));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        List<MultipleItemEntity> entities = new ArrayList<>();

        // A missing "properties" array counts as zero groups, so no rows are built and no default
        // selection is made.
        JSONArray standardArray = mGoodInfo.getJSONArray("properties");

        String url = mGoodInfo.getString("thumb");
        int size;
        if (standardArray == null) {
            size = 0;
        } else {
            size = standardArray.size();
        }
        String[] properties_ids = null;
        if (!TextUtils.isEmpty(mCurrentPropertid)) {
            properties_ids = mCurrentPropertid.split(",");
        }
        for (int i = 0; i < size; i++) {
            JSONObject object = standardArray.getJSONObject(i);

            // With no preset selection, the first group falls back to the first SKU's properties,
            // or to "0:0" when skuData is empty; groups after the first reuse the ids split here.
            if (properties_ids == null) {
                JSONArray skuData = mGoodInfo.getJSONArray("skuData");
                if (skuData.size() > 0) {
                    String properties_name = skuData.getJSONObject(0).getString("properties_name");
                    mCurrentPropertid = skuData.getJSONObject(0).getString("properties");
                } else {
                    mCurrentPropertid = "0:0";
                }
                properties_ids = mCurrentPropertid.split(",");
            }
            int attr_id = object.getIntValue("attr_id");
            String attr_name = object.getString("attr_name");
            JSONArray values = object.getJSONArray("values");
            List<StandardListBean> standardBeans = new ArrayList<>();
            int valuesSize = 0;
            if (values == null) {
                valuesSize = 0;
            } else {
                valuesSize = values.size();
            }
            // Index of the value to show as selected in this group; it stays 0, the first value,
            // when nothing matches.
            int mAttributeId = 0;
            try {
                //规格
                String[] split = i < properties_ids.length ? properties_ids[i].split(":") : new String[0];
                for (int j = 0; j < valuesSize; j++) {

                    JSONObject object1 = values.getJSONObject(j);
                    int attribute_id = object1.getIntValue("attribute_id");
                    String attribute_value = object1.getString("attribute_value");
                    String img = object1.getString("img");
                    StandardListBean standardListBean = new StandardListBean();
                    standardListBean.setAttribute_id(attribute_id);
                    standardListBean.setAttribute_value(attribute_value);
                    standardListBean.setImg(img);
                    standardBeans.add(standardListBean);

                    if (split != null) {
                        // Example: with mCurrentPropertid "3:12,5:20", group 1 splits to
                        // ["5","20"], and if its value ids are [19,20] then mAttributeId becomes
                        // 1.
                        if (split.length > 1) {
                            if (String.valueOf(attribute_id).equals(split[1])) {
                                mAttributeId = j;
                            }

                        }
                    }

                }

                // STATUS carries the selected value index for the adapter; any exception while
                // reading a group drops that group's row.
                entities.add(MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.TITLE, attr_name)
                        .setField(CommonOb.MultipleFields.ID, attr_id)
                        .setField(CommonOb.MultipleFields.TEXT, standardBeans)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.STATUS, mAttributeId)
                        .build()
                );
            } catch (Exception e) {
            }
        }

        StandardAdapter standardAdapter = new StandardAdapter(R.layout.item_good_detail_standard, entities);
        recyclerView.setAdapter(standardAdapter);

        // Re-serializes skuData and parses it into typed SkuDataBean objects, which are used here
        // and again in the tap handler.
        String skuData = JSONObject.toJSONString(mGoodInfo.getJSONArray("skuData"));
        List<SkuDataBean> skuDataBeans = JSONObject.parseArray(skuData, SkuDataBean.class);
        // Kept as a one-element array so the anonymous tap handler below can overwrite the image
        // URL, since captured locals must be effectively final.
        String[] standardNames = new String[]{""};

        int skuDataBeansSize = skuDataBeans.size();
        // Takes the first SKU whose properties string equals the selection exactly; with no match,
        // the layout defaults stay and skuId and stockSure stay 0.
        for (int i = 0; i < skuDataBeansSize; i++) {
            SkuDataBean skuDataBean2 = skuDataBeans.get(i);
            //规格ID
            if (skuDataBean2.getProperties().equals(mCurrentPropertid)) {
                //规格SKU
                skuId = skuDataBean2.getId();
                standardNames[0] = skuDataBean2.getSku_img();
                imageUrl = standardNames[0];
                // 显示图片
                GlideApp.with(_mActivity)
                        .load(standardNames[0])
                        .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.dp2px(getContext(), 6)))
                        .into(ivImageView);
                String stock = String.valueOf(skuDataBean2.getStock());

                String mStandardSelectNames = skuDataBean2.getProperties_name();
                String mStandard = "已选：" + mStandardSelectNames;
                // Returns a two-decimal money string for cash types, or the SKU's need_integral
                // for the two points types.
                mCurrentPrice = showPrice(display_price, skuDataBean2, skuDataBean2.getNeed_integral());

                // The points types show the value with a "积分" (points) suffix; all other types get
                // a currency sign.
                if (mGoodsTypes == GoodTypes.GOOD_TYPE_INTEGRAL_ENOUGH_NOT || mGoodsTypes == GoodTypes.GOOD_TYPE_INTEGRAL_ENOUGH) {
                    tvPrice.setText(mCurrentPrice + "积分");
                } else {
                    try {
                        // The formatted string is parsed back to a double before transFormatMoney;
                        // on a ParseException the price text is left unchanged.
                        tvPrice.setText(new StringBuilder(16).append("¥").append(MoneyCaculateUtils.transFormatMoney(numberFormat.parse(mCurrentPrice).doubleValue())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                tvSelectedStandard.setText(mStandard);
                LogUtils.d("GoodStandardPop init name= " + skuDataBean2.getProperties_name());

                // Picks the price difference using the member level and the SKU's five tier
                // prices.
                diffFee = ShopAuthorUtil.getDiffeeFromSkuData(level, skuDataBean2.getShop_price(), skuDataBean2.getMember_price(), skuDataBean2.getStore_price(), skuDataBean2.getPartner_price(), skuDataBean2.getTeam_price());
                localSelectStandardName = skuDataBean2.getProperties_name();
                tvSelectedNumber.setText("库存：" + stock);
                stockSure = skuDataBean2.getStock();
                break;
            }
        }


        standardAdapter.setOnStandardClickListener(new StandardAdapter.OnStandardClickListener() {

            @Override
            public void onStandardClick(StandardListBean standardListBean) {

                // Stays empty unless a SKU matches, yet it is still posted at the end, so
                // subscribers can get an entity with no fields.
                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                int standardId = standardListBean.getAttribute_id();
                int standardParentId = standardListBean.getParentAttributeId();
                String properties = mCurrentPropertid;
                // Swaps in the tapped value for its group, e.g. "3:12,5:20" with value 21 of group
                // 5 becomes "3:12,5:21"; if the group is not in the string, the selection stays
                // the same.
                String[] split = properties.split(",");
                StringBuffer stringBuffer = new StringBuffer();

                for (String aSplit : split) {
                    String[] split1 = aSplit.split(":");
                    if (String.valueOf(standardParentId).equals(split1[0])) {
                        stringBuffer.append(standardParentId + ":" + standardId + ",");
                    } else {
                        stringBuffer.append(aSplit + ",");
                    }
                }
                // Drops the trailing comma that the loop appends after every pair.
                if (stringBuffer.length() > 0) {
                    mCurrentPropertid = stringBuffer.substring(0, stringBuffer.length() - 1);
                }
                // Each non-matching SKU before the match clears price and stock and shows the red
                // "no such spec" message; a later match overwrites these and resets the colour, so
                // the message only stays when nothing matches.
                for (SkuDataBean skuDataBean : skuDataBeans) {
                    if (mCurrentPropertid.equals(skuDataBean.getProperties())) {
                        tvSelectedStandard.setTextColor(ContextCompat.getColor(_mActivity, R.color.ec_text_999999));

                        //规格SKU
                        skuId = skuDataBean.getId();
                        String stock = String.valueOf(skuDataBean.getStock());

                        String mStandardSelectNames = skuDataBean.getProperties_name();
                        String mStandard = "已选：" + mStandardSelectNames;
                        // The event carries the SKU id, its name, the full property string and the
                        // bean's own diffFee, which is not the level-based diffFee computed below.
                        entity.setField(CommonOb.MultipleFields.ID, skuId);
                        entity.setField(CommonOb.MultipleFields.TEXT, mStandardSelectNames);
                        entity.setField(CommonOb.MultipleFields.ORDER_ID, mCurrentPropertid);
                        entity.setField(CommonOb.MultipleFields.TAG, skuDataBean.getDiffFee());
                        mCurrentPrice = showPrice(display_price, skuDataBean, skuDataBean.getNeed_integral());

                        if (mGoodsTypes == GoodTypes.GOOD_TYPE_INTEGRAL_ENOUGH_NOT || mGoodsTypes == GoodTypes.GOOD_TYPE_INTEGRAL_ENOUGH) {
                            tvPrice.setText(mCurrentPrice + "积分");
                        } else {
                            try {
                                tvPrice.setText(new StringBuilder(16).append("￥").append(MoneyCaculateUtils.transFormatMoney(numberFormat.parse(mCurrentPrice).doubleValue())));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        tvSelectedStandard.setText(mStandard);
                        LogUtils.d("GoodStandardPop   mStandardSelectNames = " + mStandardSelectNames);
                        localSelectStandardName = mStandardSelectNames;
                        tvSelectedNumber.setText("库存：" + stock);
                        // Every field read by onClick and onDismiss is updated here, so quantity
                        // checks and the reported values follow the new SKU.
                        diffFee = ShopAuthorUtil.getDiffeeFromSkuData(level, skuDataBean.getShop_price(), skuDataBean.getMember_price(), skuDataBean.getStore_price(), skuDataBean.getPartner_price(), skuDataBean.getTeam_price());
                        stockSure = skuDataBean.getStock();
                        standardNames[0] = skuDataBean.getSku_img();
                        imageUrl = standardNames[0];
                        // 显示图片
                        GlideApp.with(_mActivity)
                                .load(standardNames[0])
                                .apply(ImageOptionUtils.getNormalOptions())
                                .into(ivImageView);
                        break;
                    } else {
                        tvPrice.setText("");
                        tvSelectedNumber.setText("");

                        tvSelectedStandard.setText("抱歉，没有该规格商品");
                        tvSelectedStandard.setTextColor(ContextCompat.getColor(_mActivity, R.color.ec_text_red_c20114));
                    }
                }
                // Subscribers tell this event apart by the "good_detail_standard_change" key.
                EventBus.getDefault().post(new MessageEvent<MultipleItemEntity>("good_detail_standard_change", entity));
            }
        });
    }


    /**
     * 根据商品类型显示对应按钮
     */
    private void showButtons() {
        // Preview, take-off, out-of-stock and not-enough-points types hide both buttons, coupon
        // and enough-points types show a redeem label, and the group-buy, free and reselect types
        // show a confirm label; types not listed leave the buttons unchanged.
        switch (mGoodsTypes) {
            case GOOD_TYPE_NORMAL_PREVIEW:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.GONE);
                break;
            case GOOD_TYPE_PT_PREVIEW:

                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.GONE);
                break;
            case GOOD_TYPE_TAKE_OFF:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.GONE);
                break;
            case GOOD_TYPE_NORMAL_STORE:
                mTvBuy.setText("立即购买");
                mTvAddCart.setText("加入购物车");
                break;
            case GOOD_TYPE_NORMAL_MEMBER:
                mTvBuy.setText("立即购买");
                mTvAddCart.setText("加入购物车");
                break;
            case GOOD_TYPE_COUPON:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("立即兑换");

                break;
            case GOOD_TYPE_PT_MEMBER:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("确定");

                break;
            case GOOD_TYPE_PT_STORE:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("确定");


                break;
            case GOOD_TYPE_FREE:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("确定");

                break;
            case GOOD_TYPE_INTEGRAL_ENOUGH:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("立即兑换");

                break;
            case GOOD_TYPE_INTEGRAL_ENOUGH_NOT:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.GONE);
                break;
            case GOOD_TYPE_NORMAL_OUT_OF_STOCK_REQUEST:
            case GOOD_TYPE_NORMAL_OUT_OF_STOCK_REPLENISH_REQUEST:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.GONE);
                break;
            case GOOD_STANDARD_RESELECT:
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("确定");
                break;
        }
    }


    /**
     * Each cash type gives the level-based highlight price to two decimals, the two points types
     * return need_integral unchanged, and any type not listed returns an empty string.
     */
    private String showPrice(double display_price, SkuDataBean skuDataBean2, String need_integral) {
        String price = "";
        double market_price = skuDataBean2.getMarket_price();
        double shop_price = skuDataBean2.getShop_price();
        double member_price = skuDataBean2.getMember_price();
        double store_price = skuDataBean2.getStore_price();
        double partner_price = skuDataBean2.getPartner_price();
        double team_price = skuDataBean2.getTeam_price();

        // ShopAuthorUtil chooses the displayed sale price for the member level from the six SKU
        // prices; display_price does not enter this choice.
        double highlightPriceSale = ShopAuthorUtil.getHighlightPriceSale(level, market_price, shop_price, member_price, store_price, partner_price, team_price);

        switch (mGoodsTypes) {
            case GOOD_TYPE_NORMAL_PREVIEW:
                price = PayUtil.formatToNumber(highlightPriceSale, 2);
                break;
            case GOOD_TYPE_TAKE_OFF:
                price = PayUtil.formatToNumber(highlightPriceSale, 2);
                break;
            case GOOD_TYPE_NORMAL_OUT_OF_STOCK_REQUEST:
            case GOOD_TYPE_NORMAL_OUT_OF_STOCK_REPLENISH_REQUEST:
                price = PayUtil.formatToNumber(highlightPriceSale, 2);
                break;
            case GOOD_TYPE_PT_PREVIEW:
                price = PayUtil.formatToNumber(highlightPriceSale, 2);

                break;
            case GOOD_TYPE_NORMAL_STORE:
                price = PayUtil.formatToNumber(highlightPriceSale, 2);


                break;
            case GOOD_TYPE_NORMAL_MEMBER:

                price = PayUtil.formatToNumber(highlightPriceSale, 2);

                break;
            case GOOD_TYPE_COUPON:
                price = PayUtil.formatToNumber(highlightPriceSale, 2);

                break;
            case GOOD_TYPE_PT_MEMBER:

                price = PayUtil.formatToNumber(highlightPriceSale, 2);
                break;
            case GOOD_TYPE_PT_STORE:
                price = PayUtil.formatToNumber(highlightPriceSale, 2);
                break;
            case GOOD_TYPE_FREE:

                price = PayUtil.formatToNumber(highlightPriceSale, 2);
                break;
            case GOOD_TYPE_INTEGRAL_ENOUGH:
                price = need_integral;
                break;
            case GOOD_TYPE_INTEGRAL_ENOUGH_NOT:
                price = need_integral;
                break;
            case GOOD_STANDARD_RESELECT:
                price = PayUtil.formatToNumber(highlightPriceSale, 2);
                break;
        }
        return price;

    }

    @Override
    public void onClick(View v) {
        // The close icon, the two stepper buttons and both action buttons share this handler; the
        // thumbnail has its own listener.
        int id = v.getId();
        if (id == R.id.iconClose) {
            dismiss();
            if (mListener != null) {
                mListener.onClose();
            }
        } else if (id == R.id.tvSub) {
            String numberSub = tvNumber.getText().toString().trim();
            // An empty box counts as 1, so it takes the else branch and is reset to 1 with a
            // toast; the quantity never goes below 1 here.
            if (TextUtils.isEmpty(numberSub)) {
                numberSub = "1";
            }
            try {
                if (Integer.parseInt(numberSub) > 1) {
                    int toNumber = Integer.parseInt(numberSub) - 1;

                    tvNumber.setText(String.valueOf(toNumber));
                    // Example: "3" becomes "2" and keeps the active minus background; reaching 1
                    // switches back to the inactive one.
                    tvSub.setBackgroundResource(toNumber == 1 ? R.drawable.shopping_cart_sub_bg : R.drawable.shopping_cart_sub_bg_click);
                } else {
                    ToastUtils.show("该商品已经不能再减少了");
                    tvNumber.setText(String.valueOf(1));
                    tvSub.setBackgroundResource(R.drawable.shopping_cart_sub_bg);
                }
            } catch (NumberFormatException e) {
                ToastUtils.show("填写的数量不符合规范或者数量过大");
            }
        } else if (id == R.id.tvAdd) {
            try {
                String numberAdd = tvNumber.getText().toString().trim();
                if (TextUtils.isEmpty(numberAdd)) {
                    // An empty box counts as 0, so one tap gives 1.
                    numberAdd = "0";
                }
                int toNumber = Integer.parseInt(numberAdd) + 1;

                tvNumber.setText(String.valueOf(toNumber));
                if (toNumber > 1) {
                    tvSub.setBackgroundResource(R.drawable.shopping_cart_sub_bg_click);
                }
            } catch (NumberFormatException e) {
                ToastUtils.show("填写的数量不符合规范或者数量过大");
            }
        } else {
            // The action buttons are checked in this order: empty, not a number or out of int
            // range, zero or negative, then above stockSure; each failure shows a toast and keeps
            // the popup open.
            String number = tvNumber.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                ToastUtils.show("数量不能为空");
                return;
            }
            int toNumber;
            try {
                toNumber = Integer.valueOf(number);
            } catch (NumberFormatException e) {
                ToastUtils.show("填写的数量不符合规范或者数量过大");
                return;
            }
            if (toNumber <= 0) {
                ToastUtils.show("数量不能为0");
                return;
            }
            if (stockSure < toNumber) {
                ToastUtils.show("库存不足");
                return;
            }
            if (id == R.id.tvBuy) {
                // A selection with no matching SKU is detected from the red label text, and the
                // toast reports it as out of stock.
                String trim = tvSelectedStandard.getText().toString().trim();
                if (trim.contains("抱歉，没有该规格商品")) {
                    ToastUtils.show("库存不足");
                    return;
                }
                if (mListener != null) {
                    //点击立即购买,商品数量在库存范围内 就允许加入
                    mListener.onRedButton(toNumber, skuId);

                }
                dismiss();
            } else if (id == R.id.tvAddCart) {
                if (mListener != null) {
                    //点击加入购物车
                    mListener.onBlackButton(toNumber, skuId);
                }
                dismiss();
            }
        }
    }

    @Override
    public View onCreateContentView() {

        // Supplies the layout whose view ids the constructor looks up.
        return createPopupById(R.layout.dialog_cart_reselect_standard);
    }

    @Override
    protected Animator onCreateShowAnimator() {
        // The popup slides in from the bottom.
        return getDefaultSlideFromBottomAnimationSet();
    }


    /***
     * 弹窗显示大图
     * @param imgUrl
     * @param context
     */
    public void showImageBig(String imgUrl, Context context) {
        // Opens a single full-screen image with no page indicator, a close button and
        // drag-to-dismiss; the URL is not checked first.
        ImagePreview
                .getInstance()
                .setContext(context)
                .setImage(imgUrl)
                .setShowIndicator(false)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setShowCloseButton(true)
                .setEnableDragClose(true)

                .start();

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Reads the price as shown rather than mCurrentPrice, so after a failed selection it
        // reports the cleared, empty text.
        String priceText = tvPrice.getText().toString().trim();
        // Drop the leading currency symbol; the text is empty when no SKU matches
        String showPrice = priceText.length() > 0 && !Character.isDigit(priceText.charAt(0)) ? priceText.substring(1) : priceText;
        LogUtils.d("GoodStandardPop onDismiss name = " + localSelectStandardName);
        LogUtils.d("GoodStandardPop onDismiss diffFee = " + diffFee);

        // Reports the last matched SKU's name and diffFee, which a later failed selection does not
        // clear.
        if (mListener != null) {
            mListener.updatePrice(showPrice, localSelectStandardName, diffFee);
        }

    }

    /**
     * Shows the main button with the given text but disabled, so it can no longer trigger
     * onRedButton, and gives it the fixed details-button background.
     */
    public void setBottomWord(String when_the_practice) {
        mTvBuy.setVisibility(View.VISIBLE);
        mTvBuy.setText(when_the_practice);
        mTvBuy.setEnabled(false);
        mTvBuy.setBackgroundResource(R.drawable.btn_details_buy_bg_shape);
    }

    /**
     * Callbacks from the popup; the second int in both button callbacks receives the matched
     * skuId.
     */
    public interface OnStandardClickListener {

        /**
         * Called from the main button after every quantity and stock check passes, just before
         * dismiss.
         */
        void onRedButton(int mCurrentCount, int mCurrentStandard);

        /**
         * Called from the add-to-cart button after the same quantity and stock checks, without the
         * no-such-spec check.
         */
        void onBlackButton(int mCurrentCount, int mCurrentStandard);

        /**
         * Called on every dismissal with the shown price minus its leading non-digit, the selected
         * SKU name and diffFee.
         */
        void updatePrice(String price, String name, double misDiffAuthorDFee);

        /**
         * Called only when the close icon is tapped, right after dismiss is requested.
         */
        void onClose();
    }
}
