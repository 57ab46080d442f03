/*
 * An Android screen for creating, editing or viewing one delivery address. It validates the form
 * and sends it to the server, then posts an EventBus message so other screens can refresh. The
 * start intent carries a status, an id and an optional order flag; a nonzero id loads the saved
 * record first. A bottom dialog picks the region levels, and a free-text field can be sent to a
 * parse endpoint that fills the form. The region names and ids are kept in fields shared by the
 * loader, the picker callback, the parser and the save request.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.RegexUtils;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.ContentStatus;
import com.qualeza.latte.ec.bean.ChooseArea;
import com.qualeza.latte.ec.cart.AddressListFields;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.address.AddressSelector;
import com.qualeza.latte.ec.widget.address.BottomDialog;
import com.qualeza.latte.ec.widget.address.OnAddressSelectedListener;
import com.qualeza.latte.ec.widget.dialog.CommonDialog;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.suke.widget.SwitchButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Acts as the listener for the bottom region dialog: selection, close and position callbacks all
 * come back to this activity.
 */
public class AddressAddDelegate extends BaseActivity implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {

    @BindView(R2.id.mEdtName)
    AppCompatEditText mEdtName;

    @BindView(R2.id.mEdtPhone)
    AppCompatEditText mEdtPhone;

    @BindView(R2.id.mEdtPostcode)
    AppCompatEditText mEdtPostcode;

    @BindView(R2.id.mTvArea)
    AppCompatTextView mTvArea;

    AppCompatEditText mEdtDetailAddress;

    @BindView(R2.id.mBtnDelete)
    AppCompatButton mBtnDelete;

    @BindView(R2.id.mBtnSave)
    AppCompatTextView mBtnSave;

    @BindView(R2.id.tvDelete)
    AppCompatTextView tvDelete;

    @BindView(R2.id.mLayoutToolbar)
    View mLayoutToolbar = null;

    @BindView(R2.id.mTvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R2.id.mSwitchCompat)
    SwitchButton mSwitchCompat;

    @BindView(R2.id.mEdtAddress)
    AppCompatEditText mEdtAddress;

    @BindView(R2.id.tv_check_input_address)
    AppCompatTextView tv_check_input_address;

    @BindView(R2.id.tv_clear_address)
    AppCompatTextView tv_clear_address;

    @BindView(R2.id.iv_input_collect_man_close)
    AppCompatImageView iv_input_collect_man_close;

    @BindView(R2.id.iv_input_phone_close)
    AppCompatImageView iv_input_phone_close;

    @BindView(R2.id.iv_input_details_local_close)
    AppCompatImageView iv_input_details_local_close;

    @BindView(R2.id.iv_input_idcard_close)
    AppCompatImageView iv_input_idcard_close;

    /**
     * Created once in initBottomDialog during onBindView and reused for every tap on the area
     * field.
     */
    private BottomDialog dialog = null;
    /**
     * Region names and ids are filled by the detail loader, the picker callback or the address
     * parser, and saveInfo sends them as they stand; an unset level stays an empty string.
     */
    private String province = "";
    private String city = "";
    private String county = "";
    private String street = "";
    private String village = "";

    private String provinceId = "";
    private String cityId = "";
    private String countyId = "";
    private String streetId = "";
    private String villageId = "";
    private int provincePosition;
    private int cityPosition;
    private int countyPosition;
    private int streetPosition;

    /**
     * Set from the intent extras in onBindView; it decides the title, whether delete is shown and
     * whether fields can be edited.
     */
    private ContentStatus mContentStatus = ContentStatus.CREATE;
    /**
     * Zero means a new address; any other value is used as the key for loading, saving and
     * deleting.
     */
    private int id = 0;
    private int is_default = 0;
    /**
     * When true, an edit posts a different update action, so a listener tied to the order flow can
     * react separately.
     */
    private boolean isOrder;

