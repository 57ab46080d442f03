/*
 * Withdrawal screen that sends a balance to either a bank card or an Alipay account. When bound,
 * it asks the server which of the two payout ways are enabled and fetches the bank list used by
 * the picker dialog. It also shows the withdrawable balance `money` and the optional cap
 * `singleMax`, both read from the launching intent. Pressing confirm validates the fields for the
 * current `type` and stores them in instance fields. It then checks the amount against `money` and
 * asks for confirmation; `withDraw` then posts those stored fields. A TextWatcher on the amount
 * field keeps input to a non-padded number with at most two decimals.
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
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.bean.FastTaxPayWayModel;
import com.qualeza.latte.ec.bean.TaxBankModel;
import com.qualeza.latte.ec.cart.adapter.BankTaxAdapter;
import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.utils.JsonHelper;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.widget.OrderCancelDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * The route path is what the router resolves to open this screen, and the injector fills `money`
 * and `singleMax` from the intent used for that navigation.
 */
@Route(path = "/cash_out_tax/")
public class MineWithCashOutTaxActivity extends BaseActivity implements TextWatcher {

    /**
     * Withdrawable balance from the "money" extra, stays 0.0 if never supplied. It is the upper
     * bound in checkMoneyLimit and is reduced by `amount` after a successful request.
     */
    double money;
    @BindView(R2.id.et_user_phone)
    EditText et_user_phone;



    private boolean isRefresh;
    /**
     * Optional per-withdrawal cap text from the "singleMax" extra; null or empty hides the cap
     * line in onBindView.
     */
    String singleMax;


    @BindView(R2.id.mEddtBankNumber)
    AppCompatEditText mEddtBankNumber;

    @BindView(R2.id.mEdtRealName)
    EditText mEdtRealName;
    @BindView(R2.id.et_id_card_num)
    EditText et_id_card_num;


    @BindView(R2.id.layout_bank)
    RelativeLayout layout_bank;


    @BindView(R2.id.mEdtMoney)
    AppCompatEditText mEdtMoney;

    @BindView(R2.id.mIconBack)
    IconTextView mIconBack;

    @BindView(R2.id.mTvTopTitle)
    AppCompatTextView mTvTopTitle;

    @BindView(R2.id.mTv1)
    AppCompatTextView mTv1;

    @BindView(R2.id.mTvCanWithDraw)
    AppCompatTextView mTvCanWithDraw;

    @BindView(R2.id.mTvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R2.id.mLayout1)
    LinearLayoutCompat mLayout1;
    @BindView(R2.id.mLayoutContent)
    LinearLayoutCompat mLayoutContent;
    @BindView(R2.id.mLayoutInfo)
    LinearLayoutCompat mLayoutInfo;
    @BindView(R2.id.mLayoutToolbar)
    RelativeLayout mLayoutToolbar;

    @BindView(R2.id.btnSure)
    AppCompatTextView btnSure;

    /**
     * The intent carries no extras, so a screen opened through it has no "money" or "singleMax" to
     * read.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, MineWithCashOutTaxActivity.class);
    }

    @OnClick(R2.id.mIconBack)
    void onBackClick() {
        finish();
    }

    @BindView(com.zenvotix.latte.ec.R2.id.tv_account_name)
    AppCompatTextView tv_account_name;

    @BindView(R2.id.tv_name_person)
    AppCompatTextView tv_name_person;

    @BindView(com.zenvotix.latte.ec.R2.id.iv_bank_select)
    AppCompatImageView iv_bank_select;

    @BindView(R2.id.iv_ali_select)
    AppCompatImageView iv_ali_select;

    @BindView(R2.id.tv_bank_select)
    AppCompatTextView tv_bank_select;

    @BindView(R2.id.tv_cash_all_money)
    AppCompatTextView tv_cash_all_money;

    @BindView(R2.id.tv_cash_out_max)
    AppCompatTextView tv_cash_out_max;

    @BindView(R2.id.cl_bank_select)
    ConstraintLayout cl_bank_select;

    @BindView(R2.id.layout_alipay)
    RelativeLayout layout_alipay;


    public static final String PAY_BANK = "10";//银行卡
    public static final String PAY_ALI = "14";//支付宝

    public static final int pay_way_bank = 10;//银行卡
    public static final int pay_way_ali = 14;//支付宝


    /**
     * Holds either PAY_BANK ("10") or PAY_ALI ("14"). It chooses which validation onSureClick runs
     * and which parameters withDraw sends.
     */
    private String type = PAY_BANK;//银行卡
    private String cardName = "银行卡";
    private String cardNumber = "";
    /**
     * Label of the destination account, built during validation and shown in the confirmation
     * dialog, e.g. "银行卡：6222…".
     */
    private String result = "";
    private String noticeStr = "";


