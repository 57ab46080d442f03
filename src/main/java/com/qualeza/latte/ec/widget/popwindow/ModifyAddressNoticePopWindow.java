/*
 * Shows an HTML notice that is passed in at construction, in a scrollable box under a title and
 * above a button that closes the popup. init sizes the box from the string length and then renders
 * it. setTitle and setKnow replace the title and button text afterwards.
 */
package com.qualeza.latte.ec.widget.popwindow;

import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.utils.AppDensityUtils;

import razerdp.basepopup.BasePopupWindow;

public class ModifyAddressNoticePopWindow extends BasePopupWindow {

    private AppCompatTextView tv_content;
    private AppCompatTextView tv_title, tv_know;
    private Context context;
    private String show;

    public ModifyAddressNoticePopWindow(Context context, String show) {
        super(context);
        this.context = context;
        this.show = show;
        init();
        setAllowDismissWhenTouchOutside(false);
        setPopupGravity(Gravity.CENTER);
    }

    private void init() {
        tv_content = findViewById(R.id.tv_content);
        tv_title = findViewById(R.id.tv_title);
        tv_know = findViewById(R.id.tv_know);
        tv_know.setOnClickListener(view -> {
            dismiss();
        });
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The length counts raw characters, tags included: "<b>Hi</b>" counts as 9. More than 64
        // gives a 160dp box, otherwise 60dp. show must not be null.
        if (show.length() > 64) {
            tv_content.setHeight(AppDensityUtils.dip2px(context, 160));
        } else {
            tv_content.setHeight(AppDensityUtils.dip2px(context, 60));
        }
        tv_content.setText(Html.fromHtml(show));
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_modify_receive_address);
    }

    public void setTitle(String title) {
        // The views are found in the constructor, so after construction these checks pass and the
        // text is set.
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public void setKnow(String know) {
        if (tv_know != null) {
            tv_know.setText(know);
        }
    }

}
