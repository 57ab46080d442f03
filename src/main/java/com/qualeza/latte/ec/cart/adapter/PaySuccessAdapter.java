/*
 * Binds the list shown after a payment: a header with a title and two buttons, section titles,
 * recommendation cards and split lines, each chosen by the row's view type. At construction the
 * user level is read from the first stored UserProfile, falling back to 1, and every
 * recommendation card is bound by ViewConfig.rootGustLoveForGoal with that level. Clicks on the
 * header buttons are routed to the adapter's child-click listener rather than handled here.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class PaySuccessAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Keeps the default 1 when no profile is stored or the database read throws.
     */
    private int mLevelType = 1;

    public PaySuccessAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    @Override
    protected void convert(@NonNull MultipleViewHolder holder, MultipleItemEntity entity) {
        // Switches on the holder's view type, which the base adapter takes from the entity's item
        // type.
        final int type = holder.getItemViewType();

        switch (type) {
            case 108:
                showEmptyGood(holder, entity);
                break;
            case 8:
                showGuessLove_V(holder, entity);
                break;

            case 9:
                showTitle(holder, entity);
                break;

            case 10:
                AppCompatTextView splitView = holder.getView(R.id.split);
                // Split rows get the same fixed background color on every bind.
                splitView.setBackgroundColor(Color.parseColor("#FFFAFAFA"));
                break;

            default:
                break;
        }
    }


    private void init() {

        try {
            List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
            if (list != null && list.size() > 0) {
                // Only the first loaded profile counts, however many are stored.
                mLevelType = list.get(0).getLevel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        addItemType(108, R.layout.layout_pay_success_header);
        addItemType(9, R.layout.item_index_title_3);
        addItemType(8, R.layout.item_index_guess_love_wzg_2);
        addItemType(10, R.layout.item_split);
    }

    private void showEmptyGood(@NonNull MultipleViewHolder holder, MultipleItemEntity entity) {
        String title = entity.getField(CommonOb.MultipleFields.TITLE);
        holder.setText(R.id.tvTitle, title);

        // addOnClickListener registers these child views so taps on them reach the adapter's
        // item-child click listener.
        holder.addOnClickListener(R.id.tvShowDetail);
        holder.addOnClickListener(R.id.tvShowHome);
    }

    private void showTitle(@NonNull MultipleViewHolder holder, MultipleItemEntity entity) {
        String title = entity.getField(CommonOb.MultipleFields.TITLE);
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvMore = holder.getView(R.id.tvMore);
        IconTextView iconArrow = holder.getView(R.id.iconArrow);
        String subTitle = entity.getField(CommonOb.MultipleFields.TEXT);
        // With a subtitle, the part from the first "|" of the joined text to its end is shrunk to
        // 80% and greyed; for "Hot" plus "|Top" the spans cover indexes 3 to 7, so the subtitle is
        // expected to carry that character.
        if (!TextUtils.isEmpty(subTitle)) {
            String text = title + subTitle;
            SpannableString spannableString = new SpannableString(text);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8f);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_666666));
            spannableString.setSpan(relativeSizeSpan, text.indexOf("|"), text.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpan, text.indexOf("|"), text.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableString);
        } else {
            tvTitle.setText(title);
        }

        // TAG holds a Boolean for title rows; true shows the "more" text and its arrow, false
        // removes both from the layout.
        boolean hasMore = entity.getField(CommonOb.MultipleFields.TAG);
        if (hasMore) {
            tvMore.setVisibility(View.VISIBLE);
            iconArrow.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
            iconArrow.setVisibility(View.GONE);
        }
    }

    private void showGuessLove_V(@NonNull MultipleViewHolder holder, MultipleItemEntity entity) {
        // Reads the level through the getter, so a value given to setmLevelType is used on the
        // next bind.
        ViewConfig.rootGustLoveForGoal(mContext, getmLevelType(), holder, entity, null);
    }

    public int getmLevelType() {
        return mLevelType;
    }

    public void setmLevelType(int mLevelType) {
        // Rows already bound keep the old level until they are bound again.
        this.mLevelType = mLevelType;

    }
}
