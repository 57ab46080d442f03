/*
 * Shows a screen made of a toolbar, member details, a progress bar and several action layouts,
 * inflated from delegate_mine_turn_positive. The annotated fields are filled by
 * MineTurnPositiveDelegate_ViewBinding and stay null until then. onBindView sets the title text
 * and passes the toolbar layout to setStatusBarHeight. Tapping the back icon pops the screen.
 */
package com.qualeza.latte.ec.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.LatteDelegate;
import com.joanzapata.iconify.widget.IconTextView;

public class MineTurnPositiveDelegate extends LatteDelegate {
    /**
     * Annotations use R2 ids because annotation values must be compile-time constants; the binding
     * looks the views up by the matching R ids.
     */
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack = null;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar = null;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar = null;
    @BindView(R2.id.ivTop)
    AppCompatImageView mIvTop = null;
    @BindView(R2.id.layoutBackground)
    RelativeLayout mLayoutBackground = null;
    @BindView(R2.id.ivAvatar)
    AppCompatImageView mIvAvatar = null;
    @BindView(R2.id.tvNickName)
    AppCompatTextView mTvNickName = null;
    @BindView(R2.id.tvMemberLevel)
    AppCompatTextView mTvMemberLevel = null;
    @BindView(R2.id.tvLimitTime)
    AppCompatTextView mTvLimitTime = null;
    @BindView(R2.id.tvMemberIntro)
    AppCompatTextView mTvMemberIntro = null;
    @BindView(R2.id.tvMoneyTitle)
    AppCompatTextView mTvMoneyTitle = null;
    @BindView(R2.id.tvMoney)
    AppCompatTextView mTvMoney = null;
    @BindView(R2.id.tvMax)
    AppCompatTextView mTvMax = null;
    @BindView(R2.id.progressBar)
    ProgressBar mProgressBar = null;
    @BindView(R2.id.tvGoNew)
    AppCompatTextView mTvGoNew = null;
    @BindView(R2.id.tvw)
    AppCompatTextView mTvw = null;
    @BindView(R2.id.layoutInvite)
    LinearLayoutCompat mLayoutInvite = null;
    @BindView(R2.id.layoutBuy)
    LinearLayoutCompat mLayoutBuy = null;
    @BindView(R2.id.layoutMoreTurn)
    LinearLayoutCompat mLayoutMoreTurn = null;

    /**
     * Creates the delegate without an arguments bundle.
     */
    public static MineTurnPositiveDelegate newInstance() {
        return new MineTurnPositiveDelegate();

    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_mine_turn_positive;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mTvTitle.setText("我的转正进度");
        setStatusBarHeight(mLayoutToolbar);
    }

    /**
     * The binding attaches this through a debouncing listener, so quick repeated taps on the back
     * icon are not all passed on.
     */
    @OnClick(R2.id.iconBack)
    void onBackClick() {
        getSupportDelegate().pop();
    }
}
