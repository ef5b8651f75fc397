/*
 * Runs a customer-service chat screen. It attaches a message list panel and an input panel to one
 * fixed P2P Container, starts the IMService peer channel, and turns incoming JSON peer messages
 * into NIM IMMessage objects for the list. Text and media messages reach sendMessage through the
 * ModuleProxy callback and are posted as forms with OkHttp to URLs that NimUIKit supplies; the
 * list shows them only after the server answers with code "200". Peer messages whose ext.isNotice
 * is "1" are handled as notifications and become local tip messages, toasts, a dialog or a delayed
 * score dialog. setPamams rebuilds the shared field map from NimUIKit.getPubMap() before the send,
 * end-chat and score requests, and chatId is taken from send responses and notifications for the
 * later score. onCreate keeps a fixed order: findView builds the panels and the static container
 * before initParams starts message delivery and getToWelcome sends the first request.
 */
package com.netease.nim.uikitKh.instantMessage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.netease.nim.uikitKh.LeaveMessageListActivity;
import com.netease.nim.uikitKh.MyDialog;
import com.netease.nim.uikitKh.MyDialog_zxzx;
import com.netease.nim.uikitKh.R;
import com.netease.nim.uikitKh.ScoreBean;
import com.netease.nim.uikitKh.api.NimUIKit;
import com.netease.nim.uikitKh.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikitKh.api.model.session.SessionCustomization;
import com.netease.nim.uikitKh.business.session.actions.BaseAction;
import com.netease.nim.uikitKh.business.session.actions.ImageAction;
import com.netease.nim.uikitKh.business.session.actions.VideoAction;
import com.netease.nim.uikitKh.business.session.module.Container;
import com.netease.nim.uikitKh.business.session.module.ModuleProxy;
import com.netease.nim.uikitKh.business.session.module.input.InputPanel;
import com.netease.nim.uikitKh.common.CommonUtil;
import com.netease.nim.uikitKh.common.ToastHelper;
import com.netease.nim.uikitKh.imSdk.IMMessage;
import com.netease.nim.uikitKh.imSdk.IMService;
import com.netease.nim.uikitKh.imSdk.PeerMessageObserver;
import com.netease.nim.uikitKh.impl.NimUIKitImpl;
import com.netease.nim.uikitKh.popmenu.DropPopMenu;
import com.netease.nim.uikitKh.popmenu.MenuItem;
import com.netease.nim.uikitKh.support.permission.MPermission;
import com.netease.nim.uikitKh.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikitKh.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikitKh.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MsgThreadOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp.OkHttpUtils;
import okhttp.builder.PostFormBuilder;
import okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Acts as the ModuleProxy for the Container built in findView, so the input panel and the list
 * panel call back into this activity to send messages, expand or collapse input, and check whether
 * long clicks are allowed.
 */
public class MyImActivity extends Activity implements ModuleProxy {

    /**
     * Request code shared by requestBasicPermission and the three annotated callbacks below.
     * MPermission sends a result to a method only when the annotation value matches the code of
     * the request, so changing one side without the other leaves the result unhandled.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;
    // 基本权限管理
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };
    /**
     * Log tag used by most Log calls here. The value is an arbitrary string and is not derived
     * from the class object.
     */
    public static final String TAG = "MyImActivity.class";

    /**
     * Inflated once in onCreate and passed to both panels, which look up their own child views
     * inside it. It must exist before findView runs.
     */
    private View rootView;

    // message list view
    protected MyMessageListPanelEx messageListPanel;
    private TextView tv_title;
    // input panel
    private SessionCustomization customization;
    /**
     * Null until findView creates it. onPause, onActivityResult, isLongClickEnabled and
     * onVoiceToText dereference it without a check, so they depend on findView having run in
     * onCreate.
     */
    protected InputPanel inputPanel;
    private DropPopMenu dropPopMenu;
    /**
     * Reassigned by each request method just before it builds its call. The field holds only the
     * most recent builder and no method reads it after its own build().execute chain.
     */
    PostFormBuilder postFormBuilder;
    /**
     * Request parameters shared across methods. setPamams replaces the field with a new HashMap of
     * the public params rather than editing the old one, so callers then add type, body or chatId
     * to the new object. Code that reads the field later, such as the delayed score runnable, sees
     * whatever map is current when it runs.
     */
    public Map<String, Object> map = new HashMap<>(NimUIKit.getPubMap());
    /**
     * Current chat id. Send responses set it from data.chatId, and notifications set it from
     * ext.chatId when that key is present. A successful score submission resets it to "". The
     * score flow returns early while it is empty.
     */
    private String chatId = "";
    /**
     * Static so that getToWelcome's callback can reach the activity through
     * MyImActivity.container.activity. findView assigns it, and onCreate calls findView before
     * getToWelcome, so it is set before the welcome response can arrive.
     */
    public static Container container;
    /**
     * Keeps its last value between notifications, because a notification changes it only when its
     * body has a queueCount key. The type "6" branch reads it.
     */
    private String queueCount = "";//排队人数
    private String mScore = "";//评分
    /**
     * Null until a type "1" notification with a scoreTemplate arrives. That notification replaces
     * the list with the parsed template, and showScoreDialog reads it when the delayed runnable
     * fires.
     */
    private List<ScoreBean> mList = null;//评分列表
    /**
     * Holds the score dialog so that its yes listener can read the chosen score and reason from
     * the same instance and dismiss it.
     */
    private MyDialog_zxzx dialog_zxzx;

