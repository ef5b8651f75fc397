/*
 * Runs an online consultation chat screen. It loads chat history pages from the server into a
 * local FinalDb table and an in-memory list, sends text, rating and picture messages, and shows
 * messages pushed from a bound MQTT service through a broadcast receiver. initParams wires the
 * pull-to-refresh frame, binds the service, registers the receiver and fetches the MQTT connection
 * parameters, then loads history from the network or, when offline, from the database. Network
 * callbacks, the receiver and the upload task all change zxzxAllList and then post a numbered
 * message to handler, which rebuilds or notifies the list adapter, shows toasts or opens the
 * rating dialog. hisCurrent, clearDbFlg and paramFromDBFlg together decide which history page
 * comes next and whether it replaces the shown rows or goes in front of them.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melriza.hdgjj.IMqttService;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.ScoreAdapter;
import com.melriza.hdgjj.adapter.ZxzxAdapter;
import com.melriza.hdgjj.bean.ZxzxBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;
import com.melriza.hdgjj.common.Util.GlobalParams;
import com.melriza.hdgjj.common.Util.OnImageViewClickListener;
import com.melriza.hdgjj.common.Util.ZxzxUtils;
import com.melriza.hdgjj.ui.more.LoginActivity;
import com.melriza.hdgjj.view.ActionSheet;
import com.melriza.hdgjj.view.GjjMaterialHeader;
import com.melriza.hdgjj.view.ListViewHelper;
import com.melriza.hdgjj.view.ProgressHUD;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat activity whose send and camera buttons both route their clicks to onClick in this class.
 */
public class DkzxActivity extends BaseActivity implements View.OnClickListener {
    /* 请求码 */
    private static final int PHOTO_REQUEST_CAMERA = 10;
    private static final int PHOTO_REQUEST_GALLERY = 11;
    private File tempFile;
    private Bitmap photo;
    private ImageUtil imageUtil;
    private MsgReceiver msgReceiver;
    private IMqttService mqttService;// aidl接口实例
    private PtrFrameLayout storePtrFrame;
    private ListView listView;
    public AlertDialog scoreDialog;
    /**
     * Rating options received as JSON in a type 4 broadcast; each key with its value becomes one
     * row of the rating dialog. It stays null until such a broadcast parses successfully.
     */
    private JSONObject scoreObject;
    /**
     * Opened in initParams. Every query and delete in this class filters on the userid column, so
     * visitors and logged-in users on one device keep separate chat rows.
     */
    public FinalDb db;
    /**
     * Either "YK" plus the device token for a visitor, or the decrypted user id for a logged-in
     * user; set in initParams and used in every database filter and on every new row.
     */
    private String userId;
    private String userName;
    private ZxzxAdapter mAdapter;
    private EditText msgText;
    private Button btnsend;
    File file = null;
    private Button btnCamera;
    private List<ZxzxBean> zxzxList;
    /**
     * The list the adapter shows. Cases 7, 8, 11, 32 and 34 build a new adapter over it, while
     * case 29 only notifies, so history merges change this same object. initListViewShowData is
     * the one place that assigns a new list.
     */
    private List<ZxzxBean> zxzxAllList;
    private SharedPreferences spn_user;
    private SharedPreferences.Editor editor_user;
    /**
     * Text of the message being sent. The saved outgoing row reads this field rather than the
     * method parameter, so callers set it right before calling sendMsgHttpRequest.
     */
    private String sendMsg = "";
    private String isLogin = "";
    /**
     * Command stored with the outgoing row: "picture" for cmdTp "1", and empty for every other
     * type, including rating sends.
     */
    private String cmd = "";
    /**
     * When true, a non-empty history page replaces the user's cached rows and the shown list. When
     * false, the page is only put in front of the shown rows and is not saved.
     */
    private boolean clearDbFlg = true;
    /**
     * Stays true until a non-empty history page is applied. While it is true, a pull-down works
     * out the next page from the oldest cached row instead of using hisCurrent as it stands.
     */
    private boolean paramFromDBFlg = true;
    private boolean loadMoreFlg = true;
    /**
     * Next history page to request, starting at 1. Handler cases 29 and 32 add one after each
     * applied page, so it is 2 after the first load.
     */
    private int hisCurrent = 1;
    /**
     * Number of rows per history page sent with each history request.
     */
    private int hisSize = 100;
    public static final String TAG = "DkzxActivity";
    /* Context.RECEIVER_NOT_EXPORTED，API 33 起生效 */
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;
    private String chat_id = "0";
    private List<ZxzxBean> zxzxHisChatList;
    private List<ZxzxBean> zxzxHisChatListTmp;
    private String picPath = null;
    private String photographname = "";
    private ProgressDialog progressDialog;
    private String errMsg = "";
    String imgurl;

    /**
     * Connection values filled from the MQTT parameter response. A key missing from the response
     * leaves the previous value, which starts out empty.
     */
    private String mqttname = "";
    private String mqttpasswd = "";
    private String clientId = "";
    private String serverId = "";
    private String topic = "";
    /**
     * Record id the server returned for the last sent message; used to avoid saving the same
     * outgoing row twice.
     */
    private String msgId = "";


    @Override
    protected int getLayout() {
        return R.layout.activity_zxkf;
    }


    @Override
    protected void findView() {
        storePtrFrame = (PtrFrameLayout) findViewById(R.id.zxzx_ptr_flayout);
        listView = (ListView) findViewById(R.id.formclient_listview);
        btnCamera = (Button) findViewById(R.id.zxzx_formclient_btcamera);
        btnCamera.setOnClickListener(this);
        btnsend = (Button) findViewById(R.id.zxzx_formclient_btsend);
        btnsend.setOnClickListener(this);
        msgText = (EditText) findViewById(R.id.formclient_text);
    }

