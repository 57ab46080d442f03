/*
 * Binds one row of a ranked list. Each row shows a rounded cover image, a name, a count line with
 * the number highlighted, overlapping user avatars, and a rank badge on the first three rows. The
 * values come from the entity's IMAGE_URL, NAME, TEXT (an int count) and USER_AVATAR fields.
 * USER_AVATAR is a JSON array of objects, each with an "avatar" URL.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AttentionGoodAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public AttentionGoodAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        // TEXT holds an int count here, not a string.
        int text = item.getField(CommonOb.MultipleFields.TEXT);
        JSONArray userAvatars = item.getField(CommonOb.MultipleFields.USER_AVATAR);

        AppCompatImageView ivTag = helper.getView(R.id.ivTag);
        final AppCompatImageView ivLogo = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvName = helper.getView(R.id.tvName);
        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);

        final FrameLayout ll_ivAvatarMore = helper.getView(R.id.ll_ivAvatarMore);

        GlideApp
                .with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.dp2px(mContext, 4)))
                .into(ivLogo);


        // Recycled holders keep the avatars of the previous item, so the container is emptied
        // before new ones are added; otherwise they would pile up on every rebind.
        ll_ivAvatarMore.removeAllViews();
        for (int i = 0; i < userAvatars.size(); i++) {
            String value = userAvatars.getJSONObject(i).getString("avatar");
            AppCompatImageView appCompatImageView = new AppCompatImageView(mContext);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AutoSizeUtils.dp2px(mContext, 22), AutoSizeUtils.dp2px(mContext, 22));
            // Each 22dp avatar starts 18dp further right than the previous one, so neighbours
            // overlap by 4dp; for i = 2 the left margin is 36dp.
            layoutParams.leftMargin = AutoSizeUtils.dp2px(mContext, 18) * i;

            appCompatImageView.setLayoutParams(layoutParams);
            GlideApp
                    .with(mContext)
                    .load(value)
                    .apply(ImageOptionUtils.getCircleAvatarOptions())
                    .into(appCompatImageView);
            ll_ivAvatarMore.addView(appCompatImageView);
        }
        tvName.setText(name);
        // The prefix "已被 " is two characters plus a space, which is why the span below starts at
        // index 3.
        String info = "已被 " + text + "人浏览与分享";
        SpannableString spannableInfo = new SpannableString(info);
        // For text = 125 the span runs from index 3 to 6, covering exactly the digits "125".
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFE79292"));
        // highlight the number, which follows the three-character prefix
        spannableInfo.setSpan(foregroundColorSpan, 3, String.valueOf(text).length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvInfo.setText(spannableInfo);


        // The badge depends only on layout position (0, 1, 2 get top-1, top-2, top-3 badges). The
        // else branch clears the background so recycled rows further down do not keep an old
        // badge.
        if (helper.getLayoutPosition() == 0) {
            ivTag.setBackgroundResource(R.mipmap.icon_attention_good_top_1);
        } else if (helper.getLayoutPosition() == 1) {
            ivTag.setBackgroundResource(R.mipmap.icon_attention_good_top_2);
        } else if (helper.getLayoutPosition() == 2) {
            ivTag.setBackgroundResource(R.mipmap.icon_attention_good_top_3);
        } else {
            ivTag.setBackground(null);
        }
    }
}
