package com.melriza.hdgjj.ui.bmfw;

import com.melriza.hdgjj.utils.Settings;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Uploads one picture of the consulting chat as a multipart form ("file") to the given URL (origin from
 * the settings). Returns "1" when the reply's recode is "000000" (its "imgurl" is kept in imgurl),
 * "0_1" for another recode, "0_2" for an HTTP status other than 200, and "0" when the upload fails.
 */
public class UploadUtils {
    public static String imgurl;

    public static String uploadFile(File file, String url) {
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(Settings.url(url)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                 InputStream in = new FileInputStream(file)) {
                out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n");
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                out.writeBytes("\r\n--" + boundary + "--\r\n");
            }
            if (conn.getResponseCode() != 200) {
                return "0_2";
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            JSONObject reply = new JSONObject(body.toString("UTF-8"));
            if (reply.has("decryptResult")) { // the gateway's envelope, read as NetCommonCallBack reads it
                reply = new JSONObject(new com.melriza.hdgjj.common.Util.Gm.YBMAPSM4().decrypt(reply.getString("decryptResult")));
            }
            if (!"000000".equals(reply.optString("recode"))) {
                return "0_1";
            }
            imgurl = reply.optString("imgurl");
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