    private void tologin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.bottom_to_top, 0);
    }

    /**
     * Replaces zxzxAllList with a new list holding every cached row for the current user, oldest
     * id first. Each apostrophe is doubled so an id such as ab'c stays inside the quoted SQL
     * literal as ab''c. Because the list object changes, callers then post 7, 32 or 34, which
     * build a new adapter over it.
     */
    private void initListViewShowData() {
        FinalDb db = this.db;
        String userId = this.userId;
        this.zxzxAllList = db.findAllByWhere(ZxzxBean.class, "userid = '" + String.valueOf(userId).replace("'", "''") + "'", "id ASC");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zxzx_formclient_btsend:// 点击发送按钮，发送消息

                // The text is trimmed, so a message of only spaces counts as empty and is refused.
                sendMsg = msgText.getText().toString().trim();
                if ("".equals(sendMsg)) {
                    Toast.makeText(this, "发送消息不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendMsgHttpRequest(sendMsg, "0");// 0表示普通消息，1表示带图片的消息

                break;
            case R.id.zxzx_formclient_btcamera:
                // The action-sheet style is put on the activity theme before the sheet is built.
                setTheme(R.style.ActionSheetStyleIOS7);
                showActionSheet();
                break;


        }
    }

    /**
     * Builds a list dialog from scoreObject, one row per key shown as the key, a space and its
     * value; nothing happens while scoreObject is null. Tapping a row closes the dialog and sends
     * that row's zero-based position as a type "99" message, so tapping the third row sends "2".
     */
    private void showScoreDialog() {
        if (scoreObject != null) {
            List<String> scoreKeys = new ArrayList<String>();
            List<String> scoreItems = new ArrayList<String>();
            Iterator iterator = scoreObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                scoreKeys.add(key);
                try {
                    scoreItems.add(key + " " + scoreObject.getString(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AlertDialog.Builder mbuilder = new AlertDialog.Builder(this);
            View mview = View.inflate(this, R.layout.score_dialog, null);
            TextView tv_score_dialog_title = (TextView) mview.findViewById(R.id.score_dialog_title);
            ListView lv_score_dialog = (ListView) mview.findViewById(R.id.scoreListview);
            tv_score_dialog_title.setText("请您给我的服务做出评价");
            ScoreAdapter scoreAdapter = new ScoreAdapter(this, scoreItems);
            lv_score_dialog.setAdapter(scoreAdapter);
            lv_score_dialog.setOnItemClickListener((parent, view, position, id) -> {
                scoreDialog.dismiss();
                sendMsg = position + "";
                sendMsgHttpRequest(sendMsg, "99");// 99表示评分消息
            });

            mbuilder.setView(mview);
            scoreDialog = mbuilder.create();
            scoreDialog.show();
        }
    }

    /**
     * 获取MQTT的连接参数
     */
    private void getVisMqttLoginInfoHttpRequest() {
        // Asks the server for MQTT parameters. On recode 000000 with a data object, it stores the
        // fields and, when the service is bound, passes them together with values from BaseApp to
        // setConnectParam and then calls mqttConnection. Every failure path dismisses the progress
        // indicator and shows a toast.
        api.getMqttToken(new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onSuccessed(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String recode = null;
                    String msg = null;
                    if (obj.has("recode")) {
                        recode = obj.getString("recode");
                        if (obj.has("msg")) {
                            msg = obj.getString("msg");
                        }
                        if ("000000".equals(recode)) {
                            //获取参数成功

                            if (obj.has("data")) {
                                JSONObject data = obj.getJSONObject("data");
                                if (data.has("serverId")) {
                                    serverId = data.getString("serverId");
                                }
                                if (data.has("clientId")) {
                                    clientId = data.getString("clientId");
                                }
                                if (data.has("mqttname")) {
                                    mqttname = data.getString("mqttname");
                                }
                                if (data.has("mqttpasswd")) {
                                    mqttpasswd = data.getString("mqttpasswd");
                                }
                                if (data.has("topic")) {
                                    // One trailing "|" is cut from the trimmed topic: "a/b|"
                                    // becomes "a/b", while "a/b||" becomes "a/b|". An empty topic
                                    // stays empty.
                                    String tp = data.getString("topic").trim();
                                    if (tp.length() != 0 && tp.endsWith("|")) {
                                        topic = tp.substring(0, tp.length() - 1);
                                    } else {
                                        topic = tp;
                                    }
                                }
                                // Only mConnection gives mqttService a value, once the binding
                                // completes. Before that, or after a disconnect, this branch
                                // writes a log line and starts no connection.
                                if (mqttService == null) {
                                    Log.d(TAG, "mqttService == null");

                                } else {
                                    //开启智能咨询的mqtt服务
                                    mqttService.setConnectParam(clientId, mqttname, topic, mqttpasswd, "1"
                                            , BaseApp.getInstance().getCenterId()
                                            , BaseApp.getInstance().getEncryptedUserId()//userId
                                            , BaseApp.getInstance().getAccnum()//accnum
                                            , BaseApp.getInstance().getDeviceType()//deviceType
                                            , BaseApp.getInstance().getDeviceToken()//deviceToken
                                            , BaseApp.getInstance().getCurrenVersion()//appVersion
                                            , "5751"
                                            , BaseApp.getInstance().getDevtoken()//orgDevtoken
                                            , BaseApp.getInstance().getChannel()//channel
                                            , BaseApp.getInstance().getSessionCookie()//sessionCookie
                                            , BaseApp.getInstance().getAppid()//appid
                                            , BaseApp.getInstance().getAppkey()//appkey
                                            , BaseApp.getInstance().getAppToken()//appToken
                                            , BaseApp.getInstance().getClientIp()//clientip
                                            , BaseApp.getInstance().getUserType());
                                    mqttService.mqttConnection();
                                }
                            } else {
                                dialogdismiss();
                                Toast.makeText(DkzxActivity.this, "获取mqtt连接参数失败！", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            //连接服务器失败，显示错误信息
                            dialogdismiss();
                            Toast.makeText(DkzxActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialogdismiss();
                        // 网络请求失败
                        Toast.makeText(DkzxActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    dialogdismiss();
                    e.printStackTrace();
                    Toast.makeText(DkzxActivity.this, "获取访客的mqtt登录信息，网络请求失败！！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Requests page hisCurrent of hisSize rows and turns each returned record into a ZxzxBean. The
     * parameter clearDbFlg shadows the field. respnseCode is the handler message posted after a
     * non-empty page is applied: 32 on opening or reload, and 29 on pull-down. Code 15 is posted
     * instead when the page is empty or has no datas.
     */
    private void getHistoryHttpRequest(boolean clearDbFlg, final int respnseCode) {
        // Both lists are made new on each request. The callback fills the first with this page,
        // and uses the second to hold the rows already shown while they are moved behind the page.
        zxzxHisChatList = new ArrayList<ZxzxBean>();
        zxzxHisChatListTmp = new ArrayList<ZxzxBean>();

        api.getHisChatRec(hisSize + "", hisCurrent + "", new NetCommonCallBack<String>() {
            @Override
            public void onError(Throwable e, boolean showErrorMsg) {
                // Every outcome ends the refresh animation, so the pull-down header does not stay
                // open after an error, a finish or a success.
                dialogdismiss();
                if (storePtrFrame.isRefreshing()) {
                    storePtrFrame.refreshComplete();
                }
                super.onError(e, showErrorMsg);
            }

            @Override
            public void onFinished() {
                dialogdismiss();
                if (storePtrFrame.isRefreshing()) {
                    storePtrFrame.refreshComplete();
                }
                super.onFinished();
            }

            @Override
            public void onSuccessed(String response) {
                dialogdismiss();
                if (storePtrFrame.isRefreshing()) {
                    storePtrFrame.refreshComplete();
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    String recode;
                    String msg = null;
                    if (obj.has("recode")) {
                        recode = obj.getString("recode");
                        if (obj.has("msg")) {
                            msg = obj.getString("msg");
                        }
                        if (recode.equals("000000")) {
                            if (obj.has("datas")) {
                                JSONArray userList = obj.getJSONArray("datas");
                                int len = userList.length();
                                if (len != 0) {
                                    // Cached rows are deleted only when the page is non-empty, so
                                    // an empty reply keeps both the database rows and the shown
                                    // list.
                                    if (clearDbFlg) {// 清空数据库
                                        FinalDb db = DkzxActivity.this.db;
                                        String currentUserId = DkzxActivity.this.userId;
                                        db.deleteByWhere(ZxzxBean.class, "userid = '" + String.valueOf(currentUserId).replace("'", "''") + "'");
                                        DkzxActivity.this.zxzxAllList.clear();
                                    }
                                    for (int i = 0; i < len; i++) {
                                        JSONObject dataObject = obj.getJSONArray("datas").getJSONObject(i);

                                        // Forward records and task records are left out of the
                                        // list entirely.
                                        if (dataObject.has("msg_cmd")
                                                && ("foward".equals(dataObject.getString("msg_cmd")) || "fowarded".equals(dataObject.getString("msg_cmd")))) {
                                            continue;
                                        }
                                        if (dataObject.has("msg_cmd") && "task".equals(dataObject.getString("msg_cmd"))) {
                                            continue;
                                        }
                                        String fromInOutFlg = "IN";
                                        String msgData = null;
                                        // Direction: app2org records are the user's own (OUT), and
                                        // every other type is IN. Score records show a fixed text
                                        // instead of msg_data: the user's own score record shows a
                                        // completion note, and others show a request to rate.
                                        // Reply records always keep their msg_data.
                                        if ("app2org".equals(dataObject.getString("msg_type"))) {
                                            fromInOutFlg = "OUT";
                                            if (dataObject.has("msg_cmd")
                                                    && "score".equals(dataObject.getString("msg_cmd"))) {
                                                msgData = "我已完成评价";
                                            } else {
                                                msgData = dataObject.getString("msg_data");
                                            }
                                        } else {
                                            if ("reply".equals(dataObject.getString("msg_type"))) {
                                                msgData = dataObject.getString("msg_data");
                                            } else {
                                                if (dataObject.has("msg_cmd")
                                                        && "score".equals(dataObject.getString("msg_cmd"))) {
                                                    msgData = "请您对我的服务做出评价";
                                                } else {
                                                    msgData = dataObject.getString("msg_data");
                                                }
                                            }
                                        }
                                        // Only the picture command is kept on the row; any other
                                        // command is stored as empty.
                                        String cmdTmp = "";
                                        if (dataObject.has("msg_cmd")
                                                && "picture".equals(dataObject.getString("msg_cmd"))) {
                                            cmdTmp = "picture";
                                        }
                                        ZxzxBean zxzxBean = new ZxzxBean();
                                        zxzxBean.setUserid(DkzxActivity.this.userId);
                                        zxzxBean.setUsername(DkzxActivity.this.userName);
                                        zxzxBean.setMsg(msgData);
                                        zxzxBean.setDate(dataObject.getString("createtime"));
                                        zxzxBean.setMsgfrom(fromInOutFlg);
                                        zxzxBean.setChatid(dataObject.getString("chat_id"));
                                        zxzxBean.setRecordid(dataObject.getString("id"));
                                        zxzxBean.setCmd(cmdTmp);
                                        // Each row records the page it came from. onRefreshBegin
                                        // reads this value from the oldest cached row to choose
                                        // the next page, while rows from sends and pushes store
                                        // "-1".
                                        zxzxBean.setCurrent(String.valueOf(DkzxActivity.this.hisCurrent));
                                        // Older pages fetched with clearDbFlg false are kept in
                                        // memory only. The database holds just the page fetched
                                        // with clearDbFlg true, plus rows saved by sends.
                                        if (clearDbFlg) {// 保存消息
                                            DkzxActivity.this.db.save(zxzxBean);
                                        }
                                        DkzxActivity.this.zxzxHisChatList.add(zxzxBean);
                                    }
                                    // Example: with 3 rows shown and a page of 100 older rows
                                    // fetched, the list becomes those 100 followed by the 3 when
                                    // clearDbFlg is false, and just the 100 when it is true.
                                    if (clearDbFlg) {
                                        DkzxActivity.this.zxzxAllList.clear();
                                        DkzxActivity.this.zxzxAllList.addAll(zxzxHisChatList);
                                    } else {
                                        // 历史消息放在已有消息之前
                                        DkzxActivity.this.zxzxHisChatListTmp.addAll(zxzxAllList);
                                        DkzxActivity.this.zxzxAllList.clear();
                                        DkzxActivity.this.zxzxAllList.addAll(zxzxHisChatList);
                                        DkzxActivity.this.zxzxAllList.addAll(zxzxHisChatListTmp);
                                    }
                                    // From now on, a pull-down skips the database lookup and keeps
                                    // clearDbFlg false, so it puts the page hisCurrent already
                                    // points to in front of the shown rows.
                                    DkzxActivity.this.paramFromDBFlg = false;
                                    DkzxActivity.this.handler.sendEmptyMessage(respnseCode);
                                } else {
                                    DkzxActivity.this.handler.sendEmptyMessage(15);
                                }
                            } else {
                                DkzxActivity.this.handler.sendEmptyMessage(15);
                            }
                        } else {
                            Toast.makeText(DkzxActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(DkzxActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                    }
                } // 捕获异常
                catch (Exception e) {
                    // Any JSON or database exception ends here with a toast that includes the
                    // exception message. No handler message is posted, so hisCurrent does not
                    // advance.
                    Toast.makeText(DkzxActivity.this, "网络请求失败！！==" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 发消息http请求
     *
     * @param message 消息内容
     * @param cmdTp   0表示普通消息，1表示带图片的消息，99表示评分消息
     */

    private void sendMsgHttpRequest(String message, String cmdTp) {
        // Only "1" marks the send as a picture; both "0" and the rating code "99" store an empty
        // command.
        if ("1".equals(cmdTp)) {
            cmd = "picture";
        } else {
            cmd = "";
        }
        // Progress indicator for this send; dialogdismiss in each callback closes it.
        mprogressHUD = ProgressHUD.show(this, "请稍候...", 6000L, null);
        // The message is encrypted with the app-wide AES helper before it is sent.
        api.sendMsg(BaseApp.getInstance().aes.encrypt(message), new NetCommonCallBack<String>() {
            @Override
            public void onError(Throwable e, boolean showErrorMsg) {
                dialogdismiss();
                super.onError(e, showErrorMsg);
            }

            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String response) {
                dialogdismiss();
                try {
                    JSONObject obj = new JSONObject(response);

                    String recode = null;
                    String msg = null;
                    if (obj.has("recode")) {
                        recode = obj.getString("recode");
                        if (obj.has("msg")) {
                            msg = obj.getString("msg");
                        }
                        if ("000000".equals(recode)) {
                            // The data field holds the server's record id for this message.
                            msgId = obj.getString("data");
                            FinalDb db = DkzxActivity.this.db;
                            String userIdValue = DkzxActivity.this.userId;
                            String msgIdValue = DkzxActivity.this.msgId;
                            // A row with this user and record id is saved only when none exists
                            // yet, so the same record is not cached twice. The success toast and
                            // handler case 8 follow either way.
                            List<ZxzxBean> findAllByWhereTmp = db.findAllByWhere(ZxzxBean.class, "userid = '" + String.valueOf(userIdValue).replace("'", "''") + "' and recordid = '" + String.valueOf(msgIdValue).replace("'", "''") + "'", "id ASC");
                            if (findAllByWhereTmp.size() == 0) {
                                // 保存到数据库里
                                List<ZxzxBean> zxzxList = new ArrayList<ZxzxBean>();
                                ZxzxBean zxzxBean = new ZxzxBean();
                                zxzxBean.setUserid(DkzxActivity.this.userId);
                                zxzxBean.setUsername(DkzxActivity.this.userName);
                                zxzxBean.setMsg(DkzxActivity.this.sendMsg);
                                zxzxBean.setDate(ZxzxUtils.getZxzxDate());
                                zxzxBean.setMsgfrom("OUT");
                                // Chat id and page "-1" mark a locally sent row. If such a row is
                                // the oldest cached one, the next pull-down reloads page 1 with
                                // clearDbFlg true.
                                zxzxBean.setChatid("-1");
                                zxzxBean.setRecordid(msgId);
                                zxzxBean.setCmd(cmd);
                                zxzxBean.setCurrent("-1");
                                DkzxActivity.this.db.save(zxzxBean);
                                zxzxList.add(zxzxBean);
                                DkzxActivity.this.zxzxAllList.addAll(zxzxList);
                            }
                            Toast.makeText(DkzxActivity.this, "发送成功！", Toast.LENGTH_SHORT).show();
                            DkzxActivity.this.handler.sendEmptyMessage(8);

                        } else if (recode.equals("299998") || recode.equals("299992")) {
                            if (!BaseApp.getInstance().noUserId()) {
                                Toast.makeText(DkzxActivity.this, "发送失败，请稍后重新发送！！", Toast.LENGTH_SHORT).show();
                                mqttService.disconnect();
                                getVisMqttLoginInfoHttpRequest();
                            } else {
                                Intent intent = new Intent(DkzxActivity.this, LoginActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.bottom_to_top, 0);
                            }
                        } else {
                            Toast.makeText(DkzxActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(DkzxActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                    }

                } // 捕获异常
                catch (Exception e) {
                    Toast.makeText(DkzxActivity.this, "网络请求失败！！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Index 0 takes a photo and index 1 picks one from the gallery. Each first checks its
     * permission; when the permission is missing, it requests it with request code 2 or 1 and does
     * not start the capture or pick in that call.
     */
    public void showActionSheet() {
        ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles("拍照", "选取照片").setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                if (index == 0) {
                    if (hasPermission(GlobalParams.HARDWEAR_CAMERA_PERMISSION)) {
                        takeCameraPhoto();
                    } else {
                        requestPermission(2, GlobalParams.HARDWEAR_CAMERA_PERMISSION);
                    }
                } else if (1 == index) {
                    if (hasPermission(GlobalParams.WRITE_READ_EXTERNAL_PERMISSION)) {
                        selectPicture();
                    } else {
                        requestPermission(1, GlobalParams.WRITE_READ_EXTERNAL_PERMISSION);
                    }
                }
            }

            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }


        }).show();
    }

    /**
     * Path of the cropped image. It is set when a crop starts and read when result 5617 arrives,
     * so it has to survive between the two results.
     */
    private String lastuploadurl;


    /**
     * 检查设备是否存在SDCard的工具方法
     */
    private boolean hasSdcard() {
        // Returns true only in the MEDIA_MOUNTED state; a read-only mount or a removed card gives
        // false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A camera shot (5612) is cropped from cameralSavePath, a gallery pick (56452) is cropped from
     * the returned data, and 5617 uploads the cropped file. Both crop cases write to a new path in
     * the hdgjj folder on external storage, named by the current epoch milliseconds followed by
     * .jpg.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture, pick or crop does nothing.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 5612:
                    lastuploadurl = Environment.getExternalStorageDirectory() + "/hdgjj/" + new Date().getTime() + ".jpg"; // 定义截图后文件存储路径
                    imageUtil.cutImage(cameralSavePath, lastuploadurl);
                    break;

                case 56452:
                    lastuploadurl = Environment.getExternalStorageDirectory() + "/hdgjj/" + new Date().getTime() + ".jpg"; // 定义截图后文件存储路径
                    imageUtil.cutImageLocal(data, lastuploadurl);
                    break;
                case 5617:
                    uploadPath = lastuploadurl;
                    uploadImg(uploadPath);
                    break;
            }
        }
        // super is called for every result, whether handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Accepts only non-null paths ending in jpg or png: "/x/1.jpg" is uploaded, while "/x/1.jpeg"
     * and null are ignored without any message.
     */
    private void uploadImg(String path) {
        if (path == null) {
            return;
        }

        if (!(path.endsWith("jpg") || path.endsWith("png"))) {
            return;
        }
        this.picPath = path;

        if (picPath != null && picPath.length() > 0) {
            // photographname is passed as the second task parameter; when it is empty, the task
            // tracks no temporary file to delete.
            new UploadFileTask(DkzxActivity.this).execute(picPath, photographname);
        }


    }

    /**
     * 上传图片任务
     */
    class UploadFileTask extends AsyncTask<String, Void, String> {
        /**
         * Uploads the file at uploadPath off the main thread and maps the returned string to UI
         * updates. "1" appends a picture row and rebuilds the list, "1_1" only deletes the files,
         * and the other strings show failure toasts.
         */
        private Activity context = null;
        private File tempFileTmp;
        private File compressFile;

        public UploadFileTask(Activity context) {
            this.context = context;
        }

        @Override
        protected void onPostExecute(String result) {

            // On success, the uploaded file and any temporary file are deleted. The new row takes
            // its text from BaseApp's upload file path and is added to the shown list only, not
            // saved to the database.
            if ("1".equalsIgnoreCase(result)) {
                dialogdismiss();
                DkzxActivity.this.imgurl = UploadUtils.imgurl;
                Toast.makeText(DkzxActivity.this, "发送成功！", Toast.LENGTH_SHORT).show();
                if (tempFileTmp != null) {
                    tempFileTmp.delete();
                }
                if (compressFile != null) {
                    compressFile.delete();
                }
                DkzxActivity.this.zxzxList = new ArrayList<ZxzxBean>();

                ZxzxBean zxzxBean = new ZxzxBean();
                zxzxBean.setUserid(DkzxActivity.this.userId);
                zxzxBean.setUsername(DkzxActivity.this.userName);
                zxzxBean.setMsg(BaseApp.getInstance().getUploadFilePath());
                zxzxBean.setMsgfrom("OUT");
                zxzxBean.setChatid("-1");
                zxzxBean.setRecordid("-1");
                zxzxBean.setCmd("picture");
                zxzxBean.setCurrent("-1");
                DkzxActivity.this.zxzxList.add(zxzxBean);
                DkzxActivity.this.zxzxAllList.addAll(zxzxList);
                DkzxActivity.this.handler.sendEmptyMessage(7); // (re)builds the list, also when no message was shown yet

            } else if ("1_1".equalsIgnoreCase(result)) {
                if (tempFileTmp != null) {
                    tempFileTmp.delete();
                }
                if (compressFile != null) {
                    compressFile.delete();
                }
                dialogdismiss();
            } else if ("0_1".equalsIgnoreCase(result)) {
                dialogdismiss();
                Toast.makeText(DkzxActivity.this, "上传失败，请稍后重新上传！", Toast.LENGTH_SHORT).show();

            } else if ("0_2".equalsIgnoreCase(result)) {
                dialogdismiss();
                Toast.makeText(context, "FAILURE_2" + "上传失败!", Toast.LENGTH_LONG).show();
            } else {
                dialogdismiss();
                Toast.makeText(context, "上传失败!", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected void onPreExecute() {
            // Progress indicator that dialogdismiss closes in every onPostExecute branch and on
            // cancel.
            mprogressHUD = ProgressHUD.show(context, "正在上传...", true, true, null);
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onCancelled() {
            dialogdismiss();
            super.onCancelled();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is not read here. The file comes from the uploadPath field, which
            // onActivityResult sets to the same path before calling uploadImg.
            if ((params[1]) != null && params[1].length() > 0) {
                tempFileTmp = new File(Environment.getExternalStorageDirectory(), params[1]);

            }
            compressFile = new File(DkzxActivity.this.uploadPath);
            // The common query fields are built from BaseApp with an encrypted empty string, then
            // appended to the upload address together with userIdType=10.
            String commonfield = BaseApp.getInstance().getPublicFields("5751", BaseApp.getInstance().aes.encrypt(""));
            String str = "https://upload.example/miapp/APPHD.appapi90423.json?" + commonfield + "&userIdType=10";

            // Runs on a background thread; the returned string selects the branch in
            // onPostExecute.
            return UploadUtils.uploadFile(compressFile, str);
        }

    }

    /**
     * 图片点击监听
     */
    public class MyOnImageViewClickListener implements OnImageViewClickListener {
        @Override
        public void onImageViewClick(int position, String url) {
        }
    }

    private void alert() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("您选择的不是有效的图片").setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears picPath once the user confirms the invalid-image message.
                picPath = null;
            }
        }).create();

        dialog.show();
    }

    /**
     * 释放图片资源
     */
    private void destoryImage() {
        // Recycles the bitmap and nulls the field, so a second call does nothing.
        if (this.photo != null) {
            this.photo.recycle();
            this.photo = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the binding and the receiver registration made in initParams. unregisterReceiver
        // throws if the receiver was never registered, so both depend on initParams having run.
        unbindService(this.mConnection);
        unregisterReceiver(this.msgReceiver);
        this.destoryImage();
        super.onDestroy();
    }

    /**
     * 判断是登录状态还是未登录身份
     */
    @Override
    protected void initParams() {
        // Sets up the screen, then decides where the first history comes from. Visitors get "YK"
        // plus the device token as id and name, and load history only while BaseApp's consultation
        // login flag is false; logged-in users always load. With a network, page 1 is fetched with
        // clearDbFlg true and handler case 32; without one, the cached rows are shown through case
        // 32.
        showBackwardView(true);
        showForwardView(false);
        setTitle("在线咨询");
        this.imageUtil = new ImageUtil(this);
        // Local cache shared by all users of this device; rows are told apart by their userid.
        this.db = FinalDb.create(this.getApplicationContext(), "hdgjj_zxzx.db", false);
        MaterialHeader materialHeader = new GjjMaterialHeader(this).getHeader();
        this.storePtrFrame.setHeaderView(materialHeader);
        this.storePtrFrame.addPtrUIHandler(materialHeader);
        this.storePtrFrame.disableWhenHorizontalMove(true);
        this.storePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, DkzxActivity.this.listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                DkzxActivity.this.pagenum = 0;
                if (DkzxActivity.this.loadMoreFlg) {
                    // Example while paramFromDBFlg is true: an empty cache requests page 1 without
                    // clearing; an oldest cached row with page "-1" requests page 1 and replaces
                    // the cache; an oldest row with page "3" requests page 4 and puts it in front.
                    if (DkzxActivity.this.paramFromDBFlg) {
                        FinalDb db = DkzxActivity.this.db;
                        String currentUserId = DkzxActivity.this.userId;
                        List<ZxzxBean> zxzxChatRecList = db.findAllByWhere(ZxzxBean.class, "userid = '" + String.valueOf(currentUserId).replace("'", "''") + "'", "id ASC");
                        if (zxzxChatRecList.size() == 0) {
                            DkzxActivity.this.hisCurrent = 1;
                            DkzxActivity.this.clearDbFlg = false;
                        } else {
                            ZxzxBean zxzxBean = zxzxChatRecList.get(0);
                            if ("-1".equals(zxzxBean.getCurrent())) {
                                DkzxActivity.this.hisCurrent = 1;
                                DkzxActivity.this.clearDbFlg = true;
                            } else {
                                DkzxActivity.this.hisCurrent = Integer.parseInt(zxzxBean.getCurrent()) + 1;
                                DkzxActivity.this.clearDbFlg = false;
                            }
                        }
                    } else {
                        DkzxActivity.this.clearDbFlg = false;
                    }
                    // Code 29 makes the handler advance hisCurrent and notify the existing
                    // adapter.
                    DkzxActivity.this.getHistoryHttpRequest(DkzxActivity.this.clearDbFlg, 29);
                }
            }
        });
        this.mListViewHelper = new ListViewHelper(this.listView);
        // Scrolling to the end only increments pagenum.
        this.mListViewHelper.setOnLoadMoreAction(() -> pagenum++);
        this.spn_user = this.getSharedPreferences("spn_user", Context.MODE_PRIVATE);
        this.editor_user = this.spn_user.edit();

        // 绑定智能咨询 mqtt服务
        Intent mqtt_service = new Intent();
        mqtt_service.setAction("com.melriza.hdgjj.IMqttService");
        mqtt_service.setPackage("com.melriza.hdgjj");
        // Binding is asynchronous. mqttService stays null until mConnection is called back, which
        // can happen after the parameter request below has already returned.
        this.bindService(mqtt_service, this.mConnection, Context.BIND_AUTO_CREATE);

        // 注册广播接收,接收mqtt发送过来的消息
        this.msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melriza.hdgjj.ui.wkf.RECEIVER");
        // On API 33 and later, the receiver is registered as not exported, so other apps cannot
        // send broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(this.msgReceiver, intentFilter, RECEIVER_NOT_EXPORTED_FLAG);
        } else {
            this.registerReceiver(this.msgReceiver, intentFilter);
        }

        this.progressDialog = new ProgressDialog(this);
        // Created before any history request, because the history callback clears this list and
        // appends to it.
        zxzxAllList = new ArrayList<ZxzxBean>();
        // 获取和服务器返回的mqtt的连接参数
        getVisMqttLoginInfoHttpRequest();
        // An empty encrypted user id means the user is a visitor.
        if (BaseApp.getInstance().getEncryptedUserId().equals("")) {
            this.isLogin = "0";
            // 未登录用户
            this.userId = "YK" + BaseApp.getInstance().getDeviceToken();
            this.userName = "YK" + BaseApp.getInstance().getDeviceToken();
            // Case 12 sets this flag for visitors after a connection error. While the flag is set,
            // a visitor opening this screen loads no history.
            if (!BaseApp.getInstance().getZxzxIsLogined()) {// 恢复非登录状态
                BaseApp.getInstance().setZxzxIsLogined(false);
                ConnectionChecker networkchecker = new ConnectionChecker(getApplicationContext());
                // The checkBD result chooses between fetching from the server and reading the
                // local cache.
                boolean networkFlg = networkchecker.checkBD();
                if (networkFlg) {
                    this.hisCurrent = 1;
                    this.clearDbFlg = true;
                    this.getHistoryHttpRequest(this.clearDbFlg, 32);
                } else { // 从数据库中取消息
                    this.initListViewShowData();
                    this.handler.sendEmptyMessage(32);
                }
            }
        } else {
            // 登录用户
            this.isLogin = "1";
            // Logged-in users are identified by the decrypted id, so their cached rows are
            // separate from the rows they had as a visitor.
            this.userId = BaseApp.getInstance().aes.decrypt(BaseApp.getInstance().getEncryptedUserId());
            this.userName = BaseApp.getInstance().getUserName();


            ConnectionChecker networkchecker = new ConnectionChecker(getApplicationContext());
            boolean networkFlg = networkchecker.checkBD();
            if (networkFlg) {// 从网络接口中取消息
                this.hisCurrent = 1;
                this.clearDbFlg = true;
                this.getHistoryHttpRequest(this.clearDbFlg, 32);
            } else { // 从数据库中取消息
                this.initListViewShowData();
                this.handler.sendEmptyMessage(32);
            }
        }

    }


    /**
     * 接收service服务发来的消息
     */
    public class MsgReceiver extends BroadcastReceiver {
        /**
         * Dispatches on the type extra, which defaults to 0 and then matches no branch. Type 1
         * appends a pushed message, 2 resets the rating flag, 3 reloads from the cache, 4 stores
         * rating options and opens the dialog, 99 handles a finished rating, 100 reloads page 1
         * from the server, and 101 and 102 show an error text.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            if (type == 1) {
                String recUser = intent.getStringExtra("recUser");
                String recMsg = intent.getStringExtra("recMsg");
                String recChatId = intent.getStringExtra("recChatId");
                String recRecordid = intent.getStringExtra("recRecordid");
                String recCmd = intent.getStringExtra("recCmd");
                String recType = intent.getStringExtra("recType");
                // 将收到的消息显示到界面列表中
                List<ZxzxBean> zxzxList = new ArrayList<ZxzxBean>();
                ZxzxBean zxzxBean = new ZxzxBean();
                zxzxBean.setUserid(recUser);
                zxzxBean.setUsername(recUser);
                zxzxBean.setMsg(recMsg);// 接收过来的消息
                zxzxBean.setDate(ZxzxUtils.getZxzxDate());
                if ("app2org".equals(recType)) {
                    zxzxBean.setMsgfrom("OUT");
                } else {
                    zxzxBean.setMsgfrom("IN");
                }

                zxzxBean.setChatid(recChatId);
                zxzxBean.setRecordid(recRecordid);
                zxzxBean.setCmd(recCmd);
                // Page "-1" marks a row that did not come from a history page.
                zxzxBean.setCurrent("-1");

                zxzxList.add(zxzxBean);
                DkzxActivity.this.zxzxAllList.addAll(zxzxList);
                DkzxActivity.this.handler.sendEmptyMessage(7);
            } else if (type == 2) {
                // The flag is stored per user under the key userId followed by "_doScore".
                DkzxActivity.this.editor_user.putString(DkzxActivity.this.userId + "_doScore", "false");
                DkzxActivity.this.editor_user.commit();
            } else if (type == 3) {
                DkzxActivity.this.initListViewShowData();
                DkzxActivity.this.handler.sendEmptyMessage(7);
            } else if (type == 4) {
                // All line breaks and spaces are removed before parsing, including spaces inside
                // values, so "very good" becomes "verygood". If parsing fails, the previous
                // scoreObject is kept.
                String recMsg = intent.getStringExtra("recMsg").replaceAll("\n", "").replaceAll(" ", "");
                try {
                    scoreObject = new JSONObject(recMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DkzxActivity.this.editor_user.putString(DkzxActivity.this.userId + "_doScore", "false");
                DkzxActivity.this.editor_user.commit();
                DkzxActivity.this.initListViewShowData();
                // Case 34 rebuilds the list and then calls showScoreDialog.
                DkzxActivity.this.handler.sendEmptyMessage(34);
            } else if (type == 99) {
                String recUser = intent.getStringExtra("recUser");
                // Any stored value other than "true", including no value at all, closes an open
                // rating dialog and thanks the user.
                if (!"true".equals(DkzxActivity.this.spn_user.getString(recUser + "_doScore", ""))) {
                    if (DkzxActivity.this.scoreDialog != null) {
                        DkzxActivity.this.scoreDialog.dismiss();
                    }
                    Toast.makeText(DkzxActivity.this, "您已完成评价，感谢您对我们服务的支持！", Toast.LENGTH_SHORT).show();
                }
            } else if (type == 100) {// 重新从服务端取历史消息
                // Reloads the newest page and replaces the cache once a non-empty page
                // arrives.
                DkzxActivity.this.clearDbFlg = true;
                DkzxActivity.this.hisCurrent = 1; // the newest page again, as on opening the screen
                DkzxActivity.this.getHistoryHttpRequest(DkzxActivity.this.clearDbFlg, 32);
            } else if (type == 101) {
                // The error text is kept in errMsg for the handler. Type 101 goes through case 12,
                // which has fallback texts; type 102 goes through case 33, which shows the text as
                // it is.
                DkzxActivity.this.errMsg = intent.getStringExtra("msg");
                DkzxActivity.this.handler.sendEmptyMessage(12);
            } else if (type == 102) {
                DkzxActivity.this.errMsg = intent.getStringExtra("msg");
                DkzxActivity.this.handler.sendEmptyMessage(33);
            }
        }
    }

    /**
     * mqtt服务连接
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The only place mqttService gets a value; onServiceDisconnected sets it back to null.
            DkzxActivity.this.mqttService = IMqttService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            DkzxActivity.this.mqttService = null;
        }
    };


    private String pagerows = "10";
    private int pagenum = 0;
    private ListViewHelper mListViewHelper;
    /**
     * Created in a field initializer on the activity's thread, so it handles messages on the main
     * looper. Each case reads zxzxAllList, which the posting code has already updated.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 7:
                    // A new adapter over the current list is set each time, so the list also shows
                    // rows from initListViewShowData, which replaces the list object.
                    DkzxActivity.this.mAdapter = new ZxzxAdapter(DkzxActivity.this, DkzxActivity.this.zxzxAllList, new MyOnImageViewClickListener());
                    DkzxActivity.this.listView.setAdapter(DkzxActivity.this.mAdapter);
                    DkzxActivity.this.mAdapter.notifyDataSetChanged();
                    break;
                // The window token is read from the input field, because getCurrentFocus() is null
                // when no view has focus. The input field is cleared only after a successful send.
                case 8:
                    InputMethodManager imm = (InputMethodManager) DkzxActivity.this.msgText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(DkzxActivity.this.msgText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    DkzxActivity.this.mAdapter = new ZxzxAdapter(DkzxActivity.this, DkzxActivity.this.zxzxAllList, new MyOnImageViewClickListener());
                    DkzxActivity.this.listView.setAdapter(DkzxActivity.this.mAdapter);

                    DkzxActivity.this.msgText.setText("");

                    break;

                case 11:
                    DkzxActivity.this.dialogdismiss();
                    // Clears the consultation login flag, so a visitor's next opening loads
                    // history again.
                    BaseApp.getInstance().setZxzxIsLogined(false);
                    DkzxActivity.this.mAdapter = new ZxzxAdapter(DkzxActivity.this, DkzxActivity.this.zxzxAllList, new MyOnImageViewClickListener());
                    DkzxActivity.this.listView.setAdapter(DkzxActivity.this.mAdapter);
                    DkzxActivity.this.mAdapter.notifyDataSetChanged();
                    break;

                case 12:
                    DkzxActivity.this.dialogdismiss();
                    // The fallback text differs for logged-in users and visitors. Visitors also
                    // get the consultation login flag set, which makes initParams skip loading
                    // history on their next opening.
                    if (BaseApp.ISLOGIN) {
                        if ("".equals(DkzxActivity.this.errMsg)) {
                            Toast.makeText(DkzxActivity.this, "很抱歉，与新媒体服务器连接失败，请检查网络连接并注销后，重新登录！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DkzxActivity.this, DkzxActivity.this.errMsg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        BaseApp.getInstance().setZxzxIsLogined(true);
                        if ("".equals(DkzxActivity.this.errMsg)) {
                            Toast.makeText(DkzxActivity.this, "很抱歉，与新媒体服务器连接失败，请检查网络连接并退出该功能后重试！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DkzxActivity.this, DkzxActivity.this.errMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 15:
                    DkzxActivity.this.dialogdismiss();
                    Toast.makeText(DkzxActivity.this, "已经没有更多咨询记录了！", Toast.LENGTH_SHORT).show();
                    break;
                // Uses the adapter built earlier by 7, 8, 11, 32 or 34, or builds one if none
                // exists yet. The merged rows were put
                // into the same list object, so notifying is enough here.
                case 29:
                    DkzxActivity.this.dialogdismiss();

                    DkzxActivity.this.hisCurrent = DkzxActivity.this.hisCurrent + 1;
                    if (DkzxActivity.this.mAdapter == null) {
                        DkzxActivity.this.mAdapter = new ZxzxAdapter(DkzxActivity.this, DkzxActivity.this.zxzxAllList, new MyOnImageViewClickListener());
                        DkzxActivity.this.listView.setAdapter(DkzxActivity.this.mAdapter);
                    }
                    DkzxActivity.this.mAdapter.notifyDataSetChanged();
                    DkzxActivity.this.mAdapter.notifyDataSetInvalidated();
                    break;
                case 32:
                    DkzxActivity.this.dialogdismiss();

                    // Advances to the next page, so the first pull-down after opening requests
                    // page 2.
                    DkzxActivity.this.hisCurrent = DkzxActivity.this.hisCurrent + 1;
                    DkzxActivity.this.mAdapter = new ZxzxAdapter(DkzxActivity.this, DkzxActivity.this.zxzxAllList, new MyOnImageViewClickListener());
                    DkzxActivity.this.listView.setAdapter(DkzxActivity.this.mAdapter);
                    DkzxActivity.this.mAdapter.notifyDataSetChanged();
                    break;
                case 33:
                    Toast.makeText(DkzxActivity.this, DkzxActivity.this.errMsg, Toast.LENGTH_SHORT).show();
                    break;
                case 34:
                    dialogdismiss();
                    DkzxActivity.this.mAdapter = new ZxzxAdapter(DkzxActivity.this, DkzxActivity.this.zxzxAllList, new MyOnImageViewClickListener());
                    DkzxActivity.this.listView.setAdapter(DkzxActivity.this.mAdapter);
                    DkzxActivity.this.mAdapter.notifyDataSetChanged();
                    // Called after the adapter is rebuilt. Nothing appears if no options JSON has
                    // ever parsed.
                    showScoreDialog();
                    break;
            }
            return false;
        }
    });
    /**
     * Path handed to the upload task; set from lastuploadurl when result 5617 arrives.
     */
    String uploadPath = "";

    @Override
    public void takeCameraPhoto() {
        // If creating the file or starting the camera throws, nothing happens and no message is
        // shown.
        try {
            // Any old file at cameralSavePath is replaced by an empty one, so the camera writes
            // into a fresh file, which the 5612 crop then reads.
            File file = new File(cameralSavePath);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            // 7.0及以上使用新的调用相机的方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7 on, a file Uri cannot be handed to another app, so a content Uri
                // from the FileProvider is used, with read permission granted.
                Uri imageUri = FileProvider.getUriForFile(DkzxActivity.this, "com.melriza.hdgjj.fileProvider", file); //通过FileProvider创建一个content类型的Uri
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //设置标志
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 5612);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 指定调用相机拍照后照片的储存路径、输出
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(intent, 5612);
            }
        } // 捕获异常
        catch (Exception e) {
        }
    }

    @Override
    public void selectPicture() {
        try {
            // Opens any openable image; the result comes back as 56452 and is cropped in
            // onActivityResult.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, 56452);
        } // 捕获异常
        catch (Exception e) {
            Log.e("main", "====打开相册异常====" + e.toString());
        }
    }
}
