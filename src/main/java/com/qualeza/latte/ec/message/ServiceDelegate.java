/*
 * Runs a customer-service chat screen. It either shows canned question cards or opens an agent
 * conversation, loads past conversations page by page over REST, receives live messages through an
 * OkHttp WebSocket, and sends text, pictures and videos. Every path ends by adding
 * MultipleItemEntity rows to mServiceAdapter and scrolling the RecyclerView. The conversation
 * fields (key, sn_code, sn_type, mTargetId, mConversationInfo) come from the newchat response, and
 * parseText cannot send until they are set. Socket callbacks may arrive off the main thread, so
 * many row additions are posted back to the UI thread.
 */
package com.qualeza.latte.ec.message;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.utility.text.MD5Util;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.request.target.Target;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlideEngine259;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.ApiMethod;
import mall.jzwp.live.config.ColorFields;
import com.qualeza.latte.ec.bean.CMessageData;
import com.qualeza.latte.ec.bean.ImMsgReadBean;
import com.qualeza.latte.ec.bean.SoketHistoryMessageBean;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.uimodule.customerservice.InsMessageAdapter;
import com.qualeza.latte.ec.vo.Agent;
import com.qualeza.latte.ec.vo.Conversation;
import com.qualeza.latte.ec.vo.ConversationInfo;
import com.qualeza.latte.ec.vo.ConversationsWrapper;
import com.qualeza.latte.ec.vo.Event;
import com.qualeza.latte.ec.vo.InsMessage;
import com.qualeza.latte.ec.vo.InsMessageWrapper;
import com.qualeza.latte.ec.vo.Params;
import com.qualeza.latte.ec.vo.RawSocketPayload;
import com.qualeza.latte.net.ApiResponse;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.BottomDialog;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.json.JsonUtil;
import com.qualeza.latte.util.log.LatteLogger;
import com.google.gson.reflect.TypeToken;
import com.iceteck.silicompressorr.FileUtils;
import com.iceteck.silicompressorr.SiliCompressor;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import org.apache.commons.lang3.RandomStringUtils;

import permissions.dispatcher.PermissionRequest;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Call;

/**
 * Receives socket events through ISocketConnectListener (onOpen, onClose, onFailure, onReConnect,
 * onReceiveMessage). It receives pull-to-refresh through OnRefreshListener, which pages older
 * conversations into the top of the list.
 */
public class ServiceDelegate extends BaseActivity implements ISocketConnectListener, SwipeRefreshLayout.OnRefreshListener {
    static final String TAG = "CustomerService";
    /**
     * Boolean intent extra read in onBindView. When true, the screen asks for an agent at once
     * instead of loading the question cards.
     */
    private static final String KEY_HAS_UNREAD_MSG = "key_unread_msg";
    /**
     * Created only by initWebSocket, for the operation-coded JSON protocol. onClose cancels its
     * heartbeat when it exists.
     */
    private EcSocketListener mWebSocketListener;
    /**
     * Listener for the conversation socket. Created by initCWebSocket and set back to null by
     * closeWebSocket, so a null value means no conversation socket is being kept alive.
     */
    private CEcSocketListener mCWebSocketListenner;
    @Deprecated
    private int mSessionId;

    /**
     * The one socket reference, overwritten by either init method. showBackClosedialog uses a
     * non-null value to decide whether to ask for confirmation before leaving.
     */
    private WebSocket mWebSocket;
    private Request request;
    private OkHttpClient okHttpClient;
    /**
     * Base URL for the operation-coded socket. initWebSocket appends the access token directly to
     * it.
     */
    private String webSocketUrl = Latte.getConfiguration(ConfigKeys.APP_IM_WS);
    /**
     * Socket URL template. initCWebSocket replaces its {userid} and {salt} placeholders before
     * connecting.
     */
    private String cwebSocketUr = Latte.getConfiguration(ConfigKeys.C_APP_IM_WS);
    /**
     * Access token from the first stored UserProfile. It stays empty when no profile exists or
     * loading fails.
     */
    private String token = "";
    private String userName = "";
    /**
     * Serial code sent with every outgoing message. It starts from the intent bundle and is
     * replaced by the conversation's value once newchat or the offline path answers.
     */
    private String sn_code = "";
    /**
     * Conversation key. sendText returns without sending while it is empty, and
     * showConvCloseByRemote acts only on close events carrying this same key.
     */
    private String key = "";
    private int sn_type = 0;
    private int mHistorySize = 20;
    private boolean isShowReconnect = true;
    /**
     * While true, the back icon asks for confirmation. It becomes false when the remote side
     * closes the conversation, so back then finishes at once.
     */
    private boolean isShowDialog = true;
    private boolean isReconnect;
    private List<Integer> mListIds = new ArrayList<>();
    private long lastHistoryTime = 0;
    private int mLastId;
    private int minIds;
    /**
     * Ids from the intent bundle, passed on to EcSocketListener. type_new is read from the key
     * type_new, which none of the factories here put, so it is 0 for intents built by them; it is
     * sent as the type of every CMessageData.
     */
    private int goodsId, saleId, orderId, type, type_new;
    private boolean isLoadMore = false;
    private int count = 0;
    /**
     * Guard that keeps connectAgentService from starting a second newchat request. It is set
     * before the request goes out and cleared by the error handler.
     */
    private boolean mHasConvEstablished = false;
    /**
     * Next history page to request, starting at 1. It only advances when a page returns at least
     * one conversation, so an empty page is asked for again on the next refresh.
     */
    private int mPage = 1;

