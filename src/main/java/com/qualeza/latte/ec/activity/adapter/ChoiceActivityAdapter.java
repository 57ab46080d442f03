/*
 * Binds message records into rows with a picture, content, time, unread badge and delete button.
 * Row taps and delete taps are forwarded to the ChoiceActivity set through the setter, and until
 * that setter is called both taps do nothing. A static helper turns a millisecond timestamp string
 * into formatted text.
 */
package com.qualeza.latte.ec.activity.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.activity.ChoiceActivity;
import com.qualeza.latte.ec.bean.MessageAllListModel;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChoiceActivityAdapter extends BaseQuickAdapter<MessageAllListModel, BaseViewHolder> {
    /**
     * Receiver for row and delete taps; it may stay null, so each listener checks it first.
     */
    private ChoiceActivity choiceActivity;

    public void setChoiceActivity(ChoiceActivity choiceActivity) {
        this.choiceActivity = choiceActivity;
    }

    public ChoiceActivityAdapter(int layoutResId, @Nullable List<MessageAllListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MessageAllListModel item) {
        AppCompatImageView ivPic = helper.getView(R.id.iv_message_activity_pic);
        final AppCompatImageView ivDelete = helper.getView(R.id.iv_msg_delete);
        LinearLayoutCompat left = helper.getView(R.id.left);
        // The position is read when tapped, not when bound, so it follows rows that moved after
        // earlier deletions.
        left.setOnClickListener(v -> {
            if (choiceActivity != null){
                choiceActivity.jumpToDetails(helper.getAdapterPosition());
            }
        });
        // A readflag of "1" hides the unread badge, and any other value shows it; a null readflag
        // throws here.
        if (item.getReadflag().equals("1")) {
            helper.setGone(R.id.tv_unread_msg,false);
        } else {
            helper.setGone(R.id.tv_unread_msg,true);
        }
        // The image is resized to the full screen width by the image view's layout height, then
        // its top corners are rounded with radius 10.
        GlideApp
                .with(mContext)
                .load(item.getMessage().getImg())
                .override(ScreenUtils.getAppScreenWidth(),ivPic.getLayoutParams().height)
                .apply(ImageOptionUtils.getRoundOptionsTop(mContext,10))
                .into(ivPic);
        helper.setText(R.id.tv_sub_desc,item.getMessage().getContent());
        helper.setText(R.id.tv_activity_time,item.getMessage().getCreated_at());
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceActivity != null){
                    // Passes the record id for the delete request and the current position so the
                    // activity can drop that row.
                    choiceActivity.requestDelete(item.getId(),helper.getAdapterPosition());
                }
            }
        });
    }
    /**
     * Parses the string as decimal milliseconds since the epoch and formats it as yyyy-MM-dd
     * HH:mm:ss in the device's default time zone. Non-numeric input throws NumberFormatException.
     */
    public static String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
