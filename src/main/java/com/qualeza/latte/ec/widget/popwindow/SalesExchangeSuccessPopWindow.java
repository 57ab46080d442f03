/*
 * Shows a centred popup confirming that a sales code was exchanged for a coupon, filled with the
 * coupon passed to the constructor: the formatted amount, a shortened name and the rule text. The
 * constructor looks up the views, fills them, then wires four click targets. Both "use" targets
 * route by the coupon's goods ids: one id opens that product's detail screen, and any other count
 * posts an event to the main screen. The continue target asks the host to clear its input through
 * the callback, and an outside touch cannot close the popup.
 */
package com.qualeza.latte.ec.widget.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.mvvm.model.SalesCodeExchangeModel;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class SalesExchangeSuccessPopWindow extends BasePopupWindow {

    private AppCompatTextView tv_sales_money;
    private AppCompatTextView tv_rules_desc;
    private AppCompatTextView tv_sales_name;
    private AppCompatTextView tv_use_sales;
    private AppCompatImageView iv_use_sales;
    private AppCompatTextView tv_continue_exchange;
    private AppCompatImageView iv_close_sales_code;

    /**
     * Locale.US fixes the decimal separator to a dot, so "12.50" parses to 12.5 whatever the
     * device locale is.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
    private SalesCodeExchangeModel.CouponBean couponBean;

    private SalesExchangeSuccessPopWindowCallBack callBack;

    /**
     * Order matters: couponBean is stored before init reads it, and initViews runs before init and
     * registerListener, which both use the view fields.
     */
    public SalesExchangeSuccessPopWindow(Context context, SalesCodeExchangeModel.CouponBean couponBean) {
        super(context);
        this.couponBean = couponBean;
        initViews();
        init();
        registerListener(context);
        setAllowDismissWhenTouchOutside(false);
    }

    public void setSalesExchangeSuccessPopWindowCallBack(SalesExchangeSuccessPopWindowCallBack callBack){
        this.callBack = callBack;
    }

    private void registerListener(Context context) {
        tv_use_sales.setOnClickListener(view -> {
           jumpToGoodDetails(context);
        });
        // Without a callback set, this tap does nothing, not even dismiss.
        tv_continue_exchange.setOnClickListener(v -> {
           if(callBack != null){
               callBack.clearInput();
               this.dismiss();
            }
        });
        iv_close_sales_code.setOnClickListener(v -> {
            this.dismiss();
        });
        iv_use_sales.setOnClickListener(v -> {
            jumpToGoodDetails(context);
        });
    }

    /**
     * A null list, zero ids and more than one id all post the same main_index event with value 0;
     * only a single id leads to a product page.
     */
    private void jumpToGoodDetails(Context context) {
        List<String> goodsIds = couponBean.getGoods_ids();
        if(goodsIds == null || goodsIds.size() == 0){
            EventBus.getDefault().post(new MessageEvent<>("main_index", 0));
        }else if(goodsIds.size() > 1){
            EventBus.getDefault().post(new MessageEvent<>("main_index", 0));
        }else{
            // The lone id must be a decimal integer string for parseInt, e.g. "42" opens product
            // 42.
            context.startActivity(GoodDetailDelegate.newInstance(context,Integer.parseInt(goodsIds.get(0))));

        }
    }

    private void initViews(){
        tv_sales_money = findViewById(R.id.tv_sales_money);
        tv_rules_desc = findViewById(R.id.tv_rules_desc);
        tv_sales_name = findViewById(R.id.tv_sales_name);
        tv_use_sales = findViewById(R.id.tv_use_sales);
        iv_use_sales = findViewById(R.id.iv_use_sales);
        tv_continue_exchange = findViewById(R.id.tv_continue_exchange);
        iv_close_sales_code = findViewById(R.id.iv_close_sales_code);
    }

    private void init() {
        this.setPopupGravity(Gravity.CENTER);
        try{
            if(couponBean == null){
                return;
            }
            // The amount is parsed with a dot-decimal NumberFormat. A ParseException jumps to
            // the catch below, so the name and description also stay unset.
            tv_sales_money.setText(MoneyCaculateUtils.transFormatMoney(numberFormat.parse(couponBean.getMoney()).doubleValue()));
             // A null name throws here, and the catch then leaves the name and description unset
             // while the amount is already shown.
             String fullName = couponBean.getName();
             String shortName;
             // Names over 10 characters keep the first 10 plus an ellipsis: "ABCDEFGHIJKL" becomes
             // "ABCDEFGHIJ...".
             if (fullName.length() > 10) {
                  shortName = fullName.substring(0,10)+"...";
                 tv_rules_desc.setText(couponBean.getDescription());
                 tv_sales_name.setText(shortName);
            } else{
                 shortName = fullName;
                 tv_rules_desc.setText(couponBean.getDescription());
                 tv_sales_name.setText(shortName);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_sales_exchange_success);
    }

    public interface SalesExchangeSuccessPopWindowCallBack{
        void clearInput();
    }
}