    /**
     * Order matters here. Permissions are requested without waiting for the answer. findView then
     * creates the panels and the static container. initParams starts the peer channel, whose
     * observer writes into messageListPanel. Last, the welcome request is sent, and its callback
     * relies on container already being set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_instant_message, null);
        setContentView(rootView);
        // Asks for storage, camera and microphone through XXPermissions. Granting does nothing
        // extra. On denial, the second flag decides whether the user is sent to the permission
        // settings screen for the denied list; otherwise the denial is silently accepted.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {

                    }

                    // The denied list is passed unchanged to startPermissionActivity. A false flag
                    // leads to no action and no message, so features that need these permissions
                    // just fail later.
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            XXPermissions.startPermissionActivity(MyImActivity.this, denied);
                        }
                    }
                });
        // findView must come before initParams. An incoming peer message goes through
        // handleReceiveMessage to messageListPanel, and that field is null until findView has
        // built it.
        findView();
        initParams();
        // This local map hides the field map and carries only appId, the public userId as "from",
        // and nmcId. The field map and setPamams are not involved in the welcome call.
        Map<String, Object> map = new HashMap<>();
        map.put("appId", NimUIKit.getAppId());
        map.put("from", NimUIKit.getPubMap().get("userId"));
        map.put("nmcId", NimUIKit.getPubMap().get("nmcId"));
        getToWelcome(map);
    }


    /**
     * Sets up the toolbar and the two panels around a new Container. On the first call both panels
     * are null and are created. On a later call the existing panels are reloaded with the new
     * container instead, which keeps their view state.
     */
    protected void findView() {

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The home button is shown and given a click handler only when the configured flag is
        // exactly the string "true". In any other case it keeps the visibility set by the layout
        // and has no listener.
        if ("true".equals(NimUIKit.getEnableMessage())) {
            findViewById(R.id.home).setVisibility(View.VISIBLE);
            findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyImActivity.this, LeaveMessageListActivity.class);
                    intent.putExtra("token", "token");
                    startActivity(intent);
                }
            });
        }
        // The "more" button opens a new drop-down menu on each click. Its only item ends the chat,
        // after the user confirms.
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickPopIcon(view);
            }
        });

        tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("文字会话");
        // The same literal is passed as the session id of every tip message created in this class.
        // The container and those tips therefore belong to one P2P session.
        String key = "44239369505869824";
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
        // The container is created before either panel, and both panels take it. The last
        // constructor argument is passed as true, and the activity is registered as the proxy for
        // panel callbacks.
        container = new Container(this, key, sessionTypeEnum, this, true);
        // "nickName" is passed as a fixed string. The two null/false arguments are passed through
        // unchanged to MyMessageListPanelEx.
        if (messageListPanel == null) {
            messageListPanel = new MyMessageListPanelEx(this, "nickName", container, rootView, null, false, false);
        } else {
            messageListPanel.reload(container, null);
        }
        // The input panel gets the image and video actions from getActionList. customization is
        // passed as the field currently holds it, both on creation and on reload.
        if (inputPanel == null) {
            inputPanel = new InputPanel(container, rootView, getActionList());
            inputPanel.setCustomization(customization);
        } else {
            inputPanel.reload(container, customization);
        }
    }


    /**
     * Builds a new DropPopMenu on every click and styles it with a white triangle and background,
     * black text and icons. It is shown anchored to the view that was clicked.
     */
    public void onClickPopIcon(final View parentview) {
        DropPopMenu dropPopMenu = new DropPopMenu(this);
        dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
        dropPopMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        dropPopMenu.setItemTextColor(Color.BLACK);
        dropPopMenu.setIsShowIcon(true);
        // Only item id 1, the end-chat item from getIconMenuList, is handled. A confirmation
        // dialog opens, and "yes" calls getDestoryAvChat and closes it, while "no" only closes it.
        dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
                if (menuItem.getItemId() == 1) {
                    final MyDialog dialog = new MyDialog(MyImActivity.this);
                    dialog.setTitle("提示");
                    dialog.setMessage("是否要结束当前会话？");
                    dialog.setYesOnclickListener("是", new MyDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            getDestoryAvChat();
                            dialog.dismiss();
                        }
                    });
                    dialog.setNoOnclickListener("否", new MyDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // The ids in this list must match the id checked in the click listener above. A new item
        // with another id would appear in the menu but do nothing.
        List<MenuItem> lists = getIconMenuList();
        dropPopMenu.setMenuList(lists);
        dropPopMenu.show(parentview);
    }

    /**
     * Returns one item, with id 1, which is the id the click listener in onClickPopIcon tests for.
     */
    private List<MenuItem> getIconMenuList() {
        List<MenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem(R.mipmap.icon_chat_close, 1, "结束会话"));
        return menuItemList;
    }


    /**
     * Configures the IMService singleton with the public imToken and starts it before adding the
     * observer. The imToken entry must be present, because toString on a missing (null) value
     * throws a NullPointerException.
     */
    protected void initParams() {
        IMService.getInstance().setToken(NimUIKit.getPubMap().get("imToken").toString());
        IMService.getInstance().start();
        // Every delivered peer message is parsed with fastjson. Only messages whose "to" equals
        // the public imAccId are handled, and the ext flag isNotice chooses between the
        // notification path and the chat-message path.
        IMService.getInstance().addPeerObserver(new PeerMessageObserver() {
            @Override
            public void onPeerMessage(IMMessage msg) {
                // The content must be a JSON object with a "to" field and an ext string that is
                // itself JSON with an isNotice field. The code calls equals on both values, so if
                // either is missing a NullPointerException is thrown inside the observer.
                String content = msg.content;
                JSONObject jsonObject = JSON.parseObject(content);
                String to = jsonObject.getString("to");
                if (to.equals(NimUIKit.getPubMap().get("imAccId").toString())) {
                    JSONObject jsonObject2 = JSONObject.parseObject(jsonObject.getString("ext"));
                    String isNotice = jsonObject2.getString("isNotice");
                    // isNotice "1" marks a service notification, such as a queue update, a score
                    // request or a tip. Any other value is treated as a chat message from the
                    // agent side and rendered in the list.
                    if (isNotice.equals("1")) {
                        handleNotificationMessage(content);
                    } else {
                        handleReceiveMessage(content);
                    }
                }
            }

            // Encrypted peer messages, send acknowledgements and send failures from IMService are
            // ignored. Outgoing sends in this class use HTTP requests instead of this channel.
            @Override
            public void onPeerSecretMessage(IMMessage msg) {
                // 点对点加密消息
            }

            @Override
            public void onPeerMessageACK(IMMessage msg, int error) {
            }

            @Override
            public void onPeerMessageFailure(IMMessage msg) {
                //发送消息失败
            }
        });
    }

    /**
     * 基本权限管理
     */

    private void requestBasicPermission() {
        // Logs the current grant state of BASIC_PERMISSIONS and then requests them with
        // BASIC_PERMISSION_REQUEST_CODE. The outcome comes back through onRequestPermissionsResult
        // to one of the annotated methods below.
        String[] permissions = BASIC_PERMISSIONS;
        MPermission.printMPermissionResult(true, this, permissions);
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(permissions)
                .request();
    }

    /**
     * Forwards the platform result to MPermission, which calls the method whose annotation matches
     * requestCode: success, or the shared denied/never-ask handler.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Nothing is needed on success, since features using the permissions run when the user
     * triggers them.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {

    }


    /**
     * Denial and "never ask again" share this handler, which shows one toast warning that some
     * features may not work. Errors from the toast are caught and printed, so they do not escape
     * the permission callback.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        try {
            ToastHelper.showToast(this, "未全部授权，部分功能可能无法正常运行！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when fastjson parses the text without throwing and false when it throws. The
     * parsed value is thrown away, so the result says nothing about whether the text is an object,
     * an array or a scalar.
     */
    public boolean isJson(String content) {
        boolean isJson = false;
        try {
            JSON.parse(content);
            isJson = true;
        } catch (Exception e) {
        }
        return isJson;
    }

    /**
     * Turns one chat-message JSON into a list holding at most one NIM IMMessage and passes it to
     * onMessageIncoming. The type field picks the kind: "0" text, "1" image, "2" audio, "3" video,
     * "6" file. For any other type the list stays empty and nothing is shown. The send time comes
     * from ext.timetag, in seconds.
     */
    private void handleReceiveMessage(String content) {
        String type = "";
        String body = "";
        String from = "";
        List<com.netease.nimlib.sdk.msg.model.IMMessage> messageList = new ArrayList<>();
        JSONObject contentJson = JSONObject.parseObject(content);
        // ext.timetag is needed in practice. When it is missing, sendtime is "", and
        // Long.parseLong("") in the age check below throws NumberFormatException before any
        // message is built.
        String ext2 = JSONObject.parseObject(contentJson.getString("ext")).containsKey("timetag") ? JSONObject.parseObject(contentJson.getString("ext")).getString("timetag") : "";
        String sendtime = ext2;//消息发送时间
        if (contentJson.containsKey("type")) {
            type = contentJson.getString("type");
        }
        if (contentJson.containsKey("body")) {
            body = contentJson.getString("body");
        }
        if (contentJson.containsKey("from")) {
            from = contentJson.getString("from");
        }
        String finishLabel = "";//结束标签
        String MsgId = "";//当前消息id
        String Type = "";//类型
        // body must be a JSON object for every type, even media, because it is parsed here before
        // the type is checked. Only text bodies are expected to carry a "msg" field; when it is
        // absent, finishLabel, MsgId and Type stay "".
        if (JSONObject.parseObject(body).containsKey("msg")) {
            if (isJson(JSONObject.parseObject(body).getString("msg"))) {
                // This is a plain substring test on the raw msg text. A msg that contains "Type"
                // anywhere goes on to be parsed as an object, and its finishLabel, MsgId and Type
                // fields are read when present.
                if (JSONObject.parseObject(body).getString("msg").contains("Type")) {
                    if (JSONObject.parseObject(JSONObject.parseObject(body).getString("msg")).containsKey("finishLabel")) {
                        finishLabel = JSONObject.parseObject(JSONObject.parseObject(body).getString("msg")).getString("finishLabel");
                    }
                    if (JSONObject.parseObject(JSONObject.parseObject(body).getString("msg")).containsKey("MsgId")) {
                        MsgId = JSONObject.parseObject(JSONObject.parseObject(body).getString("msg")).getString("MsgId");
                    }
                    if (JSONObject.parseObject(JSONObject.parseObject(body).getString("msg")).containsKey("Type")) {
                        Type = JSONObject.parseObject(JSONObject.parseObject(body).getString("msg")).getString("Type");
                    }
                }
            }
        }
        // Works in whole seconds. For example, with sendtime 1000 a message is shown when now is
        // 1059 (a difference of 59) and dropped when now is 1060 (a difference of 60).
        long currentTime = Instant.now().getEpochSecond(); // 当前时间戳转为s
        // 超过60秒的消息不再显示
        if (currentTime - Long.parseLong(sendtime) >= 60) {
            return;
        }
        // Converts the send time to milliseconds and adds 1500. For example, sendtime "1000" gives
        // "1001500". That string becomes the uuid, the session id and the time of the built
        // message in the branches below.
        String finalSendtime1 = String.valueOf((Long.parseLong(sendtime) * 1000) + 1500);
        // Each branch builds an anonymous IMMessage whose getters return fixed or derived values
        // and whose setters do nothing. Code later in the list panel cannot change these objects
        // through their setters.
        if ("0".equals(type)) {
            String finalBody = body;
            String finalFinishLabel = finishLabel;
            String finalKnowledge = Type;
            // Text message with direction In and status success. Its content is the msg field of
            // body, read again on every getContent call.
            messageList.add(new com.netease.nimlib.sdk.msg.model.IMMessage() {
                @Override
                public String getUuid() {
                    // The uuid depends only on the send second. Two text messages stamped with the
                    // same timetag therefore get the same uuid, for example "1001500" for sendtime
                    // 1000.
                    return "" + finalSendtime1;
                }

                @Override
                public String getSessionId() {
                    return finalSendtime1;
                }

                @Override
                public SessionTypeEnum getSessionType() {
                    return SessionTypeEnum.P2P;
                }

                @Override
                public MsgTypeEnum getMsgType() {
                    return MsgTypeEnum.text;
                }

                @Override
                public MsgStatusEnum getStatus() {
                    return MsgStatusEnum.success;
                }

                @Override
                public MsgDirectionEnum getDirect() {
                    return MsgDirectionEnum.In;
                }

                @Override
                public String getContent() {
                    // Re-parses the body on each call and turns every "<br/>" into a newline. For
                    // example, "a<br/>b" is shown as two lines.
                    return JSONObject.parseObject(finalBody).getString("msg").replaceAll("<br/>", "\n");
                }

                @Override
                public long getTime() {
                    return Long.parseLong(finalSendtime1);
                }

                @Override
                public boolean needMsgAck() {
                    // Asks for an ack when msg carried finishLabel "true" or Type "Knowledge". In
                    // all other cases, including when msg was not JSON, it returns false.
                    if ("true".equals(finalFinishLabel) || "Knowledge".equals(finalKnowledge)) {
                        return true;
                    } else {
                        return false;
                    }
                }

                // hasSendAck returns false and setMsgAck does nothing, so from this object's view
                // an ack is never recorded, whatever the panel does.
                @Override
                public boolean hasSendAck() {
                    return false;
                }

                @Override
                public void setMsgAck() {

                }

                @Override
                public long getServerId() {
                    return 0;
                }

                @Override
                public String getFromAccount() {
                    return null;
                }

                @Override
                public void setFromAccount(String s) {

                }

                @Override
                public String getFromNick() {
                    return null;
                }

                @Override
                public int getFromClientType() {
                    return 0;
                }

                @Override
                public void setContent(String s) {

                }

                // Text messages have no attachment. All attachment and extension getters below
                // return null, and the setters ignore their input.
                @Override
                public MsgAttachment getAttachment() {
                    return null;
                }

                @Override
                public void setAttachment(MsgAttachment msgAttachment) {

                }

                @Override
                public String getAttachStr() {
                    return null;
                }

                @Override
                public AttachStatusEnum getAttachStatus() {
                    return null;
                }

                @Override
                public void setAttachStatus(AttachStatusEnum attachStatusEnum) {

                }

                @Override
                public Map<String, Object> getLocalExtension() {
                    return null;
                }

                @Override
                public void setLocalExtension(Map<String, Object> map) {

                }

                @Override
                public Map<String, Object> getRemoteExtension() {
                    return null;
                }

                @Override
                public void setRemoteExtension(Map<String, Object> map) {

                }

                @Override
                public void setDirect(MsgDirectionEnum msgDirectionEnum) {

                }

                @Override
                public void setEnv(String s) {

                }

                @Override
                public String getPushContent() {
                    return null;
                }

                @Override
                public void setPushContent(String s) {

                }

                @Override
                public Map<String, Object> getPushPayload() {
                    return null;
                }

                @Override
                public void setPushPayload(Map<String, Object> map) {

                }

                @Override
                public CustomMessageConfig getConfig() {
                    return null;
                }

                @Override
                public void setConfig(CustomMessageConfig customMessageConfig) {

                }

                @Override
                public String getEnv() {
                    return null;
                }

                @Override
                public int getSubtype() {
                    return 0;
                }

                @Override
                public void setSubtype(int i) {

                }

                @Override
                public boolean isInBlackList() {
                    return false;
                }

                @Override
                public void setClientAntiSpam(boolean b) {

                }

                @Override
                public boolean isRemoteRead() {
                    return false;
                }

                @Override
                public Boolean isChecked() {
                    return null;
                }

                @Override
                public void setChecked(Boolean aBoolean) {

                }

                @Override
                public NIMAntiSpamOption getNIMAntiSpamOption() {
                    return null;
                }

                @Override
                public String getCallbackExtension() {
                    return null;
                }

                @Override
                public void setForceUploadFile(boolean b) {

                }

                @Override
                public int getTeamMsgAckCount() {
                    return 0;
                }

                @Override
                public int getTeamMsgUnAckCount() {
                    return 0;
                }

                @Override
                public MemberPushOption getMemberPushOption() {
                    return null;
                }

                @Override
                public void setMemberPushOption(MemberPushOption memberPushOption) {

                }

                @Override
                public void setSessionUpdate(boolean b) {

                }

                @Override
                public boolean isSessionUpdate() {
                    return false;
                }

                @Override
                public void setNIMAntiSpamOption(NIMAntiSpamOption nimAntiSpamOption) {

                }

                // isTheSame returns false for any argument, so the panel never treats this object
                // as a duplicate of another message.
                @Override
                public boolean isTheSame(com.netease.nimlib.sdk.msg.model.IMMessage imMessage) {
                    return false;
                }

                @Override
                public String getYidunAntiCheating() {
                    return null;
                }

                @Override
                public void setYidunAntiCheating(String s) {

                }

                @Override
                public MsgThreadOption getThreadOption() {
                    return null;
                }

                @Override
                public void setThreadOption(com.netease.nimlib.sdk.msg.model.IMMessage imMessage) {

                }

                @Override
                public boolean isThread() {
                    return false;
                }

                @Override
                public long getQuickCommentUpdateTime() {
                    return 0;
                }

                @Override
                public boolean isDeleted() {
                    return false;
                }
            });
        } else if ("1".equals(type)) {
            // Image message. Unlike the other branches, its uuid is read from the clock at each
            // getUuid call and is not taken from the send time.
            String finalBody = body;
            messageList.add(new com.netease.nimlib.sdk.msg.model.IMMessage() {
                @Override
                public String getUuid() {
                    // A new uuid is produced on every call from System.currentTimeMillis(), so two
                    // calls made a millisecond apart return different values.
                    return "" + System.currentTimeMillis();
                }

                @Override
                public String getSessionId() {
                    return finalSendtime1;
                }

                @Override
                public SessionTypeEnum getSessionType() {
                    return SessionTypeEnum.P2P;
                }

                @Override
                public MsgTypeEnum getMsgType() {
                    return MsgTypeEnum.image;
                }

                @Override
                public MsgStatusEnum getStatus() {
                    return MsgStatusEnum.success;
                }

                @Override
                public MsgDirectionEnum getDirect() {
                    return MsgDirectionEnum.In;
                }

                @Override
                public String getContent() {
                    return null;
                }

                @Override
                public long getTime() {
                    return Long.parseLong(finalSendtime1);
                }

                @Override
                public boolean needMsgAck() {
                    return false;
                }

                @Override
                public boolean hasSendAck() {
                    return false;
                }

                @Override
                public void setMsgAck() {

                }

                @Override
                public long getServerId() {
                    return 0;
                }

                @Override
                public String getFromAccount() {
                    return null;
                }

                @Override
                public void setFromAccount(String s) {

                }

                @Override
                public String getFromNick() {
                    return null;
                }

                @Override
                public int getFromClientType() {
                    return 0;
                }

                @Override
                public void setContent(String s) {

                }

                // Builds a new ImageAttachment from the body on every call. h, w, name, url, ext
                // and md5 are read from the body, and path is set to "". getIntValue returns 0 for
                // a missing h or w.
                @Override
                public MsgAttachment getAttachment() {
                    JSONObject fileJson = JSONObject.parseObject(finalBody);
                    ImageAttachment imageAttachment = new ImageAttachment();
                    imageAttachment.setHeight(fileJson.getIntValue("h"));
                    imageAttachment.setWidth(fileJson.getIntValue("w"));
                    imageAttachment.setDisplayName(fileJson.getString("name"));
                    // A url that contains "http" is used as is. Any other url gets the
                    // NimUIKit.getHisPic() prefix. Both forms then get
                    // "&nmcId=<value>&preview=true", where nmcId is read from the field map at
                    // call time, so the stored url is expected to already contain a query string.
                    if (fileJson.getString("url").contains("http") || fileJson.getString("url").contains("https")) {
                        imageAttachment.setUrl(fileJson.getString("url") + "&nmcId=" + map.get("nmcId") + "&preview=true");
                    } else {
                        imageAttachment.setUrl(NimUIKit.getHisPic() + fileJson.getString("url") + "&nmcId=" + map.get("nmcId") + "&preview=true");
                    }

                    imageAttachment.setExtension(fileJson.getString("ext"));
                    imageAttachment.setMd5(fileJson.getString("md5"));
                    imageAttachment.setPath("");
                    return imageAttachment;
                }

                @Override
                public void setAttachment(MsgAttachment msgAttachment) {

                }

                @Override
                public String getAttachStr() {
                    return null;
                }

                @Override
                public AttachStatusEnum getAttachStatus() {
                    return null;
                }

                @Override
                public void setAttachStatus(AttachStatusEnum attachStatusEnum) {

                }

                @Override
                public Map<String, Object> getLocalExtension() {
                    return null;
                }

                @Override
                public void setLocalExtension(Map<String, Object> map) {

                }

                @Override
                public Map<String, Object> getRemoteExtension() {
                    return null;
                }

                @Override
                public void setRemoteExtension(Map<String, Object> map) {

                }

                @Override
                public void setDirect(MsgDirectionEnum msgDirectionEnum) {

                }

                @Override
                public void setEnv(String s) {

                }

                @Override
                public String getPushContent() {
                    return null;
                }

                @Override
                public void setPushContent(String s) {

                }

                @Override
                public Map<String, Object> getPushPayload() {
                    return null;
                }

                @Override
                public void setPushPayload(Map<String, Object> map) {

                }

                @Override
                public CustomMessageConfig getConfig() {
                    return null;
                }

                @Override
                public void setConfig(CustomMessageConfig customMessageConfig) {

                }

                @Override
                public String getEnv() {
                    return null;
                }

                @Override
                public int getSubtype() {
                    return 0;
                }

                @Override
                public void setSubtype(int i) {

                }

                @Override
                public boolean isInBlackList() {
                    return false;
                }

                @Override
                public void setClientAntiSpam(boolean b) {

                }

                @Override
                public boolean isRemoteRead() {
                    return false;
                }

                @Override
                public Boolean isChecked() {
                    return null;
                }

                @Override
                public void setChecked(Boolean aBoolean) {

                }

                @Override
                public NIMAntiSpamOption getNIMAntiSpamOption() {
                    return null;
                }

                @Override
                public String getCallbackExtension() {
                    return null;
                }

                @Override
                public void setForceUploadFile(boolean b) {

                }

                @Override
                public int getTeamMsgAckCount() {
                    return 0;
                }

                @Override
                public int getTeamMsgUnAckCount() {
                    return 0;
                }

                @Override
                public MemberPushOption getMemberPushOption() {
                    return null;
                }

                @Override
                public void setMemberPushOption(MemberPushOption memberPushOption) {

                }

                @Override
                public void setSessionUpdate(boolean b) {

                }

                @Override
                public boolean isSessionUpdate() {
                    return false;
                }

                @Override
                public void setNIMAntiSpamOption(NIMAntiSpamOption nimAntiSpamOption) {

                }

                @Override
                public boolean isTheSame(com.netease.nimlib.sdk.msg.model.IMMessage imMessage) {
                    return false;
                }

                @Override
                public String getYidunAntiCheating() {
                    return null;
                }

                @Override
                public void setYidunAntiCheating(String s) {

                }

                @Override
                public MsgThreadOption getThreadOption() {
                    return null;
                }

                @Override
                public void setThreadOption(com.netease.nimlib.sdk.msg.model.IMMessage imMessage) {

                }

                @Override
                public boolean isThread() {
                    return false;
                }

                @Override
                public long getQuickCommentUpdateTime() {
                    return 0;
                }

                @Override
                public boolean isDeleted() {
                    return false;
                }
            });
        } else if ("2".equals(type)) {
            // Audio message with status read and attach status transferred, so the list treats the
            // file as already transferred. Its url is built with the same prefix and suffix rule
            // as the image branch.
            String finalBody = body;
            messageList.add(new com.netease.nimlib.sdk.msg.model.IMMessage() {
                @Override
                public String getUuid() {
                    return "" + finalSendtime1;
                }

                @Override
                public String getSessionId() {
                    return finalSendtime1;
                }

                @Override
                public SessionTypeEnum getSessionType() {
                    return SessionTypeEnum.P2P;
                }

                @Override
                public MsgTypeEnum getMsgType() {
                    return MsgTypeEnum.audio;
                }

                @Override
                public MsgStatusEnum getStatus() {
                    // read here, compared with success for text and image. These status values are
                    // hard-coded per branch and are not taken from the incoming JSON.
                    return MsgStatusEnum.read;
                }

                @Override
                public MsgDirectionEnum getDirect() {
                    return MsgDirectionEnum.In;
                }

                @Override
                public String getContent() {
                    return null;
                }

                @Override
                public long getTime() {
                    return Long.parseLong(finalSendtime1);
                }

                @Override
                public boolean needMsgAck() {
                    return false;
                }

                @Override
                public boolean hasSendAck() {
                    return false;
                }

                @Override
                public void setMsgAck() {

                }

                @Override
                public long getServerId() {
                    return 0;
                }

                @Override
                public String getFromAccount() {
                    return null;
                }

                @Override
                public void setFromAccount(String s) {

                }

                @Override
                public String getFromNick() {
                    return null;
                }

                @Override
                public int getFromClientType() {
                    return 0;
                }

                @Override
                public void setContent(String s) {

                }

                // The attachment needs dur and size in the body. getLong returns null when a key
                // is missing, and unboxing that null to a primitive long argument throws a
                // NullPointerException.
                @Override
                public MsgAttachment getAttachment() {
                    JSONObject fileJson = JSONObject.parseObject(finalBody);
                    AudioAttachment audioAttachment = new AudioAttachment();
                    audioAttachment.setDisplayName("");
                    if (fileJson.getString("url").contains("http") || fileJson.getString("url").contains("https")) {
                        audioAttachment.setUrl(fileJson.getString("url") + "&nmcId=" + map.get("nmcId") + "&preview=true");
                    } else {
                        audioAttachment.setUrl(NimUIKit.getHisPic() + fileJson.getString("url") + "&nmcId=" + map.get("nmcId") + "&preview=true");
                    }
                    audioAttachment.setExtension(fileJson.getString("ext"));
                    audioAttachment.setMd5(fileJson.getString("md5"));
                    audioAttachment.setDuration(fileJson.getLong("dur"));
                    audioAttachment.setSize(fileJson.getLong("size"));
                    audioAttachment.setPath("");
                    return audioAttachment;
                }

                @Override
                public void setAttachment(MsgAttachment msgAttachment) {

                }

                @Override
                public String getAttachStr() {
                    return null;
                }

                @Override
                public AttachStatusEnum getAttachStatus() {
                    // Reports the attachment as transferred even though path is "", so the panel
                    // works from the url built above and not from a local file.
                    return AttachStatusEnum.transferred;
                }

                @Override
                public void setAttachStatus(AttachStatusEnum attachStatusEnum) {

                }

                @Override
                public Map<String, Object> getLocalExtension() {
                    return null;
                }

                @Override
                public void setLocalExtension(Map<String, Object> map) {

                }

                @Override
                public Map<String, Object> getRemoteExtension() {
                    return null;
                }

                @Override
                public void setRemoteExtension(Map<String, Object> map) {

                }

                @Override
                public void setDirect(MsgDirectionEnum msgDirectionEnum) {

                }

                @Override
                public void setEnv(String s) {

                }

                @Override
                public String getPushContent() {
                    return null;
                }

                @Override
                public void setPushContent(String s) {

                }

                @Override
                public Map<String, Object> getPushPayload() {
                    return null;
                }

                @Override
                public void setPushPayload(Map<String, Object> map) {

                }

                @Override
                public CustomMessageConfig getConfig() {
                    return null;
                }

                @Override
                public void setConfig(CustomMessageConfig customMessageConfig) {

                }

                @Override
                public String getEnv() {
                    return null;
                }

                @Override
                public int getSubtype() {
                    return 0;
                }

                @Override
                public void setSubtype(int i) {

                }

                @Override
                public boolean isInBlackList() {
                    return false;
                }

                @Override
                public void setClientAntiSpam(boolean b) {

                }

                @Override
                public boolean isRemoteRead() {
                    return false;
                }

                @Override
                public Boolean isChecked() {
                    return null;
                }

                @Override
                public void setChecked(Boolean aBoolean) {

                }

                @Override
                public NIMAntiSpamOption getNIMAntiSpamOption() {
                    return null;
                }

                @Override
                public String getCallbackExtension() {
                    return null;
                }

                @Override
                public void setForceUploadFile(boolean b) {

                }

                @Override
                public int getTeamMsgAckCount() {
                    return 0;
                }

                @Override
                public int getTeamMsgUnAckCount() {
                    return 0;
                }

                @Override
                public MemberPushOption getMemberPushOption() {
                    return null;
                }

                @Override
                public void setMemberPushOption(MemberPushOption memberPushOption) {

                }

                @Override
                public void setSessionUpdate(boolean b) {

                }

                @Override
                public boolean isSessionUpdate() {
                    return false;
                }

                @Override
                public void setNIMAntiSpamOption(NIMAntiSpamOption nimAntiSpamOption) {

                }

                @Override
                public boolean isTheSame(com.netease.nimlib.sdk.msg.model.IMMessage imMessage) {
                    return false;
                }

                @Override
                public String getYidunAntiCheating() {
                    return null;
                }

                @Override
                public void setYidunAntiCheating(String s) {

                }

                @Override
                public MsgThreadOption getThreadOption() {
                    return null;
                }

                @Override
                public void setThreadOption(com.netease.nimlib.sdk.msg.model.IMMessage imMessage) {

                }

                @Override
                public boolean isThread() {
                    return false;
                }

                @Override
                public long getQuickCommentUpdateTime() {
                    return 0;
                }

                @Override
                public boolean isDeleted() {
                    return false;
                }
            });
        } else if ("3".equals(type)) {
            // Video message, built like the audio branch, with the width and height from w and h
            // added. The body needs dur and size for the same unboxing reason.
            String finalBody = body;
            messageList.add(new com.netease.nimlib.sdk.msg.model.IMMessage() {
                @Override
                public String getUuid() {
                    return "" + finalSendtime1;
                }

                @Override
                public String getSessionId() {
                    return finalSendtime1;
                }

                @Override
                public SessionTypeEnum getSessionType() {
                    return SessionTypeEnum.P2P;
                }

                @Override
                public MsgTypeEnum getMsgType() {
                    return MsgTypeEnum.video;
                }

                @Override
                public MsgStatusEnum getStatus() {
                    return MsgStatusEnum.read;
                }

                @Override
                public MsgDirectionEnum getDirect() {
                    return MsgDirectionEnum.In;
                }

                @Override
                public String getContent() {
                    return null;
                }

                @Override
                public long getTime() {
                    return Long.parseLong(finalSendtime1);
                }

                @Override
                public boolean needMsgAck() {
                    return false;
                }

                @Override
                public boolean hasSendAck() {
                    return false;
                }

                @Override
                public void setMsgAck() {

                }

                @Override
                public long getServerId() {
                    return 0;
                }

                @Override
                public String getFromAccount() {
                    return null;
                }

                @Override
                public void setFromAccount(String s) {

                }

                @Override
                public String getFromNick() {
                    return null;
                }

                @Override
                public int getFromClientType() {
                    return 0;
                }

                @Override
                public void setContent(String s) {

                }

                // Builds a new VideoAttachment on each call. The display name is set to "", and
                // the url follows the same http-or-prefix rule with the nmcId and preview suffix.
                @Override
                public MsgAttachment getAttachment() {
                    JSONObject fileJson = JSONObject.parseObject(finalBody);
                    VideoAttachment videoAttachment = new VideoAttachment();
                    videoAttachment.setDisplayName("");
                    videoAttachment.setWidth(fileJson.getIntValue("w"));
                    videoAttachment.setHeight(fileJson.getIntValue("h"));
                    if (fileJson.getString("url").contains("http") || fileJson.getString("url").contains("https")) {
                        videoAttachment.setUrl(fileJson.getString("url") + "&nmcId=" + map.get("nmcId") + "&preview=true");
                    } else {
                        videoAttachment.setUrl(NimUIKit.getHisPic() + fileJson.getString("url") + "&nmcId=" + map.get("nmcId") + "&preview=true");
                    }
                    videoAttachment.setExtension(fileJson.getString("ext"));
                    videoAttachment.setMd5(fileJson.getString("md5"));
                    videoAttachment.setDuration(fileJson.getLong("dur"));
                    videoAttachment.setSize(fileJson.getLong("size"));
                    videoAttachment.setPath("");
                    return videoAttachment;
                }

                @Override
                public void setAttachment(MsgAttachment msgAttachment) {

                }

                @Override
                public String getAttachStr() {
                    return null;
                }

                @Override
                public AttachStatusEnum getAttachStatus() {
                    return AttachStatusEnum.transferred;
                }

                @Override
                public void setAttachStatus(AttachStatusEnum attachStatusEnum) {

                }

                @Override
                public Map<String, Object> getLocalExtension() {
                    return null;
                }

                @Override
                public void setLocalExtension(Map<String, Object> map) {

                }

                @Override
                public Map<String, Object> getRemoteExtension() {
                    return null;
                }

                @Override
                public void setRemoteExtension(Map<String, Object> map) {

                }

                @Override
                public void setDirect(MsgDirectionEnum msgDirectionEnum) {

                }

                @Override
                public void setEnv(String s) {

                }

                @Override
                public String getPushContent() {
                    return null;
                }

                @Override
                public void setPushContent(String s) {

                }

                @Override
                public Map<String, Object> getPushPayload() {
                    return null;
                }

                @Override
                public void setPushPayload(Map<String, Object> map) {

                }

                @Override
                public CustomMessageConfig getConfig() {
                    return null;
                }

                @Override
                public void setConfig(CustomMessageConfig customMessageConfig) {

                }

                @Override
                public String getEnv() {
                    return null;
                }

                @Override
                public int getSubtype() {
                    return 0;
                }

                @Override
                public void setSubtype(int i) {

                }

                @Override
                public boolean isInBlackList() {
                    return false;
                }

                @Override
                public void setClientAntiSpam(boolean b) {

                }

                @Override
                public boolean isRemoteRead() {
                    return false;
                }

                @Override
                public Boolean isChecked() {
                    return null;
                }

                @Override
                public void setChecked(Boolean aBoolean) {

                }

                @Override
                public NIMAntiSpamOption getNIMAntiSpamOption() {
                    return null;
                }

                @Override
                public String getCallbackExtension() {
                    return null;
                }

                @Override
                public void setForceUploadFile(boolean b) {

                }

                @Override
                public int getTeamMsgAckCount() {
                    return 0;
                }

                @Override
                public int getTeamMsgUnAckCount() {
                    return 0;
                }

                @Override
                public MemberPushOption getMemberPushOption() {
                    return null;
                }

                @Override
                public void setMemberPushOption(MemberPushOption memberPushOption) {

                }

                @Override
                public void setSessionUpdate(boolean b) {

                }

                @Override
                public boolean isSessionUpdate() {
                    return false;
                }

                @Override
                public void setNIMAntiSpamOption(NIMAntiSpamOption nimAntiSpamOption) {

                }

                @Override
                public boolean isTheSame(com.netease.nimlib.sdk.msg.model.IMMessage imMessage) {
                    return false;
                }

                @Override
                public String getYidunAntiCheating() {
                    return null;
                }

                @Override
                public void setYidunAntiCheating(String s) {

                }

                @Override
                public MsgThreadOption getThreadOption() {
                    return null;
                }

                @Override
                public void setThreadOption(com.netease.nimlib.sdk.msg.model.IMMessage imMessage) {

                }

                @Override
                public boolean isThread() {
                    return false;
                }

                @Override
                public long getQuickCommentUpdateTime() {
                    return 0;
                }

                @Override
                public boolean isDeleted() {
                    return false;
                }
            });
        }else if ("6".equals(type)) {
            // Type "6" becomes a file message. Its NIM type is undef and its attachment is a
            // FileAttachment, so how it is drawn depends on how the list panel handles undef
            // messages that carry a file attachment.
            String finalBody = body;
            messageList.add(new com.netease.nimlib.sdk.msg.model.IMMessage() {
                @Override
                public String getUuid() {
                    return "" + finalSendtime1;
                }

                @Override
                public String getSessionId() {
                    return finalSendtime1;
                }

                @Override
                public SessionTypeEnum getSessionType() {
                    return SessionTypeEnum.P2P;
                }

                @Override
                public MsgTypeEnum getMsgType() {
                    // The NIM type is undef, not file, so this message goes through whatever undef
                    // handling the list panel has.
                    return MsgTypeEnum.undef;
                }

                @Override
                public MsgStatusEnum getStatus() {
                    return MsgStatusEnum.read;
                }

                @Override
                public MsgDirectionEnum getDirect() {
                    return MsgDirectionEnum.In;
                }

                @Override
                public String getContent() {
                    return null;
                }

                @Override
                public long getTime() {
                    return Long.parseLong(finalSendtime1);
                }

                @Override
                public boolean needMsgAck() {
                    return false;
                }

                @Override
                public boolean hasSendAck() {
                    return false;
                }

                @Override
                public void setMsgAck() {

                }

                @Override
                public long getServerId() {
                    return 0;
                }

                @Override
                public String getFromAccount() {
                    return null;
                }

                @Override
                public void setFromAccount(String s) {

                }

                @Override
                public String getFromNick() {
                    return null;
                }

                @Override
                public int getFromClientType() {
                    return 0;
                }

                @Override
                public void setContent(String s) {

                }

                // Reads name, url, ext, md5 and size from the body. size must be present for the
                // same unboxing reason as in the audio branch. Unlike the media branches, no path
                // is set.
                @Override
                public MsgAttachment getAttachment() {
                    JSONObject fileJson = JSONObject.parseObject(finalBody);
                    FileAttachment fileAttachment = new FileAttachment();
                    fileAttachment.setDisplayName(fileJson.getString("name"));
                    if (fileJson.getString("url").contains("http") || fileJson.getString("url").contains("https")) {
                        fileAttachment.setUrl(fileJson.getString("url") + "&nmcId=" + map.get("nmcId") + "&preview=true");
                    } else {
                        fileAttachment.setUrl(NimUIKit.getHisPic() + fileJson.getString("url") + "&nmcId=" + map.get("nmcId") + "&preview=true");
                    }
                    fileAttachment.setExtension(fileJson.getString("ext"));
                    fileAttachment.setMd5(fileJson.getString("md5"));
                    fileAttachment.setSize(fileJson.getLong("size"));
                    return fileAttachment;
                }

                @Override
                public void setAttachment(MsgAttachment msgAttachment) {

                }

                @Override
                public String getAttachStr() {
                    return null;
                }

                @Override
                public AttachStatusEnum getAttachStatus() {
                    return AttachStatusEnum.transferred;
                }

                @Override
                public void setAttachStatus(AttachStatusEnum attachStatusEnum) {

                }

                @Override
                public Map<String, Object> getLocalExtension() {
                    return null;
                }

                @Override
                public void setLocalExtension(Map<String, Object> map) {

                }

                @Override
                public Map<String, Object> getRemoteExtension() {
                    return null;
                }

                @Override
                public void setRemoteExtension(Map<String, Object> map) {

                }

                @Override
                public void setDirect(MsgDirectionEnum msgDirectionEnum) {

                }

                @Override
                public void setEnv(String s) {

                }

                @Override
                public String getPushContent() {
                    return null;
                }

                @Override
                public void setPushContent(String s) {

                }

                @Override
                public Map<String, Object> getPushPayload() {
                    return null;
                }

                @Override
                public void setPushPayload(Map<String, Object> map) {

                }

                @Override
                public CustomMessageConfig getConfig() {
                    return null;
                }

                @Override
                public void setConfig(CustomMessageConfig customMessageConfig) {

                }

                @Override
                public String getEnv() {
                    return null;
                }

                @Override
                public int getSubtype() {
                    return 0;
                }

                @Override
                public void setSubtype(int i) {

                }

                @Override
                public boolean isInBlackList() {
                    return false;
                }

                @Override
                public void setClientAntiSpam(boolean b) {

                }

                @Override
                public boolean isRemoteRead() {
                    return false;
                }

                @Override
                public Boolean isChecked() {
                    return null;
                }

                @Override
                public void setChecked(Boolean aBoolean) {

                }

                @Override
                public NIMAntiSpamOption getNIMAntiSpamOption() {
                    return null;
                }

                @Override
                public String getCallbackExtension() {
                    return null;
                }

                @Override
                public void setForceUploadFile(boolean b) {

                }

                @Override
                public int getTeamMsgAckCount() {
                    return 0;
                }

                @Override
                public int getTeamMsgUnAckCount() {
                    return 0;
                }

                @Override
                public MemberPushOption getMemberPushOption() {
                    return null;
                }

                @Override
                public void setMemberPushOption(MemberPushOption memberPushOption) {

                }

                @Override
                public void setSessionUpdate(boolean b) {

                }

                @Override
                public boolean isSessionUpdate() {
                    return false;
                }

                @Override
                public void setNIMAntiSpamOption(NIMAntiSpamOption nimAntiSpamOption) {

                }

                @Override
                public boolean isTheSame(com.netease.nimlib.sdk.msg.model.IMMessage imMessage) {
                    return false;
                }

                @Override
                public String getYidunAntiCheating() {
                    return null;
                }

                @Override
                public void setYidunAntiCheating(String s) {

                }

                @Override
                public MsgThreadOption getThreadOption() {
                    return null;
                }

                @Override
                public void setThreadOption(com.netease.nimlib.sdk.msg.model.IMMessage imMessage) {

                }

                @Override
                public boolean isThread() {
                    return false;
                }

                @Override
                public long getQuickCommentUpdateTime() {
                    return 0;
                }

                @Override
                public boolean isDeleted() {
                    return false;
                }
            });
        }
        // Called for every branch. When no branch matched, the list is empty and onMessageIncoming
        // returns without touching the panel.
        onMessageIncoming(messageList);
    }

    /**
     * An empty or null list is ignored. Otherwise the messages are added to the panel and a read
     * receipt is sent through the panel, in that order.
     */
    private void onMessageIncoming(List<com.netease.nimlib.sdk.msg.model.IMMessage> message) {
        if (CommonUtil.isEmpty(message)) {
            return;
        }
        messageListPanel.onIncomingMessage(message);
        messageListPanel.sendReceipt();
    }

    /**
     * Handles a service notification: its attach JSON holds a type and a body, and its ext holds
     * timetag, chatId and toUserName. Most types end as a local tip message in the same session;
     * some also show a toast, a dialog or a broadcast, or open the score dialog after a delay.
     */
    private void handleNotificationMessage(String content) {
        String ext = "";//扩展消息
        String attach = "";//消息体
        String queueTimeTag = "";
        String msg = "";//消息内容
        String imAccId = "";
        String type = "";//消息类
        ext = JSON.parseObject(content).getString("ext");
        String fromUserName = "";
        JSONObject extJson = JSON.parseObject(ext);
        attach = JSON.parseObject(content).getString("attach");
        JSONObject attachJson = JSON.parseObject(attach);
        // Notifications whose attach id is 1 are skipped entirely. getIntValue returns 0 for a
        // missing id, so attach without an id is processed.
        if (attachJson.getIntValue("id") != 1) {
            if (attachJson.containsKey("type")) {
                type = attachJson.getString("type");
            }
            // All work happens only when attach has a body. Otherwise the method returns after
            // reading ext and attach.
            if (attachJson.containsKey("body")) {
                JSONObject bodys = attachJson.getJSONObject("body");
                if (bodys.containsKey("msg")) {
                    msg = bodys.getString("msg").replaceAll("<br/>", "\n");
                }
                if (bodys.containsKey("informationVO")) {
                    queueTimeTag = bodys.getString("informationVO").replaceAll("<br/>", "\n");
                }
                if (bodys.containsKey("imAccId")) {
                    imAccId = bodys.getString("imAccId");
                }
                if (bodys.containsKey("type")) {
                    bodys.getString("type");
                }
                // chatId and queueCount are updated before the age check below. A notification
                // that is too old to act on still changes these two fields.
                if (extJson.containsKey("toUserName")) {
                    fromUserName = extJson.getString("toUserName");
                }
                if (extJson.containsKey("chatId")) {
                    chatId = extJson.getString("chatId");
                }
                String tiemStr = "";//消息发送时间
                if (extJson.containsKey("timetag")) {
                    tiemStr = extJson.getString("timetag");
                }
                if (bodys.containsKey("queueCount")) {
                    queueCount = bodys.getString("queueCount");
                }
                // Same rule as for chat messages, but with a 30-second window. For example,
                // timetag 1000 is handled up to now = 1029 and dropped from 1030. A missing
                // timetag makes Long.parseLong("") throw.
                long currentTime = Instant.now().getEpochSecond(); // 当前时间戳转为s
                // 超过30秒的通知不再处理
                if (currentTime - Long.parseLong(tiemStr) >= 30) {
                    return;
                }
                // Type "1" is the score request. It is handled only when the body has a
                // scoreTemplate, and the score dialog opens only if a chatId is known and the
                // template is not empty.
                if ("1".equals(type)) {
                    if (bodys.containsKey("scoreTemplate")) {
                        mList = new ArrayList<>();
                        JSONArray scoreTemplate = bodys.getJSONArray("scoreTemplate");
                        Gson gson = new Gson();
                        // The fastjson array is turned back into text and parsed by Gson into a
                        // LinkedList of ScoreBean, which is the list the score dialog shows.
                        mList = gson.fromJson(scoreTemplate.toString(), new TypeToken<LinkedList<ScoreBean>>() {
                        }.getType());
                        // With no chatId there is nothing to attach the score to, so the parsed
                        // template is kept in mList but no dialog is shown.
                        if (chatId == null || "".equals(chatId)) {
                            return;
                        }
                        // Rebuilds the shared map and adds chatId. The runnable below adds chatId
                        // again and passes the field map as it is when the delay ends.
                        setPamams();
                        map.put("chatId", chatId);
                        if (!isFinishing()) {
                            if (mList.size() != 0) {
                                // The no-argument Handler is bound to the calling thread's Looper,
                                // so this must run on a thread that has one. The dialog opens 1500
                                // ms later, and showScoreDialog checks isFinishing again at that
                                // moment.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        map.put("chatId", chatId);
                                        showScoreDialog(map);
                                    }
                                }, 1500);
                            }
                        }
                    }
                } else if ("2".equals(type)) {
                    // Tip messages are built locally in the session of the fixed key and routed
                    // through sendMessage. The tip branch there adds them to the list directly,
                    // without a network request.
                    com.netease.nimlib.sdk.msg.model.IMMessage ms = MessageBuilder.createTipMessage("44239369505869824", SessionTypeEnum.P2P);
                    ms.setContent(msg);
                    ms.setConfig(new CustomMessageConfig());
                    ms.setStatus(MsgStatusEnum.success);
                    sendMessage(ms, null, "");
                } else if ("3".equals(type)) {
                    com.netease.nimlib.sdk.msg.model.IMMessage ms = MessageBuilder.createTipMessage("44239369505869824", SessionTypeEnum.P2P);
                    ms.setContent(msg);
                    ms.setConfig(new CustomMessageConfig());
                    ms.setStatus(MsgStatusEnum.success);
                    sendMessage(ms, null, "");
                } else if ("4".equals(type)) {
                    // Type "4" sends the "exit.audioAndVideo" broadcast to any receiver registered
                    // for that action before showing the tip.
                    sendBroadcast(new Intent().setAction("exit.audioAndVideo"));
                    com.netease.nimlib.sdk.msg.model.IMMessage ms = MessageBuilder.createTipMessage("44239369505869824", SessionTypeEnum.P2P);
                    ms.setContent(msg);
                    ms.setConfig(new CustomMessageConfig());
                    ms.setStatus(MsgStatusEnum.success);
                    sendMessage(ms, null, "");
                } else if ("5".equals(type)) {

                } else if ("6".equals(type)) {
                    //更新排队人数
                    if (!"".equals(queueCount)) {
                        // Shows the queue toast and tip only when the count is known and not "0".
                        // A count that was never sent, or a count of "0", produces no output.
                        if (!"0".equals(queueCount)) {
                            ToastHelper.showToast(this, "当前排队" + queueCount + "人");
                            com.netease.nimlib.sdk.msg.model.IMMessage ms = MessageBuilder.createTipMessage("44239369505869824", SessionTypeEnum.P2P);
                            ms.setContent(msg);
                            ms.setConfig(new CustomMessageConfig());
                            ms.setStatus(MsgStatusEnum.success);
                            sendMessage(ms, null, "");
                        }
                    }
                } else if ("7".equals(type)) {
                    com.netease.nimlib.sdk.msg.model.IMMessage ms = MessageBuilder.createTipMessage("44239369505869824", SessionTypeEnum.P2P);
                    ms.setContent(msg);
                    // Type "7" stores the informationVO text, with "<br/>" already turned into
                    // newlines, as the push content of the tip, and also shows msg as a toast.
                    ms.setPushContent(queueTimeTag);
                    ms.setConfig(new CustomMessageConfig());
                    ms.setStatus(MsgStatusEnum.success);
                    sendMessage(ms, null, "");
                    ToastHelper.showToast(this, msg);
                } else if ("12".equals(type)) {
                    com.netease.nimlib.sdk.msg.model.IMMessage ms = MessageBuilder.createTipMessage("44239369505869824", SessionTypeEnum.P2P);
                    ms.setContent(msg);
                    ms.setConfig(new CustomMessageConfig());
                    ms.setStatus(MsgStatusEnum.success);
                    sendMessage(ms, null, "");
                } else if ("13".equals(type)) {
                    com.netease.nimlib.sdk.msg.model.IMMessage ms = MessageBuilder.createTipMessage("44239369505869824", SessionTypeEnum.P2P);
                    ms.setContent(msg);
                    ms.setConfig(new CustomMessageConfig());
                    ms.setStatus(MsgStatusEnum.success);
                    sendMessage(ms, null, "");
                } else if ("14".equals(type)) {
                    com.netease.nimlib.sdk.msg.model.IMMessage ms = MessageBuilder.createTipMessage("44239369505869824", SessionTypeEnum.P2P);
                    ms.setContent(msg);
                    ms.setConfig(new CustomMessageConfig());
                    ms.setStatus(MsgStatusEnum.success);
                    sendMessage(ms, null, "");
                    // Type "14" shows its tip and then clears the calling flag in NimUIKit.
                    NimUIKit.setIsCalling(false);
                } else if ("17".equals(type)) {
                    // Type "17" shows msg in a modal dialog instead of adding it to the list.
                    tipDialog(msg);
                } else {

                    // Types "2", "3", "12", "13" and any type not listed above end here as a plain
                    // tip. Type "5" does nothing.
                    com.netease.nimlib.sdk.msg.model.IMMessage ms = MessageBuilder.createTipMessage("44239369505869824", SessionTypeEnum.P2P);
                    ms.setContent(msg);
                    ms.setConfig(new CustomMessageConfig());
                    ms.setStatus(MsgStatusEnum.success);
                    sendMessage(ms, null, "");
                }
            }
        }
    }

    /**
     * Shows the text in an AlertDialog with two buttons, and both buttons just dismiss it. The
     * show listener writes a log line.
     */
    public void tipDialog(String tips) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置提示框的标题
        builder.setTitle("温馨提示：");
        // 设置要显示的内容
        builder.setMessage(tips);
        // With cancelable off, the back key and outside touches do not close the dialog, so the
        // user has to press one of the two buttons.
        builder.setCancelable(false);
        // 设置确定按钮和点击事件（点击事件使用DialogInterface.OnClickListener接口）
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//点击确定，提示框消失
            }
        });
        // 取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 点击取消，提示框消失
                dialog.dismiss();
            }
        });
        // 创建提示框对象
        AlertDialog alertDialog = builder.create();

        // 建立窗口显示监听器
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Log.e(TAG, "对话框显示了");
            }
        });

        // 建立窗口关闭监听器
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e(TAG, "对话框消失了");
            }
        });
        // 显示提示框
        alertDialog.show();
    }

    /**
     * Only image and video actions are offered to the input panel. Audio reaches sendMessage
     * through the panel's own recording controls, if it has them.
     */
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        return actions;
    }

    /**
     * Maps the NIM message type to the server type code: text "0", or "100" when location is not
     * "", image "1", audio "2", video "3". Tips are shown locally. Other types are ignored. It
     * returns true at once, before any request finishes.
     */
    @Override
    public boolean sendMessage(com.netease.nimlib.sdk.msg.model.IMMessage message, File file, String location) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msg", message.getContent());
            setPamams();
            // Only the empty string counts as no location. A null location is not equal to "", so
            // it also produces type "100".
            if ("".equals(location)) {
                map.put("type", "0");
            } else {
                map.put("type", "100");
            }
            map.put("body", jsonObject.toString());
            sendTextOrLocationMessage(map, message);
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            // Media sends first upload the file and then send a message that refers to it. file
            // must not be null here, because uploadFile calls getName on it.
            setPamams();
            map.put("type", "1");
            uploadFile(map, message, file);
        } else if (message.getMsgType() == MsgTypeEnum.audio) {
            setPamams();
            map.put("type", "2");
            uploadFile(map, message, file);
        } else if (message.getMsgType() == MsgTypeEnum.video) {
            setPamams();
            map.put("type", "3");
            uploadFile(map, message, file);
        } else if (message.getMsgType() == MsgTypeEnum.tip) {//显示到列表
            // Tip messages skip the server and go straight to the list through mySendMessage.
            com.netease.nimlib.sdk.msg.model.IMMessage ms = message;
            mySendMessage(ms);
        }
        // true means only that the message was accepted for handling. Send failures show up later
        // as toasts from the callbacks.
        return true;
    }


    /**
     * Starts a new map that holds only the public params. Anything set earlier, such as type,
     * body, chatId or score, is dropped from the field map.
     */
    public void setPamams() {
        map = new HashMap<>();
        map.clear();
        map.putAll(NimUIKit.getPubMap());
    }

    //发送文字、位置等消息
    public void sendTextOrLocationMessage(final Map<String, Object> mapTemp, com.netease.nimlib.sdk.msg.model.IMMessage message) {
        final com.netease.nimlib.sdk.msg.model.IMMessage tempMessage = message;
        // The timeouts are 300000 ms, which is five minutes each for connect, write and read. The
        // same values are used by every request in this class.
        postFormBuilder = OkHttpUtils.post().url(NimUIKit.getSendUrl());
        postFormBuilder.params(mapTemp);
        postFormBuilder.build().connTimeOut(300000).writeTimeOut(300000).readTimeOut(300000).execute(new StringCallback() {
            // A network error shows a toast, and the message does not appear in the list.
            @Override
            public void onError(Call call, Exception e) {
                ToastHelper.showToast(MyImActivity.this, "发送失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {
                System.out.println("-------response-" + response);
                try {
                    String code = "";
                    String msg = "";
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    if (jsonObject.has("code")) {
                        code = jsonObject.getString("code");
                    }
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    // data.chatId is stored in the field and in NimUIKit before the code is
                    // checked, so a reply that is not "200" can still change the chat id. If data
                    // is present but not an object, getJSONObject throws and the message is not
                    // shown.
                    if (jsonObject.has("data")) {
                        org.json.JSONObject dataJson = jsonObject.getJSONObject("data");
                        if (dataJson.has("chatId")) {
                            MyImActivity.this.chatId = dataJson.getString("chatId");//保存sessionId
                            NimUIKit.setChatId(MyImActivity.this.chatId);
                        }
                    }
                    // On "200", content equal to the guidance string is not shown,
                    // "AutoReplyForward_" is shown with different text, and content containing the
                    // marker below is replaced by its push content. Anything else is shown
                    // unchanged.
                    if ("200".equals(code)) {
                        // 发送成功
                        if (!"智能客服服务引导".equals(tempMessage.getContent())) {
                            if ("AutoReplyForward_".equals(tempMessage.getContent())) {
                                // The content of the message object is changed in place before it
                                // is added to the list, so the panel shows the new text.
                                tempMessage.setContent("人工客服");
                            }
                            // For contents with this marker, the displayed text comes from
                            // getPushContent, so whoever builds such a message must fill in the
                            // push content.
                            if (tempMessage.getContent().contains("*#06#|")) {
                                tempMessage.setContent(tempMessage.getPushContent());
                            }
                            mySendMessage(tempMessage);
                        }
                    } else {
                        ToastHelper.showToast(MyImActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传文件
     */
    public void uploadFile(final Map<String, Object> mapTemp, com.netease.nimlib.sdk.msg.model.IMMessage message, final File file) {
        final com.netease.nimlib.sdk.msg.model.IMMessage tempMessage = message;
        postFormBuilder = OkHttpUtils.post().url(NimUIKit.getUploadFileUrl());
        postFormBuilder.params(mapTemp);
        // The file goes in the multipart field "content" under its own name, together with the
        // form params from the map.
        postFormBuilder.addFile("content", file.getName(), file);
        postFormBuilder.build().connTimeOut(300000).writeTimeOut(300000).readTimeOut(300000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.i("TAG", "===" + e.toString());
                ToastHelper.showToast(MyImActivity.this, "发送失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "response==" + response);
                try {
                    String code = "";
                    String msg = "";
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    if (jsonObject.has("code")) {
                        code = jsonObject.getString("code");
                    }
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    // On "200" with a data object, the returned fileId is wrapped in a JSON body
                    // and sent as a message through sendFileMessage. A "200" reply without data
                    // stops here without any toast.
                    if ("200".equals(code)) {
                        if (jsonObject.has("data")) {
                            org.json.JSONObject datas = jsonObject.getJSONObject("data");
                            String fileId = "";
                            if (datas.has("fileId")) {
                                fileId = datas.getString("fileId");
                            }
                            JSONObject fileJson = new JSONObject();
                            // The type code set by sendMessage decides the body: the image body is
                            // fileId and name, the audio and video bodies are fileId only. For
                            // audio, the message content becomes the fileId and its push content
                            // is cleared before sending.
                            if ("1".equals(mapTemp.get("type"))) {
                                fileJson.put("fileId", fileId);
                                fileJson.put("name", file.getName());
                                mapTemp.put("body", fileJson.toString());
                                sendFileMessage(mapTemp, tempMessage, file);
                            } else if ("2".equals(mapTemp.get("type"))) {
                                fileJson.put("fileId", fileId);
                                mapTemp.put("body", fileJson.toString());
                                tempMessage.setContent(fileId);
                                tempMessage.setPushContent("");
                                sendFileMessage(mapTemp, tempMessage, file);
                            } else if ("3".equals(mapTemp.get("type"))) {
                                fileJson.put("fileId", fileId);
                                mapTemp.put("body", fileJson.toString());
                                sendFileMessage(mapTemp, tempMessage, file);
                            }
                        }
                    } else {
                        ToastHelper.showToast(MyImActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 结束 同客户结束对话
     */
    private void getDestoryAvChat() {
        // The chat id sent here comes from NimUIKit.getChatId(), which the send responses update,
        // not from the field chatId. Network errors are ignored and show nothing.
        setPamams();
        map.put("chatId", NimUIKit.getChatId());
        postFormBuilder = OkHttpUtils.post().url(NimUIKit.getStopUrl());
        postFormBuilder.params(map);
        System.out.println("-------mapTemp结束------->" + map.toString());
        postFormBuilder.build().connTimeOut(300000).writeTimeOut(300000).readTimeOut(300000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "mapTemp=结束==" + response);
                try {
                    String code = "";// 	返回码字符串
                    String msg = "";//  返回错误信息提示
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    if (jsonObject.has("code")) {
                        code = jsonObject.getString("code");
                    }
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    if ("200".equals(code)) {
                        //结束成功
                        ToastHelper.showToast(MyImActivity.this, "本次咨询已结束");
                    } else {
                        ToastHelper.showToast(MyImActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //录音转文字
    public void onVoiceToText(Map mapTemp, String fileId) {
        // Adds all public params and the fileId to the caller's map, so that map is changed. This
        // method builds its own local builder and does not use the shared field.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(NimUIKit.getToTextUrl());
        mapTemp.putAll(NimUIKit.getPubMap());
        mapTemp.put("fileId", fileId);
        Log.i(TAG, "-------------response--------" + mapTemp.toString());
        postFormBuilder.params(mapTemp);
        postFormBuilder.build().connTimeOut(300000).writeTimeOut(300000).readTimeOut(300000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "-------------response--------" + response);
                try {
                    String code = "";
                    String msg = "";
                    String txt = "";//答复文本
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    if (jsonObject.has("code")) {
                        code = jsonObject.getString("code");
                    }
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    if ("200".equals(code)) {
                        if (jsonObject.has("data")) {
                            org.json.JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            if (jsonObject1.has("Result")) {
                                txt = jsonObject1.getString("Result");
                                // On "200" with data.Result, the input panel switches to text
                                // mode, the edit box gets the returned text, and the record button
                                // label is reset. Any other reply leaves the panel unchanged
                                // without a message.
                                inputPanel.switchToTextLayout(true);
                                inputPanel.messageEditText.setText(jsonObject1.getString("Result"));
                                inputPanel.audioRecordBtn.setText(R.string.record_audio);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the welcome request with the map from onCreate. A reply other than "200" is shown as a
     * toast through the static container's activity. Network errors are ignored.
     */
    public void getToWelcome(final Map<String, Object> mapTemp) {
        postFormBuilder = OkHttpUtils.post().url(NimUIKit.getToWelcome());
        postFormBuilder.params(mapTemp);
        System.out.println("-----mapTemp------" + mapTemp.toString());
        postFormBuilder.build().connTimeOut(300000).writeTimeOut(300000).readTimeOut(300000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                System.out.println("----welcome---response-" + response);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    String code = "";
                    String msg = "";
                    if (jsonObject.has("code")) {
                        code = jsonObject.getString("code");
                    }
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    if (!"200".equals(code)) {
                        ToastHelper.showToast(MyImActivity.container.activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //发送图片、视频消息
    public void sendFileMessage(final Map<String, Object> mapTemp, com.netease.nimlib.sdk.msg.model.IMMessage message, final File file) {
        // Second step of a media send. The body already holds the fileId from uploadFile, and the
        // message is shown only when the server answers "200".
        final com.netease.nimlib.sdk.msg.model.IMMessage tempMessage = message;
        postFormBuilder = OkHttpUtils.post().url(NimUIKit.getSendUrl());
        postFormBuilder.params(mapTemp);
        postFormBuilder.build().connTimeOut(300000).writeTimeOut(300000).readTimeOut(300000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastHelper.showToast(MyImActivity.this, "发送失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {
                try {
                    String code = "";
                    String msg = "";
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    if (jsonObject.has("code")) {
                        code = jsonObject.getString("code");
                    }
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    // As in sendTextOrLocationMessage, data.chatId is saved before the code is
                    // checked. A data value that is not an object throws, and the message is not
                    // shown.
                    if (jsonObject.has("data")) {
                        org.json.JSONObject dataJson = jsonObject.getJSONObject("data");
                        if (dataJson.has("chatId")) {
                            MyImActivity.this.chatId = dataJson.getString("chatId");//保存sessionId
                            NimUIKit.setChatId(chatId);
                        }
                    }
                    if ("200".equals(code)) {
                        mySendMessage(tempMessage);
                    } else {
                        ToastHelper.showToast(MyImActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送消息
     */
    private void mySendMessage(com.netease.nimlib.sdk.msg.model.IMMessage message) {
        // Marks the message as success, applies the push settings of the configured provider, and
        // hands it to the list panel as sent. The local list built first is not passed on.
        List<com.netease.nimlib.sdk.msg.model.IMMessage> messageList = new ArrayList<>();
        messageList.add(message);
        message.setStatus(MsgStatusEnum.success);
        appendPushConfig(message);
        messageListPanel.onMsgSend(message);
    }

    /**
     * 评分弹窗
     */
    private void showScoreDialog(final Map<String, Object> map) {
        // Guards against the delay having outlived the activity and against an empty template.
        // mList is expected to be non-null here, because only the type "1" branch schedules this
        // call, after assigning it.
        if (isFinishing()) {
            return;
        } else {
            if (mList.size() == 0) {
                return;
            }
        }
        //消除状态
        NimUIKit.setIsCalling(false);
        // The dialog lists the templates in mList. Only the yes listener is set, so other dismiss
        // paths send no score.
        dialog_zxzx = new MyDialog_zxzx(MyImActivity.this, mList);
        dialog_zxzx.setYesOnclickListener(new MyDialog_zxzx.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                //判断是否为空
                if ("".equals(dialog_zxzx.getScore())) {
                    // The dialog stays open until a score is chosen, and also until a reason is
                    // chosen when the dialog reports that a remark is needed.
                    ToastHelper.showToast(MyImActivity.this, "请选择评分");
                    return;
                }
                if ("true".equals(dialog_zxzx.getIsRemark())) {//是否有原因
                    if ("".equals(dialog_zxzx.getPjReason())) {
                        ToastHelper.showToast(MyImActivity.this, "请选择原因");
                        return;
                    }
                }
                //发送评分
                map.put("score", Integer.parseInt(dialog_zxzx.getScore()));
                // The score is put in as an int, so getScore must return digits, because
                // Integer.parseInt throws on anything else. The map is the field map passed in by
                // the delayed runnable, which already holds chatId.
                map.put("remark", dialog_zxzx.getPjReason());
                sendScore(map);
                dialog_zxzx.dismiss();


            }
        });

        dialog_zxzx.show();
    }

    /**
     * 发送评分
     */
    private void sendScore(final Map<String, Object> mapTemp) {
        // Posts the score form. Network errors are ignored. On "200" a local thank-you tip is
        // added to the list and chatId is cleared. Any other code shows the server message.
        postFormBuilder = OkHttpUtils.post().url(NimUIKit.getSendScoreUrl());
        postFormBuilder.params(mapTemp);
        postFormBuilder.build().connTimeOut(300000).writeTimeOut(300000).readTimeOut(300000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    String code = "";
                    String msg = "";
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    if (jsonObject.has("code")) {
                        code = jsonObject.getString("code");
                    }
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    if ("200".equals(code)) {
                        //提交成功
                        com.netease.nimlib.sdk.msg.model.IMMessage ms = MessageBuilder.createTipMessage("44239369505869824", SessionTypeEnum.P2P);
                        ms.setContent("评价完成，感谢您的评价！");
                        ms.setConfig(new CustomMessageConfig());
                        ms.setStatus(MsgStatusEnum.success);
                        sendMessage(ms, null, "");
                        // Clearing chatId means that a later score request notification without
                        // its own ext.chatId returns before showing a dialog.
                        chatId = "";
                    } else {
                        //提交失败
                        ToastHelper.showToast(MyImActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void appendPushConfig(com.netease.nimlib.sdk.msg.model.IMMessage message) {
        // Without a registered provider, the message keeps its own push settings. Otherwise only
        // non-empty content and non-null payload replace them.
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        if (customConfig == null) {
            return;
        }
        String content = customConfig.getPushContent(message);
        Map<String, Object> payload = customConfig.getPushPayload(message);
        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }
        if (payload != null) {
            message.setPushPayload(payload);
        }
    }


    // 监听器
    @Override
    public void onInputPanelExpand() {
        // Keeps the newest message visible when the input panel opens.
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long clicks on messages are blocked while the input panel is recording audio.
        return !inputPanel.isRecording();
    }

    @Override
    public void onItemFooterClick(com.netease.nimlib.sdk.msg.model.IMMessage message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is offered to the input panel first and then to the list panel. Each panel
        // decides for itself whether the request code belongs to it.
        inputPanel.onActivityResult(requestCode, resultCode, data);
        messageListPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both panels get the pause event after the activity's own onPause.
        inputPanel.onPause();
        messageListPanel.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears two static maps in NimUIKit, then tears down the list panel and stops the
        // IMService that initParams started, so no more peer messages arrive for this screen.
        NimUIKit.textMap.clear();
        NimUIKit.checkMap.clear();
        messageListPanel.onDestroy();
        IMService.getInstance().stop();
        if (null != inputPanel) {
            inputPanel.onDestroy();
        }

    }
}
