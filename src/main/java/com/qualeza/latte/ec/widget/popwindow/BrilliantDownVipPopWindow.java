/*
 * Shows a centered notice that ignores outside taps and closes only when its acknowledgement POST
 * succeeds. Calls are tracked in mCalls and cancelled on dismiss. One shared static instance is
 * handed out per context and cleared on dismiss, so the next getSingle call builds a fresh popup.
 */
package com.qualeza.latte.ec.widget.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.net.RestClient;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class BrilliantDownVipPopWindow extends BasePopupWindow {

    private static BrilliantDownVipPopWindow single;
    private int id_2;
    public List<Call> mCalls = new ArrayList<>();


    public BrilliantDownVipPopWindow(Context context) {
        super(context);

        init();
        setAllowDismissWhenTouchOutside(false);
        setPopupGravity(Gravity.CENTER);
    }

    private void init() {
        AppCompatTextView tv_know = findViewById(R.id.tv_know);
        // Each tap posts a new acknowledgement; the popup stays open until one of them succeeds.
        tv_know.setOnClickListener(view -> {
            requsetUserApplyRead();
        });
    }

    private void requsetUserApplyRead() {
        Call call = RestClient.builder()
                .url("v1/store-apply/set-down-notify")
                .success(result -> {
                    dismiss();
                })
                .error(new GlobleError())
                .build()
                .post();
        mCalls.add(call);
    }

    /**
     * Creates one shared instance lazily. Later calls return it while it belongs to the same context.
     */
    public static BrilliantDownVipPopWindow getSingle(Context context) {
        // Identity comparison: a different Context object, even of the same activity class,
        // replaces the shared instance.
        if (single == null || single.getContext() != context) {
            single = new BrilliantDownVipPopWindow(context);
        }
        return single;
    }

    public void setId(int id) {
        this.id_2 = id;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_brilliant_down_to_normal);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // This is checked so a popup that was already replaced by one for another context does not
        // clear the newer instance when it closes.
        if (single == this) {
            single = null;
        }
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }
}
