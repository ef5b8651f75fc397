/*
 * Finds the device's position with the Baidu location SDK, then loads and lists the nearby
 * self-service outlets for it. initForLoc configures a LocationClient that reports a fix every 3 s
 * once permission is held. The listener stores longitude in positionX and latitude in positionY.
 * When getXYtimes is 0 it posts message 2, which calls httpRequest. A reply with recode "000000"
 * fills mList and posts message 1, which rebuilds the adapter. The request callbacks reset
 * getXYtimes to 0, so a later fix can trigger a new load.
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
import com.melriza.hdgjj.adapter.ZjwdAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.bean.YyyresultBean;
import com.melriza.hdgjj.common.Base.BaseFragment;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ToastUtils;
import com.melriza.hdgjj.view.ProgressHUD;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:自助网点页面
 */
public class ZjwdFragment extends BaseFragment {
    public static final String TAG = ZjwdFragment.class.getSimpleName();
    private ListView mListView;
    private ZjwdAdapter mAdapter;
    private List<YyyresultBean> mList;
    public LocationClient mLocationClient = null;// 获取定位经纬度
    /**
     * Longitude in positionX and latitude in positionY, kept as text; both are null until the
     * first fix arrives.
     */
    public String positionX, positionY;
    /**
     * Set to 1 by the listener when it posts a load, and back to 0 when that request finishes or
     * fails, so at most one load is queued per request cycle.
     */
    private int getXYtimes = 0;   // 定位回调后是否已发送刷新消息
    private boolean hasLoactionPermission = false;


    @Override
    protected void lazyLoad() {
        // Without coordinates this only starts locating; the actual request is then sent from the
        // location listener.
        httpRequest();
    }

    /**
     * 初始化控件参数及数据
     */
    @Override
    protected void initParams() {
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), ContentActivity.class);
            // The item's getList must hold at least one element, since its first entry supplies
            // the title.
            intent.putExtra("title", mList.get(position).getList().get(0).getInfo());
            intent.putExtra("mList", (Serializable) mList.get(position).getContent());
            intent.putExtra("mapList", mList.get(position).getMap());
            intent.putExtra("list", (Serializable) mList.get(position).getList());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        });
        // A client is built here only when none exists yet; otherwise the one from initForLoc is
        // kept.
        if (mLocationClient == null) {
            //定位服务的客户端
            mLocationClient = new LocationClient(getActivity());
            //注册监听函数
            mLocationClient.registerLocationListener(new MyLocationListenner());
        }
        // Without permission, location is requested with code 4 and is not started here;
        // doAccessLocation starts it once access is granted.
        if (hasPermission(LOCATION_STATE_PERMISSON)) {
            hasLoactionPermission = true;
        } else
            requestPermission(4, LOCATION_STATE_PERMISSON);  //获取定位权限
        if (hasLoactionPermission) {
            mLocationClient.start();
        }
    }

    @Override
    public void doAccessLocation() {
        // Records the grant and starts locating before the base class handles the grant.
        hasLoactionPermission = true;
        mLocationClient.start();
        super.doAccessLocation();
    }

    /**
     * 主页面控件初始化
     *
     * @param view
     */
    @Override
    protected void findView(View view) {
        mListView = (ListView) view.findViewById(R.id.lv_zjwd);
        initForLoc();
    }

    @Override
    public void onResume() {
        // Locating restarts on each resume while either coordinate is null or empty;
        // mLocationClient must already exist here.
        if (positionX == null || "".equals(positionX) || positionY == null || "".equals(positionY)) {
            mLocationClient.start();
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the periodic fixes so the listener no longer posts loads after destruction.
        mLocationClient.stop();
        super.onDestroy();
    }

    /**
     * 初始化LocationClient类
     * 声明LocationClient类实例并配置定位参数
     */
    private void initForLoc() {
        //定位服务的客户端
        mLocationClient = new LocationClient(getActivity());
        //注册监听函数
        mLocationClient.registerLocationListener(new MyLocationListenner());
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setOpenGps(true);//打开gps
        // Coordinates come back in Baidu's bd09ll latitude/longitude system, and they are sent to
        // the server in that form.
        option.setCoorType("bd09ll");//设置坐标类型
        // Fixes repeat every 3000 ms, so the listener runs again and again, not once.
        option.setScanSpan(3000);//设置定位中，定位时间间隔（即每隔3s 请求位置）
        option.setPriority(1);
        option.disableCache(true);
        mLocationClient.setLocOption(option);
    }

    // 加载自助网点列表
    private void httpRequest() {
        // With no usable coordinates the request is skipped and locating is started instead; the
        // next fix sends the request.
        if (positionX == null || "".equals(positionX) || positionY == null || "".equals(positionY)) {
            mLocationClient.start();
            return;
        }
        mprogressHud = ProgressHUD.show(getActivity(), "加载中...", 3000L, null);
        // Longitude is passed first, then latitude.
        api.getZjwd(positionX, positionY, "https://app.example/miapp/APPHD.A0104./gateway", new NetCommonCallBack<String>() {
            @Override
            public void onFinished() {
                // Re-arms the listener so the next fix can request a fresh list.
                getXYtimes = 0;
                dialogDismiss();
                super.onFinished();
            }

            @Override
            public void onError(Throwable e, boolean stateOnMethod) {
                getXYtimes = 0;
                dialogDismiss();
                super.onError(e, stateOnMethod);
            }

            @Override
            public void onSuccessed(String msg) {

                dialogDismiss();
                JsonParser parser = new JsonParser();
                JsonObject mJson = parser.parse(msg).getAsJsonObject();
                String recode = mJson.get("recode").getAsString();
                String resume = mJson.get("msg").getAsString();
                // Only recode "000000" replaces mList; any other code shows the server's msg text
                // and leaves the current list unchanged.
                if ("000000".equals(recode)) {
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic element type, so Gson builds YyyresultBean
                    // objects and not plain maps.
                    Type mType = new TypeToken<ArrayList<YyyresultBean>>() {
                    }.getType();
                    mList = gson.fromJson(mJson.get("result"), mType);
                    handler.sendEmptyMessage(1);
                } else {
                    ToastUtils.showShort(getActivity(), resume);
                }
            }
        });
    }

    @Override
    protected int getLayout() {

        return R.layout.activity_zjwd;
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and changes neither coordinate nor gate.
            if (location == null) {
                return;
            }
            positionY = String.valueOf(location.getLatitude());
            positionX = String.valueOf(location.getLongitude());
            // With fixes at 0 s and 3 s while a request is still running, the first fix sets
            // getXYtimes to 1 and posts a load. The second fix only refreshes the coordinates.
            if (positionX != null && !("".equals(positionX)) && getXYtimes == 0) {
                getXYtimes = 1;
                handler.sendEmptyMessage(2);
            }
        }

        /**
         * Updates the coordinates only; unlike onReceiveLocation it never triggers a load.
         */
        public void onReceivePoi(BDLocation poiLocation) {
            if (poiLocation == null) {
                return;
            }
            positionY = String.valueOf(poiLocation.getLatitude());
            positionX = String.valueOf(poiLocation.getLongitude());
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null result leaves the current adapter in place. Otherwise a new adapter is
                    // built, so the rows shown always match mList.
                    if (mList != null) {
                        mAdapter = new ZjwdAdapter(getActivity(), mList);
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    httpRequest();
                    break;
                default:
                    break;
            }
        }
    };

}
