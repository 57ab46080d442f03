/*
 * Shows the real-name verification screen. View binding fills the toolbar fields, and onBindView
 * then styles the status bar and title. It then puts the step 1 or step 2 fragment into
 * fl_content, chosen by fragmentType. The back icon only closes the screen.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mvvm.view.fragment.RealNameCheckStep1Fragment;
import com.qualeza.latte.ec.mvvm.view.fragment.RealNameCheckStep2Fragment;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.joanzapata.iconify.widget.IconTextView;

@Route(path = "/app/check/real/name")
public class RealNameCheckActivity extends BaseActivity {
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    // filled from the intent extra "fragmentType"; 1 shows step 1, anything else step 2
    public int fragmentType;

    @Override
    public int setLayout() {
        return R.layout.activity_check_real_name;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initStatusBar();
        initFragment();
    }



    /**
     * For example, fragmentType 1 shows RealNameCheckStep1Fragment, while 0 (the value when no
     * extra was read) or 2 shows RealNameCheckStep2Fragment. commitAllowingStateLoss lets the
     * replace go through even after state has been saved, instead of throwing
     * IllegalStateException.
     */
    private void initFragment() {
         if (fragmentType ==1){
          getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new RealNameCheckStep1Fragment()).commitAllowingStateLoss();
        }else{
           getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new RealNameCheckStep2Fragment()).commitAllowingStateLoss();
        }
    }

    /**
     * Reads the bound views, so it must run after binding has filled them. The title and the back
     * icon share one dark text color resource.
     */
    private void initStatusBar() {
        // 设置标题栏高度与状态栏一致
        setStatusBarHeight(layoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        tvTitle.setText("实名认证");
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
        iconBack.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
    }

    @OnClick(R2.id.iconBack)
    void finishBack() {
        finish();
    }

}
