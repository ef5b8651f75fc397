/*
 * Connects H5 pages to native features of the app: login checks, session data, key and account
 * retrieval, a map-app picker, an OCR camera, face checks, file download, sharing, location,
 * device info, a keyboard layout fix and phone calls. onPrepare registers the action names, and
 * interceptEvent and handleEvent each test the incoming action against a chain of case-insensitive
 * comparisons. Replies go through H5BridgeContext.sendBridgeResult as a JSON object with "recode"
 * ("0" success, "1" failure) and often a "data" field that is itself a JSON string. When the
 * answer comes later from another screen or callback, the bridge context is stored on the
 * AppUserInfo singleton or in the static mContext, and a newer call of the same kind replaces it.
 */
package com.melriza.hdgjj.hsjsapi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.melriza.hdgjj.App;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.LoginActivity;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.activity.FaceCheckActivity;
import com.melriza.hdgjj.activity.NewsShareActivity;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.dao.MapListBean;
import com.melriza.hdgjj.dao.tuijianmenu.JsonRootBean;
import com.melriza.hdgjj.utils.AndroidBug5497Workaround;
import com.melriza.hdgjj.utils.DonwloadSavePdfUtils;
import com.melriza.hdgjj.utils.FaceUtils;
import com.melriza.hdgjj.utils.GsonUtils;
import com.melriza.hdgjj.utils.LocationUtils;
import com.melriza.hdgjj.utils.MapUtils;
import com.melriza.hdgjj.utils.PhotoUtils;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.utils.TencentFaceCheckUtil;
import com.melriza.hdgjj.utils.TimeUtils;
import com.melriza.hdgjj.utils.ToastUtils;
import com.melriza.hdgjj.utils.UserUtils;
import com.melriza.hdgjj.utils.custom.Utils;
import com.melriza.hdgjj.utils.sm.SM2Utils;
import com.melriza.hdgjj.view.dialog.AUCustomMapSelectDialog;
import com.melriza.hdgjj.view.dialog.AUCustomSelectDialog;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance keeps filePath and filename between downloadFile calls, while mContext is static
 * and shared by every instance and every page.
 */
public class MyJSApiPlugin extends H5SimplePlugin {
    //H5Activity页面
    public static H5BridgeContext mContext;
    //H5JS方法
    private static final String API_1 = "needlogin";//检查用户是否登录
    /**
     * These values are the action names pages send. Both dispatch methods compare them with
     * equalsIgnoreCase, so a page sending "ReadData" still matches API_3.
     */
    private static final String API_2 = "writedata";
    private static final String API_3 = "readdata";
    private static final String API_4 = "face";//人脸识别
    private static final String API_5 = "sfrz";
    private static final String API_6 = "zcwritedata";
    private static final String API_7 = "zcreaddata";
    private static final String API_8 = "aesencrypt";//aes加密
    private static final String API_9 = "saveimage";
    private static final String API_10 = "pullsecretkey";//密钥拉取
    private static final String API_11 = "pullgrzh";//拉取个人账号
    private static final String API_12 = "map";//调用第三方地图导航
    private static final String API_13 = "ocr";//ocr
    private static final String API_14 = "refdifface";//不同照片类型不同人脸对照
    private static final String API_15 = "changeLoginPhone";//更换手机号
    private static final String API_16 = "downloadFile";//下载文件
    private static final String API_17 = "shareDetailsNews";//分享按钮
    private static final String API_18 = "getLocation";//获取定位
    private static final String API_19 = "reLogin";//H5页面需要重新登录
    private static final String API_20 = "pushData";//获取定位需要上传的数据
    private static final String API_21 = "upkeyboard";//解决键盘遮挡问题
    private static final String API_22 = "tencentFaceCheck";//扫脸验证
    private static final String API_23 = "callphone";//播打电话


