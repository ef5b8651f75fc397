/*
 * Shows loan rates as label/value rows. Two getDkll requests are made, one per TERMS entry, and
 * each successful reply appends two rows (fund, then commercial) to mList and refreshes mAdapter.
 * Each pair is appended when its reply is handled, so the order of the two pairs follows the order
 * the replies are handled. A reply without recode "000000" shows the server's msg; a reply that
 * cannot be parsed shows a generic failure toast.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.widget.ListView;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.DklpContentAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 公积金利率: the current loan rates from the rate service the calculator uses (getDkll), for a term of
 * five years and one of more than five years: the provident-fund rate and the commercial rate of each.
 */
public class GjjllActivity extends BaseActivity {
    /**
     * Each entry is {years sent to getDkll, label}. For example, {"5", "五年以下(含五年)"} calls
     * getDkll("5", …) and yields a row titled "公积金贷款 五年以下(含五年)".
     */
    private static final String[][] TERMS = {{"5", "五年以下(含五年)"}, {"6", "五年以上"}};
    private ListView mListView;
    private final List<CommonBean> mList = new ArrayList<>();
    private DklpContentAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_main_lv;
    }

    @Override
    protected void findView() {
        mListView = (ListView) findViewById(R.id.main_listview);
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        setTitle("公积金利率");
        mAdapter = new DklpContentAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        // When the check fails, no request is sent and the list stays empty.
        if (new ConnectionChecker(this).Check()) {
            for (String[] term : TERMS) {
                request(term[0], term[1]);
            }
        }
    }

    private void request(String years, final String label) {
        api.getDkll(years, new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    if ("000000".equals(jo.optString("recode"))) {
                        JSONObject rates = jo.getJSONObject("result");
                        // getString throws JSONException if a rate field is missing; the catch
                        // below turns that into the generic failure toast.
                        mList.add(new CommonBean("", "", "公积金贷款 " + label, rates.getString("surplusLoanInterestRate")));
                        mList.add(new CommonBean("", "", "商业贷款 " + label, rates.getString("commercialLoanInterestRate")));
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(GjjllActivity.this, jo.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // This catches any Exception, covering both an unparsable reply and a missing
                    // "result" object.
                    Toast.makeText(GjjllActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
