/*
 * Holds the app's shared constants: server endpoint URLs, the MQTT address, Android permission
 * groups with their request codes, activity result codes, Handler message codes, broadcast action
 * strings and image file paths. Nearly every endpoint is HTTP_SERVER plus a transaction code and
 * the suffix "./gateway", so the whole set moves to another host by changing one string. As
 * interface fields they are implicitly public static final, and classes read them by implementing
 * the interface or by qualified name.
 */
package com.melriza.hdgjj.common.Util;

import android.Manifest;
import android.os.Environment;

public interface GlobalParams {

	String HTTP_SERVER = "https://api.example/miapp/APPHD.";//app
	String HTTP_SERVER_H5 = "https://api.example/hybrid/index.html#/";//h5


	/**
	 * These concatenations of string literals are compile-time constants, so javac copies their
	 * values into every class that reads them; after editing HTTP_SERVER or a code, the classes
	 * that use them must be recompiled too.
	 */
	String HTTP_REGISTER = HTTP_SERVER + "A0201./gateway";//注册
	String HTTP_LOGIN = HTTP_SERVER + "A0202./gateway";//登录
	String HTTP_GJJ_ZHCX = HTTP_SERVER + "A0301./gateway";//住房账户查询
	String HTTP_GJJ_DETAILS = HTTP_SERVER + "A0302./gateway";//公积金缴纳明细
	/**
	 * Several names share one code: HTTP_JXDZD and HTTP_GJJ_DETAILS both use A0302, and the
	 * account queries further down reuse A0301, so these calls reach the same URL.
	 */
	String HTTP_JXDZD = HTTP_SERVER + "A0302./gateway";//缴存回单打印
	String HTTP_YYTJ = HTTP_SERVER + "A0611./gateway";//网点预约提交
	String HTTP_YYCX = HTTP_SERVER + "A0612./gateway";//网点预约取消
	String HTTP_ZXLY = HTTP_SERVER + "A0110./gateway";//我要提问
	String HTTP_MQTT_ZXZX_ = HTTP_SERVER + "A0118./gateway";//在线咨询
	String HTTP_QUERRY_GMPJ = HTTP_SERVER + "A0119./gateway";
	String HTTP_COMMIT_GMPJ = HTTP_SERVER + "A0120./gateway";

	String HTTP_LOAN_LPCX = HTTP_SERVER + "A0105./gateway";//楼盘查询
	String HTTP_LPCX_NEAR = HTTP_SERVER + "A01051./gateway";//楼盘附近信息
	String HTTP_XGDLMM = HTTP_SERVER + "A0205./gateway";//修改登录密码
	String HTTP_WKF_DXX = HTTP_SERVER + "A0209./gateway";//是否是无可疑登录检测
	String HTTP_GETSMSYZM = HTTP_SERVER + "A0208./gateway";//发送短信验证码
	String HTTP_GETSMSYZM02081 = HTTP_SERVER + "A02081./gateway";//下发短信密码到客户手机上
	String HTTP_PIC_CODE = HTTP_SERVER + "A0210./gateway";//传入一个图片验证码
	String A0211 = HTTP_SERVER + "A0211./gateway";
	String HTTP_FINDDLMM = HTTP_SERVER + "A0204./gateway";//找回登录密码
	String HTTP_YWZN = HTTP_SERVER + "A0107./gateway";//业务指南
	String HTTP_CJWT = HTTP_SERVER + "A0108./gateway";//常见问题
	String HTTP_GET_LY = HTTP_SERVER + "A0111./gateway";//我要提问
	String HTTP_WSDC_LIST = HTTP_SERVER + "A0112./gateway";//网上调查列表
	String HTTP_GET_TOKEN = HTTP_SERVER + "A0109./gateway";//获取token
	String HTTP_WD_FIND = HTTP_SERVER + "A0103./gateway";//网点查询
	String HTTP_GETYY = HTTP_SERVER + "A0610./gateway";//网点预约获取交易号
	String HTTP_WD_NEAR = HTTP_SERVER + "A0104./gateway";//附近网点
	String HTTP_LOAN_ZHCX = HTTP_SERVER + "A0401./gateway";//贷款的账户查询--公积金账户信息查询
	String HTTP_LOAN_HTH = HTTP_SERVER + "A0404./gateway";//贷款的账户查询--查看合同号
	String HTTP_LOAN_JD = HTTP_SERVER + "A04031./gateway";//贷款的账户查询--查看进度
	String HTTP_LOAN_DETAILS = HTTP_SERVER + "A0402./gateway";//贷款的账户查询--个人贷款余额
	String HTTP_VERSION = HTTP_SERVER + "A0206./gateway";//查询最新版本号
	String HTTP_WTKHQY_QUERRY = HTTP_SERVER + "A0407./gateway";//委托代扣-获取银行账户
	String HTTP_WTKHQY = HTTP_SERVER + "A0408./gateway";//委托代扣-申请
	String HTTP_DKHKJE_CONFIRM = HTTP_SERVER + "A0409./gateway";//委托代扣-确认还款金额
	String HTTP_HKZHBG = HTTP_SERVER + "A0412./gateway";//委托代扣-委托扣款账户变更
	String HTTP_DKXQX_GET = HTTP_SERVER + "A0411./gateway";//委托代扣-获取贷款信息
	String HTTP_TQHK_COMMIT = HTTP_SERVER + "A0413./gateway";//委托代扣-提前结清
	String HTTP_YDZYSQ_QUERRY = HTTP_SERVER + "A0301./gateway";//余额抵偿住房租金--账户信息查询
	String HTTP_DKSL_QUERRY = HTTP_SERVER + "A0301./gateway";//贷款授理--账户信息查询
	/**
	 * HTTP_YDZYSQ and HTTP_DKSL both resolve to A0315; editing one leaves the other on the old
	 * code.
	 */
	String HTTP_YDZYSQ = HTTP_SERVER + "A0315./gateway";//余额抵偿住房租金--申请
	String HTTP_DKSL = HTTP_SERVER + "A0315./gateway";//贷款授理--申请
	String HTTP_UPLOAD_IMG = HTTP_SERVER + "appapi90423.json";//上传图片
	String HTTP_GET_DXXDETAIL = HTTP_SERVER + "MessageDetail.html/gateway";