    @Override
    public void onPrepare(H5EventFilter filter) {
        // The base filter setup runs first, and the actions are added on top of it. An action only
        // reaches interceptEvent or handleEvent if it is added here.
        super.onPrepare(filter);
        filter.addAction(API_1);//检查用户是否登录
        filter.addAction(API_2);//writedata
        filter.addAction(API_3);//readdata
        filter.addAction(API_4);//face
        filter.addAction(API_5);//sfrz
        filter.addAction(API_6);//zcwritedata
        filter.addAction(API_7);//zcreaddata
        filter.addAction(API_8);//aesencrypt
        filter.addAction(API_9);//saveimage
        filter.addAction(API_10);//pullsecretkey
        filter.addAction(API_11);//pullgrzh;拉取个人账号
        filter.addAction(API_12);//map
        filter.addAction(API_13);//ocr
        filter.addAction(API_14);//refdifface
        filter.addAction(API_15);//changeLoginPhone
        filter.addAction(API_16);//downloadFile
        filter.addAction(API_17);//shareDetailsNews
        filter.addAction(API_18);//getLocation
        filter.addAction(API_19);//reLogin
        filter.addAction(API_20);//pushData
        filter.addAction(API_21);//upkeyboard
        filter.addAction(API_22);//tencentFaceCheck
        filter.addAction(API_23);//callphone
        filter.addAction("h5PageShouldLoadUrl");//url拦截

    }



