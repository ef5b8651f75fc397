/*
 * Runs the online consulting screen DkzxActivity end to end: history and sends go over HTTP to a
 * local gateway server as operation A0118, live messages come from an MQTT broker, and an
 * MqttService instance is bound the way the system would bind it. start creates the service,
 * registers its binder with the shadow application for the IMqttService action, opens the screen
 * and waits until connecting and subscribing has caused a second history request. Tests then
 * publish JSON to broker topics with a separate Paho client, press buttons and dialog rows, and
 * check list texts, toasts, the decrypted ybmsg fields of the last request and the rows saved for
 * the visitor user. Each test starts logged out, and the bound service is disconnected afterwards.
 */
package com.melriza.hdgjj.ui.wkf;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.IMqttService;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.bean.ZxzxBean;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Util.GlobalParams;
import com.melriza.hdgjj.ui.bmfw.DkzxActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.eclipse.paho.client.mqttv3.MqttClient;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.net.URLDecoder;
import java.util.List;

import gateway.GatewayServer;

/** Online consulting: DkzxActivity with MqttService bound, the gateway stand-in (A0118) and the mosquitto broker. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class DkzxActivityTest {
    /**
     * Broker URL from the mqtt.broker property, defaulting to a local broker on port 1883; visitor
     * writes it back so the property is set for the whole test even when it was absent.
     */
    private static final String BROKER = System.getProperty("mqtt.broker", "tcp://127.0.0.1:1883");
    private GatewayServer gw;
    private IMqttService service;

    @Before
    public void visitor() {
        System.setProperty("mqtt.broker", BROKER);
        // Each test starts logged out; the chat user the assertions expect is then "YK" plus the
        // device token, as user builds it.
        BaseApp.getInstance().setUserId("");
        BaseApp.getInstance().setZxzxIsLogined(false);
    }

    @After
    public void stop() throws Exception {
        // service stays null when start never ran, so the disconnect is skipped in that case.
        if (service != null) {
            service.disconnect();
        }
        gw.stop();
    }

    /** Starts the screen with MqttService bound as the system binds it for the action com.melriza.hdgjj.IMqttService. */
    private DkzxActivity start(String set) throws Exception {
        // Each test picks its gateway data set: "wkf" has history to show and page through, while
        // "wkf-new" has none and ends the first load with the no-more-records toast.
        gw = TestSupport.gateway(set);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the service so its lifecycle runs; its binder is wrapped for the
        // test's own calls and also handed to the shadow application, so the screen's bindService
        // with this intent reaches this service.
        MqttService mqtt = Robolectric.buildService(MqttService.class).create().get();
        Intent bind = new Intent("com.melriza.hdgjj.IMqttService").setPackage("com.melriza.hdgjj");
        service = IMqttService.Stub.asInterface(mqtt.onBind(bind));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, MqttService.class), mqtt.onBind(bind));
        DkzxActivity screen = Robolectric.buildActivity(DkzxActivity.class).setup().get();
        // the input box holds the focus, as on a device (Robolectric keeps the activity's focus in its shadow)
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.formclient_text));
        // connected and subscribed: the service then asks the screen to reload the history (a second history call)
        settle(() -> historyCalls() >= 2);
        // A fixed 300 ms wait follows the second history call because the request count alone does
        // not show that its reply has reached the screen.
        long connected = System.currentTimeMillis();
        settle(() -> System.currentTimeMillis() - connected > 300); // the reload's reply handled
        return screen;
    }

    /**
     * Counts A0118 requests whose body contains "history", separating history loads from sends;
     * start waits for two, and the paging check waits for one more.
     */
    private long historyCalls() {
        return gw.received().stream().filter(r -> "A0118".equals(r.operationType) && r.json.contains("history")).count();
    }

    /**
     * Publishes one message from outside the app with a fresh client id, QoS 1 and no retain flag,
     * then disconnects and closes so no connection stays open between calls.
     */
    private static void publish(String topic, String json) throws Exception {
        MqttClient kf = new MqttClient(BROKER, MqttClient.generateClientId(), new MemoryPersistence());
        kf.connect();
        kf.publish(topic, json.getBytes("UTF-8"), 1, false);
        kf.disconnect();
        kf.close();
    }

    /** The ybmsg JSON a form request carried. */
    private static JSONObject ybmsg(GatewayServer.Received r) throws Exception {
        for (String pair : r.json.split("&")) {
            if (pair.startsWith("ybmsg=")) {
                return new JSONObject(URLDecoder.decode(pair.substring(6), "UTF-8"));
            }
        }
        throw new AssertionError(r.json);
    }

    /**
     * The tests put this value in plat_user_name of each published message and filter saved rows
     * by it in userid.
     */
    private static String user() {
        return "YK" + BaseApp.getInstance().getDeviceToken();
    }

    @Test
    public void brokerMessageReachesTheScreenAndTextIsSentOverHttp() throws Exception {
        DkzxActivity screen = start("wkf-new");
        ListView list = screen.findViewById(R.id.formclient_listview);
        assertEquals("已经没有更多咨询记录了！", ShadowToast.getTextOfLatestToast());

        // A reply on the live topic must show up in the list once the service hands it to the
        // screen; settle waits for that.
        publish("hdgjj/zxzx/live", new JSONObject().put("id", "9001").put("chat_id", "88").put("msg_type", "reply")
                .put("msg_data", "您好，我是客服小王，请问有什么可以帮您？").put("plat_user_name", user()).toString());
        settle(() -> texts(list).contains("您好，我是客服小王，请问有什么可以帮您？"));
        System.out.println("DkzxActivity texts after a broker message: " + texts(screen.getWindow().getDecorView()));

        EditText box = screen.findViewById(R.id.formclient_text);
        box.setText("怎样提取公积金还贷？");
        // Sending posts A0118 with cmd "send" and the text AES-encrypted in msg; the assertions
        // decrypt msg with the app's own aes to compare it with the typed text.
        screen.findViewById(R.id.zxzx_formclient_btsend).performClick();
        settle(() -> texts(list).contains("怎样提取公积金还贷？"));
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
        JSONObject sent = ybmsg(gw.last("A0118"));
        assertEquals("send", sent.getString("cmd"));
        assertEquals("怎样提取公积金还贷？", BaseApp.getInstance().aes.decrypt(sent.getString("msg")));
        // Both the received reply and the sent question are stored for this user; ordered by id,
        // the later row must carry record id 601.
        List<ZxzxBean> saved = screen.db.findAllByWhere(ZxzxBean.class, "userid = '" + user() + "'", "id ASC");
        assertEquals(2, saved.size());
        assertEquals("601", saved.get(1).getRecordid());
    }

    @Test
    public void historyIsCachedAndPagedAndAScoreRequestPromptsTheRating() throws Exception {
        DkzxActivity screen = start("wkf");
        ListView list = screen.findViewById(R.id.formclient_listview);
        // With the "wkf" set the first history page holds a question and its answer, both cached
        // in the database, and the last request asked for page 1.
        settle(() -> texts(list).contains("您好，额度按账户余额的15倍计算。"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("请问公积金贷款额度怎么算？"));
        assertEquals(2, screen.db.findAllByWhere(ZxzxBean.class, "userid = '" + user() + "'", "id ASC").size());
        assertEquals("1", ybmsg(gw.last("A0118")).getString("current"));

        // pulling down asks for the next page (the pull itself animates without end under Robolectric's paused clock,
        // so the test hands the frame's release to the screen's PtrHandler as the frame would)
        PtrFrameLayout frame = screen.findViewById(R.id.zxzx_ptr_flayout);
        // mPtrHandler is private in PtrFrameLayout, so reflection fetches the handler the screen
        // installed and onRefreshBegin is called on it directly.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
        // The count is taken before the pull, so the wait below ends only on a new history
        // request.
        long before = historyCalls();
        settle(() -> historyCalls() > before); // an older page: 2, or 3 when the connect's reload overlapped the first load
        assertTrue(Integer.parseInt(ybmsg(gw.last("A0118")).getString("current")) >= 2);

        // the agent closes the chat with a rating request
        publish("hdgjj/zxzx/history", new JSONObject().put("id", "504").put("chat_id", "77").put("msg_type", "org2app")
                .put("msg_cmd", "score").put("msg_data", "{\"1\":\"满意\",\"2\":\"基本满意\",\"3\":\"不满意\"}")
                .put("plat_user_name", user()).toString());
        // The score command's msg_data maps option numbers to labels; the screen shows them in a
        // dialog, and the check looks for the prompt and a row rendered as number, space and
        // label, for example "3 不满意".
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView scores = dialog.findViewById(R.id.scoreListview);
        List<String> items = texts(dialog.getWindow().getDecorView());
        assertTrue(items.toString(), items.contains("请您给我的服务做出评价") && items.contains("3 不满意"));
        // Clicking row 0 must send a rating whose decrypted msg is "0".
        shadowOf(scores).performItemClick(0);
        settle(() -> "send".equals(ybmsg(gw.last("A0118")).optString("cmd")));
        assertEquals("0", BaseApp.getInstance().aes.decrypt(ybmsg(gw.last("A0118")).getString("msg")));
    }

    @Test
    public void anAgentsEchoOfARatingWithoutADialogIsThanked() throws Exception {
        // An app2org score message echoes a rating back; with no rating dialog open the screen
        // must only show the thank-you toast.
        start("wkf-new"); // no rating dialog was ever shown
        publish("hdgjj/zxzx/live", new JSONObject().put("id", "9002").put("chat_id", "88").put("msg_type", "app2org")
                .put("msg_cmd", "score").put("msg_data", "1").put("plat_user_name", user()).toString());
        settle(() -> "您已完成评价，感谢您对我们服务的支持！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPickedAndCroppedPhotoIsUploaded() throws Exception {
        DkzxActivity screen = start("wkf-new");
        // Grants the storage permissions listed in GlobalParams before the camera button is
        // pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GlobalParams.WRITE_READ_EXTERNAL_PERMISSION);
        screen.findViewById(R.id.zxzx_formclient_btcamera).performClick();
        // The camera button shows a support-library AlertDialog sheet; row 1 picks a photo and
        // starts an ACTION_GET_CONTENT request for a result.
        android.support.v7.app.AlertDialog sheet = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(sheet.getListView()).performItemClick(1); // 选取照片
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A 30 by 40 JPEG written to the cache directory is returned as the picked file's Uri.
        File photo = new File(screen.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picked photo leads to a crop request whose EXTRA_OUTPUT Uri names the file the
        // screen later uploads; copying the photo there fills that file before the crop result is
        // returned.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(photo.toPath(), cropped.toPath()); // what the crop screen writes
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        settle(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The upload goes out as operation appapi90423, and its body must name the cropped file in
        // a filename field.
        GatewayServer.Received upload = gw.last("appapi90423");
        assertTrue(upload.json, upload.json.contains("filename=\"" + cropped.getName() + "\""));
    }
}
