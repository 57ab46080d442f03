/*
 * Lets the user pick one of two withdrawal ways from two expandable sections and reports the
 * choice to the rest of the app over EventBus. Tapping a section header shows its info panel, sets
 * its arrow icon and collapses the other section. Each commit button checks its inputs, posts a
 * MultipleItemEntity as a "way_choose" MessageEvent and closes the screen.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import org.greenrobot.eventbus.EventBus;

public class WithDrawWayActivity extends BaseActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.layoutWx)
    LinearLayoutCompat mLayoutWx;
    @BindView(R2.id.layoutAlipay)
    LinearLayoutCompat mLayoutAlipay;
    @BindView(R2.id.edtAccount)
    AppCompatEditText mEdtAccount;
    @BindView(R2.id.edtName)
    AppCompatEditText mEdtName;
    @BindView(R2.id.edtNameWx)
    AppCompatEditText mEdtNameWx;
    @BindView(R2.id.layoutAlipayInfo)
    LinearLayoutCompat mLayoutAlipayInfo;
    @BindView(R2.id.layoutWxInfo)
    LinearLayoutCompat mLayoutWxInfo;
    @BindView(R2.id.iconAlipayArrow)
    IconTextView mIconAlipayArrow;
    @BindView(R2.id.iconWxArrow)
    IconTextView mIconWxArrow;

    @Override
    public int setLayout() {
        return R.layout.activity_with_draw_way;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("选择提现方式");
        setStatusBarHeight(mLayoutToolbar);
    }

    @OnClick(R2.id.iconBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Handles the btnCommit section: account and name must be non-empty. TextUtils.isEmpty only
     * tests for null or length zero, so whitespace passes. A failed check shows a message and
     * posts nothing.
     */
    @OnClick(R2.id.btnCommit)
    public void onCommitClicked() {
        String account = mEdtAccount.getText().toString();
        String name = mEdtName.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showMessage("请填写提现账号");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showMessage("请填写提现账号对应的名字");
            return;
        }
        // ID 2 marks this way; TITLE carries the entered account and TEXT the entered name.
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ID, 2)
                .setField(CommonOb.MultipleFields.NAME, "支付宝")
                .setField(CommonOb.MultipleFields.TITLE, account)
                .setField(CommonOb.MultipleFields.TEXT, name)
                .build();
        // Subscribers registered on the default EventBus receive the entity before this screen
        // finishes.
        EventBus.getDefault().post(new MessageEvent<>("way_choose", entity));
        finish();
    }

    /**
     * Handles the btnCommitWx section, which needs only the name from edtNameWx; edtAccount is not
     * read.
     */
    @OnClick(R2.id.btnCommitWx)
    public void onCommitWxClicked() {
        String name = mEdtNameWx.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showMessage("请填写提现账号对应的名字");
            return;
        }
        // ID 3 marks this way; TITLE is the empty string since no account is entered here, and
        // TEXT carries the name.
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ID, 3)
                .setField(CommonOb.MultipleFields.NAME, "微信")
                .setField(CommonOb.MultipleFields.TITLE, "")
                .setField(CommonOb.MultipleFields.TEXT, name)
                .build();
        EventBus.getDefault().post(new MessageEvent<>("way_choose", entity));
        finish();
    }

    /**
     * Toggles the layoutWxInfo panel. Opening it also hides layoutAlipayInfo and resets that
     * arrow, so opening one panel always closes the other; closing an open panel leaves the other
     * as it was.
     */
    @OnClick(R2.id.layoutWx)
    void onWxClick() {
        if(mLayoutWxInfo.getVisibility() == View.VISIBLE) {
            mLayoutWxInfo.setVisibility(View.GONE);
            mIconWxArrow.setText("{icon-arrow-right}");
        } else {
            mLayoutWxInfo.setVisibility(View.VISIBLE);
            mIconWxArrow.setText("{icon-651}");

            mLayoutAlipayInfo.setVisibility(View.GONE);
            mIconAlipayArrow.setText("{icon-arrow-right}");
        }
    }

    /**
     * Mirror of onWxClick for the layoutAlipayInfo panel and its arrow.
     */
    @OnClick(R2.id.layoutAlipay)
    void onAlipayClick() {
        if (mLayoutAlipayInfo.getVisibility() == View.VISIBLE) {
            mLayoutAlipayInfo.setVisibility(View.GONE);
            mIconAlipayArrow.setText("{icon-arrow-right}");
        } else {
            mLayoutAlipayInfo.setVisibility(View.VISIBLE);
            mIconAlipayArrow.setText("{icon-651}");

            mLayoutWxInfo.setVisibility(View.GONE);
            mIconWxArrow.setText("{icon-arrow-right}");
        }
    }
}
