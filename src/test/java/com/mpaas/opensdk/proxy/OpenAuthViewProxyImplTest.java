/*
 * Shows the two consent dialogs that OpenAuthViewProxyImpl builds for a Robolectric activity and
 * checks each through ShadowDialog.getLatestDialog. The auth dialog is filled with setContent. It
 * must show a title built from the app name, one row per scope, the protocol text and the reject
 * label, and its confirm view must reach the listener set on it. The notice dialog is searched by
 * text from its decor view, and its positive button must reach the listener given to
 * setPositiveListener.
 */
package com.mpaas.opensdk.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.permission.model.AuthProtocol;
import com.alibaba.ariver.permission.view.IOpenAuthDialog;
import com.alibaba.ariver.permission.view.IOpenAuthNoticeDialog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.melriza.hdgjj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** The container asks the view proxy for its consent dialogs and shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OpenAuthViewProxyImplTest {
    @Before
    public void attachHost() {
        LauncherApplicationAgent.getInstance().attach(RuntimeEnvironment.getApplication());
    }

    @Test
    public void authDialogShowsScopesAndButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OpenAuthViewProxyImpl proxy = new OpenAuthViewProxyImpl();
        IOpenAuthDialog dialog = proxy.getOpenAuthDialog(activity);
        // The name goes into the title, and each of the two scope strings should become one row.
        // The null arguments are passed as they stand.
        dialog.setContent("公积金", null, null, null, Arrays.asList("获取你的手机号", "获取你的昵称"),
                Collections.singletonList(new AuthProtocol("用户授权协议", "https://app.example/p.html")), "由服务商提供", null);
        // The one-slot array lets the anonymous listener report the click back to the test.
        final boolean[] confirmed = new boolean[1];
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed[0] = true;
            }
        });
        dialog.show();
        // getLatestDialog returns the last dialog shown, which must be the one show() just opened.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The title puts the name between fixed words, the scope container holds one child per
        // scope, and the protocol name appears wrapped in 《》 after 同意.
        assertEquals("授权 公积金 获取以下信息为你服务",
                ((TextView) shown.findViewById(R.id.h5_audialog_content_auth_title)).getText().toString());
        assertEquals(2, ((LinearLayout) shown.findViewById(R.id.h5_audialog_content_auth_realcontent)).getChildCount());
        assertEquals("同意 《用户授权协议》", ((TextView) shown.findViewById(R.id.h5_audialog_content_auth_protocol)).getText().toString());
        assertEquals("拒绝", ((TextView) shown.findViewById(R.id.h5_audialog_footer_reject)).getText().toString());
        // Clicking the confirm view must call the listener set above.
        shown.findViewById(R.id.h5_audialog_footer_confirm).performClick();
        assertTrue(confirmed[0]);
    }

    @Test
    public void noticeDialogButtonsReachTheListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IOpenAuthNoticeDialog notice = new OpenAuthViewProxyImpl().getAuthNoticeDialog(activity);
        final boolean[] again = new boolean[1];
        notice.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                again[0] = true;
            }
        });
        notice.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The positive button is located by its label 重新授权 and must call the listener given to
        // setPositiveListener.
        View positive = findByText(shown.getWindow().getDecorView(), "重新授权");
        positive.performClick();
        assertTrue(again[0]);
    }

    /**
     * Depth-first search from view. It returns the view itself when it is a TextView with exactly
     * this text, else the first match among its children in order, else null. A Button is a
     * TextView, so buttons are found too. A null result would make the caller's click throw
     * NullPointerException.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
