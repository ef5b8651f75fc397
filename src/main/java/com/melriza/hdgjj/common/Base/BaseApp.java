/*
 * Keeps one process-wide set of login and session fields and builds from them the public query
 * string of each gateway call. getPublicFields pulls the device, app and settings getters together
 * with the stored token and user id. The user id goes out encrypted through the nested Aes, whose
 * key comes from setAesKey or, until that runs, from the settings. Every field starts as "", so
 * noUserId() is true and user-dependent values are empty until the setters run.
 */
package com.melriza.hdgjj.common.Base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.bean.UserBean;
import com.melriza.hdgjj.utils.Settings;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The older screens' shared state: the logged-in user that LoginFragment stores, the device and
 * app fields sent with every gateway call, and the AES helper for request fields. It lives beside
 * the Application (App), which gives it a Context. noUserId() is true while no user is logged in.
 */
public class BaseApp {
    public static UserBean USER;
    /**
     * Kept apart from userId, and noUserId() looks only at userId, so logging in or out must
     * update both.
     */
    public static boolean ISLOGIN = false;
    public static boolean IFNEWEST = false;

    private static BaseApp instance;

    /**
     * Creates the instance on first use. Being synchronized, two threads making the first call
     * together still get one shared object, and every later call returns that same instance.
     */
    public static synchronized BaseApp getInstance() {
        if (instance == null) {
            instance = new BaseApp();
        }
        return instance;
    }

    /** AES/ECB/PKCS5 with the key the server hands out at login (A0211), Base64 text. */
    public final Aes aes = new Aes();

    /**
     * Each field starts as "" rather than null, so getters return "" before login. A setter given
     * null stores null, which TextUtils.isEmpty also counts as no user.
     */
    private String userId = "", userName = "", accnum = "", certinum = "", loancontrnum = "", phone = "",
            instcode = "", sex = "", birth = "", cardNo = "", imgurl = "", authflg = "", token = "",
            bizNo = "", ifHasLoan = "", dkzt = "", kded = "", dkjdInfo = "", opercode = "", operrole = "",
            msgType = "", msgUserId = "", msgTitle = "", msgContext = "", sessionCookie = "";
    private boolean zxzxIsLogined, otherIsLogined;

    /**
     * Checks only userId; the other user fields are not consulted.
     */
    public boolean noUserId() {
        return TextUtils.isEmpty(userId);
    }

