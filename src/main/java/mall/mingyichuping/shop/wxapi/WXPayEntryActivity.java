/*
 * Receives WeChat SDK responses. For pay responses only, it maps the error code to the pay
 * callback registered on LatteWeChat: success, user cancel, or failure for any other code.
 */
package mall.mingyichuping.shop.wxapi;

import com.qualeza.latte.wechat.BaseWXActivity;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatPayCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付结果页：把结果交给 LatteWeChat 的支付回调后关闭
 */
public class WXPayEntryActivity extends BaseWXActivity {

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        final IWeChatPayCallback callback = LatteWeChat.getInstance().getPayCallback();
        // For non-pay responses, or when no callback is registered, the result is dropped, but the
        // activity still closes.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && callback != null) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    callback.onPaySuccess();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    callback.onPayCancel();
                    break;
                default:
                    callback.onPayFail();
                    break;
            }
        }
        finish();
        // Zero animation resources make the close instant.
        overridePendingTransition(0, 0);
    }
}
