/*
 * Shows the personal-service grid. Each entity gives a name and an integer TAG count. The icon
 * background is chosen by name, and the count becomes a badge capped at "99+". The "消息" entry
 * instead takes its badge from the Unicorn SDK's unread count. A listener registered with Unicorn
 * refreshes the whole adapter two seconds after that count changes.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.LogUtils;

public class PersonalServiceAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public PersonalServiceAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String name = item.getField(CommonOb.MultipleFields.NAME);
        // TAG must be stored as an Integer, since it is unboxed here.
        final int tag = item.getField(CommonOb.MultipleFields.TAG);
        final BGABadgeIconTextView iconView = helper.getView(R.id.icon);
        final AppCompatTextView tvName = helper.getView(R.id.tvName);
        tvName.setText(name);
        // Icon text is cleared so that only the background image shows.
        iconView.setText("");
        // A name outside these cases keeps whatever background the view already had.
        switch (name) {
            case "地址":
                iconView.setBackgroundResource(R.mipmap.icon_address_new);
                break;
            case "优惠券":
                iconView.setBackgroundResource(R.mipmap.icon_sale_couns);
                break;
            case "足迹":
                iconView.setBackgroundResource(R.mipmap.icon_footers);
                break;
            case "关于我们":
                iconView.setBackgroundResource(R.mipmap.icon_abouts_us);
                break;
            default:
                break;
        }

        if("消息".equals(name)) {
            // The message row registers the shared listener and then shows the SDK's current
            // unread count.
            addUnreadCountChangeListener(true);
            updateUnreadCount(Unicorn.getUnreadCount(), iconView);
        } else if (tag > 0) {
            // For example, 120 shows "99+", 5 shows "5", and 0 or less hides the badge.
            if (tag > 99) {
                iconView.showTextBadge("99+");
            } else {
                iconView.showTextBadge(String.valueOf(tag));
            }
        } else {
            iconView.hiddenBadge();
        }
    }

    public UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int i) {
            LogUtils.d("initQiYuSdk PersonalServiceAdapter = " + i);
            // The emitted string only triggers the refresh. After a 2-second delay, on the main
            // thread, notifyDataSetChanged rebinds every row, which reads Unicorn.getUnreadCount
            // again.
            Observable.just("Amit").delay(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    notifyDataSetChanged();
                }
            });

        }
    };


    private void addUnreadCountChangeListener(boolean register) {
        // The same listener instance is passed each time, together with the register flag.
        Unicorn.addUnreadCountChangeListener(listener, register);
    }

    // 更新未读消息数
    private void updateUnreadCount(int count, BGABadgeIconTextView iconView) {
        if (iconView != null) {
            LogUtils.d("initQiYuSdk PersonalServiceAdapter1 = " + count);
            // A count above 99 shows "99+", and a count of 0 or less hides the badge.
            if (count > 0) {
                LogUtils.d("initQiYuSdk PersonalServiceAdapter2 = " + count);
                iconView.showTextBadge(count > 99 ? "99+" : String.valueOf(count));
            } else {
                iconView.hiddenBadge();
            }
        }
    }
}
