/*
 * Lets the user change the delivery address of an order. It shows the current receiver from the
 * injected intent fields, opens the address list on a tap, and takes the new selection back
 * through onMessageEvent. On commit, it posts orderId and address_id to "v1/order/update-address"
 * through the view model. The observer reads the JSON reply: code 0 shows success, broadcasts
 * "modify_address_success" on EventBus and closes the screen, while any other code shows the
 * server's message.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Html;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.cart.AddressListFields;
import com.qualeza.latte.ec.mvvm.viewmodel.ModifyOrderAddressVM;
import com.qualeza.latte.ec.widget.popwindow.ModifyAddressNoticePopWindow;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import qiu.niorgai.StatusBarCompat;

/**
 * Route path used by ARouter to open this screen.
 */
@Route(path = "/app/modify/address")
public class ModifyOrderAddressActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.iconBack)
    IconTextView iconBack;
    @BindView(R.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R.id.tv_modify_address_explain)
    AppCompatTextView tv_modify_address_explain;
    @BindView(R.id.tv_current_name)
    AppCompatTextView tv_current_name;
    @BindView(R.id.tv_current_phone)
    AppCompatTextView tv_current_phone;
    @BindView(R.id.tv_current_address)
    AppCompatTextView tv_current_address;
    /**
     * These public fields are the ones the companion $$Autowired class fills from intent extras
     * with the same names.
     */
    @Autowired
    public String explain;
    @Autowired
    public String name;
    @Autowired
    public String phone;
    @Autowired
    public String address;
    @Autowired
    public int address_id;
    @Autowired
    public boolean flag;
    @Autowired
    public int orderId;


    private ModifyOrderAddressVM viewModel;

    @Override
    public int setLayout() {
        return R.layout.activity_modify_receive_address;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The view model is created before observerData subscribes to it, and before any commit
        // can call loadData.
        viewModel = ViewModelProviders.of(this).get(ModifyOrderAddressVM.class);
        initStatusBar();
        initData();
        observerData();
    }

    private void observerData() {
        // The reply is parsed as JSON to read code and message. For example, {"code":0} closes the
        // screen, while {"code":5,"message":"m"} shows "m" and stays open.
        viewModel.getLiveDataString().observe(this, s -> {
            LogUtils.d("itfreshman data = " + s);
            int code = JSON.parseObject(s).getIntValue("code");
            String message = JSON.parseObject(s).getString("message");
            if (code == 0) {
                showMessage("修改成功");
                EventBus.getDefault().post(new MessageEvent<>("modify_address_success", ""));
                finish();
            } else {
                showMessage(message);
            }
        });
    }

    private void initData() {
        // explain is treated as HTML, so markup in it is rendered as styled text.
        tv_modify_address_explain.setText(Html.fromHtml(explain));
        tv_current_name.setText(name);
        tv_current_phone.setText(phone);
        tv_current_address.setText(address);
    }

    private void initStatusBar() {
        setStatusBarHeight(layoutToolbar);
        StatusBarCompat.changeToLightStatusBar(this);
        tvTitle.setText("修改收货地址");
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
        iconBack.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
    }

    @OnClick(R.id.iconBack)
    void finishBack() {
        finish();
    }

    @OnClick(R.id.tv_modify_cancel)
    void cancelModify() {
        finish();
    }

    @OnClick(R.id.cl_address)
    void jumpToEditAddress() {
        // Passes flag on to the address list; the chosen address returns as an EventBus event
        // handled in onMessageEvent.
        ARouter.getInstance().build("/order/address/list").withBoolean("flag", flag).navigation();
    }

    @OnClick(R.id.tv_commit_modify_address)
    void commitModify() {
        requestData();
    }

    private void requestData() {
        // Sends the current orderId and address_id, so an address picked earlier through
        // onMessageEvent is the one submitted.
        viewModel.loadData("v1/order/update-address", viewModel.setParams(orderId, address_id), mCalls, "post", mContext);
    }

    /**
     * The three address actions carry a MultipleItemEntity. Its id replaces address_id and its
     * name, phone and full address replace the shown text. For example, an event with id 42 makes
     * the next commit send address_id 42. A wrong data type or a missing field throws inside the
     * try block, and the event is ignored after printing.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        String action = event.getAction();
        if ("choose_address".equals(action) || "update_address".equals(action) || "update_address_order".equals(action)) {
            try {
                MultipleItemEntity multipleItemEntity = (MultipleItemEntity) event.getData();
                int addressId = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                String name = (String) multipleItemEntity.getField(AddressListFields.NAME);
                String phone = (String) multipleItemEntity.getField(AddressListFields.PHONE);
                String idCard = (String) multipleItemEntity.getField(AddressListFields.IDCARD);
                String address = (String) multipleItemEntity.getField(AddressListFields.FULL_ADDRESS);
                boolean isDefault = (boolean) multipleItemEntity.getField(AddressListFields.DEFAULT);
                if (addressId != address_id) {
                    address_id = addressId;
                }
                tv_current_name.setText(name);
                tv_current_phone.setText(phone);
                tv_current_address.setText(address);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("modify_cross_goods".equals(action)) {
            // For "modify_cross_goods" the event data is a string, shown in a notice popup with a
            // confirm button.
            String cross = (String) event.getData();
            ModifyAddressNoticePopWindow modifyAddressNoticePopWindow = new ModifyAddressNoticePopWindow(mContext, cross);
            modifyAddressNoticePopWindow.setTitle("提示");
            modifyAddressNoticePopWindow.setKnow("确认");
            modifyAddressNoticePopWindow.showPopupWindow();
        }
    }
}