	//公共方法
	String HTTP_NEWSETC = HTTP_SERVER + "A0101./gateway";//获取首页新闻
	String HTTP_LTXTQDJ = HTTP_SERVER + "A1014./gateway";//冻结域与额度值请求
	String HTTP_TQSQDJ = HTTP_SERVER + "A0512./gateway";//申请域执行
	String HTTP_TQSQDJ_CHGJJDK = HTTP_SERVER + "A1013./gateway";//异地转移
	String HTTP_BANKACC_CHECK = HTTP_SERVER + "A1012./gateway";//个人账户信息模块获取银行账户信息
	/**
	 * Shares A1013 with HTTP_TQSQDJ_CHGJJDK, so both names reach the same URL.
	 */
	String HTTP_MAXED_GET_COMMIT = HTTP_SERVER + "A1013./gateway";//调用该接口提交异地贷款额度申请
	String HTTP_MAXED_GET = HTTP_SERVER + "A1015./gateway";//调用该接口，获取异地贷款可贷额度
	String HTTP_HKSS_GETRATE = HTTP_SERVER + "A0601./gateway";//房委会--获取房委会公积金贷款利率
	String HTTP_HKSS_RESULT = HTTP_SERVER + "A0602./gateway";//房委会--房委会公积金贷款等额本息还款和等额本金还款试算
	String HTTP_HKSS_COMPARETOSD = HTTP_SERVER + "A0603./gateway";//房委会--房委会公积金贷款等额本息和等额本金试算结果比较
	String HTTP_HKSS_HKJH = HTTP_SERVER + "A0604./gateway";//房委会--指定年份还款试算
	String HTTP_TQ_HQFWXX = HTTP_SERVER + "A0621./gateway";// 提取-获取房屋信息
	String HTTP_TQ_YHZHJY = HTTP_SERVER + "A0622./gateway";// 提取-银行账户校验

	//活体检测
	String HTTP_LOGIN_FACE =HTTP_SERVER + "A0000./gateway";//
	String HTTP_LOGIN_FACE_FORRESULT =HTTP_SERVER + "A0001./gateway";//

	String LOGIN = "com.melriza.hdgjj.LOGIN";

	/**消息类型*/
	String MSG_TYPE_CONTENT = "0";//内容
	String MSG_TYPE_IMG = "1";//图片
	/**用户信息和个人信息*/
	String SPN_USER = "spn_user";
	String SPN_SET = "spn_set";

	/*自定义action*/
	String ACTION = "com.melriza.hdgjj.";