    /**
     * Packs the entry ids into a nested Bundle under the extra bundle. onBindView must read back
     * the same keys: order, goods, sale, type.
     */
    public static Intent newInstance(Context context, int type, int orderId, int goodsId, int saleId) {
        Intent intent = new Intent(context, ServiceDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("order", orderId);
        bundle.putInt("goods", goodsId);
        bundle.putInt("sale", saleId);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Carries only the unread flag and no bundle, so onBindView leaves the order, goods and sale
     * ids at 0 and the strings at their empty defaults.
     */
    public static Intent newInstance(Context context, boolean hasUnreadMsgs) {
        Intent intent = new Intent(context, ServiceDelegate.class);
        intent.putExtra(KEY_HAS_UNREAD_MSG, hasUnreadMsgs);
        return intent;
    }

    /**
     * Same as the first factory, but also puts the session id under the key service, which
     * onBindView reads into mSessionId.
     */
    public static Intent newInstance(Context context, int sessionId, int orderId, int goodsId, int saleId, int type) {
        Intent intent = new Intent(context, ServiceDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("service", sessionId);
        bundle.putInt("order", orderId);
        bundle.putInt("goods", goodsId);
        bundle.putInt("type", type);
        bundle.putInt("sale", saleId);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Entry that carries a serial code and a conversation key. Both serve as the initial
     * conversation values until a conversation response replaces them.
     */
    public static Intent newInstance(Context context, int type, int sn_type, String sn_code, String key) {
        Intent intent = new Intent(context, ServiceDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putString("sn_code", sn_code);
        bundle.putString("key", key);
        bundle.putInt("type", type);
        bundle.putInt("sn_type", sn_type);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * ButterKnife injects these views from R2 ids. Several callbacks null-check mRecyclerView or
     * mLayoutBottom because a network reply can arrive when these views are no longer bound.
     */
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.edit_text)
    AppCompatEditText mEditText;
    @BindView(R2.id.layout_bottom)
    LinearLayoutCompat mLayoutBottom;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.iconMore)
    IconTextView mIconMore;
    @BindView(R2.id.iconEmoji)
    IconTextView mIconEmoji;
    /**
     * Null until intitRecyclerView runs in onBindView. Paths that may run earlier or later check
     * it before adding rows.
     */
    private ServiceAdapter mServiceAdapter = null;
    private String mAvatar;
    /**
     * 客服ID
     */
    private String mTargetId;
    /**
     * 我的ID
     */
    private long userid;
    /**
     * Created on the first showParams call and reused after that, so the view bindings inside it
     * are set up only once.
     */
    private BottomDialog paramsDialog;
    /**
     * Needed before any message can be marked read, because markMessgaeAsRead takes the agent id
     * from it. An agent-switch event replaces it.
     */
    private ConversationInfo mConversationInfo;
    @OnClick(R2.id.iconBack)
    void onBackClick() {
        // Decided by isShowDialog alone. showBackClosedialog still finishes without a dialog when
        // no socket exists.
        if (isShowDialog) {
            showBackClosedialog();
        } else {
            finish();
        }
    }

    @OnClick(R2.id.iconEmoji)
    void onTextSend() {
        // The emoji icon sends the typed text exactly like the send button: content type 1 with
        // message type 2100.
        String textMsg = mEditText.getText().toString();
        if (!TextUtils.isEmpty(textMsg)) {
            parseText(textMsg, 1, 2100);
        } else {
            showMessage("消息内容不能为空！");
        }
    }

    /**
     * Also called from the keyboard's send action set up in onBindView.
     */
    @OnClick(R2.id.tvSend)
    void onSendMessage() {
        String textMsg = mEditText.getText().toString();
        if (!TextUtils.isEmpty(textMsg)) {
            parseText(textMsg, 1, 2100);
        } else {
            showMessage("消息内容不能为空！");
        }
    }

    @OnClick(R2.id.iconMore)
    void onMoreClick() {
        showParams();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_service;
    }

    /**
     * The order of steps matters. User info must load first because userid, token, mAvatar and
     * userName are read by history paging, newchat and sending. The adapter must exist before any
     * request callback tries to add rows.
     */
    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarCompat.changeToLightStatusBar(this);
        // Makes the first child of the content view fit the system windows, so with a light status
        // bar the toolbar is not drawn under it.
        View mContentView = ((ViewGroup) this.getWindow().findViewById(android.R.id.content)).getChildAt(0);
        if (mContentView != null) {
            ViewCompat.setFitsSystemWindows(mContentView, true);
        }
        // The bundle is null for the unread-flag factory, and then every id keeps its default.
        // Bundle.getString returns null for a missing key, so with the id-only factories sn_code
        // and key become null rather than empty.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            orderId = bundle.getInt("order");
            saleId = bundle.getInt("sale");
            goodsId = bundle.getInt("goods");
            type = bundle.getInt("type");
            mSessionId = bundle.getInt("service");
            sn_code = bundle.getString("sn_code");
            key = bundle.getString("key");
            sn_type = bundle.getInt("sn_type");
            type_new = bundle.getInt("type_new");
        }
        mTvTitle.setText("客服");
        initUserInfo();
        intitRecyclerView();
        // Lets the keyboard's send action post the message. Returning true consumes only that
        // action; every other action falls through to the default handling.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //发送消息
                    onSendMessage();
                    return true;
                }
                return false;
            }
        });

        // Chooses the start flow. Without unread messages, the step-1 question cards are loaded
        // and no conversation opens yet. With unread messages, an agent conversation is requested
        // at once.
        boolean hasUnreadMsgs = getIntent().getBooleanExtra(KEY_HAS_UNREAD_MSG, false);
        if (!hasUnreadMsgs) {
            getQuestions(1, 0);
        } else {
            connectAgentService();
        }
        // History paging starts in both flows, so earlier conversations appear above whatever the
        // chosen flow adds.
        getNextPageMsgHitories();
        setupOnLayoutListener(mRecyclerView);
    }

    /**
     * Whenever the list's bottom edge moves, for example when the keyboard opens and shrinks the
     * view, it scrolls smoothly to the last row. Layout passes that keep the same bottom are
     * ignored.
     */
    private void setupOnLayoutListener(View view) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mRecyclerView != null && mServiceAdapter != null) {
                    if (oldBottom != bottom) {
                        int itemCount = mServiceAdapter.getData().size();
                        if (itemCount > 0) {
                            mRecyclerView.smoothScrollToPosition(itemCount - 1);
                        }
                    }
                }
            }
        });
    }

    private void getNextPageMsgHitories() {
        // Asks for page mPage of this user's past conversations. On success the messages are
        // turned into rows and put before the existing ones. The Call is kept in mCalls together
        // with the screen's other requests.
        Call call = new CustomerServiceRequest().getAgentMsgHistoriesByPage(mPage, userid, new CustomerServiceRequest.SuccessListener() {
            @Override
            public void onSuccess(ConversationsWrapper wrapper) {
                List<InsMessage> messages = extractHistoryMessages(wrapper);
                showHistoryMsgs(messages);

                if (wrapper != null) {
                    List<Conversation> conversations = wrapper.getConversations();
                    if (conversations != null && !conversations.isEmpty()) {
                        // Only the first non-empty page adds the pull-down hint. It is inserted at
                        // index 0 after the history rows, so it sits above them.
                        if (mPage == 1) {
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setItemType(89)
                                    .setField(CommonOb.MultipleFields.TEXT, "下拉查看历史记录")
                                    .setField(CommonOb.MultipleFields.TIME, System.currentTimeMillis())
                                    .build();
                            mServiceAdapter.addData(0, entity);
                        }
                        mPage++;
                    }
                }
            }
        });
        mCalls.add(call);
    }

    /**
     * Walks the conversations from last to first while keeping each conversation's own message
     * order. For example, [A(a1,a2), B(b1)] becomes [b1, a1, a2]. Unread agent messages get their
     * conversation key so showHistoryMsgs can mark them read. Missing names and avatars are then
     * filled in: agent messages from the wrapper's agent list, all others from the current user.
     */
    private List<InsMessage> extractHistoryMessages(ConversationsWrapper wrapper) {
        List<Conversation> conversations = wrapper.getConversations();
        // A wrapper without a conversation list gives an empty result, which showHistoryMsgs
        // treats as the end of history.
        if (conversations == null) {
            return Collections.emptyList();
        }

        List<InsMessage> messages = new ArrayList<>();
        for (int idx = conversations.size() - 1; idx >= 0; idx--) {
            Conversation conversation = conversations.get(idx);
            List<InsMessage> convMessages = conversation.getMessages();
            if (convMessages == null || convMessages.isEmpty()) {
                continue;
            }

            for (InsMessage msg : convMessages) {
                if (msg.isAgent() && msg.isUnread()) {
                    msg.setConversationKey(conversation.getKey());
                }
            }
            messages.addAll(convMessages);
        }

        if (messages.isEmpty()) {
            return messages;
        }

        // A missing agent list becomes an empty one, so the lookup simply finds no match and the
        // messages keep the sender fields the server sent.
        List<Agent> agents = wrapper.getAgents();
        if (agents == null) {
            agents = new ArrayList<>();
        }

        for (InsMessage message : messages) {
            if (message.isAgent()) {
                findAgentInfoAndUpdateMsg(message, agents);
            } else {
                fillSenderInfo(message, userName, mAvatar);
            }
        }
        return messages;
    }

    /**
     * Agent ids are compared as strings, so the int person id is converted first. The first
     * matching agent wins. With no match, the message keeps its own name and picture.
     */
    private void findAgentInfoAndUpdateMsg(InsMessage message, List<Agent> agents) {
        String agentId = String.valueOf(message.getPersonId());
        for (Agent agent : agents) {
            if (TextUtils.equals(agent.getAgentId(), agentId)) {
                fillSenderInfo(message, agent.getName(), agent.getHeadUrl());
                break;
            }
        }
    }

    /**
     * Handles two cases. An empty page stops the spinner, turns off pull-to-refresh and puts an
     * end-of-history row at the top, unless the top row already is one. A non-empty page converts
     * every message, marks unread agent messages read and puts the whole batch at the top.
     */
    private void showHistoryMsgs(List<InsMessage> messages) {
        int historySize = messages == null ? 0 : messages.size();
        List<MultipleItemEntity> entities = new ArrayList<>();
        if (historySize == 0) {
            if (mServiceAdapter != null) {
                if (mSwipeRefreshLayout != null) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // Turning the layout off means onRefresh is no longer called, so paging stops
                // after the first empty page.
                mSwipeRefreshLayout.setEnabled(false);
            } else {
                return;
            }

            List<MultipleItemEntity> data = mServiceAdapter.getData();
            if (data.size() > 0) {
                MultipleItemEntity entity = data.get(0);
                // The end-of-history row is added only when the top row is not already a type-89
                // row with that text. This keeps one marker even if an empty page is reported more
                // than once.
                if (entity.getItemType() != 89 || !"已展示所有消息".equals(entity.getField(CommonOb.MultipleFields.TEXT))) {
                    entities.add(0, MultipleItemEntity.builder()
                            .setItemType(89)
                            .setField(CommonOb.MultipleFields.TEXT, "已展示所有消息")
                            .setField(CommonOb.MultipleFields.IMAGE_URL, mAvatar)
                            .setField(CommonOb.MultipleFields.TIME, System.currentTimeMillis())
                            .build());
                }
            }
            mServiceAdapter.addData(0, entities);
            if (mRecyclerView != null) {
                // Jumps to the top so the end marker is visible to the user who pulled to refresh.
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            if (mServiceAdapter == null) {
                return;
            }
            for (InsMessage message : messages) {
                final MultipleItemEntity entity = buildMultipleItemEntity(message);

                entities.add(entity);

                // Only agent messages still unread are marked. Without a ConversationInfo, for
                // example when history loads before newchat answers, nothing is marked.
                if (message.isAgent() && message.isUnread()) {
                    String messageId = message.getId();
                    ConversationInfo ci = mConversationInfo;
                    String conversationKey = message.getConversationKey();
                    if (ci != null) {
                        markMessgaeAsRead(
                                messageId,
                                conversationKey,
                                String.valueOf(userid),
                                String.valueOf(ci.getAgentId())
                        );
                    }
                }
            }

            if (mSwipeRefreshLayout != null) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
            // Inserting the batch at index 0 keeps its internal order, so every older page ends up
            // above the rows already shown.
            mServiceAdapter.addData(0, entities);
        }
    }

    /**
     * Reads the first stored profile only. On an empty table or any database exception the
     * defaults stay in place: empty token and name, userid 0 and a null avatar.
     */
    private void initUserInfo() {
        try {
            List<UserProfile> list = DatabaseManager.getInstance(this).getDao().loadAll();
            if (list.size() > 0) {
                token = list.get(0).getAccessToken();
                mAvatar = list.get(0).getAvatar();
                userid = list.get(0).getUserId();
                userName = list.get(0).getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null, so callers can use the avatar as text or as an image URL without a
     * check.
     */
    public String getAvatar() {
        return mAvatar == null ? "" : mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    /**
     * Opens the operation-coded socket. The old listener's heartbeat is cancelled first and the
     * token is reloaded from the database. The client pings every 30 seconds with 30-second read,
     * write and connect timeouts, and the token is appended to the URL.
     */
    private void initWebSocket(boolean isReconnect) {
        if (mWebSocketListener != null) {
            mWebSocketListener.onCancelHeat();
        }
        List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
        if (list.size() > 0) {
            token = list.get(0).getAccessToken();
            mAvatar = list.get(0).getAvatar();
        }

        Map<String, Object> headers = new HashMap<>();
        okHttpClient = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS).pingInterval(30, TimeUnit.SECONDS)//设置 Ping 发送间隔
                .build();
        request = new Request.Builder().url(webSocketUrl + token).build();
        mWebSocketListener = new EcSocketListener(isReconnect, type, orderId, goodsId, saleId, mSessionId, this);
        mWebSocket = okHttpClient.newWebSocket(request, mWebSocketListener);
        // Shutting down the dispatcher's executor means this client is never reused. A new client
        // is built on every connect.
        okHttpClient.dispatcher().executorService().shutdown();     //注意回收
    }

    /**
     * Opens the conversation socket. The URL gets the user id and a new 8-letter random salt.
     * Incoming payloads go through InsMessageAdapter into handleWebSocketMessages. The listener
     * receives user identity, serial code and type, token and conversation data, so it must only
     * be called after those fields are filled.
     */
    private void initCWebSocket(boolean isReconnect) {
        // Cancels the previous listener's heartbeat before replacing it, so reconnects do not
        // leave two heartbeats running.
        if                 (mCWebSocketListenner != null) {
            mCWebSocketListenner.onCancelHeat();
        }

        Map<String, Object> headers = new HashMap<>();
        SecureRandom random = new SecureRandom();
        String id = String.valueOf(userid);
        String salt = RandomStringUtils.randomAlphabetic(8);
        String wsUrl = this.cwebSocketUr.replace("{userid}", String.valueOf(id))
                .replace("{salt}", String.valueOf(salt));
        Log.d(TAG, "ws string : " + wsUrl);
        request = new Request.Builder().url(wsUrl).build();

        // Every decoded batch of payloads is passed on to handleWebSocketMessages in the order
        // received.
        InsMessageAdapter adapter = new InsMessageAdapter(this) {
            @Override
            public void onInsMessages(List<RawSocketPayload> messages) {
                handleWebSocketMessages(messages);
            }
        };

        mCWebSocketListenner = new CEcSocketListener(
                isReconnect,
                String.valueOf(userid),
                userName,
                mAvatar,
                sn_code,
                sn_type,
                "pong",
                1,
                type_new,
                token,
                adapter);
        // Unlike the other socket, this client sets no ping interval and retries on connection
        // failure. Its executor is shut down right after connecting, for the same reason as in
        // initWebSocket.
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        mWebSocket = okHttpClient.newWebSocket(request, mCWebSocketListenner);
        okHttpClient.dispatcher().executorService().shutdown();     //注意回收
    }

    /**
     * Appends the wait-for-an-agent row and scrolls to it. It runs before the newchat request, so
     * the row is already on screen while the request is pending.
     */
    private void initServiceData() {
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .setItemType(89)
                .setField(CommonOb.MultipleFields.TEXT, "正在为您分配客服,请耐心等待")
                .setField(CommonOb.MultipleFields.TIME, System.currentTimeMillis())
                .build();
        mServiceAdapter.addData(entity);
        mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
    }

    /**
     * Seeds the adapter with a single type-89 row showing the current time as yyyy-MM-dd HH:mm.
     * Pull-to-refresh starts off and is turned on by onServe, onErrorMsg or the socket status
     * branches. Row clicks go to ServiceClickListener.
     */
    private void intitRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(false);
        MultipleItemEntity entity2 = MultipleItemEntity.builder()
                .setItemType(89)
                .setField(CommonOb.MultipleFields.TIME, new Date().getTime())
                .setField(CommonOb.MultipleFields.TEXT, TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd HH:mm")))
                .build();
        final List<MultipleItemEntity> data = new ArrayList<>();
        data.add(entity2);
        mServiceAdapter = new ServiceAdapter(data, this);
        mRecyclerView.setAdapter(mServiceAdapter);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnItemTouchListener(new ServiceClickListener(this));
    }

    /**
     * Sends each payload to its handler by kind: chat messages, read receipts, remote close or
     * agent switch. Any other kind is ignored, and the order within a batch is kept.
     */
    private void handleWebSocketMessages(List<RawSocketPayload> messages) {
        for (RawSocketPayload message : messages) {
            if (message.isMsgType()) {
                showMessages(message.getMessages());
            } else if (message.isMsgReadEventType()) {
                showSentMessageRead(message.getEvent());
            } else if (message.isCloseConvEventType()) {
                showConvCloseByRemote(message.getEvent());
            } else if (message.isSwitchingAgentEventType()) {
                handleAgentSwitchingEvent(message.getEvent());
            }
        }
    }

    /**
     * Acts only when the event's previous agent is the agent recorded in mConversationInfo. The
     * conversation is kept but the agent is replaced, and mTargetId is updated so the next sends
     * go to the new agent. Then a served-by row is appended.
     */
    private void handleAgentSwitchingEvent(Event event) {
        if (event == null) {
            return;
        }

        Params params = event.getParams();
        if (params == null) {
            return;
        }

        Agent newAgent     = params.getNewAgent();
        Agent prevAgent    = params.getPreAgent();

        ConversationInfo ci = mConversationInfo;
        if (ci != null && TextUtils.equals(
                ci.getAgentId(), prevAgent.getAgentId())
        ) {
            ci = new ConversationInfo(newAgent, ci.getConversation());
            mConversationInfo = ci;
            mTargetId = ci.getAgentId();
            Log.d(TAG, "agent switching new conversation info: " + ci);
            onServe(ci.getAgentName());
        }
    }

    /**
     * Acts only on a close event for this conversation's key. isShowDialog is cleared before the
     * adapter check, so back skips the dialog even without a list. A close-reason row is appended,
     * with a default text when the reason is empty, and the socket is closed.
     */
    private void showConvCloseByRemote(Event event) {
        if (event == null || event.getParams() == null) {
            return;
        }
        Params params = event.getParams();
        if (!TextUtils.equals(params.getConversationKey(), key)) {
            return;
        }

        isShowDialog = false;

        if (mServiceAdapter == null) {
            return;
        }

        addTimeMarkIfNeeded();

        String closeReason = params.getCloseReason();
        if (TextUtils.isEmpty(closeReason)) {
            closeReason = "当前会话结束";
        }

        MultipleItemEntity entity = MultipleItemEntity.builder()
                .setItemType(89)
                .setField(CommonOb.MultipleFields.TEXT, closeReason)
                .setField(CommonOb.MultipleFields.TIME, System.currentTimeMillis())
                .build();
        mServiceAdapter.addData(entity);
        mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);

        // closeWebSocket also sets mWebSocket to null, so showBackClosedialog will finish without
        // asking from now on.
        closeWebSocket();
    }

    /**
     * Finds the row whose EXTEND_1 equals the read message id, then sets STATUS 1 on every row up
     * to and including it whose status is not empty and not already 1. For rows [time, m1:0, m2:0,
     * m3:0] and a receipt for m2, rows m1 and m2 become 1 and m3 stays 0. With no match, idx stays
     * -1 and nothing changes.
     */
    private void showSentMessageRead(Event event) {
        if (event == null || event.getParams() == null) {
            return;
        }

        String msgId = event.getParams().getMsgId();
        List<MultipleItemEntity> msgs = mServiceAdapter.getData();
        int size = msgs == null ? 0 : msgs.size();
        int idx = -1;
        for (int i = 0; i < size; i++) {
            Object idObj = msgs.get(i).getField(CommonOb.ExtendFields.EXTEND_1);
            if (idObj instanceof String && TextUtils.equals((String) idObj, msgId)) {
                idx = i;
                break;
            }
        }

        for (int i = 0; i <= idx; i++) {
            MultipleItemEntity msg = msgs.get(i);
            Object revoked = msg.getField(CommonOb.MultipleFields.STATUS);
            if (EmptyUtils.isNotEmpty(revoked) && (int) revoked != 1) {
                msg.setField(CommonOb.MultipleFields.STATUS, 1);
                int finalRead = i;
                // The field changes at once, but the adapter refresh for each row is posted to the
                // main looper 500 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mServiceAdapter.setData(finalRead, msg);
                    }
                }, 500);
            }
        }

    }

    @Override
    @Deprecated
    public void onReceiveMessage(String text) {
        JSONObject jsonObject = JSON.parseObject(text);
        if (EmptyUtils.isNotEmpty(jsonObject.getString("key"))){
            key = jsonObject.getString("key");
        }
        int operation = jsonObject.getIntValue("operation");
        int msg_type = jsonObject.getIntValue("msg_type");
        if (operation == 1 || operation == 3) {
            JSONObject jsonBody = jsonObject.getJSONObject("body");
            int session_id = jsonBody.getIntValue("session_id");
            // Messages are shown only for the current session id. Frames for other sessions change
            // nothing except the stored key.
            if (session_id == mSessionId) {
                final String personName = jsonBody.getString("service_name");
                final String personPicture = jsonBody.getString("service_avatar");
                int msgType = jsonBody.getIntValue("type");
                List<Integer> ids = new ArrayList<>();
                int msgId = jsonBody.getIntValue("id");
                int sender_type = jsonBody.getIntValue("sender_type");

                // Body type 1 is text, type 2 an image URL and type 3 a video URL, shown as item
                // types 84, 83 and 85. Text with sender_type 3 becomes a type-89 row without a
                // sender.
                if (msgType == 1) {
                    if (sender_type == 3) {
                        addNotificationTextItem(jsonBody.getString("message"),
                                System.currentTimeMillis(),
                                89
                        );
                    } else {
                        addTextItem(personPicture,
                                personName,
                                jsonBody.getString("message"),
                                System.currentTimeMillis(),
                                84
                        );
                    }

                } else if (msgType == 2) {
                    addImageItem(
                            personPicture,
                            personName, jsonBody.getString("message"),
                            System.currentTimeMillis(),
                            83
                    );
                } else if (msgType == 3) {
                    addVideoItem(
                            personPicture,
                            personName, jsonBody.getString("message"),
                            System.currentTimeMillis(),
                            85
                    );
                }
                // The id of a shown message is handed to setMsgRead. Frames with any other body
                // type still reach this point and pass their id too.
                ids.add(msgId);
                setMsgRead(mSessionId, ids);
            }
        } else if (operation == 17) {
            if (mServiceAdapter != null) {
                // Only rows of type 86, 87 or 88 are checked. A row is flagged when its ID field
                // is in msgIds, and each flagged row is refreshed on the UI thread.
                JSONArray messageIds = jsonObject.getJSONObject("body").getJSONArray("msgIds");

                int idLength = messageIds == null ? 0 : messageIds.size();
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < idLength; i++) {
                    ids.add(messageIds.getInteger(i));
                }
                List<MultipleItemEntity> entities = mServiceAdapter.getData();
                int size = entities.size();
                for (int i = 0; i < size; i++) {
                    final MultipleItemEntity entity = entities.get(i);
                    int type = entity.getItemType();
                    if (type == 86 || type == 87 || type == 88) {
                        boolean revoked = ids.contains((int) entity.getField(CommonOb.MultipleFields.ID));
                        if (revoked) {
                            entity.setField(CommonOb.MultipleFields.STATUS, 1);
                            int finalI = i;
                            _mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mServiceAdapter.setData(finalI, entity);
                                }
                            });
                        }
                    }
                }
            }
        }
        // Both status branches wait 200 ms on the main looper, show the input bar, turn on
        // pull-to-refresh and append the frame's message text. The second branch also calls
        // notifyDataSetChanged, which redraws every row.
        if (msg_type == 1102 || msg_type == 1103) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLayoutBottom != null) {
                        mLayoutBottom.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setEnabled(true);
                    }
                    MultipleItemEntity entity2 = MultipleItemEntity.builder()
                            .setItemType(89)
                            .setField(CommonOb.MultipleFields.TEXT, jsonObject.getString("message"))
                            .setField(CommonOb.MultipleFields.TIME, System.currentTimeMillis())
                            .build();
                    mServiceAdapter.addData(entity2);
                    mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
                }
            }, 200);

        } else if (msg_type == 1000
                || msg_type == 1005
                || msg_type == 2800) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLayoutBottom != null) {
                        mLayoutBottom.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setEnabled(true);
                    }
                    MultipleItemEntity entity2 = MultipleItemEntity.builder()
                            .setItemType(89)
                            .setField(CommonOb.MultipleFields.TEXT, jsonObject.getString("message"))
                            .setField(CommonOb.MultipleFields.TIME, System.currentTimeMillis())
                            .build();
                    mServiceAdapter.addData(entity2);
                    mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
                    mServiceAdapter.notifyDataSetChanged();
                }
            }, 200);
        }
    }

    /**
     * Appends a video row posted to the UI thread, with a time mark first when needed. The URL is
     * stored in BANNERS and an empty name becomes "".
     */
    private void addVideoItem(String service_avatar, String service_name, String messgae, long time, int messageType) {
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mServiceAdapter != null) {

                    addTimeMarkIfNeeded();

                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(messageType)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, service_avatar)
                            .setField(CommonOb.MultipleFields.TIME, time)
                            .setField(CommonOb.MultipleFields.NAME, TextUtils.isEmpty(service_name) ? "" : service_name)
                            .setField(CommonOb.MultipleFields.BANNERS, messgae)
                            .build();
                    mServiceAdapter.addData(entity);
                    mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
                }
            }
        });
    }

    /**
     * Same as addVideoItem but used for images, with the URL in BANNERS.
     */
    private void addImageItem(String service_avatar, String service_name, String messgae, long time, int messageType) {

        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mServiceAdapter != null) {

                    addTimeMarkIfNeeded();

                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(messageType)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, service_avatar)
                            .setField(CommonOb.MultipleFields.TIME, time)
                            .setField(CommonOb.MultipleFields.NAME, TextUtils.isEmpty(service_name) ? "" : service_name)
                            .setField(CommonOb.MultipleFields.BANNERS, messgae)
                            .build();
                    mServiceAdapter.addData(entity);
                    mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
                }
            }
        });
    }

    /**
     * Text rows keep their content in TEXT and store the name as given, without turning null into
     * "". The scroll is skipped when the list view is gone.
     */
    private void addTextItem(String service_avatar, String service_name, String messgae, long time, int messageType) {
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mServiceAdapter != null) {

                    addTimeMarkIfNeeded();

                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(messageType)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, service_avatar)
                            .setField(CommonOb.MultipleFields.NAME, service_name)
                            .setField(CommonOb.MultipleFields.TIME, time)
                            .setField(CommonOb.MultipleFields.TEXT, messgae)
                            .build();
                    mServiceAdapter.addData(entity);
                    if (mRecyclerView != null) mRecyclerView.scrollToPosition(mServiceAdapter.getData().size() - 1);
                }
            }
        });
    }

    /**
     * Notification rows have an empty avatar and no name, so they cannot be told apart by sender.
     */
    private void addNotificationTextItem(String messgae, long time, int messageType) {
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mServiceAdapter != null) {
                    addTimeMarkIfNeeded();

                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(messageType)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, "")
                            .setField(CommonOb.MultipleFields.TIME, time)
                            .setField(CommonOb.MultipleFields.TEXT, messgae)
                            .build();
                    mServiceAdapter.addData(entity);
                    mRecyclerView.scrollToPosition(mServiceAdapter.getData().size() - 1);
                }
            }
        });
    }

    /**
     * Reads TIME from the last row and lets addTimeItem decide whether a time row is due. A
     * missing or non-long TIME fails the cast, and the exception is only logged, so no mark is
     * added.
     */
    private void addTimeMarkIfNeeded() {
        List<MultipleItemEntity> data = mServiceAdapter.getData();
        if (data != null && data.size() > 0) {
            try {
                Object field = data.get(data.size() - 1).getField(CommonOb.MultipleFields.TIME);
                addTimeItem((long) field);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private MultipleItemEntity addHistoryTime(long preTime) {
        MultipleItemEntity entity = null;

        String temp = String.valueOf(preTime);
        if (temp.length() <= 10) {
            preTime *= 1000;
        }

        temp = String.valueOf(lastHistoryTime);
        if (temp.length() <= 10) {
            lastHistoryTime *= 1000;
        }
        if ((preTime - lastHistoryTime > 600000L)) {
            entity = MultipleItemEntity.builder()
                    .setItemType(89)
                    .setField(CommonOb.MultipleFields.TEXT, TimeUtils.millis2String(preTime, new SimpleDateFormat("yyyy-MM-dd HH:mm")))
                    .setField(CommonOb.MultipleFields.IMAGE_URL, mAvatar)
                    .setField(CommonOb.MultipleFields.TIME, preTime)
                    .build();
        }
        return entity;
    }

    @Deprecated
    private void onConnectShow(JSONObject jsonObject) {
        final String personName = jsonObject.getJSONObject("body").getString("service_name");
        final String personPicture = jsonObject.getJSONObject("body").getString("service_avatar");
        mSessionId = jsonObject.getJSONObject("body").getIntValue("session_id");
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onServe(personName);
            }
        });

    }

    /**
     * Does nothing at all unless the bottom bar is bound. Otherwise it shows the input bar, turns
     * on pull-to-refresh and appends a served-by row naming the agent, with a time mark first when
     * needed.
     */
    private void onServe(String agentName) {
        if (mLayoutBottom != null) {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setEnabled(true);

            addTimeMarkIfNeeded();

            MultipleItemEntity entity2 = MultipleItemEntity.builder()
                    .setItemType(89)
                    .setField(CommonOb.MultipleFields.TEXT, "客服- " + agentName + "为您服务")
                    .setField(CommonOb.MultipleFields.TIME, System.currentTimeMillis())
                    .build();
            mServiceAdapter.addData(entity2);
            mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
        }
    }

    /**
     * Same shape as onServe but with any hint text. initConversationFirst uses it for the
     * no-agent-online case, so the user can still type a message.
     */
    private void onErrorMsg(String hint) {
        if (mLayoutBottom != null) {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setEnabled(true);

            addTimeMarkIfNeeded();
            MultipleItemEntity entity2 = MultipleItemEntity.builder()
                    .setItemType(89)
                    .setField(CommonOb.MultipleFields.TEXT, hint)
                    .setField(CommonOb.MultipleFields.TIME, System.currentTimeMillis())
                    .build();
            mServiceAdapter.addData(entity2);
            mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
        }
    }

    private void onConnectShowC(JSONObject jsonObject) {
        if (EmptyUtils.isEmpty(jsonObject)) {
            return;
        }
        final String personName = jsonObject.getString("person_name");
        final String personPicture = jsonObject.getString("person_head_picture");
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLayoutBottom != null) {
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setEnabled(true);
                    addTimeMarkIfNeeded();

                    MultipleItemEntity entity2 = MultipleItemEntity.builder()
                            .setItemType(89)
                            .setField(CommonOb.MultipleFields.TEXT, "客服- " + personName + "为您服务")
                            .setField(CommonOb.MultipleFields.TIME, System.currentTimeMillis())
                            .build();
                    mServiceAdapter.addData(entity2);
                    mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
                }
            }
        });

    }

    public void setMsgRead(int sessionId, List<Integer> sumIds) {
        ImMsgReadBean requestBody = new ImMsgReadBean();
        requestBody.setTime(new Date().getTime() / 1000);
        requestBody.setOperation(17);
        ImMsgReadBean.BodyBean body = new ImMsgReadBean.BodyBean();
        body.setSession_id(sessionId);
        body.setMsgIds(sumIds);
        requestBody.setBody(body);
        LatteLogger.d("history:" + JSON.toJSONString(requestBody));

    }

    /**
     * 获取历史消息
     */
    @Deprecated
    private void loadHistoryMessage() {
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        SoketHistoryMessageBean requestBody = new SoketHistoryMessageBean();
        requestBody.setTime(new Date().getTime() / 1000);
        requestBody.setOperation(8);
        SoketHistoryMessageBean.BodyBean body = new SoketHistoryMessageBean.BodyBean();
        body.setSession_id(mSessionId);
        body.setLast_id(mLastId);
        body.setSize(mHistorySize);
        requestBody.setBody(body);
        LatteLogger.d("history:" + JSON.toJSONString(requestBody));
    }

    /**
     * Only stops the heartbeats. The socket fields are left set, so showBackClosedialog still asks
     * for confirmation after a close that came from the server.
     */
    @Override
    public void onClose(int code, String reason) {
        if (mWebSocketListener != null) {
            mWebSocketListener.onCancelHeat();
        }

        if (mCWebSocketListenner != null) {
            mCWebSocketListenner.onCancelHeat();
        }
    }

    @Override
    public void onOpen(boolean isReconnect, Response response) {
        Log.d(TAG, "onOpen:" + response);
    }

    /**
     * Reconnects only for an EOFException or a SocketException. A SocketTimeoutException, for
     * example, is an InterruptedIOException and not a SocketException, so it leaves the screen
     * without a socket.
     */
    @Override
    public void onFailure(Response response, WebSocket webSocket, Throwable t) {
        if (shouldRecoonect(t)) {
            reconnect();
        }
    }

    /**
     * Closing first cancels the heartbeat and clears both socket fields. The new socket then
     * starts with isReconnect set to false.
     */
    private void reconnect() {
        Log.d(TAG, "recoonect websocket");
        closeWebSocket();
        initCWebSocket(false);
    }

    private boolean shouldRecoonect(Throwable t) {
        return t instanceof EOFException || t instanceof SocketException;
    }

    /**
     * Opens a new socket without closing the old one. initCWebSocket still cancels the old
     * listener's heartbeat before replacing the fields.
     */
    @Override
    public void onReConnect() {
        initCWebSocket(false);
    }

    /**
     * Posts the message as raw JSON and needs a conversation key. Without one it returns, although
     * parseText has already cleared the input. On success the reply is read as
     * ApiResponse<InsMessageWrapper>, the user's name and avatar fill empty sender fields, the
     * message is appended and the input is cleared again.
     */
    private void sendText(CMessageData msg) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        msg.setKey(key);
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url(ApiMethod.IM_MEMBER_SEND_MESSAGE)
                .raw(JSONObject.toJSONString(msg))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Skips all UI work when the list view is no longer bound, for example
                        // after the screen has closed.
                        if (mRecyclerView != null) {

                            ApiResponse<InsMessageWrapper> resp = JsonUtil.fromJson(response,
                                    new TypeToken<ApiResponse<InsMessageWrapper>>() { }.getType());
                            InsMessage insMessage = resp.getData().getMessage();
                            fillSenderInfo(insMessage, userName, mAvatar);
                            showOneMessage(insMessage);
                            mEditText.setText("");
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Fills only empty fields, so a name or picture sent by the server always takes precedence
     * over the defaults passed in.
     */
    private void fillSenderInfo(InsMessage message, String name, String avatar) {
        if (TextUtils.isEmpty(message.getPersonName())) {
            message.setPersonName(name);
        }
        if (TextUtils.isEmpty(message.getPersonHeadPicture())) {
            message.setPersonHeadPicture(avatar);
        }
    }

    /**
     * Runs the time-mark check on the caller's thread, builds the row and marks agent messages
     * read under the current conversation key. It then posts the add and the scroll to the UI
     * thread. A null message is ignored.
     */
    private void showOneMessage(InsMessage message) {
        if (message == null) {
            return;
        }

        addTimeMarkIfNeeded();

        final MultipleItemEntity entity = buildMultipleItemEntity(message);
        if (message.isAgent()) {
            ConversationInfo ci = mConversationInfo;
            if (ci != null) {
                markMessgaeAsRead(
                        message.getId(),
                        key,
                        String.valueOf(userid),
                        String.valueOf(ci.getAgentId())
                );
            }
        }

        if (EmptyUtils.isEmpty(entity.getItemType())) {
            return;
        }

        this.runOnUiThread(() -> {
            mServiceAdapter.addData(entity);
            mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
        });
    }

    /**
     * Content type 2 becomes an image row, type 3 a video row, and type 1 or any other value a
     * text row. Person type 1 picks item types 84, 83 or 85, any other person type 86, 87 or 88.
     * EXTEND_1 holds the message id, which showSentMessageRead searches for. Only text rows carry
     * the person id in ID.
     */
    private MultipleItemEntity buildMultipleItemEntity(InsMessage message) {
        int type = message.getContentType();
        String personName    = message.getPersonName();
        if (TextUtils.isEmpty(personName)) {
            personName = "";
        }
        String personPicture = message.getPersonHeadPicture();
        int personType       = message.getPersonType();
        int status           = message.getStatus();
        long createdAt       = message.getCreatedAt();
        int id               = message.getPersonId();
        final MultipleItemEntity entity = MultipleItemEntity.builder()
                .setField(CommonOb.ExtendFields.EXTEND_1, message.getId())
                .build();
        String msgContent = message.getContent();
        boolean isCustomer = personType == 1;
        if (type == 1) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE,
                    isCustomer ?
                            84 :
                            86
            );
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, personPicture)
                    .setField(CommonOb.MultipleFields.TEXT, msgContent)
                    .setField(CommonOb.MultipleFields.TIME, createdAt)
                    .setField(CommonOb.MultipleFields.STATUS, status)
                    .setField(CommonOb.MultipleFields.NAME, personName)
                    .setField(CommonOb.MultipleFields.ID, id);
        } else if (type == 2) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE,
                    isCustomer ?
                            83 :
                            87
            );
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, personPicture);
            entity.setField(CommonOb.MultipleFields.TIME, createdAt);
            entity.setField(CommonOb.MultipleFields.STATUS, status);
            entity.setField(CommonOb.MultipleFields.NAME, personName);
            entity.setField(CommonOb.MultipleFields.BANNERS, msgContent);
        } else if (type == 3) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE,
                    isCustomer ?
                            85 :
                            88
            );
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, personPicture);
            entity.setField(CommonOb.MultipleFields.TIME, createdAt);
            entity.setField(CommonOb.MultipleFields.STATUS, status);
            entity.setField(CommonOb.MultipleFields.NAME, personName);
            entity.setField(CommonOb.MultipleFields.BANNERS, msgContent);
        } else {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE,
                    isCustomer ?
                            84 :
                            86
            );
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, personPicture)
                    .setField(CommonOb.MultipleFields.TEXT, msgContent)
                    .setField(CommonOb.MultipleFields.TIME, createdAt)
                    .setField(CommonOb.MultipleFields.STATUS, status)
                    .setField(CommonOb.MultipleFields.NAME, personName)
                    .setField(CommonOb.MultipleFields.ID, id);
        }
        return entity;
    }

    /**
     * Sends a PUT with the message id, the conversation key, the current user as person_id and the
     * agent as target_id. The reply is only logged, and errors go to GlobleError.
     */
    private void markMessgaeAsRead(
            String messageId,
            String conversationKey,
            String senderId,
            String receiverId)
    {
        Map<String, String> params = new HashMap<>();
        params.put("message_id", messageId);
        params.put("conversation_key", conversationKey);
        params.put("person_id", senderId);
        params.put("target_id", receiverId);
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url(ApiMethod.IM_MESSAGE_MARK_READ)
                .raw(JsonUtil.toJson(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d(TAG, "mark message read " + response);
                    }
                })
                .error(new GlobleError())
                .build()
                .put();
        mCalls.add(call);
    }

    /**
     * For each agent message sent by the agent recorded in mConversationInfo, that agent's name
     * fills an empty sender name. Messages from other agents keep their server fields. Each
     * message then goes through showOneMessage in order.
     */
    private void showMessages(List<InsMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }

        for (InsMessage message : messages) {
            if (message.isAgent()) {
                ConversationInfo ci = mConversationInfo;
                String agentName = ci.getAgentName();
                if (ci != null && TextUtils.equals(
                        ci.getAgentId(),
                        String.valueOf(message.getPersonId())))
                {
                    fillSenderInfo(message, ci.getAgentName(), "");
                }
            }
            showOneMessage(message);
        }
    }

    private void sendVideo(String videoUrl) {
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url(ApiMethod.IM_MEMBER_SEND_MESSAGE)
                .params("type", 3)
                .params("receiver_id", mSessionId)
                .params("message", videoUrl)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mRecyclerView != null) {
                            JSONObject jsonObj = JSON.parseObject(response).getJSONObject("data");

                            addTimeMarkIfNeeded();

                            String senderName = jsonObj.containsKey("sender_name") ? jsonObj.getString("sender_name") : "";
                            final MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setItemType(88)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, mAvatar)
                                    .setField(CommonOb.MultipleFields.BANNERS, jsonObj.getString("message"))
                                    .setField(CommonOb.MultipleFields.TIME, jsonObj.getLongValue("time"))
                                    .setField(CommonOb.MultipleFields.STATUS, 0)
                                    .setField(CommonOb.MultipleFields.NAME, senderName)
                                    .setField(CommonOb.MultipleFields.ID, jsonObj.getIntValue("id"))
                                    .build();
                            mServiceAdapter.addData(entity);
                            mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
                        }
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void sendPicture(String imageUrl) {
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url(ApiMethod.IM_MEMBER_SEND_MESSAGE)
                .params("type", 2)
                .params("receiver_id", mSessionId)
                .params("message", imageUrl)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mRecyclerView != null) {
                            JSONObject jsonObj = JSON.parseObject(response).getJSONObject("data");

                            addTimeMarkIfNeeded();

                            String senderName = jsonObj.containsKey("sender_name") ? jsonObj.getString("sender_name") : "";
                            final MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setItemType(87)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, mAvatar)
                                    .setField(CommonOb.MultipleFields.BANNERS, jsonObj.getString("message"))
                                    .setField(CommonOb.MultipleFields.TIME, jsonObj.getLongValue("time"))
                                    .setField(CommonOb.MultipleFields.STATUS, 0)
                                    .setField(CommonOb.MultipleFields.NAME, senderName)
                                    .setField(CommonOb.MultipleFields.ID, jsonObj.getIntValue("id"))
                                    .build();
                            mServiceAdapter.addData(entity);
                            mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
                        }
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Opens the image gallery with the camera allowed and compression on, without cropping. The
     * result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST, which reads the
     * compressed path of the first item.
     */
    private void pickerPicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine259.createGlideEngine())
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .previewEggs(true)
                .cropCompressQuality(60)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the video gallery. The result arrives under request code 1000, which onActivityResult
     * sends to uploadVideo.
     */
    private void pickerVideo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(3)
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine259.createGlideEngine())
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .previewEggs(true)
                .cropCompressQuality(60)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .isDragFrame(true)
                .forResult(1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        final String fileStr = selectList.get(0).getCompressPath();
                        List<String> fileList = new ArrayList<>();
                        fileList.add(fileStr);
                        upload(fileList, 1);
                    }
                    break;
                case 1000:
                    // 视频选择结果回调
                    List<LocalMedia> videos = PictureSelector.obtainMultipleResult(data);
                    if (videos.size() > 0) {
                        String url = videos.get(0).getPath();
                        if (!TextUtils.isEmpty(url) && url.startsWith("content")) {
                            url = FileUtils.getPath(mContext, Uri.parse(url));
                        }
                        uploadVideo(url);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compresses the video on an IO thread into the Movies folder under the app name, with width
     * and height 0 and bitrate 1100000. The result is uploaded on the main thread. After upload
     * success the compressed file is deleted and the first returned URL is sent as content type 3.
     */
    private void uploadVideo(final String videoPath) {
        LatteLoader.newInstace().showLoading(_mActivity);
        final String mDestinationVideoPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtils.getAppName();
        Observable<String> mObservable = Observable.just(videoPath).subscribeOn(Schedulers.io());
        mObservable.map(new Function<String, String>() {

            @Override
            public String apply(String s) throws Exception {
                //开始压缩,得到视频压缩后的路径,通过获取到的路径进行上传
                File fileDir = new File(mDestinationVideoPath);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                String filePath = null;
                try {
                    filePath = SiliCompressor.with(mContext).compressVideo(videoPath, mDestinationVideoPath, 0, 0
                            , 1100000);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                // RxJava 2 rejects a null from map. When compression throws URISyntaxException and
                // filePath stays null, the chain goes to the error consumer, which only hides the
                // loader.
                return filePath;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(final String compressedVideo) throws Exception {
                List<String> fileList = new ArrayList<>();
                fileList.add(compressedVideo);
                Call call = RestClient.builder()
                        .url("v1/index/upload-files")
                        .name("avatar")
                        .filePaths(fileList)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                com.blankj.utilcode.util.FileUtils.delete(compressedVideo);
                                LatteLoader.newInstace().stopLoading();

                                JSONObject rootObj = JSON.parseObject(response);
                                JSONArray dataArray = rootObj.getJSONArray("data");
                                int len = dataArray == null ? 0 : dataArray.size();
                                if (len > 0) {
                                    parseText(dataArray.getString(0), 3, 2100);
                                }
                            }
                        })
                        .error(new GlobleError())
                        .build()
                        .uploads();
                mCalls.add(call);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LatteLoader.newInstace().stopLoading();
            }
        });
    }

    /**
     * Uploads the files and sends the first returned URL: upload type 1 becomes content type 2
     * (picture), upload type 2 becomes content type 3 (video). Parsing failures are caught and
     * logged. Upload errors show a toast chosen by the type.
     */
    private void upload(final List<String> fileList, final int type) {
        Call call = RestClient.builder()
                .url("v1/index/upload-files")
                .loader(_mActivity)
                .name("avatar")
                .filePaths(fileList)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.size() > 0) {
                                if (type == 1) {
                                    parseText(jsonArray.getString(0), 2, 2100);
                                } else if (type == 2) {
                                    parseText(jsonArray.getString(0), 3, 2100);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (type == 1) {
                            showMessage("上传图片失败");
                        } else {
                            showMessage("上传视频失败");
                        }
                    }
                })
                .build()
                .uploads();
        mCalls.add(call);
    }

    /**
     * Creates the bottom dialog once and binds its two buttons. Each button dismisses the dialog
     * and goes through PermissionsDispatcher, which calls startPicture or startVideo once the
     * permission is granted. Later calls show the same dialog again only when its fragment is not
     * already added.
     */
    public void showParams() {
        if (paramsDialog == null) {
            paramsDialog =
                    BottomDialog.create(getSupportFragmentManager());
            paramsDialog.setViewListener(new BottomDialog.ViewListener() {
                @Override
                public void bindView(View v) {
                    AppCompatTextView tvPicture = (AppCompatTextView) v.findViewById(R.id.tvPicture);
                    AppCompatTextView tvVideo = (AppCompatTextView) v.findViewById(R.id.tvVideo);
                    tvPicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            paramsDialog.dismiss();
                            ServiceDelegatePermissionsDispatcher.startPictureWithPermissionCheck(ServiceDelegate.this);
                        }
                    });
                    tvVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            paramsDialog.dismiss();
                            ServiceDelegatePermissionsDispatcher.startVideoWithPermissionCheck(ServiceDelegate.this);
                        }
                    });
                }
            })
                    .setLayoutRes(R.layout.dialog_service_more)
                    .setDimAmount(0.7f)
                    .setCancelOutside(true)
                    .setTag("note")
                    .show();
        } else {
            if (!paramsDialog.isAdded()) {
                paramsDialog.show();
            }
        }
    }

    void startPicture() {
        pickerPicture();
    }

    void startVideo() {
        pickerVideo();
    }

    /**
     * Lets a full-screen Jzvd player handle back first. Otherwise it asks before leaving, whatever
     * isShowDialog holds.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        showBackClosedialog();
    }

    /**
     * Asks for confirmation only while a socket exists. Confirming closes the socket before
     * finishing so its heartbeat stops. Without a socket the screen finishes at once.
     */
    private void showBackClosedialog() {
        if (mWebSocket != null) {
            new AlertDialog.Builder(mContext)
                    .setMessage(R.string.customerservice_text_exit)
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
                            closeWebSocket();
                            finish();
                        }
                    }).create().show();
        } else {
            finish();
        }
    }

    /**
     * Loads question cards for a step and option id. Each data element becomes a type-91 card
     * whose BANNERS holds one row per option, with the card's step as STATUS. Options of step 4
     * use colour #333333 and all others #2882C7. Cards are added only while the list view is
     * bound.
     */
    public void getQuestions(int step, int id) {
        Call call = RestClient.builder()
                .url("v1/customer/reply")
                .params("step", step)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int size = jsonArray == null ? 0 : jsonArray.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            int isCustomer = obj.getIntValue("is_customer");
                            int msgType = obj.getIntValue("msg_type");
                            boolean loading = obj.getBooleanValue("loading");
                            boolean failed = obj.getBooleanValue("failed");
                            JSONObject msgDataObj = obj.getJSONObject("msg_data");
                            int status = msgDataObj.getIntValue("step");

                            String title = msgDataObj.getString("title");
                            JSONArray arr = msgDataObj.getJSONArray("items");
                            int len = arr == null ? 0 : arr.size();
                            List<MultipleItemEntity> list = new ArrayList<>();
                            for (int j = 0; j < len; j++) {
                                JSONObject ob = arr.getJSONObject(j);
                                String content = ob.getString("content");
                                int id = ob.getIntValue("id");
                                MultipleItemEntity entity2 = MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.ID, id)
                                        .setField(CommonOb.MultipleFields.TEXT, content)
                                        .setField(CommonOb.MultipleFields.STATUS, status)
                                        .setField(ColorFields.VALUE, status == 4 ? "#333333" :
                                                "#2882C7")
                                        .build();
                                list.add(entity2);
                            }
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setItemType(91)
                                    .setField(CommonOb.MultipleFields.TITLE, title)
                                    .setField(CommonOb.MultipleFields.BANNERS, list)
                                    .setField(CommonOb.MultipleFields.STATUS, status)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, "")
                                    .setField(CommonOb.MultipleFields.TIME, System.currentTimeMillis())
                                    .build();
                            if (mRecyclerView != null) {
                                mServiceAdapter.addData(entity);
                                mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Can be called more than once. While a newchat request is pending or a conversation is set
     * up, repeated calls do nothing.
     */
    public void connectAgentService() {
        if (!mHasConvEstablished) {
            mHasConvEstablished = true;
            initConversationFirst();
        }
    }

    /**
     * Shows the wait row, then asks newchat for a conversation with the user id, company id 7 and
     * device android. On error code 20001 it appends the no-agent hint and reads the error text as
     * a ConversationInfo reply.
     */
    private void initConversationFirst() {
        initServiceData();
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url(Latte.getConfiguration(ConfigKeys.C_API_IM) + "/v1/newchat")
                .params("person_id", userid)
                .params("company_id", 7)
                .params("device_type", "android")
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        onConversationInitiated(response);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (code == 20001) {
                            onErrorMsg("当前没有客服在线，请留言，我们会稍后回复你");
                            onOfflineConversationCreated(msg);
                        }
                        // This runs after onOfflineConversationCreated, so the flag ends false
                        // even when an offline conversation was recorded, and a later
                        // connectAgentService call asks newchat again.
                        mHasConvEstablished = false;
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Records the conversation like onConversationInitiated but opens no socket and appends no
     * served-by row. Because key and mTargetId are set, sending through REST still works. A reply
     * that cannot be parsed or has no conversation changes nothing.
     */
    private void onOfflineConversationCreated(String json) {
        ApiResponse<ConversationInfo> resp = JsonUtil.fromJson(
                json,
                new TypeToken<ApiResponse<ConversationInfo>>() { }.getType());
        if (resp == null) {
            return;
        }

        ConversationInfo convInfo = resp.getData();
        if (convInfo == null || convInfo.getConversation() == null) {
            return;
        }
        mConversationInfo = convInfo;
        mHasConvEstablished = true;

        Conversation conversation = convInfo.getConversation();
        sn_code = conversation.getSnCode();
        key = conversation.getKey();
        sn_type = conversation.getSnType();
        isShowReconnect = true;

        mTargetId = String.valueOf(convInfo.getAgentId());
    }

    /**
     * Stores the conversation fields before calling initCWebSocket, because the socket listener is
     * built from sn_code, sn_type and the user fields. It then records the agent as the target and
     * announces the agent. A reply without a conversation leaves everything unchanged.
     */
    private void onConversationInitiated(String json) {
        ApiResponse<ConversationInfo> resp = JsonUtil.fromJson(
                json,
                new TypeToken<ApiResponse<ConversationInfo>>() { }.getType());
        if (resp == null) {
            return;
        }

        ConversationInfo convInfo = resp.getData();
        if (convInfo == null || convInfo.getConversation() == null) {
            return;
        }
        mConversationInfo = convInfo;
        mHasConvEstablished = true;

        Conversation conversation = convInfo.getConversation();
        sn_code = conversation.getSnCode();
        key = conversation.getKey();
        sn_type = conversation.getSnType();
        initCWebSocket(false);
        isShowReconnect = true;

        String agentName = convInfo.getAgentName();
        mTargetId = String.valueOf(convInfo.getAgentId());
        onServe(agentName);
    }

    /**
     * Appends a type-86 row with the user's avatar and status -1, after a time row when the given
     * time is more than ten minutes old. The row itself is stamped with the current time, not the
     * given one.
     */
    public void addQuestionRightItem(String msg, long time) {
        addTimeItem(time);
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .setItemType(86)
                .setField(CommonOb.MultipleFields.TEXT, msg)
                .setField(CommonOb.MultipleFields.IMAGE_URL, mAvatar)
                .setField(CommonOb.MultipleFields.TIME, System.currentTimeMillis())
                .setField(CommonOb.MultipleFields.STATUS, -1)
                .build();
        mServiceAdapter.addData(entity);
        mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
    }

    /**
     * A value of at most 10 digits is treated as seconds and multiplied by 1000, so 1234 becomes
     * 1,234,000 ms. When now minus that value is over 600000 ms (ten minutes), a row with the
     * current time is appended. A last row 15 minutes old adds a mark; one 5 minutes old does not.
     */
    private void addTimeItem(long preTime) {
        String temp = String.valueOf(preTime);
        if (temp.length() <= 10) {
            preTime *= 1000;
        }
        if ((new Date().getTime() - preTime > 600000L)) {
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(89)
                    .setField(CommonOb.MultipleFields.TEXT, TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd HH:mm")))
                    .setField(CommonOb.MultipleFields.IMAGE_URL, mAvatar)
                    .setField(CommonOb.MultipleFields.TIME, new Date().getTime())
                    .build();
            mServiceAdapter.addData(entity);
            mRecyclerView.scrollToPosition(mServiceAdapter.getItemCount() - 1);
        }
    }

    /**
     * Created with the activity on the main thread, so posted work runs there. onDestroy removes
     * anything still pending.
     */
    private final Handler mRefreshHandler = new Handler();

    //用于接收到登录成功的消息
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // After a sign-in event, the step-1 question cards are loaded again after 500 ms.
        if (event.getAction().equals("sign_in")) {
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getQuestions(1, 0);
                }
            }, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
        // While this screen is shown, both normal and full-screen playback stay portrait.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
        // When the screen pauses, full-screen playback goes back to sensor landscape and normal
        // playback stays portrait.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onDestroy() {
        // Releases the players, detaches the editor listener and closes the socket before
        // super.onDestroy. Pending sign-in reloads are dropped so they cannot add rows after the
        // screen is gone.
        Jzvd.releaseAllVideos();
        mEditText.setOnEditorActionListener(null);
        closeWebSocket();
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Cancels the heartbeat and clears the listener, then closes the socket with status 1000, the
     * normal WebSocket close code. Both fields become null, so calling it twice does nothing.
     */
    private void closeWebSocket() {
        if (mCWebSocketListenner != null) {
            mCWebSocketListenner.onCancelHeat();
            mCWebSocketListenner = null;
        }

        if (mWebSocket != null) {
            mWebSocket.close(1000, "Client close");
            mWebSocket = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission results to the PermissionsDispatcher code, which then calls the
        // requested action or one of the denial callbacks below.
        ServiceDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shows the rationale dialog for the pending storage permission request.
     */
    void saveShowRationale(PermissionRequest request) {
        showRationaleDialog(request);
    }

    void onSavePerinissionDenied() {
        showMessage("不允许存储内容到sd卡");
    }

    void onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限");
    }

    /**
     * Entry reached through downVideoWithPermissionCheck after storage permission is granted.
     */
    void downVideo1(String msg) {
        downLoadFile(msg);
    }

    /**
     * Saves the video as the MD5 of its URL plus .mp4 in the Movies folder under the app name. An
     * existing file counts as downloaded, so the same URL is never fetched twice. Otherwise it
     * creates the file, streams the body in 2 KB chunks, asks the media scanner to index it, and
     * deletes the file on any failure.
     */
    public <T> void downLoadFile(String url) {
        showMessage("开始下载");
        String fileName = MD5Util.md5Encode(url) + ".mp4";
        String fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile()
                + "/" + AppUtils.getAppName();
        final File file = new File(fileDir, fileName);

        File filetest = new File(fileDir);
        if (!filetest.exists()) {
            filetest.mkdirs();
        }

        if (!file.exists()) {
            try {
                Log.e("ServiceDownload", file.createNewFile() + "");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Request request = new Request.Builder().url(url).build();
            OkHttpClient client = new OkHttpClient();
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        long total = response.body().contentLength();

                        is = response.body().byteStream();
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        //通知相册更新
                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(file)));
                        showMessage("下载成功：" + file.getAbsolutePath());
                    } catch (IOException e) {
                        showMessage("下载失败");
                        file.delete();
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    showMessage("下载失败");
                    file.delete();
                    e.printStackTrace();
                }
            });

        } else {
            showMessage("下载成功");
        }
    }

    /**
     * Downloads the picture at original size through Glide on an IO thread and copies it to
     * Pictures/<app name> as MD5(url).jpg. When that file already exists, its path is returned
     * without copying. After a copy it is inserted into MediaStore and a scan is broadcast. The
     * path is shown on the main thread; errors only hide the loader.
     */
    void downPicture1(String msg) {
        LatteLoader.newInstace().showLoading(mContext);
        Observable
                .just(msg)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        File file = GlideApp.with(mContext)
                                .load(s)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        File galleryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                        File appDir = new File(galleryPath, AppUtils.getAppName());
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }
                        String fileName = MD5Util.md5Encode(msg) + ".jpg";
                        File destFile = new File(appDir, fileName);
                        if (destFile.exists()) {
                            return destFile.getAbsolutePath();
                        }
                        if (com.blankj.utilcode.util.FileUtils.copy(file, destFile)) {
                            String path = destFile.getAbsolutePath();
                            if (mContext != null) {
                                try {
                                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                                            path, fileName, null);
                                    mContext.sendBroadcast(new Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(new File(destFile.getPath())))
                                    );
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return destFile.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                        showMessage("保存成功：" + path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                    }
                });

    }

    /**
     * Public entry for saving a picture. The storage permission is checked first, then
     * downPicture1 runs.
     */
    public void downPicture(String msg) {
        ServiceDelegatePermissionsDispatcher.downPicture1WithPermissionCheck(this, msg);
    }

    /**
     * Public entry for saving a video. The storage permission is checked first, then downVideo1
     * runs.
     */
    public void downVideo(String msg) {
        ServiceDelegatePermissionsDispatcher.downVideo1WithPermissionCheck(this, msg);
    }

    /**
     * Builds a CMessageData with the user identity, the content type (1 text, 2 picture, 3 video
     * from the callers) and the message type, which is always 2100 here. Without a target id it
     * only logs and returns, leaving the input text in place. The logged copy drops auth_key, but
     * the message passed to sendText keeps it.
     */
    private void parseText(String showMessage, int type, int msgtype) {
        CMessageData msg = new CMessageData();
        msg.setPerson_id(String.valueOf(userid));
        msg.setPerson_name(userName);
        msg.setPerson_head_picture(mAvatar);
        msg.setMsg_content_type(type);
        msg.setType(type_new);
        msg.setMessage(showMessage);
        msg.setMsg_type(msgtype);
        msg.setAuth_key(token);
        msg.setSn_code(sn_code);
        msg.setSn_type(sn_type);
        if (TextUtils.isEmpty(mTargetId)) {
            LatteLogger.e(TAG, "target id 不能为空");
            return;
        }
        msg.setTargetId(mTargetId);
        if (EmptyUtils.isNotEmpty(key)) {
            msg.setKey(key);
        }
        // 日志中不输出 auth_key
        JSONObject logged = (JSONObject) JSON.toJSON(msg);
        logged.remove("auth_key");
        String json = logged.toJSONString();
        sendText(msg);
        mEditText.setText("");
        LatteLogger.d("message:" + json);
    }

    private void markComingMsg(int id) {
        CMessageData msg = new CMessageData();
        msg.setPerson_id(String.valueOf(userid));
        msg.setPerson_name(userName);
        msg.setPerson_head_picture(mAvatar);
        msg.setMsg_content_type(1);
        msg.setMessage("消息已读");
        msg.setMsg_type(2200);
        msg.setType(type_new);
        msg.setSn_code(sn_code);
        msg.setSn_type(sn_type);
        msg.setAuth_key(token);
        msg.setStatus(1);
        msg.setMsg_ids(Arrays.asList(new Integer[]{id}));
        if (EmptyUtils.isNotEmpty(key)) {
            msg.setKey(key);
        }

        // 日志中不输出 auth_key
        JSONObject logged = (JSONObject) JSON.toJSON(msg);
        logged.remove("auth_key");
        LatteLogger.d("message:" + logged.toJSONString());
    }

    /**
     * Stops the refresh spinner, then loads the next history page. Which page loads depends only
     * on mPage, so lastMsgId has no effect.
     */
    public void loadMoreMessage(int lastMsgId) {
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        getNextPageMsgHitories();
    }

    private static class MergedMsg {
        @JSONField(name = "id")
        public int    id;
        @JSONField(name = "time")
        public long   time;
        @JSONField(name = "type")
        public int    mType;
        @JSONField(name = "message")
        public String message;
        @JSONField(name = "is_read")
        public int    isRead;
        @JSONField(name = "sender_type")
        public int    senderType;
        @JSONField(name = "sender_name")
        public String senderName;
        @JSONField(name = "sender_avatar")
        public String senderAvatar;
    }

    /**
     * Pull-to-refresh entry. It is only called while the layout is enabled, and showHistoryMsgs
     * turns that off once history runs out.
     */
    @Override
    public void onRefresh() {
        count = 0;
        isLoadMore = true;
        loadMoreMessage(minIds);
    }
}
