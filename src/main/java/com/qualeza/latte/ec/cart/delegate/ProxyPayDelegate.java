/*
 * Screen that asks another person to pay an order on the user's behalf. onBindView fills the
 * static labels and the amount, then getData fetches the order's goods by pay_id and shows them in
 * a list. The share button sends a web link built from mUrl plus pay_id, along with a title and an
 * image. The fields pay_money, pay_id, username and goodPic are the ones
 * ProxyPayDelegate$$ARouter$$Autowired writes from Intent extras. The back icon closes the screen.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.config.util.ShareUtil;
import com.qualeza.latte.ec.detail.PayProxyAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/pay/proxy")
public class ProxyPayDelegate extends BaseActivity {


    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutTaoolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.proxy_share_img)
    AppCompatImageView proxyShareImg;
    @BindView(R2.id.proxy_title_waring)
    AppCompatTextView proxyTitleWaring;
    @BindView(R2.id.proxy_title_money)
    AppCompatTextView proxyTitleMoney;
    @BindView(R2.id.proxy_commit)
    AppCompatTextView proxyCommit;
    @BindView(R2.id.proxy_title_tip)
    AppCompatTextView proxyTitleTip;
    @BindView(R2.id.proxy_list)
    RecyclerView mRecyclerview;
    /**
     * These four fields are package-private so the injector in this package can assign them
     * directly.
     */
    String pay_money;
    String pay_id;
    String username;
    String goodPic;
    private static final String DEFUALT_ACTION = "微信";
    private static final String ONLY_IMGURL = "http://onlyimg_defualt";

    /**
     * These values must stay identical to the extra keys the injector reads, or the fields arrive
     * null.
     */
    public static final String KEY_PROXY_MONEY = "pay_money";
    public static final String KEY_PROXY_ORDER = "pay_id";
    public static final String KEY_PROXY_USERNAME = "username";
    public static final String KEY_PROXY_PIC = "key_proxy_pic";

    /**
     * No separator is added after the configured host, so the host value must supply any trailing
     * slash. commit_share appends pay_id, so a pay_id of "42" makes the link end in "order_id=42".
     */
    public String mUrl = Latte.getConfiguration(ConfigKeys.API_HOST) + "h5/index.html#/payForAnotherFriend?order_id=";
    private PayProxyAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.delegate_proxy_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutTaoolbar);
        tvTitle.setText("发起代付请求");
        // Both resource strings are format patterns, and each receives the same literal that
        // DEFUALT_ACTION holds.
        proxyTitleWaring.setText(String.format(getResources().getString(R.string.proxy_waring_title), "微信"));
        proxyTitleTip.setText(String.format(getResources().getString(R.string.proxy_waring_tip), "微信"));
        // A null pay_money leaves the amount label empty.
        proxyTitleMoney.setText(pay_money);
        // getData runs last because its success callback writes to mRecyclerview, which must
        // already be bound.
        getData();
    }

    private void getData() {
        // This is a GET with id=pay_id and api_version=1.0, and loader(mContext) ties a loading
        // indicator to the activity context.
        Call call = RestClient.builder()
                .url("v1/order/pay-order")
                .loader(mContext)
                .params("id", pay_id)
                .params("api_version", "1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        List<MultipleItemEntity> data = new ArrayList<>();
                        // The path data.detail.orderExtend is assumed to exist at every level,
                        // because fastjson returns null for an absent key and the next chained
                        // call would then throw.
                        JSONArray orderArray = JSON.parseObject(response).getJSONObject("data").getJSONObject("detail").getJSONArray("orderExtend");
                        for (int i = 0; i < orderArray.size(); i++) {
                            StringBuffer buffer = new StringBuffer();
                            JSONObject bean = orderArray.getJSONObject(i);

                            // For example, shop_price "12.50" and nums 3 give "12.50    X3".
                            // getIntValue yields 0 when nums is absent.
                            String price = buffer.append(bean.getString("shop_price")).append("    X").append(bean.getIntValue("nums")).toString();
                            // PayProxyAdapter reads three fields from each row: TAG holds the
                            // thumbnail address, TITLE the goods name, and PRICE the combined
                            // price text.
                            MultipleItemEntity entity = MultipleItemEntity
                                    .builder()
                                    .setField(CommonOb.MultipleFields.TAG, bean.getString("goods_thumb"))
                                    .setField(CommonOb.MultipleFields.TITLE, bean.getString("goods_name"))
                                    .setField(CommonOb.MultipleFields.PRICE, price)
                                    .build();
                            data.add(entity);
                        }
                        // Each successful response builds a new layout manager and adapter, which
                        // replace any earlier ones.
                        LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        mRecyclerview.setLayoutManager(manager);

                        mAdapter = new PayProxyAdapter(R.layout.item_pay_proxy_layout, data);
                        mRecyclerview.setAdapter(mAdapter);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is kept in mCalls, a list held by BaseActivity.
        mCalls.add(call);
    }

    @OnClick(R2.id.iconBack)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R2.id.proxy_commit)
    public void commit_share() {
        String title = getString(R.string.ec_pay_share);
        String subTitle = getString(R.string.ec_pay_share_subtitlle);
        // The arguments follow the ec_pay_share placeholders: the payer's username first, then the
        // amount.
        String payTitle = String.format(title, username, pay_money);
        String paySubTitle = String.format(subTitle, AppUtils.getAppName());
        // goodPic is passed as the share image and may be null if the extra was absent.
        ShareUtil.shareWeb(mUrl + pay_id, payTitle, paySubTitle, goodPic);
    }
}
