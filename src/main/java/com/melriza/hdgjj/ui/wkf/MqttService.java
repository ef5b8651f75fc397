/*
 * Runs as a bound Android service that keeps one Eclipse Paho MQTT connection open and turns its
 * incoming JSON messages into local ZxzxBean rows and broadcasts. Activities call the IMqttService
 * stub to store connection parameters in the "spn_user" preferences and to request a connect. Each
 * connect attempt runs on a dedicated HandlerThread, rereads those preferences, retries on a timer
 * and can fetch fresh broker credentials over HTTP. The first message after each connection can
 * also start a history download that replaces the stored rows for that user. The binder thread,
 * the handler thread and Paho's callback thread share the service fields and two reused broadcast
 * Intents, and code that fills and sends those Intents locks on intent.
 */
package com.melriza.hdgjj.ui.wkf;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.melriza.hdgjj.IMqttService;
import com.melriza.hdgjj.bean.ZxzxBean;
import com.melriza.hdgjj.common.Net.NetApi;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.GlobalParams;
import com.melriza.hdgjj.common.Util.Utils;

import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;
import org.json.JSONObject;

/**
 * Mqtt连接服务类
 */
@SuppressLint("SdCardPath")
public class MqttService extends IntentService implements GlobalParams {

 	/**
 	 * Also used as the name of the push HandlerThread.
 	 */
 	public static final String TAG = "MqttService";

	/**
	 * Replaced on every connect attempt; the previous client is disconnected and closed before a
	 * new one is built.
	 */
	private MqttClient client;
	private MqttConnectOptions conOpt;
	
	/**
	 * The only "what" code the push handler acts on; each such message runs one connect attempt.
	 */
	final int MQTT_SERVICE_MQTT_CONNECT = 99; 	
	/**
	 * Stays null until onCreate opens the database, so message handling depends on the service
	 * having been created.
	 */
	FinalDb db = null;

	/**
	 * These mirror the "spn_user" preference values: mqttConnections reloads them before each
	 * attempt, and onCreate resets them to empty.
	 */
	public String mqttname = "";
	public String topic = "";
	public String mqttpasswd = "";
	public String clientId = "";	
	public String userFlg = "";
	public String centerId = "";	
	public String userId = "";
	public String appid = "";
	public String appkey = "";
	public String appToken = ""; 
	public String clientIp = ""; 
	public String usertype = ""; 
	public String deviceType = "";
	public String deviceToken = "";
	public String currenVersion = "";
	public String buzType = "";
	public String channel = "";
	public String cookie = "";
	/**
	 * Holds the id of the last message seen in the first-message branch, so a repeat of that id is
	 * skipped; later messages do not update it.
	 */
	public String oldMsgId = "";
	
	/**
	 * connStartCal is set when a connect succeeds and connEndCal when the connection drops;
	 * connectionLost compares the two.
	 */
	private Calendar connStartCal = null;
	private Calendar connEndCal = null;
	
	private SharedPreferences spn_user;
	private SharedPreferences.Editor editor_user;
	
	/**
	 * onCreate replaces this with a store under getCacheDir(), and each new MqttClient receives
	 * that store.
	 */
	public MqttDefaultFilePersistence dataStore = new MqttDefaultFilePersistence("/data/data/com.melriza.hdgjj/cache");
    
    /**
     * Written by message handling and read back through the binder getters, so they describe the
     * most recent message handled.
     */
    private String scores = ""; 
    private String chatId = "";
    private int msgType = 0;
 	/**
 	 * Each Intent is one shared object reused for every broadcast, so an extra stays on it until
 	 * it is overwritten. intent carries chat messages and connection status, while intentLogin
 	 * gets only connection status (type 100 or 101).
 	 */
 	private Intent intent = new Intent("com.melriza.hdgjj.ui.wkf.RECEIVER"); 
 	private Intent intentLogin = new Intent("com.melriza.hdgjj.ui.more.RECEIVER"); 
 	
 	/**
 	 * 0 at start, 1 after a client calls mqttConnection, 2 after a lost connection. When retries
 	 * run out, 1 broadcasts a failure and any other value fetches new credentials.
 	 */
 	private int connectSource = 0;
 	/**
 	 * Page number and page size sent with the history request. hisCurrent is also written into
 	 * each history row's current field.
 	 */
 	private int hisCurrent = 1;
 	private int hisSize = 20;
 	/**
 	 * Must be declared above mBinder: field initializers run in textual order, and the stub's
 	 * handler reads pushThread.getLooper() while it is being built.
 	 */
 	private HandlerThread pushThread = startPushThread();
 	

