/*
 * Holds the request paths used by the app's network calls as public static String constants, with
 * no methods and no shared state. Most are relative paths, some with a leading slash and some
 * without. A few are h5 page routes or query prefixes that a caller completes by appending a
 * value. Four are built from Latte.getConfiguration at class initialization, and one is a full
 * absolute address. The literal entries are compile-time constants, so each class that reads them
 * gets a copy, and editing one means recompiling its users.
 */
package com.qualeza.latte.ec;

import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;

/**
 * Every member is static, so nothing here needs an instance. Reading a literal constant does not
 * initialize this class. Reading any of the four configuration-built fields does initialize it,
 * which runs all four lookups together at that moment and fixes their results for the rest of the
 * process.
 */
public class ApiMethod {

    //向客服请求
    public static final String QI_YU_MY_SERVICE = "/v1/qiyu/get-user-info";
    public static final String THIRD_APP_REGISTER = "v1/third/app-register-new";//App小程序登录注册
    public static final String WXAPP = "v1/third/wxapp-login";//App小程序登录注册
    public static final String THIRD_APPWX_REGISTER = "v1/third/appwx-register";//App小程序微信注册
    public static final String USER_LOGIN = "v1/member/login";
    /**
     * Computed once at class initialization by joining the LIVE_HOST configuration value to a path
     * with no leading slash, so the configured value has to supply the separator itself. A value
     * read before the configuration is set stays in this final field, and a null lookup result
     * would be concatenated as the text null.
     */
    public static final String USER_LOGIN_LIVE = Latte.getConfiguration(ConfigKeys.LIVE_HOST) + "v1/app/third-login";
    public static final String USER_LOGIN_PWD = "v1/member/login-old";
    public static final String USER_RIGESTOR = "v1/member/register";//注册
    public static final String GOODS_EVALUATE_LIST = "v1/goods-evaluate/list";//评价列表
    public static final String GOODS_EVALUATE_EVALUATE = "v1/goods-evaluate/evaluate";//评价
    public static final String GOODS_GOODS_EVALUATE = "v1/goods/goods-evaluate";
    public static final String USER_INFO = "v1/member/info";//个人信息
    public static final String USER_LEVEL_UPDATE = "/v1/member-upgrade/level-plan"; // 用户升级套餐
    /**
     * Differs from LIVELY_SHOP_CONTINUE_TIME_NOTICE and SHOP_LIVELY_RULES only by its leading
     * slash; all three name the protocol detail path.
     */
    public static final String USER_APPLY_PROTOCOL_QUERY = "/v1/protocol/detail"; // 用户申请 -- 协议查询
    public static final String USER_APPLY_IS_SUCCESS = "/v1/member-upgrade/last-apply"; // 用户申请 -- 查询最后一次申请结果
    public static final String USER_APPLY_PROTOCOL_COMMIT = "/v1/member-upgrade/apply"; // 用户申请 -- 提交
    public static final String USER_APPLY_MESSAGE_READ = "/v1/member-upgrade/notify-read"; // 用户申请 -- 申请通知阅读
    public static final String USER_APPLY_NOTIFY = "/v1/member-upgrade/upgrade-notify";
    public static final String MESSAGE_INDEX = "v1/message/index";//消息中心首页
    public static final String MESSAGE_LIST = "v1/message/list";//消息中心列表
    public static final String MESSAGE_READ = "v1/message/read";
    public static final String READ_MESSAGE = "v1/message/batch-read";
    public static final String NEW_MSG_NUM = "v1/message/unread-num";//未读消息数
    public static final String MESSAGE_DETAIL = "v1/message/detail";
    public static final String DELETE_MESSAGE = "v1/message/remove";
    public static final String PUBLIC_APP_UPDATE = "v1/public/app-update";//更新
    public static final String INDEX_NOTICE = "v1/index/notice";//首页通知
    public static final String INDEX_STORE = "v1/ndex/store";
    public static final String INDEX_HOME = "v1/index/home";
    public static final String INDEX_HOME_TOP = "v1/index/home-top";
    public static final String SEC_KILL_INDEX_V = "v1/index/seckill-listnew";//新的秒杀列表
    public static final String SEC_KILL_INDEX = "v1/index/seckill-list";//秒杀列表
    public static final String INDEX_HOME_DOWN = "v1/index/home-down";
    public static final String INDEX_HOME_BOTTOM = "v1/index/home-bottom";
    public static final String INDEX_HOME_GOODS = "v1/index/home-like";
    public static final String INDEX_NEWER = "v1/index/newer";
    public static final String INDEX_FIRST_DETAIL = "v1/index/first-detail";//商品详情
    public static final String UPLOAD_FILES = "v1/index/upload-files";//文件上传
    public static final String INDEX_INDEX = "v1/index/index";
    public static final String INDEX_NEW_PLAYER = "v1/index/new-player";
    public static final String INDEX_MAIN_SPECIAL_CONFIG = "v1/index/special-active-config";//活动
    public static final String INDEX_MEMBER_GOODS = "v1/index/member-goods";
    public static final String AD_URL = "v1/index/start-page";
    public static final String USER_SIGN_HISTORY = "v1/user-sign/history";//签到历史
    public static final String USER_SIGN_SIGN = "v1/user-sign/sign";
    public static final String USER_SIGN_SIGN_GET = "v1/user-sign/get-sign";
    public static final String USER_SIGN_IS_SIGN = "v1/user-sign/is-sign";
    public static final String MEMBER_REG_MEMBER = "v1/member/regmember";
    /**
     * Holds the same text as MEMBER_REG_MEMBER. The two are separate constants, so editing one
     * leaves callers of the other unchanged.
     */
    public static final String MEMBER_REGMEMBER = "v1/member/regmember";
    /**
     * A prefix, not a full path: the caller appends the uid value, so MEMBER_QR + "7" gives
     * h5/index.html?uid=7. Here the parameter is a query on the page itself, while the other h5
     * entries put theirs after a #/ route.
     */
    public static final String MEMBER_QR = "h5/index.html?uid=";
    /**
     * Ends with token=, and nothing here escapes the value appended to it, so any escaping falls
     * to the caller.
     */
    public static final String MINE_EXAM = "h5/index.html#/home/promoteQA?token=";
    /**
     * Route prefix placed after the # fragment marker: appending "15" yields
     * h5/index.html#/goodsDetail?id=15. Everything after # stays in the browser page and is not
     * part of the request sent to the server.
     */
    public static final String SHARE_GOODS_DETAIL = "h5/index.html#/goodsDetail?id=";
    /**
     * The bare page that the h5 route prefixes and INDEX_NEW_PLAYER_X extend.
     */
    public static final String SHARE_INDEX_H5 = "h5/index.html";
    public static final String PUBLIC_QR_CODE = "v1/public/qr-code";//分享码
    public static final String GOOD_COLLECT_ADD = "v1/goods-collect/collect";
    public static final String GOOD_COLLECT_DEL = "v1/goods-collect/del";
    public static final String CART_UPDATE = "v1/cart/update-cart";
    public static final String CART_BUTTON_CHANGE = "v1/cart/change-cart";
    public static final String MEMBER_MY_MEMBER = "v1/member/my-member";
    public static final String MEMBER_MY_MEMBERS = "v1/member/my-members";//团队列表
    public static final String MEMBER_MY_TEAM = "v1/member/my-team";
    public static final String MEMBER_MEMBER_LIST = "v1/member/member-list";
    public static final String MEMBER_MEMBER_INFO = "v1/member/member-info";
    public static final String MEMBER_MEMBER_PROFILE = "v1/member/member-profile";
    /**
     * Same path as MEMBER_MEMBER_INFO except for the leading slash.
     */
    public static final String IS_SHOW_SWITCH = "/v1/member/member-info";
    public static final String MEMBER_MY_SALES = "v1/member/my-sales";//直接邀请
    public static final String MEMBER_TASK = "v1/member/task";
    public static final String MEMBER_JOIN_TASK = "v1/member/join-task";
    public static final String MEMBER_SALES_RECORD = "v1/member/sales-record";//销售记录
    public static final String MEMBER_REWARD_RECORD = "v1/member/reward-record";//收益记录
    public static final String MEMBER_ORDER_COUNT_LIST = "v1/member/order-count-list";
    public static final String MEMBER_FANS_ORDER_COUNT_LIST = "v1/member/fans-order-count-list";
    public static final String MEMBER_ORDER_COUNT = "v1/member/order-count";
    public static final String MEMBER_MEMBER_STAT = "v1/member/member-stat";
    public static final String MEMBER_BALANCE_RECORD_TYPES = "v1/member/balance-record-types";//我的收益分类
    public static final String MEMBER_INCOME_TYPES = "v1/member/income-types";//收益明细
    public static final String MEMBER_BANK_LIST = "v1/pay/bank-list";//银行卡选择
    public static final String MEMBER_BANK_ADD = "v1/member-bank/add";//银行卡添加
    public static final String MEMBER_TRANSFER_WALLET = "v1/member/transfer-wallet";//划转
    public static final String MEMBER_CODE_LIST = "v1/member/code-list";
    public static final String MEMBER_BING_SUPERIORR = "v1/member/bing-superior";
    public static final String PAY_PAY = "v1/pay/pay";//立即支付
    public static final String ORDER_CANCEL = "v1/order/cancel";
    public static final String MEMBER_MEMBER_PRICE = "v1/member/member-price";
    public static final String PAY_RECHARGE = "v1/pay/recharge";//余额充值
    public static final String ORDER_DETAIL = "v1/order/detail";//订单详情
    public static final String ORDER_DEL = "v1/order/del";//删除订单
    public static final String ORDER_CONFIRM = "v1/order/confirm";
    public static final String ORDER_CONFIRM_RECEIPT = "v1/order/confirm-receipt";//确认收货
    public static final String ORDER_SUBMIT = "v1/order/submit";//下单
    public static final String ORDER_LIST = "v1/order/list";//订单
    public static final String ORDER_TEAM_COUNT = "v1/order/team-count";
    public static final String ORDER_TEAM_LIST = "v1/order/team-list";
    public static final String MODIFY_ORDER_ADDRESS = "v1/order/update-address";
    public static final String ORDER_GIFT_CODE = "v1/order/gift-code";
    public static final String CART_SET_NUM = "v1/cart/set-num";
    public static final String CART_LIST = "v1/cart/list";
    /**
     * A second cart listing path, cart-list, distinct from the list segment in CART_LIST.
     */
    public static final String CART_LIST_VERSION = "v1/cart/cart-list";
    public static final String CART_ADD = "v1/cart/add";
    public static final String CART_JOIN = "v1/cart/join";
    public static final String GOOD_DETAIL = "v1/goods/detail";//商品详情
    public static final String GOODS_REPLENISH_REQUEST = "v1/goods/replenish-request";//补货提醒
    public static final String CART_REMOVE = "v1/cart/remove";
    public static final String COUPON_INTEGRAL = "v1/coupon/integral";
    public static final String COUPON_RECHARGE_GIVE = "v1/coupon/recharge-give";
    public static final String COUPON_AJAX_GET = "v1/coupon/ajax-get";
    public static final String COUPON_ORDER_COUPON = "v1/coupon/order-coupon";
    public static final String ORDER_GOODS_COUPON = "v1/order/goods-coupon";
    public static final String MEMBER_ORDER_NUM = "v1/member/order-num";
    public static final String MEMBER_MSG_NUM = "v1/member/msg-num";
    public static final String SEND_CODE = "v1/member/sms";
    public static final String CART_NUM = "v1/member/cart-num";
    public static final String CART_SUB = "v1/cart/subtract";
    public static final String CLEAR_SHOP_CART_LIST = "v1/cart/clear-cart";
    public static final String PAY_CREATE_CONFIRM = "v1/pay/create-confirm";
    public static final String PAY_CREATE_BANK_MEMBER = "v1/pay/create-bank-member";
    public static final String PAY_CHECK_MEMBER = "v1/pay/check-member";
    public static final String PAY_JOIN_MEMBER = "v1/pay/join-member";
    public static final String MEMBER_WITHDRAW_REQUEST = "v1/member/withdraw-request";
    /**
     * Points at the -v2 form of the balance record path; no unsuffixed form is declared here.
     */
    public static final String MEMBER_BALANCE_RECORD = "v1/member/balance-record-v2";//账户明细
    public static final String PAY_BANK_CARD_UNBIND = "v1/pay/bank-card-unbind";
    public static final String PAY_BANK_CONFIRM = "v1/pay/bank-confirm";//确认绑定
    public static final String PAY_BANK_UNBIND_CONFIRM = "v1/pay/bank-unbind-confirm";
    public static final String EDIT_PRIVACY = "v1/member/edit-privacy";//隐私开关
    public static final String COUPON_LIST = "v1/coupon/list";//优惠券列表
    /**
     * v1/public/setting is shared with SALES_EXCHANGE_NOTICE, BRILLIANT_SHOP_MANANGER and
     * APPLY_BRILLIANT_SUBJECT. The four constants hold identical text, so anything that tells
     * these requests apart comes from what the caller sends with them, not from the path.
     */
    public static final String PAY_FLOW_GET = "v1/public/setting";//流向
    public static final String DATA_COLLECTION = "v1/data/collection";//流量统计
    public static final String MINE_PROFIT_STATISTICS = "v1/member/profit-summary";//获取收益数据
    public static final String MINE_PROFIT_LIST = "v1/member/profit-group";//获取收益列表
    public static final String PING_TUAN_GOODS_LIST = "v1/group-buy-new/list";//新拼团
    public static final String PING_TUAN_GOOD_LIST_BANNER = "v1/group-buy-new/banner";//新拼团
    public static final String PING_TUAN_GOOD_DETAIL = "v1/group-buy-new/detail";//新拼团
    public static final String PING_TUAN_MEMBER_LIST = "v1/group-buy-new/group-doing-info";//新拼团
    /**
     * Prefix for the join page route: the caller appends the groupSn value, so SHARE_TUAN_JOIN +
     * "A1" gives h5/index.html#/joinGroup?groupSn=A1.
     */
    public static final String SHARE_TUAN_JOIN = "h5/index.html#/joinGroup?groupSn=";//拼团url
    public static final String GET_SHARE_URL = "v1/goods/share-goods-url";//获取分享的链接
    public static final String MY_GROUP_BUY = "v1/group-buy-record/my-group-buy";//我的拼团
    public static final String MY_COUPON = "v1/coupon/my-coupon";//我的优惠券
    public static final String SALES_CODE_EXCHANGE = "v1/coupon/exchange";
    public static final String INTEGRAL_MALL_LIST = "v1/integral-mall/list";//积分
    public static final String GROUP_BUY_RECORD_GROUP_GOOD_DETAIL = "v1/group-buy-record/group-good-detail";
    public static final String GROUP_BUY_RECORD_TEAM_MEMBERS = "v1/group-buy-record/team-members";
    public static final String MEMBER_INVITE_BIND = "v1/member/invite-bind";//绑定
    public static final String MEMBER_MY_STORE = "v1/member/my-store";
    public static final String MEMBER_EDIT_STORE = "v1/member/edit-store";
    public static final String MEMBER_ALL_PROFIT = "v1/member/all-profit";
    public static final String MEMBER_PROFIT = "v1/member/profit";
    public static final String MEMBER_PROFIT_DATA = "v1/member/profit-data";
    public static final String MEMBER_PROFIT_DETAIL = "v1/member/profit-detail";
    public static final String MEMBER_PROFIT_LIST = "v1/member/profit-list";
    public static final String MEMBER_MORE_PROFIT = "v1/member/more-profit";
    public static final String MEMBER_SYSTEM_COMPENSATE_LIST = "v1/member/system-compensate-list";
    public static final String MEMBER_VISITORS_GOODS = "v1/member/visitors-goods";
    public static final String MEMBER_ORDER_RANK = "v1/member/order-rank";//排行版
    public static final String MEMBER_MEMBER_ORDER_RANK = "v1/member/member-order-rank";
    public static final String MEMBER_VISITORS = "v1/member/visitors";//访客
    public static final String MEMBER_MONTH_PROFIT = "v1/member/month-profit";
    public static final String MEMBER_NEW_PROFIT = "v1/member/new-profit";
    public static final String MEMBER_VISITORS_COUNT = "v1/member/visitors-count";
    public static final String MEMBER_VISITORS_REGMEMBER = "v1/member/visitors-member";
    public static final String MODIFY_PHONE_UPDATE = "v1/setting/phone-update";
    public static final String MODIFY_PHONE_VAILD_TOKEN = "v1/setting/phone-valid";
    public static final String PHONE_FIRST = "v1/setting/phone-first";
    public static final String INIT_CONVERSATION = "/v1/newchat";// 初始化对话
    public static final String MESSAGE_IM_LIST = "v1/message/session-list";//消息分组列表
    public static final String MESSAGE_SUB_LIST = "v1/message/list";//消息二级页面
    public static final String UPLOAD_AVATAR = "v1/setting/edit-header";//修改头像
    public static final String BIND_PHONE = "v1/setting/phone-second";//绑定手机
    public static final String WANG_SALARY_GET_PAY_TYPE = "v1/wang-salary/get-pay-type";//旺薪水
    public static final String WANG_SALARY_APPLY_WITHDRAW = "v1/wang-salary/apply-withdraw";//旺薪水申请提现
    public static final String COUPON_CONVERT = "v1/coupon/convert";//优惠券兑换
    public static final String ORDER_LOGISTICS = "v1/order/logistics";//物流
    public static final String RESET_PASSWOED = "v1/setting/reset-password";//重置密码
    /**
     * The -v2 counterpart of the path in RESET_PASSWOED. Both are declared, so each caller chooses
     * one explicitly.
     */
    public static final String FORGET_PWD_COMMIT = "v1/setting/reset-password-v2";//忘记密码
    public static final String CHANGE_PASSWORD = "v1/setting/edit-password";
    /**
     * Same text as CHANGE_PASSWORD and SETTING_EDIT_PASSWORD; all three resolve to the one
     * edit-password path.
     */
    public static final String IS_SET_LOGIN_PWD = "v1/setting/edit-password";
    public static final String SETTING_EDIT_INFO = "v1/setting/edit-info";
    public static final String SETTING_NOTICE = "v1/setting/notice";
    /**
     * Same path as SETTING_NOTICE.
     */
    public static final String NOTIFICATION = "v1/setting/notice";
    public static final String SETTING_FEEDBACK = "v1/setting/feedback";
    public static final String SETTING_FEEDBACK_TYPE = "v1/setting/feedback-type";
    public static final String SETTING_EDIT_PASSWORD = "v1/setting/edit-password";
    public static final String SETTING_PAY_PASSWORD = "v1/setting/pay-password";
    public static final String FAST_TAX_PAY_WAY = "v1/linghuoxin/get-pay-type";//增值税
    public static final String MEMBER_WITHDRAW_RECORD = "v1/member/withdraw-record";//提现记录
    public static final String ID_CARD_OCR = "v1/member-address/id-card-ocr";//身份证上传
    public static final String LOCAL_TAX_IS_SIGN = "v1/linghuoxin/judge-contract";//个税是否签约
    /**
     * The only entry that is a complete absolute https address rather than a relative path. It
     * does not depend on any configured base. It ends with a slash, so a caller can append its own
     * segment directly.
     */
    public static final String TAX_IS_SIGN = "https://tax-sign.example/api/v1/third/sign/user-info/";
    public static final String GET_TAX_URL = "v1/linghuoxin/setting";//增值税签约web链接
    public static final String NOTITY_TAX_SUCCESS = "v1/linghuoxin/contract-sign";//通知h5 签约成功
    public static final String FREE_CREATE = "v1/free/create";
    public static final String FREE_INDEX = "v1/free/index";
    public static final String FREE_DETAIL = "v1/free/detail";
    public static final String NOTIFY_USER_BE_BRILLIANT = "v1/store-apply/set-gold-notify";//金牌店长
    /**
     * Holds the same v1/protocol/detail text as SHOP_LIVELY_RULES; USER_APPLY_PROTOCOL_QUERY holds
     * the slashed form.
     */
    public static final String LIVELY_SHOP_CONTINUE_TIME_NOTICE = "v1/protocol/detail";
    public static final String PAY_BANK_CARD_BIND = "v1/pay/bank-card-bind";
    public static final String PAY_BANK_AREA = "v1/pay/bank-area";
    public static final String ADDRESS_LIST = "v1/member-address/list";//地址
    public static final String ADRESS_DETAIL = "v1/member-address/detail";//地址详情
    public static final String MEMBER_ADDRESS_SAVE = "v1/member-address/save";//地址
    public static final String MEMBER_ADDRESS_DEL = "v1/member-address/del";//地址删除
    public static final String MEMBER_ADDRESS_SET_DEF = "v1/member-address/set-def";//设为默认地址
    public static final String MEMBER_ADDRESS_IDENTIFY = "v1/area/address-parse";//地址智能识别
    public static final String AEAR_LIST = "v1/area/list";//地址 省市区
    /**
     * One of three goods-category paths, along with ALL_CATEGORY and CATEGORY_LIST, each a
     * distinct segment under v1/goods.
     */
    public static final String CATEGORY = "v1/goods/category";
    public static final String ALL_CATEGORY = "v1/goods/category-all";
    public static final String CATEGORY_LIST = "v1/goods/category-list";//分类商品
    /**
     * A complete h5 route with no trailing parameter, unlike the h5 prefixes that end in an equals
     * sign.
     */
    public static final String INDEX_NEW_PLAYER_X = "h5/index.html#/guideIndex";
    public static final String ORDER_REASON = "v1/order/reason";//取消订单原因
    public static final String SEARCH_HOT = "v1/search/hot";//热门
    public static final String SEARCH_RECORD = "v1/search/record";
    /**
     * Same path as SEARCH_RECORD.
     */
    public static final String SEARCH_LATEST = "v1/search/record";
    public static final String SEARCH_DEL = "v1/search/del";
    public static final String SALES_LIST = "v1/sales/list";//售后列表
    public static final String SALES_INDEX = "v1/sales/index";//售后
    public static final String SALES_APPLY = "v1/sales/apply";//售后申请
    public static final String SALES_REFUSE = "v1/sales/refuse";//拒绝
    public static final String SALES_SEND_BACK = "v1/sales/send-back";
    public static final String SALES_DETAIL = "v1/sales/detail";
    public static final String SALES_APPLY_LIST = "v1/sales/apply-list";
    /**
     * One of four constants holding v1/public/setting; see PAY_FLOW_GET.
     */
    public static final String SALES_EXCHANGE_NOTICE = "v1/public/setting";//申请售后须知
    public static final String SEARCH_INDEX = "v1/search/index";//搜索首页
    public static final String FLOW_NEW_LOCAL = "v1/public/get-logistic-url";//物流
    public static final String GOODS_GIFT_GOODS = "v1/goods/gift-goods";//店长大礼包
    public static final String CUSTOMER_REPLY = "v1/customer/reply";
    public static final String BRILLIANT_SHOP_MANANGER = "v1/public/setting";
    public static final String APPLY_BRILLIANT_SHOP_STEP_ONE = "v1/store-apply/gold-condition";
    public static final String APPLY_BRILLIANT_SUBJECT = "v1/public/setting";
    public static final String APPLY_BRILLIANT_COMMIT = "v1/store-apply/gold-apply";
    public static final String APPLY_BRILLIANT_PROGRESS = "v1/store-apply/gold-progress";
    public static final String ORDER_PAY_ORDER = "v1/order/pay-order";//支付订单
    public static final String MEMBER_CHECK_REFERRER_CODE = "v1/member/check-referrer-code";
    /**
     * Fragment-only prefix that starts at #/ with no page part. It forms a usable address only
     * after a page path is put in front of it and an order_id value after it.
     */
    public static final String OHTER_PAY_PROXY = "#/payForAnotherFriend?order_id=";//代付
    public static final String MEMBER_FOOT_DEL = "v1/member/foot-del";//历史删除
    public static final String MEMBER_FOOT_SPRINT = "v1/member/foot-sprint";
    public static final String EXPRESS_LIST = "v1/express/list";
    public static final String GOODS_MATERIAL_DETAIL = "v1/goods-material/detail";
    public static final String MEMBER_STORE_INFO = "v1/member/store-info";//门店信息
    public static final String GOODS_COLLECT_LIST = "v1/goods-collect/list";
    public static final String SEC_KILL_ADDPRESALESUBSCRIBE = "v1/sec-kill/addpresalesubscribe";//预售
    public static final String PAY_CENTER_PAY = "v1/pay-center/pay";//立即支付
    /**
     * Built at class initialization from the WWX_PAY configuration value followed by
     * contract/judge with no leading slash, so the configured value has to end in its own
     * separator.
     */
    public static final String THIRDPARTY_CONTRACT_GET_CONTRACT = Latte.getConfiguration(ConfigKeys.WWX_PAY) + "contract/judge";
    public static final String PAY_CENTER_JUDGE_PAY_STATUS = "v1/pay-center/judge-pay-status";//查询支付结果
    public static final String GOODS_AJAX_SKU = "v1/goods/ajax-sku";
    public static final String JIA_XIN_TANG_SIGN = "v1/jxt/is-signed";//个人是否签约
    public static final String JIA_XIN_TANG_SETTING = "v1/jxt/setting";
    public static final String JIA_XIN_TANG_COMMIT = "v1/jxt/sign";
    public static final String JIA_XIN_TANG_PAY_WAY = "v1/jxt/get-pay-type";
    public static final String GRADE_JUDGE = "v1/member/performance";
    public static final String LIVELY_SHOP_FILTER_TIME = "v1/active-dot/get-select-time";
    public static final String SHOP_LIVELY_LIST = "v1/active-dot/index";//活跃店铺
    /**
     * Three IM list paths with different roots: this one under im-server with no version segment,
     * the next under /v1 and the third under /kefu. Each holds different text and names a separate
     * path.
     */
    public static final String IM_GET_MESSAGE_LIST = "im-server/customer/conversation/find";//IM聊聊列表
    public static final String IM_GET_MESSAGE_LIST_2 = "/v1/customers/conversations";//IM聊聊列表
    public static final String IM_GET_MESSAGE_LIST_3 = "/kefu/customers/latestmessage";//IM聊聊列表
    /**
     * Built at class initialization from the C_API_IM configuration value plus a path that starts
     * with a slash, and IM_MESSAGE_MARK_READ is built the same way. Here the separator comes from
     * the path, unlike USER_LOGIN_LIVE, where it must come from the configured value. A configured
     * value ending in a slash therefore gives a doubled slash.
     */
    public static final String IM_MEMBER_SEND_MESSAGE = Latte.getConfiguration(ConfigKeys.C_API_IM) + "/v1/customers/messages";//消息发送接口
    public static final String IM_MESSAGE_MARK_READ = Latte.getConfiguration(ConfigKeys.C_API_IM) + "/v1/messages/customers/read";//已读标记
    /**
     * Starts with a slash like the two team entries after it, while the other v1/member paths
     * above do not.
     */
    public static final String MY_TEAM_LIST = "/v1/member/new-member-list";//上级的我的团队列表接口
    public static final String MY_TEAM_ALL_NUMBERS = "/v1/member/new-my-member";//我的团队人数
    public static final String MY_TEAM_LIST_PROGRESS = "/v1/member/team-member-detail";
    public static final String INTEGRATION_POINTS_PAGE = "v1/integration/points-page";
    public static final String IS_SHOW_USER_APPLY = "v1/store-apply/is-show-apply";
    public static final String HAD_NOTIFY_USER_BE_MANAGER = "v1/store-apply/set-notify";
    public static final String APPLY_SHOP_CONDITIONS = "v1/store-apply/condition";
    public static final String LEVEL_DOWN_NOTIFY = "v1/store-apply/set-down-notify";

