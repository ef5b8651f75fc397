/*
 * Lists nearby entries fetched with the device's current coordinates. A location client, set up in
 * findView and started once permission is held, reports fixes to MyLocationListenner. That
 * listener stores longitude and latitude and, when getXYtimes is 0, posts message 2, which runs
 * httpRequest. A successful reply fills mList, and message 1 puts it on the ListView. Tapping a
 * row opens ContentActivity with that entry's details.
 */
package com.melriza.hdgjj.ui.wdcx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.ZjlpAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.bean.ZjlpResultBean;
import com.melriza.hdgjj.common.Base.BaseFragment;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.ProgressHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZjlpFragment extends BaseFragment {

    public static final String TAG = "ZjlpFragment";

    private ListView mListView;

    /**
     * Created in initForLoc during findView, so by the time initParams runs its null check usually
     * finds it already set.
     */
    public LocationClient mLocationClient = null;

    /**
     * Longitude and latitude as strings, written by the location listener; null until the first
     * fix arrives.
     */
    public String positionX = null, positionY = null;

    private List<ZjlpResultBean> mList;
    private ZjlpAdapter mAdapter;

    /**
     * 0 means the next location fix may start a request; 1 means a request has been started and
     * has not finished yet.
     */
    private int getXYtimes = 0;
    private boolean hasLoactionPermission = false;

    @Override
    protected void lazyLoad() {
        httpRequest();
    }

    @Override
    protected void initParams() {
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), ContentActivity.class);
            intent.putExtra("type", "1");
            // Every bean is checked, so the last one titled "楼盘名称" gives the title; with none, no
            // title extra is sent.
            for (CommonBean bean : mList.get(position).getList()) {
                if ("楼盘名称".equals(bean.getTitle())) {
                    intent.putExtra("title", bean.getInfo());
                }
            }
            intent.putExtra("mList", (Serializable) mList.get(position).getContent());
            intent.putExtra("mapList", mList.get(position).getMap());
            intent.putExtra("list", (Serializable) mList.get(position).getList());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        });

        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getActivity());
            mLocationClient.registerLocationListener(new MyLocationListenner());
        }
        // Without the permission the client is not started here; doAccessLocation below sets the
        // flag and starts it instead.
        if (hasPermission(LOCATION_STATE_PERMISSON)) {
            hasLoactionPermission = true;
        } else {
            requestPermission(4, LOCATION_STATE_PERMISSON);
        }
        if (hasLoactionPermission) {
            mLocationClient.start();
        }
    }

    @Override
    public void doAccessLocation() {
        hasLoactionPermission = true;
        mLocationClient.start();
        super.doAccessLocation();
    }

    @Override
    protected void findView(View view) {
        mListView = (ListView) view.findViewById(R.id.lv_zjwd);

        initForLoc();
    }

    @Override
    public void onResume() {
        // While there is no position yet, returning to the fragment starts location again so that
        // a first fix can arrive.
        if (positionX == null || "".equals(positionX)
                || positionY == null || "".equals(positionY)) {
            mLocationClient.start();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops updates so the listener stops posting to the handler after the fragment is gone.
        mLocationClient.stop();
        super.onDestroy();
    }

    private void initForLoc() {
        mLocationClient = new LocationClient(getActivity());
        mLocationClient.registerLocationListener(new MyLocationListenner());

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A scan span of 3000 ms makes the client report a fix about every three seconds. Each fix
        // overwrites the coordinates, and getXYtimes decides whether that fix starts a request.
        option.setScanSpan(3000);
        option.setPriority(1);
        option.disableCache(true);
        mLocationClient.setLocOption(option);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 rebinds the list. Message 2 starts a request, which moves the work from
            // the location callback to this handler's looper.
            switch (msg.what) {
                case 1:
                    if (mList != null) {
                        mAdapter = new ZjlpAdapter(getActivity(), mList);
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    httpRequest();
                    break;
            }
        }

    };

    private void httpRequest() {
        // With no coordinates yet, this only starts location; the first fix posts message 2, which
        // comes back here.
        if (positionX == null || "".equals(positionX)
                || positionY == null || "".equals(positionY)) {
            mLocationClient.start();
        } else {
            mprogressHud = ProgressHUD.show(getActivity(), "加载中...", 3000L, null);
            // The coordinates go in as longitude first, then latitude.
            api.getZjwd(positionX, positionY, "https://gateway.example/miapp/APPHD.A01051./gateway", new NetCommonCallBack<String>() {
                @Override
                public void onFinished() {
                    // Resetting to 0 here and in onError lets the next reported fix post message 2
                    // again.
                    getXYtimes = 0;
                    dialogDismiss();
                    super.onFinished();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    getXYtimes = 0;
                    dialogDismiss();
                    super.onError(ex, isOnCallback);
                }

                @Override
                public void onSuccessed(String result) {
                    dialogDismiss();
                    // Expects both "recode" and "msg" keys in the reply.
                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                    String recode = jsonObject.get("recode").getAsString();
                    String msg = jsonObject.get("msg").getAsString();
                    if ("000000".equals(recode)) {
                        Gson gson = new Gson();
                        // "result" is read as a JSON element and mapped straight to an ArrayList
                        // of ZjlpResultBean.
                        mList = gson.fromJson(jsonObject.get("result"),
                                new TypeToken<ArrayList<ZjlpResultBean>>() {
                                }.getType());
                        handler.sendEmptyMessage(1);
                    } else {
                        // On any other code the server message is shown and the list on screen is
                        // left as it was.
                        ToastUtils.showShort(getActivity(), msg);
                    }
                }
            });
        }
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null)
                return;
            // String.valueOf on a double never gives null or an empty string, so the check below
            // comes down to getXYtimes being 0.
            positionX = String.valueOf(location.getLongitude());
            positionY = String.valueOf(location.getLatitude());
            if (positionX != null && !"".equals(positionX) && getXYtimes == 0) {
                // Set before the message is posted, so fixes that arrive before the request ends
                // do not start another one.
                getXYtimes = 1;
                handler.sendEmptyMessage(2);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
            if (poiLocation == null) {
                return;
            }
            // A POI fix only updates the coordinates and starts no request.
            positionX = String.valueOf(poiLocation.getLongitude());
            positionY = String.valueOf(poiLocation.getLatitude());
        }

        @Override
        public void onConnectHotSpotMessage(String message, int code) {
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zjwd;
    }
}
