/*
 * Declares the app's remote calls in two styles. Most methods are gateway operations: each takes
 * one request object, is tagged with an operation-type code and a signing marker, and returns the
 * raw response as a String for the caller to parse. Three Retrofit methods post to a URL supplied
 * in full at call time and deliver the parsed reply through an RxJava Observable. The String
 * constants are plain keys that nothing in this interface uses.
 */
package com.melriza.hdgjj;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.melriza.hdgjj.dao.CAScanDataBean;
import com.melriza.hdgjj.dao.UpLoadFileBean;
import com.melriza.hdgjj.dao.tuijianmenu.JsonRootBean;
import com.melriza.hdgjj.utils.request.Dpgrxxcx01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.DwtqjlcxNewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggbd06NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggdl01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggdl04NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggdlmmxg01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggdxyzm01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggdxyzm02NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.GghqcdggcNewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.GgmdxxsbNewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggnrgl01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggqrqm01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggrlsb01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggrlsb02NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggrlsb03NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggsscx01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.GgtxfaceinitNewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.GgtxfaceloginNewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggwdyw01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggwjmm01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggxxzxcx01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggxxzxcx02NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggzc01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Ggzc02NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.GgzskjkNewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Lnjbxxcx01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Lnmxcx01NewmpaasgatewayPostReq;
import com.melriza.hdgjj.utils.request.Lnzhxxcx01NewmpaasgatewayPostReq;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Api {
    /**
     * Some keys share a value: MEG_CENTER and MSGCENTER are both "msgCenter", and PERSON_INFO and
     * ACCOUNTOVERVIEW are both "accountOverview". A lookup by value therefore cannot tell which
     * constant produced it.
     */
    String TEST = "test";
    String MEG_CENTER = "msgCenter";
    String MY_TASK = "myTask";
    String MY_TASK_QUERY_DETAIL = "myTaskQueryDetail";
    String NEWS_DETAIL = "dynamicNewsDetail";
    String REG_BOOK_API = "dynamicAgreementDetail";
    String WDYY = "wdyy";
    String MSGCENTER = "msgCenter";
    String MSGCHANNELSET = "msgChannelSet";
    String DYNAMICNEWSLISTFORAPP = "dynamicNewsListForApp";
    String PERSON_INFO = "accountOverview";
    String ACCOUNTOVERVIEW = "accountOverview";
    String LOGINPWDCHANGE = "loginPwdChange";
    String LOGINPWDRESET = "loginPwdReset";
    String USERINFOCHANGE = "userInfoChange";
    String ACCNUMDETAIL = "accountDetail";
    String REPAYMENTDETAIL = "repaymentDetail";
    String LOANINFOSEARCH = "loanInfoSearch";
    String DK_INFO = "loanInfo";
    String LOANSTOP = "loanStep";
    String MODY_PWD = "loginPwdModify";// 修改登陆密码
    String FUNDRESULTQUERY = "fundResultQuery";// 提取结果查询
    String ZCTJ = "serviceGuideDetail";

    @SignCheck
    @OperationType("DPGRXXCX01")
    String dpgrxxcx01NewmpaasgatewayPost(Dpgrxxcx01NewmpaasgatewayPostReq dpgrxxcx01NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("DWTQJLCX")
    String dwtqjlcxNewmpaasgatewayPost(DwtqjlcxNewmpaasgatewayPostReq dwtqjlcxNewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGBD06")
    String ggbd06NewmpaasgatewayPost(Ggbd06NewmpaasgatewayPostReq ggbd06NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGDL01")
    String ggdl01NewmpaasgatewayPost(Ggdl01NewmpaasgatewayPostReq ggdl01NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGDL04")
    String ggdl04NewmpaasgatewayPost(Ggdl04NewmpaasgatewayPostReq ggdl04NewmpaasgatewayPostReq);

    /**
     * GGDXYZM01 and GGDXYZM02 are separate operations with their own request classes. A caller
     * picks one by method, and a request object built for one cannot be passed to the other.
     */
    @SignCheck
    @OperationType("GGDXYZM01")
    String ggdxyzm01NewmpaasgatewayPost(Ggdxyzm01NewmpaasgatewayPostReq ggdxyzm01NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGDXYZM02")
    String ggdxyzm02NewmpaasgatewayPost(Ggdxyzm02NewmpaasgatewayPostReq ggdxyzm02NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGHQCDGGC")
    String gghqcdggcNewmpaasgatewayPost(GghqcdggcNewmpaasgatewayPostReq gghqcdggcNewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGMDXXSB")
    String ggmdxxsbNewmpaasgatewayPost(GgmdxxsbNewmpaasgatewayPostReq ggmdxxsbNewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGNRGL01")
    String ggnrgl01NewmpaasgatewayPost(Ggnrgl01NewmpaasgatewayPostReq ggnrgl01NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGQRQM01")
    String ggqrqm01NewmpaasgatewayPost(Ggqrqm01NewmpaasgatewayPostReq ggqrqm01NewmpaasgatewayPostReq);

    /**
     * The three GGRLSB calls (01, 02, 03) are likewise distinct operations with distinct request
     * types. No shared dispatcher exists, so adding another step means adding another annotated
     * method and request class.
     */
    @SignCheck
    @OperationType("GGRLSB01")
    String ggrlsb01NewmpaasgatewayPost(Ggrlsb01NewmpaasgatewayPostReq ggrlsb01NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGRLSB02")
    String ggrlsb02NewmpaasgatewayPost(Ggrlsb02NewmpaasgatewayPostReq ggrlsb02NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGRLSB03")
    String ggrlsb03NewmpaasgatewayPost(Ggrlsb03NewmpaasgatewayPostReq ggrlsb03NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGSSCX01")
    String ggsscx01NewmpaasgatewayPost(Ggsscx01NewmpaasgatewayPostReq ggsscx01NewmpaasgatewayPostReq);

    /**
     * GGTXFACEINIT and GGTXFACELOGIN follow the same pattern. The interface fixes no order between
     * them, so any sequencing has to be enforced by the caller.
     */
    @SignCheck
    @OperationType("GGTXFACEINIT")
    String ggtxfaceinitNewmpaasgatewayPost(GgtxfaceinitNewmpaasgatewayPostReq ggtxfaceinitNewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGTXFACELOGIN")
    String ggtxfaceloginNewmpaasgatewayPost(GgtxfaceloginNewmpaasgatewayPostReq ggtxfaceloginNewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGWDYW01")
    String ggwdyw01NewmpaasgatewayPost(Ggwdyw01NewmpaasgatewayPostReq ggwdyw01NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGWJMM01")
    String ggwjmm01NewmpaasgatewayPost(Ggwjmm01NewmpaasgatewayPostReq ggwjmm01NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGXXZXCX01")
    String ggxxzxcx01NewmpaasgatewayPost(Ggxxzxcx01NewmpaasgatewayPostReq ggxxzxcx01NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGXXZXCX02")
    String ggxxzxcx02NewmpaasgatewayPost(Ggxxzxcx02NewmpaasgatewayPostReq ggxxzxcx02NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGZC01")
    String ggzc01NewmpaasgatewayPost(Ggzc01NewmpaasgatewayPostReq ggzc01NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGZC02")
    String ggzc02NewmpaasgatewayPost(Ggzc02NewmpaasgatewayPostReq ggzc02NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("GGZSKJK")
    String ggzskjkNewmpaasgatewayPost(GgzskjkNewmpaasgatewayPostReq ggzskjkNewmpaasgatewayPostReq);

    /**
     * The LN-prefixed calls at the end use their codes unchanged, the same as the GG calls.
     */
    @SignCheck
    @OperationType("LNJBXXCX01")
    String lnjbxxcx01NewmpaasgatewayPost(Lnjbxxcx01NewmpaasgatewayPostReq lnjbxxcx01NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("LNMXCX01")
    String lnmxcx01NewmpaasgatewayPost(Lnmxcx01NewmpaasgatewayPostReq lnmxcx01NewmpaasgatewayPostReq);

    @SignCheck
    @OperationType("LNZHXXCX01")
    String lnzhxxcx01NewmpaasgatewayPost(Lnzhxxcx01NewmpaasgatewayPostReq lnzhxxcx01NewmpaasgatewayPostReq);

    /**
     * Unlike every other gateway method, the operation type here is not derived from the method
     * name. This call is sent as "reg", so renaming the method or its request class does not
     * change what the gateway receives.
     */
    @SignCheck
    @OperationType("reg")
    String ggdlmmxg01NewmpaasgatewayPost(Ggdlmmxg01NewmpaasgatewayPostReq ggdlmmxg01NewmpaasgatewayPostReq);


    ///////////////////////////////////////文件上传/////////////////////////////////////////////////
    @POST
    Observable<UpLoadFileBean> uploadFile(@Url String url);

    ///////////////////////////////////////电子签名/////////////////////////////////////////////////
    @POST
    Observable<CAScanDataBean> uploadCa(@Url String url, @Query("usertype") int usertype);

    @POST
    Observable<JsonRootBean> uploadQrqm(@Url String url);

}
