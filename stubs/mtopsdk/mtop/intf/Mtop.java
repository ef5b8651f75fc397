// Stand-in for mtopsdk Mtop (not served by any registry): an mtop instance by id, with its config
// and the session the host's login registers (registerSessionInfo); calls that need a session
// fail with ANDROID_SYS_LOGIN_FAIL while it has none.
package mtopsdk.mtop.intf;

import android.content.Context;

import com.alipay.mobile.common.transport.http.HttpManager;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.mtop.domain.EnvModeEnum;

public class Mtop {
    private static final Map<String, Mtop> INSTANCES = new ConcurrentHashMap<>();
    private final String instanceId;
    private final MtopConfig config = new MtopConfig();
    private volatile String sid;

    private Mtop(String instanceId) {
        this.instanceId = instanceId;
    }

    public static Mtop instance(String instanceId, Context context) {
        Mtop mtop = INSTANCES.get(instanceId);
        if (mtop == null) {
            INSTANCES.put(instanceId, mtop = new Mtop(instanceId));
        }
        return mtop;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public MtopConfig getMtopConfig() {
        return config;
    }

    public void registerSessionInfo(String sid, String userId) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public static class MtopConfig {
        public String ttid;
        public final MtopDomain mtopDomain = new MtopDomain();
    }

    /** Every environment's domain is the host of the gateway setting. */
    public static class MtopDomain {
        public String getDomain(EnvModeEnum env) {
            try {
                return new URL(HttpManager.gatewayUrl("/")).getHost();
            } catch (Exception e) {
                return "";
            }
        }
    }
}
