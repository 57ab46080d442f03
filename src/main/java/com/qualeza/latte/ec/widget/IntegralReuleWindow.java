/*
 * Popup from dialog_integra_rule showing a title and an HTML-formatted rule text, with a close
 * icon and a second button that both just dismiss it.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import razerdp.basepopup.BasePopupWindow;

public class IntegralReuleWindow extends BasePopupWindow {

    public IntegralReuleWindow(Context context, String rule, String title) {
        super(context);
        IconTextView iconClose = (IconTextView) findViewById(R.id.iconClose);
        AppCompatTextView tvKwon = (AppCompatTextView) findViewById(R.id.tvKwon);
        AppCompatTextView tvRule = (AppCompatTextView) findViewById(R.id.tvRule);
        AppCompatTextView tvTitle = (AppCompatTextView) findViewById(R.id.tvTitle);

        // A null or empty title leaves the layout's own title text in place.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }

        if(!TextUtils.isEmpty(rule)){
            // Turns the two-character sequence backslash-n in the rule into an HTML line break before
            // parsing it as HTML.
            String value =  rule.replace("\\n", "<br>");
            // A rule such as a, backslash, n, b becomes a<br>b and is shown on two lines; any
            // other HTML tags in the rule are rendered as well.
            tvRule.setText(TextUtils.isEmpty(value) ? "" : Html.fromHtml(value));
        }else {
            // A null or empty rule clears any placeholder text left by the layout.
            tvRule.setText("");
        }

        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvKwon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_integra_rule);
    }

}