    /**
     * These are instance fields, not locals, so a value survives into the next call. If a later
     * downloadFile omits "filePath", the previous path is downloaded again.
     */
    String filePath = "";//文件下载路径
    String filename = "";//文件名称
    /**
     * Returns true once a branch has dealt with the event, even when that branch sends no reply,
     * and returns false for any other action. needlogin and readdata are matched by literal
     * strings here, and the rest by the API_ constants.
     */
    @Override
    public boolean interceptEvent(H5Event event, final H5BridgeContext context) {
        String action = event.getAction();
        // With {type:"1"} the stored login is cleared and the native login screen opens even if a
        // token exists, and no reply is sent here. Without type, the login screen opens only when
        // the authorization is empty. Otherwise the page gets {recode:"0"} at once.
        if ("needlogin".equalsIgnoreCase(action)) {//检查用户是否登录，type为"1"时强制重新登录
            // The containsKey guard keeps type at "" when the page sends no "type", so that case
            // falls through to the token check.
            JSONObject params =  event.getParam() ;
            String type = "";
            if(params.containsKey("type")){
                type = params.getString("type") ;
            }
            if("1".equals(type)){
                App.cleanLoginState();//清空本地个人基本信息
                startLogin();//开启自己native登录页面
                // The context is stored only after the login screen has been started. Whatever
                // answers the page after login must read it from AppUserInfo, because no reply is
                // sent on this path.
                AppUserInfo.getInstance().setLoginH5BridgeContext(context);//记录本次与H5连接通道
                return true;
            }

            if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
                App.cleanLoginState();//清空本地个人基本信息
                startLogin();//开启自己native登录页面
                AppUserInfo.getInstance().setLoginH5BridgeContext(context);//记录本次与H5连接通道
            } else {
                JSONObject obj = new JSONObject();
                obj.put("recode", "0");//{recode:"0"}用户已登录
                context.sendBridgeResult(obj);
            }
            return true;
        }
        //readdata
        else if ("readdata".equalsIgnoreCase(action)) {//H5读取基础数据
            JSONObject obj = new JSONObject();
            obj.put("recode", "0");//{recode:"0"}正常取值
            // getData returns a serialized string, so the page receives data as a JSON string
            // nested inside the reply object and has to parse it a second time.
            obj.put("data", getData());//存放所需要的数据，类型为JSON字符串
            context.sendBridgeResult(obj);
            return true;
        }
        //人脸识别
        else if ("face".equalsIgnoreCase(action)) {
            judgeFace(event, context);
            return true;
        }
        else if (API_10.equalsIgnoreCase(action)) {//pullsecretkey
            JSONObject obj = new JSONObject();
            obj.put("recode", "0");
            JSONObject _obj = new JSONObject();
            _obj.put("prik", SM2Utils.H5SECRETKEY);
            _obj.put("pubk", SM2Utils.H5PUBKEY);
            obj.put("data", _obj.toJSONString());
            context.sendBridgeResult(obj);
            return true;
        }
        else if (API_11.equalsIgnoreCase(action)) {//拉取个人账号
            JSONObject obj = new JSONObject();
            obj.put("recode", "0");
            JSONObject _obj = new JSONObject();
            // The account number comes from the AppUserInfo singleton as it stands at call time,
            // with no login check first.
            _obj.put("grzh", AppUserInfo.getInstance().getGrzh());
            obj.put("data", _obj.toJSONString());
            context.sendBridgeResult(obj);
            return true;
        }
        else if (API_12.equalsIgnoreCase(action)) {//调用三方地图
            // The three checks are independent, so every installed map app is offered, in the
            // fixed order they are tested.
            JSONObject params =  event.getParam() ;
            List<MapListBean> list = new ArrayList<>();
            if(MapUtils.isAppInstalled("com.autonavi.minimap")){//高德
                list.add(new MapListBean("高德", R.mipmap.icon_gddt));
            }
            if(MapUtils.isAppInstalled("com.baidu.BaiduMap")){//百度
                list.add(new MapListBean("百度", R.mipmap.icon_bddt));
            }
            if(MapUtils.isAppInstalled("com.tencent.map")){//腾讯
                list.add(new MapListBean("腾讯", R.mipmap.icon_txdt));
            }
            // When none of the apps is installed, the user sees a toast and the page receives no
            // bridge reply at all.
            if(list.size() == 0){
                ToastUtils.showShort("请安装相关地图App");
                return true;
            }
            // The dialog needs an Activity context, so it is built on the current top activity of
            // the micro-application framework rather than on the bridge context's activity.
            // Latitude and longitude are passed on as the strings the page sent.
            AUCustomMapSelectDialog auCustomMapSelectDialog =new AUCustomMapSelectDialog((Context)LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get());
            auCustomMapSelectDialog.initData(list,params.getString("latitude"),params.getString("longitude"));
            auCustomMapSelectDialog.showAuListDialog();
            return true;
        }
        else if (API_13.equalsIgnoreCase(action)) {//ocr
            // The four OCR settings and the bridge context are written to the shared AppUserInfo
            // before the camera opens, because the captured image is handled outside this method
            // and has to find them there.
            JSONObject params = event.getParam();

            String cardType = params.getString("cardType");//拍照识别类型：银行卡正面bankfront，银行卡反面bankback，国徽idcardcountry，人像idcardperson
            String ocrType = params.getString("ocrType");//ocr识别方式
            String ocrPara = params.getString("ocrPara");//ocr识别参数
            String ocrUrl = params.getString("ocrUrl");//ocr识别地址
            AppUserInfo.getInstance().setOcrType(ocrType);
            AppUserInfo.getInstance().setOcrPara(ocrPara);
            AppUserInfo.getInstance().setOcrUrl(ocrUrl);
            AppUserInfo.getInstance().setCardType(cardType);
            AppUserInfo.getInstance().setOrcH5BridgeContext(context);//记录本次与H5连接通道

            // cardType selects the camera mode: "bankfront" or "bankback" gives 6, "idcardcountry"
            // gives 3 and "idcardperson" gives 4. Any other value, including a missing one, opens
            // nothing and sends no reply, although the settings have already been stored.
            if ("bankfront".equals(AppUserInfo.getInstance().getCardType())
                    || "bankback".equals(AppUserInfo.getInstance().getCardType())) {
                //6银行卡正反面
                IDCardCamera.create(context.getActivity()).openCamera(6);
            } else if ("idcardcountry".equals(AppUserInfo.getInstance().getCardType())) {
                //3国徽面
                IDCardCamera.create(context.getActivity()).openCamera(3);
            } else if ("idcardperson".equals(AppUserInfo.getInstance().getCardType())) {
                //4人脸面
                IDCardCamera.create(context.getActivity()).openCamera(4);
            }
            return true;
        }
        else if (API_14.equalsIgnoreCase(action)) {//refdifface不同类型的照片进行人脸识别
            // No reply is sent. The only effect is refreshing or clearing the menu data held on
            // AppUserInfo.
            pullDifFace();
            return true;
        }
        else if (API_15.equalsIgnoreCase(action)) {//changeLoginPhone
            changeMobile(event, context);
            return true;
        }
        else if(API_16.equalsIgnoreCase(action)){//downloadFile
            // Stored statically before the parameters are read, so the download code can answer
            // this page once the file is saved.
            mContext = context;//记录本次与H5连接通道
            JSONObject params =  event.getParam() ;
            if(params.containsKey("filePath")){
                filePath = params.getString("filePath");//下载HTTP路径
            }
            if(params.containsKey("fileName")){
                filename = params.getString("fileName");
            }

            // With an empty path, including no path ever having been sent, nothing is downloaded
            // and the page gets no reply.
            if(!TextUtils.isEmpty(filePath)){
                savePdf(filePath,filename);
            }
            return true;
        }
        else if(API_17.equalsIgnoreCase(action)){//shareDetailsNews分享
            share(event,context);
            return true;
        }
        else if(API_18.equalsIgnoreCase(action)){//获取定位
            getLocation(event, context);
            return true;
        }
        else if(API_19.equalsIgnoreCase(action)){//H5页面需要重新登录
            reLogin(event, context);
            return true;
        }
        else if(API_20.equalsIgnoreCase(action)){//pushData 获取定位需要的手机信息
            JSONObject obj = new JSONObject();
            obj.put("recode", "0");
            // pushData builds the device and location string synchronously, so the reply goes out
            // at once with it as data.
            obj.put("data", pushData());
            context.sendBridgeResult(obj);
            return true;
        }
        else if(API_21.equalsIgnoreCase(action)){//upkeyboard处理H5键盘遮挡
            // No reply is sent. The only effect is the layout adjustment on the page's activity.
            AndroidBug5497WorkaroundUtils(context);
            return true;
        }
        else if(API_22.equalsIgnoreCase(action)){//tencentFaceCheck 扫脸验证
            checkFace(event, context);
            return true;
        }
        else if(API_23.equalsIgnoreCase(action)){//拨打电话
            callPhoneMethod(event, context);
            return true;
        }
        // Any unmatched action, including registered ones that have no branch here, is reported as
        // not handled.
        return false;
    }

    //app登录
    private void startLogin() {

        // Uses the application context instead of a page activity, so this works without a bridge
        // context. That is why the new-task flag on the next line is needed.
        Intent intent = new Intent(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//从非Activity的Context启动需要新任务栈
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext().startActivity(intent);
    }

    /**
     * Follows the same dispatch as interceptEvent, but some branches differ: the map, ocr,
     * downloadFile and pushData branches behave differently from their counterparts above.
     */
    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        String action = event.getAction();
        if (API_1.equalsIgnoreCase(action)) {//检查用户是否登录，type为"1"时强制重新登录
            JSONObject params =  event.getParam() ;
            String type = "";
            if(params.containsKey("type")){
                type = params.getString("type") ;
            }
            if("1".equals(type)){
                App.cleanLoginState();//清空本地个人基本信息
                startLogin();//开启自己native登录页面
                AppUserInfo.getInstance().setLoginH5BridgeContext(context);//记录本次与H5连接通道
                return true;
            }

            if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
                App.cleanLoginState();//清空本地个人基本信息
                startLogin();//开启自己native登录页面
                AppUserInfo.getInstance().setLoginH5BridgeContext(context);//记录本次与H5连接通道
            } else {
                JSONObject obj = new JSONObject();
                obj.put("recode", "0");//{recode:"0"}用户已登录
                context.sendBridgeResult(obj);
            }
            return true;
        }
        //readdata
        else if (API_3.equalsIgnoreCase(action)) {//H5读取基础数据
            JSONObject obj = new JSONObject();
            obj.put("recode", "0");//{recode:"0"}正常取值
            obj.put("data", getData());//存放所需要的数据，类型为JSON字符串
            context.sendBridgeResult(obj);
            return true;
        }
        //人脸识别
        else if (API_4.equalsIgnoreCase(action)) {
            judgeFace(event, context);
            return true;
        }
        else if (API_10.equalsIgnoreCase(action)) {//pullsecretkey
            JSONObject obj = new JSONObject();
            obj.put("recode", "0");
            JSONObject _obj = new JSONObject();
            _obj.put("prik", SM2Utils.H5SECRETKEY);
            _obj.put("pubk", SM2Utils.H5PUBKEY);
            obj.put("data", _obj.toJSONString());
            context.sendBridgeResult(obj);
            return true;
        } else if (API_11.equalsIgnoreCase(action)) {//拉取个人账号
            JSONObject obj = new JSONObject();
            obj.put("recode", "0");
            JSONObject _obj = new JSONObject();
            _obj.put("grzh", AppUserInfo.getInstance().getGrzh());
            obj.put("data", _obj.toJSONString());
            context.sendBridgeResult(obj);
            return true;
        } else if (API_12.equalsIgnoreCase(action)) {//调用三方地图
            JSONObject params =  event.getParam() ;
            List<MapListBean> list = new ArrayList<>();
            if(MapUtils.isAppInstalled("com.autonavi.minimap")){//高德
                list.add(new MapListBean("高德", R.mipmap.icon_gddt));
            }else if(MapUtils.isAppInstalled("com.baidu.BaiduMap")){//百度
                list.add(new MapListBean("百度", R.mipmap.icon_bddt));
            }else if(MapUtils.isAppInstalled("com.tencent.map")){//腾讯
                list.add(new MapListBean("腾讯", R.mipmap.icon_txdt));
            }
            if(list.size() == 0){
                ToastUtils.showShort("请安装相关地图App");
                return true;
            }
            AUCustomMapSelectDialog auCustomMapSelectDialog =new AUCustomMapSelectDialog((Context)LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get());
            auCustomMapSelectDialog.initData(list,params.getString("latitude"),params.getString("longitude"));
            auCustomMapSelectDialog.showAuListDialog();
            return true;

        } else if (API_13.equalsIgnoreCase(action)) {//ocr
            JSONObject params = event.getParam();

            String cardType = params.getString("cardType");//拍照识别类型
            String ocrType = params.getString("ocrType");//ocr识别方式
            String ocrPara = params.getString("ocrPara");//ocr识别参数
            String ocrUrl = params.getString("ocrUrl");//ocr识别地址
            AppUserInfo.getInstance().setOcrType(ocrType);
            AppUserInfo.getInstance().setOcrPara(ocrPara);
            AppUserInfo.getInstance().setOcrUrl(ocrUrl);
            AppUserInfo.getInstance().setCardType(cardType);
            AppUserInfo.getInstance().setOrcH5BridgeContext(context);//记录本次与H5连接通道

            // Camera mode 1 is opened for every cardType here. The cardType is still stored on
            // AppUserInfo for the later OCR step.
            IDCardCamera.create(context.getActivity()).openCamera(1);
            return true;
        } else if (API_14.equalsIgnoreCase(action)) {//refdifface不同类型的照片进行人脸识别
            pullDifFace();
            return true;
        } else if (API_15.equalsIgnoreCase(action)) {//changeLoginPhone
            changeMobile(event, context);
            return true;
        } else if (API_16.equalsIgnoreCase(action)) {//downloadFile
            mContext = context;//记录本次与H5连接通道
            JSONObject params = event.getParam();
            if (params.containsKey("filePath")) {
                filePath = params.getString("filePath");//下载HTTP路径
            }
            // In this method the file name is read from the "funcName" key, and it too persists in
            // the field when absent.
            if (params.containsKey("funcName")) {
                filename = params.getString("funcName");
            }

            if (!TextUtils.isEmpty(filePath)) {
                savePdf(filePath, filename);
            } else {
                // Shown when the stored path is still empty after reading the parameters. The page
                // itself receives no reply.
                ToastUtils.showLong("上传图片失败");
            }
            return true;
        } else if (API_17.equalsIgnoreCase(action)) {//shareDetailsNews分享
            share(event, context);
            return true;
        } else if (API_18.equalsIgnoreCase(action)) {//获取定位
            getLocation(event, context);
            return true;
        } else if (API_19.equalsIgnoreCase(action)) {//H5页面需要重新登录
            reLogin(event, context);
            return true;
        } else if (API_20.equalsIgnoreCase(action)) {//pushData 获取定位需要的手机信息
            pushData();
            return true;
        } else if (API_21.equalsIgnoreCase(action)) {//upkeyboard处理H5键盘遮挡
            AndroidBug5497WorkaroundUtils(context);
            return true;
        } else if (API_22.equalsIgnoreCase(action)) {//tencentFaceCheck 扫脸验证
            checkFace(event, context);
            return true;
        } else if (API_23.equalsIgnoreCase(action)) {//拨打电话
            callPhoneMethod(event, context);
            return true;
        }
        return false;
    }

    private void AndroidBug5497WorkaroundUtils(H5BridgeContext context) {
        // The adjustment is attached to the page's current activity, so it has to be requested
        // again for each new page activity.
        AndroidBug5497Workaround.assistActivity(context.getActivity());
    }

    private void reLogin(H5Event event, H5BridgeContext context) {
        AppUserInfo.getInstance().setLoginH5BridgeContext(context);//记录本次与H5连接通道，登录成功后LoginActivity应答
        // certinum and accname are passed through exactly as the page sent them, possibly null.
        // relogin is a string extra "1", not a boolean.
        Intent intent = new Intent(context.getActivity(), LoginActivity.class);
        JSONObject params = event.getParam();
        intent.putExtra("certinum", params.getString("certinum"));
        intent.putExtra("accname", params.getString("accname"));
        intent.putExtra("relogin", "1");
        context.getActivity().startActivity(intent);
    }

    private void getLocation(H5Event event, H5BridgeContext context) {
        // Both coarse and fine location are requested together. The page is answered in every
        // outcome, from the cache, from a fresh fix or with a failure.
        XXPermissions.with(context.getActivity())
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Once a fix has been cached under positionX (latitude) and positionY
                        // (longitude), later calls answer from the cache and do not request a new
                        // fix. isAll is not checked, so this path runs for whatever subset of the
                        // two permissions was granted.
                        if (!TextUtils.isEmpty(SpUtils.getSpString("positionX"))) {
                            String latitude = SpUtils.getSpString("positionX");
                            String longitude = SpUtils.getSpString("positionY");
                            Log.d("定位经纬度==onGranted", latitude + "===" + longitude + "===");
                            JSONObject _obj = new JSONObject();
                            JSONObject obj = new JSONObject();
                            if (!TextUtils.isEmpty(latitude)) {
                                _obj.put("longitude", longitude);//经度
                                _obj.put("latitude", latitude);//纬度
                                obj.put("recode", "0");
                                // For a cached latitude "30.5" and longitude "114.3", the page
                                // gets {recode:"0",
                                // data:"{\"longitude\":\"114.3\",\"latitude\":\"30.5\"}"}.
                                obj.put("data", _obj.toJSONString());
                            } else {
                                _obj.put("longitude", "");//经度
                                _obj.put("latitude", "");//纬度
                                obj.put("recode", "1");
                                obj.put("data", _obj.toJSONString());
                            }
                            context.sendBridgeResult(obj);
                        } else {
                            initLocation(context);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        JSONObject _obj = new JSONObject();
                        JSONObject obj = new JSONObject();
                        _obj.put("longitude", "");//经度
                        _obj.put("latitude", "");//纬度
                        obj.put("recode", "1");
                        obj.put("data", _obj.toJSONString());
                        context.sendBridgeResult(obj);
                    }
                });
    }

    private void initLocation(H5BridgeContext context) {
        // The helper is obtained through getInstance with the page's activity. Setting the
        // callback here replaces any callback set by an earlier call.
        LocationUtils instance = LocationUtils.getInstance(context.getActivity());
        instance.setAddressCallback(new LocationUtils.AddressCallback() {

            @Override
            public void onGetAddress(Address address) {
                // The resolved address is only logged. The page is answered from onGetLocation.
                Log.d("定位地址", address.getCountryName() + "===" + address.getAdminArea() + "===" + address.getLocality() + "===" + address.getSubLocality() + "===" + address.getFeatureName());
            }

            @Override
            public void onGetLocation(double lat, double lng) {
                Log.d("定位经纬度", lat + "===" + lng + "===");
                JSONObject _obj = new JSONObject();
                JSONObject obj = new JSONObject();
                // A double always renders as a non-empty text such as "30.5". For lat 30.5 and lng
                // 114.3, "30.5" and "114.3" are saved for later getLocation and pushData calls and
                // sent with recode "0".
                if (!TextUtils.isEmpty(String.valueOf(lat))) {
                    SpUtils.putSpString("positionX", String.valueOf(lat));
                    SpUtils.putSpString("positionY", String.valueOf(lng));

                    _obj.put("longitude", String.valueOf(lng));//经度
                    _obj.put("latitude", String.valueOf(lat));//纬度
                    obj.put("recode", "0");
                    obj.put("data", _obj.toJSONString());
                    context.sendBridgeResult(obj);
                } else {
                    _obj.put("longitude", "");//经度
                    _obj.put("latitude", "");//纬度
                    obj.put("recode", "1");
                    obj.put("data", _obj.toJSONString());
                    context.sendBridgeResult(obj);
                }
            }
        });
    }

    private void savePdf(String filePath, String filename) {
        // The download and saving are done by DonwloadSavePdfUtils with the application context.
        // This method sends no reply, which is why the download branch keeps the context in
        // mContext.
        DonwloadSavePdfUtils.donwloadPdg(LauncherApplicationAgent.getInstance().getApplicationContext(), filePath, filename);
    }

    private void pullDifFace() {
        // The menu list, dwhth, grzh and credential number all come from the current login data,
        // so the chained getters need a logged-in user with business data loaded.
        FaceUtils faceUtils = new FaceUtils();
        faceUtils.pullFaceMenus((Context) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get(),
                AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getMenuList(),
                AppUserInfo.getInstance().getDwhth(),
                AppUserInfo.getInstance().getGrzh(),
                AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum(),
                new FaceUtils.MenusListener() {
                    @Override
                    public void faceMenuListSuccess(JsonRootBean jsonRootBean) {
                        // The result only replaces the menu data on AppUserInfo. The page is not
                        // told the outcome.
                        AppUserInfo.getInstance().setMenuRootBean(jsonRootBean);
                    }

                    @Override
                    public void faceMenuListFail(String jsonRootBean) {
                        // A failure clears the stored menus to null instead of leaving the
                        // previous list in place.
                        AppUserInfo.getInstance().setMenuRootBean(null);
                    }
                });
    }

    private void changeMobile(H5Event event, final H5BridgeContext context) {
        JSONObject params = event.getParam();
        String phone = params.getString("phone");//更换后的手机号保存到当前登录用户信息
        // Only the in-memory login bean is updated. getData later uses this mobile when the raw
        // login JSON has none, and the reply is always recode "0".
        AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().setMobile(phone);
        JSONObject obj = new JSONObject();
        obj.put("recode", "0");
        context.sendBridgeResult(obj);
    }

    private void callPhoneMethod(H5Event event, final H5BridgeContext context) {
        JSONObject params = event.getParam();
        String mobile = params.getString("phoneNumber");
        AUCustomSelectDialog auCustomSelectDialog = new AUCustomSelectDialog(context.getActivity());
        // The number is placed inside an HTML font tag so the dialog can show it in color, and it
        // is not validated first. The page gets no reply, whether the user confirms or cancels.
        auCustomSelectDialog.setTitle("提示").setcontentTv("确定拨打电话<font color='#0088FF'>" + mobile + "</font>吗？").setVisUserInfoLl(View.GONE).setHeaderLine(View.GONE).setCancleTv("取消").setSureTv("确定")
                .setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                    @Override
                    public void successCb() {
                        // Both callbacks dismiss the dialog themselves, and only confirming goes
                        // on to start the call through TimeUtils.
                        auCustomSelectDialog.dismissAuListDialog();
                        TimeUtils.call(context.getActivity(), mobile);
                    }

                    @Override
                    public void failCb() {
                        auCustomSelectDialog.dismissAuListDialog();
                    }
                }).showAuListDialog();
    }

    private void checkFace(H5Event event, final H5BridgeContext context) {
        // The callbacks below reply through the context stored here rather than the captured
        // parameter. If judgeFace, share or another checkFace call replaces it in between, the
        // result goes to the newer page.
        AppUserInfo.getInstance().setCheckFaceH5BridegeContext(context);//记录本次与H5连接通道
        JSONObject params = event.getParam();
        String certinum = params.getString("certinum");
        String accname = params.getString("accname");
        Log.d("zjhm====", certinum);
        Log.d("name====", accname);
        TencentFaceCheckUtil tencentFaceCheckUtil = new TencentFaceCheckUtil();
        tencentFaceCheckUtil.pullFaceParams(context.getActivity(), certinum, accname, new TencentFaceCheckUtil.TencentFaceCheckListener() {
            @Override
            public void faceSuccess(String zjhm) {
                JSONObject obj = new JSONObject();
                obj.put("recode", "0");
                // Success is reported as {recode:"0"} only. The value passed to faceSuccess is not
                // forwarded.
                AppUserInfo.getInstance().getCheckFaceH5BridegeContext().sendBridgeResult(obj);//{recode:"0"}成功,{recode:"1"}失败
            }

            @Override
            public void faceFail() {
                JSONObject obj = new JSONObject();
                obj.put("recode", "1");
                AppUserInfo.getInstance().getCheckFaceH5BridegeContext().sendBridgeResult(obj);//{recode:"0"}成功,{recode:"1"}失败
            }
        });

    }

    private void judgeFace(H5Event event, final H5BridgeContext context) {
        // This context slot is shared with checkFace and share, so whichever of those was called
        // last receives the answer.
        AppUserInfo.getInstance().setCheckFaceH5BridegeContext(context);//记录本次与H5连接通道
        context.getActivity().startActivity(new Intent(context.getActivity(), FaceCheckActivity.class)//人脸识别后由FaceCheckActivity应答
                .putExtra("certinum", event.getParam().getString("certinum")).putExtra("accname", event.getParam().getString("accname")));
    }

    private void share(H5Event event, final H5BridgeContext context) {
        // The share screen's context is stored in the same slot that the face checks use, which
        // replaces any face check still waiting for a reply.
        AppUserInfo.getInstance().setCheckFaceH5BridegeContext(context);//记录本次与H5连接通道

        Intent intent = new Intent(context.getActivity(), NewsShareActivity.class);
        JSONObject params = event.getParam();
        intent.putExtra("newsTitle", params.getString("newsTitle"));
        intent.putExtra("newsUrl", params.getString("newsUrl"));
        context.getActivity().startActivity(intent);
    }

    /**
     * Builds the session JSON that pages read. business comes from the raw login JSON, with the
     * mobile possibly patched in. certinum, deviceToken, __token, grzh and dkhth are added from
     * the in-memory user data, and the whole object is returned as a string.
     */
    public static String getData() {
        JSONObject obj = new JSONObject();

        // With no stored login JSON, the business key is left out entirely, while the other keys
        // are still filled in.
        if (!TextUtils.isEmpty(AppUserInfo.getInstance().getLoginJson())) {
            JSONObject params = JSONObject.parseObject(AppUserInfo.getInstance().getLoginJson());
            if (params.containsKey("data")) {
                JSONObject dataParams = params.getJSONObject("data");
                if (dataParams.containsKey("business")) {
                    LoginBean.DataBean.BusinessBean businessBean = GsonUtils.stringToObject(dataParams.getString("business"), new LoginBean.DataBean.BusinessBean());
                    // The in-memory mobile is used only when the raw business has none. For
                    // example, raw business without mobile and a bean mobile M give a Gson
                    // re-serialized business carrying M, and otherwise the raw business string is
                    // passed on unchanged.
                    if (TextUtils.isEmpty(businessBean.getMobile()) && !TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getMobile())) {
                        businessBean.setMobile(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getMobile());
                        obj.put("business", GsonUtils.objectToString(businessBean));
                    } else {
                        obj.put("business", dataParams.getString("business"));
                    }
                }
            }
        }

        // When the login bean has no data or business, certinum is sent as "" so the key is always
        // present.
        if (AppUserInfo.getInstance().getAppUserBean().getData() != null && AppUserInfo.getInstance().getAppUserBean().getData().getBusiness() != null) {
            obj.put("certinum", AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum());
        } else {
            obj.put("certinum", "");
        }

        //设备标识
        obj.put("deviceToken", PhotoUtils.getDeviceId(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext()));
        // The page's __token is the same authorization value that needlogin tests for emptiness.
        obj.put("__token", AppUserInfo.getInstance().getAppUserBean().getAuthorization());
        obj.put("grzh", AppUserInfo.getInstance().getGrzh());
        // The key is named dkhth, but it carries the value of getDwhth.
        obj.put("dkhth", AppUserInfo.getInstance().getDwhth());

        return obj.toJSONString();
    }

    public static String pushData() {
        JSONObject obj = new JSONObject();

        Utils.getAppVersionName(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext());

        /** 收集app端信息 */
        /** 1、封装version */
        H5AppProvider h5AppProvider = H5Utils.getProvider(H5AppProvider.class.getName());
        // The version is looked up for this fixed app ID through the container's app provider. If
        // no app info is found, an empty version is sent.
        AppInfo appInfo = h5AppProvider.getAppInfo("00031000");//应用ID
        String version = appInfo != null ? appInfo.version : "";
        /** 2、封装手机品牌、型号、系统版本 */
        String osVersion = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE;
        // These are the coordinates cached by the location code, so they reflect the last stored
        // fix and not a new one.
        String positionX = SpUtils.getSpString("positionX");
        String positionY = SpUtils.getSpString("positionY");
        Log.d("TAG====", "run: " + positionX + positionY);

        obj.put("appdevid", UserUtils.getUUid());//app设备id
        obj.put("deviceid", PhotoUtils.getDeviceId(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext()));
        // Latitude comes first, then a colon, then longitude. For example, cached "30.5" and
        // "114.3" give "30.5:114.3".
        obj.put("logincity", positionX + ":" + positionY);//纬度：经度
        obj.put("appversion", version);//应用版本
        obj.put("osversion", osVersion);//手机品牌+型号+系统版本号
        return obj.toJSONString();
    }
}
