/*
 * Binds a list of open member entries from MultipleItemEntity data, with two registered types: 603
 * for entry rows and 10 for split rows. For each entry row, convert loads a circular avatar,
 * builds a nickname text with a colored count span, drives a CountdownView from the TIME field and
 * sets up an action button. The button's label and its click target both depend on STATUS. Sign-in
 * through AccountManager is checked only at click time. Navigation goes through ARouter with the
 * GOODS_ID field and, for status 1, ORDER_ID as well.
 */
package com.qualeza.latte.ec.activity.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class TuanDoMemberAvatarAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public TuanDoMemberAvatarAdapter(List<MultipleItemEntity> list) {
        super(list);
        init();
    }

    private void init() {
        addItemType(603, R.layout.item_tuan_do_avator);
        addItemType(10, R.layout.item_split_1);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity entity) {
        final int itemType = entity.getItemType();
        if (itemType == 603) {
            AppCompatTextView tvNickName = holder.getView(R.id.tvNickName);
            AppCompatTextView tvSubTitle = holder.getView(R.id.tvSubTitle);
            AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
            CountdownView countdownView = holder.getView(R.id.countdownView);
            AppCompatTextView goTv = holder.getView(R.id.goTv);
            String name = entity.getField(CommonOb.MultipleFields.NAME);
            // NUMBER is read as an int; it is appended to the name only when the name is not
            // empty, so an empty name yields empty text with no span.
            int number = entity.getField(CommonOb.MultipleFields.NUMBER);
            final String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
            GlideApp.with(mContext).load(imageUrl + "?imageView2/1/w/80/h/80")
                    .apply(ImageOptionUtils.getCircleAvatarOptions()).into(ivAvatar);
            if (EmptyUtils.isNotEmpty(name)) {
                // For example, name "Ann" and number 3 give "Ann还差3人".
                name = name + "还差" + number + "人";
            }

            // highlight the missing member count and the following character
            SpannableString styleString = new SpannableString(EmptyUtils.isNotEmpty(name) ? name : "");
            if (EmptyUtils.isNotEmpty(name)) {
                // start points just past 差, and the span runs one character beyond the digits. For
                // "Ann还差3人", 差 is at index 4, so start is 5, lineLength is 1 and the span covers
                // indices 5 to 7 exclusive, which is "3人". With number 12, lineLength is 2 and the
                // span covers "12人".
                int start = name.indexOf("差") + 1, lineLength = String.valueOf(number).length();
                styleString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114)),
                        start, start + lineLength + 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
            }
            tvNickName.setText(styleString);
            final long TIME = entity.getField(CommonOb.MultipleFields.TIME);
            // A TIME of zero or less hides the countdown and calls stop(), so a recycled holder
            // does not keep counting from the previous row's value.
            if (TIME <= 0) {
                countdownView.setVisibility(View.GONE);
                countdownView.stop();
            } else {
                countdownView.setVisibility(View.VISIBLE);
                // Otherwise start(TIME) restarts the countdown from this row's value on every
                // bind.
                countdownView.start(TIME);
            }

            final int status = entity.getField(CommonOb.MultipleFields.STATUS);
            // Status 1 gets one button label and any other status gets the other; the same test
            // picks the route on click.
            if (status == 1) {
                goTv.setText("去邀请");
            } else {
                goTv.setText("去参团");
            }
            // The listener is replaced on every bind and captures this bind's entity and status,
            // so a recycled button acts on the row it now shows. GOODS_ID and ORDER_ID are read
            // only when the button is clicked.
            goTv.setOnClickListener(v -> {
                if (AccountManager.isSignIn()) {
                    final String id = entity.getField(CommonOb.MultipleFields.GOODS_ID);
                    if (status == 1) {
                        String orderId = entity.getField(CommonOb.MultipleFields.ORDER_ID);
                        // Status 1 opens the result route with id, orderId and type 1; other
                        // statuses open the open route with id only.
                        ARouter.getInstance().build("/activity/pintuan/result")
                                .withString("id",
                                        id)
                                .withString("orderId",
                                        orderId
                                ).withInt("type", 1).navigation();
                    } else {
                        ARouter.getInstance().build("/activity/pintuan/open").withString("id", id).navigation();
                    }
                } else {
                    // A user who is not signed in goes to the /mine/sign route instead, whatever
                    // the status.
                    ARouter.getInstance().build("/mine/sign").navigation();
                }
            });
        }
    }

}
