/*
 * Lists the user's messages and lets them post a new one. httpRequest fetches the messages under
 * HTTP_GET_LY and fills two parallel lists: mList holds display rows, and mItems holds each raw
 * JSON item at the same index, so a tapped position reads its fields from mItems. commit validates
 * the text, sends it encrypted under HTTP_ZXLY, and on success clears the box and calls
 * httpRequest again to show the new entry. body builds the request JSON for both calls, always
 * starting from the current certinum.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.DklpContentAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Net.NetCommonCallBack;
import com.melriza.hdgjj.common.Util.ConnectionChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉建议: the user's own messages and their replies (A0111), each opening MyzxlyContentActivity, and a
 * box to leave a new one (A0110, the text AES-encrypted as the other forms send free text).
 */
public class TsjyActivity extends BaseActivity {
    private ListView mListView;
    private EditText etContent;
    private final List<CommonBean> mList = new ArrayList<>();
    /**
     * Must stay index-aligned with mList. Both are cleared and refilled together in httpRequest,
     * so a click position is valid for both.
     */
    private final List<JSONObject> mItems = new ArrayList<>();
    private DklpContentAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_tsjy;
    }

    @Override
    protected void findView() {
        mListView = (ListView) findViewById(R.id.tsjy_listview);
        etContent = (EditText) findViewById(R.id.tsjy_et_content);
        Button btnCommit = (Button) findViewById(R.id.tsjy_btn_commit);
        // The click listener is wired here in findView because the button is only needed for this
        // lambda.
        btnCommit.setOnClickListener(v -> commit());
    }

    @Override
    protected void initParams() {
        showBackwardView(true);
        showForwardView(false);
        setTitle("投诉建议");
        mAdapter = new DklpContentAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject item = mItems.get(position);
            Intent intent = new Intent(this, MyzxlyContentActivity.class);
            // optString returns "" for a missing key, so every one of the five extras is present,
            // possibly empty.
            for (String key : new String[]{"lyinfo", "lyuser", "lytime", "hfinfo", "hftime"}) {
                intent.putExtra(key, item.optString(key));
            }
            // isreturn is true exactly when the item has non-empty reply text, the same test that
            // labels the row 已回复.
            intent.putExtra("isreturn", !TextUtils.isEmpty(item.optString("hfinfo")));
            startActivity(intent);
        });
        httpRequest();
    }

    /**
     * kv holds alternating keys and values added after certinum. The i + 1 < kv.length guard drops
     * an unpaired trailing key. For example, body("lyinfo", x) gives {certinum, lyinfo: x}, and
     * body() gives certinum only.
     */
    private JSONObject body(String... kv) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("certinum", BaseApp.getInstance().getCertinum());
            for (int i = 0; i + 1 < kv.length; i += 2) {
                obj.put(kv[i], kv[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    private void httpRequest() {
        if (!new ConnectionChecker(this).Check()) {
            return;
        }
        api.getCommonYb(body().toString(), "", HTTP_GET_LY, new NetCommonCallBack<String>() {
            @Override
            public void onSuccessed(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // On a non-success recode, the server message is shown and the old rows are
                    // left as they were.
                    if (!"000000".equals(object.optString("recode"))) {
                        Toast.makeText(TsjyActivity.this, object.optString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // If "result" is not an array, this throws before the clear, so the previous
                    // rows stay.
                    JSONArray array = object.getJSONArray("result");
                    mList.clear();
                    mItems.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        mItems.add(item);
                        // Row title is the message text; the value is 未回复 when hfinfo is empty and
                        // 已回复 otherwise.
                        mList.add(new CommonBean("", "", item.optString("lyinfo"),
                                TextUtils.isEmpty(item.optString("hfinfo")) ? "未回复" : "已回复"));
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void commit() {
        String content = etContent.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input counts as empty and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入投诉建议内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!new ConnectionChecker(this).Check()) {
            return;
        }
        // Only the message text is encrypted; certinum is added unencrypted by body.
        api.getCommonYb(body("lyinfo", BaseApp.getInstance().aes.encrypt(content)).toString(), "", HTTP_ZXLY,
                new NetCommonCallBack<String>() {
                    @Override
                    public void onSuccessed(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // The server's msg is shown whether or not the post succeeded.
                            Toast.makeText(TsjyActivity.this, object.optString("msg"), Toast.LENGTH_SHORT).show();
                            if ("000000".equals(object.optString("recode"))) {
                                // The box is cleared only on success, so text that failed to post
                                // stays in place to be sent again.
                                etContent.setText("");
                                httpRequest();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
