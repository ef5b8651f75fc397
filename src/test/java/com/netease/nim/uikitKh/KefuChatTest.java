/*
 * Walks one text-chat session end to end against a gateway and a push server. The entry screen
 * logs in, and its text entry opens the chat screen, which signs in to push, sends two texts and a
 * picture, and receives an agent reply and a file that opens in a viewer. The session is then
 * ended from the menu and rated in the dialog that a pushed notice opens. Each step is checked
 * both on screen and in the request bodies the gateway recorded, so the list count grows by one
 * per message, in order.
 */
package com.netease.nim.uikitKh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melriza.hdgjj.TestSupport;
import com.netease.nim.uikitKh.api.NimUIKit;
import com.netease.nim.uikitKh.detail.WatchPdfActivity;
import com.netease.nim.uikitKh.imSdk.IMService;
import com.netease.nim.uikitKh.instantMessage.MyImActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gateway.GatewayServer;
import gateway.PushServer;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.List;

/** Choosing text chat, signing in, chatting with an agent, a file, ending and rating the session. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class KefuChatTest {
    private GatewayServer gw;
    private PushServer push;

    @Before
    public void setUp() throws Exception {
        gw = TestSupport.gateway("kefu");
        push = Ui.push();
        // A fresh 1024-bit RSA key pair is made for each test, and only its public half is set as
        // NimUIKit's public key, in Base64 without line breaks.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        NimUIKit.setPublicKey(Base64.encodeToString(gen.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));
    }

    @After
    public void tearDown() throws Exception {
        IMService.getInstance().stop();
        gw.stop();
        push.stop();
    }

    @Test
    public void textChatWithAgent() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EnterActivity.class)
                .putExtra("userName", "张三").putExtra("userId", "330102199001011234")
                .putExtra("centerId", "00031000").putExtra("userTel", "13800000000");
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class, start).setup().get();
        // The layout becomes visible once the token reply has been handled, so polling it waits
        // for the login round trip.
        Ui.waitFor("the token reply", () -> enter.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        String login = Ui.requests(gw, "/kefu/login").get(0);
        assertTrue(login, login.contains("userInfo=") && login.contains("platform=androidnew"));
        assertEquals(View.VISIBLE, enter.findViewById(R.id.ll_sphh).getVisibility());

        enter.findViewById(R.id.ll_wzhh).performClick();
        // The chat screen may be started later than the click. peekNextStartedActivity leaves the
        // intent in place for getNextStartedActivity on the next line.
        Ui.waitFor("the chat to open", () -> shadowOf(enter).peekNextStartedActivity() != null);
        Intent chatIntent = shadowOf(enter).getNextStartedActivity();
        assertEquals(MyImActivity.class.getName(), chatIntent.getComponent().getClassName());
        MyImActivity chat = Robolectric.buildActivity(MyImActivity.class, chatIntent).setup().get();
        // The chat screen must sign in to the push server with token tok1.
        assertEquals("{\"token\":\"tok1\"}", push.signIn());
        Ui.waitFor("the welcome request", () -> !Ui.requests(gw, "/kefu/welcome").isEmpty());
        RecyclerView list = chat.findViewById(R.id.messageListView);

        EditText edit = chat.findViewById(R.id.editTextMessage);
        edit.setText("你好");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        // Each send is waited for separately, so the list count confirms one row per text.
        Ui.waitFor("the first text", () -> list.getAdapter().getItemCount() == 1);
        edit.setText("怎么提取公积金");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        Ui.waitFor("the second text", () -> list.getAdapter().getItemCount() == 2);
        List<String> sends = Ui.requests(gw, "/kefu/send");
        // Index 1 is the second /kefu/send body, the one for the second text; it must carry type=0
        // and imAccId=acc1.
        assertTrue(sends.get(1), sends.get(1).contains("type=0") && sends.get(1).contains("imAccId=acc1"));

        File photo = new File(chat.getExternalCacheDir(), "photo.png");
        // Writes a four-byte file into the external cache dir for the picker result to point at;
        // the upload is checked only by its file name.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        chat.findViewById(R.id.buttonMoreFuntionInText).performClick();
        ((ViewGroup) chat.findViewById(R.id.actionsLayout)).getChildAt(0).performClick();
        // The first action starts a picker for a result. The test answers it itself with the
        // file's Uri, as if the user had chosen the photo.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Ui.waitFor("the picture", () -> list.getAdapter().getItemCount() == 3);
        assertTrue(Ui.requests(gw, "/kefu/upload").get(0).contains("photo.png"));
        // Send body index 2 belongs to the picture and is expected with type=1.
        assertTrue(Ui.requests(gw, "/kefu/send").get(2).contains("type=1"));

        push.push(Ui.chat("acc1", "0", "{\"msg\":\"您好，可以在线申请提取。\"}"));
        Ui.waitFor("the agent's reply", () -> Ui.texts(list).contains("您好，可以在线申请提取。"));

        push.push(Ui.chat("acc1", "6", "{\"name\":\"提取指南.txt\",\"url\":\"guide.txt\",\"ext\":\"txt\",\"size\":2048}"));
        // The agent reply took row 3, so the file message is row 4, the fifth.
        Ui.waitFor("the file message", () -> list.getAdapter().getItemCount() == 5);
        // Lays the list out so the view holder at position 4 exists before it is clicked.
        Ui.texts(list);
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.message_item_content).performClick();
        Intent watch = shadowOf(chat).getNextStartedActivity();
        // Same file URL form as for pictures: the gateway origin, /kefu/file, the path, nmcId n1
        // and preview=true.
        assertEquals(Ui.origin(gw) + "/kefu/file?path=guide.txt&nmcId=n1&preview=true", watch.getStringExtra("url"));
        WatchPdfActivity viewer = Robolectric.buildActivity(WatchPdfActivity.class, watch).setup().get();
        Ui.waitFor("the downloaded file", () -> Ui.texts(viewer.findViewById(R.id.documentReaderView))
                .contains("住房公积金提取指南：携带身份证到柜台或在线办理。"));

        chat.findViewById(R.id.more).performClick();
        // The menu is the latest popup. The next line clicks the first item, with id 1, of the
        // ListView that is the popup content's second child, which opens the confirm dialog
        // answered below.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) ((ViewGroup) menu.getContentView()).getChildAt(1)).performItemClick(null, 0, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_yes).performClick();
        Ui.waitFor("the end of the session", () -> "本次咨询已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Ui.requests(gw, "/kefu/stop").get(0).contains("chatId=c1"));

        // A notice of type 1 with a scoreTemplate is expected to open the rating dialog; the first
        // option carries score 5 and the second score 1.
        push.push(Ui.notice("acc1", "c1", "1", "{\"msg\":\"请评价\",\"scoreTemplate\":["
                + "{\"option\":\"满意\",\"iconIndex\":\"1\",\"score\":\"5\",\"forceRemark\":\"false\",\"reason\":\"\"},"
                + "{\"option\":\"不满意\",\"iconIndex\":\"5\",\"score\":\"1\",\"forceRemark\":\"true\",\"reason\":\"等待太久&temp&答非所问\"}]}"));
        Ui.waitFor("the rating dialog", () -> ShadowDialog.getLatestDialog() instanceof MyDialog_zxzx);
        Dialog rating = ShadowDialog.getLatestDialog();
        RecyclerView options = rating.findViewById(R.id.recycler_view);
        // Lays the options out so that getChildAt(0) is the first option, the one with score 5.
        Ui.texts(options);
        options.getChildAt(0).performClick();
        rating.findViewById(R.id.btn_qd).performClick();
        Ui.waitFor("the thanks", () -> Ui.texts(list).contains("评价完成，感谢您的评价！"));
        String score = Ui.requests(gw, "/kefu/score").get(0);
        // Picking the first option and pressing btn_qd must send score=5 for chat c1.
        assertTrue(score, score.contains("score=5") && score.contains("chatId=c1"));

        System.out.println("chat screen: " + Ui.texts(chat.getWindow().getDecorView()));
    }
}
