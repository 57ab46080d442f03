/*
 * Shows a product's specification picker: a header with the image, price, stock and current
 * specification, then a vertical list with one row per attribute group and a closing footer row.
 * The constructor stores the response JSON and runs init, which finds the views, sets up the list,
 * fills the header and builds the adapter models, all from the "data" object. The close icon only
 * forwards to the listener set by setOwnClickListener, so that must be set before the icon is
 * tapped. showImageBig opens a full-screen preview of one image URL.
 */
package com.qualeza.latte.ec.widget.popwindow;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.StandardListBean;
import com.qualeza.latte.ec.bean.StandardModel;
import com.qualeza.latte.ec.detail.adapter.GoodDetailsStandardAdapter;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class GoodDetailsStandardPopWindow extends BasePopupWindow implements View.OnClickListener {
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_good_details_had_select_standard);
    }

    private AppCompatImageView ivGoodsImageView;
    private AppCompatTextView tvMoney;
    private AppCompatTextView tvStock;
    private AppCompatTextView tvStandardDesc;
    private RecyclerView recyclerView;
    private IconTextView closeView;
    /**
     * The whole response; every read goes through its "data" object.
     */
    private JSONObject data;
    private GoodDetailsStandardAdapter mAdapter;

    public OnStandardClickListener getmListener() {
        return mListener;
    }

    public void setOwnClickListener(OnStandardClickListener mListener) {
        // The close icon calls this listener's onClose directly and never calls dismiss itself.
        this.mListener = mListener;
    }

    private OnStandardClickListener mListener;

    public GoodDetailsStandardPopWindow(Context context, JSONObject data) {
        super(context);
        this.data = data;
        setAllowDismissWhenTouchOutside(false);
        init();
    }

    private void init() {
        ivGoodsImageView = findViewById(R.id.iv_goods_image);
        tvMoney = findViewById(R.id.tv_money);
        tvStock = findViewById(R.id.tv_stock);
        tvStandardDesc = findViewById(R.id.tv_standard_content);
        recyclerView = findViewById(R.id.recycle_new_standard);
        closeView = findViewById(R.id.icon_close);
        // Views are looked up first because these three calls use them.
        initRecycleView();
        setTopData();
        setAdapter();

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClose();
            }
        });

    }

    private void setTopData() {
        // Reads thumb, store_price, stock and skuData; skuData must be present as an array.
        JSONObject dataObject = data.getJSONObject("data");
        String thumb = dataObject.getString("thumb");
        GlideApp.with(getContext())
                .load(thumb)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivGoodsImageView);

        double store_price = dataObject.getDoubleValue("store_price");
        StringBuilder builder = new StringBuilder(16);
        // The double is appended with Java's default formatting: 12.5 gives "¥12.5" and 12 gives
        // "¥12.0".
        builder.append("¥").append(store_price);
        tvMoney.setText(builder.toString());

        int stock = dataObject.getIntValue("stock");
        builder = new StringBuilder(16);
        // For example, a stock of 8 gives "库存8件".
        builder.append("库存").append(stock).append("件");
        tvStock.setText(builder.toString());

        String desc = "";
        JSONArray skuData = dataObject.getJSONArray("skuData");
        // The first SKU's properties_name is shown; an empty skuData shows a fixed prompt instead.
        if (skuData.size() > 0) {
            JSONObject jsonObject = skuData.getJSONObject(0);
            desc = jsonObject.getString("properties_name");
        } else {
            desc = "请选择规格尺寸";
        }
        tvStandardDesc.setText(desc);

    }

    /**
     * Turns each entry of data.properties into an attribute-group model for
     * GoodDetailsStandardAdapter, then appends one footer model.
     */
    private void setAdapter() {
        JSONObject dataObject = data.getJSONObject("data");
        JSONArray properties = dataObject.getJSONArray("properties");
        int size = properties.size();

        String thumb = dataObject.getString("thumb");
        List<StandardModel> models = new ArrayList<>();

        // Each group becomes an item_type 2001 model named by attr_name, holding one bean per
        // entry of its values array.
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = properties.getJSONObject(i);
            int attr_id = jsonObject.getIntValue("attr_id");
            String attr_name = jsonObject.getString("attr_name");

            JSONArray values = jsonObject.getJSONArray("values");
            List<StandardListBean> beans = new ArrayList<>();
            StandardModel model = new StandardModel();


            int valueSize = values.size();
            for (int j = 0; j < valueSize; j++) {
                JSONObject valueObject = values.getJSONObject(j);
                int attribute_id = valueObject.getIntValue("attribute_id");
                String attribute_value = valueObject.getString("attribute_value");
                String img = valueObject.getString("img");
                StandardListBean standardListBean = new StandardListBean();
                standardListBean.setAttribute_id(attribute_id);
                standardListBean.setAttribute_value(attribute_value);
                // Every bean gets the product thumb as its image, so all values share one picture.
                standardListBean.setImg(thumb);
                standardListBean.setStandard_name(attr_name);
                // Only the first value of each group starts selected; for values A, B and C, only
                // A is selected.
                if (j == 0) {
                    standardListBean.setSelected(true);
                } else {
                    standardListBean.setSelected(false);
                }
                beans.add(standardListBean);
            }

            model.setStand_name(attr_name);
            model.setItem_type(2001);
            model.setListBeanList(beans);
            models.add(model);
        }
        // The footer has item_type 2002 and no data; for example, two property groups give three
        // rows in total.
        StandardModel model2 = new StandardModel();
        model2.setItem_type(2002);
        models.add(model2);

        mAdapter = new GoodDetailsStandardAdapter(models);
        recyclerView.setAdapter(mAdapter);

    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    public interface OnStandardClickListener {
        void onSure();

        void onClose();
    }


    /**
     * Opens ImagePreview on the given context for one URL, with network-based loading, a close
     * button and drag-to-close.
     */
    public void showImageBig(String imageUrl, Context context) {
        ImagePreview
                .getInstance()
                // 上下文
                .setContext(context)
                .setImage(imageUrl)

                // 设置加载方式：自动判断网络状况
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)

                // 设置是否显示关闭按钮
                .setShowCloseButton(true)


                // 设置是否有滑动关闭效果
                .setEnableDragClose(true)

                // 开启预览
                .start();
    }

    @Override
    public void onClick(View v) {

    }
}