    /**
     * Packs the extras into a nested Bundle under the "bundle" key, which onBindView reads back;
     * isOrder is left out, so it reads as false.
     */
    public static Intent newInstance(Context context, ContentStatus status, int id) {
        Intent intent2 = new Intent(context, AddressAddDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("status", status);
        bundle.putInt("id", id);
        intent2.putExtra("bundle", bundle);
        return intent2;
    }

    /**
     * Same as the three-argument version, but also stores isOrder so that a later save posts the
     * order-specific update event.
     */
    public static Intent newInstance(Context context, ContentStatus status, int id, boolean isOrder) {
        Intent intent2 = new Intent(context, AddressAddDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("status", status);
        bundle.putInt("id", id);
        bundle.putBoolean("isOrder", isOrder);
        intent2.putExtra("bundle", bundle);
        return intent2;
    }

    /**
     * Opens the region picker. When a saved region is known, it also pushes each level into the
     * picker once, one level per delay, while clicks are blocked.
     */
    @OnClick(R2.id.mTvArea)
    public void onAddressClick() {
        LogUtils.d("address onAddressSelected onAddressClick provinceId = " + provinceId);
        LogUtils.d("address onAddressSelected onAddressClick cityId = " + cityId);
        LogUtils.d("address onAddressSelected onAddressClick countyId = " + countyId);
        LogUtils.d("address onAddressSelected onAddressClick streetId = " + streetId);

        // When province, city and county are all known and the first prefill has not run yet, taps
        // in the selector are blocked until the delayed county step turns them back on.
        if (!province.isEmpty() && !provinceId.isEmpty()) {
            if (!provinceId.isEmpty() && !city.isEmpty() && !cityId.isEmpty() && !county.isEmpty()) {
                //首次需要请求
                if (requestProvince) {
                    dialog.getAddressSelector().setIsAllowClick(false);
                }
            }
        }
        // Once all three prefill flags are cleared, the defaults have already been loaded, so the
        // selector may be tapped right away.
        if (!requestProvince && !requestCities && !requestCounties) {
            dialog.getAddressSelector().setIsAllowClick(true);
        }
        //使用默认值的情况
        if (!province.isEmpty() && !provinceId.isEmpty()) {
            // Clearing the flag first makes the province prefill run only on the first opening of
            // the dialog.
            if (requestProvince) {
                requestProvince = false;
                dialog.getAddressSelector().retrieveProvinces();
                dialog.getAddressSelector().setTextViewProvinceFromOutSide(province, provinceId);
            }
        }

        if (!provinceId.isEmpty() && !city.isEmpty()) {
            // Province loading runs at once and the city level is delayed one second; this delay
            // and the two-second county delay put the three retrievals in province, city, county
            // order. The emitted string is ignored.
            if (requestCities) {
                Observable.just("Amit").delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String unused) throws Exception {
                        requestCities = false;
                        dialog.getAddressSelector().retrieveCitiesWith(provinceId);
                        dialog.getAddressSelector().setTextViewCityFromOutSide(city, cityId);
                    }
                });
            }
        }
        if (!cityId.isEmpty() && !county.isEmpty()) {
            // Runs after two seconds on the main thread. It fills the county level last and only
            // then allows clicks again, because that is where the prefill ends.
            if (requestCounties) {
                Observable.just("Amit").delay(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String unused) throws Exception {
                        requestCounties = false;
                        dialog.getAddressSelector().setIsAllowClick(true);//默认值加载完毕后就可以点击了
                        dialog.getAddressSelector().retrieveCountiesWith(cityId);
                        dialog.getAddressSelector().setTextViewCountyFromOutSide(county, countyId);
                    }
                });
            }
        }
        // The dialog is shown only after the prefill steps have been scheduled; their delayed work
        // runs while it is already on screen.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 检测输入框地址
     */
    @OnClick(R2.id.tv_check_input_address)
    void onWatchClick() {
        addressIdentify();
    }

    /**
     * 清除输入框地址
     */
    @OnClick(R2.id.tv_clear_address)
    public void clearInputAddress() {
        mEdtAddress.setText("");
    }

    @OnClick(R2.id.mBtnSave)
    public void onSaveClick() {
        // Nothing is sent unless every checkForm rule passes; checkForm shows the message for the
        // first rule that fails.
        if (checkForm()) {
            saveInfo();
        }
    }

    @OnClick(R2.id.tvDelete)
    void onDeleteClick() {
        // Asks for confirmation first; only the positive button calls delete, and both buttons
        // dismiss the dialog.
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitle("是否删除该收货地址？").setSingle(false).setPostiveBtnColor("#63DBD7")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        delete();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    @OnClick(R2.id.ibtnBack)
    public void onBackClick() {
        finish();
    }

    /**
     * 收集人清除点击
     */
    @OnClick(R2.id.iv_input_collect_man_close)
    void onCollectManClearClick() {
        mEdtName.setText("");
    }

    /**
     * 手机号清除点击
     */
    @OnClick(R2.id.iv_input_phone_close)
    void onPhoneClearClick() {
        mEdtPhone.setText("");
    }

    /**
     * 详细地址清除点击
     */
    @OnClick(R2.id.iv_input_details_local_close)
    void onDetailLocalClearClick() {
        mEdtDetailAddress.setText("");
    }

    /**
     * id_card清除点击
     */
    @OnClick(R2.id.iv_input_idcard_close)
    void onIdCardClearClick() {
        mEdtPostcode.setText("");
    }


    @Override
    public int setLayout() {
        return R.layout.delegate_address_add;
    }

    @Override
    public void onBindView(Bundle bundle) {
        initViews();
        // 获取page页面的值
        Bundle b = getIntent().getBundleExtra("bundle");
        // Assumes the intent was built by newInstance; without the "bundle" extra, b is null and
        // these reads throw.
        mContentStatus = (ContentStatus) b.getSerializable("status");
        id = b.getInt("id");
        // The default false covers intents made by the three-argument newInstance.
        isOrder = b.getBoolean("isOrder", false);
        tvDelete.setText("删除");
        tvDelete.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7));
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        initBottomDialog();
        // A new address (id 0) has nothing on the server to load, so the form starts empty.
        if (id != 0) {
            getAddressInfo();
        }
        switch (mContentStatus) {
            case CREATE:
                mTvTitle.setText("新增收货地址");
                tvDelete.setVisibility(View.GONE);
                break;
            case UPDATE:
                mTvTitle.setText("编辑收货地址");
                tvDelete.setVisibility(View.VISIBLE);
                break;
            case DETAIL:
                mTvTitle.setText("收货地址详情");
                tvDelete.setVisibility(View.GONE);
                mBtnSave.setVisibility(View.GONE);
                // In detail mode the region picker can no longer be opened, the save button is
                // hidden and the text fields cannot take focus.
                mTvArea.setOnClickListener(null);
                mEdtPhone.setFocusable(false);
                mEdtPostcode.setFocusable(false);
                mEdtDetailAddress.setFocusable(false);
                mEdtName.setFocusable(false);
                mSwitchCompat.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        // Any change is toggled straight back, so in detail mode the switch stays
                        // in the state that was loaded.
                        mSwitchCompat.toggle();
                    }
                });
                break;
        }

    }

    private void initViews() {
        mEdtDetailAddress = (AppCompatEditText) findViewById(R.id.edtDetailAddress);
    }

    /**
     * Loads the saved address by id and fills the form and the shared region fields from the
     * "data" object of the response.
     */
    private void getAddressInfo() {
        final Call call = RestClient.builder()
                .url("v1/member-address/detail")
                .loader(mContext)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject datas = JSON.parseObject(response).getJSONObject("data");
                        final String name = datas.getString("name");
                        final String full_address = datas.getString("full_address");
                        final String phone = datas.getString("phone");
                        final String id_card = datas.getString("id_card");
                        final String address = datas.getString("address");
                        // getIntValue gives 0 when the key is absent, so a missing flag leaves the
                        // switch off.
                        final int is_default = datas.getIntValue("is_default");
                        provinceId = datas.getString("province_id");
                        cityId = datas.getString("city_id");
                        countyId = datas.getString("district_id");
                        streetId = datas.getString("street_id");
                        province = datas.getString("province");
                        city = datas.getString("city");
                        county = datas.getString("district");
                        street = datas.getString("street");

                        mSwitchCompat.setChecked(is_default != 0);
                        mEdtDetailAddress.setText(address);
                        mEdtName.setText(name);
                        mEdtPhone.setText(phone);
                        mEdtPostcode.setText(id_card);
                        // A null or empty street is left out of the shown area; for province "A",
                        // city "B", county "C" and no street, the text is "ABC".
                        mTvArea.setText(province + city + county + (TextUtils.isEmpty(street) ? "" : street));
                    }
                }).error(new GlobleError()).build().get();
        // The call is kept in mCalls, which the base activity holds.
        mCalls.add(call);
    }

    /**
     * Prefill flags for onAddressClick. Each one starts true and is cleared once its level has
     * been pushed into the picker, so the defaults are loaded at most once.
     */
    private boolean requestProvince = true;
    private boolean requestCities = true;
    private boolean requestCounties = true;

    private void saveInfo() {
        // Sends all form fields and region names and ids as a raw POST. The id is sent as is, so 0
        // is sent for a new address and the stored id for an edit.
        final Call call = RestClient.builder()
                .url("v1/member-address/save")
                .loader(mContext)
                .params("id", id)
                .params("name", mEdtName.getText().toString())
                .params("phone", mEdtPhone.getText().toString())
                .params("id_card", mEdtPostcode.getText().toString())
                .params("province", province)
                .params("province_id", provinceId)
                .params("city", city)
                .params("city_id", cityId)
                .params("district", county)
                .params("district_id", countyId)
                .params("street", street)
                .params("street_id", streetId)
                .params("address", mEdtDetailAddress.getText().toString())
                .params("is_default", mSwitchCompat.isChecked() ? 1 : 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // Builds a list entry from the values that were just sent; the full
                        // address joins province, city, county, street and detail text with no
                        // separators.
                        MultipleItemEntity item = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, id)
                                .setField(AddressListFields.NAME, mEdtName.getText().toString())
                                .setField(AddressListFields.PHONE, mEdtPhone.getText().toString())
                                .setField(AddressListFields.IDCARD, mEdtPostcode.getText().toString())
                                .setField(AddressListFields.DEFAULT, mSwitchCompat.isChecked())
                                .setField(AddressListFields.FULL_ADDRESS, province + city + county + street + mEdtDetailAddress.getText().toString())
                                .build();

                        // A nonzero id means an edit, announced as an update with or without the
                        // order variant; zero means a new address.
                        if (id != 0) {
                            if (isOrder) {
                                EventBus.getDefault().post(new MessageEvent("update_address_order", item));
                            } else {
                                EventBus.getDefault().post(new MessageEvent("update_address", item));
                            }
                        } else {
                            EventBus.getDefault().post(new MessageEvent("add_address", item));
                        }

                        // The screen closes only after the server reports success; on an error it
                        // stays open.
                        finish();

                    }
                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }

    /**
     * Checks in order: name, phone, mobile-number pattern, area text, detail address, then the
     * length of the optional ID number. The first failure shows a message and returns false.
     */
    private boolean checkForm() {
        String name = mEdtName.getText().toString();
        String phone = mEdtPhone.getText().toString();
        String id_card = mEdtPostcode.getText().toString();
        // The area rule reads the shown text of the area view, not the region id fields.
        String addressDetail = mTvArea.getText().toString();
        String address = mEdtDetailAddress.getText().toString();

        if (name.isEmpty()) {
            showMessage("请填写收货人姓名");
            return false;
        }

        if (TextUtils.isEmpty(phone)) {
            showMessage("请填写手机号码");
            return false;
        }

        // Uses the simple mobile-number pattern of the utility library; a phone that is non-empty
        // but does not match fails here.
        if (!RegexUtils.isMobileSimple(phone)) {
            showMessage("请填写正确的手机号码");
            return false;
        }

        if (addressDetail.isEmpty()) {
            showMessage("请选择地区");
            return false;
        }

        if (address.isEmpty()) {
            showMessage("请填写详细地址");
            return false;
        }

        // The three length rules together allow only 0, 15 or 18 characters. For example, 14 fails
        // here, 16 fails on the next rule, 19 fails on the last, and 15 or 18 pass.
        if (!id_card.isEmpty()) {
            if (id_card.length() < 15) {
                showMessage("身份证号有误，输入有效身份证");
                return false;
            }
        }
        if (id_card.length() > 15 && id_card.length() < 18) {
            showMessage("身份证号有误，输入有效身份证");
            return false;
        }
        if (id_card.length() > 18) {
            showMessage("身份证号有误，输入有效身份证");
            return false;
        }

        return true;
    }

    private void initBottomDialog() {
        // Sets text colors, the indicator color and text size, and registers this activity for the
        // selection, close and position callbacks.
        dialog = new BottomDialog(mContext, "1");
        dialog.setTextSize(14);
        dialog.setIndicatorBackgroundColor(R.color.ec_color_63DBD7);
        dialog.setTextSelectedColor(R.color.ec_text_333333);
        dialog.setTextUnSelectedColor(R.color.ec_text_333333);
        dialog.setDialogDismisListener(this);
        dialog.setOnAddressSelectedListener(this);
        dialog.setSelectorAreaPositionListener(this);
    }

    /**
     * 监听选中地址
     */
    @Override
    public void onAddressSelected(ChooseArea province, ChooseArea city, ChooseArea county, ChooseArea street, ChooseArea village) {
        // A level the picker leaves null gets id "0" and name "". Choosing only province and city,
        // for example, gives countyId "0" and county "".
        provinceId = String.valueOf(province == null ? 0 : province.getId());
        cityId = String.valueOf(city == null ? 0 : city.getId());
        countyId = String.valueOf(county == null ? 0 : county.getId());
        streetId = String.valueOf(street == null ? 0 : street.getId());
        villageId = String.valueOf(village == null ? 0 : village.getId());
        LogUtils.d("address onAddressSelected provinceId = " + provinceId);
        LogUtils.d("address onAddressSelected cityId = " + cityId);
        LogUtils.d("address onAddressSelected countyId = " + countyId);
        LogUtils.d("address onAddressSelected streetId = " + streetId);
        LogUtils.d("address onAddressSelected villageId = " + villageId);

        this.province = province == null ? "" : province.getName();
        this.city = city == null ? "" : city.getName();
        this.county = county == null ? "" : county.getName();
        this.street = street == null ? "" : street.getName();
        this.village = village == null ? "" : village.getName();
        // The area text joins all five names with no separator; an unset level adds nothing.
        mTvArea.setText(this.province + this.city + this.county + this.street + this.village);
        LogUtils.d("address onAddressSelected name = " + this.province + this.city + this.county + this.street + this.village);
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * 取消地址选择
     */
    @Override
    public void dialogclose() {
        // Closing the dialog without a selection keeps the earlier region values.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Deletes the record by id. On success it posts an event carrying only the id, so a list can
     * drop that entry, and then closes.
     */
    private void delete() {
        final Call call = RestClient.builder()
                .url("v1/member-address/del")
                .loader(_mActivity)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("删除地址成功");

                        MultipleItemEntity item = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, id)
                                .build();
                        EventBus.getDefault().post(new MessageEvent("member-address/del", item));
                        finish();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Sends the free text in the address box to the parse endpoint and fills the form from the
     * result.
     */
    private void addressIdentify() {
        final Call call = RestClient.builder()
                .url("v1/area/address-parse")
                .loader(_mActivity)
                .params("address", mEdtAddress.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Fills region names from province/city/county and ids from the *_code
                        // keys, then fills the form fields. The street fields are cleared
                        // here.
                        final JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        final String real_name = data.getString("real_name");
                        final String phone = data.getString("phone");
                        final String full_address = data.getString("full_address");
                        province = data.getString("province");
                        provinceId = data.getString("province_code");
                        city = data.getString("city");
                        cityId = data.getString("city_code");
                        county = data.getString("county");
                        countyId = data.getString("county_code");
                        street = "";
                        streetId = "";
                        final String address = data.getString("address");
                        mEdtDetailAddress.setText(address);
                        mTvArea.setText(province + city + county);
                        mEdtName.setText(real_name);
                        mEdtPhone.setText(phone);
                        // The form's id is replaced by the one in the response, so a nonzero value
                        // here makes a later save post an update event instead of an add event.
                        id = data.getIntValue("id");
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Runs the delayed reload after sign-in; it is created on the main thread, so its work runs
     * there.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops any pending delayed reload so it cannot touch the views after the activity is
        // destroyed.
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String tag = "sign_in";

        String action = event.getAction();
        // After a "sign_in" event, the address is loaded again after 500 ms, but only when an
        // existing record is open.
        if (action.equals(tag)) {
            mRefreshHandler.postDelayed(new Runnable() {
                public void run() {
                    if (id != 0) {
                        getAddressInfo();
                    }
                }
            }, 500);
        }
    }

    /**
     * Required by the listener interface; the positions it gets are not stored.
     */
    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition, int villagePosition) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        /*
         * 监听输入框状态变化
         * 监听收货地址文本框内容变化
         * */
        mEdtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    tv_check_input_address.setEnabled(true);
                    tv_check_input_address.setBackgroundResource(R.drawable.address_check_button_shape);
                    tv_clear_address.setEnabled(true);
                    tv_clear_address.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_7A7A7A));
                } else {
                    tv_check_input_address.setEnabled(false);
                    tv_check_input_address.setBackgroundResource(R.drawable.address_check_button_shape_not_click);
                    tv_clear_address.setEnabled(false);
                    tv_clear_address.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_557A7A7A));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /*
         * 监听收货人名字文本框内容变化
         * */
        mEdtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon shows only while the field has focus and holds text. The focus
                // listener below does the same check when focus moves, so the icon also hides when
                // focus leaves.
                if (mEdtName.isFocused()) {
                    iv_input_collect_man_close.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    iv_input_collect_man_close.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /*
         * 监听收货人名字输入状态变化
         * */
        mEdtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Here b is the new focus state: on gaining focus with text the icon shows, and on
                // losing focus it hides.
                if (mEdtName.getText().length() > 0 && b) {
                    iv_input_collect_man_close.setVisibility(View.VISIBLE);
                } else {
                    iv_input_collect_man_close.setVisibility(View.GONE);
                }
            }
        });

        /*
         * 监听收货人手机号文本框内容变化
         * */
        mEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same focus-and-text rule as the name field, applied to the phone clear icon.
                if (mEdtPhone.isFocused()) {
                    iv_input_phone_close.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    iv_input_phone_close.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /*
         * 监听收货人手机号输入状态变化
         * */
        mEdtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (mEdtPhone.getText().length() > 0 && b) {
                    iv_input_phone_close.setVisibility(View.VISIBLE);
                } else {
                    iv_input_phone_close.setVisibility(View.GONE);
                }
            }
        });

        /*
         * 监听収货地址详细文本框内容变化
         * */
        mEdtDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule for the detail address field; text set by the loader or parser while
                // the field is not focused keeps the icon hidden.
                if (mEdtDetailAddress.isFocused()) {
                    iv_input_details_local_close.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    iv_input_details_local_close.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /*
         * 监听収货地址详细输入状态变化
         * */
        mEdtDetailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (mEdtDetailAddress.getText().length() > 0 && b) {
                    iv_input_details_local_close.setVisibility(View.VISIBLE);
                } else {
                    iv_input_details_local_close.setVisibility(View.GONE);
                }
            }
        });

        /*
         * 监听身份证号文本框内容变化
         * */
        mEdtPostcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule for the ID number field that mEdtPostcode holds; its value is sent as
                // id_card.
                if (mEdtPostcode.isFocused()) {
                    iv_input_idcard_close.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    iv_input_idcard_close.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /*
         * 监听身份证号输入状态变化
         * */
        mEdtPostcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (mEdtPostcode.getText().length() > 0 && b) {
                    iv_input_idcard_close.setVisibility(View.VISIBLE);
                } else {
                    iv_input_idcard_close.setVisibility(View.GONE);
                }
            }
        });
    }
}
