/*
 * Shows one guide entry in a web page. initParams reads the entry id, its title and the raw list
 * response from the intent, and wires the back and home buttons. When the handler receives message
 * 6, it passes that response and the id to the page's setQueryList JavaScript function.
 */
package com.melriza.hdgjj.ui.bmfw;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseWebActivity;
import com.melriza.hdgjj.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class YwznDetailActivity extends BaseWebActivity {
    public static final String TAG = "YwznDetailActivity";
    /**
     * Stays empty when the extra is absent; new JSONObject of an empty string throws, so message 6
     * then injects nothing.
     */
    private String allContent="";
    private String title = "";
    private String id;

    @Override
    protected void initParams() {
        Intent intent = getIntent();
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id");
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        if (intent.hasExtra("allContent")) {
            allContent = intent.getStringExtra("allContent");
        }
        back.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        });
        home.setOnClickListener(v -> {
            Intent intent1 = new Intent(YwznDetailActivity.this, MainActivity.class);
            startActivity(intent1);
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        });
        setTitle(title);
    }

    @Override
    protected void onForward(View view) {
    }

    @Override
    protected String setUrl() {
        return "https://gateway.example/miapp/APPHD.newsDetail1.html/gateway" + api.getPublicField();
    }

    @Override
    protected void setHandler() {
        handler = new Handler(msg -> {
            switch (msg.what) {
                case 6:
                    String content;
                    try {
                        // Parsing and reserializing checks that the body is a JSON object and
                        // gives a literal that can go straight into the script call.
                        content = new JSONObject(allContent).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        break;
                    }
                    webView.loadUrl("javascript:setQueryList(" + content + "," + idLiteral(id) + ")");
                    break;

            }
            return false;
        });
    }

    /**
     * Turns the id into a JavaScript literal. For example, 123 stays 123, a1 becomes a quoted and
     * escaped string, and null becomes the bare word null.
     */
    private static String idLiteral(String value) {
        if (value != null && value.matches("\\d+")) {
            return value;
        }
        return value == null ? "null" : JSONObject.quote(value);
    }
}
