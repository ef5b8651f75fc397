/*
 * Declares the calls a client makes on a bound MQTT service: connect, disconnect, hand over the
 * connection parameters, and read the current message type, scores and chat id. The service
 * implements the nested Stub, which registers itself under a fixed descriptor. Clients turn the
 * binder they receive back into this interface with asInterface, which only works when that binder
 * lives in the same process.
 */
package com.melriza.hdgjj;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface of ui.wkf.MqttService, as its AIDL would generate it. The service runs in the app's own
 * process, so asInterface hands back the service's Stub itself.
 */
public interface IMqttService extends IInterface {

    void mqttConnection() throws RemoteException;

    int disconnect() throws RemoteException;

    void setConnectParam(String clientId, String mqttname, String topic, String mqttpasswd, String userFlg,
                         String centerId, String userId, String surplusAccount, String deviceType, String deviceToken,
                         String currenVersion, String buzType, String devtoken, String channel,
                         String cookie, String appid, String appkey, String appToken, String clientIp, String usertype) throws RemoteException;

    int getMsgType() throws RemoteException;

    String getScores() throws RemoteException;

    String getChatID() throws RemoteException;

    abstract class Stub extends Binder implements IMqttService {
        /**
         * Key under which the Stub registers itself; asInterface looks up the same string, so the
         * two must stay equal.
         */
        private static final String DESCRIPTOR = "com.melriza.hdgjj.IMqttService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and for any binder whose local interface is missing or of
         * another type, such as one from another process, because queryLocalInterface yields
         * nothing there and no remote path is built.
         */
        public static IMqttService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMqttService ? (IMqttService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
