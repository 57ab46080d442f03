/*
 * Binds each order row with a buyer avatar, goods thumbnail, order number, amount, income text,
 * names, status text and time. Its layout is fixed in the constructor, so callers pass only the
 * data. A TYPE code decides whether the member label is shown. The two images load through
 * GlideApp with circle and rounded-corner options.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MinePerformAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Always inflates R.layout.item_mine_perform; the data list is the only argument.
     */
    public MinePerformAdapter( List<MultipleItemEntity> data) {
        super(R.layout.item_mine_perform,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
        AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
        AppCompatImageView ivGoodThumb = holder.getView(R.id.ivGoodThumb);
        AppCompatImageView ivTag = holder.getView(R.id.ivTag);
        AppCompatTextView tvOrderSn = holder.getView(R.id.tvOrderSn);
        AppCompatTextView tvReceiveName = holder.getView(R.id.tvReceiveName);
        AppCompatTextView tvMoney = holder.getView(R.id.tvMoney);
        AppCompatTextView tvOrderName = holder.getView(R.id.tvOrderName);
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvTime = holder.getView(R.id.tvTime);
        AppCompatTextView tvYongjinMoney = holder.getView(R.id.tvYongjinMoney);
        AppCompatTextView tvMemberName = holder.getView(R.id.tvMemberName);
        String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // IMAGE_BITMAP holds a URL String here and supplies the goods thumbnail, while IMAGE_URL
        // supplies the avatar.
        String url2 = (String) item.getField(CommonOb.MultipleFields.IMAGE_BITMAP);
        String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String orderName = (String) item.getField(CommonOb.MultipleFields.NAME);
        String statusName = (String) item.getField(CommonOb.MultipleFields.STATUS_NAME);
        // TAG carries the order number and RIGHT the income value, both as Strings; the casts
        // throw if a number was stored.
        String orderSn = (String) item.getField(CommonOb.MultipleFields.TAG);
        String price = (String) item.getField(CommonOb.MultipleFields.PRICE);
        String yongjinMoney = (String) item.getField(CommonOb.MultipleFields.RIGHT);
        String pushTime = (String) item.getField(CommonOb.MultipleFields.TIME);
        // STATUS and TYPE must hold Integers; a null or another boxed type makes the unboxing cast
        // throw.
        int status = (int) item.getField(CommonOb.MultipleFields.STATUS);
        int typeCode = (int) item.getField(CommonOb.MultipleFields.TYPE);
        // ivTag is hidden on every bind, whatever the item.
        ivTag.setVisibility(View.GONE);
        // Only type 15 sets the member label and its background. Other codes clear both, so a
        // recycled view does not keep them from a previously bound row.
        switch (typeCode){
            case 15:
                tvMemberName.setText("会员订单");
                tvMemberName.setBackgroundResource(R.drawable.ec_shape_mine_team_name_member);
                break;
            default:
                tvMemberName.setText("");
                tvMemberName.setBackgroundResource(0);
                break;
        }

        GlideApp.with(mContext)
                .load(url + "?imageView2/1/w/80/h/80")
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivAvatar);
        // The corner radius is 5 pt converted to pixels by AutoSizeUtils and cast to int, which
        // drops any fraction.
        GlideApp.with(mContext)
                .load(url2 + "?imageView2/1/w/300/h/300")
                .apply(ImageOptionUtils.getRoundOptions((int) AutoSizeUtils.pt2px(mContext,5)))
                .into(ivGoodThumb);
        // Values are shown exactly as received after their fixed prefixes, so a price String of
        // 99.00 displays as ￥99.00.
        tvOrderSn.setText("订单号："+orderSn);
        tvMoney.setText("￥"+price);
        tvYongjinMoney.setText("收入："+yongjinMoney);
        tvOrderName.setText(orderName);
        tvTitle.setText(title);
        // The STATUS_NAME String is what tvReceiveName shows, not the numeric STATUS.
        tvReceiveName.setText(statusName);
        tvTime.setText(pushTime);
    }
}
