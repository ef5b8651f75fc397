/*
 * Checks that the leave-message list and form load their web pages from the gateway's origin with
 * the session's token tok1. The form also adds its extras and the session's platform to the URL.
 * The list is reached from the chat screen's home view, while the form is started directly with
 * its extras.
 */
package com.netease.nim.uikitKh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.melriza.hdgjj.TestSupport;
import com.netease.nim.uikitKh.api.NimUIKit;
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

import gateway.GatewayServer;
import gateway.PushServer;

import java.util.HashMap;
import java.util.Map;

/** The leave-message pages load from the leave-message host's setting, with the user's token. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LeaveMessageTest {
    private GatewayServer gw;
    private PushServer push;

    @Before
    public void setUp() throws Exception {
        gw = TestSupport.gateway("kefu");
        push = Ui.push();
        Map<String, Object> session = new HashMap<>();
        session.put("imToken", "tok1");
        session.put("imAccId", "acc1");
        session.put("userId", "u1");
        session.put("nmcId", "n1");
        // This platform reappears in the form URL as infoPlat=androidnew.
        session.put("platform", "androidnew");
        NimUIKit.setPubMap(session);
    }

    @After
    public void tearDown() throws Exception {
        IMService.getInstance().stop();
        gw.stop();
        push.stop();
    }

    @Test
    public void chatOpensTheLeaveMessageList() throws Exception {
        MyImActivity chat = Robolectric.buildActivity(MyImActivity.class).setup().get();
        View entry = chat.findViewById(R.id.home);
        assertEquals(View.VISIBLE, entry.getVisibility());
        // The click starts the list screen. Its intent is then built into the activity so that the
        // web view's last loaded URL can be read.
        entry.performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        LeaveMessageListActivity list = Robolectric.buildActivity(LeaveMessageListActivity.class, open).setup().get();
        WebView web = list.findViewById(R.id.wb_detail);
        assertEquals(Ui.origin(gw) + "/#/leaveMessageList?token=tok1", shadowOf(web).getLastLoadedUrl());
        // The list screen's only visible text must be its title.
        assertEquals("[在线留言]", Ui.texts(list.getWindow().getDecorView()).toString());
    }

    @Test
    public void leaveMessageFormCarriesTheUser() {
        // Only the nickname, info type and contact are passed here; the token and platform come
        // from the session map set in setUp.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LeaveMessageActivity.class)
                .putExtra("userNickname", "张三").putExtra("infoType", "咨询").putExtra("userContact", "13800000000");
        LeaveMessageActivity form = Robolectric.buildActivity(LeaveMessageActivity.class, start).setup().get();
        WebView web = form.findViewById(R.id.wb_detail);
        // The nickname and info type are expected URL-encoded as UTF-8, so 张三 becomes
        // %E5%BC%A0%E4%B8%89, six escaped bytes for two characters. infoDesc and the contact
        // appear as written.
        assertEquals(Ui.origin(gw) + "/#/onLineLeaveMessage?userNickname=%E5%BC%A0%E4%B8%89&infoType=%E5%92%A8%E8%AF%A2"
                + "&token=tok1&infoPlat=androidnew&infoDesc=安卓&userContact=13800000000", shadowOf(web).getLastLoadedUrl());
    }
}
