/*
 * Shows where a shop application stands: on bind it asks the server for the progress record
 * through the view model, then fills the icon, status label, remark and time from the reply. A
 * status of 3 switches to the failure icon and reveals a button that opens the application screen
 * again and closes this one. Any other status shows the success icon and hides that button. The
 * back button just closes the screen.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mvvm.model.ApplyBrilliantProgressModel;
import com.qualeza.latte.ec.mvvm.viewmodel.ApplyProgressViewModel;

import qiu.niorgai.StatusBarCompat;

public class ApplyBrilliantProgressActivity extends BaseActivity {

    @BindView(R2.id.toolbarSent)
    Toolbar toolbarSent;

    @BindView(R2.id.iv_top_image)
    AppCompatImageView iv_top_image;
    @BindView(R2.id.tv_check_status)
    AppCompatTextView tv_check_status;
    @BindView(R2.id.tv_subtitle)
    AppCompatTextView tv_subtitle;
    @BindView(R2.id.tv_time)
    AppCompatTextView tv_time;
    @BindView(R2.id.tv_apply_brilliant)
    AppCompatTextView tv_apply_brilliant;

    ApplyProgressViewModel viewModel;

    @Override
    public int setLayout() {
        return R.layout.activity_apply_brilliant_progress;
    }

    @Override
    protected void onBindView( Bundle savedInstanceState) {
        setStatusBarHeight(toolbarSent);
        StatusBarCompat.changeToLightStatusBar(this);
        // The view model is scoped to this activity, so requestProgress starts the load and
        // observes the result on the same instance.
        viewModel = ViewModelProviders.of(this).get(ApplyProgressViewModel.class);
        requestProgress();
    }

    private void requestProgress() {
        // The request starts before the observer is added. LiveData still hands its latest value
        // to an observer once it becomes active, so a fast reply is not missed.
        viewModel.loadData("v1/store-apply/gold-progress", null, mCalls, "post");
        viewModel.getModelData().observe(this, baseModel -> {
            ApplyBrilliantProgressModel model = (ApplyBrilliantProgressModel) baseModel.data;

            // Status 3 shows the fail icon with a visible reapply button, while status 1 shows the
            // success icon with the button gone. Both branches set visibility explicitly, so a
            // later result always overrides an earlier one.
            if (3 != model.getStatus()) {
                iv_top_image.setImageResource(R.mipmap.icon_apply_brilliant_progress_success);
                tv_apply_brilliant.setVisibility(View.GONE);
            } else {
                tv_apply_brilliant.setVisibility(View.VISIBLE);
                iv_top_image.setImageResource(R.mipmap.icon_apply_brilliant_progress_fail);
            }

            tv_check_status.setText(model.getStatus_label());
            tv_subtitle.setText(model.getRemark());
            tv_time.setText(model.getApply_at());
        });
    }

    @OnClick(R2.id.tv_apply_brilliant)
    void applyAgain() {
        // Calling finish() after starting the application screen drops this screen from the back
        // stack, so going back from the form skips it.
        startActivity(new Intent(this, ApplyBrilliantShopManangerActivity.class));
        finish();
    }

    @OnClick(R2.id.btn_back)
    void finishBack() {
        finish();
    }


}