    /** The public query fields of a gateway call (without "?"), values URL-encoded. */
    public String getPublicFields(String buzType, String ybmsg) {
        // The order of this table is the order of the query string, and each pair becomes
        // key=value. For example, a buzType of "A 1" is sent as buzType=A+1, because URLEncoder
        // turns a space into +.
        String[][] f = {{"centerId", getCenterId()}, {"userId", getEncryptedUserId()}, {"usertype", getUserType()},
                {"deviceType", getDeviceType()}, {"deviceToken", getDeviceToken()}, {"currenVersion", getCurrenVersion()},
                {"buzType", buzType}, {"devtoken", getDevtoken()}, {"channel", getChannel()}, {"appid", getAppid()},
                {"appkey", getAppkey()}, {"appToken", getAppToken()}, {"clientIp", getClientIp()}, {"ybmsg", ybmsg}};
        StringBuilder sb = new StringBuilder();
        for (String[] kv : f) {
            // Puts & before every pair except the first, so the result has no leading separator
            // and no trailing one.
            if (sb.length() > 0) sb.append('&');
            try {
                // A null value is sent empty, as in clientIp=, rather than as the text null. The
                // Base64 user id is encoded too, so its + / = become %2B %2F %3D.
                sb.append(kv[0]).append('=').append(URLEncoder.encode(kv[1] == null ? "" : kv[1], "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch only rewraps
                // the checked exception.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    /**
     * Read from Settings on each call rather than cached.
     */
    public String getCenterId() { return Settings.get("old.centerId", "00031000"); }
    /** The logged-in id as its readers take it: AES text (BaseApp.aes), "" with no user. */
    public String getEncryptedUserId() { return noUserId() ? "" : aes.encrypt(userId); }
    /**
     * "10" only while a user is logged in; with no user, both this value and the encrypted id are
     * empty.
     */
    public String getUserType() { return noUserId() ? "" : "10"; }
    public String getDeviceType() { return "android"; }
    /**
     * Falls back to "" when Build.SERIAL is null.
     */
    public String getDeviceToken() { return Build.SERIAL == null ? "" : Build.SERIAL; }
    /**
     * deviceToken and devtoken carry the same value in the query.
     */
    public String getDevtoken() { return getDeviceToken(); }
    public String getChannel() { return Settings.get("old.channel", "app"); }
    public String getAppid() { return Settings.get("old.appid", ""); }
    public String getAppkey() { return Settings.get("old.appkey", ""); }
    /**
     * The token from setToken, or "" until it is called.
     */
    public String getAppToken() { return token; }
    public String getClientIp() { return ""; }
    public String getIsVkfShow() { return Settings.get("old.vkfShow", "0"); }

    /**
     * Looks up the installed package's versionName through App's context. Any exception, or a null
     * version, yields "".
     */
    public String getCurrenVersion() {
        try {
            Context c = App.getInstance();
            String v = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            return v == null ? "" : v;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Prefers the app's external files directory and falls back to internal files storage when
     * getExternalFilesDir returns null.
     */
    public String getUploadFilePath() {
        Context c = App.getInstance();
        return c.getExternalFilesDir(null) != null ? c.getExternalFilesDir(null).getPath() : c.getFilesDir().getPath();
    }

    public String getSessionCookie() { return sessionCookie; }
    public void setSessionCookie(String s) { sessionCookie = s; }

    /**
     * Replaces the key for every later encrypt and decrypt, getEncryptedUserId included. Passing
     * null or "" makes Aes.cipher use the settings value instead.
     */
    public void setAesKey(String key) { aes.key = key; }

    public String getUserName() { return userName; }
    public void setUserName(String s) { userName = s; }
    /**
     * Changing userId changes noUserId(), getUserType() and the encrypted userId that
     * getPublicFields sends.
     */
    public void setUserId(String s) { userId = s; }
    public String getAccnum() { return accnum; }
    public void setAccnum(String s) { accnum = s; }
    public String getCertinum() { return certinum; }
    public void setCertinum(String s) { certinum = s; }
    public String getLoancontrnum() { return loancontrnum; }
    public void setLoancontrnum(String s) { loancontrnum = s; }
    public String getPhone() { return phone; }
    public void setPhone(String s) { phone = s; }
    public String getInstcode() { return instcode; }
    public void setInstcode(String s) { instcode = s; }
    public String getSex() { return sex; }
    public void setSex(String s) { sex = s; }
    public String getBirth() { return birth; }
    public void setBirth(String s) { birth = s; }
    public void setCardNo(String s) { cardNo = s; }
    public void setImgurl(String s) { imgurl = s; }
    public void setAuthflg(String s) { authflg = s; }
    /**
     * Becomes the appToken value of every later getPublicFields result.
     */
    public void setToken(String s) { token = s; }
    public String getBizNo() { return bizNo; }
    public void setBizNo(String s) { bizNo = s; }
    public String getIfHasLoan() { return ifHasLoan; }
    public void setIfHasLoan(String s) { ifHasLoan = s; }
    public String getDkzt() { return dkzt; }
    public void setDkzt(String s) { dkzt = s; }
    public String getKded() { return kded; }
    public void setKded(String s) { kded = s; }
    public String getDkjdInfo() { return dkjdInfo; }
    public void setDkjdInfo(String s) { dkjdInfo = s; }
    public void setOpercode(String s) { opercode = s; }
    public void setOperrole(String s) { operrole = s; }
    public void setMsgType(String s) { msgType = s; }
    public void setMsgUserId(String s) { msgUserId = s; }
    public void setMsgTitle(String s) { msgTitle = s; }
    public void setMsgContext(String s) { msgContext = s; }
    public boolean getZxzxIsLogined() { return zxzxIsLogined; }
    public void setZxzxIsLogined(boolean b) { zxzxIsLogined = b; }
    public void setOtherIsLogined(boolean b) { otherIsLogined = b; }

    /**
     * Static, so it needs no BaseApp instance. Its key field is package-private and set through
     * setAesKey.
     */
    public static class Aes {
        /** Until the login hands out a key, the setting "old.aeskey" is used. */
        String key;

        /**
         * Encrypts a null input as "". For example, 10 bytes of UTF-8 pad to one 16-byte block,
         * which becomes 24 Base64 characters with no line breaks. Any cipher failure is rethrown
         * as an unchecked IllegalStateException.
         */
        public String encrypt(String plain) {
            try {
                return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(
                        (plain == null ? "" : plain).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (Exception e) {
                throw new IllegalStateException("AES encrypt failed", e);
            }
        }

        /**
         * Reverses encrypt. The input must be Base64 of whole 16-byte blocks made with the same
         * key; a wrong key or damaged text generally fails the padding check, and the exception is
         * rethrown as IllegalStateException.
         */
        public String decrypt(String text) {
            try {
                return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)),
                        StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new IllegalStateException("AES decrypt failed", e);
            }
        }

        /**
         * Builds a new Cipher on each call, so no cipher object is shared between calls or
         * threads.
         */
        private Cipher cipher(int mode) throws Exception {
            // The key is chosen anew on each call, so a setAesKey takes effect on the very next
            // encrypt or decrypt.
            String k = TextUtils.isEmpty(key) ? Settings.get("old.aeskey", "hdgjj-old-aeskey") : key;
            // ECB with PKCS5 padding takes no IV, so the same text under the same key always gives
            // the same output.
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Arrays.copyOf fixes the key at 16 bytes for AES-128. A 10-byte key gets 6 zero bytes
            // appended, and a 20-byte key keeps only its first 16, so two keys that share those 16
            // bytes encrypt the same way.
            c.init(mode, new SecretKeySpec(Arrays.copyOf(k.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return c;
        }
    }
}
