/*
 * Binds one team-member row from a MultipleItemEntity: a circular avatar, the name, a
 * registration-time label and a WeChat ID label that falls back to a placeholder when the ID is
 * empty. The copy icon and the WeChat label get identical click handlers. Each puts the ID on the
 * system clipboard, or shows a toast and stops when there is nothing to copy. callPhone opens the
 * dialer prefilled with a number rather than placing a call.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

/**
 * 团队
 */
public class MineTeam2ListAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public MineTeam2ListAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView avatar = helper.getView(R.id.ivAvatar);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The fixed suffix with width and height 80 is appended to the avatar URL as is; a null
        // imgUrl is concatenated as the text "null", so Glide receives that string.
        GlideApp.with(mContext).load(imgUrl + "?imageView2/1/w/" + 80 + "/h/" + 80).apply(ImageOptionUtils.getCircleAvatarOptions()).into(avatar);

        String name = item.getField(CommonOb.MultipleFields.NAME);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        String status = item.getField(CommonOb.MultipleFields.STATUS);
        // 用户名
        AppCompatTextView tvName = helper.getView(R.id.tvName);
        // 微信号
        AppCompatTextView tvWx = helper.getView(R.id.tvWx);
        // 注册时间
        AppCompatTextView tvRegisterTime = helper.getView(R.id.tvRegisterTime);
        // 联系电话
        IconTextView iconPhone = helper.getView(R.id.iconPhone);
        tvName.setText(name);
        tvRegisterTime.setText("注册时间：" + time);
        // An empty or null WeChat ID shows the not-filled placeholder instead of a blank, so null
        // gives "微信号：未填写".
        tvWx.setText("微信号：" + (TextUtils.isEmpty(text) ? "未填写" : text));

        ((IconTextView)helper.getView(R.id.iconCopy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the text from this bind, so it copies the ID of the item
                // the row showed when it was bound; rebinding a recycled row installs a new
                // listener.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show("没有可以复制的微信号");
                    return;
                }
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("微信号", text);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("复制微信号成功");
            }
        });

        // Tapping the label itself does the same as the copy icon, so both the empty check and the
        // toasts must be changed together.
        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show("没有可以复制的微信号");
                    return;
                }
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("微信号", text);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("复制微信号成功");
            }
        });
    }

    //打开系统拨号界面
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to press
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);//调用系统拔号启动拔号程序
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mContext.startActivity(intent);
    }
}
