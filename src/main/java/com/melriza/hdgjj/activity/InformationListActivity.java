/*
 * Shows the signed-in user's message list. initView sets up the title bar, sends a gateway POST
 * for the first page of messages, and then builds the RecyclerView adapter over infoList. The
 * response callback refills infoList in place and notifies infoAdapter, so it relies on
 * pullistData having assigned the adapter before successCb runs. A non-empty result shows the
 * list, while an empty result or a failure shows the noHaveData view instead. Tapping a row opens
 * InformationDetailActivity with that message's msgid.
 */
package com.melriza.hdgjj.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.BaseActivity;
import com.melriza.hdgjj.CommonBean;
import com.melriza.hdgjj.MpaasHttpClientUtils;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.InformationListBean;
import com.melriza.hdgjj.databinding.ActivityInformationListBinding;
import com.melriza.hdgjj.utils.request.Ggxxzxcx01NewmpaasgatewayPostReq;
import com.netease.nim.uikitKh.adapter.MultiLayoutRecyclerAdapter;
import com.netease.nim.uikitKh.adapter.MultiLayoutViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**消息中心列表界面*/
public class InformationListActivity extends BaseActivity<ActivityInformationListBinding> {

    //消息中心列表数据
    private List<InformationListBean.ResultBean> infoList = new ArrayList<>();
    /**
     * Assigned only in pullistData. successCb calls notifyDataSetChanged on it, so it must be
     * non-null by the time a response arrives.
     */
    private MultiLayoutRecyclerAdapter<InformationListBean.ResultBean> infoAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_information_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootView.titleBar.setNormalTitle(0);
        mRootView.titleBar.setBg(R.color.white);
        mRootView.titleBar.getNormalBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRootView.titleBar.setnormalHomeVis(View.INVISIBLE);
        mRootView.titleBar.getnormalTitleText().setText("消息中心");

        //列表拉去数据
        pullList();

        //拉取数据后展示列表适配
        pullistData();
    }

    /**获取后台数据*/
    private void pullList() {
        // The loading dialog opened here is closed in both successCb and failCb, so each response
        // path dismisses it.
        showLoadingBaseDialog();
        JSONObject jsonObject = new JSONObject();
        final HashMap<String, String> hashMap = new HashMap<>();
        // The user's credential number from AppUserInfo is sent as "__openid". This chain assumes
        // the user's business data is already populated.
        hashMap.put("__openid", AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getCredNum());
        // Only the first page of up to 10 messages of msgType "1" is requested, and nothing in
        // this screen asks for later pages.
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "10");
        hashMap.put("msgType", "1");

        //通用参数对象
        final CommonBean commonBean = new CommonBean("ggxxzxcx01NewmpaasgatewayPost", "",
                jsonObject.toString(), hashMap);
        // The response arrives typed as InformationListBean in either successCb or failCb.
        MpaasHttpClientUtils<Ggxxzxcx01NewmpaasgatewayPostReq> util = new MpaasHttpClientUtils<>();
        util.getInstance(MpaasHttpClientUtils.RPC_POST, commonBean,
                new Ggxxzxcx01NewmpaasgatewayPostReq(), new InformationListBean(),
                new MpaasHttpClientUtils.MpaasHttpCallBack<InformationListBean>() {
                    @Override
                    public void successCb(final InformationListBean informationListBean) {
                        dismissLoadingBaseDialog();
                        List<InformationListBean.ResultBean> resultList =informationListBean.getResult();
                        //判断响应数据
                        if(resultList.size()!=0){
                            // Clearing before addAll keeps a repeated load from appending
                            // duplicates; 10 old entries plus 10 new ones would otherwise give 20
                            // rows.
                            if (infoList.size()!=0){
                                infoList.clear();
                            }
                            infoList.addAll(resultList);
                            // infoList is the same list object handed to the adapter in
                            // pullistData, so rows refresh by mutating it and then notifying.
                            infoAdapter.notifyDataSetChanged();
                            mRootView.informationRecycle.setVisibility(View.VISIBLE);
                            mRootView.noHaveData.setVisibility(View.GONE);
                        }else{
                            mRootView.informationRecycle.setVisibility(View.GONE);
                            mRootView.noHaveData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void failCb(InformationListBean loginBean) {
                        dismissLoadingBaseDialog();
                        // A failed request is shown exactly like an empty result.
                        mRootView.informationRecycle.setVisibility(View.GONE);
                        mRootView.noHaveData.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**列表适配*/
    private void pullistData() {
        (infoAdapter = new MultiLayoutRecyclerAdapter<InformationListBean.ResultBean>(
                R.layout.item_information, this, infoList) {
            @Override
            public void onBindBodyView(MultiLayoutViewHolder holder, InformationListBean.ResultBean data, int realPosition) {
                // Each row shows only the title and creation-time strings as the server delivered
                // them.
                holder.setViewText(R.id.title, data.getTitle());
                holder.setViewText(R.id.time, data.getDatecreated());
            }
        }).setmAdapterItemClickListener(new MultiLayoutRecyclerAdapter.AdapterItemClickListener() {
            @Override
            public void adapterItemClick(Object data, int position) {
                //跳转到详情页面
                Intent intent = new Intent(InformationListActivity.this, InformationDetailActivity.class);
                // position is used directly as an index into infoList to pick the msgid, which is
                // handed to the detail screen under the key "msgid".
                intent.putExtra("msgid", infoList.get(position).getMsgid());
                startActivity(intent);
            }
        });

        // 动态添加布局修饰
        mRootView.informationRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, including the first, gets a 20-pixel gap above it and no other
                // margin.
                outRect.set(0, 20, 0, 0);
            }
        });
        mRootView.informationRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRootView.informationRecycle.setAdapter(infoAdapter);
    }
}
