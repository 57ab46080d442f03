/*
 * Shows an optional app-update popup with the new version and change log, offering a cancel button
 * that dismisses it and a confirm button that opens the package download URL through an
 * ACTION_VIEW intent. Call setUpdateData after construction and before a confirm tap, since the
 * handler reads the stored bean.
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

public class UpdateSelectPopWindow extends BasePopupWindow {
    private UpdateAppBean updateApp;
    private UpdateAppManager updateAppManager;
    AppCompatTextView tvContent, tvVersion;

    /**
     * Unlike the forced variant, outside-touch dismissal is left at the library default.
     */
    public UpdateSelectPopWindow(Context context) {
        super(context);
        init();
    }

    private void init() {
        tvContent = findViewById(R.id.tv_update_app_content);
        tvVersion = findViewById(R.id.tv_update_app_version);

        AppCompatButton btnCancel = findViewById(R.id.btn_app_update_cancel);
        AppCompatButton btnOK = findViewById(R.id.btn_app_update_sure);
        btnCancel.setOnClickListener(v -> dismiss());
        // The popup is not dismissed here, so it stays showing behind whatever handles the URL.
        btnOK.setOnClickListener(v -> {

            Uri uri = Uri.parse(updateApp.getApkFileUrl());

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ActivityUtils.startActivity(intent);
        });

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_app_update_select);
    }


    public void setUpdateData(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {

        this.updateApp = updateApp;
        this.updateAppManager = updateAppManager;

        // Prefixed with "v": "2.3.0" displays as "v2.3.0".
        tvVersion.setText("v" + updateApp.getNewVersion());
        tvContent.setText(updateApp.getUpdateLog());

    }
}
