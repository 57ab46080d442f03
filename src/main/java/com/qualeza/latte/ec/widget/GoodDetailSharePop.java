/*
 * Popup whose content comes from pop_good_detail_share through onCreateContentView. The
 * constructor looks up tvShare right after super, so that layout must contain it.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;

import com.zenvotix.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 素材下载后提示：文案已复制、图片视频已保存；“去分享”交给 listener（为 null 时只关闭）
 */
public class GoodDetailSharePop extends BasePopupWindow {

    public GoodDetailSharePop(Context context, final View.OnClickListener shareListener) {
        super(context);
        findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with this popup already closing.
                dismiss();
                if (shareListener != null) {
                    shareListener.onClick(v);
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_good_detail_share);
    }
}
