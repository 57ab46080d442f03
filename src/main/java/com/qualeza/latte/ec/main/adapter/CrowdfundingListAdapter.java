/*
 * Renders a multi-type list: init registers a layout for each numeric item type when the adapter
 * is built, and convert sends each entity, by its type, to a method that fills that layout. Clicks
 * are not handled here; the binding methods register child views with addOnClickListener so that
 * the adapter's child-click listener receives them. The same STATUS key holds an int for tab rows
 * and a TeamStatus for team rows, so each method reads it as a different type.
 */
package com.qualeza.latte.ec.main.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mine.TeamStatus;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class CrowdfundingListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public CrowdfundingListAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }


    /**
     * Called from the constructor so that the type-to-layout map exists before the first row is
     * bound; each entity's getItemType must return one of these values.
     */
    private void init() {
        addItemType(35, R.layout.item_mine_team);
        addItemType(36, R.layout.item_crowdfunding_top);

        addItemType(10, R.layout.item_split);
        addItemType(38, R.layout.item_crowdfunding_tab);

        addItemType(39, R.layout.item_minus_item);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // Types without a case here, including 10, fall to default and bind nothing, so their
        // layout shows as inflated.
        switch (entity.getItemType()) {
            case 35://我的拼团列表
                showMine(holder, entity);
                break;
            case 36:
                showMineGoodTop(holder, entity);
                break;

            case 38:
                showMainTab(holder, entity);
                break;

            case 39://正在众筹
                showItem(holder, entity);
                break;
            default:
                break;

        }
    }

    private void showMainTab(MultipleViewHolder holder, MultipleItemEntity entity) {
        // Here STATUS is an int: 1 highlights the left tab, 2 the right one, and any other value
        // leaves the colours from the previous bind of the recycled view.
        int status_value = entity.getField(CommonOb.MultipleFields.STATUS);

        CountdownView mCvCountdownView = holder.getView(R.id.countdownView);
        AppCompatTextView mLeft = holder.getView(R.id.left);
        AppCompatTextView mRight = holder.getView(R.id.right);



        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(6.0f);
        RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(0.6f);

        SpannableString mLeftPointS=new SpannableString("正在众筹\n进行中");
        SpannableString mRightPointS=new SpannableString("即将开始\n预告中");

        // Characters 5 to 7 of "正在众筹\n进行中" are the second line "进行中"; shrinking them to 0.6 size
        // leaves the first line as the heading. The right label has the same shape, so the same
        // range applies to it.
        mLeftPointS.setSpan(sizeSpan1,5,8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mRightPointS.setSpan(sizeSpan1,5,8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        mLeft.setText(mLeftPointS);
        mRight.setText(mRightPointS);


        // Registers both tabs as child-click targets, so switching between them is handled by
        // whoever listens on the adapter.
        holder.addOnClickListener(R.id.left);
        holder.addOnClickListener(R.id.right);
        // The active tab gets a white background and orange text, and the other gets a grey
        // background with grey text.
        if (status_value == 1) {
            mLeft.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
            mLeft.setTextColor(Color.parseColor("#F59D45"));
            mRight.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ec_split_f0f0f0));
            mRight.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
        } else if (status_value == 2) {
            mRight.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
            mRight.setTextColor(Color.parseColor("#F59D45"));
            mLeft.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ec_split_f0f0f0));
            mLeft.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
        }
    }

    /**
     * 正在众筹
     */
    private void showItem(MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatImageView mItmeImage = holder.getView(R.id.ivImage);
        AppCompatTextView mItmePrice = holder.getView(R.id.tvPrice);
        AppCompatTextView mtvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView mItmeIntro = holder.getView(R.id.tvIntro);
        AppCompatTextView mItmeBackPrice = holder.getView(R.id.tvSubPrice);
        AppCompatTextView mtvLastNumber = holder.getView(R.id.tvLastNumber);
        ProgressBar mProgressBar = holder.getView(R.id.progressBar);

        final String image_url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        // These values are unboxed into primitives, so the entity must carry non-null SHOP_PRICE,
        // SUBPRICE and PERCENT values and a non-null LASTNUMBER.
        final double shop_price = entity.getField(CommonOb.GoodFields.SHOP_PRICE);
        final String title = entity.getField(CommonOb.MultipleFields.TITLE);
        final String text = entity.getField(CommonOb.MultipleFields.TEXT);
        final double subPrice = entity.getField(CommonOb.IndexFields.SUBPRICE);
        final double percent = entity.getField(CommonOb.IndexFields.PERCENT);
        final int lastNumber = entity.getField(CommonOb.IndexFields.LASTNUMBER);

        mtvTitle.setText(title);
        mItmeIntro.setText(text);

        // Concatenating a double prints Java's default form, so 12.5 shows as "￥12.5" and 12.0 as
        // "￥12.0".
        mItmePrice.setText("￥" + shop_price);
        mItmeBackPrice.setText("/" + subPrice);
        mtvLastNumber.setText("仅剩" + lastNumber + "件");

        GlideApp.with(mContext)
                .load(image_url)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(mItmeImage);

        // The cast truncates, so 45.9 percent sets a progress of 45.
        mProgressBar.setProgress((int) percent);
        holder.addOnClickListener(R.id.btnTeam);
    }


    private void showMineGoodTop(MultipleViewHolder holder, MultipleItemEntity entity) {
        // The header row has no data to bind; only the rule icon is wired for clicks.
        holder.addOnClickListener(R.id.iconRule);
    }


    private void showMine(MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatImageView mItmeImage = holder.getView(R.id.ivImage);
        AppCompatTextView mtvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView mtvStatus = holder.getView(R.id.tvStatus);
        AppCompatTextView mtvInfo = holder.getView(R.id.tvInfo);
        AppCompatTextView mtvLastTitle = holder.getView(R.id.tvLastTitle);
        AppCompatTextView mTvDetail = holder.getView(R.id.tvDetail);
        AppCompatTextView mTvJoinTeam = holder.getView(R.id.tvJoinTeam);

        CountdownView mCvCountdownView = holder.getView(R.id.countdownView);

        final String image_url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = entity.getField(CommonOb.MultipleFields.TITLE);
        // For team rows STATUS holds a TeamStatus value, which drives the switch below.
        final TeamStatus status = entity.getField(CommonOb.MultipleFields.STATUS);
        final double original_price = entity.getField(CommonOb.TeamFileds.ORIGINAL_PRICE);
        final double team_price = entity.getField(CommonOb.TeamFileds.TEAM_PRICE);
        final int team_number = entity.getField(CommonOb.TeamFileds.TEAM_NUMBER);
        final long last_time = entity.getField(CommonOb.TeamFileds.LAST_TIME);


        GlideApp.with(mContext)
                .load(image_url)
                .into(mItmeImage);
        mtvTitle.setText(title);

        int failColor = ContextCompat.getColor(mContext, R.color.ec_text_red_c20114);
        int failPriceColor = ContextCompat.getColor(mContext, R.color.ec_text_666666);
        int originalPriceColor = ContextCompat.getColor(mContext, R.color.ec_text_999999);
        int redLineColor = Color.parseColor("#D2B99B");


        // With team_price 9.9 and original_price 19.9 the text is "已砍到￥9.9 ￥19.9". The first ￥ is
        // at index 3 and the last at index 8, so indexes 3 to 7 ("￥9.9 ") turn red and 1.2 times
        // larger, and the strikethrough covers "￥19.9" from 8 to the end. The ranges rely on the
        // two ￥ signs being the only ones in the string.
        final String temp = "已砍到￥" + team_price + " ￥" + original_price;
        SpannableString spannableString = new SpannableString(temp);
        spannableString.setSpan(new ForegroundColorSpan(failColor), temp.indexOf("￥"), temp.lastIndexOf("￥"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), temp.indexOf("￥"), temp.lastIndexOf("￥"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(), temp.lastIndexOf("￥"), temp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mtvInfo.setText(spannableString);
        // Each case sets the visibility of the countdown, the last title and the join button
        // itself, because recycled rows keep whatever an earlier status set; a status not listed
        // here keeps those old values.
        switch (status) {
            case FAIL:
                mtvStatus.setText("已失效");
                mtvStatus.setTextColor(failPriceColor);

                mTvJoinTeam.setVisibility(View.GONE);

                // The later setTextColor call with #D0B491 overrides this one, so expired rows
                // show that colour.
                mtvLastTitle.setTextColor(originalPriceColor);
                mtvLastTitle.setText("砍价结束，下次再来哦");
                mtvLastTitle.setVisibility(View.VISIBLE);
                mCvCountdownView.setVisibility(View.GONE);
                mtvLastTitle.setTextColor(Color.parseColor("#D0B491"));
                break;
            case SUCCESS:
                mtvStatus.setTextColor(failColor);
                mtvStatus.setText("已成功");
                mTvJoinTeam.setVisibility(View.GONE);
                mtvLastTitle.setTextColor(redLineColor);
                mtvLastTitle.setText("距离结束还有");
                mCvCountdownView.setVisibility(View.VISIBLE);
                mtvLastTitle.setVisibility(View.VISIBLE);
                // Successful rows still count down from last_time, while failed rows hide the
                // countdown.
                mCvCountdownView.start(last_time);
                break;
            case WAIT://默认进行中
                mtvStatus.setTextColor(failColor);
                mtvStatus.setText("进行中");
                mTvJoinTeam.setVisibility(View.VISIBLE);
                mtvLastTitle.setTextColor(redLineColor);
                mtvLastTitle.setText("距离结束还有");
                mCvCountdownView.setVisibility(View.VISIBLE);
                mtvLastTitle.setVisibility(View.VISIBLE);

                mCvCountdownView.start(last_time);
                // Only ongoing rows show the join button, and its label is changed to ask for more
                // invitations.
                mTvJoinTeam.setText("继续邀请");
                break;
            default:
                break;
        }


    }
}
