/*
 * Renders one chat message whose content is either plain text with emoticons or a JSON object
 * carrying a Type key, and wires the resulting views to follow-up actions. bindContentView resets
 * the reused views, then picks a branch by Type (Forward, Welcome, Knowledge, Recommend or Text)
 * and fills the text view, the web view, or a list view backed by ClassificationListAdapter or
 * PageListAdapter. Taps on list items or clickable labels send new P2P text messages through
 * MyImActivity.container; the Forward voice and video choices also request a token through
 * getNetVedioToken and then open a meeting screen. Feedback checkboxes record a choice per MsgId
 * in the shared NimUIKit.checkMap, and the first box also posts it through getToFeedback.
 */
package com.netease.nim.uikitKh.business.session.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikitKh.MyDialog;
import com.netease.nim.uikitKh.MyListDialog;
import com.netease.nim.uikitKh.R;
import com.netease.nim.uikitKh.api.NimUIKit;
import com.netease.nim.uikitKh.business.session.emoji.EmojiManager;
import com.netease.nim.uikitKh.common.ToastHelper;
import com.netease.nim.uikitKh.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikitKh.common.util.sys.ScreenUtil;
import com.netease.nim.uikitKh.impl.NimUIKitImpl;
import com.netease.nim.uikitKh.instantMessage.MeetingActivity;
import com.netease.nim.uikitKh.instantMessage.MeetingAudioActivity;
import com.netease.nim.uikitKh.instantMessage.MyImActivity;
import com.netease.nim.uikitKh.util.ChatSoundPlayer;
import com.netease.nim.uikitKh.util.Util;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import floatwindow.FloatPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;

