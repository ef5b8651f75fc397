// Stand-in for mtopsdk MtopRequest (not served by any registry): api, version, JSON data and
// whether the call needs a session.
package mtopsdk.mtop.domain;

import java.util.Map;

public class MtopRequest {
    public Map<String, ?> dataParams;
    private String apiName, version, data = "{}";
    private boolean needEcode, needSession;

    public void setApiName(String apiName) { this.apiName = apiName; }

    public String getApiName() { return apiName; }

    public void setVersion(String version) { this.version = version; }

    public String getVersion() { return version; }

    public void setData(String data) { this.data = data; }

    public String getData() { return data; }

    public void setNeedEcode(boolean needEcode) { this.needEcode = needEcode; }

    public void setNeedSession(boolean needSession) { this.needSession = needSession; }

    public boolean isNeedSession() { return needSession; }
}
