/*
 * Drives the voice and video call screens against a gateway and a push server, and checks the
 * command strings that NERtcEx records: the join, the audio and camera buttons, the shrink to a
 * floating window and the hang-up. setUp seeds NimUIKit with a session, chat id c1 and the calling
 * flag. Hanging up must send a stop request with that chat id, record leave and finish the screen;
 * for voice it must also clear the flag.
 */
package com.netease.nim.uikitKh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.melriza.hdgjj.TestSupport;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nim.uikitKh.api.NimUIKit;
import com.netease.nim.uikitKh.instantMessage.MeetingActivity;
import com.netease.nim.uikitKh.instantMessage.MeetingAudioActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import gateway.GatewayServer;
import gateway.PushServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Voice and video calls with an agent join the channel, toggle, shrink to the floating window, hang up. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AgentCallTest {
    private GatewayServer gw;
    private PushServer push;

    @Before
    public void setUp() throws Exception {
        gw = TestSupport.gateway("kefu");
        push = Ui.push();
        Map<String, Object> session = new HashMap<>();
        session.put("imToken", "tok1");
        session.put("userId", "u1");
        session.put("nmcId", "n1");
        NimUIKit.setPubMap(session);
        NimUIKit.setChatId("c1");
        NimUIKit.setIsCalling(true);
        // Overlay permission is reported as granted for the steps that shrink a call into a
        // floating window.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() throws Exception {
        gw.stop();
        push.stop();
    }

    /**
     * Room acc1, uid 1234 and token rtc-token are the values the join assertions expect back, as
     * "join acc1 uid=1234 token=rtc-token".
     */
    private Intent call(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("roomId", "acc1").putExtra("uid", 1234L).putExtra("token", "rtc-token");
    }

    /**
     * The floating call window is looked for among the views added to the application's
     * WindowManager, which its Robolectric shadow lists.
     */
    private static List<View> floating() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    @Test
    public void voiceCall() throws Exception {
        // Entries recorded before this index are left out of the video check below, so only
        // commands from this call count.
        int before = NERtcEx.getInstance().getSent().size();
        MeetingAudioActivity screen = Robolectric.buildActivity(MeetingAudioActivity.class, call(MeetingAudioActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NERtcEx.getInstance().getSent().toString(), NERtcEx.getInstance().getSent().contains("join acc1 uid=1234 token=rtc-token"));
        assertFalse(NERtcEx.getInstance().getSent().subList(before, NERtcEx.getInstance().getSent().size()).contains("video on"));

        screen.findViewById(R.id.ib_audio).performClick();
        screen.findViewById(R.id.ib_audio_type).performClick();
        List<String> sent = NERtcEx.getInstance().getSent();
        // The last two entries are checked in order. The ib_audio click must record "audio off",
        // then the ib_audio_type click must record "playbackVolume 300", with nothing recorded
        // after them.
        assertTrue(sent.toString(), sent.get(sent.size() - 2).equals("audio off") && sent.get(sent.size() - 1).equals("playbackVolume 300"));

        screen.findViewById(R.id.audio_zxh).performClick();
        assertTrue(floating().stream().anyMatch(v -> v.findViewById(R.id.win_audio_time) != null));

        screen.findViewById(R.id.ib_leave).performClick();
        // The stop request may reach the gateway after the click returns, so the test polls
        // through Ui.waitFor instead of asserting at once.
        Ui.waitFor("the stop request", () -> !Ui.requests(gw, "/kefu/stop").isEmpty());
        String stop = Ui.requests(gw, "/kefu/stop").get(0);
        // The channel id is the room id's hash with the sign bit masked off as a long. "acc1"
        // hashes to 2987984, which is already non-negative, so the body must contain
        // channelId=2987984.
        assertTrue(stop, stop.contains("chatId=c1") && stop.contains("channelId=" + ("acc1".hashCode() & 0x7fffffffL)));
        assertTrue(NERtcEx.getInstance().getSent().contains("leave"));
        assertTrue(screen.isFinishing());
        assertTrue(floating().stream().noneMatch(v -> v.findViewById(R.id.win_audio_time) != null));
        assertFalse(NimUIKit.getIsCalling());
    }

    @Test
    public void callClosedBeforeTheJoinAnswerStillLeavesAndReleases() {
        int before = NERtcEx.getInstance().getSent().size();
        // Only create runs before destroy, and the test never idles the main looper, so this
        // covers a screen closed before its join is answered. The commands recorded since before
        // must still include leave and end with release.
        Robolectric.buildActivity(MeetingAudioActivity.class, call(MeetingAudioActivity.class)).create().destroy();
        List<String> sent = NERtcEx.getInstance().getSent();
        sent = sent.subList(before, sent.size());
        assertTrue(sent.toString(), sent.contains("leave") && sent.get(sent.size() - 1).equals("release"));
    }

    @Test
    public void videoCall() throws Exception {
        MeetingActivity screen = Robolectric.buildActivity(MeetingActivity.class, call(MeetingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NERtcEx.getInstance().getSent().contains("join acc1 uid=1234 token=rtc-token"));
        assertTrue(screen.findViewById(R.id.vv_local_user).getVisibility() == View.VISIBLE);

        // Calls the callbacks directly, as if remote user 77 had joined and started video, so that
        // the screen sets up the remote canvas checked below as "remoteCanvas 77".
        screen.onUserJoined(77);
        screen.onUserVideoStart(77, 1);
        screen.findViewById(R.id.ib_video).performClick();
        screen.findViewById(R.id.img_camera_flip).performClick();
        List<String> sent = NERtcEx.getInstance().getSent();
        assertTrue(sent.toString(), sent.contains("remoteCanvas 77") && sent.contains("video off") && sent.contains("switchCamera"));

        screen.findViewById(R.id.video_zxh).performClick();
        assertTrue(floating().stream().anyMatch(v -> v.findViewById(R.id.wn_size_preview) != null));

        screen.findViewById(R.id.ib_leave).performClick();
        Ui.waitFor("the stop request", () -> !Ui.requests(gw, "/kefu/stop").isEmpty());
        assertTrue(Ui.requests(gw, "/kefu/stop").get(0).contains("chatId=c1"));
        assertTrue(screen.isFinishing());
    }
}
