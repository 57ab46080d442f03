/*
 * Hosts WeChat SDK callbacks: on creation and on each new intent it passes the intent to the
 * shared WeChat API with itself as event handler, then closes itself if the intent carries a
 * "finish" extra equal to "finish".
 */
package com.qualeza.latte.wechat;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvotix.latte.R;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class BaseWXActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the window is built with it.
        setTheme(R.style.NoTranslucent);//设置主题
        super.onCreate(savedInstanceState);
        try {
            //获取是否读取到新的Intent,跳回应用需要
            LatteWeChat.getInstance()
                    .getWXAPI()
                    .handleIntent(getIntent(), this);

            // Read only after the intent is handed to the SDK, so the callback is delivered before
            // the activity closes.
            String finish = getIntent().getStringExtra("finish");
            if ("finish".equals(finish)) {
                finish();
            }

        } catch (Exception e) {
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent() below returns it instead of the one from
        // creation.
        setIntent(intent);

            if (LatteWeChat.getInstance().getWXAPI() != null) {
                LatteWeChat.getInstance()
                        .getWXAPI()
                        .handleIntent(getIntent(), this);
            }

        String finish = intent.getStringExtra("finish");
        if ("finish".equals(finish)) {
            finish();
        }
    }
}
