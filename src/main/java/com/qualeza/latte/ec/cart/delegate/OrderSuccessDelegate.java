/*
 * Runs the payment screen for one order. onBindView reads the launch extras and calls payOrder,
 * which loads the order, starts the payment countdown and fills the list of pay methods. Tapping a
 * method sets payType (the row's master id) and innerType (the id sent to the server). The pay
 * button goes through getStatus and then getPayInfo, which dispatches by payType to the balance
 * password dialog, the pay-center request, the proxy-pay route or a direct pay call. Server
 * replies are handed to Alipay, WeChat app pay or a WeChat mini program, and confirmed payments
 * route onward before the screen finishes.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ResultModel;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.cart.adapter.PayTypeAdapter;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.pay.IAlPayResultListener;
import com.qualeza.latte.ec.pay.PayAsyncTask;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ec.widget.PwdInputView;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SureCancelPop;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatPayCallback;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * ButterKnife binds the views below from R2 ids into the delegate_order_success layout. Most other
 * fields are filled from the pay-order response rather than from the intent.
 */
public class OrderSuccessDelegate extends BaseActivity{
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.icon_back)
    IconTextView mIconBack;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tv_right)
    AppCompatTextView mTvRight;
    @BindView(R2.id.tv_note)
    AppCompatTextView mTvNote;
    /**
     * Counts down the remaining pay time taken from pay_overtime. Its end listener marks the order
     * as overtime and closes the screen.
     */
    @BindView(R2.id.countdown_view)
    CountdownView mCountdownView;
    @BindView(R2.id.tv_last_time)
    AppCompatTextView mTvLastTime;
    @BindView(R2.id.tv_pay_title)
    AppCompatTextView mTvPayTitle;
    @BindView(R2.id.tv_pay)
    AppCompatTextView mTvPay;
    @BindView(R2.id.tv_mothed_title)
    AppCompatTextView mTvMethodTitle;
    /**
     * Shows the pay-method rows that payOrder builds, through PayTypeAdapter.
     */
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R2.id.layout_1)
    LinearLayoutCompat mLayout1;
    @BindView(R2.id.tv_order_title)
    AppCompatTextView mTvOrderTitle;
    @BindView(R2.id.tv_order_number)
    AppCompatTextView mTvOrderNumber;
    @BindView(R2.id.tv_price_title)
    AppCompatTextView mTvPriceTitle;
    @BindView(R2.id.tv_price)
    AppCompatTextView mTvPrice;
    /**
     * Sent as order_sn to both pay endpoints. It stays null until payOrder's response sets it.
     */
    private String orderNum;

    /**
     * Order id from the intent's info extra. payOrder queries by it, and the success and proxy-pay
     * routes pass it on.
     */
    private int orderId;
    private PayTypeAdapter mPayAdapter;
    /**
     * Wallet balance from the order detail. getPayInfo compares it with actualFee before a balance
     * payment.
     */
    private double balance;
    /**
     * Amount due from actual_fee. The password dialog and the proxy-pay route show it, and
     * paySuccess forwards it as actually_fee.
     */
    private double actualFee;
    private String mResponse = null;
    /**
     * Set when the countdown ends and never cleared here. From then on, getPayInfo only shows the
     * timeout message.
     */
    private boolean isOverTime;
    /**
     * Starts at 1, which matches the balance row that payOrder marks as selected. It changes on an
     * item click, or is reset to 1 by the reply handlers when use_wallet is 1.
     */
    private int payType = 1;//余额支付
    private String gift_code = "";
    private String token = "";
    private String uid = "";
    private SpannableString mSpannableString = null;
    /**
     * Counts replies with error code 11010 across attempts. It is never reset, so the jump to the
     * pay-password page happens only on exactly the third one.
     */
    private int errorCount ;
    private String goodPic = "";
    /**
     * Sent as use_wallet to v1/pay/pay. getPayInfo sets it to 0 before every request it starts.
     */
    private int use_wallet = 0;
    /**
     * From has_paypwd in the pay-order reply. It decides between the six-digit password dialog and
     * the prompt to set a password.
     */
    private boolean has_paypwd ;
    /**
     * Receives the Alipay rows (master type 2) and WeChat rows (3 or 4) as payOrder builds the
     * list.
     */
    private List<MultipleItemEntity> mHybordPayType = new ArrayList<>();
    /**
     * A single entity reused for every statistics record. pay overwrites its ID and TYPE fields on
     * each call.
     */
    private MultipleItemEntity statisticItem = MultipleItemEntity.builder().build();
    /**
     * groupSn, groupType and orderType are first read from the intent. They are then replaced by
     * the pay-order reply, and orderType 3 sends success to the group-buy page.
     */
    private String groupSn = "";
    private String groupType = "";
    private int orderType;
    /**
     * Only the path-based factory sets this. Otherwise Bundle.getIntArray returns null, and null
     * is what gets forwarded.
     */
    private int[] position;

    /**
     * Launch intent for the group-buy or exchange flow. The extras sit in a nested Bundle under
     * the key bundle, and path is not set, so onBindView reads -1 and paySuccess takes its
     * isExchange branch.
     */
    public static Intent newInstance(Context context, int id, boolean isExchange, int type, String groupSn, String groupType) {
        Intent intent = new Intent(context, OrderSuccessDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("info", id);
        bundle.putString("groupSn", groupSn);
        bundle.putInt("orderType", type);
        bundle.putString("groupType", groupType);
        bundle.putBoolean("isExchange", isExchange);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Launch intent for callers that pass a path code and position array. isExchange, orderType
     * and the group fields fall back to the defaults in onBindView until the pay-order reply
     * overwrites the last three.
     */
    public static Intent newInstance(Context context, int id, int path, int[] position) {
        Intent intent = new Intent(context, OrderSuccessDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("info", id);
        bundle.putInt("path", path);
        bundle.putIntArray("position", position);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Sent as pay_type. payOrder sets it from the balance row's inner_pay_type, and an item click
     * replaces it with the chosen row's value.
     */
    private int innerType = 1;

    @Override
    public int setLayout() {
        return R.layout.delegate_order_success;
    }

    /**
     * Order number used only by getStatus. payOrder fills it from the same order_sn key as
     * orderNum, so it is empty before the first reply.
     */
    private String orderSn = "";

    /**
     * Reads the nested launch bundle, caches two colors and sets the countdown end listener, then
     * starts the order load. The routing fields read here are what paySuccess and the balance
     * branch of pay use later.
     */
    @Override
    public void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("订单支付");
        setStatusBarHeight(mLayoutToolbar);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        orderId = bundle.getInt("info");
        position = bundle.getIntArray("position");
        // Gets -1 when the extra is absent. Only 27 and 28 pick the path-based success route.
        path = bundle.getInt("path", -1);
        isExchange = bundle.getBoolean("isExchange", false);
        orderType = bundle.getInt("orderType", 0);
        groupSn = bundle.getString("groupSn","");
        groupType = bundle.getString("groupType","");
        grayColor = ContextCompat.getColor(mContext, R.color.ec_text_666666);
        redColor = ContextCompat.getColor(mContext, R.color.ec_text_red_c20114);
        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // Flags the timeout so that any later tap on pay only shows the timeout message.
                isOverTime = true;
                showMessage("订单已超时");
                // Finishes one second after the timeout message is shown. It posts on a new
                // Handler, not on mRefreshHandler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });
        // Amounts, order number, pay methods and the countdown all come from this asynchronous
        // reply. Before it arrives, payType is 1 and the amounts are 0.
        payOrder();
    }

    private int grayColor, redColor;

    @OnClick(R2.id.icon_back)
    public void onBackClick() {
        finish();
    }

    /**
     * Asks the server whether a payment was already started, and only then dispatches the payment.
     */
    @OnClick(R2.id.btn_pay)
    public void onPayClick() {
        getStatus();
    }

    /**
     * With a pay password, opens a dialog that pays as soon as six digits are entered. Without
     * one, offers the pay-password setup page; a PAY_PWD_SUCCESS event later reloads the order
     * through onMessageEvent.
     */
    private void balancePay() {
        if (has_paypwd) {
            final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_pwd, null);
            final PwdInputView pwdInput = dialogView.findViewById(R.id.pwdInput);
            final IconTextView closeIcon = dialogView.findViewById(R.id.iconClose);
            final AppCompatTextView forgetView = dialogView.findViewById(R.id.tvForget);
            final AppCompatTextView moneyView = dialogView.findViewById(R.id.tvMoney);
            // Focuses the password field right away, so typing starts without an extra tap.
            pwdInput.requestFocus();
            // Shows the raw double, for example 35.5, not the formatted money string used on the
            // main screen.
            moneyView.setText(String.valueOf(actualFee));
            final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(dialogView).create();
            dialog.show();
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            pwdInput.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Acts on the sixth character. For example, typing 1 2 3 4 5 6 calls
                    // pay("123456") and then dismisses the dialog, so the request is already
                    // started when the dialog closes.
                    if (charSequence.length() == 6) {
                        pay(charSequence.toString());
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Closes the dialog before opening the pay-password page, so the user returns to the
            // order screen.
            forgetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ARouter.getInstance().build("/pages/center/payPass/payPass").navigation();
                }
            });
        } else {
            // Shown when has_paypwd is false. The positive button dismisses and routes to the
            // setup page; the negative button only dismisses.
            new AlertDialog.Builder(mContext).setTitle("温馨提示")
                    .setMessage("您还未设置支付密码，是否前去设置支付密码？")
                    .setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                            ARouter.getInstance().build("/pages/center/payPass/payPass").navigation();
                        }
                    }).setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }
            }).create().show();
        }
    }

    /**
     * Requests a third-party payment from v1/pay-center/pay, sending order_sn, the chosen
     * innerType and the local user id. The reply goes to Alipay for payType 2 and to the WeChat
     * mini program for 3 or 4; any other payType gets no handoff.
     */
    private void payCenterPay() {
        // Takes the user id from the first stored profile row. It stays 0 when the table is empty
        // or reading it throws.
        long user_id = 0;
        try {
            List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
            if (list.size() > 0) {
                user_id = list.get(0).getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Call call = RestClient.builder()
                .url("v1/pay-center/pay").loader(_mActivity)
                .params("order_sn", orderNum)
                .params("pay_type", innerType)
                .params("uid", user_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String res) {
                        // Dispatches on the method chosen in the list, not on anything in the
                        // reply.
                        if (payType == 2) {
                            alipay(res);

                        } else if (payType == 3) {
                            wxMiniPay(res);
                        } else if (payType == 4) {
                            wxMiniPay(res);
                        }
                        // When the wallet was combined, puts the selection back on balance after
                        // the reply.
                        if (use_wallet == 1) {
                            payType = 1;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (use_wallet == 1) {
                            payType = 1;
                        }
                        // Errors are checked in this order: a 403 posts a logout_token event; then
                        // the message text is checked for a server error, a cancel and
                        // connectivity failures; then code 11010; then Not Found. Whatever remains
                        // is parsed as a JSON ResultModel and its message is shown.
                        if (code == 403) {
                            EventBus.getDefault().post(new MessageEvent<String>("logout_token", msg));
                        } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                            ToastUtils.show("网络错误");
                        } else if (!TextUtils.isEmpty(msg) && "Canceled".equals(msg)) {
                            LatteLogger.d("hjb canceld");
                        } else if (!TextUtils.isEmpty(msg) && (msg.contains("UnknownHostException") || msg.contains("Unable to resolve host") || msg.contains("connect") || msg.contains("only-if-cached"))) {

                            LatteLogger.d("hjb msg:" + msg);
                            showMessage("请检查网络");

                        } else if (code == 11010) {
                            showMessage(msg);
                            errorCount += 1;
                            if (errorCount == 3) {
                                ARouter.getInstance().build("/pages/center/payPass/payPass").navigation();
                            }
                        } else if (!TextUtils.isEmpty(msg) && msg.contains("Not Found")) {
                            LatteLogger.d("hjb Not Found");


                        } else {
                            // A body that is not valid ResultModel JSON is caught here, and its
                            // stack trace is only printed.
                            try {
                                ResultModel resultModel = new Gson().fromJson(msg, ResultModel.class);
                                if (resultModel != null) {
                                    LatteLogger.d("itfreashman onError ======= " + resultModel.message);
                                    ToastUtils.show(resultModel.message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .raw()
                .build()
                .postRaw();
        // Registers the call in the activity's mCalls list alongside every other request made
        // here.
        mCalls.add(call);
    }

    /**
     * Opens a WeChat mini program page to pay. original_id selects the mini program, and the
     * reply's whole data object is appended as JSON text to the rc_result query of the page path.
     */
    private void wxMiniPay(String msg) {

        JSONObject root = JSON.parseObject(msg);
        JSONObject jsonObject = (JSONObject) root.getJSONObject("data");
        String original_id = jsonObject.getString("original_id");
        String path = "pages/payIndex/payIndex?rc_result=" + jsonObject.toString();

        LatteLogger.d(original_id);
        LatteLogger.d(path);

        LatteWeChat.getInstance()
                .onSignSuccess(new IWeChatSignInCallback() {

                    @Override
                    public void onSignInSuccess(String userInfo) {
                        LatteLogger.d("wxmini", userInfo);

                        // The callback reports the result as the string true; anything else counts
                        // as failure. In both cases only a message is shown, and the screen stays
                        // open.
                        if ("true".equals(userInfo)) {
                            showMessage("支付成功");
                        } else {
                            showMessage("支付失败");
                        }
                    }

                    @Override
                    public void onSignFail(String osg) {
                        LatteLogger.d("wxmini", osg);
                        showMessage("跳转失败");
                    }
                })
                .openMiniProgramePaywithId(path, original_id);
    }

    /**
     * Posts v1/pay/pay with the selected innerType, use_wallet and the password, which is empty
     * for flows without one. For payType 1, success routes straight to the result screen. For 2
     * and 3, the reply is handed to Alipay or WeChat app pay.
     */
    private void pay(String password) {
        // Records an order_payment statistic before the request, so it is logged whether or not
        // the payment succeeds.
        statisticItem.setField(CommonOb.CommonFields.ID, orderId);
        statisticItem.setField(CommonOb.CommonFields.TYPE, innerType);
        // Casts the configured user id to Integer, so the config must hold an Integer under
        // USERID.
        addCollection("order_payment", StatisticAction.ACTION_PAY, DataCoverUtil.converToJson_oderPayMent(statisticItem), TimeUtils.getNowMills(), (Integer) Latte.getConfiguration(ConfigKeys.USERID));

        final Call call = RestClient.builder()
                .url("v1/pay/pay").loader(_mActivity)
                .params("order_sn", orderNum)
                .params("pay_type", innerType)
                .params("use_wallet", use_wallet)
                .params("password", password)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String res) {
                        LogUtils.d("itfreashman v1/pay/pay = " + res);
                        // The balance branch posts balance_pay_success and routes like paySuccess.
                        // It does not post the tuan_join event that paySuccess sends for group
                        // orders.
                        if (payType == 1) {
                            EventBus.getDefault().post(new MessageEvent<String>("balance_pay_success", "fff"));
                            if (orderType == 3) {
                                ARouter.getInstance()
                                        .build("/activity/pintuan/activity")
                                        .withString("id", groupSn)
                                        .withString("type", groupType)
                                        .navigation();
                            } else if (27 == path || 28 == path) {
                                // Both sub-branches make the same call, forwarding path and
                                // position along with the order totals.
                                if (27 == path) {
                                    startActivity(PaySuccessDelegate.newInstance(mContext, orderId, path, position, orderNum, order_fee, actually_fee));
                                } else {
                                    startActivity(PaySuccessDelegate.newInstance(mContext, orderId, path, position, orderNum, order_fee, actually_fee));
                                }
                            } else {
                                startActivity(PaySuccessDelegate.newInstance(mContext, orderId, isExchange, orderNum, order_fee, actually_fee));
                            }
                            // Closes the payment screen once the result screen or group page has
                            // been started.
                            finish();
                        } else {
                            if (payType == 2) {
                                alipay(res);
                            } else if (payType == 3) {
                                wxpay(res);
                            }
                        }
                        if (use_wallet == 1) {
                            payType = 1;
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Unlike in payCenterPay, the whole classification sits in one try. Any
                        // exception, including a malformed JSON body, is only printed.
                        try {
                            if (use_wallet == 1) {
                                payType = 1;
                            }
                            if (code == 403) {
                                EventBus.getDefault().post(new MessageEvent<String>("logout_token", msg));
                            } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                                ToastUtils.show("网络错误");
                            } else if (!TextUtils.isEmpty(msg) && "Canceled".equals(msg)) {
                                LatteLogger.d("hjb canceld");
                            } else if (!TextUtils.isEmpty(msg) && (msg.contains("UnknownHostException") || msg.contains("Unable to resolve host") || msg.contains("connect") || msg.contains("only-if-cached"))) {

                                LatteLogger.d("hjb msg:" + msg);
                                showMessage("请检查网络");

                            } else if (code == 11010) {
                                showMessage(msg);
                                errorCount += 1;
                                if (errorCount == 3) {
                                    ARouter.getInstance().build("/pages/center/payPass/payPass").navigation();
                                }
                            } else if (!TextUtils.isEmpty(msg) && msg.contains("Not Found")) {
                                LatteLogger.d("hjb Not Found");


                            } else {
                                ResultModel resultModel = new Gson().fromJson(msg, ResultModel.class);
                                if (resultModel != null) {
                                    LatteLogger.d("itfreashman onError ======= " + resultModel.message);
                                    showMessage(resultModel.message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


    /**
     * Builds a WeChat PayReq from the appid, partnerid, prepayid, noncestr, timestamp, package and
     * sign fields of the reply's data object, then starts WeChat app pay.
     */
    private void wxpay(String msg) {
        JSONObject root = JSON.parseObject(msg);
        JSONObject jsonObject = (JSONObject) root.getJSONObject("data");
        LogUtils.d("wxpay json: " + jsonObject);
        final PayReq req = new PayReq();
        req.appId = jsonObject.getString("appid");
        req.partnerId = jsonObject.getString("partnerid");
        req.prepayId = jsonObject.getString("prepayid");
        req.nonceStr = jsonObject.getString("noncestr");
        req.timeStamp = jsonObject.getString("timestamp");
        req.packageValue = jsonObject.getString("package");
        req.sign = jsonObject.getString("sign");
        req.extData = "app data"; // optional
        LatteLogger.d("hjb sign=" + req.sign);
        // An empty prepay id stops here: the merchant-error message is shown and no pay call is
        // made.
        if (TextUtils.isEmpty(req.prepayId)) {
            showMessage("微信商户异常");
            return;
        }
        // Success goes through paySuccess, failure shows a message, and a cancel does nothing.
        LatteWeChat.getInstance().setPayCallback(new IWeChatPayCallback() {
            @Override
            public void onPaySuccess() {
                paySuccess();
            }

            @Override
            public void onPayFail() {
                showMessage("调用微信支付失败");
            }

            @Override
            public void onPayCancel() {

            }
        }).pay(req);
    }


    /**
     * Reads the signed Alipay request from the reply's data object. Only requestUrl is passed to
     * PayAsyncTask, which runs on AsyncTask's shared thread pool and reports back through the
     * listener.
     */
    private void alipay(String msg) {
        JSONObject rc = JSON.parseObject(msg);
        JSONObject jsonObject = rc.getJSONObject("data");
        String app_id = jsonObject.getString("app_id");
        String biz_content = jsonObject.getString("biz_content");
        String charset = jsonObject.getString("charset");
        String format = jsonObject.getString("format");
        String method = jsonObject.getString("method");
        String notify_url = jsonObject.getString("notify_url");
        String sign_type = jsonObject.getString("sign_type");
        String timestamp = jsonObject.getString("timestamp");
        String version = jsonObject.getString("version");
        String sign = jsonObject.getString("sign");
        JSONObject biz_content_obj = jsonObject.getJSONObject("biz_content_obj");
        String requestUrl = jsonObject.getString("requestUrl");

        new PayAsyncTask(OrderSuccessDelegate.this, new IAlPayResultListener() {

            @Override
            public void onPaySuccess() {
                LatteLogger.d("onPaySuccess");
                paySuccess();
            }

            @Override
            public void onPaying() {
                LatteLogger.d("onPaying");
            }

            @Override
            public void onPayFail(String msg) {
                LatteLogger.d("onPayFail");
                showMessage("支付失败：" + msg);
            }

            @Override
            public void onPayCancel() {
                showMessage("支付取消");
                LatteLogger.d("onPayCancel");
            }

            @Override
            public void onPayConnectError() {
                LatteLogger.d("onPayConnectError");
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestUrl);
    }

    /**
     * Routes after a confirmed Alipay or WeChat app payment. Group orders (orderType 3) post
     * tuan_join and open the group page with groupSn and groupType. Path 27 or 28 opens
     * PaySuccessDelegate with path and position; everything else opens it with isExchange. Every
     * branch then finishes this screen.
     */
    private void paySuccess() {
        if (orderType == 3) {
            EventBus.getDefault().post(new MessageEvent<String>("tuan_join", "ffff"));
            ARouter.getInstance()
                    .build("/activity/pintuan/activity")
                    .withString("id", groupSn)
                    .withString("type", groupType)
                    .navigation();
        } else if (27 == path || 28 == path) {
            if (27 == path) {
                startActivity(PaySuccessDelegate.newInstance(mContext, orderId, path, position, orderNum, order_fee, actually_fee));
            } else {
                startActivity(PaySuccessDelegate.newInstance(mContext, orderId, path, position, orderNum, order_fee, actually_fee));
            }
        } else {
            startActivity(PaySuccessDelegate.newInstance(mContext, orderId, isExchange, orderNum, order_fee, actually_fee));
        }
        finish();
    }

    /**
     * Totals forwarded to PaySuccessDelegate. payOrder sets them from total_fee and actual_fee.
     */
    private Double order_fee = 0.0, actually_fee = 0.0;

    /**
     * Loads the order with GET v1/order/pay-order and rebuilds the payment state and views from
     * the reply. It runs at start and again after sign-in, pay-password or pay_success events,
     * creating a new adapter each time. Failures go to GlobleError.
     */
    private void payOrder() {
        final Call call = RestClient.builder()
                .url("v1/order/pay-order").loader(mContext)
                .params("id", orderId)
                .params("api_version", "1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        LogUtils.d("itfreashman v1/order/pay-order: " + data);
                        JSONObject detail = data.getJSONObject("detail");
                        JSONArray orderExtend = detail.getJSONArray("orderExtend");
                        JSONArray new_type = data.getJSONArray("new_type");
                        // getBooleanValue gives false when the key is missing, which leads to the
                        // set-password prompt.
                        has_paypwd = data.getBooleanValue("has_paypwd");
                        orderSn = detail.getString("order_sn");
                        // Falls back to 30 when the detail has no overtime key. The note text is
                        // then formatted with 30.
                        int overtimeMin = 30;
                        if (detail.containsKey("overtime")) {
                            overtimeMin = detail.getIntValue("overtime");
                        }
                        String info = String.format(getString(R.string.string_note_order_success), overtimeMin);
                        mTvNote.setText(info);
                        // A missing new_type array gives length 0, which leaves the method list
                        // empty.
                        int length = new_type != null ? new_type.size() : 0;
                        balance = detail.getDoubleValue("balance");
                        actualFee = detail.getDoubleValue("actual_fee");
                        // These three replace the values read from the intent. For example,
                        // is_lead 1 gives "open" and any other value gives "join".
                        orderType = detail.getIntValue("type");
                        groupSn = detail.getString("group_sn");
                        groupType = detail.getIntValue("is_lead") == 1 ? "open" : "join";
                        List<MultipleItemEntity> payTypeList = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            JSONObject type = new_type.getJSONObject(i);
                            int masterType = type.getIntValue("master_pay_type");
                            // This local shadows the innerType field, which is why the field is
                            // assigned through OrderSuccessDelegate.this below.
                            int innerType = type.getIntValue("inner_pay_type");
                            int enable = type.getIntValue("enable");
                            String message = type.getString("message");
                            MultipleItemEntity item = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.ID, masterType)
                                    .setField(CommonOb.MultipleFields.STATUS, masterType == 1)
                                    .setField(CommonOb.MultipleFields.TITLE, type.getString("label"))
                                    .setField(CommonOb.MultipleFields.TAG, true)
                                    .setField(CommonOb.MultipleFields.TYPE, innerType)
                                    .setField(CommonOb.MultipleFields.TEXT, masterType == 1 ? "余额：¥" + MoneyCaculateUtils.transFormatMoney(balance) + "元" : "")
                                    .build();
                            if (masterType == 1) {
                                item.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_remain_money));
                                // Takes the balance row's inner type as the default pay_type that
                                // is sent before any click.
                                OrderSuccessDelegate.this.innerType = (int) item.getField(CommonOb.MultipleFields.TYPE);
                            } else if (masterType == 2) {
                                item.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_pay_zfb_new));
                                mHybordPayType.add(item);
                            } else if (masterType == 3 || masterType == 4) {
                                item.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_pay_weixin_new));
                                mHybordPayType.add(item);
                            } else if (masterType == 11) {
                                item.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_pay_friends));
                            }
                            item.setField(CommonOb.MultipleFields.TAG, true);
                            // Every non-balance row shows the server's message text, or an empty
                            // string when there is none.
                            if (masterType != 1) {
                                item.setField(CommonOb.MultipleFields.TEXT, TextUtils.isEmpty(message) ? "" : message);
                            }
                            payTypeList.add(item);
                        }
                        orderNum = detail.getString("order_sn");
                        // pay_overtime is read as seconds and converted to milliseconds. For
                        // example, 1800 becomes 1,800,000 ms, a 30-minute countdown.
                        long overTime = detail.getLongValue("pay_overtime") * 1000;
                        mCountdownView.start(overTime);
                        // total_fee is shown as the order price and actual_fee as the amount to
                        // pay. Both are also copied into the fields passed to the result screen.
                        double orderFee = detail.getDoubleValue("total_fee");
                        actually_fee = actualFee;
                        order_fee = orderFee;
                        mTvOrderNumber.setText(orderNum);
                        mTvPrice.setText("￥" + MoneyCaculateUtils.transFormatMoney(orderFee));
                        mTvPay.setText("￥" + MoneyCaculateUtils.transFormatMoney(actualFee));
                        LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        mRecyclerview.setLayoutManager(manager);
                        mPayAdapter = new PayTypeAdapter(R.layout.item_layout_pay_type, payTypeList);
                        mRecyclerview.setAdapter(mPayAdapter);
                        // Works as a single-choice group over rows whose TAG is true, which is
                        // every row built here. The clicked row becomes selected and supplies
                        // payType and innerType, and every other row is cleared. Each row is
                        // refreshed through setData.
                        mPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                List<MultipleItemEntity> list = adapter.getData();
                                int length1 = list.size();
                                for (int i = 0; i < length1; i++) {
                                    MultipleItemEntity item = list.get(i);
                                    if ((boolean) item.getField(CommonOb.MultipleFields.TAG)) {
                                        if (position == i) {
                                            item.setField(CommonOb.MultipleFields.STATUS, true);
                                            payType = (int) item.getField(CommonOb.MultipleFields.ID);
                                            innerType = (int) item.getField(CommonOb.MultipleFields.TYPE);
                                        } else {
                                            item.setField(CommonOb.MultipleFields.STATUS, false);
                                        }
                                        adapter.setData(i, item);
                                    }
                                }

                            }
                        });
                        ((SimpleItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

                        // Keeps the first item's goods_thumb, which the proxy-pay route passes on
                        // as key_proxy_pic.
                        if (orderExtend != null && orderExtend.size() > 0) {
                            JSONObject orderExtendObject = orderExtend.getJSONObject(0);
                            goodPic = orderExtendObject.getString("goods_thumb");
                        }

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Carries the delayed reloads from onMessageEvent.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops any pending delayed reload, so payOrder does not run after the activity is
        // destroyed.
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A sign-in or PAY_PWD_SUCCESS event reloads the order after 1000 ms. pay_success reloads it
     * after 500 ms, and other actions are ignored.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        String str = event.getAction();

        if (str.equals("sign_in") || str.equals(RxBusAction.PAY_PWD_SUCCESS)) {//登录或者设置支付密码成功后适配
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payOrder();
                }
            }, 1000);
        } else if ("pay_success".equals(str)) {
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payOrder();
                }
            }, 500);
        }
    }

    /**
     * Posts orderSn to v1/pay-center/judge-pay-status. Success goes straight to getPayInfo. Code
     * 3010001 means a payment was already started, so a popup lets the user pay again through
     * getPayInfo or cancel. Other errors use the default GlobleError handling.
     */
    private void getStatus() {
        Call status = RestClient.builder()
                .url("v1/pay-center/judge-pay-status")
                .params("order_sn", orderSn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        getPayInfo();
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (code == 3010001) {//已发起过支付，提示勿重复支付

                            SureCancelPop pop = new SureCancelPop(mContext);
                            pop.setCancelText("取消支付");
                            pop.setSureText("重新支付");
                            pop.setText("检测到您已发起支付，如您已经支付成功，请勿重复支付！");
                            pop.setViewClickListener(new SureCancelPop.OnViewClickListener() {
                                @Override
                                public void onSureClick() {
                                    pop.dismiss();
                                    getPayInfo();
                                }

                                @Override
                                public void onCancelClick() {
                                    pop.dismiss();
                                }
                            });
                            pop.showPopupWindow();

                        } else {
                            super.onError(code, msg);
                        }
                    }
                })
                .raw()
                .build()
                .postRaw();
        mCalls.add(status);
    }

    /**
     * Runs after the status check and refuses to pay once the countdown has expired. Otherwise it
     * dispatches by payType; each path except proxy-pay first sets use_wallet to 0.
     */
    private void getPayInfo() {
        if (isOverTime) {
            showMessage("订单已超时");
        } else {
            // Blocks balance pay only when the balance is positive and short. For example, balance
            // 20.0 against 35.5 due shows the insufficient-balance message. Balance 0 against 35.5
            // skips this check, because balance > 0 is false, and goes on to balancePay.
            if (payType == 1 && (actualFee > balance && balance > 0)) {
                showMessage("余额不足");
            } else {
                // Proxy pay opens another page with the amount, order id, the first stored profile
                // name (empty when none is stored) and the goods thumbnail.
                if (payType == 11) {
                    List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
                    String name = "";
                    if (list.size() > 0) {
                        name = list.get(0).getName();
                    }
                    ARouter.getInstance()
                            .build("/pay/proxy")
                            .withString("pay_money", String.valueOf(actualFee))
                            .withString("pay_id", String.valueOf(orderId))
                            .withString("username", name)
                            .withString("key_proxy_pic", goodPic)
                            .navigation();
                } else if (payType == 2 || payType == 4 || payType == 3 || payType == 18) {
                    use_wallet = 0;
                    payCenterPay();
                } else if (payType == 1) {
                    use_wallet = 0;
                    balancePay();
                } else {
                    // Any other method pays directly with an empty password.
                    use_wallet = 0;
                    pay("");
                }
            }
        }
    }

    /**
     * Read from the intent with a default of -1. The values 27 and 28 select the path-based
     * success route.
     */
    private int path;
    /**
     * Read from the intent with a default of false. It is forwarded to PaySuccessDelegate on the
     * default success route.
     */
    private boolean isExchange;
}
