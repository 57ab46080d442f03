/*
 * Popup with two actions, built from dialog_good_get_more_apply through onCreateContentView.
 * Tapping tvWatch or tvGet first dismisses the popup, then calls onWatchMore or onGetMore on the
 * listener given to the constructor, if there is one.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;

import com.zenvotix.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

//拼获取更多
public class GoodGetMoreApplyPop extends BasePopupWindow {

    public GoodGetMoreApplyPop(Context context,OnClickLisetner clickLisetner) {
        super(context);

        // The listeners are attached right after super(context), which must already have built the
        // content view for these ids to resolve.
        findViewById(R.id.tvWatch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(clickLisetner!=null){
                    clickLisetner.onWatchMore();
                }
            }
        });
        findViewById(R.id.tvGet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(clickLisetner!=null){
                    clickLisetner.onGetMore();
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_good_get_more_apply);
    }

   public interface OnClickLisetner{
        public void onWatchMore();
        public void onGetMore();
   }

}
