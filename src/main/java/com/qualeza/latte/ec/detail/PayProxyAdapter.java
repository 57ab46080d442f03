/*
 * Binds each list row to an image, a title and an amount read from a MultipleItemEntity. TITLE
 * goes to the title view, PRICE to the amount view, and the TAG field is the value loaded as the
 * image through Glide with the normal image options.
 */
package com.qualeza.latte.ec.detail;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class PayProxyAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * The row layout passed in must contain item_proxy_img, item_proxy_title and item_proxy_money
     * of the types showDetail casts them to, or those casts fail.
     */
    public PayProxyAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        showDetail(helper, item);
    }

    private void showDetail(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView img = (AppCompatImageView) helper.getView(R.id.item_proxy_img);
        AppCompatTextView title = (AppCompatTextView) helper.getView(R.id.item_proxy_title);
        AppCompatTextView money = (AppCompatTextView) helper.getView(R.id.item_proxy_money);
        String neirong = item.getField(CommonOb.MultipleFields.TAG);
        String jine = item.getField(CommonOb.MultipleFields.PRICE);
        String per = item.getField(CommonOb.MultipleFields.TITLE);
        // A null or empty value clears the text, so a recycled row does not keep what it already
        // showed.
        if (EmptyUtils.isNotEmpty(per))
            title.setText(per);
        else
            title.setText("");
        if (EmptyUtils.isNotEmpty(jine))
            money.setText(jine);
        else
            money.setText("");
        // Glide ties the request to the image view, so a recycled row's earlier load is replaced
        // by this one.
        GlideApp.with(mContext)
                .load(neirong)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(img);
    }
}
