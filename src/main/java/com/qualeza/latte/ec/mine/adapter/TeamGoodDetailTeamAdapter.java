/*
 * Binds open group-buy teams. Each row starts a countdown from the entity's TIME value and loads a
 * circular avatar with an 80 by 80 query suffix. It also builds a line saying how many more people
 * the team needs, with that number and the following character drawn in red. SPAN_SIZE holds that
 * missing-member count.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.SizeOfIntUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class TeamGoodDetailTeamAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public TeamGoodDetailTeamAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final int spanSize = item.getField(CommonOb.MultipleFields.SPAN_SIZE);
        final long gap = item.getField(CommonOb.MultipleFields.TIME);

        final CountdownView countdownView = helper.getView(R.id.countdownView);

        // TIME is a long passed straight to CountdownView.start, and every bind restarts the
        // countdown from it, including when a recycled row scrolls back in.
        countdownView.start(gap);

        final AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        final AppCompatTextView tvTeamNumber = helper.getView(R.id.tvTeamNumber);
        final AppCompatTextView tvJoinTeam = helper.getView(R.id.tvJoinTeam);

        String url = imageUrl + "?imageView2/1/w/80/h/80";


        GlideApp.with(mContext)
                .load(url)
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivAvatar);

        // With spanSize 3, the text reads "还差3人成团  仅剩".
        String text = "还差" + spanSize + "人成团  仅剩";

        SpannableString spannableString = new SpannableString(text);

        // The red span starts at index 2, just after the two-character prefix, and its exclusive
        // end is sizeOfInt(spanSize)+1 further on. If sizeOfInt gives the digit count, spanSize 12
        // colors indices 2 to 4, that is "12人".
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114)), 2, 2 + SizeOfIntUtils.sizeOfInt(spanSize) + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvTeamNumber.setText(spannableString);

    }
}
