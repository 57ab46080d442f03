/*
 * Shows a notice popup that ignores outside taps and closes only after its button posts a read
 * acknowledgement and that request succeeds. The posted call is kept in mCalls, and onDismiss
 * cancels any call still running so its callback is not delivered after the popup closes. A static
 * instance lets callers reuse one popup for each context.
 */
package com.qualeza.latte.ec.widget.popwindow;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.net.RestClient;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class BrilliantApplySuccessPopWindow extends BasePopupWindow {

    private static BrilliantApplySuccessPopWindow instance;
    private int id_2;
    public List<Call> mCalls = new ArrayList<>();

    public BrilliantApplySuccessPopWindow(Context context) {
        super(context);

        setAllowDismissWhenTouchOutside(false);
        init();
    }

    private void init() {
        AppCompatTextView btn_user_update_success = findViewById(R.id.btn_user_update_success);
        // Every tap sends a new request and adds another call to mCalls.
        btn_user_update_success.setOnClickListener(view -> {
            requsetUserApplyRead();
        });
    }

    private void requsetUserApplyRead() {
        Call call = RestClient.builder()
                .url("v1/store-apply/set-gold-notify")
                .success(result -> {
                    // The popup closes only on success; on an error GlobleError handles it and the
                    // popup stays open.
                    dismiss();
                })
                .error(new GlobleError())
                .build()
                .post();
        mCalls.add(call);
    }

    /**
     * Creates one shared instance lazily. A new instance is created when a later call passes a
     * different context.
     */
    public static BrilliantApplySuccessPopWindow getInstance(Context context) {
        // Contexts are compared by identity, and the instance is not cleared on dismiss, so the
        // same context gets back the same popup.
        if (instance == null || instance.getContext() != context) {
            instance = new BrilliantApplySuccessPopWindow(context);
        }
        return instance;
    }
    public void setId(int id) {
        this.id_2 = id;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_apply_brilliant_success);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }


}