    /**
     * Switches to bank payout: shows the bank picker row and bank-specific labels and sets type to
     * PAY_BANK; onAliPayClick is the exact mirror.
     */
    @OnClick(R2.id.layout_bank)
    void onBankClick() {
        iv_bank_select.setVisibility(View.VISIBLE);
        iv_ali_select.setVisibility(View.GONE);
        cl_bank_select.setVisibility(View.VISIBLE);
        layout_bank.setSelected(true);
        layout_alipay.setSelected(false);
        type = PAY_BANK;
        mEddtBankNumber.setHint("请输入您的银行账号");
        tv_account_name.setText("银行账号");
        tv_name_person.setText("账号姓名");

    }

    @OnClick(R2.id.layout_alipay)
    void onAliPayClick() {
        iv_bank_select.setVisibility(View.GONE);
        iv_ali_select.setVisibility(View.VISIBLE);
        cl_bank_select.setVisibility(View.GONE);
        layout_bank.setSelected(false);
        layout_alipay.setSelected(true);
        type = PAY_ALI;
        mEddtBankNumber.setHint("请输入您的支付宝账号");
        tv_account_name.setText("账号");
        tv_name_person.setText("姓名");

    }

    //    选择银行弹框
    private void showBankDialog() {
        // Opens a picker over bankModelList as it stands at open time. That list stays null until
        // requestBankList succeeds.
        OrderCancelDialog dialog = OrderCancelDialog.create(getSupportFragmentManager());
        dialog.setViewListener(new OrderCancelDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                AppCompatButton btnSure = v.findViewById(R.id.btnSure);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                BankTaxAdapter bankAdapter = new BankTaxAdapter(R.layout.item_cancel_order);
                recyclerView.setAdapter(bankAdapter);
                bankAdapter.setNewData(bankModelList);
                btnSure.setOnClickListener(v1 -> {
                    List<TaxBankModel> data1 = bankAdapter.getData();
                    int selectCount = 0;
                    TaxBankModel payWayModel = null;

                    // Stops at the first item flagged isSelect, so at most one bank is taken even
                    // if several are flagged; selectCount is only ever 0 or 1.
                    for (int i = 0; i < data1.size(); i++) {
                        payWayModel = data1.get(i);
                        if (payWayModel.isSelect) {
                            selectCount = 1;

                            break;
                        }
                    }
                    // With nothing selected payWayModel would be the last item, so this guard
                    // keeps that item from being used. The dialog stays open and a toast asks for
                    // a choice.
                    if (selectCount > 0) {

                        tv_bank_select.setText(payWayModel.getName());


                        dialog.dismiss();
                    } else {
                        ToastUtils.show("请选择一个开户行");
                    }
                });

            }
        }).setLayoutRes(R.layout.dialog_select_bank_tax)
                .setDimAmount(0.7f)
                .setCancelOutside(true)
                .setTag("note")
                .show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
        }
    }


    /**
     * Dispatches on type; since type only takes the two constants, exactly one branch runs.
     */
    @OnClick(R2.id.btnSure)
    void onSureClick() {
        if (type.equals(PAY_BANK)) {
            goToPayBank();
        } else if (type.equals(PAY_ALI)) {
            goToPayAli();
        }
    }

    /**
     * These fields are written by goToPayBank/goToPayAli just before checkMoneyLimit. withDraw
     * later reads them, so they always hold the values of the most recent passed validation.
     */
    private String bankAccount = "", bankName = "";

    private String realName = "";

    private String idNum = "";

    private String userPhone = "";

    //支付宝提现
    private void goToPayAli() {
        // Alipay flow: checks account, name, ID number and phone in order, stopping at the first
        // failure with a message. It does not look at the selected bank.
        String money = mEdtMoney.getText().toString().trim();
        bankAccount = mEddtBankNumber.getText().toString().trim();
        if (TextUtils.isEmpty(bankAccount)) {
            showMessage("请输入您的支付宝账号");
            return;
        }

        realName = mEdtRealName.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            showMessage("请输入您的真实姓名");
            return;
        }

        idNum = et_id_card_num.getText().toString().trim();

        if (TextUtils.isEmpty(idNum)) {
            showMessage("请输入身份证号码");
            return;
        }

        // Together with the next check this accepts only 15 or 18 characters: lengths below 15 or
        // above 18 fail here, and 16 and 17 fail next.
        if (idNum.length() < 15 || idNum.length() > 18) {
            showMessage("请输入15/18位身份证号码");
            return;
        }

        if (idNum.length() == 16 || idNum.length() == 17) {
            showMessage("请输入15/18位身份证号码");
            return;
        }

        userPhone = et_user_phone.getText().toString().trim();

        if (!isChinaPhoneLegal(userPhone)) {
            showMessage("请输入正确的手机号");
            return;
        }

        // The amount is checked only after every field passes, and this label is what the
        // confirmation dialog quotes.
        result = "支付宝：" + bankAccount;


        checkMoneyLimit(money);
    }


    //银行提现
    private void goToPayBank() {
        // Bank flow: the same checks as the Alipay flow, preceded by a required bank name taken
        // from the picker's text view.
        String money = mEdtMoney.getText().toString().trim();


        // tv_bank_select is set only by the picker's confirm button, so this is empty until a bank
        // has been chosen in showBankDialog.
        bankName = tv_bank_select.getText().toString().trim();


        if (TextUtils.isEmpty(bankName)) {
            showMessage("请选择您的开户行");
            return;
        }

        bankAccount = mEddtBankNumber.getText().toString().trim();


        if (TextUtils.isEmpty(bankAccount)) {
            showMessage("请输入您的银行账号");
            return;
        }

        realName = mEdtRealName.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            showMessage("请输入您的真实姓名");
            return;
        }
        idNum = et_id_card_num.getText().toString().trim();

        if (TextUtils.isEmpty(idNum)) {
            showMessage("请输入身份证号码");
            return;
        }

        if (idNum.length() < 15 || idNum.length() > 18) {
            showMessage("请输入15/18位身份证号码");
            return;
        }

        if (idNum.length() == 16 || idNum.length() == 17) {
            showMessage("请输入15/18位身份证号码");
            return;
        }

        userPhone = et_user_phone.getText().toString().trim();

        if (!isChinaPhoneLegal(userPhone)) {
            showMessage("请输入正确的手机号");
            return;
        }


        result = "银行卡：" + bankAccount;


        checkMoneyLimit(money);
    }

    /**
     * Confirmed withdrawal amount, set only after it passes the balance check; withDraw sends it
     * and then subtracts it from money.
     */
    private double amount;


    //    检测金额上限。
    private void checkMoneyLimit(String money) {
        // An empty amount shows a prompt instead; the button is also disabled for empty input by
        // onTextChanged.
        if (!TextUtils.isEmpty(money)) {


            // The TextWatcher turns a lone "." into "0.", which parses as 0.0.
            double m = Double.valueOf(money);
            // Only amounts above the balance are rejected; with money 100, "150" shows the limit
            // message, while "100" or "80" sets amount and asks for confirmation.
            if (this.money < m) {
                showMessage("提现金额不能大于可提现金额（" + this.money + ")");
            } else {
                amount = m;
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder
                        .setTitle("温馨提示")
                        .setMessage("请确定要将" + amount + "元，提现到【" + result + "】")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The request is sent with an empty password string; only the
                                // positive button reaches this call.
                                withDraw("");
                            }
                        })
                        .create()
                        .show();

            }
        } else {

            showMessage("请先输入提现金额");
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_cash_out_tax;
    }

    /**
     * Runs once the layout is bound. It starts both network requests, attaches the amount watcher,
     * fills the balance and cap texts, and wires the "withdraw all" and bank picker clicks.
     */
    @Override
    public void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("提现");
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        requestPayWay();
        requestBankList();
        mEdtMoney.addTextChangedListener(this);

        noticeStr = getString(R.string.ec_string_mine_withdraw_shop);


        // With singleMax "5000", the formatted cap string is shown. A null or empty value hides
        // the row instead.
        if (singleMax != null && !singleMax.isEmpty()) {
            tv_cash_out_max.setText(getString(R.string._96000_new, singleMax));
        } else {
            tv_cash_out_max.setVisibility(View.GONE);
        }

        mTvCanWithDraw.setText(new StringBuilder(20).append("最多可转出").append(money).append("元"));

        tv_cash_all_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fills the field with the full balance via String.valueOf. This passes through
                // onTextChanged, so e.g. 12.5 appears as "12.5" and enables the button.
                mEdtMoney.setText(String.valueOf(money));
            }
        });


        // throttleFirst lets only the first click in each 2-second window through, so quick double
        // taps open a single dialog.
        RxView.clicks(cl_bank_select)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showBankDialog();
                    }
                });
    }


    private List<TaxBankModel> bankModelList;


    /**
     * Fetches which payout ways are enabled and shows or hides the bank and Alipay rows. It then
     * preselects one of them.
     */
    private void requestPayWay() {
        Call<String> payWay = RestClient.builder()
                .url("v1/linghuoxin/get-pay-type")
                .success(response -> {
                    LogUtils.d("itfreshman v1/linghuoxin/get-pay-type = " + response);
                    Gson gson = new Gson();
                    // This local Type shadows the type field, which is why the Alipay branch below
                    // qualifies the field with the outer class.
                    Type type = new TypeToken<BaseModel<List<FastTaxPayWayModel>>>() {
                    }.getType();
                    BaseModel<List<FastTaxPayWayModel>> baseModel = gson.fromJson(response, type);
                    // A missing data array becomes an empty list, so both rows keep their layout
                    // visibility and only the selection step below runs.
                    List<FastTaxPayWayModel> fastTaxPayWayModels = baseModel.data == null ? new ArrayList<>() : baseModel.data;
                    for (FastTaxPayWayModel payWayModel : fastTaxPayWayModels) {
                        // Server pay_type codes are matched against the int constants 10 and 14,
                        // which equal the string codes used in type; a row is visible only when
                        // its status is true.
                        if (payWayModel.getPay_type() == pay_way_bank) {
                            layout_bank.setVisibility(payWayModel.isStatus() ? View.VISIBLE : View.GONE);
                        }

                        if (payWayModel.getPay_type() == pay_way_ali) {
                            layout_alipay.setVisibility(payWayModel.isStatus() ? View.VISIBLE : View.GONE);
                        }
                    }

                    // Highlights bank when it is visible and Alipay otherwise. The Alipay branch
                    // also switches type to match.
                    if (layout_bank.getVisibility() == View.VISIBLE) {
                        layout_bank.setSelected(true);
                        layout_alipay.setSelected(false);
                        iv_bank_select.setVisibility(View.VISIBLE);
                        iv_ali_select.setVisibility(View.GONE);

                    } else {
                        layout_bank.setSelected(false);
                        layout_alipay.setSelected(true);
                        iv_bank_select.setVisibility(View.GONE);
                        iv_ali_select.setVisibility(View.VISIBLE);
                        MineWithCashOutTaxActivity.this.type = PAY_ALI;
                    }


                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(payWay);

    }




    private void requestBankList() {
        // Posts the "linghuoxin_bank" key to the settings endpoint and fills bankModelList from
        // the response's data array.
        Call<String> list = RestClient.builder()
                .url("v1/public/setting")
                .params("key", "linghuoxin_bank")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject obj = JSON.parseObject(response);
                        //处理获取到的对象
                      JSONArray objc=  obj.getJSONArray("data");
                        Gson gson = new Gson();

                        // The fastjson array is written back to JSON text with Gson so JsonHelper
                        // can map it to TaxBankModel objects.
                        String json = gson.toJson(objc);


                        bankModelList =  JsonHelper.toArray(json,TaxBankModel.class);
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(list);
    }


    /**
     * Sends the withdrawal request built from the fields captured during validation. On success it
     * shows a non-cancelable dialog whose button closes the screen.
     */
    private void withDraw(String pwd) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Bank payouts send the bank name as open_name and the account as bank_card. Alipay sends
        // the account itself as open_name and no bank_card.
        if (type.equals(PAY_BANK)) {

            params.put("type", type);
            params.put("open_name", bankName);
            params.put("bank_card", bankAccount);

        } else if (type.equals(PAY_ALI)) {

            params.put("type", type);
            params.put("open_name", bankAccount);
        }
        params.put("amount", amount);
        params.put("pwd", pwd);
        params.put("cellphone", userPhone);
        params.put("real_name", realName);
        params.put("id_card", idNum);


        Call<String> call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/member/withdraw-request")
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        EventBus.getDefault().post(new MessageEvent<>("withdraw_success", "提现成功"));
                        // The local balance is lowered so this screen's money reflects the
                        // request; the success event is posted first, before the dialog appears.
                        money -= amount;
                        AlertDialog dialog = new AlertDialog.Builder(mContext)
                                .setTitle("温馨提示")
                                .setCancelable(false)
                                .setMessage("您发起的提现申请已提交到后台，审核预计需要2-3个工作日，请您耐心等待")
                                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                                .create();
                        dialog.show();
                    }
                })
                .error(new GlobleError())
                .raw()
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
                    public void onSuccess(String response) {
                        JSONObject obj = JSON.parseObject(response);
                        JSONObject objData = obj.getJSONObject("data");
                        //处理获取到的对象
                        int is_has = objData.getIntValue("is_has");
                        if (is_has == 0) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder
                                    .setTitle("您还未绑定银行卡")
                                    .setMessage("若想开户，请您先绑定银行卡")
                                    .setNegativeButton("不提了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("现在绑", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            startActivity(BankAccountAddDelegate.newInstance(mContext));
                                        }
                                    })
                                    .create()
                                    .show();
                        } else {
                            startActivity(BankListDelegate.newInstance(mContext));
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text enables confirm with the active background, and empty text disables
        // it.
        if (s.length() > 0) {
            btnSure.setEnabled(true);
            btnSure.setBackgroundResource(R.drawable.apply_cash_out_btn_click);
        } else {
            btnSure.setEnabled(false);
            btnSure.setBackgroundResource(R.drawable.apply_cash_out_btn_default);
        }
        if (s.toString().contains(".")) {
            // Cuts input to two decimals: "12.345" has 6 characters and the dot at index 2, so
            // 6-1-2 = 3 > 2 and the text becomes subSequence(0, 5) = "12.34". setText re-enters
            // this method, but the trimmed text no longer meets the condition, so it stops.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                mEdtMoney.setText(s);
                mEdtMoney.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor after the dot at position 2.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            mEdtMoney.setText(s);
            mEdtMoney.setSelection(2);
        }
        // A leading zero not followed by a dot is reduced to "0": "05" becomes "0", while "0.5" is
        // kept.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                mEdtMoney.setText(s.subSequence(0, 1));
                mEdtMoney.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 检测手机号
     */
    public static boolean isChinaPhoneLegal(String phoneNum) throws PatternSyntaxException {


        // Accepts exactly 11 digits: a 3-digit prefix plus 8 more. Prefixes allowed are 13x, 145,
        // 147, 15x except 154, 16x, 17x except 179, 18x and 19x. "13812345678" matches, while
        // "15412345678" and any 10-digit string do not.
        final String REGEX_MOBILE_SIMPLE = "^((19[0-9])|(16[0-9])|(13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-8])|(147)|(145))\\d{8}$";


        Pattern p = Pattern.compile(REGEX_MOBILE_SIMPLE);
        Matcher m = p.matcher(phoneNum);
        return m.matches();
    }


}
