/*
 * Keeps the chat's messages in one list that the adapter reads directly, so every change to the
 * list is followed by the matching notify call. The list starts with the anchor message when there
 * is one. Incoming and sent messages are appended at the end, and the list then scrolls to the
 * last row.
 */
package com.netease.nim.uikitKh.instantMessage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.netease.nim.uikitKh.R;
import com.netease.nim.uikitKh.business.session.module.Container;
import com.netease.nim.uikitKh.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of the chat screen: received and sent messages in the order they came, the
 * newest kept in view. Touching the list folds the input panel away.
 */
public class MyMessageListPanelEx {
    private final Activity activity;
    private final RecyclerView listView;
    /**
     * The adapter was given this same list instance, so it must never be replaced, only changed in
     * place.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private final BaseMultiItemFetchLoadAdapter adapter;
    private Container container;

    public MyMessageListPanelEx(Activity activity, String nickName, Container container, View rootView,
                                IMMessage anchor, boolean recordOnly, boolean remote) {
        this.activity = activity;
        this.container = container;
        listView = (RecyclerView) rootView.findViewById(R.id.messageListView);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseMultiItemFetchLoadAdapter(items, container);
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The field is read at touch time, so after reload() the new container's proxy
                    // is the one asked to fold the panel.
                    MyMessageListPanelEx.this.container.proxy.shouldCollapseInputPanel();
                }
                // Returning false leaves the touch to the list, so it still scrolls.
                return false;
            }
        });
        if (anchor != null) {
            items.add(anchor);
        }
    }

    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        // The adapter gets the new container as well, so the list and its rows use the same one.
        adapter.setContainer(container);
        items.clear();
        if (anchor != null) {
            items.add(anchor);
        }
        adapter.notifyDataSetChanged();
    }

    public void onIncomingMessage(List<IMMessage> messages) {
        // The insert range starts at the old size. For example, 5 items plus 3 new ones notifies
        // positions 5 to 7.
        int start = items.size();
        items.addAll(messages);
        adapter.notifyItemRangeInserted(start, messages.size());
        scrollToBottom();
    }

    /** Marks the received messages that ask for an acknowledgement as acknowledged. */
    public void sendReceipt() {
        for (IMMessage message : items) {
            // Only incoming messages that want an acknowledgement and do not have one yet are
            // marked, so calling this again changes nothing.
            if (message.getDirect() == MsgDirectionEnum.In && message.needMsgAck() && !message.hasSendAck()) {
                message.setMsgAck();
            }
        }
    }

    public void onMsgSend(IMMessage message) {
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        scrollToBottom();
    }

    public void scrollToBottom() {
        // The check avoids scrolling to position -1 when the list is empty.
        if (!items.isEmpty()) {
            listView.scrollToPosition(items.size() - 1);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result of RESULT_OK redraws every row, whatever the request code was.
        if (resultCode == Activity.RESULT_OK) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onPause() {
        listView.stopScroll();
    }

    public void onDestroy() {
        // Detaching the adapter releases the list's link to it when the screen goes away.
        listView.setAdapter(null);
    }
}
