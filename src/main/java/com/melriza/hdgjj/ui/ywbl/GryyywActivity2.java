/*
 * Shows a read-only summary of an appointment request, built from intent extras and the logged-in
 * user held in BaseApp, and submits it on tap. initParams relies on findView having already set
 * listView and the buttons. yyTj sends the prebuilt ybmsg unchanged, and only a response whose
 * recode is "000000" leads to the success dialog. Both success-dialog buttons, like the back
 * button, start another activity and finish this one.
 */
package com.melriza.hdgjj.ui.ywbl;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.TitleInfoAdapter1;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.view.ProgressHUD;
import com.netease.nim.uikitKh.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GryyywActivity2 extends BaseActivity {

    private Button btn_tj, btn_back;
    private ListView listView;
    /**
     * These values come from intent extras in initParams; yyywlx is then overwritten with a
     * display label.
     */
    private String yyrq;
    private String yysd;
    private String yyywlx;
    private String ywyyblglb;
    /**
     * Request body passed through as-is by yyTj; this screen never builds or changes it.
     */
    private String ybmsg;
    private String sjhm;
    private String sbjglbText;


    @Override
    protected int getLayout() {
        return R.layout.activity_gryyyw2;
    }

    @Override
    protected void findView() {
        listView = findViewById(R.id.listview);
        btn_tj = findViewById(R.id.btn_tj);
        btn_back = findViewById(R.id.btn_back);
    }

    @Override
    protected void initParams() {
        setTitle("预约申请");
        showBackwardView(true);
        showForwardView(true);
        // getStringExtra returns null for a missing key, and the rows below then show that null
        // value.
        ybmsg = getIntent().getStringExtra("ybmsg");
        yyrq = getIntent().getStringExtra("yyrq");
        yysd = getIntent().getStringExtra("yysd");
        ywyyblglb = getIntent().getStringExtra("ywyyblglb");
        yyywlx = getIntent().getStringExtra("yyywlx");
        sbjglbText = getIntent().getStringExtra("sbjglbText");
        sjhm = getIntent().getStringExtra("sjhm");
        // Turns the type code into its label; any other code or null is kept as it came. The check
        // at the institution-code branch compares against the label, so this mapping must run
        // first.
        if ("01".equals(yyywlx)) {
            yyywlx = "归集业务";
        } else if ("02".equals(yyywlx)) {
            yyywlx = "提取业务";
        } else if ("03".equals(yyywlx)) {
            yyywlx = "贷款业务";
        }
        List<CommonBean> cblist = new ArrayList<>();
        // Each row carries its caption and value in the last two arguments; the first two are left
        // empty.
        cblist.add(new CommonBean("", "", "预约人姓名", BaseApp.getInstance().getUserName()));
        cblist.add(new CommonBean("", "", "预约人证件号码", BaseApp.getInstance().getCertinum()));
        cblist.add(new CommonBean("", "", "预约人手机号码", sjhm));
        cblist.add(new CommonBean("", "", "预约日期", yyrq));
        // Anything other than exactly "AM", null included, is shown as the afternoon label.
        cblist.add(new CommonBean("", "", "预约时段", "AM".equals(yysd) ? "上午" : "下午"));
        // Only for this institution code with a loan appointment is sbjglbText shown as the
        // department; in every other case ywyyblglb is shown.
        if ("00031011".equals(BaseApp.getInstance().getInstcode())) {
            if ("贷款业务".equals(yyywlx)) {
                cblist.add(new CommonBean("", "", "预约管理部", sbjglbText));
            } else {
                cblist.add(new CommonBean("", "", "预约管理部", ywyyblglb));
            }
        } else {
            cblist.add(new CommonBean("", "", "预约管理部", ywyyblglb));
        }
        cblist.add(new CommonBean("", "", "预约业务类型", yyywlx));
        TitleInfoAdapter1 adapter = new TitleInfoAdapter1(this, cblist);
        listView.setAdapter(adapter);

        btn_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yyTj();
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back starts GryyywActivity again and finishes this screen rather than only
                // closing it.
                Intent intent = new Intent(GryyywActivity2.this, GryyywActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 预约提交
     */
    private void yyTj() {
        // The progress HUD is dismissed on each callback path: success, error and finished.
        mprogressHUD = ProgressHUD.show(this, "加载中...", false, false, null);
        api.getCommonYb(ybmsg, "5031", "https://service.example/miapp/APPHD.A0611./gateway", new NetCommonCallBack<String>() {

            @Override
            public void onFinished() {
                dialogdismiss();
                super.onFinished();
            }

            @Override
            public void onSuccessed(String t) {
                dialogdismiss();
                try {
                    JSONObject object = new JSONObject(t);
                    // Both keys must be present. Otherwise the JSONException is caught below and
                    // an error dialog appears.
                    String code = object.getString("recode");
                    String msg = object.getString("msg");
                    // Only "000000" counts as success; any other code shows the server's msg.
                    if ("000000".equals(code)) {
                        showDialog();
                    } else {
                        showMessageDialog(GryyywActivity2.this, msg, "提示");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When parsing fails, the user is told to check the appointment records later
                    // instead of being told the submission failed.
                    showMessageDialog(GryyywActivity2.this, "提交结果解析失败，请稍后查询预约记录", "提示");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogdismiss();
                // Dismisses the HUD before passing the error to the base callback.
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so one of the two buttons must
     * be pressed; both open YyywListActivity and finish this screen.
     */
    private void showDialog() {
        final MyDialog dialog = new MyDialog(GryyywActivity2.this);
        dialog.setMessage("请注意接收短信\n预约成功后，撤销或超期作废当月累计3次，则当月及次月禁止预约申请");
        dialog.setTitle("预约成功");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                Intent intent = new Intent(GryyywActivity2.this,
                        YyywListActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
        dialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent(GryyywActivity2.this,
                        YyywListActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