 	/**
 	 * 定义Binder类，activity通过此类实现数据交互
 	 */
	private IMqttService.Stub mBinder = new IMqttService.Stub(){
		
		// firstMsgFlg marks that no message has yet been fully handled since the last successful
		// connect. durn counts retries in steps of 5. isConnecting stops connectionLost from
		// queueing a second attempt.
		boolean firstMsgFlg = false;
		int durn = 5;
		boolean isConnecting = false;

		// Attempts run one at a time on the push thread, which keeps connects and timed retries in
		// order and off the binder and Paho callback threads.
		private Handler pushHandler = new Handler(pushThread.getLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case MQTT_SERVICE_MQTT_CONNECT:
					// Remains true through the retry sequence and after a final failure; only a
					// successful connect clears it.
					isConnecting = true;
					
					// On success, the start time is recorded, the first-message flag is set, durn
					// is reset, and type 100 is broadcast on both Intents.
					int result = mqttConnections();
					if(result == 0){
						//连接成功
						connStartCal = Utils.strToCalendar(Utils.getZxzxTime());
						firstMsgFlg = true;
						durn = 5;
						isConnecting = false;
						synchronized (intent) {
						intent.putExtra("type", 100);
						sendBroadcast(intent);
						intentLogin.putExtra("type", 100);
						sendBroadcast(intentLogin);
						}
					}else{
						// durn starts at 5, so failures at 5, 10 and 15 each queue another attempt
						// 5000 ms later. The failure at 20 ends the sequence: four attempts in
						// all, then durn returns to 5.
						if(durn < 20){
							pushHandler.sendEmptyMessageDelayed(MQTT_SERVICE_MQTT_CONNECT, 5000);
							durn = durn + 5;
						}else{
							//mqtt连接失败
							durn = 5;
							// After a client request, the final failure is reported as type 101
							// with an empty msg. After a lost connection, new credentials are
							// requested instead, and a successful fetch starts a new retry
							// sequence.
							if(connectSource == 1){
								synchronized (intent) {
								intent.putExtra("type", 101);
								intent.putExtra("msg", "");
								sendBroadcast(intent);
								intentLogin.putExtra("type", 101);
								intentLogin.putExtra("msg", "");
								sendBroadcast(intentLogin);
								}
							}else{
								getLoginMqttLoginInfoHttpRequest();
							}
						}
					}
					break;
				default:
					break;
				}
				return false;
			}
		});

		/**
		 * mqtt连接
		 */
		@Override
		public void mqttConnection(){
			// Returns at once; the attempt and any retries run later on the push thread.
			connectSource = 1;
			pushHandler.sendEmptyMessage(MQTT_SERVICE_MQTT_CONNECT);
		}		
		
		/**
		 * 连接mqtt服务
		 */
        public int mqttConnections() {
			// Parameters are reread on every attempt, so values written by setConnectParam or the
			// credential fetch apply to the next connect.
			mqttname = spn_user.getString("mqttname", "");
			topic = spn_user.getString("topic", "");
			mqttpasswd = spn_user.getString("mqttpasswd", "");
        	clientId = spn_user.getString("clientId", "");		
        	userFlg = spn_user.getString("userFlg", "");
        	centerId = spn_user.getString("centerId", "");		
        	userId = spn_user.getString("userId", "");
        	deviceType = spn_user.getString("deviceType", "");
        	deviceToken = spn_user.getString("deviceToken", "");
        	currenVersion = spn_user.getString("currenVersion", "");
        	buzType = spn_user.getString("buzType", "");		
        	channel = spn_user.getString("channel", "");
        	cookie = spn_user.getString("Cookie", "");
        	appid = spn_user.getString("appid", "");
        	appkey = spn_user.getString("appkey", "");	
        	appToken = spn_user.getString("appToken", "");	
        	clientIp = spn_user.getString("clientIp", "");	
        	usertype = spn_user.getString("usertype", "");	

			conOpt = new MqttConnectOptions();
			conOpt.setCleanSession(true);//设置为true不能接收离线消息
			conOpt.setPassword(mqttpasswd.toCharArray());
			conOpt.setUserName(mqttname);
			try {
				// The old client is disconnected and closed before it is replaced, so only one
				// client holds the clientId and the persistence store.
				if(client != null){
					disconnect();
					try {
						client.close();
					} catch (MqttException e) {
						e.printStackTrace();
					}
				}
				// The broker URI comes from Settings with a fallback default. The client id and
				// persistence store come from the preferences and onCreate.
				client = new MqttClient(com.melriza.hdgjj.utils.Settings.get("mqtt.broker", "tcp://"+"push.example"+":"+"1883"), clientId, dataStore);
				client.connect(conOpt);
				// 设置回调函数
				client.setCallback(new MqttCallback() {
				    
					// Runs on a Paho thread. Setting connectSource to 2 makes a later retry
					// failure fetch credentials instead of broadcasting.
					public void connectionLost(Throwable cause) {
						// 连接丢失后，一般在这里实现重新连接
						connEndCal = Utils.strToCalendar(Utils.getZxzxTime());
						connectSource = 2;
						
						// If the loss time parses to the same Calendar as the connect time, the
						// connection is taken as dropped as soon as it opened, and new credentials
						// are fetched. Otherwise a reconnect is queued unless one is already
						// running.
						if(connStartCal.compareTo(connEndCal) == 0){
							getLoginMqttLoginInfoHttpRequest();
						}else{
							if(!isConnecting){
								pushHandler.sendEmptyMessage(MQTT_SERVICE_MQTT_CONNECT);
							}
						}
					}

					public void deliveryComplete(IMqttDeliveryToken token) {							
						// publish后会执行到这里
					}

					// Payloads are decoded as UTF-8 JSON. A missing key makes getString throw a
					// JSONException, and that exception leaves this method.
					public void messageArrived(String arg0, MqttMessage message)
							throws Exception {
						// The lock keeps this thread's putExtra and sendBroadcast calls from
						// interleaving with the handler and HTTP callbacks that use the same
						// Intents.
						synchronized (intent) {
						// 发布的主题在这里接收
						
						// subscribe后得到的消息会执行到这里面
						String recievedMsg = new String(message.getPayload(),"utf-8");	
						
		                // Retained messages are dropped: nothing is parsed, stored or broadcast
		                // for them.
		                if (message.isRetained()) {
		                	
		                } else {
		                	//有消息
		                	JSONObject recievedJson = new JSONObject(recievedMsg);
		                	// First-message branch. It checks the id against oldMsgId, compares
		                	// the message with the user's stored rows and may start a history
		                	// reload. Early returns here leave firstMsgFlg set, so the next
		                	// message takes this branch again.
		                	if(firstMsgFlg){
		                		recievedMsg = recievedJson.getString("id");
		                		if(!recievedMsg.equals(oldMsgId)){
		                			oldMsgId = recievedMsg;
			                		// An id of "-1" is only broadcast as type 1, with the id
			                		// copied into recChatId and recRecordid. It is never stored
			                		// and does not clear firstMsgFlg.
			                		if("-1".equals(recievedMsg)){
			                			msgType = 1;

			            				intent.putExtra("recUser", (recievedJson.getString("plat_user_name")));
			            				intent.putExtra("recMsg", (recievedJson.getString("msg_data")));
				                		
				            			intent.putExtra("recChatId", (recievedJson.getString("id")));
				            			intent.putExtra("recRecordid", (recievedJson.getString("id")));
				            			intent.putExtra("recCmd", "");
				            			intent.putExtra("recType", recievedJson.getString("msg_type"));
				            			
				            			intent.putExtra("type", msgType);
				            			sendBroadcast(intent);		            				
		                					                			
			                		}else{
			                			
			                			//过滤如果已接收过，不再接收和收藏
			                			String recieveid = recievedJson.getString("plat_user_name");
			                			String thisRecordid = recievedJson.getString("id");
			                			// A row with the same userid and recordid means this
			                			// message is already stored, so it is skipped.
			                			List<ZxzxBean> recieveList = db.findAllByWhere(ZxzxBean.class, "userid = '"+escapeSql(recieveid)+"' and recordid = '"+escapeSql(thisRecordid)+"'"
										, "id ASC");
			                			if (recieveList.size() != 0) {
											return;
										}
			                			
			                			String userid = recievedJson.getString("plat_user_name");
			                			// Rows come back newest first, so messages.get(0) is the
			                			// latest stored record for this user.
			                			List<ZxzxBean> messages = db.findAllByWhere(ZxzxBean.class, "userid = '"+escapeSql(userid)+"'"
												, "id DESC");
										if (messages.size()!= 0) {
											// The incoming id matches the newest stored record, so
											// the table is already current. Nothing is sent and
											// the first-message state ends.
											if(recievedJson.getString("id").equals(messages.get(0).getRecordid())){
												firstMsgFlg = false;
												return;
											}
											
											// When rows already exist, the type is 4 for a score
											// message sent as "org2app" and 3 for anything else.
											// The message itself is not saved here; it reaches the
											// table only if the history response includes it.
											if(recievedJson.has("msg_cmd") && "score".equals(recievedJson.getString("msg_cmd"))){
												if("org2app".equals(recievedJson.getString("msg_type"))){
				                					msgType = 4;
				                					chatId = recievedJson.getString("chat_id");
				                					// The first and last characters are dropped:
				                					// msg_data "[4]" gives "4". Text shorter than two
				                					// characters makes substring throw out of
				                					// messageArrived.
				                					scores = recievedJson.getString("msg_data").substring(1,recievedJson.getString("msg_data").length()-1);
				                					intent.putExtra("recMsg", recievedJson.getString("msg_data")); // DkzxActivity reads the scores from it (type 4)
				                				}else{
				                					msgType = 3;
				                				}
			                				}
			                				else{
			                					msgType = 3;
			                				}
			                				// The request is asynchronous. This broadcast goes out
			                				// first, and the history response later replaces the
			                				// user's rows and broadcasts msgType again.
			                				getHistoryHttpRequest(recievedJson.getString("plat_user_name"));
											
                                        	intent.putExtra("type", msgType);
                                        	sendBroadcast(intent);								
										}else{
											String msgCmd = "";
											// When no rows exist for the user, the message is
											// handled as in the non-first branch: it is
											// classified, saved unless it is an "org2app" score,
											// and broadcast.
											if(recievedJson.has("msg_cmd") && "score".equals(recievedJson.getString("msg_cmd"))){
												if("org2app".equals(recievedJson.getString("msg_type"))){
				                					msgType = 2;
				                					chatId = recievedJson.getString("chat_id");
				                					scores = recievedJson.getString("msg_data").substring(1,recievedJson.getString("msg_data").length()-1);
				                				}else{				                				
				                					// Type 99 is a score message not sent as "org2app".
				                					// It is stored as an OUT row whose text is the fixed
				                					// phrase, with cmd "score".
				                					msgType = 99;
				                					
				                					ZxzxBean bean = new ZxzxBean();
													bean.setUserid(userid);
													bean.setUsername(userid);
												
													
													bean.setMsg("我已完成评价");
													
													
													bean.setDate(Utils.getZxzxDate());
													bean.setMsgfrom("OUT");
													bean.setChatid(recievedJson.getString("chat_id"));
													bean.setRecordid(recievedJson.getString("id"));
													msgCmd = "score";
													bean.setCmd(msgCmd);
													bean.setCurrent("-1");
													db.save(bean);
													
				                					intent.putExtra("recUser", (recievedJson.getString("plat_user_name")));
					                				intent.putExtra("recMsg", (recievedJson.getString("msg_data")));
					                				
					                				intent.putExtra("recChatId", (recievedJson.getString("chat_id")));
					                				intent.putExtra("recRecordid", (recievedJson.getString("id")));
					                				intent.putExtra("recCmd", msgCmd);
					                				intent.putExtra("recType", recievedJson.getString("msg_type"));
				                				}
			                				}else{
												// Forward and task commands are dropped without
												// storing or broadcasting, but they still end the
												// first-message state.
												if(recievedJson.has("msg_cmd") && ("foward".equals(recievedJson.getString("msg_cmd")) || "fowarded".equals(recievedJson.getString("msg_cmd")))){
													firstMsgFlg = false;
													return;
												}else{
													if(recievedJson.has("msg_cmd") && ("task".equals(recievedJson.getString("msg_cmd")))){
														firstMsgFlg = false;
														return;
													}else{
					                    				msgType = 1;
					                    				msgCmd = "";
					                    				if(recievedJson.has("msg_cmd") && "picture".equals(recievedJson.getString("msg_cmd"))){
					                    					msgCmd = "picture";
					                    				}
													}													
								
												}
												
												// The current value "-1" marks a row saved from a
												// live message; history rows store the page number
												// instead.
												ZxzxBean bean = new ZxzxBean();
												bean.setUserid(userid);
												bean.setUsername(userid);
												bean.setMsg(recievedJson.getString("msg_data"));	
												bean.setDate(Utils.getZxzxDate());
												if("app2org".equals(recievedJson.getString("msg_type"))){
													bean.setMsgfrom("OUT");
												}else{
													bean.setMsgfrom("IN");
												}
												bean.setChatid(recievedJson.getString("chat_id"));
												bean.setRecordid(recievedJson.getString("id"));
												bean.setCmd(msgCmd);
												bean.setCurrent("-1");
												db.save(bean);
												
												intent.putExtra("recUser", (recievedJson.getString("plat_user_name")));
					                			intent.putExtra("recMsg", (recievedJson.getString("msg_data")));
				                				
				                				intent.putExtra("recChatId", (recievedJson.getString("chat_id")));
				                				intent.putExtra("recRecordid", (recievedJson.getString("id")));
				                				intent.putExtra("recCmd", msgCmd);
				                				intent.putExtra("recType", recievedJson.getString("msg_type"));
			                				}
			                				
			                				// recMsg is set again for every path reaching this
			                				// point, including type 2, which saves no row.
			                				intent.putExtra("recMsg", (recievedJson.getString("msg_data")));
			                                intent.putExtra("type", msgType);
	                                        sendBroadcast(intent);	
										}
										firstMsgFlg = false;
		                			}
		                			
		                		}
		                	}else{
		                		// Branch for messages after the first. Its duplicate checks use
		                		// the table only, not oldMsgId.
		                		if("-1".equals(recievedJson.getString("id"))){
		                			msgType = 1;
		            				intent.putExtra("recUser", (recievedJson.getString("plat_user_name")));
		                			
		                			intent.putExtra("recMsg", (recievedJson.getString("msg_data")));
		                			
		            				intent.putExtra("recChatId", (recievedJson.getString("id")));
		            				intent.putExtra("recRecordid", (recievedJson.getString("id")));
		            				intent.putExtra("recCmd", "");
		            				intent.putExtra("recType", recievedJson.getString("msg_type"));
		            				
		                			intent.putExtra("type", msgType);
		                			sendBroadcast(intent);	
		                			
		                		}else{			                			
		                			if(recievedJson.has("msg_cmd") && "score".equals(recievedJson.getString("msg_cmd"))){
		                				if("org2app".equals(recievedJson.getString("msg_type"))){
				                			// A type 2 score saves nothing and skips the duplicate
				                			// check. Its broadcast below carries any recUser and
				                			// similar extras left on the shared intent from
				                			// earlier messages.
				                			msgType = 2;				
				                			chatId = recievedJson.getString("chat_id");
				                			scores = recievedJson.getString("msg_data").substring(1,recievedJson.getString("msg_data").length()-1);
		                				}
		                				else{
		                					String userid = recievedJson.getString("plat_user_name");
				                			//过滤如果已接收过，不再接收和收藏
				                			String recieveid = recievedJson.getString("plat_user_name");
				                			String thisRecordid = recievedJson.getString("id");
				                			// The userid and recordid pair guards against saving
				                			// the same score twice, for example when the broker
				                			// delivers it again.
				                			List<ZxzxBean> recieveList = db.findAllByWhere(ZxzxBean.class, "userid = '"+escapeSql(recieveid)+"' and recordid = '"+escapeSql(thisRecordid)+"'"
											, "id ASC");
				                			if (recieveList.size() != 0) {
												return;
											}
			
			                				msgType = 99;
			                				
			                				ZxzxBean bean = new ZxzxBean();
											bean.setUserid(userid);
											bean.setUsername(userid);
											
											bean.setMsg("我已完成评价");
											
											
											bean.setDate(Utils.getZxzxDate());
											bean.setMsgfrom("OUT");
											bean.setChatid(recievedJson.getString("chat_id"));
											bean.setRecordid(recievedJson.getString("id"));
											String msgCmd = "score";
											bean.setCmd(msgCmd);
											bean.setCurrent("-1");
											db.save(bean);
											
		                					intent.putExtra("recUser", (recievedJson.getString("plat_user_name")));
		                					intent.putExtra("recMsg", (recievedJson.getString("msg_data")));
			                				
			                				intent.putExtra("recChatId", (recievedJson.getString("chat_id")));
			                				intent.putExtra("recRecordid", (recievedJson.getString("id")));
			                				intent.putExtra("recCmd", msgCmd);
			                				intent.putExtra("recType", recievedJson.getString("msg_type"));
		                				}
		                			}
		                			else{
		                				// Forward and task commands are dropped with no storage
		                				// and no broadcast.
		                				if(recievedJson.has("msg_cmd") && ("foward".equals(recievedJson.getString("msg_cmd")) || "fowarded".equals(recievedJson.getString("msg_cmd")))){
										return;
									}else{
										if(recievedJson.has("msg_cmd") && ("task".equals(recievedJson.getString("msg_cmd")))){
											return;
										}else{
			                				msgType = 1;
			                				String msgCmd = "";
			                				if(recievedJson.has("msg_cmd") && "picture".equals(recievedJson.getString("msg_cmd"))){
			                					msgCmd = "picture";
			                				}
			                				String userid = recievedJson.getString("plat_user_name");
		                				
			                				//过滤如果已接收过，不再接收和收藏
			                			
			                				String recieveid = recievedJson.getString("plat_user_name");
				                			String thisRecordid = recievedJson.getString("id");
				                			List<ZxzxBean> recieveList = db.findAllByWhere(ZxzxBean.class, "userid = '"+escapeSql(recieveid)+"' and recordid = '"+escapeSql(thisRecordid)+"'"
			                				, "id ASC");
				                			if (recieveList.size() != 0) {
												return;
											}
				                			
				                			ZxzxBean bean = new ZxzxBean();
											bean.setUserid(userid);
											bean.setUsername(userid);
											bean.setDate(Utils.getZxzxDate());
											// "app2org" rows are stored as OUT and all other types
											// as IN; in each case the stored text is msg_data.
											if("app2org".equals(recievedJson.getString("msg_type"))){
												bean.setMsgfrom("OUT");
												bean.setMsg(recievedJson.getString("msg_data"));
											}else{
												if("reply".equals(recievedJson.getString("msg_type"))){
													bean.setMsgfrom("IN");
													bean.setMsg(recievedJson.getString("msg_data"));
												}
												else{
													bean.setMsgfrom("IN");
													bean.setMsg(recievedJson.getString("msg_data"));
												}
												
											}			
											
											bean.setChatid(recievedJson.getString("chat_id"));
											bean.setRecordid(recievedJson.getString("id"));
											bean.setCmd(msgCmd);
											bean.setCurrent("-1");
											db.save(bean);
			                				
		                					intent.putExtra("recUser", (recievedJson.getString("plat_user_name")));
			                					intent.putExtra("recMsg", (recievedJson.getString("msg_data")));
			                				
			                				intent.putExtra("recChatId", (recievedJson.getString("chat_id")));
			                				intent.putExtra("recRecordid", (recievedJson.getString("id")));
			                				intent.putExtra("recCmd", msgCmd);
			                				intent.putExtra("recType", recievedJson.getString("msg_type"));
										}										
									}
		                			}		                			
		                			// Every path that does not return ends here with one
		                			// broadcast, so each stored message produces one broadcast.
		                			intent.putExtra("type", msgType);
		                			sendBroadcast(intent);	
		                		}
		                	}
		                }
						}
					}
				});
				
				//订阅消息
				if(topic.contains("|")){
					// The topic is split on "|" and the subscribed filters are cumulative
					// prefixes: "a|b|c" subscribes to "a", "a|b" and "a|b|c".
					String[] topics = topic.split("\\|");
					String[] topicTmp = new String[topics.length];
					int[] qos = new int[topics.length];	
					String top = "";
					for( int i=0; i<topics.length; i++){
						if(!"".equals(top)){
							topicTmp[i] = top+"|"+topics[i];						
						}else{
							topicTmp[i] = topics[i];						
						}							
						qos[i] = i;	
						top = topicTmp[i];
					}
					client.subscribe(topicTmp);	
				}else{
					// Subscribing happens after the callback is set, so messages on these topics
					// reach messageArrived.
					client.subscribe(topic);					
				}				
				
				// 0 means connected and subscribed. An MqttException falls through to the nonzero
				// code below, and the push handler treats any nonzero result as a failed attempt.
				return 0;
			} catch (MqttException e) {
				//连接失败
				e.printStackTrace();
			}	
			return 160500;
        }
        
        
        /**
		 * 与mqtt服务器断开连接
		 */
        public int disconnect(){
        	try {
	            // An unconnected client is left open here; mqttConnections closes it separately.
	            if(client!=null && client.isConnected()) {
	            	client.disconnect();  
	            	client.close();
	            }
        	} catch (MqttException me) {
        		me.printStackTrace();
        		return 160500;
        	}
        	return 0;
        }
        
        /**
         * 保存连接参数，buzType不使用，固定保存为"5751"
         *
	     * @param clientId 客户端id
         * @param mqttname mqtt用户名
         * @param topic 绑定主题
         * @param mqttpasswd mqtt密码
         * @param userFlg 用户标志
	     * @param centerId 登录中心
	     * @param userId 用户账号
	     * @param surplusAccount 贷款余额
	     * @param deviceType 设备型号
	     * @param deviceToken 设备标识
	     * @param currenVersion 当前版本号
		 */
		@Override
		public void setConnectParam(String clientId, String mqttname, String topic, String mqttpasswd, String userFlg,
				String centerId, String userId, String surplusAccount, String deviceType, String deviceToken,
				String currenVersion, String buzType, String devtoken, String channel,
				String cookie, String appid, String appkey, String appToken, String clientIp, String usertype) throws RemoteException {
			// The values are only saved. Nothing connects until mqttConnection is called, and that
			// attempt rereads them from these preferences.
			editor_user.putString("clientId", clientId);
			editor_user.putString("mqttname", mqttname);
			editor_user.putString("topic", topic);
			editor_user.putString("mqttpasswd", mqttpasswd);
			editor_user.putString("userFlg", userFlg);
			editor_user.putString("centerId", centerId);	
			editor_user.putString("userId", userId);
			editor_user.putString("surplusAccount", surplusAccount);
			editor_user.putString("deviceType", deviceType);
			editor_user.putString("deviceToken", deviceToken);
			editor_user.putString("currenVersion", currenVersion);
			editor_user.putString("buzType", "5751");
			editor_user.putString("devtoken", devtoken);
			editor_user.putString("channel", channel);
			editor_user.putString("Cookie", cookie);
			editor_user.putString("appid", appid);
			editor_user.putString("appkey", appkey);
			editor_user.putString("appToken", appToken);
			editor_user.putString("clientIp", clientIp);
			editor_user.putString("usertype", usertype);
			// commit writes synchronously, so the values are in place before a later connect
			// attempt reads them.
			editor_user.commit();
		}

		@Override
		public int getMsgType() throws RemoteException {
			// Returns the type of the most recently handled message, which may already differ from
			// the type of a broadcast the caller received.
			return msgType;
		}

		@Override
		public String getScores() {
			return scores;
		}			
		
		@Override
		public String getChatID() {
			return chatId;
		}			

		// These keep their previous values when a response omits a key, so an absent key reuses
		// the last fetched value, starting from empty.
		private String clientIdTmp = "";
		private String mqttnameTmp = "";
		private String mqttpasswdTmp = "";
		private String topicTmp = "";
		private void getLoginMqttLoginInfoHttpRequest(){
			// The credential fetch runs when retries run out after a lost connection, or when a
			// connection drops as soon as it opens.
			api.getMqttToken(new NetCommonCallBack<String>(){
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					synchronized (intent) {
					// "网络请求失败!!!" marks a transport error, "!" a response without recode and "!!"
					// a parse exception, so the cause can be told apart.
					intent.putExtra("type", 101);
					intent.putExtra("msg", "网络请求失败!!!");
					sendBroadcast(intent);
					intentLogin.putExtra("type", 101);
					intentLogin.putExtra("msg", "网络请求失败!!!");
					sendBroadcast(intentLogin);	
					}
					super.onError(ex, isOnCallback);
				}

				@Override
				public void onFinished() {
					super.onFinished();
				}


				@Override
				public void onSuccessed(String results) {
					synchronized (intent) {
					try {
						JSONObject json = new JSONObject(results);
						String recode = null;
						String msg = null;
						if(json.has("recode")){
							recode = json.getString("recode");
							if(json.has("msg"))
								msg = json.getString("msg");
							// Only recode "000000" counts as success; any other code is broadcast
							// as type 101 with the server's msg, which may be null.
							if(recode.equals("000000")){
								//在处理数据的逻辑之前，先判断返回的recode。
								if(json.has("data")){
									JSONObject data = json.getJSONObject("data"); // the same top-level "data" that DkzxActivity reads
									if(data.has("clientId")){
										clientIdTmp = data.getString("clientId");
									}
									if(data.has("mqttname")){
										mqttnameTmp = data.getString("mqttname");
									}
									if(data.has("mqttpasswd")){
										mqttpasswdTmp = data.getString("mqttpasswd");
									}
									if(data.has("topic")){
										topicTmp = data.getString("topic");
									}
									
									// The fetched credentials replace the stored ones and userFlg
									// becomes "2". A success without "data" stores nothing and
									// broadcasts nothing.
									editor_user.putString("clientId", clientIdTmp);
									editor_user.putString("mqttname", mqttnameTmp);
									editor_user.putString("mqttpasswd", mqttpasswdTmp);
									editor_user.putString("topic", topicTmp);
									editor_user.putString("userFlg", "2");
									editor_user.commit();
									// Starts a new attempt with durn already back at 5, so the new
									// credentials get a full retry sequence.
									pushHandler.sendEmptyMessage(MQTT_SERVICE_MQTT_CONNECT);
								}
							}else{
								intent.putExtra("type", 101);
								intent.putExtra("msg", msg);
								sendBroadcast(intent);
								intentLogin.putExtra("type", 101);
								intentLogin.putExtra("msg", msg);
								sendBroadcast(intentLogin);	
							}
						}else{
							intent.putExtra("type", 101);
							intent.putExtra("msg", "网络请求失败!");
							sendBroadcast(intent);
							intentLogin.putExtra("type", 101);
							intentLogin.putExtra("msg", "网络请求失败!");
							sendBroadcast(intentLogin);	
						}
					} catch (Exception e) {
						intent.putExtra("type", 101);
						intent.putExtra("msg", "网络请求失败!!");
						sendBroadcast(intent);
						intentLogin.putExtra("type", 101);
						intentLogin.putExtra("msg", "网络请求失败!!");
						sendBroadcast(intentLogin);	
					}
					}
				}
			});				
		}		
	};
	
	/**
	 * Initialized after mBinder, but the stub uses it only inside its methods, so it is set before
	 * any call arrives.
	 */
	private NetApi api = new NetApi();

	/**
	 * 转义SQL字符串值中的单引号
	 */
	private static String escapeSql(String value){
		// Doubles each single quote so that values fit inside the quoted SQL literals: "O'Neil"
		// becomes "O''Neil". A null input makes the query compare with the text 'null'.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Started once, when the service object is built, and quit in onDestroy.
	 */
	private static HandlerThread startPushThread(){
		HandlerThread thread = new HandlerThread(TAG);
		thread.start();
		return thread;
	}

	private void getHistoryHttpRequest(final String userId){
		// Requests page hisCurrent with hisSize rows. userId is used only to pick which stored
		// rows are deleted and replaced.
		api.getHisChatRec(String.valueOf(hisSize), String.valueOf(hisCurrent), new NetCommonCallBack<String>(){
			@Override
			public void onSuccessed(String results) {
				synchronized (intent) {
				try {
					JSONObject json = new JSONObject(results);
					String recode = null;
					String msg = null;
					if(json.has("recode")){
						recode = json.getString("recode");
						if(json.has("msg"))
							msg = json.getString("msg");
						if(recode.equals("000000")){
							//在处理数据的逻辑之前，先判断返回的recode。
							int datasLen = json.getJSONArray("datas").length();
							if(datasLen != 0){
								// Rows are deleted only when the response has at least one item;
								// an empty list keeps the stored rows and sends no broadcast.
								db.deleteByWhere(ZxzxBean.class, "userid = '"+escapeSql(userId)+"'");
								
								for(int i = 0; i < datasLen; i++){
									JSONObject datas = json.getJSONArray("datas").getJSONObject(i);
									 // Forward and task items are skipped, just as in live message
									 // handling.
									 if(datas.has("msg_cmd") && ("foward".equals(datas.getString("msg_cmd")) || "fowarded".equals(datas.getString("msg_cmd")))){
										//转发的时候不存入数据库
									 
									 }else{
										 if(datas.has("msg_cmd") && ("task".equals(datas.getString("msg_cmd")))){
											//task消息不存入数据库
										 }else{
											     
			                				String msgCmd = "";
			                				
											ZxzxBean bean = new ZxzxBean();
											bean.setUserid(datas.getString("plat_user_name"));
											bean.setUsername(datas.getString("plat_user_name"));
											bean.setDate(datas.getString("createtime"));
											
											String msgFrom = "";
											String msgData = "";
											 // Score rows get fixed text, "我已完成评价" for "app2org"
											 // and "请您对我的服务做出评价" for other types except "reply";
											 // every other row keeps msg_data.
											 if("app2org".equals(datas.getString("msg_type"))){
												 msgFrom = "OUT";
												if(datas.has("msg_cmd") && "score".equals(datas.getString("msg_cmd"))){
													//评价消息存成"我已完成评价"
													msgData = "我已完成评价";
												}else{
													msgData = (datas.getString("msg_data"));
												}
													
												
											 }else{
												 msgFrom = "IN";
												 if("reply".equals(datas.getString("msg_type"))){
													 msgData = (datas.getString("msg_data"));
												 }else{
													 if(datas.has("msg_cmd") && "score".equals(datas.getString("msg_cmd"))){
														 //评价提醒消息存成"请您对我的服务做出评价"
														 msgData = "请您对我的服务做出评价";
													 }else{
														 msgData = (datas.getString("msg_data"));
													 }													 
												 }
												 
											 }
											 
											 if(datas.has("msg_cmd") && "picture".equals(datas.getString("msg_cmd"))){
					                				msgCmd = "picture";
					                			}
											 
											 
											bean.setMsg(msgData);
											bean.setMsgfrom(msgFrom);
											bean.setChatid(datas.getString("chat_id"));
											bean.setRecordid(datas.getString("id"));
											bean.setCmd(msgCmd);
											bean.setCurrent(String.valueOf(hisCurrent));
											db.save(bean);
											
										 }
									 }
								}
								// Sends msgType as it stands when the response arrives, so a newer
								// message may have changed it since the request.
								intent.putExtra("type", msgType);
								sendBroadcast(intent);
							}
						}else{
							// History failures use type 102 and go only to intent, never to
							// intentLogin.
							intent.putExtra("type", 102);
							intent.putExtra("msg", msg);
							sendBroadcast(intent);	
						}
					}else{
						intent.putExtra("type", 102);
						intent.putExtra("msg", "网络请求失败!");
						sendBroadcast(intent);	
					}
				} catch (Exception e) {
					intent.putExtra("type", 102);
					intent.putExtra("msg", "网络请求失败!!!");
					sendBroadcast(intent);	
				}
				}
			}
		});
	}   

	@Override
	public IBinder onBind(Intent intent) {
		// All interaction goes through this stub; onHandleIntent does nothing.
		return mBinder;
	}
 	
 	public MqttService() {
		// The string names the IntentService worker thread.
		super("hdgjj");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		setForground();
		// The preferences and editor must exist before any binder call, because setConnectParam
		// and mqttConnections use them.
		spn_user = getSharedPreferences("spn_user", MODE_PRIVATE);
		editor_user = spn_user.edit();
		
		msgType = 0;
		scores = "";
		mqttname = "";
		mqttpasswd = "";
		clientId = "";
		chatId = "";
		userFlg = "";
		centerId = "";		
		userId = "";
		deviceType = "";
		deviceToken = "";
		currenVersion = "";
		buzType = "";
		channel = "";
		cookie = "";
		appid = "";
		appkey = "";	
		appToken = "";	
		clientIp = "";	
		usertype = "";	
		
		// Opens the local message database, which every duplicate check, save and history reload
		// uses.
		db = FinalDb.create(getApplicationContext(),"hdgjj_zxzx.db",false);
		dataStore = new MqttDefaultFilePersistence(getCacheDir().getPath()); // the app's own cache folder, wherever the app is installed
	}

	/**
	 *  SDK 18以下以前台服务运行
	 */	
	public void setForground(){
		// Below API level 18 the service is started in the foreground with an empty Notification.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2){
            startForeground(1120, new Notification());
            
		}		
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	}

	@Override
	public void onDestroy() {
		// Quitting the looper discards queued messages, so pending retry attempts do not run after
		// destruction.
		pushThread.quit();
		super.onDestroy();
	}

}
