/*
 * Shows a mandatory app-update popup with the new version and change log, whose only button opens
 * the package download URL through an ACTION_VIEW intent. setUpdateData must be called after
 * construction and before the button is tapped, because the click handler reads the bean it
 * stores.
 */
package com.qualeza.latte.ec.widget.popwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.zenvotix.latte.ec.R;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;

import razerdp.basepopup.BasePopupWindow;

public class UpdateForcePopWindow extends BasePopupWindow {
    private UpdateAppBean updateApp;
    private UpdateAppManager updateAppManager;
    AppCompatTextView tvContent, tvVersion;

    /**
     * Outside touches do not dismiss it and no control calls dismiss, so it stays up after the
     * download link is opened.
     */
    public UpdateForcePopWindow(Context context) {
        super(context);
        init();
        setAllowDismissWhenTouchOutside(false);
    }

    private void init() {
        tvContent = findViewById(R.id.tv_update_app_content_force);
        tvVersion = findViewById(R.id.tv_update_app_version_force);

        AppCompatButton btnCancel = findViewById(R.id.btn_app_force_update);
        btnCancel.setOnClickListener(v -> {

            Uri uri = Uri.parse(updateApp.getApkFileUrl());

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ActivityUtils.startActivity(intent);
        });

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_app_update_force);
    }


    public void setUpdateData(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {

        this.updateApp = updateApp;
        this.updateAppManager = updateAppManager;

        // The version gets a "v" prefix, e.g. "2.3.0" shows as "v2.3.0".
        tvVersion.setText("v" + updateApp.getNewVersion());
        tvContent.setText(updateApp.getUpdateLog());

    }
}
