/*
 * Exercises SettingActivity, its masking and about pages, and VersionInfoActivity's update check
 * against GatewayServer data sets, following each click through the intent its shadow records. The
 * first test checks the masking entry logged out, then logs in through AppUserInfo. It seeds the
 * cache directory with a 3072-byte file to check the size display and clearing, then follows the
 * notice, record-filing, masking and about links in turn. The second runs the update check twice:
 * first it offers a download, then, once a file exists at the path UpdatePackageManager gives for
 * that version, it offers installation.
 */
package com.melriza.hdgjj.settings;

import static com.melriza.hdgjj.TestSupport.settle;
import static com.melriza.hdgjj.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.melriza.hdgjj.App;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.TestSupport;
import com.melriza.hdgjj.activity.SettingActivity;
import com.melriza.hdgjj.activity.TmSettingActivity;
import com.melriza.hdgjj.activity.VersionInfoActivity;
import com.melriza.hdgjj.activity.WebViewActivity;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.utils.SpUtils;
import com.mpaas.nebula.adapter.api.H5StandInActivity;

import gateway.GatewayServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen (cache size and clearing, the masking switch, the notice-settings H5 route, the
 * record-filing link, the about page) and both branches of the update check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = App.class)
public class SettingsTest {
    /**
     * Null when a test fails before creating the gateway; it also supplies the port for expected
     * URLs.
     */
    private GatewayServer gw;

    @After
    public void tearDown() {
        if (gw != null) {
            gw.stop();
        }
    }

