/*
 * Lists invite codes one per row, showing the code, its order number, its creation time and
 * whether it is used. Used rows also show who used the code and when. Tapping the code copies it
 * to the system clipboard and shows a toast.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class InviteCodeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public InviteCodeAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvValue = helper.getView(R.id.tvValue);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        AppCompatTextView tvUser = helper.getView(R.id.tvUser);
        AppCompatTextView tvCreateTime = helper.getView(R.id.tvCreateTime);
        AppCompatTextView tvUseTime = helper.getView(R.id.tvUseTime);

        // STATUS unboxes to a boolean, with true meaning the code has been used. It must be
        // present as a Boolean, or binding throws.
        boolean status = item.getField(CommonOb.MultipleFields.STATUS);
        final String code = item.getField(CommonOb.MultipleFields.TEXT);
        String userName = item.getField(CommonOb.MultipleFields.NAME);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        // TAG carries the use time here, and TITLE below is shown as the order number.
        String useTime = item.getField(CommonOb.MultipleFields.TAG);
        String title = item.getField(CommonOb.MultipleFields.TITLE);

        tvOrderNumber.setText("订单号：" + title);
        tvCreateTime.setText("生成时间：" + time);

        // Both branches set visibility because rows are recycled. Without the GONE calls, a row
        // that last showed a used code would keep its user and use-time lines.
        if (status) {
            tvUseTime.setVisibility(View.VISIBLE);
            tvUseTime.setText("使用时间：" + useTime);

            tvUser.setVisibility(View.VISIBLE);
            tvUser.setText("使用人：" + userName);

            tvTitle.setText("已使用");
            // Used codes get the ec_text_333333 colour and unused ones get ec_text_red_c20114,
            // both resolved from resources through ContextCompat.
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
        } else {

            tvUseTime.setVisibility(View.GONE);
            tvUser.setVisibility(View.GONE);

            tvTitle.setText("未使用");
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        }

        tvValue.setText(code);
        // The listener captures this row's code. Each rebind installs a new listener in place of
        // the old one, so a recycled view copies the code it currently shows.
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show("复制邀请码:" + code + "成功");
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is plain text labelled with the Chinese word for invite code. The toast
                // is shown before the copy is made.
                ClipData mClipData = ClipData.newPlainText("邀请码", code);
                cm.setPrimaryClip(mClipData);
            }
        });
    }
}
