/*
 * Shows a dialog with a title, a message, an optional image and one or two buttons, all configured
 * by chained setters that only store values. onCreate inflates the layout, finds the child views,
 * copies the stored values onto them in refreshView, wires both buttons to the
 * OnClickBottomListener and then applies any fixed message height. show runs refreshView again
 * after super.show, so values set after the dialog was first built appear the next time it is
 * shown.
 */
package com.qualeza.latte.ec.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenvotix.latte.ec.R;

public class CommonDialog extends Dialog {

    @Nullable
    private ImageView imageIv;

    /**
     * -1 means no image, and refreshView then hides the image view.
     */
    private int imageResId = -1;

    @Nullable
    private TextView titleTv;

    @Nullable
    private String title;

    @Nullable
    private TextView messageTv;

    @Nullable
    private String message;

    @Nullable
    private String messageColor;

    @Nullable
    private String positive;

    @Nullable
    private String positiveColor;

    @Nullable
    private Button positiveBn;

    @Nullable
    private String negtive;

    @Nullable
    private Button negtiveBn;

    @Nullable
    private View columnLineView;

    @Nullable
    private View titleLineView;

    /**
     * -1 leaves the title view's gravity from the layout; any other value goes to
     * TextView.setGravity.
     */
    private int titleGravity = -1;

    /**
     * When true, refreshView hides the negative button and the divider between the two buttons.
     */
    private boolean isSingle = false;

    private LinearLayout messageParent;

    /**
     * Height in pixels for the message container; 0 keeps the layout's own height.
     */
    private int messageHeight = 0;

    private View view_line_bottom;

    /**
     * May stay null, in which case button taps do nothing at all.
     */
    public OnClickBottomListener onClickBottomListener;


    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        // Touching outside never closes the dialog, so a button is the way out.
        setCanceledOnTouchOutside(false);
        // initView must run first because refreshView, initEvent and setLayout all use the views
        // it looks up.
        initView();
        refreshView();
        initEvent();
        setLayout();
    }

    /**
     * The cast needs the message container's layout params to be LinearLayout.LayoutParams, which
     * holds while its parent in the layout is a LinearLayout.
     */
    private void setLayout(){
        if(messageParent == null){
            return;
        }
        if(messageHeight == 0){
            return;
        }
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)messageParent.getLayoutParams();
        linearLayoutParams.height = messageHeight;
        messageParent.setLayoutParams(linearLayoutParams);
    }


    /**
     * Neither handler calls dismiss, so the listener has to close the dialog itself.
     */
    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });

        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    /**
     * Each branch sets visibility in both directions, so the dialog always matches the current
     * fields even when this runs a second time from show.
     */
    private void refreshView() {

        if (titleGravity != -1) {
            titleTv.setGravity(titleGravity);
        }

        // A null or empty title hides both the title and the dashed line under it.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            titleLineView.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
            titleLineView.setVisibility(View.GONE);
        }

        // A shown message needs a messageColor string that Color.parseColor accepts, such as
        // "#333333" or "#FF333333".
        if (!TextUtils.isEmpty(message)) {
            messageParent.setVisibility(View.VISIBLE);
            view_line_bottom.setVisibility(View.VISIBLE);
            messageTv.setText(message);
            messageTv.setTextColor(Color.parseColor(messageColor));
        } else {
            messageParent.setVisibility(View.GONE);
            view_line_bottom.setVisibility(View.GONE);
        }

        // positiveColor is applied only when the default label is used; a custom label keeps the
        // color set in the layout.
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("确定");
            positiveBn.setTextColor(Color.parseColor(positiveColor));
        }

        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("取消");
        }

        // For example, setImageResId(R.drawable.x) shows that drawable, while the default -1 hides
        // the image view.
        if (imageResId != -1) {
            imageIv.setImageResource(imageResId);
            imageIv.setVisibility(View.VISIBLE);
        } else {
            imageIv.setVisibility(View.GONE);
        }

        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the views exist before refreshView
        // touches them.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        imageIv = findViewById(R.id.image);
        columnLineView = findViewById(R.id.column_line);
        titleLineView = findViewById(R.id.title_line_dash);
        messageParent = findViewById(R.id.ll_message_parent);
        view_line_bottom = findViewById(R.id.view_line_bottom);

    }


    /**
     * Receives the taps on the two bottom buttons.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    @Nullable
    public String getMessage() {
        return message;
    }

    /**
     * Only stored here; it reaches the screen in refreshView during onCreate or the next show.
     */
    public CommonDialog setMessage(@Nullable String message) {
        this.message = message;
        return this;
    }

    /**
     * Same format rule as refreshView: a Color.parseColor string.
     */
    public CommonDialog setMessageColor(@Nullable String messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public CommonDialog setPostiveBtnColor(@Nullable String positiveColor) {
        this.positiveColor = positiveColor;
        return this;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * Overloads Dialog.setTitle with a String parameter, so a String argument sets the custom
     * title view rather than the window title.
     */
    public CommonDialog setTitle(@Nullable String title) {
        this.title = title;
        return this;
    }

    @Nullable
    public String getPositive() {
        return positive;
    }

    public CommonDialog setPositive(@Nullable String positive) {
        this.positive = positive;
        return this;
    }

    @Nullable
    public String getNegtive() {
        return negtive;
    }

    public CommonDialog setNegtive(@Nullable String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    /**
     * 默认是false，是两个选择的dialog
     */
    public CommonDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public CommonDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    /**
     * Pixels; setLayout applies it once, in onCreate.
     */
    public CommonDialog setMessageHeight(int messageHeight) {
        this.messageHeight = messageHeight;
        return this;
    }

    /**
     * Takes a Gravity value such as Gravity.CENTER.
     */
    public CommonDialog setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
        return this;
    }


}