    /**
     * The five bargain paths share the v1/bargain root and differ only in their final segment.
     */
    public static final String BARGAIN_INDEX = "v1/bargain/index";//砍价活动
    public static final String BARGAIN_NOTICE = "v1/bargain/notice";//砍价记录
    public static final String BARGAIN_CREATE = "v1/bargain/create";//砍价开团
    public static final String BARGAIN_DETAIL = "v1/bargain/detail";//砍价详情
    public static final String BARGAIN_BARGAIN_ONE = "v1/bargain/bargain-one";//帮友砍价

    public static final String SHOP_TOP_STATISTICS = "v1/member/visitors-summary";

    /**
     * Same path as LIVELY_SHOP_CONTINUE_TIME_NOTICE.
     */
    public static final String SHOP_LIVELY_RULES = "v1/protocol/detail";//规则详情
    public static final String LUCKY_DRAW_FREE_LIST = "v1/lucky-draw/free-home";//免费抽奖列表
    public static final String LUCKY_DRAW_FREE_DETAIL = "v1/lucky-draw/free-detail";//免费抽奖详情


    /**
     * Sits under the same v1/group-buy-record root as MY_GROUP_BUY and the two GROUP_BUY_RECORD
     * entries.
     */
    public static final String GROUP_SHARE = "v1/group-buy-record/group-share";
}
