/*
 * Sends the first registration step to the server. The method copies the user's fields from a
 * RegisterSubBean into a fastjson body, adds the caller's registration way and two fixed values,
 * wraps it in a CommonBean and hands it to MpaasHttpClientUtils as an RPC POST. The reply, parsed
 * as a RegisterFirstBean, goes to the caller's RegisterSubmitCb through registerSuccess or
 * registerFail.
 */
package com.melriza.hdgjj.buscontal;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.dao.RegisterFirstBean;
import com.melriza.hdgjj.dao.RegisterSubBean;
import com.melriza.hdgjj.utils.request.Ggzc02NewmpaasgatewayPostReq;

public class RegisterControl {
    // 提交注册信息，注册第一步
    public void registerSubmit(RegisterSubBean registerSubBean, String registeredWay, final RegisterSubmitCb registerSubmitCb){
        // The body is sent as text through toString, so these key names must match what the server
        // expects.
        JSONObject RequestObject = new JSONObject();
        RequestObject.put("idCredNum", registerSubBean.getIdCredNum());
        RequestObject.put("name", registerSubBean.getName());
        RequestObject.put("mobile", registerSubBean.getMobile());
        RequestObject.put("password", registerSubBean.getPassword());
        RequestObject.put("transPwd", registerSubBean.getTransPwd());
        RequestObject.put("registeredWay", registeredWay);
        // isInitial and cityCode are fixed for every call; only registeredWay varies with the
        // caller.
        RequestObject.put("isInitial", "1");
        RequestObject.put("cityCode", "03100");
        // The ID credential number is given to CommonBean a second time, next to the operation
        // name and the JSON text.
        CommonBean commonBean = new CommonBean("ggzc02NewmpaasgatewayPost", registerSubBean.getIdCredNum(), RequestObject.toString());

        MpaasHttpClientUtils<Ggzc02NewmpaasgatewayPostReq> ggzc02Container = new MpaasHttpClientUtils();
        ggzc02Container.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean,
                new Ggzc02NewmpaasgatewayPostReq(), new RegisterFirstBean(), new MpaasHttpClientUtils.MpaasHttpCallBack<RegisterFirstBean>() {
                    @Override
                    public void successCb(final RegisterFirstBean loginBean) {
                        // Both branches check for null, so a caller that does not need the result
                        // may pass null and the reply is dropped.
                        if (registerSubmitCb != null){
                            registerSubmitCb.registerSuccess(loginBean);
                        }
                    }
                    @Override
                    public void failCb(RegisterFirstBean secondBean) {
                        if (registerSubmitCb != null){
                            registerSubmitCb.registerFail(secondBean);
                        }
                    }
                });
    }


    /**
     * Both methods receive a RegisterFirstBean; on failure it is whatever the client hands to
     * failCb.
     */
    public interface RegisterSubmitCb {
        void registerSuccess(RegisterFirstBean firstBean);
        void registerFail(RegisterFirstBean secondBean);
    }

}
