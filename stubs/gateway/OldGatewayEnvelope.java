// Gateway stand-in part: the reply envelope of the older generation's gateway (protocol 2), as common.Net.NetCommonCallBack reads it.
package gateway;

import com.melriza.hdgjj.common.Util.Gm.YBMAPSM4;

import org.json.JSONException;
import org.json.JSONObject;

public class OldGatewayEnvelope {

    /** Success: "__errcode" "0" and the payload SM4-encrypted (YBMAPSM4) in "decryptResult". */
    public static String wrap(String payloadJson) {
        try {
            return new JSONObject().put("__errcode", "0").put("__errmsg", "")
                    .put("decryptResult", new YBMAPSM4().encrypt(payloadJson)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Failure at the gateway (e.g. no data for the service): a non-"0" "__errcode" and its message. */
    public static String error(String errcode, String errmsg) {
        try {
            return new JSONObject().put("__errcode", errcode).put("__errmsg", errmsg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
