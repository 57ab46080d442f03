/*
 * Runs a withdrawal screen that fetches the member balance when it opens, lets the user choose a
 * payout method and enter an amount, and posts a withdrawal request after a confirmation dialog.
 * The money field's watcher keeps the typed amount in a valid form, and the sure button checks it
 * against the fetched balance. The choice of method, the account values and the confirmed amount
 * live in fields. Click handlers, the event handler and the bank list callback write those fields,
 * and withDraw reads them when it builds the request.
 */
package com.qualeza.latte.ec.mine.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.bean.TimeChooseBean;
import com.qualeza.latte.ec.mine.convert.BankListDataConvert;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.PwdInputView;
import com.qualeza.latte.ec.widget.TimeChooseWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.log.LatteLogger;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Registered under an ARouter path, so it can be opened by that path or by the explicit intent
 * from newInstance.
 */
@Route(path = "/pages/Earnings/withdraw/withdraw")
public class MineWithDrawDelegate extends BaseActivity implements TextWatcher {
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(2131429296)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvTopTitle)
    AppCompatTextView mTvTopTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layout_info)
    LinearLayoutCompat mLayoutInfo;
    @BindView(R2.id.layout_alipay)
    RelativeLayout mLayoutAlipay;
    @BindView(R2.id.layout_wx)
    RelativeLayout mLayoutWx;
    @BindView(R2.id.edtMoney)
    AppCompatEditText mEdtMoney;
    @BindView(R2.id.btnSure)
    AppCompatTextView btnSure;
    @BindView(R2.id.tvCanWithDraw)
    AppCompatTextView mTvCanWithDraw;
    @BindView(2131428173)
    LinearLayoutCompat mLayoutContent;
    @BindView(R2.id.ivAlipaySelect)
    AppCompatImageView mIvAlipaySelect;
    @BindView(R2.id.ivWxSelect)
    AppCompatImageView mIvWxSelect;
    @BindView(R2.id.layout_bank)
    LinearLayoutCompat mLayoutBank;
    @BindView(R2.id.edtRealName)
    EditText mEdtRealName;
    @BindView(R2.id.edtAccount)
    EditText mEdtAccount;
    @BindView(R2.id.split)
    AppCompatTextView mSplit;
    @BindView(R2.id.layout_account)
    LinearLayoutCompat mLayoutAccount;
    @BindView(R2.id.layout_1)
    LinearLayoutCompat mLayout1;
    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    /**
     * Withdrawable balance from getMemberInfo. It stays 0 until that request succeeds, so until
     * then any positive amount fails the balance check in onSureClick.
     */
    double money;
    /**
     * Amount the user confirmed, sent as "amount" and subtracted from money after a successful
     * request.
     */
    private double amount;
    /**
     * Payout method code sent as "type". The code here sets 2 for the Alipay row and 3 as the
     * default, and a "way_choose" event can set any other value.
     */
    private int type = 3;
    private boolean has_password;
    /**
     * Sent as "bank_id". It stays empty unless getBankList finds at least one bank entry.
     */
    private String id_2 = "";

    /**
     * Builds a plain explicit intent with no extras, because the screen loads everything it needs
     * itself.
     */
    public static Intent newInstance(Context mContext) {
        Intent intent = new Intent(mContext, MineWithDrawDelegate.class);
        return intent;
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R2.id.tvRight)
    void onRightClick() {
        // Opens the withdrawal history list screen from the toolbar's right text.
        startActivity(WithdrawListDelegate.newInstance(mContext));
    }

    @OnClick(R2.id.layout_bank)
    void onBankClick(View view) {
        if (mWindow != null) {
            mWindow.showPopupWindow(view);
        }
    }

    @OnClick(R2.id.layout_wx)
    void onWxClick() {
    }

    @OnClick(R2.id.layout_alipay)
    void onAliPayClick() {
        // Switches to method 2 and shows the account row and divider, because only this method
        // reads an account number from mEdtAccount.
        type = 2;
        mLayoutAccount.setVisibility(View.VISIBLE);
        mLayoutAlipay.setSelected(true);
        mLayoutWx.setSelected(false);
        mIvAlipaySelect.setVisibility(View.VISIBLE);
        mIvWxSelect.setVisibility(View.GONE);
        mSplit.setVisibility(View.VISIBLE);
    }

    private TimeChooseWindow mWindow;
    /**
     * Counts code 11010 errors from withDraw for the life of this activity and is never reset.
     */
    private int errorCount;
    private List<TimeChooseBean> mBeans = new ArrayList<>();

    /**
     * Payout label shown in the confirmation dialog. onSureClick sets it for types 2 and 3, and
     * getBankList or a "way_choose" event sets it otherwise.
     */
    private String result = "";
    private String cardName = "微信";
    private String cardNumber = "";
    private String token = "";
    private String realName = "";

    @OnClick(R2.id.btnSure)
    void onSureClick() {
        String money = mEdtMoney.getText().toString().trim();
        // The real name is read on every press, so a value from a "way_choose" event is replaced
        // by whatever the name field holds.
        realName = mEdtRealName.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            showMessage("请输入账户姓名");
            return;
        }
        // With type 3, cardNumber is cleared, so open_name goes out empty. With type 2, it takes
        // the account typed into the account field.
        if (type == 2) {
            cardNumber = mEdtAccount.getText().toString();
            result = "支付宝：" + cardNumber;
        } else if (type == 3) {
            cardNumber = "";
            result = "微信";
        }

        // Order of checks: the name must be non-empty, then the amount must be non-empty, then it
        // must not exceed money, and only then does the confirmation dialog open. Example: with a
        // balance of 100.5, an input of 120 shows the limit message, while 50 opens the dialog
        // with amount set to 50.0.
        if (!TextUtils.isEmpty(money)) {
            // The watcher turns a lone "." into "0.", so a leading dot reaches this parse as "0."
            // and yields 0.0.
            double v = Double.valueOf(money);
            if (this.money < v) {
                showMessage("提现金额不能大于可提现金额（" + this.money + ")");
            } else {
                amount = v;
                new AlertDialog.Builder(mContext).setTitle("温馨提示")
                        .setMessage("请确定要将" + amount + "元，提现到【" + result + "】")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The request is sent only from the dialog's positive button. Dismissing
                        // or cancelling leaves amount set but sends nothing.
                        withDraw("");
                    }
                }).create().show();
            }
        } else {
            showMessage("请先输入提现金额");
        }
    }

    @OnClick(R2.id.tvAllWithdraw)
    void onAllWithdrawClick() {
        // Puts the whole balance into the money field, which triggers onTextChanged. Example: a
        // balance of 100.5 becomes the text "100.5", and a value such as 12.345 would be cut to
        // 12.34 by the watcher.
        mEdtMoney.setText(String.valueOf(money));
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_mine_withdraw;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Setup order: the title and status bar come first, then the balance fetch starts, and
        // then the amount watcher and the default method 3 (account row and divider hidden) are
        // set. The default has to be set here because the field's initializer alone leaves the
        // views in layout state.
        mTvTitle.setText("提现");

        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        getMemberInfo();
        mTvRight.setText("明细");
        mTvRight.setVisibility(View.VISIBLE);
        mLayoutWx.setSelected(true);

        // The activity is its own TextWatcher, so onTextChanged below handles every edit of the
        // money field.
        mEdtMoney.addTextChangedListener(this);

        type = 3;
        mLayoutAccount.setVisibility(View.GONE);
        mLayoutAlipay.setSelected(false);
        mLayoutWx.setSelected(true);
        mIvAlipaySelect.setVisibility(View.GONE);
        mIvWxSelect.setVisibility(View.VISIBLE);
        mSplit.setVisibility(View.GONE);
    }

    private void showPayPwdDialog() {
        //显示信息
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_withdraw_sure, null);
        PwdInputView pwdInputView = root.findViewById(R.id.pwdInput);
        IconTextView iconClose = root.findViewById(R.id.iconClose);
        AppCompatTextView tvForget = root.findViewById(R.id.tvForget);
        AppCompatTextView tvBank = root.findViewById(R.id.tvBank);
        AppCompatTextView tvSureMoney = root.findViewById(R.id.tvSureMoney);
        tvBank.setText(cardName + cardNumber);
        tvSureMoney.setText(String.valueOf(amount));
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(root)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        pwdInputView.addTextChangedListener(null);
                    }
                })
                .create();
        dialog.show();

        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        pwdInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 6) {
                    withDraw(s.toString());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ARouter.getInstance()
                        .build("/pages/center/payPass/payPass")
                        .navigation();
            }
        });
    }


    /**
     * Posts the request with the current type, amount, id_2, cardNumber and realName as a raw
     * body. The returned Call is added to mCalls.
     */
    private void withDraw(String pwd) {
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/member/withdraw-request")
                .params("type", type)
                .params("amount", amount)
                .params("bank_id", id_2)
                .params("open_name", cardNumber)
                .params("real_name", realName)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String res) {
                        // On success, the listeners are told through EventBus first, then the
                        // local balance drops by the amount. Example: 100.5 minus 50 leaves 50.5.
                        // The dialog cannot be cancelled, so its button is the only way out, and
                        // that button finishes the activity.
                        EventBus.getDefault().post(new MessageEvent<>("withdraw_success", "提现成功"));
                        MineWithDrawDelegate.this.money -= amount;
                        new AlertDialog.Builder(mContext).setTitle("温馨提示")
                                .setCancelable(false)
                                .setMessage("您发起的提现申请已提交到后台，审核预计需要2-3个工作日，请您耐心等待")
                                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }).create().show();
                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // The branches are checked in order and the first match wins. Code 403
                        // posts a logout event. The message-text checks come next, so a code 11010
                        // error whose message contains "time" or "connect" gets the network or
                        // timeout toast instead of the password handling.
                        if (code == 403) {
                            EventBus.getDefault().post(new MessageEvent<>("logout_token", msg));
                        } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                            ToastUtils.show("网络错误");
                        } else if (!TextUtils.isEmpty(msg) && "Canceled".equals(msg)) {
                            LatteLogger.d("hjb canceld");
                        } else if (!TextUtils.isEmpty(msg) && (msg.contains("UnknownHostException") || msg.contains("Unable to resolve host") || msg.contains("connect") || msg.contains("only-if-cached"))) {
                            showMessage("请检查网络");
                        } else if (!TextUtils.isEmpty(msg) && (msg.contains("time"))) {
                            ToastUtils.show("网络超时，请重试");
                        } else if (code == 11010) {
                            showMessage(msg);
                            errorCount++;
                            //密码错误了
                            if (errorCount == 3) {
                                //跳转到忘记密码
                                ARouter.getInstance()
                                        .build("/pages/center/payPass/payPass")
                                        .navigation();
                            }
                        } else {
                            ToastUtils.show(msg);
                        }
                    }
                }).raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


    private void checkBackAddNext() {
        RestClient.builder()
                .loader(_mActivity)
                .url("v1/pay/check-member")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String res) {
                        JSONObject jsonObject = JSON.parseObject(res);
                        JSONObject data = jsonObject.getJSONObject("data");
                        int is_has = data.getIntValue("is_has");
                        if (is_has == 0) {
                            //未绑定
                            new AlertDialog.Builder(mContext).setTitle("您还未绑定银行卡").setMessage("若想开户，请您先绑定银行卡")
                                    .setNegativeButton("不提了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("现在绑", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(BankAccountAddDelegate.newInstance(mContext));
                                }
                            }).create().show();
                        } else {
                            startActivity(BankListDelegate.newInstance(mContext));
                        }
                    }
                }).error(new GlobleError())
                .build()
                .get();
    }

    private void getBankList() {
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/pay/bank-list")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String res) {
                        // Only the first converted entry is used. Its TITLE, TEXT and ID fill
                        // cardName, cardNumber and id_2, and result becomes the card name alone.
                        // An empty list leaves all four fields as they were.
                        List<MultipleItemEntity> bankList = new BankListDataConvert().setJsonData(res).convert();
                        if (bankList.size() > 0) {
                            MultipleItemEntity bean = bankList.get(0);
                            cardName = bean.getField(CommonOb.MultipleFields.TITLE);
                            cardNumber = bean.getField(CommonOb.MultipleFields.TEXT);
                            id_2 = bean.getField(CommonOb.MultipleFields.ID);
                            result = cardName;
                        }
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        String action = event.getAction();
        if (action.equals("bank_add") || event.getAction().equals("bank_unbind")) {
            getBankList();
        } else if (action.equals("sign_in")) {

        } else if (action.equals(RxBusAction.PAY_PWD_SUCCESS)) {
            this.has_password = true;
        } else if (action.equals("way_choose")) {
            // The ID field becomes the type, and NAME, TITLE and TEXT become cardName, cardNumber
            // and realName. Example: a name of "X" with number "123" gives the label "X:123", and
            // an empty number gives "X" alone. onSureClick later overwrites cardNumber and result
            // when the type is 2 or 3, and always rereads realName, so these values reach the
            // request unchanged only for other types.
            MultipleItemEntity entity = (MultipleItemEntity) event.getData();
            type = entity.getField(CommonOb.MultipleFields.ID);
            cardName = entity.getField(CommonOb.MultipleFields.NAME);
            cardNumber = entity.getField(CommonOb.MultipleFields.TITLE);
            realName = entity.getField(CommonOb.MultipleFields.TEXT);
            if (!TextUtils.isEmpty(cardNumber)) {
                result = cardName + ":" + cardNumber;
            } else {
                result = cardName;
            }
        }
    }


    /**
     * 获取会员信息
     */
    private void getMemberInfo() {
        // No loader is attached here, unlike the other requests, so the balance loads without one.
        Call call = RestClient.builder()
                .url("v1/member/member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String res) {
                        // The balance is read from data.member.balance. fastjson's getDoubleValue
                        // gives 0 when the key is absent, which then blocks any positive
                        // withdrawal.
                        JSONObject jsonObject = JSON.parseObject(res).getJSONObject("data").getJSONObject("member");
                        money = jsonObject.getDoubleValue("balance");
                        mTvCanWithDraw.setText("可提现金额" + money);
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is enabled only while the field has text, so an empty amount cannot be
        // submitted from it. The background resource is the same in both branches.
        if (s.length() > 0) {
            btnSure.setEnabled(true);
            btnSure.setBackgroundResource(R.drawable.apply_cash_out_btn_click);
        } else {
            btnSure.setEnabled(false);
            btnSure.setBackgroundResource(R.drawable.apply_cash_out_btn_click);
        }


        // keep at most two decimal places
        if (s.toString().contains(".")) {
            // Counts the digits after the dot and keeps two. Example: "12.345" has length 6 and
            // its dot at index 2, so 6 - 1 - 2 = 3 > 2 and the text becomes subSequence(0, 5) =
            // "12.34". setText calls this method again, and that pass finds at most two decimals
            // and stops.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                mEdtMoney.setText(s);
                mEdtMoney.setSelection(s.length());
            }
        }

        // substring(0) is the whole trimmed text, so this matches only a field holding just ".".
        // It is rewritten as "0." with the cursor after the dot.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            mEdtMoney.setText(s);
            mEdtMoney.setSelection(2);
        }

        // no leading zeros unless followed by the decimal point
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // Checks the character after a leading zero. Example: "05" is reset to "0" with the
            // cursor at 1, and the early return skips the rest of this pass. "0.5" is kept because
            // its second character is the dot.
            if (!s.toString().substring(1, 2).equals(".")) {
                mEdtMoney.setText(s.subSequence(0, 1));
                mEdtMoney.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
