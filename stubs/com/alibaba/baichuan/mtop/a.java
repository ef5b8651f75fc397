// Stand-in for the Baichuan mtop builder (class "a", not served by any registry): builds the
// MtopBusiness of a mini-program's call on the "OPEN" Mtop instance, and gives its UA part.
package com.alibaba.baichuan.mtop;

import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.fastjson.JSON;
import com.taobao.tao.remotebusiness.MtopBusiness;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.Mtop;

public class a {
    public MtopBusiness a(SendMtopParams params) {
        MtopRequest request = new MtopRequest();
        request.setApiName(params.api);
        request.setVersion(params.v);
        request.setNeedEcode(params.needLogin || params.needAuth);
        request.setNeedSession(params.needLogin);
        if (params.getDataMap() != null) request.setData(JSON.toJSONString(params.getDataMap()));
        Mtop mtop = Mtop.instance("OPEN", null);
        return MtopBusiness.build(mtop, request, mtop.getMtopConfig().ttid);
    }

    public String a() {
        return "Baichuan/mtop";
    }
}
