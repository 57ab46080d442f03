/*
 * Builds an order reconfirmation popup from one MultipleItemEntity. The constructor stores the
 * entity and calls initView, which copies its fields into the layout's text views and fills a
 * horizontal strip of item pictures. It also hides the discount and activity rows when their
 * amounts are zero. Tapping a picture opens a full-screen preview of every item image, starting at
 * that position. The cancel button dismisses the popup, and the confirm button calls the
 * RealCommit callback if setRealCommit registered one.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A popup with a fixed layout, filled once when it is built; changing the entity later does not
 * refresh the views.
 */
public class ReconfirmSurePopWindow extends BasePopupWindow {

    private Context mContext;

    /**
     * Holds the order data: the item list, the address fields, the item and amount counts, and the
     * money fields, each read in initView by its CommonOb key.
     */
    private MultipleItemEntity itemEntity;

    /**
     * The entity must be stored before initView runs, because initView reads it straight away.
     */
    public ReconfirmSurePopWindow(Context context, MultipleItemEntity entity) {
        super(context);
        this.mContext = context;
        this.itemEntity = entity;
        initView();
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout whose view ids initView looks up.
        return createPopupById(R.layout.dialog_reconfirm_sure_layout);
    }

    private void initView() {

        // With no entity, initView returns early, so the labels keep their layout defaults and
        // neither button gets a click listener.
        if (EmptyUtils.isEmpty(itemEntity)) return;

        AppCompatTextView reconfirmName = (AppCompatTextView) findViewById(R.id.reconfirm_name);
        AppCompatTextView reconfirmPhone = (AppCompatTextView) findViewById(R.id.reconfirm_phone);
        AppCompatTextView reconfirmAddress = (AppCompatTextView) findViewById(R.id.reconfirm_address);
        AppCompatTextView reconfirmStatistic = (AppCompatTextView) findViewById(R.id.reconfirm_statistic);
        AppCompatTextView tvInfoAll = (AppCompatTextView) findViewById(R.id.tvInfo_all);
        AppCompatTextView tvInfoFrieght = (AppCompatTextView) findViewById(R.id.tvInfo_freight);
        AppCompatTextView tvInfoTip = (AppCompatTextView) findViewById(R.id.tvInfo_tip);
        AppCompatTextView tv_info_discount = (AppCompatTextView) findViewById(R.id.tvInfo_discount);
        AppCompatTextView tv_activity_sub_fee = (AppCompatTextView) findViewById(R.id.tv_activity_sub_fee);

        LinearLayoutCompat ll_activity_sub = (LinearLayoutCompat) findViewById(R.id.ll_activity_sub);
        LinearLayoutCompat ll_right_now_sub = (LinearLayoutCompat) findViewById(R.id.ll_right_now_sub);
        AppCompatTextView tvInfoCoupon = (AppCompatTextView) findViewById(R.id.tvInfo_coupon);
        AppCompatTextView tvInfoReal = (AppCompatTextView) findViewById(R.id.tvInfo_real);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // The LIST field feeds both the picture adapter and the URL list below, so adapter
        // positions match indexes in pictureUrls.
        List<MultipleItemEntity> list = (List<MultipleItemEntity>) itemEntity.getField(CommonOb.MultipleFields.LIST);
        int size = list.size();
        // Collects the image URLs in list order so that a clicked position opens the same picture
        // in the preview.
        List<String> pictureUrls = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            pictureUrls.add((String) list.get(i).getField(CommonOb.MultipleFields.IMAGE_URL));
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        ReconfirmSurePicAdapter picAdapter = new ReconfirmSurePicAdapter(R.layout.item_picture_picture_cart, list);
        recyclerView.setAdapter(picAdapter);
        // The adapter position is passed through unchanged as the preview start index.
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showImageBig(position, pictureUrls);
            }
        });

        {
            // Each address field is set only when it is non-empty; otherwise the view keeps its
            // layout text.
            String userName = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            if (EmptyUtils.isNotEmpty(userName)) {
                reconfirmName.setText(userName);
            }

            String phoneNum = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
            if (EmptyUtils.isNotEmpty(phoneNum)) {
                reconfirmPhone.setText(phoneNum);
            }

            String address = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_3);
            if (EmptyUtils.isNotEmpty(address)) {
                reconfirmAddress.setText(address);
            }

            // LEFT and RIGHT are put into the reconfirm_title format string, and each inserted
            // value is then coloured red.
            String signNum = (String) itemEntity.getField(CommonOb.MultipleFields.LEFT);
            String amountNum = (String) itemEntity.getField(CommonOb.MultipleFields.RIGHT);
            String statistic = String.format(mContext.getResources().getString(R.string.reconfirm_title), signNum, amountNum);
            SpannableStringBuilder spStatistic = new SpannableStringBuilder(statistic);

            //获取指定内容在字符串中的位置，添加对应的富文本
            int indexSign = statistic.indexOf(signNum);
            // lastIndexOf is used for the amount so that, when both values are equal and signNum
            // comes first in the template, the two spans cover different text. For example, in "2
            // x 2" with both values "2", the sign span covers 0..1 and the amount span covers
            // 4..5.
            int indexAmount = statistic.lastIndexOf(amountNum);
            ForegroundColorSpan styleAmount = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            ForegroundColorSpan styleSign = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            // The span end is start plus length; for example, signNum "3" found at index 4 colours
            // the range 4..5.
            spStatistic.setSpan(styleSign, indexSign, signNum.length() + indexSign, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spStatistic.setSpan(styleAmount, indexAmount, amountNum.length() + indexAmount, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            reconfirmStatistic.setText(spStatistic);
        }

        {
            String allCost = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_4);
            if (EmptyUtils.isNotEmpty(allCost)) {
                tvInfoAll.setText("\uffe5" + MoneyCaculateUtils.transFormatMoney(Double.parseDouble(allCost)));
            }

            String freight = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_5);
            if (EmptyUtils.isNotEmpty(freight)) {
                tvInfoFrieght.setText("\uffe5" + MoneyCaculateUtils.transFormatMoney(Double.parseDouble(freight)));
            }

           // EXTEND_7 is stored as a number, not a string, so a zero check decides whether the
           // whole row is shown. For example, 0 hides it, and 5.0 shows "-" plus the sign plus the
           // formatted 5.0.
           double discount = (double) itemEntity.getField(CommonOb.ExtendFields.EXTEND_7);
            if (discount == 0) {
                ll_right_now_sub.setVisibility(View.GONE);
            } else {
                ll_right_now_sub.setVisibility(View.VISIBLE);
                String discountCost = MoneyCaculateUtils.transFormatMoney(discount);
                StringBuilder spDiscount = new StringBuilder(16);
                spDiscount.append("-").append("\uffe5").append(discountCost);
                tv_info_discount.setText(spDiscount);
            }



            // The activity fee follows the same pattern as the discount: zero hides
            // ll_activity_sub, and any other value is shown as a negative currency amount.
            double activityFee = (double) itemEntity.getField(CommonOb.ExtendFields.EXTEND_ACTIVITY_FEE);
            if (activityFee == 0) {
                ll_activity_sub.setVisibility(View.GONE);
            } else {
                ll_activity_sub.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder(16);
                builder.append("-").append("\uffe5").append(MoneyCaculateUtils.transFormatMoney(activityFee));

                tv_activity_sub_fee.setText(builder);
            }

            // The coupon amount is shown with a leading minus because it is subtracted from the
            // total.
            String couponCost = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_8);
            if (EmptyUtils.isNotEmpty(couponCost)) {
                tvInfoCoupon.setText("-" + "\uffe5" + MoneyCaculateUtils.transFormatMoney(Double.parseDouble(couponCost)));
            }

            String tipCost = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_6);
            if (EmptyUtils.isNotEmpty(tipCost)) {
                tvInfoTip.setText("\uffe5" + MoneyCaculateUtils.transFormatMoney(Double.parseDouble(tipCost)));
            }

            // Unlike the other amounts, the real cost is shown as stored, without parsing,
            // formatting or a currency sign.
            String realCost = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_9);
            if (EmptyUtils.isNotEmpty(realCost)) {
                tvInfoReal.setText(realCost);
            }
        }

        //取消
        findViewById(R.id.tvRepair).setOnClickListener(v -> {
            // The isShowing check skips dismiss when the popup is no longer on screen.
            if (isShowing()) {
                dismiss();
            }
        });

        //确认
        findViewById(R.id.tvInfo_sure).setOnClickListener(v -> {
            // Confirm does not dismiss the popup itself; the registered callback decides what
            // happens next.
            if (null != realCommit) {
                realCommit.realCommit();
            }
        });
    }

    /**
     * Stays null until setRealCommit is called, and then confirm taps do nothing.
     */
    private RealCommit realCommit;

    public void setRealCommit(RealCommit realCommit) {
        this.realCommit = realCommit;
    }

    /**
     * The callback run by the confirm button, with no arguments; the caller must already hold any
     * order data it needs.
     */
    public interface RealCommit {
        void realCommit();
    }

    /**
     * Opens the preview of all URLs at the given index, with an indicator, a close button and
     * drag-to-close.
     */
    public void showImageBig(int position, List<String> data) {
        ImagePreview.getInstance()
                .setContext(mContext)
                .setImageList(data)
                .setIndex(position)
                .setShowIndicator(true)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setShowCloseButton(true)
                .setEnableDragClose(true)
                .start();
    }
}
