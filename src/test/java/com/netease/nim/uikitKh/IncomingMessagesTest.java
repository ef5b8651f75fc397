/*
 * Pushes one message of each body type to the chat screen and checks what its list shows, then
 * opens the picture, video and file viewers from their rows. A message addressed to anyone but the
 * session's imAccId acc1 must be dropped, which is why eight pushes give seven rows. A second test
 * points the entry screen at a failing gateway and expects the reason to appear as a toast.
 */
package com.netease.nim.uikitKh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melriza.hdgjj.TestSupport;
import com.netease.nim.uikitKh.api.NimUIKit;
import com.netease.nim.uikitKh.detail.WatchFileActivity;
import com.netease.nim.uikitKh.detail.WatchPicAndVideoActivity;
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
import org.robolectric.shadows.ShadowToast;

import gateway.GatewayServer;
import gateway.PushServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each kind of pushed message reaches the list through its holder; a failed token call shows why. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class IncomingMessagesTest {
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
        NimUIKit.setPubMap(session);
    }

    @After
    public void tearDown() throws Exception {
        IMService.getInstance().stop();
        gw.stop();
        push.stop();
    }

    private View row(RecyclerView list, int position) {
        // Lays the list out first, since findViewHolderForAdapterPosition returns null for rows
        // that have not been laid out.
        Ui.texts(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.message_item_content);
    }

    @Test
    public void everyKindIsShown() throws Exception {
        MyImActivity chat = Robolectric.buildActivity(MyImActivity.class).setup().get();
        push.signIn();
        RecyclerView list = chat.findViewById(R.id.messageListView);

        // Addressed to someone-else, so it must not appear; the final text check asserts that its
        // text is absent.
        push.push(Ui.chat("someone-else", "0", "{\"msg\":\"不是给我的\"}"));
        // The <br/> in the body is expected to come out as a line break.
        push.push(Ui.chat("acc1", "0", "{\"msg\":\"第一行<br/>第二行\"}"));
        // The inner JSON is quoted into the msg field as a string. A Recommend body is expected to
        // show a heading plus one row per title.
        push.push(Ui.chat("acc1", "0", "{\"msg\":" + Ui.quote("{\"Type\":\"Recommend\",\"Recommends\":[{\"Title\":\"如何提取\"},{\"Title\":\"如何贷款\"}]}") + "}"));
        push.push(Ui.chat("acc1", "1", "{\"url\":\"pic.png\",\"name\":\"pic.png\",\"ext\":\"png\",\"w\":100,\"h\":80}"));
        push.push(Ui.chat("acc1", "2", "{\"url\":\"voice.aac\",\"ext\":\"aac\",\"dur\":3000,\"size\":4096}"));
        push.push(Ui.chat("acc1", "3", "{\"url\":\"clip.mp4\",\"ext\":\"mp4\",\"dur\":5000,\"size\":1048576,\"w\":320,\"h\":240}"));
        // 3145728 bytes is 3 × 1048576, which is expected to be shown as 3MB.
        push.push(Ui.chat("acc1", "6", "{\"name\":\"表格.zip\",\"url\":\"t.zip\",\"ext\":\"zip\",\"size\":3145728}"));
        push.push(Ui.notice("acc1", "c1", "2", "{\"msg\":\"正在为您转接人工客服\"}"));
        Ui.waitFor("all messages", () -> list.getAdapter().getItemCount() == 7);

        List<String> texts = Ui.texts(list);
        assertTrue(texts.toString(), texts.contains("第一行\n第二行") && texts.contains("猜您是不是想问：")
                && texts.contains("如何提取") && texts.contains("表格.zip") && texts.contains("3MB")
                && texts.contains("正在为您转接人工客服") && !texts.contains("不是给我的"));

        // Rows follow push order once the dropped message is left out: 0 text, 1 recommendation, 2
        // picture, 3 voice, 4 video, 5 file, 6 notice.
        row(list, 2).performClick();
        Intent picture = shadowOf(chat).getNextStartedActivity();
        assertEquals(WatchPicAndVideoActivity.class.getName(), picture.getComponent().getClassName());
        // The picture opens through the gateway's file path, with the session's nmcId n1 and
        // preview=true appended.
        assertEquals(Ui.origin(gw) + "/kefu/file?path=pic.png&nmcId=n1&preview=true", picture.getStringExtra("url"));
        row(list, 4).performClick();
        Intent video = shadowOf(chat).getNextStartedActivity();
        assertTrue(video.getStringExtra("url").contains("clip.mp4"));
        // Only builds the viewer with the video intent; this step passes as long as setup does not
        // throw.
        Robolectric.buildActivity(WatchPicAndVideoActivity.class, video).setup();
        row(list, 5).performClick();
        Intent file = shadowOf(chat).getNextStartedActivity();
        assertEquals(WatchFileActivity.class.getName(), file.getComponent().getClassName());
        WatchFileActivity viewer = Robolectric.buildActivity(WatchFileActivity.class, file).setup().get();
        assertTrue(Ui.texts(viewer.getWindow().getDecorView()).contains("ZIP 文件"));
    }

    @Test
    public void failedTokenCallShowsTheReason() throws Exception {
        // Replaces the gateway for this test with one started from the kefu-down data; tearDown
        // then stops this replacement.
        gw.stop();
        gw = TestSupport.gateway("kefu-down");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EnterActivity.class)
                .putExtra("userName", "").putExtra("userId", "").putExtra("centerId", "00031000");
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class, start).setup().get();
        // The toast text is the expected reason. waitFor polls because the reply is handled after
        // the activity is set up.
        Ui.waitFor("the reply", () -> "客服系统维护中".equals(ShadowToast.getTextOfLatestToast()));
        // The layout stays hidden when the token call fails, whereas a successful login makes it
        // visible.
        assertEquals(View.GONE, enter.findViewById(R.id.layout).getVisibility());
        // userName and userId are empty here, and the login body is expected to carry
        // visitorToken=.
        assertTrue(Ui.requests(gw, "/kefu/login").get(0).contains("visitorToken="));
    }
}