	int GETMSG = 1;
	String LOGIN_ACTION = "android.intent.action.loginsuccess";//登录成功后的广播

	/*权限*/
	String[] WRITE_READ_EXTERNAL_PERMISSION = new String[]{
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};//读写储存卡
	/**
	 * Each permission array goes with the matching request code below: external storage 1, camera
	 * 2, phone state 3, location 4; the camera group also carries both storage permissions.
	 */
	String[] HARDWEAR_CAMERA_PERMISSION = new String[]{Manifest.permission.CAMERA,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};//相机
	String[] READ_PHONE_STATE_PERMISSON = new String[]{
			Manifest.permission.READ_PHONE_STATE};//电话
	String[] LOCATION_STATE_PERMISSON = new String[]{
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION};//定位

	/*请求码*/
	int WRITE_READ_EXTERNAL_CODE = 1;//读写存储卡
	int READ_PHONE_CODE = 3;//电话
	int HARDWEAR_CAMERA_CODE = 2;//相机
	int LOCATION_CODE = 4;

	/*请求返回码*/
	int CUT_IMAGE_BACK = 2345;//裁剪
	int CAMERA_IMAGE_BACK = 5612;//相机
	int IMAGE_CUT_BACK = 5617;//处理裁剪图片
	int LOCAL_FILE_BACK = 56452;//本地文件

	//获取裁剪文件路径
	String cameralSavePath = Environment.getExternalStorageDirectory() + "/camera.jpg";
	//裁剪输出路径
	String CACHE_IMAGE = android.os.Environment.getExternalStorageDirectory() + "/cache.jpg";

	/*FileProvider*/
	String authorities = "com.melriza.hdgjj.fileProvider";

	/**
	 * 登录OK标识
	 */
	int LOGIN_OK = 1;
	/**
	 * These login result values 1 and 2 are separate from the Handler codes LOGINOK (7) and
	 * LOGINCANCEL (10) below.
	 */
	int LOGIN_CANCEL = 2;
	String TAG_LOCALFILE_BACK = "TAG_LOCALFILE_BACK";

	/**
	 * handler 标识
	 **/
	/*获取聊天记录失败*/
	int GET_CHAT_LOG_ERR = 33;
	int SUCCESS = 0;//正常
	int REFRESH = 4;//下拉刷新
	int LOADMORE = 3;//上拉刷新
	int SETDATA = 2;//适配器
	int CLEAN_CACHE = 1;//清空缓存
	int BACK = 8;
	int INIT = 6;
	int FINISH = 5;
	int LOGINOK = 7;
	int LOGINCANCEL = 10;
	int REFRESHYZM = 9;
	int DEFAULT = 11;//没有网络
	int LOADDATA = 12;//加载资源
	/**
	 * Handler codes overlap across groups: MQTT_CONNECT_SUC is 11 like DEFAULT, MQTT_CONNECT_ERR
	 * is 12 like LOADDATA, MQTT_REC_MSG_LISTENTER is 7 like LOGINOK and MQTT_SEND_MSG_SUC is 8
	 * like BACK, so a Handler can only tell them apart when it uses codes from one group.
	 */
	int MQTT_CONNECT_SUC = 11;//链接mqtt成功
	int MQTT_CONNECT_ERR = MQTT_CONNECT_SUC +1;//链接mqtt失败
	int MQTT_REC_MSG_LISTENTER = 7;//启动消息接受监听
	int MQTT_SEND_MSG_SUC = MQTT_REC_MSG_LISTENTER + 1;
	int LOAD_HIS_CHAT = 29;//加载本地历史记录
	int STOP_HIS_LOAD = 15;
	/**
	 * Derived from GET_CHAT_LOG_ERR, so it is 32; changing 33 above shifts this value too.
	 */
	int ZXZX_lOAD_INIT_DATA = GET_CHAT_LOG_ERR - 1;
	int MQTT_REC_MSG_AND_SCORE = 34;//接受到消息或者获取历史记录后 刷新页面

	long cancelabletime = 3000;//取消圈圈的时间
	/**
	 * The chat broker is reached over the tcp scheme on port 1883, the standard MQTT port, on a
	 * different host from HTTP_SERVER.
	 */
	String MQTT_URL = "tcp://mqtt.example:1883";

	//用户协议
	String PAGE_YHXY = HTTP_SERVER  + "userAgreement.html/gateway";
	//隐私政策
	String PAGE_YSZC = HTTP_SERVER  + "privacyAgreement.html/gateway";
}
