/*
 * Shows a centred notice that the VIP membership was downgraded, with one acknowledge button that
 * posts a read flag to the server and closes the popup only when that request succeeds. Requests
 * are tracked in mCalls and cancelled when the popup dismisses, and getSingle keeps one shared
 * instance per context.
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

public class VipDownToNormalPopWindow extends BasePopupWindow {
    private int id;
    public List<Call> mCalls = new ArrayList<>();
    private static VipDownToNormalPopWindow single;


    public VipDownToNormalPopWindow(Context context) {
        super(context);
        init();
        setAllowDismissWhenTouchOutside(false);
        this.setPopupGravity(Gravity.CENTER);

    }

    private void init() {
        AppCompatTextView knowText = findViewById(R.id.tv_know);


        // On an error the response goes to GlobleError and the popup stays open, since outside
        // touches cannot close it either.
        knowText.setOnClickListener(v -> {
            requsetUserApplyRead();
        });
    }

    private void requsetUserApplyRead() {
        Call c = RestClient.builder()
                .url("v1/store-apply/set-down-notify")
                .success(msg ->  this.dismiss())
                .error(new GlobleError())
                .build()
                .post();
        mCalls.add(c);
    }

    /**
     * Returns the shared instance. A new instance is created when the requested context differs
     * from the one the current instance is bound to.
     */
    public static VipDownToNormalPopWindow getSingle(Context context){
        // The context comparison is by reference, and this method does not dismiss the instance it
        // replaces.
        if (single==null || single.getContext()!=context){
            single=new VipDownToNormalPopWindow(context);
        }
        return single;
    }


    public void setId(int id){
        this.id=id;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_vip_down_to_normal);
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
