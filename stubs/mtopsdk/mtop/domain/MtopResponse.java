// Stand-in for mtopsdk MtopResponse (not served by any registry): the reply of an mtop call; its
// retCode and retMsg come from the body's "ret" ["CODE::message"] when the caller gives none.
package mtopsdk.mtop.domain;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.nio.charset.StandardCharsets;

public class MtopResponse {
    private final String api;
    private String retCode;
    private String retMsg;
    private final byte[] bytedata;

    public MtopResponse(String api, String retCode, String retMsg, byte[] bytedata) {
        this.api = api;
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.bytedata = bytedata;
        if (retCode == null && bytedata != null) {
            try {
                JSONArray ret = JSON.parseObject(new String(bytedata, StandardCharsets.UTF_8)).getJSONArray("ret");
                String[] parts = ret.getString(0).split("::", 2);
                this.retCode = parts[0];
                this.retMsg = parts.length > 1 ? parts[1] : "";
            } catch (Exception e) {
                this.retCode = "ANDROID_SYS_JSONDATA_PARSE_ERROR";
                this.retMsg = String.valueOf(e);
            }
        }
    }

    public String getApi() { return api; }

    public String getRetCode() { return retCode; }

    public String getRetMsg() { return retMsg; }

    public byte[] getBytedata() { return bytedata; }

    public boolean isApiSuccess() { return "SUCCESS".equals(retCode); }
}