    @Test
    public void settingsScreenClearsCacheMasksOpensNoticeRecordAndAbout() throws Exception {
        gw = TestSupport.gateway("settings");
        // With an empty LoginBean the masking entry starts LoginActivity instead of the masking
        // page.
        AppUserInfo.getInstance().setAppUserBean(new LoginBean());
        SpUtils.setBooleanData("isFinger", false);
        SpUtils.putSpString("password", "");
        SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        loggedOut.findViewById(R.id.tuomin_ll).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        LoginBean user = new LoginBean();
        // With an authorization set, the same masking entry opens TmSettingActivity further down.
        user.setAuthorization("token-abc");
        AppUserInfo.getInstance().setAppUserBean(user);
        // Starts the masking switch off, so the first tap turns it on.
        SpUtils.setBooleanData("accnum", false);
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // 3072 bytes is 3072 / 1024 = 3 KB, shown with two decimals as "3.00KB", provided the
        // cache holds nothing else.
        try (FileOutputStream out = new FileOutputStream(new File(cache, "img.tmp"))) {
            out.write(new byte[3072]);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView cacheSize = setting.findViewById(R.id.tv_cache);
        assertEquals("3.00KB", cacheSize.getText().toString());

        // Clearing deletes the file itself, not just the label, and the label drops to "0KB"
        // without decimals.
        setting.findViewById(R.id.clean_ll).performClick();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", cacheSize.getText().toString());
        assertEquals(0, cache.listFiles().length);

        // The notice entry opens the H5 container at the gateway origin with the msgChannelSet
        // route.
        setting.findViewById(R.id.notice_ll).performClick();
        Intent notice = shadowOf(setting).getNextStartedActivity();
        assertEquals(H5StandInActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(gatewayOrigin() + "/hybrid/d00031000/index.html#msgChannelSet",
                notice.getStringExtra(H5StandInActivity.EXTRA_URL));

        // The record-filing entry opens WebViewActivity at the origin root; that screen shows its
        // title and loads the same URL into bridge_web_view.
        setting.findViewById(R.id.ba).performClick();
        Intent record = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(gatewayOrigin() + "/", record.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, record).setup().get();
        assertTrue(texts(web.getWindow().getDecorView()).contains("备案"));
        assertEquals(gatewayOrigin() + "/",
                shadowOf((WebView) web.findViewById(R.id.bridge_web_view)).getLastLoadedUrl());

        setting.findViewById(R.id.tuomin_ll).performClick();
        Intent masking = shadowOf(setting).getNextStartedActivity();
        assertEquals(TmSettingActivity.class.getName(), masking.getComponent().getClassName());
        TmSettingActivity tm = Robolectric.buildActivity(TmSettingActivity.class, masking).setup().get();
        assertTrue(texts(tm.getWindow().getDecorView()).contains("脱敏设置"));
        View switchIcon = tm.findViewById(R.id.iv_accnum);
        // The icon is identified by the resource it was created from: icon_close while off,
        // icon_open after one tap; a second tap turns the preference off again.
        assertEquals(R.mipmap.icon_close, shadowOf(switchIcon.getBackground()).getCreatedFromResId());
        tm.findViewById(R.id.ll_accnum).performClick();
        assertTrue(SpUtils.getFalseData("accnum"));
        assertEquals(R.mipmap.icon_open, shadowOf(switchIcon.getBackground()).getCreatedFromResId());
        tm.findViewById(R.id.ll_accnum).performClick();
        assertFalse(SpUtils.getFalseData("accnum"));

        setting.findViewById(R.id.about_ll).performClick();
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(VersionInfoActivity.class.getName(), about.getComponent().getClassName());
        VersionInfoActivity info = Robolectric.buildActivity(VersionInfoActivity.class, about).setup().get();
        assertTrue(texts(info.getWindow().getDecorView()).contains("当前版本号:1.0.0"));
        // The about page shows the version and requests /upgrade.json; with this data set the
        // answer ends in the already-latest toast.
        settle(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(gw.received().stream().filter(r -> r.path.equals("/upgrade.json")).findAny().orElse(null));
    }

    @Test
    public void newerVersionOffersDownloadThenInstallOnceDownloaded() throws Exception {
        gw = TestSupport.gateway("settings/newer");
        VersionInfoActivity info = Robolectric.buildActivity(VersionInfoActivity.class).setup().get();
        // With the newer data set the page opens a dialog by itself; settle waits until it shows.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(texts(download.getWindow().getDecorView()).containsAll(
                Arrays.asList("发现新版本1.2.0", "修复已知问题，优化提取流程", "以后再说", "立即更新")));
        // Tapping the update button dismisses the dialog and starts an ACTION_VIEW intent for the
        // APK URL.
        findText(download.getWindow().getDecorView(), "立即更新").performClick();
        assertFalse(download.isShowing());
        Intent get = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, get.getAction());
        assertEquals("http://127.0.0.1/apk/hdgjj-1.2.0.apk", get.getDataString());

        // An empty file at the version's upgrade path is enough for the next check to offer
        // installing instead of downloading.
        File apk = new File(UpdatePackageManager.getInstance().getUpgradeApkFilePath("1.2.0"));
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        VersionInfoActivity again = Robolectric.buildActivity(VersionInfoActivity.class).setup().get();
        // Waits for a dialog other than the first one, because getLatestDialog keeps returning the
        // dismissed dialog until a new one shows.
        settle(() -> ShadowDialog.getLatestDialog() != download && ShadowDialog.getLatestDialog().isShowing());
        Dialog install = ShadowDialog.getLatestDialog();
        assertTrue(texts(install.getWindow().getDecorView()).containsAll(
                Arrays.asList("版本更新", "新版本已下载完成，是否立即安装？", "取消", "安装")));
        findText(install.getWindow().getDecorView(), "安装").performClick();
        Intent installer = shadowOf(again).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer gets a content URI from the app's file provider with the APK MIME type,
        // not a file path.
        assertEquals("content://com.melriza.hdgjj.fileprovider/files/upgrade/1.2.0.apk", installer.getDataString());
    }

    /**
     * Only valid after gw has been created in the test.
     */
    private String gatewayOrigin() {
        return "http://127.0.0.1:" + gw.port();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null
     * when none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