import okhttp.OkHttpUtils;
import okhttp.builder.PostFormBuilder;
import okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View holder for text messages: it decides per bind which of the three body views is shown, and
 * nested adapters turn parsed JSON into tappable rows.
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    /**
     * Plain or spannable body; used for non-JSON text, Knowledge plain text and both Text layouts,
     * and it always gets the long-click listener.
     */
    protected TextView bodyTextView;
    /**
     * Web view used only for Knowledge content that looks like HTML.
     */
    private WebView bodyWebView;
    /**
     * Bubble container whose background, padding and text colour are set by layoutDirection for
     * each bind.
     */
    protected LinearLayout ll;
    /**
     * Feedback row holding ck_dz and ck_dc; hidden at the start of every bind and shown only for
     * acknowledged robot answers.
     */
    protected LinearLayout ll_dzc;
    /**
     * Rows for ClassificationListAdapter, rebuilt from scratch by each branch that fills the list
     * view.
     */
    protected List<ClassificationBean> list;
    /**
     * Most recent request builder, overwritten by both getToFeedback and getNetVedioToken.
     */
    PostFormBuilder pfb;
    /**
     * Outer list showing either classification rows or page links, depending on the branch.
     */
    public MyListView listView;
    private CheckBox ck_dz;
    private CheckBox ck_dc;
    /**
     * Id read from the message's MsgId key, used as the checkMap key and sent as the feedback
     * value; reset to null on each bind.
     */
    String MsgId;
    /**
     * Adapter currently attached to listView for the classification branches.
     */
    public ClassificationListAdapter classificationListAdapter;
    /**
     * Content of a Text answer, kept from the last bind that took the non NO_ANSWER path.
     */
    String msgStr;

    /**
     * Passes the owning adapter through to the base holder.
     */
    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        // Looks up every view once per inflate so that bindContentView can only toggle and fill
        // them.
        bodyTextView = findViewById(R.id.nim_message_item_text_body);
        bodyWebView = findViewById(R.id.nim_message_item_wv_body);
        ll = findViewById(R.id.ll);
        ll_dzc = findViewById(R.id.ll_dzc);
        listView = findViewById(R.id.listView);
        ck_dz = findViewById(R.id.ck_dz);
        ck_dc = findViewById(R.id.ck_dc);
    }

    /**
     * Reports whether fastjson can parse the string; any exception, including a parse error,
     * yields false, so an array or bare value also counts as JSON here.
     */
    public boolean isJson(String json) {
        boolean isJson = false;
        try {
            // The parsed value is discarded; only success or failure matters.
            JSON.parse(json);
            isJson = true;

        } catch (Exception e) {
        }
        return isJson;
    }

    @Override
    protected void bindContentView() {
        // Styles the bubble before content is chosen, so sent and received messages differ in
        // colour and padding for every branch.
        layoutDirection();// 消息框背景
        // Clears state a previous bind may have left on this reused holder: the page-link click
        // handler, the old MsgId and the feedback row's checked and enabled flags.
        listView.setOnItemClickListener(null);
        MsgId = null;
        // The feedback row stays hidden unless a branch below decides the message needs an
        // acknowledgement.
        ll_dzc.setVisibility(View.GONE);
        ck_dz.setChecked(false);
        ck_dc.setChecked(false);
        ck_dz.setEnabled(true);
        ck_dc.setEnabled(true);
        try {
            // Both tests must pass: the text must contain the word Type and be parseable;
            // otherwise it is shown as plain text with emoticons. Later getString calls throw
            // JSONException if Type is missing or the text is not an object, and the catch below
            // then ends the bind.
            if (getDisplayText().contains("Type")&&isJson(getDisplayText())) {
                // Each JSON branch hides both body views first and re-shows only the one it needs;
                // a Type matching no branch leaves both hidden.
                bodyTextView.setVisibility(View.GONE);
                bodyWebView.setVisibility(View.GONE);
                // Forward expects forward.preContent, forward.groupInfo and forward.subContent; a
                // missing one throws and aborts the bind.
                if ("Forward".equals(new JSONObject(getDisplayText()).getString("Type"))) {
                    listView.setVisibility(View.VISIBLE);
                    // One ClassificationBean is built: title from preContent, sub items from group
                    // names, parallel ids from group ids, and a subtitle from subContent.
                    list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(getDisplayText());
                    if (jsonObject.has("forward")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("forward");
                        ClassificationBean classificationBean = new ClassificationBean();
                        List<String> subList = new ArrayList<>();
                        List<String> listId = new ArrayList<>();
                        classificationBean.setTitle(jsonObject1.getString("preContent"));
                        // Names and ids are added independently, so the two lists stay aligned by
                        // index only when every groupInfo entry has both keys.
                        for (int k = 0; k < jsonObject1.getJSONArray("groupInfo").length(); k++) {
                            JSONObject jsonObject2 = jsonObject1.getJSONArray("groupInfo").getJSONObject(k);
                            if (jsonObject2.has("groupName")) {
                                subList.add(jsonObject2.getString("groupName"));
                            }
                            if (jsonObject2.has("groupId")) {
                                listId.add(jsonObject2.getString("groupId"));
                            }
                        }
                        classificationBean.setSubList(subList);
                        classificationBean.setListId(listId);
                        // Marks the row as Forward so the adapter's click handler offers the
                        // consultation choices instead of sending the item text.
                        classificationBean.setMsgType("Forward");
                        classificationBean.setSubTitle(jsonObject1.getString("subContent"));
                        list.add(classificationBean);
                    }
                    // Attaching a new adapter replaces whatever the reused list view showed for a
                    // previous message.
                    classificationListAdapter = new ClassificationListAdapter(context, list);
                    listView.setAdapter(classificationListAdapter);
                } else if ("Welcome".equals(new JSONObject(getDisplayText()).getString("Type"))) {
                    listView.setVisibility(View.VISIBLE);
                    list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(getDisplayText());
                    if (jsonObject.has("forward")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("forward");
                        ClassificationBean classificationBean = new ClassificationBean();
                        List<String> subList = new ArrayList<>();
                        List<String> listId = new ArrayList<>();
                        classificationBean.setTitle(jsonObject1.getString("preContent"));
                        // Without groupInfo the row keeps empty sub lists and the adapter hides
                        // its nested list.
                        if (jsonObject1.has("groupInfo")) {
                            for (int k = 0; k < jsonObject1.getJSONArray("groupInfo").length(); k++) {
                                JSONObject jsonObject2 = jsonObject1.getJSONArray("groupInfo").getJSONObject(k);
                                if (jsonObject2.has("groupName")) {
                                    subList.add(jsonObject2.getString("groupName"));
                                }
                                if (jsonObject2.has("groupId")) {
                                    listId.add(jsonObject2.getString("groupId"));
                                }
                            }
                        }
                        classificationBean.setSubList(subList);
                        classificationBean.setListId(listId);
                        classificationBean.setMsgType("Welcome");
                        // When subContent is absent the subtitle is not set, so the bean keeps
                        // whatever default it has.
                        if (jsonObject1.has("subContent")) {
                            classificationBean.setSubTitle(jsonObject1.getString("subContent"));
                        }
                        list.add(classificationBean);
                    }
                    classificationListAdapter = new ClassificationListAdapter(context, list);
                    listView.setAdapter(classificationListAdapter);
                } else if ("Knowledge".equals(new JSONObject(getDisplayText()).getString("Type"))) {
                    JSONObject jsonObject = new JSONObject(getDisplayText());
                    if (jsonObject.has("Knowledge")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("Knowledge");
                        if (jsonObject1.has("Content")) {
                            String content = jsonObject1.getString("Content");
                            // Line breaks are stripped only for marker detection and splitting;
                            // the plain-text and HTML views below re-read the raw Content.
                            content = content.replace("\n", "");
                            // Case one: relative markers without link markers, shown as titled
                            // groups of related questions.
                            if (content.contains("|@relative@|")&&!content.contains("|@link@|")) {
                                listView.setVisibility(View.VISIBLE);
                                list = new ArrayList<>();
                                // Each classification piece becomes one row of the outer list.
                                String[] xiangSi0 = Util.splitString(content, "|@classification@|");
                                for (int i = 0; i < xiangSi0.length; i++) {
                                    // 创建classificationList
                                    ClassificationBean classificationBean = new ClassificationBean();
                                    // For relative pieces Topic, Q1 and Q2 the row gets title
                                    // Topic and sub items Q1 and Q2; the first piece is always the
                                    // title.
                                    if (xiangSi0[i].contains("|@relative@|")) {
                                        String[] xiangSi = Util.splitString(xiangSi0[i], "|@relative@|");
                                        List<String> subList = new ArrayList<>();
                                        classificationBean.setTitle(xiangSi[0]);
                                        for (int j = 1; j < xiangSi.length; j++) {
                                            subList.add(xiangSi[j]);
                                        }
                                        classificationBean.setSubList(subList);
                                    } else {
                                        classificationBean.setTitle(xiangSi0[i]);
                                        List<String> subList = new ArrayList<>();
                                        classificationBean.setSubList(subList);
                                    }
                                    list.add(classificationBean);
                                }
                                classificationListAdapter = new ClassificationListAdapter(context, list);
                                listView.setAdapter(classificationListAdapter);
                            } else if (content.contains("|@link@|")&&!content.contains("|@relative@|")) {
                                listView.setVisibility(View.VISIBLE);
                                list = new ArrayList<>();
                                String[] xiangSi0 = Util.splitString(content, "|@classification@|");
                                // All pages from all classification pieces are collected into one
                                // list, so row positions index this list directly.
                                List<PageBean> subList = new ArrayList<>();
                                for (int i = 0; i < xiangSi0.length; i++) {
                                    if (xiangSi0[i].contains("|@link@|")&&xiangSi0[i]!="") {
                                        String[] xiangSi = Util.splitString(xiangSi0[i], "|@link@|");
                                        // Index 0 of each link split is skipped, so any text
                                        // before the first link marker is not shown.
                                        for (int j = 1; j < xiangSi.length; j++) {
                                            if (xiangSi[j].contains("|@link_page@|")) {
                                                // Each link entry is expected to hold a name then a
                                                // page, giving the displayed label and the screen to
                                                // open.
                                                String[] xiangSi1 = Util.splitString(xiangSi[j], "|@link_page@|");
                                                PageBean pageBean = new PageBean();
                                                pageBean.setName(xiangSi1[0]);
                                                pageBean.setPage(xiangSi1[1]);
                                                subList.add(pageBean);
                                            }
                                        }
                                    }
                                }
                                PageListAdapter adapter = new PageListAdapter(context, subList);
                                listView.setAdapter(adapter);
                                // The click handler is cleared at the top of every bind, so only
                                // this case leaves one installed.
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The page value is appended to a fixed package prefix and
                                        // passed to Util.startMainActivity.
                                        Util.startMainActivity(context, "com.melriza.hdgjj." + subList.get(position).getPage());
                                    }
                                });
                            } else if (!content.contains("|@")&&!content.contains("@|")) {
                                // A div, img or p tag routes the content to the web view; anything
                                // else is shown as plain text.
                                if (content.contains("<div")||content.contains("<img") || content.contains("<p")) {
                                    bodyTextView.setVisibility(View.GONE);
                                    listView.setVisibility(View.GONE);
                                    bodyWebView.setVisibility(View.VISIBLE);
                                    // Scrolling, zoom and scrollbars are turned off so the web
                                    // view behaves as a static bubble inside the message list.
                                    bodyWebView.setScrollContainer(false);//设置WebView是否应用滚动
                                    WebSettings webSettings1 = bodyWebView.getSettings();
                                    webSettings1.setDefaultTextEncodingName("utf-8");// 设置webView使用utf-8格式加载
                                    WebSettings webSettings = bodyWebView.getSettings();
                                    webSettings.setSupportZoom(false);//关闭放大功能
                                    bodyWebView.setVerticalScrollBarEnabled(false);//隐藏纵向滚动条轴
                                    bodyWebView.setHorizontalScrollBarEnabled(false);// 隐藏横向滚动条轴
                                    // Re-reads Content from the raw text and removes backslashes
                                    // before loading it as UTF-8 HTML.
                                    String bodyStr = new JSONObject(getDisplayText()).getJSONObject("Knowledge").getString("Content").replace("\\", "");
                                    bodyWebView.loadData(bodyStr, "text/html", "utf-8");
                                } else {
                                    bodyTextView.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                    bodyWebView.setVisibility(View.GONE);
                                    // Uses the raw Content, so its line breaks are kept in the
                                    // text view.
                                    bodyTextView.setText(new JSONObject(getDisplayText()).getJSONObject("Knowledge").getString("Content"));
                                }
                                // The feedback row appears only for messages that request an
                                // acknowledgement while NimUIKit reports robot mode as the string
                                // true.
                                if (message.needMsgAck() && "true".equals(NimUIKit.getEnableRobot())) {
                                    ll_dzc.setVisibility(View.VISIBLE);
                                    // A message without MsgId leaves MsgId null, and null then
                                    // becomes the checkMap key for both the lookup and the clicks.
                                    if (getDisplayText().contains("MsgId")) {
                                        MsgId = new JSONObject(getDisplayText()).getString("MsgId");
                                    }
                                    // checkMap survives rebinding: 1 means ck_dz was chosen, 2
                                    // means ck_dc was chosen, and either locks both boxes; an
                                    // absent key keeps the reset state from the start of the bind.
                                    if (NimUIKit.checkMap.containsKey(MsgId)) {
                                        if ("1".equals(NimUIKit.checkMap.get(MsgId))) {
                                            ck_dz.setChecked(true);
                                            ck_dz.setEnabled(false);
                                            ck_dc.setEnabled(false);
                                        } else if ("2".equals(NimUIKit.checkMap.get(MsgId))) {
                                            ck_dc.setChecked(true);
                                            ck_dz.setEnabled(false);
                                            ck_dc.setEnabled(false);
                                        } else {
                                            ck_dz.setChecked(false);
                                            ck_dc.setChecked(false);
                                            ck_dz.setEnabled(true);
                                            ck_dc.setEnabled(true);
                                        }
                                    }
                                    // ck_dz forces itself checked, locks both boxes, posts the
                                    // feedback form and records 1 so later binds of the same MsgId
                                    // restore the locked state.
                                    ck_dz.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A CheckBox toggles itself on click, so this ensures
                                            // it ends checked while it is still enabled.
                                            if (ck_dz.isEnabled()) {
                                                ck_dz.setChecked(true);
                                            }
                                            ck_dz.setEnabled(false);
                                            ck_dc.setEnabled(false);
                                            // Form fields: appId, the user id and nmcId from
                                            // NimUIKit's public map, and MsgId as the feedback
                                            // value.
                                            Map<String, Object> mapCheck = new HashMap<>();
                                            mapCheck.put("appId", NimUIKit.getAppId());
                                            mapCheck.put("from", NimUIKit.getPubMap().get("userId"));
                                            mapCheck.put("nmcId", NimUIKit.getPubMap().get("nmcId"));
                                            mapCheck.put("feedback", MsgId);
                                            getToFeedback(mapCheck);
                                            NimUIKit.checkMap.put(MsgId, "1");
                                        }
                                    });
                                    // ck_dc locks both boxes and records 2 in checkMap; it sends
                                    // no request.
                                    ck_dc.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (ck_dc.isEnabled()) {
                                                ck_dc.setChecked(true);
                                            }
                                            ck_dz.setEnabled(false);
                                            ck_dc.setEnabled(false);
                                            NimUIKit.checkMap.put(MsgId, "2");
                                        }
                                    });
                                }
                            }
                        }
                    }
                } else if ("Recommend".equals(new JSONObject(getDisplayText()).getString("Type"))) {
                    listView.setVisibility(View.VISIBLE);
                    list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(getDisplayText());
                    if (jsonObject.has("Recommends")) {
                        JSONArray Recommends = jsonObject.getJSONArray("Recommends");
                        ClassificationBean classificationBean = new ClassificationBean();
                        List<String> subList = new ArrayList<>();
                        classificationBean.setTitle("猜您是不是想问：");
                        for (int k = 0; k < Recommends.length(); k++) {
                            JSONObject jsonObject1 = Recommends.getJSONObject(k);
                            if (jsonObject1.has("Title")) {
                                subList.add(jsonObject1.getString("Title"));
                            }
                        }
                        classificationBean.setSubList(subList);
                        list.add(classificationBean);
                    }
                    classificationListAdapter = new ClassificationListAdapter(context, list);
                    listView.setAdapter(classificationListAdapter);
                } else if ("Text".equals(new JSONObject(getDisplayText()).getString("Type"))) {
                    // getString throws if Text or AnswerSource is missing, which ends the bind
                    // through the catch below.
                    if (!"NO_ANSWER".equals(new JSONObject(getDisplayText()).getJSONObject("Text").getString("AnswerSource"))) {
                        msgStr = new JSONObject(getDisplayText()).getJSONObject("Text").getString("Content");
                        // Content containing both bracket characters is rendered as text with
                        // clickable labels taken from between them.
                        if (msgStr.contains("【")&&msgStr.contains("】")) {
                            String[] split = Util.splitString(msgStr, "【");
                            listView.setVisibility(View.GONE);
                            // Clears any previous text before the spannable is built.
                            bodyTextView.setText("");
                            bodyTextView.setVisibility(View.VISIBLE);
                            // Pieces after the opening bracket split are rebuilt as label lines;
                            // for pieces Hello, A】tail and B】 the result is Hello, A, tail and B
                            // on four lines, with A and B clickable.
                            SpannableStringBuilder sp = new SpannableStringBuilder();
                            for (int i = 0; i < split.length; i++) {
                                // A piece without a closing bracket is ordinary text, followed by
                                // a line break unless it already contains one.
                                if (!split[i].contains("】")) {
                                    sp.append(split[i]);
                                    if (!split[i].contains("\n")) {
                                        sp.append("\n");
                                    }
                                } else {
                                    // String.split drops trailing empty strings, so B】 yields only
                                    // B, while A】tail yields A and tail.
                                    String[] split0 = split[i].split("】");
                                    sp.append(split0[0]);
                                    // The span covers exactly the label just appended, from the
                                    // builder length minus the label length to the current end.
                                    // Tapping the 人工客服 label sends AutoReplyForward_; any other
                                    // label sends its own text with line breaks removed.
                                    sp.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            if ("人工客服".equals(split0[0].replace("\n", ""))) {
                                                if (MyImActivity.container != null) {
                                                    MyImActivity.container.proxy.sendMessage(createTextMessage("AutoReplyForward_"), null,"");
                                                }
                                            } else {
                                                MyImActivity.container.proxy.sendMessage(createTextMessage(split0[0].replace("\n", "")), null,"");
                                            }
                                        }
                                        // 更新文本的显示的样式
                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setUnderlineText(false);
                                            ds.setColor(context.getResources().getColor(R.color.color_5BB0F7));
                                        }
                                    }, sp.length() - split0[0].length(), sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // Non-last pieces always end the label line; the last piece
                                    // gets a break only if trailing text follows it.
                                    if (i != split.length - 1) {
                                        sp.append("\n");
                                    } else {
                                        if (split0.length != 1) {
                                            sp.append("\n");
                                        }
                                    }
                                    // Trailing text after the closing bracket has its line breaks
                                    // removed and is added only when non-empty, with a break
                                    // unless this is the last piece.
                                    if (split0.length != 1) {
                                        if (!"".equals(split0[1].replace("\n", ""))) {
                                            sp.append(split0[1].replace("\n", ""));
                                            if (i != split.length - 1) {
                                                sp.append("\n");
                                            }
                                        }
                                    }
                                }
                            }
                            // The LinkMovementMethod is what makes ClickableSpan taps reach
                            // onClick.
                            bodyTextView.setMovementMethod(LinkMovementMethod.getInstance()); // 设置可点击的movementMethod
                            bodyTextView.setText(sp);
                        } else {
                            // Plain answer without brackets: shown as text, with the same feedback
                            // row handling as the Knowledge plain-text case.
                            listView.setVisibility(View.GONE);
                            bodyTextView.setText("");
                            bodyTextView.setVisibility(View.VISIBLE);
                            bodyTextView.setText(new JSONObject(getDisplayText()).getJSONObject("Text").getString("Content"));
                            // Same acknowledgement and robot test as for Knowledge, keyed by the
                            // same MsgId rules.
                            if (message.needMsgAck() && "true".equals(NimUIKit.getEnableRobot())) {
                                ll_dzc.setVisibility(View.VISIBLE);
                                if (getDisplayText().contains("MsgId")) {
                                    MsgId = new JSONObject(getDisplayText()).getString("MsgId");
                                }
                                // Restores the locked state of a previously chosen box for this
                                // MsgId; no entry keeps the reset state.
                                if (NimUIKit.checkMap.containsKey(MsgId)) {
                                    if ("1".equals(NimUIKit.checkMap.get(MsgId))) {
                                        ck_dz.setChecked(true);
                                        ck_dz.setEnabled(false);
                                        ck_dc.setEnabled(false);
                                    } else if ("2".equals(NimUIKit.checkMap.get(MsgId))) {
                                        ck_dc.setChecked(true);
                                        ck_dz.setEnabled(false);
                                        ck_dc.setEnabled(false);
                                    } else {
                                        ck_dz.setChecked(false);
                                        ck_dc.setChecked(false);
                                        ck_dz.setEnabled(true);
                                        ck_dc.setEnabled(true);
                                    }
                                }
                                // Same ck_dz handling as in the Knowledge case: force checked,
                                // lock both, post feedback, record 1.
                                ck_dz.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ck_dz.isEnabled()) {
                                            ck_dz.setChecked(true);
                                        }
                                        ck_dz.setEnabled(false);
                                        ck_dc.setEnabled(false);
                                        Map<String, Object> mapCheck = new HashMap<>();
                                        mapCheck.put("appId", NimUIKit.getAppId());
                                        mapCheck.put("from", NimUIKit.getPubMap().get("userId"));
                                        mapCheck.put("nmcId", NimUIKit.getPubMap().get("nmcId"));
                                        mapCheck.put("feedback", MsgId);
                                        getToFeedback(mapCheck);
                                        NimUIKit.checkMap.put(MsgId, "1");
                                    }
                                });
                                // Same ck_dc handling as in the Knowledge case: lock both and
                                // record 2 without a request.
                                ck_dc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ck_dc.isEnabled()) {
                                            ck_dc.setChecked(true);
                                        }
                                        ck_dz.setEnabled(false);
                                        ck_dc.setEnabled(false);
                                        NimUIKit.checkMap.put(MsgId, "2");
                                    }
                                });
                            }
                        }
                    } else {
                        // NO_ANSWER path: always shows the text view and never the feedback row.
                        bodyTextView.setText("");
                        listView.setVisibility(View.GONE);
                        bodyTextView.setVisibility(View.VISIBLE);
                        String content = new JSONObject(getDisplayText()).getJSONObject("Text").getString("Content");
                        SpannableStringBuilder style = new SpannableStringBuilder();
                        // Uses the same bracket parsing as above but with different line-break
                        // rules; for pieces Sorry, A】x and B】 it builds Sorry, A, x and B on four
                        // lines.
                        if (content.contains("【")&&content.contains("】")) {
                            String[] split = Util.splitString(content, "【");
                            for (int i = 0; i < split.length; i++) {
                                if (!split[i].contains("】")) {
                                    style.append(split[i]);
                                    if (!split[i].contains("\n")) {
                                        style.append("\n");
                                    }
                                } else {
                                    // A non-last piece always gets a break after its label and
                                    // after non-empty trailing text.
                                    if (i != split.length - 1) {
                                        String[] split0 = split[i].split("】");
                                        style.append(split0[0]);
                                        style.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View widget) {
                                                if ("人工客服".equals(split0[0].replace("\n", ""))) {
                                                    if (MyImActivity.container != null) {
                                                        MyImActivity.container.proxy.sendMessage(createTextMessage("AutoReplyForward_"), null,"");
                                                    }
                                                } else {
                                                    MyImActivity.container.proxy.sendMessage(createTextMessage(split0[0].replace("\n", "")), null,"");
                                                }
                                            }

                                            // 更新文本的显示的样式
                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                super.updateDrawState(ds);
                                                ds.setUnderlineText(false);
                                                ds.setColor(context.getResources().getColor(R.color.color_5BB0F7));
                                            }

                                        }, style.length() - split0[0].length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        // Unlike the non NO_ANSWER path, the break after a
                                        // non-last label does not depend on trailing text.
                                        style.append("\n");
                                        if (split0.length != 1) {
                                            if (!"".equals(split0[1].replace("\n", ""))) {
                                                style.append(split0[1].replace("\n", ""));
                                                style.append("\n");
                                            }
                                        }
                                    } else {
                                        // The last piece gets no breaks, so the text ends directly
                                        // after its label or trailing text.
                                        String[] split0 = split[i].split("】");
                                        style.append(split0[0]);
                                        style.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View widget) {
                                                if ("人工客服".equals(split0[0].replace("\n", ""))) {
                                                    if (MyImActivity.container != null) {
                                                        MyImActivity.container.proxy.sendMessage(createTextMessage("AutoReplyForward_"), null,"");
                                                    }
                                                } else {
                                                    MyImActivity.container.proxy.sendMessage(createTextMessage(split0[0].replace("\n", "")), null,"");
                                                }
                                            }

                                            // 更新文本的显示的样式
                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                super.updateDrawState(ds);
                                                ds.setUnderlineText(false);
                                                ds.setColor(context.getResources().getColor(R.color.color_5BB0F7));
                                            }

                                        }, style.length() - split0[0].length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        // Trailing text on the last piece is appended with its
                                        // line breaks removed when non-empty.
                                        if (split0.length != 1) {
                                            if (!"".equals(split0[1].replace("\n", ""))) {
                                                style.append(split0[1].replace("\n", ""));
                                            }
                                        }
                                    }
                                }
                            }
                            bodyTextView.setMovementMethod(LinkMovementMethod.getInstance()); // 设置可点击的movementMethod
                            bodyTextView.setText(style);
                        } else {
                            // Without brackets the content is shown unchanged; the movement method
                            // is still set although no spans are added.
                            String content0 = new JSONObject(getDisplayText()).getJSONObject("Text").getString("Content");
                            SpannableStringBuilder style0 = new SpannableStringBuilder();
                            style0.append(content0);
                            bodyTextView.setText(style0);
                            bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
            } else {
                // Non-JSON or Type-less text: hides the list and web view and shows the content
                // with emoticon images.
                listView.setVisibility(View.GONE);
                bodyTextView.setText("");
                bodyWebView.setVisibility(View.GONE);
                bodyTextView.setVisibility(View.VISIBLE);
                // Emoticons are drawn at 0.6 of their intrinsic size with alignment 0, which is
                // DynamicDrawableSpan.ALIGN_BOTTOM.
                bodyTextView.setText(replaceEmoticons(NimUIKit.getContext(), getDisplayText(), 0.6f, 0));
                bodyTextView.setMovementMethod(LinkMovementMethod.getInstance()); // 设置可点击的movementMethod
            }
        } catch (JSONException e) {
            // A JSONException from any branch stops the bind here; views changed before the throw
            // keep their new visibility.
            e.printStackTrace();
        }
        // Set after the try so the long-click listener is attached even when parsing failed.
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    /**
     * Wraps text in a SpannableString and puts an ImageSpan over every emoticon pattern match that
     * EmojiManager has a drawable for; matches without a drawable stay as text.
     */
    private static SpannableString replaceEmoticons(Context context, String text, float scale, int dynamicAlignment) {
        // Null or empty text becomes an empty string, so the matcher finds nothing and an empty
        // spannable is returned.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        SpannableString spannable = new SpannableString(text);
        // Matches are found in the original text and spanned in place, so the string length and
        // offsets never change.
        Matcher matcher = EmojiManager.getPattern().matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String emotKey = text.substring(start, end);
            Drawable drawable = getEmotDrawable(context, emotKey, scale);
            if (drawable != null) {
                ImageSpan resizeSpan = new ImageSpan(drawable, dynamicAlignment);
                spannable.setSpan(resizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Fetches the emoticon drawable and sizes its bounds by scale; a 64 by 64 drawable at 0.6 gets
     * bounds 38 by 38, since the products are truncated to int.
     */
    private static Drawable getEmotDrawable(Context context, String text, float scale) {
        Drawable drawable = EmojiManager.getDrawable(context, text);
        if (drawable != null) {
            // Bounds must be set or an ImageSpan has no size to draw at.
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
        }
        return drawable;
    }

    /**
     * Builds a P2P text message to a fixed account with the label as content; every reply, label
     * tap and consultation request in this holder goes through it.
     */
    protected IMMessage createTextMessage(String label) {
        return MessageBuilder.createTextMessage("44239369505869824",
                SessionTypeEnum.P2P, label);
    }

    /**
     * Returns 0; this holder applies its bubble background to ll in layoutDirection.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    /**
     * Returns 0 for the same reason as leftBackground.
     */
    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Received messages get the left background, black text and a wider left padding (15dp vs
     * 10dp); sent messages get the mirror image with white text.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            ll.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            bodyTextView.setTextColor(Color.BLACK);
            ll.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            ll.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
            bodyTextView.setTextColor(Color.WHITE);
            ll.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
    }

    /**
     * Posts mapTemp as a form to the feedback URL from NimUIKit; the response is logged and parsed
     * but changes no state, and errors are ignored.
     */
    public void getToFeedback(final Map<String, Object> mapTemp) {//  消息反馈
        pfb = OkHttpUtils.post().url(NimUIKit.getToFeedback());
        pfb.params(mapTemp);
        System.out.println("---getToFeedback----mapTemp-" + mapTemp.toString());
        // 5 * 60 * 1000 is 300000 ms, so connect, write and read each wait up to five minutes.
        pfb.build().connTimeOut(5 * 60 * 1000).writeTimeOut(5 * 60 * 1000).readTimeOut(5 * 60 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                // code and msg default to empty strings when absent; a non-JSON response is caught
                // and printed.
                System.out.println("---getToFeedback----response-" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = "";
                    if (jsonObject.has("code")) {
                        code = jsonObject.getString("code");// 200成功
                    }
                    String msg = "";
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    if ("200".equals(code)) {
                    } else {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the raw message content; bindContentView calls it repeatedly and parses it afresh
     * for each lookup.
     */
    protected String getDisplayText() {
        return message.getContent();
    }

    /**
     * Adapter for a list of plain strings, used for each classification row's nested sub items.
     */
    class ListAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<String> mList;

        public ListAdapter(Context mContext, List<String> list) {
            this.mContext = mContext;
            mInflater = LayoutInflater.from(mContext);
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when possible and keeps its TextView in a ViewHolder tag so
         * findViewById runs once per inflated row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_list_adapter, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_text = convertView.findViewById(R.id.tv_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_text.setText(mList.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView tv_text;
        }
    }

    /**
     * Adapter showing each PageBean's name; the outer item click uses the same positions to find
     * the page to open.
     */
    class PageListAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<PageBean> mList;

        public PageListAdapter(Context mContext, List<PageBean> list) {
            this.mContext = mContext;
            mInflater = LayoutInflater.from(mContext);
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_list_adapter, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_text = convertView.findViewById(R.id.tv_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Only the name is displayed; the page value is read by the click handler in
            // bindContentView.
            viewHolder.tv_text.setText(mList.get(position).getName());
            return convertView;
        }

        class ViewHolder {
            TextView tv_text;
        }
    }

    /**
     * Returns a value from 0 to 99999, used as the call uid.
     */
    private int generateRandomUserID() {
        Random random = new Random();
        return random.nextInt(100000);
    }

    /**
     * Requests a call token and, on success, opens the audio screen for type 1 or the video screen
     * for type 2, passing the account as room id, the random uid and the token.
     */
    private void getNetVedioToken(final String type) {
        final long uid = generateRandomUserID();
        Map<String, Object> mapTemp = new HashMap<>();
        mapTemp.clear();
        // Starts from a copy of NimUIKit's public parameters and adds the channel name, user type
        // and uid.
        mapTemp.putAll(NimUIKit.getPubMap());
        mapTemp.put("channelName", NimUIKit.getAccount());
        mapTemp.put("userType", "appuser");
        mapTemp.put("uid", uid);
        pfb = OkHttpUtils.post().url(NimUIKit.getNetVedioToken());
        pfb.params(mapTemp);
        // Uses the same five-minute timeouts as getToFeedback.
        pfb.build().connTimeOut(5 * 60 * 1000).writeTimeOut(5 * 60 * 1000).readTimeOut(5 * 60 * 1000).execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG", "-------------->=token==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = "";
                    if (jsonObject.has("code")) {
                        code = jsonObject.getString("code");// 200成功
                    }
                    String msg = "";
                    if (jsonObject.has("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    // Only code 200 proceeds; data becomes the token, or an empty string if
                    // absent.
                    if ("200".equals(code)) {
                        String token = "";
                        if (jsonObject.has("data")) {
                            token = jsonObject.getString("data");
                        }
                        // A sound plays before the meeting screen opens; a type other than 1 or 2
                        // plays it and opens nothing.
                        ChatSoundPlayer.instance().play();
                        if ("1".equals(type)) {
                            Intent intent = new Intent(context, MeetingAudioActivity.class);
                            intent.putExtra("roomId", NimUIKit.getAccount());
                            intent.putExtra("uid", uid);
                            intent.putExtra("token", token);
                            context.startActivity(intent);
                        } else if ("2".equals(type)) {
                            Intent intent = new Intent(context, MeetingActivity.class);
                            intent.putExtra("roomId", NimUIKit.getAccount());
                            intent.putExtra("uid", uid);
                            intent.putExtra("token", token);
                            context.startActivity(intent);
                        }
                    } else {
                        // Any other code shows the server's msg, which is empty when the response
                        // has none.
                        ToastHelper.showToast(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed request clears the calling flag that the voice and video choices set
                // before calling this method.
                NimUIKit.setIsCalling(false);
            }
        });
    }

    /**
     * Adapter for ClassificationBean rows: each row shows a title, a subtitle and a nested list
     * whose taps either send text or, for Forward rows, start a consultation.
     */
    class ClassificationListAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<ClassificationBean> mList;
        protected List<String> classificationList;

        public ClassificationListAdapter(Context mContext, List<ClassificationBean> list) {
            this.mContext = mContext;
            mInflater = LayoutInflater.from(mContext);
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Bound per position; the nested click handler captures position so it reads the bean this
         * row showed.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_class_list_adapter, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.class_text = convertView.findViewById(R.id.class_text);
                viewHolder.class_subTitle = convertView.findViewById(R.id.class_subTitle);
                viewHolder.class_listView = convertView.findViewById(R.id.class_listView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // An empty title or subtitle hides its view; only the exact empty string hides it.
            if ("".equals(mList.get(position).getTitle())) {
                viewHolder.class_text.setVisibility(View.GONE);
            } else {
                viewHolder.class_text.setVisibility(View.VISIBLE);
            }
            if ("".equals(mList.get(position).getSubTitle())) {
                viewHolder.class_subTitle.setVisibility(View.GONE);
            } else {
                viewHolder.class_subTitle.setVisibility(View.VISIBLE);
            }
            viewHolder.class_text.setText(mList.get(position).getTitle());
            viewHolder.class_subTitle.setText(mList.get(position).getSubTitle());
            // An empty sub list hides the nested list, so title-only rows take no tap handling.
            if (mList.get(position).getSubList().size() != 0) {
                viewHolder.class_listView.setVisibility(View.VISIBLE);
                ListAdapter adapter = new ListAdapter(mContext, mList.get(position).getSubList());
                viewHolder.class_listView.setAdapter(adapter);
                viewHolder.class_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int listPosition, long id) {
                        // Forward rows treat listPosition as an index into both the id list and
                        // the name list.
                        if ("Forward".equals(mList.get(position).getMsgType())) {
                            // The three-way choice is offered only when NimUIKit reports both app
                            // login and video as the string true; otherwise a tap sends a text
                            // consultation directly.
                            if ("true".equals(NimUIKit.getAppLogin()) && "true".equals(NimUIKit.getEnableVideo())) {
                                List<String> strList = new ArrayList<>();
                                strList.add("文字咨询");
                                strList.add("语音咨询");
                                strList.add("视频咨询");
                                final MyListDialog myListDialog = new MyListDialog(context, strList);
                                myListDialog.setOnclickListener(new MyListDialog.onItemOnclickListener() {
                                    final FloatPermission floatPermission = new FloatPermission();

                                    @Override
                                    public void onItemClick(String str) {
                                        // Choice 0 sends a text consultation: the fixed prefix
                                        // plus the group id, with the group name as push content,
                                        // unless a call is in progress.
                                        if ("0".equals(str)) {
                                            // The calling flag blocks new consultations while a
                                            // call is active.
                                            if (!NimUIKit.getIsCalling()) {
                                                String s = mList.get(position).getListId().get(listPosition);
                                                IMMessage message2 = createTextMessage("*#06#|" + s);
                                                message2.setPushContent(mList.get(position).getSubList().get(listPosition));
                                                if (MyImActivity.container != null){
                                                    MyImActivity.container.proxy.sendMessage(message2, null,"");
                                                }
                                            } else {
                                                ToastHelper.showToast(context, "您当前正在进行人工通话中");
                                            }
                                        } else if ("1".equals(str)) {
                                            // Choice 1 needs the floating-window permission; with
                                            // it and no active call it sends the request with
                                            // suffix 0, marks calling, and requests an audio
                                            // token.
                                            if (floatPermission.isHavePermission(context)) {
                                                if (!NimUIKit.getIsCalling()) {
                                                    String s = mList.get(position).getListId().get(listPosition);
                                                    // The suffix 0 here and 1 for video distinguish the
                                                    // call kind in the sent text; the same value is
                                                    // passed as the third sendMessage argument.
                                                    IMMessage message2 = createTextMessage("*#06#|" + s + "|0");
                                                    message2.setPushContent(mList.get(position).getSubList().get(listPosition));
                                                    if (MyImActivity.container != null) {
                                                        MyImActivity.container.proxy.sendMessage(message2, null,"0");
                                                        // The calling flag is set only when the container
                                                        // exists, but the token request below is made either
                                                        // way.
                                                        NimUIKit.setIsCalling(true);
                                                    }
                                                    getNetVedioToken("1");
                                                } else {
                                                    ToastHelper.showToast(context, "您当前正在通话中");
                                                }
                                            } else {
                                                // Without permission a dialog asks the user to grant
                                                // it; confirming opens the permission settings
                                                // through FloatPermission.
                                                final MyDialog dialog = new MyDialog(context);
                                                dialog.setMessage("您还没有开启悬浮窗权限，请先给予权限！");
                                                dialog.setTitle("提示");
                                                dialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                                                    @Override
                                                    public void onNoClick() {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                                                    @Override
                                                    public void onYesClick() {
                                                        floatPermission.gotoPermission(context);
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        } else if ("2".equals(str)) {
                                            // Choice 2 mirrors choice 1 with suffix 1, type 2 and
                                            // the video meeting screen.
                                            if (floatPermission.isHavePermission(context)) {
                                                if (!NimUIKit.getIsCalling()) {
                                                    String s = mList.get(position).getListId().get(listPosition);
                                                    IMMessage message2 = createTextMessage("*#06#|" + s + "|1");
                                                    message2.setPushContent(mList.get(position).getSubList().get(listPosition));
                                                    if (MyImActivity.container != null) {
                                                        MyImActivity.container.proxy.sendMessage(message2, null,"1");
                                                        NimUIKit.setIsCalling(true);
                                                    }
                                                    getNetVedioToken("2");
                                                } else {
                                                    ToastHelper.showToast(context, "您当前正在通话中");
                                                }
                                            } else {
                                                final MyDialog dialog = new MyDialog(context);
                                                dialog.setMessage("您还没有开启悬浮窗权限，请先给予权限！");
                                                dialog.setTitle("提示");
                                                dialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                                                    @Override
                                                    public void onNoClick() {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                                                    @Override
                                                    public void onYesClick() {
                                                        floatPermission.gotoPermission(context);
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        }
                                        // The choice dialog closes after any choice, including
                                        // when a permission prompt is shown instead.
                                        myListDialog.dismiss();
                                    }
                                });
                                myListDialog.show();
                            } else {
                                // Without login and video enabled, a tap sends the same text
                                // consultation as choice 0 but skips the calling check.
                                String s = mList.get(position).getListId().get(listPosition);
                                IMMessage message2 = createTextMessage("*#06#|" + s);
                                message2.setPushContent(mList.get(position).getSubList().get(listPosition));
                                if (MyImActivity.container != null){
                                    MyImActivity.container.proxy.sendMessage(message2, null,"");
                                }
                            }
                        } else {
                            // Non-Forward rows send the tapped item's text; the 人工客服 item sends
                            // AutoReplyForward_ instead.
                            String s = mList.get(position).getSubList().get(listPosition);
                            if ("人工客服".equals(s)) {
                                s = "AutoReplyForward_";
                            }
                            IMMessage message2 = createTextMessage(s);
                            if (MyImActivity.container != null) {
                                MyImActivity.container.proxy.sendMessage(message2, null,"");
                            }
                        }
                    }
                });
            } else {
                viewHolder.class_listView.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView class_text;
            TextView class_subTitle;
            MyListView class_listView;
        }
    }
}
