/*
 * Runs a withdrawal screen: the user picks one of three payout channels, enters account details
 * and an amount, confirms in a dialog, and the request is posted to v1/member/withdraw-request.
 * onBindView picks one of two backends by channelPay. A value of 0 loads the enabled channels from
 * v1/wang-salary/get-pay-type with the PAY_* codes; any other value loads them from
 * v1/jxt/get-pay-type with the jia_pay_* codes and also shows the id-card row and a notice. Both
 * loaders choose a default type and call showAccount, as the click handlers do, so the shared type
 * field decides which input block is shown and which fields onSureClick reads. The activity is
 * also the TextWatcher of the amount field, and message events can replace the card and type
 * fields.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ResultModel;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mine.convert.BankListDataConvert;
import com.qualeza.latte.ec.mvvm.model.JiaXinTangPayWayModel;
import com.qualeza.latte.ec.utils.AppDensityUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.PwdInputView;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.log.LatteLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;
import java.util.WeakHashMap;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/pages/Earnings/withdraw/withdraw_shop")
public class MineWithDrawShopDelegate extends BaseActivity implements TextWatcher {


    /**
     * Codes stored in type and sent as the type parameter when channelPay is not 1; getPayMethod
     * matches the server's pay_type strings against them.
     */
    public static final String PAY_BANK = "7";
    public static final String PAY_WX = "8";
    public static final String PAY_ALI = "9";

    /**
     * Replacement codes that the click handlers use when channelPay is 1; initPayType matches
     * against them after turning the numeric pay_type into a string.
     */
    public static final String jia_pay_bank="11";
    public static final String jia_pay_wx="12";
    public static final String jia_pay_ali="13";


    @BindView(R2.id.mIconBack)
    IconTextView mIconBack;
    @BindView(R2.id.mTvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.mTvTopTitle)
    AppCompatTextView mTvTopTitle;
    @BindView(R2.id.mLayoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.mIvAlipaySelect)
    AppCompatImageView mIvAlipaySelect;
    @BindView(R2.id.mLayoutAlipay)
    RelativeLayout mLayoutAlipay;
    @BindView(R2.id.ivWxSelect_real)
    AppCompatImageView ivWxSelect_real;
    @BindView(R2.id.layoutWeixin)
    RelativeLayout layoutWeixin;
    @BindView(R2.id.iv_bank_select)
    AppCompatImageView iv_bank_select;
    @BindView(R2.id.layout_bank)
    RelativeLayout layout_bank;

    @BindView(R2.id.tv_symbol)
    AppCompatTextView tv_symbol;

    /**
     * Starts as PAY_ALI, which matches mLayoutAlipay being selected in onBindView; the loaders,
     * the click handlers and way_choose events overwrite it.
     */
    private String type="9"; //类型 7网银 8微信 9支付宝
    /**
     * Route parameter, 0 by default; in onBindView 0 picks the wang-salary loader and any other
     * value the jxt one, while the click handlers and withDraw test only for 1.
     */
    @Autowired(name = "channel_pay")
    int channelPay=0;
    /**
     * Largest amount allowed; onSureClick rejects anything above it, getMemberInfo replaces it
     * with the server balance, and a successful request subtracts amount from it.
     */
    @Autowired(name = "money")
    double money;
    /**
     * When true, onBindView asks v1/member/member-stat for the balance instead of trusting the
     * passed money alone.
     */
    @Autowired(name = "is_need_money_request")
    boolean isNeed;

    @BindView(R2.id.btnSure)
    AppCompatTextView btnSure;
    /**
     * Set only after onSureClick has validated the input; withDraw and the password dialog read it
     * afterwards.
     */
    private double amount;
    private boolean has_password;
    private String id_2="";
    /**
     * cardName, cardNumber, realName, bankName and result are shared: onSureClick, getBankList and
     * way_choose events write them, and withDraw sends whatever they hold at that moment.
     */
    private String cardName="银行卡";
    private String cardNumber="";
    private String token="";
    private String realName="";
    private String bankName="";
    private String result="";
    private String jia_xin_id_card="";
    private String noticeStr="";
    @BindView(R2.id.mEdtAccount)
    EditText mEdtAccount;
    @BindView(R2.id.mEddtAccountName)
    AppCompatEditText mEddtAccountName;
    @BindView(R2.id.mLayoutAccount)
    LinearLayoutCompat mLayoutAccount;
    @BindView(R2.id.mEdtBankName)
    AppCompatEditText mEdtBankName;
    @BindView(R2.id.mEdtRealName)
    EditText mEdtRealName;
    @BindView(R2.id.mEddtBankNumber)
    AppCompatEditText mEddtBankNumber;
    @BindView(R2.id.mLayoutInfo)
    LinearLayoutCompat mLayoutInfo;
    @BindView(R2.id.mTvCanWithDraw)
    AppCompatTextView mTvCanWithDraw;
    @BindView(R2.id.mEdtMoney)
    AppCompatEditText mEdtMoney;
    @BindView(R2.id.mLayout1)
    LinearLayoutCompat mLayout1;
    @BindView(R2.id.mTv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.et_input_id_card)
    EditText et_input_id_card;
    @BindView(R2.id.ll_jia_xin_id_card)
    LinearLayoutCompat ll_jia_xin_id_card;
    @BindView(R2.id.tv_bottom_notice)
    AppCompatTextView tv_bottom_notice;


    /**
     * 商家账号
     */
    public static Intent newInstance(Context context) {
        // The Intent carries no extras, so channelPay, money and isNeed keep their field defaults
        // unless they are supplied some other way.
        return new Intent(context, MineWithDrawShopDelegate.class);
    }

    /**
     * Counts 11010 failures for the life of the activity; the pay-password route opens when it
     * reaches exactly 3, not again on later failures.
     */
    private int errorCount;

    @OnClick(R2.id.mIconBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R2.id.layout_bank)
    void onWxClick() {
        if(channelPay==1){
            type=jia_pay_bank;
        }else{
            type=PAY_BANK;
        }
        showAccount();
    }
    @OnClick(R2.id.mLayoutAlipay)
    void onAliPayClick() {
        if(channelPay==1){
            type=jia_pay_ali;
        }else{
            type=PAY_ALI;
        }
        showAccount();
    }
    @OnClick(R2.id.layoutWeixin)
    public void onWeixinClick() {
        if(channelPay==1){
            type=jia_pay_wx;
        }else{
            type=PAY_WX;
        }
        showAccount();
    }

    @OnClick(R2.id.tvCashMoneyAll)
    void cashMoneyAll() {
        String string = String.valueOf(money);
        mEdtMoney.setText(string);
        mEdtMoney.setSelection(string.length());
    }

    /**
     * Toggles the selected state and check icon of the three rows and shows either the single
     * account block or the bank info block.
     */
    private void showAccount() {
        if(PAY_ALI.equals(type) || jia_pay_ali.equals(type)){
            mLayoutAccount.setVisibility(View.VISIBLE);
            mLayoutInfo.setVisibility(View.GONE);

            layout_bank.setSelected(false);
            mLayoutAlipay.setSelected(true);
            layoutWeixin.setSelected(false);

            iv_bank_select.setVisibility(View.GONE);
            mIvAlipaySelect.setVisibility(View.VISIBLE);
            ivWxSelect_real.setVisibility(View.GONE);
            mEdtAccount.setHint("请输入您的支付宝账号");
        }else if(PAY_BANK.equals(type) || jia_pay_bank.equals(type)){
            layout_bank.setSelected(true);
            mLayoutAlipay.setSelected(false);
            layoutWeixin.setSelected(false);

            iv_bank_select.setVisibility(View.VISIBLE);
            mLayoutInfo.setVisibility(View.VISIBLE);
            mLayoutAccount.setVisibility(View.GONE);
            ivWxSelect_real.setVisibility(View.GONE);
            mIvAlipaySelect.setVisibility(View.GONE);
        } else{
            mLayoutAccount.setVisibility(View.VISIBLE);
            mLayoutInfo.setVisibility(View.GONE);

            layout_bank.setSelected(false);
            mLayoutAlipay.setSelected(false);
            layoutWeixin.setSelected(true);

            iv_bank_select.setVisibility(View.GONE);
            ivWxSelect_real.setVisibility(View.VISIBLE);
            mIvAlipaySelect.setVisibility(View.GONE);
            mEdtAccount.setHint("请输入您的微信账号");
        }

    }

    /**
     * Checks the fields of the current channel first and the amount second, stopping at the first
     * empty field, then asks for confirmation before calling withDraw.
     */
    @OnClick(R2.id.btnSure)
    void onSureClick() {
        String sMoney = mEdtMoney.getText().toString().trim();

        // Read for every channel, but withDraw sends it only when channelPay is 1.
        jia_xin_id_card= et_input_id_card.getText().toString();

        if(PAY_ALI.equals(type) || jia_pay_ali.equals(type)){
            // The typed account lands in bankName, so withDraw sends it as open_name; result is
            // built before the empty checks, which only the confirmation dialog reads.
            realName = mEddtAccountName.getText().toString();
            bankName = mEdtAccount.getText().toString();
            result = "支付宝：" + bankName;
            if (TextUtils.isEmpty(bankName)) {
                showMessage("请输入提现账号");
                return;
            }
            if (TextUtils.isEmpty(realName)) {
                showMessage("请输入账户姓名");
                return;
            }

        }else if(PAY_BANK.equals(type) || jia_pay_bank.equals(type)){
            realName = mEdtRealName.getText().toString();
            cardNumber = mEddtBankNumber.getText().toString();
            bankName = mEdtBankName.getText().toString();
            if (TextUtils.isEmpty(realName)) {
                showMessage("请输入您的真实姓名");
                return;
            }
            if (TextUtils.isEmpty(bankName)) {
                showMessage("请输入您的开户行");
                return;
            }
            if (TextUtils.isEmpty(cardNumber)) {
                showMessage("请输入您的卡号");
                return;
            }
            // For the bank branch the label is built only after all three checks have passed.
            result = "银行卡：" + cardNumber;
        }else if(PAY_WX.equals(type) || jia_pay_wx.equals(type)){
            realName = mEddtAccountName.getText().toString();
            bankName = mEdtAccount.getText().toString();
            result = "微信：" + bankName;
            if (TextUtils.isEmpty(bankName)) {
                showMessage("请输入提现账号");
                return;
            }
            if (TextUtils.isEmpty(realName)) {
                showMessage("请输入账户姓名");
                return;
            }
        }

        if (TextUtils.isEmpty(sMoney)) {
            showMessage("请先输入提现金额");
            return;
        }
        // The watcher has already turned a bare "." into "0." and cut the input to two decimals,
        // so typical text such as "0." or "12.34" reaches this parse.
        double cashMoney = Double.valueOf(sMoney);
        // Equal amounts pass: with money 100, "100" is accepted and "100.01" is rejected.
        if (money < cashMoney) {
            showMessage("提现金额不能大于可提现金额（" + (money) + ")");
            return;
        }
        amount = cashMoney;
        //弹出对话框
        new AlertDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("请确定要将" + amount + "元，提现到【" + result + "】")
                .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton("确定", (dialog12, which) -> {
                    dialog12.dismiss();
                    // This path sends an empty password.
                    withDraw("");
                })
                .create().show();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_mine_withdraw_shop;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("提现");

        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);

        // Only 0 takes the wang-salary path; every other value gets the jxt type list, the notice
        // request and the visible id-card row.
        if(channelPay==0){
            getPayMethod();
            ll_jia_xin_id_card.setVisibility(View.GONE);
        }else{
            getJiaXinTangPayType();
            getJiaXinTangNotice();
            ll_jia_xin_id_card.setVisibility(View.VISIBLE);
        }
        // The balance request runs after the label below has been set from the passed money; its
        // response then overwrites both money and the label.
        if (isNeed) {
            getMemberInfo();
        }

        // Matches the initial PAY_ALI type before any loader has answered.
        mLayoutAlipay.setSelected(true);
        mEdtMoney.addTextChangedListener(this);
        noticeStr = getString(R.string.ec_string_mine_withdraw_shop);

        mTvCanWithDraw.setText(new StringBuilder(20).append("最多可以转出").append(money).append("元"));

        SpannableString spannableString = new SpannableString("请输入提现金额");
        // The second argument makes the size 20 dp, independent of the field's own text size.
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEdtMoney.setHint(new SpannedString(spannableString));

    }

    /**
     * Shows the monthMax value from data in the bottom notice through a format string; a missing
     * or empty value hides the notice.
     */
    private void getJiaXinTangNotice() {
        Call call = RestClient.builder()
                .url("v1/jxt/setting")
                .success(response -> {
                    LogUtils.d("itfreshman v1/jxt/setting = " + response);
                    JSONObject json= JSON.parseObject(response);
                    JSONObject data=json.getJSONObject("data");
                    String month_max=data.getString("monthMax");
                    if(month_max!=null&&!month_max.isEmpty()){
                        tv_bottom_notice.setText(getString(R.string._96000_new,month_max));
                    }else{
                        tv_bottom_notice.setVisibility(View.GONE);
                    }

                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Shows cardName plus cardNumber and the amount, and submits as soon as six characters have
     * been typed into the password view.
     */
    private void showPayPwdDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_withdraw_sure, null);
        PwdInputView pwdInputView = view.findViewById(R.id.pwdInput);
        IconTextView iconClose = view.findViewById(R.id.iconClose);
        AppCompatTextView tvForget = view.findViewById(R.id.tvForget);
        AppCompatTextView tvBank = view.findViewById(R.id.tvBank);
        AppCompatTextView tvSureMoney = view.findViewById(R.id.tvSureMoney);
        tvBank.setText(cardName+cardNumber);
        tvSureMoney.setText(String.valueOf(amount));
        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view)
                .setOnDismissListener(dialog1 -> pwdInputView.addTextChangedListener(null))
                .create();
        dialog.show();
        iconClose.setOnClickListener(view1 -> dialog.dismiss());
        pwdInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on the change that makes the text six long; withDraw gets those six
                // characters as pwd before the dialog closes.
                if (s.length() == 6) {
                    withDraw(s.toString());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvForget.setOnClickListener(view12 -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The forget link closes the dialog before routing, so it does not stay open behind
            // the password screen.
            ARouter.getInstance().build("/pages/center/payPass/payPass").navigation();
        });
    }


    /**
     * Sends the shared fields as they are at call time, so onSureClick must have set amount, type
     * and the account fields first.
     */
    private void withDraw(String pwd) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("type", type);
        params.put("amount", amount);
        // cardNumber fills both account and bank_card; for the PAY_ALI and PAY_WX branches
        // onSureClick does not set it, so it keeps any earlier bank, list or event value.
        params.put("account", cardNumber);
        params.put("bank_card", cardNumber);
        params.put("open_name", bankName);
        params.put("real_name", realName);
        params.put("pwd", pwd);
        // The id_card key is added only when channelPay is exactly 1.
        if(channelPay==1){
            params.put("id_card", jia_xin_id_card);
        }
        Call withDraw = RestClient.builder()
                .loader(_mActivity)
                .url("v1/member/withdraw-request")
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        EventBus.getDefault().post(new MessageEvent<>("withdraw_success","提现成功"));
                        // Keeps the local balance in step with the request before the activity
                        // closes from the non-cancelable dialog.
                        money-=amount;
                        new AlertDialog.Builder(mContext)
                                .setTitle("温馨提示")
                                .setCancelable(false)
                                .setMessage("您发起的提现申请已提交到后台，审核预计需要2-3个工作日，请您耐心等待")
                                .setPositiveButton("好的", (dialog, which) -> {
                                    dialog.dismiss();
                                    finish();
                                })
                                .create().show();

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Checks run in order and the first match wins: 403 posts a logout event,
                        // then server-error text, cancellation, network-like text, code 11010, and
                        // finally JSON parsing.
                        if (code == 403) {
                            EventBus.getDefault().post(new MessageEvent<String>("logout_token", msg));
                        } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                            ToastUtils.show("网络错误");
                        } else if (!TextUtils.isEmpty(msg) && "Canceled".equals(msg)) {
                            // A cancelled call is only logged, so the user sees nothing.
                            LatteLogger.d("hjb canceld");
                        } else if (!TextUtils.isEmpty(msg) && (msg.contains("UnknownHostException")||msg.contains("Unable to resolve host")||msg.contains("connect")||msg.contains("only-if-cached"))) {
                            showMessage("请检查网络");
                        }else if(code==11010){
                            showMessage(msg);
                            errorCount++;
                            if(errorCount==3){
                                ARouter.getInstance().build("/pages/center/payPass/payPass").navigation();
                            }
                        } else {
                            // Any other error text is read as a JSON ResultModel. Text that fails
                            // to parse is shown to the user as it is.
                            Gson gson = new Gson();
                            try {
                                ResultModel resultModel = gson.fromJson(msg, ResultModel.class);
                                if (resultModel != null) {
                                    LatteLogger.d("itfreshman onError ======= " + resultModel.message);
                                    showMessage(resultModel.message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showMessage(msg);
                            }
                        }
                    }
                })
                .raw().build().postRaw();
        mCalls.add(withDraw);
    }

    /**
     * 检测是否绑定银行卡
     */
    private void checkBackAddNext() {
        // Asks v1/pay/check-member whether a card is bound: is_has 0 offers a dialog leading to
        // BankAccountAddDelegate, any other value opens BankListDelegate.
        RestClient.builder().loader(_mActivity).url("v1/pay/check-member").success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                int is_has = jsonObject1.getIntValue("is_has"); //是否有绑定信息
                if (is_has == 0) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("您还未绑定银行卡")
                            .setMessage("若想开户，请您先绑定银行卡")
                            .setNegativeButton("不提了", (dialog, which) -> dialog.dismiss())
                            .setPositiveButton("现在绑", (dialog, which) -> {
                                dialog.dismiss();
                                startActivity(BankAccountAddDelegate.newInstance(mContext));
                            })
                            .create().show();
                } else {
                    startActivity(BankListDelegate.newInstance(mContext));
                }
            }
        }).error(new GlobleError()).build().get();
    }


    /**
     * Takes the first converted entry as the default card; an empty list leaves cardName,
     * cardNumber, id_2 and result unchanged.
     */
    private void getBankList() {
        Call bankCall = RestClient.builder()
                .loader(_mActivity)
                .url("v1/pay/bank-list")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        List<MultipleItemEntity> data = new BankListDataConvert().setJsonData(response).convert();
                        if (data.size() > 0) {
                            MultipleItemEntity defaultEntity = data.get(0);
                            cardName = defaultEntity.getField(CommonOb.MultipleFields.TITLE);
                            cardNumber = defaultEntity.getField(CommonOb.MultipleFields.TEXT);
                            id_2 = defaultEntity.getField(CommonOb.MultipleFields.ID);
                            // The label becomes the card title alone, without the number.
                            result = cardName;
                        }

                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(bankCall);
    }

    /**
     * "bank_add" and "bank_unbind" reload the card list, PAY_PWD_SUCCESS sets has_password, and
     * "way_choose" copies the chosen entry into the shared fields.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        String actionBankAdd = event.getAction();
        if (actionBankAdd.equals("bank_add") || event.getAction().equals("bank_unbind")) {
            getBankList();
        } else if (actionBankAdd.equals(RxBusAction.PAY_PWD_SUCCESS)) {
            has_password = true;
        } else if (actionBankAdd.equals("way_choose")) {
            // Assumes the event data is a MultipleItemEntity; the ID field becomes type, NAME
            // becomes cardName, TITLE becomes cardNumber and TEXT becomes realName.
            MultipleItemEntity data = (MultipleItemEntity) event.getData();
            type = data.getField(CommonOb.MultipleFields.ID);
            cardName = data.getField(CommonOb.MultipleFields.NAME);
            cardNumber = data.getField(CommonOb.MultipleFields.TITLE);
            realName = data.getField(CommonOb.MultipleFields.TEXT);
            // With a number the label reads "name:number"; with an empty number it is the name
            // alone.
            if(!TextUtils.isEmpty(cardNumber)){
                result = cardName + ":" + cardNumber;
            }else{
                result = cardName;
            }
        }
    }

    /**
     * 支付方式列表
     */
    private void getPayMethod() {
        // Walks the data array, hides or shows each channel row by its status, and picks a default
        // type before refreshing the rows with showAccount.
        Call paymethodCall = RestClient.builder()
                .url("v1/wang-salary/get-pay-type")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // A missing data array gives size 0, so no row changes and showAccount
                        // runs with the current type.
                        int size = jsonArray == null ? 0 : jsonArray.size();
                        boolean existAliPay=false;
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String pay_type = jsonObject1.getString("pay_type");
                            boolean status = jsonObject1.getBooleanValue("status");
                            // An enabled PAY_ALI entry always takes type, wherever it appears, and
                            // after it bank and wx entries no longer change type.
                            if (PAY_ALI.equals(pay_type)) {
                                if(status){
                                    type=PAY_ALI;
                                    mLayoutAlipay.setVisibility(View.VISIBLE);
                                    existAliPay=true;
                                }else{
                                    mLayoutAlipay.setVisibility(View.GONE);
                                }
                            }
                            if (PAY_BANK.equals(pay_type)) {
                                if(status){
                                    // Without an enabled PAY_ALI entry seen so far, the last
                                    // enabled bank or wx entry wins: [bank on, wx on] gives
                                    // PAY_WX, while [wx on, ali on] gives PAY_ALI.
                                    if(!existAliPay){
                                        type=PAY_BANK;
                                    }
                                    layout_bank.setVisibility(View.VISIBLE);
                                }else{
                                    layout_bank.setVisibility(View.GONE);
                                }
                            }
                            if (PAY_WX.equals(pay_type)) {
                                if(status){
                                    if(!existAliPay){
                                        type=PAY_WX;
                                    }
                                    layoutWeixin.setVisibility(View.VISIBLE);
                                }else{
                                    layoutWeixin.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Rows for channels missing from the response keep their previous
                        // visibility; if no entry is enabled, type keeps its earlier value.
                        showAccount();

                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(paymethodCall);
    }

    /**
     * 获取提现方式
     */
    private void getJiaXinTangPayType() {
        // Converts the data array to JiaXinTangPayWayModel objects and passes them to initPayType.
        Call call = RestClient.builder()
                .url("v1/jxt/get-pay-type")
                .success(response -> {
                    LogUtils.d("itfreshman v1/jxt/get-pay-type = " + response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Turns the fastjson array back into JSON text so Gson can bind it to the
                    // typed list.
                    String jsonString = new Gson().toJson(jsonArray);
                    List<JiaXinTangPayWayModel> payWayModelList = new Gson().fromJson(jsonString, new TypeToken<List<JiaXinTangPayWayModel>>() {
                    }.getType());
                    initPayType(payWayModelList);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Same selection rules as getPayMethod but with the jia_pay_* codes; a null list changes
     * nothing except the final showAccount.
     */
    private void initPayType(List<JiaXinTangPayWayModel> data) {
        int size = data == null ? 0 : data.size();
        boolean existAliPay = false;
        for (int i = 0; i < size; i++) {
            JiaXinTangPayWayModel jsonObject = data.get(i);
            // String.valueOf makes a numeric pay_type such as 13 comparable with "13".
            String pay_type = String.valueOf(jsonObject.getPay_type());
            boolean status = jsonObject.isStatus();
            if (jia_pay_ali.equals(pay_type)) {
                if (status) {
                    type = jia_pay_ali;
                    mLayoutAlipay.setVisibility(View.VISIBLE);
                    existAliPay = true;
                } else {
                    mLayoutAlipay.setVisibility(View.GONE);
                }
            }
            if (jia_pay_bank.equals(pay_type)) {
                if (status) {
                    if (!existAliPay) {
                        type = jia_pay_bank;
                    }
                    layout_bank.setVisibility(View.VISIBLE);
                } else {
                    layout_bank.setVisibility(View.GONE);
                }
            }
            if (jia_pay_wx.equals(pay_type)) {
                if (status) {
                    if (!existAliPay) {
                        type = jia_pay_wx;
                    }
                    layoutWeixin.setVisibility(View.VISIBLE);
                } else {
                    layoutWeixin.setVisibility(View.GONE);
                }
            }
        }
        showAccount();
    }

    /**
     * 会员信息
     */
    private void getMemberInfo() {
        // Replaces money with data.balance and redraws the "can withdraw" label.
        Call memberInfo = RestClient.builder()
                .url("v1/member/member-stat")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        // getDoubleValue returns 0 for a missing balance, which then blocks any
                        // positive amount.
                        money = data.getDoubleValue("balance");
                        mTvCanWithDraw.setText(new StringBuilder(20).append("最多可以转出").append(money).append("元"));

                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(memberInfo);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each setText below fires this method again with the rewritten text, so each rule runs again
     * on its own result.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text enables the button and recenters the currency symbol; empty text
        // disables it.
        if (s.length() > 0) {
            btnSure.setEnabled(true);
            btnSure.setBackgroundResource(R.drawable.apply_cash_out_btn_click);
            setMoneySymbolLayout(true);
        } else {
            btnSure.setEnabled(false);
            btnSure.setBackgroundResource(R.drawable.apply_cash_out_btn_default);
            setMoneySymbolLayout(false);
        }
        // 截小数点后两位
        if (s.toString().contains(".")) {
            // More than two digits after the point are cut: "12.345" has 6 - 1 - 2 = 3 decimals
            // and becomes "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                String substring = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3).toString();
                s = substring;
                mEdtMoney.setText(s);
                mEdtMoney.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the caret after the point.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            mEdtMoney.setText(s);
            mEdtMoney.setSelection(2);
        }
        // A leading 0 must be followed by a point: "05" is cut back to "0", while "0.5" is kept.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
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

    /**
     * Rebuilds the symbol's constraints each time: 16 dp from the content's left edge, centered
     * vertically on edtMoney when isGone is true, otherwise tied only to its top.
     */
    private void setMoneySymbolLayout(boolean isGone) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = R.id.layoutContent;
        layoutParams.leftMargin = AppDensityUtils.dip2px(mContext, 16);
        if (isGone) {
            layoutParams.topToTop = R.id.edtMoney;
            layoutParams.bottomToBottom = R.id.edtMoney;
        } else {
            layoutParams.topToTop = R.id.edtMoney;
        }
        tv_symbol.setLayoutParams(layoutParams);
    }

}
