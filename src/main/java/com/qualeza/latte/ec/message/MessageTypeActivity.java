package com.qualeza.latte.ec.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.utils.QiYuServiceStartUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.joanzapata.iconify.widget.IconTextView;
import com.qiyukf.unicorn.api.Unicorn;

import me.jessyan.autosize.utils.LogUtils;

import retrofit2.Call;

/**
 * Message centre screen. It reloads the category list on every resume and sends a tapped row
 * either to online customer service or to the system message page.
 */
public class MessageTypeActivity extends BaseActivity {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_message;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("消息中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here keeps the unread counts current when the user comes back from a detail
        // page or from customer service.
        getMessage();
    }

    private void getMessage() {
        final Call call = RestClient.builder()
                .url("v1/message/index")
                .loader(_mActivity)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The layout manager and adapter are rebuilt on every successful response,
                        // so a refresh replaces the whole list instead of updating rows in place.
                        LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        mRecyclerView.setLayoutManager(manager);
                        final DataConverter converter = new MessageTypeDataConverter();
                        converter.setJsonData(response);
                        final MessageTypeAdapter adapter = MessageTypeAdapter.create(converter);
                        mRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(mItemClickListener);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // Each call to getMessage adds a new entry to mCalls, so repeated refreshes keep adding
        // calls.
        mCalls.add(call);
    }

    private BaseQuickAdapter.OnItemClickListener mItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The view type is also the category id set by MessageTypeDataConverter. 5 is the
            // online customer service row, and every other type is passed on as the "type" extra.
            int type = adapter.getItemViewType(position);
            if (type == 5) {
                LogUtils.d("initQiYuSdk  初始化状态 = " + Unicorn.isInit());
                QiYuServiceStartUtil.startQiYuSdk(MessageTypeActivity.this);
            } else {
                ARouter.getInstance()
                        .build("/pages/info_system/info_system")
                        .withInt("type", type)
                        .navigation();
            }

        }
    };


    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        // getAction() must not be null here, because equals is called on it.
        if (event.getAction().equals("sign_in")) {
            // mRefreshHandler is bound to the main looper, and the delayed reload runs there.
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMessage();
                }
            }, 500);

        } else if (event.getAction().equals("message_num_refresh_all")) {

            getMessage();

        }
    }
}
