/*
 * Binds bank card rows for BankListDelegate. Each row shows an icon, a title, a number, and a
 * select icon whose colour follows the STATUS flag. Rows with tag 3 carry a drawable resource id
 * in IMAGE_URL and hide the number; other rows carry an image URL. Tapping the "right" area opens
 * BankUnBindDelegate for that card. Tapping the content area closes the parent delegate and posts
 * a "bank_choose" MessageEvent with the item over EventBus. setParentDelegate must run before any
 * tap, because both listeners read mParentDelegate.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.mine.delegate.BankListDelegate;
import com.qualeza.latte.ec.mine.delegate.BankUnBindDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BankListAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Held weakly, so the adapter does not keep the delegate alive; get() can return null once the
     * delegate has been collected.
     */
    private WeakReference<BankListDelegate> mParentDelegate;

    public BankListAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    public void setParentDelegate(BankListDelegate parentDelegate) {
        this.mParentDelegate = new WeakReference<>(parentDelegate);
    }

    @Override
    protected void convert(MultipleViewHolder helper, final MultipleItemEntity item) {
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvNumber = helper.getView(R.id.tvNumber);
        IconTextView tvSelect = helper.getView(R.id.iconSelect);

        final String id = item.getField(CommonOb.MultipleFields.ID);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String number = item.getField(CommonOb.MultipleFields.TEXT);
        final boolean isSelect = item.getField(CommonOb.MultipleFields.STATUS);
        final int tag = item.getField(CommonOb.MultipleFields.TAG);
        // With tag 3, IMAGE_URL is read as an int resource id and the number line is hidden.
        // Otherwise it is read as a String URL and the number is shown.
        if (tag == 3) {
            int img = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            GlideApp
                    .with(mContext)
                    .load(img)
                    .apply(ImageOptionUtils.getCircleAvatarOptions())
                    .into(ivImage);
            tvNumber.setVisibility(View.GONE);
        } else {
            String img = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            GlideApp
                    .with(mContext)
                    .load(img + "?imageView2/1/w/80/h/80")
                    .apply(ImageOptionUtils.getCircleAvatarOptions())
                    .into(ivImage);
            tvNumber.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(title);
        tvNumber.setText(number);
        // The selected card's icon is drawn in red and every other card's in grey; both branches
        // set a colour, so recycled rows never keep a stale one.
        if (isSelect) {
            tvSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            tvSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        }


        helper.getView(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is skipped when the parent delegate has already been collected.
                if (mParentDelegate.get() != null) {
                    mParentDelegate.get()
                            .startActivity(BankUnBindDelegate.newInstance(
                                    mContext, id, title, number
                            ));
                }
            }
        });

        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delegate is finished first, then the chosen item is posted. The post happens
                // even if the delegate is gone, so subscribers still receive the choice.
                if (mParentDelegate.get() != null) {
                    mParentDelegate.get().finish();
                }
                EventBus.getDefault().post(new MessageEvent<>("bank_choose", item));
            }
        });
    }
}
