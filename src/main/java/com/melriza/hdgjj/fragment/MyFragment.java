/*
 * Android "my" page fragment that renders the user's login state, provident-fund figures and, when
 * a matching loan exists, a semicircle loan progress view, and routes taps to other screens or H5
 * pages. changeLoginState draws everything from AppUserInfo. It runs on resume, when the fragment
 * is shown again, and after a confirmed logout. An EventBus subscription, registered in
 * onCreateView and unregistered in onDestroy, can store a loan balance in dkLnBal that overrides
 * the one in the login data. onStop clears that override.
 */
package com.melriza.hdgjj.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.hdgjj.App;
import com.melriza.hdgjj.AppUserInfo;
import com.melriza.hdgjj.BaseFragment;
import com.melriza.hdgjj.R;
import com.melriza.hdgjj.activity.AgreementActivity;
import com.melriza.hdgjj.activity.LoginManageActivity;
import com.melriza.hdgjj.activity.SettingActivity;
import com.melriza.hdgjj.dao.EvenBusBean;
import com.melriza.hdgjj.dao.LoginBean;
import com.melriza.hdgjj.databinding.FragmentMyBinding;
import com.melriza.hdgjj.h5utils.OfflineUtils;
import com.melriza.hdgjj.utils.ArithUtils;
import com.melriza.hdgjj.utils.SpUtils;
import com.melriza.hdgjj.utils.UserUtils;
import com.melriza.hdgjj.view.dialog.AUCustomSelectDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<FragmentMyBinding> {
    private String lnShowStatus = "";
    /**
     * Loan amount of the matched default loan account, kept as text; it is the denominator of the
     * progress ratio.
     */
    private String lnAmt = "";
    /**
     * Loan balance delivered by an event with id "dk"; when non-empty it wins over the balance in
     * the login data, and onStop empties it.
     */
    private String dkLnBal = "";
    /**
     * Loan balance actually displayed and used as the numerator of the progress ratio; reset in
     * onStop along with dkLnBal.
     */
    private String lnBal="";

    @Override
    protected void initView() {
        // Only click handlers are set up here; the login-dependent content is filled later by
        // changeLoginState.
        initListener();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_my;
    }

    private void initListener() {

        //未登录
        mRootView.userInfoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty authorization token is treated as logged out; when logged in, tapping
                // the header does nothing.
                if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
                    goLoginActivityNoBundle(mContext);
                }
            }
        });
        //退出登录
        mRootView.outLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outLogin();
            }
        });
        //我的预约
        mRootView.llWdyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string passed to OfflineUtils.goToH5Login selects the H5 page to open.
                OfflineUtils.goToH5Login("wdyy");
            }
        });
        //我的协议
        mRootView.llWdxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivityNoBundle(getContext(), AgreementActivity.class);
            }
        });
        //登录管理
        mRootView.llDlgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login management needs a session, so a logged-out user is sent to the login
                // screen instead.
                if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
                    goLoginActivityNoBundle(getContext());
                } else {
                    goActivityNoBundle(getContext(), LoginManageActivity.class);
                }
            }
        });
        //网厅密码修改
        mRootView.wjmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineUtils.goToH5Login("loginPwdChange");
            }
        });
        //消息中心
        mRootView.information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineUtils.goToH5Login("msgCenter");
            }
        });
        //设置
        mRootView.llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivityNoBundle(getContext(), SettingActivity.class);
            }
        });

    }

    //退出登录
    private void outLogin() {
        // Logout only happens after the user confirms in this dialog; cancelling just closes it.
        final AUCustomSelectDialog auCustomSelectDialog = new AUCustomSelectDialog(mContext);
        auCustomSelectDialog.setTitle("提示")
                .setcontentTv("您确定要退出登录吗？")
                .setVisUserInfoLl(View.GONE).setHeaderLine(View.GONE)
                .setCancleTv("取消").setSureTv("确定")
                .setAuCustomSelectDialogCallBack(new AUCustomSelectDialog.AUCustomSelectDialogCallBack() {
                    @Override
                    public void successCb() {
                        auCustomSelectDialog.dismissAuListDialog();
                        // changeLoginState runs after App.cleanLoginState, so the redraw reads
                        // whatever login state that call leaves behind.
                        App.cleanLoginState();
                        changeLoginState(false);
                    }

                    @Override
                    public void failCb() {
                        auCustomSelectDialog.dismissAuListDialog();
                    }
                }).showAuListDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on every resume picks up login or account changes made in other screens.
        changeLoginState(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subscription lives from view creation until onDestroy, so "dk" events are received
        // even while the fragment is hidden or stopped.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Fragments switched with show/hide get no onResume, so the page is redrawn when it
        // becomes visible again.
        if (!hidden) {
            changeLoginState(false);

        }
    }

    /**
     * 界面销毁-为防止内存泄漏，在这里进行反注册操作
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("onMainEventBus=====my", "onDestroy");
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接受-接受其他界面传递过来的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EvenBusBean evenBusBean) {
        Log.d("onMainEventBus=====", "9999999999");
        // Only events with id "dk" are used, and the balance is just stored; it appears on screen
        // at the next changeLoginState call.
        if ("dk".equals(evenBusBean.getId())) {
            dkLnBal=evenBusBean.getLnBal();
        }
    }

    @Override
    public void onStop() {
        super.onStop();


        Log.d("myfragment=========", "进入onstop页面");
        // After these resets, the next redraw falls back to the loan balance from the login data
        // unless a new "dk" event arrives first.
        dkLnBal = "";
        lnBal="";
    }

    /**
     * 更改登陆状态
     */
    private void changeLoginState(boolean isRefresh) {
        Log.d("onMainEventBus=====my", "changeLoginState");
        // Logged-out layout: the logout button and account number are hidden, all figures are
        // masked as "****", and the default avatar is shown.
        if (TextUtils.isEmpty(AppUserInfo.getInstance().getAppUserBean().getAuthorization())) {
            mRootView.loginTv.setText("登录/注册");
            mRootView. outLogin.setVisibility(View.GONE);
            mRootView.loginGrzh.setVisibility(View.GONE);

            mRootView.semicircleView.setVisibility(View.GONE);
            mRootView.tvJe.setVisibility(View.VISIBLE);
            mRootView. tvTipTitle.setVisibility(View.VISIBLE);

            mRootView. tv1.setText("****");
            mRootView. tv2.setText("****");
            mRootView. tvJe.setText("****");
            mRootView.headerIv.setImageResource(R.mipmap.head_portrait);

        } else {
            mRootView. loginTv.setText(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getNameDes());
            mRootView.loginGrzh.setVisibility(View.VISIBLE);
            // The account number is passed through UserUtils.toDesensity before display rather
            // than shown raw.
            mRootView. loginGrzh.setText("公积金账号:" + UserUtils.toDesensity(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getGrzh(), 2, 2));
            // Sex "1" selects the boy avatar and "2" the girl avatar; any other value leaves
            // whatever image the view already had.
            if ("1".equals(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getSex())) {
                mRootView.headerIv.setImageResource(R.mipmap.head_portrait_boy);
            } else if ("2".equals(AppUserInfo.getInstance().getAppUserBean().getData().getBusiness().getSex())) {
                mRootView.headerIv.setImageResource(R.mipmap.head_portrait_girl);
            }

            mRootView. outLogin.setVisibility(View.VISIBLE);
            List<LoginBean.DataBean.BusinessBean.LnAccountListBean> lnAccountList = AppUserInfo.getInstance().
                    getAppUserBean().getData().getBusiness().getLnAccountList();
            List<LoginBean.DataBean.BusinessBean.HpfAccountListBean> hpfAccountList = AppUserInfo.getInstance().
                    getAppUserBean().getData().getBusiness().getHpfAccountList();
            String dpAmt = "";
            String bal = ""; //个人账户余额
            String lastDpYm = "";
            // Takes the first fund account whose isDefault is "1"; if none matches, dpAmt, bal and
            // lastDpYm stay as empty strings.
            for (int i = 0; i < hpfAccountList.size(); i++) {
                if ("1".equals(hpfAccountList.get(i).getIsDefault())) {
                    dpAmt = hpfAccountList.get(i).getPersonDpAmt() + "";
                    bal = hpfAccountList.get(i).getBal() + "";
                    lastDpYm = hpfAccountList.get(i).getLastDpYm();
                    break;
                }
            }

            // With no loan accounts, the large amount text shows the account balance from
            // AppUserInfo.getGrzhMoney instead of the semicircle.
            if (lnAccountList == null || lnAccountList.size() == 0) {
                mRootView. semicircleView.setVisibility(View.GONE);
                mRootView.tvJe.setVisibility(View.VISIBLE);
                mRootView. tvTipTitle.setVisibility(View.VISIBLE);
                mRootView. tvTipTitle.setText("账户余额(元)");

                // When the "accnum" flag read through SpUtils.getFalseData is true, the amount is
                // masked as "****" instead of shown.
                if (SpUtils.getFalseData("accnum")) {
                    mRootView. tvJe.setText("****");
                } else {
                    mRootView.tvJe.setText(UserUtils.getAmount(AppUserInfo.getInstance().getGrzhMoney()));
                }
                mRootView.tvTip1.setText("上次缴存日期");
                mRootView. tvTip2.setText("月缴存额(元)");
                mRootView.tv1.setText(lastDpYm);
                mRootView.tv2.setText(UserUtils.getAmount(dpAmt));

            } else {
                // Only the first loan account with examineStatus "09", isDefault "1" and
                // lnShowStatus "02" switches the page to the semicircle layout.
                for (int i = 0; i < lnAccountList.size(); i++) {
                    if ("09".equals(lnAccountList.get(i).getExamineStatus()) &&
                            "1".equals(lnAccountList.get(i).getIsDefault()) && "02".equals(lnAccountList.get(i).getLnShowStatus())) {
                        mRootView. semicircleView.setVisibility(View.VISIBLE);
                        mRootView. tvTipTitle.setVisibility(View.GONE);
                        mRootView. tvJe.setVisibility(View.GONE);
                        Log.d("myfragment=========bal0", lnBal);
                        // Precedence for the balance: the event value stored in dkLnBal first,
                        // otherwise the account's own lnBal.
                        if (!TextUtils.isEmpty(dkLnBal)) {
                            lnBal=dkLnBal;
                        } else {
                            lnBal = "" + lnAccountList.get(i).getLnBal();
                        }
                        lnAmt = "" + lnAccountList.get(i).getLnAmt();
                        // In the loan layout, the two small fields show account balance and
                        // monthly deposit instead of last deposit date and monthly deposit.
                        mRootView.tvTip1.setText("账户余额(元)");
                        mRootView. tvTip2.setText("月缴存额(元)");
                        if (SpUtils.getFalseData("accnum")) {
                            mRootView. tv1.setText("****");
                            mRootView. tv2.setText("****");
                            mRootView. semicircleView.setUsedAndAll("****");

                        } else {
                            mRootView. tv1.setText(UserUtils.getAmount(bal));
                            mRootView. tv2.setText(UserUtils.getAmount(dpAmt));
                            Log.d("myfragment=========bal1", lnBal);
                            Log.d("myfragment=========Amou", UserUtils.getAmount(lnBal));
                            mRootView. semicircleView.setUsedAndAll(UserUtils.getAmount(lnBal));
                        }
                        Log.d("myfragment=========bal2", lnBal);
                        // Both strings must parse as numbers, otherwise Double.valueOf throws
                        // NumberFormatException. This holds even when amounts are masked, because
                        // the progress still uses the real lnBal and lnAmt.
                        double div = ArithUtils.div(Double.valueOf(lnBal), Double.valueOf(lnAmt), 2);
                        Log.d("myfragment=========dd", "" + div);
                        // The ratio is scaled to a percentage; for example, a div of 0.5 gives a
                        // progress of 50.0.
                        mRootView. semicircleView.setProgress(Float.valueOf(String.valueOf(div * 100)));
                        // Returning here skips the fallback below, so the first matching loan
                        // account decides the layout.
                        return;
                    }
                }
                // Loan accounts exist but none matched, so the page falls back to the same balance
                // layout as the no-loan case.
                mRootView. semicircleView.setVisibility(View.GONE);
                mRootView.tvJe.setVisibility(View.VISIBLE);
                mRootView. tvTipTitle.setVisibility(View.VISIBLE);
                mRootView. tvTipTitle.setText("账户余额(元)");
                if (SpUtils.getFalseData("accnum")) {
                    mRootView. tvJe.setText("****");
                } else {

                    mRootView. tvJe.setText(UserUtils.getAmount(AppUserInfo.getInstance().getGrzhMoney()));
                }

                mRootView. tvTip1.setText("上次缴存日期");
                mRootView. tvTip2.setText("月缴存额(元)");
                mRootView. tv1.setText(lastDpYm);
                mRootView. tv2.setText(UserUtils.getAmount(dpAmt));
            }

        }
    }

}
