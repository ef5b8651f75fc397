/*
 * Wires the chat's input views to the session's Container. A send tap builds a text message and
 * gives it to container.proxy.sendMessage. The switch button flips between the text box and the
 * hold-to-talk button. The "+" button toggles the actions row. Pressing the record button starts a
 * MediaRecorder into a cache file, and releasing it sends an audio message if the press lasted
 * long enough. The recorder field is the state that startRecord, stopRecord and isRecording share.
 * onPause and onDestroy throw away any recording in progress.
 */
package com.netease.nim.uikitKh.business.session.module.input;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.netease.nim.uikitKh.R;
import com.netease.nim.uikitKh.api.model.session.SessionCustomization;
import com.netease.nim.uikitKh.business.session.actions.BaseAction;
import com.netease.nim.uikitKh.business.session.module.Container;
import com.netease.nim.uikitKh.common.ToastHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.util.List;

/**
 * The input bar of the chat: a text box with a send button, a switch to a hold-to-talk button that
 * records a voice message, and a "+" area with the actions (picture, video).
 */
public class InputPanel {
    /**
     * The action at index i gets request code 0x100 + i, e.g. the third action (i = 2) gets 0x102.
     */
    private static final int ACTION_REQUEST_BASE = 0x100;

    private Container container;
    private SessionCustomization customization;
    private final List<BaseAction> actions;

    public EditText messageEditText;
    public Button audioRecordBtn;
    private final View sendButton, switchButton, moreButton;
    private final LinearLayout actionsLayout;

    /**
     * Non-null only between a successful startRecord and the next stopRecord, so isRecording and
     * the guard in stopRecord both read this field.
     */
    private MediaRecorder recorder;
    private File recordFile;
    private long recordStart;

    public InputPanel(Container container, View rootView, List<BaseAction> actions) {
        this.container = container;
        this.actions = actions;
        messageEditText = (EditText) rootView.findViewById(R.id.editTextMessage);
        audioRecordBtn = (Button) rootView.findViewById(R.id.audioRecord);
        sendButton = rootView.findViewById(R.id.buttonSendMessage);
        switchButton = rootView.findViewById(R.id.buttonAudioMessage);
        moreButton = rootView.findViewById(R.id.buttonMoreFuntionInText);
        actionsLayout = (LinearLayout) rootView.findViewById(R.id.actionsLayout);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record button's visibility serves as the mode flag: visible means audio
                // mode, so a tap returns to text and brings up the keyboard.
                if (audioRecordBtn.getVisibility() == View.VISIBLE) {
                    switchToTextLayout(true);
                } else {
                    switchToAudioLayout();
                }
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is read before collapse, because collapse hides the area; read
                // afterwards, show would always be true and the area could never be closed.
                boolean show = actionsLayout.getVisibility() != View.VISIBLE;
                collapse(true);
                actionsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    // Reads the field rather than the constructor argument, so after reload the
                    // new session's proxy is told.
                    InputPanel.this.container.proxy.onInputPanelExpand();
                }
            }
        });
        audioRecordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press starts recording and a release sends it. A cancel, when a parent takes
                // over the gesture, discards it. Returning true keeps the button receiving the
                // rest of the gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecord();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecord(event.getAction() == MotionEvent.ACTION_UP);
                }
                return true;
            }
        });
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setContainer(container);
            action.setRequestCode(ACTION_REQUEST_BASE + i);
            Button button = new Button(rootView.getContext());
            button.setText(action.getTitle());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionsLayout.addView(button);
        }
        // The panel always opens in text mode, without popping up the keyboard.
        switchToTextLayout(false);
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    /**
     * Gives the panel and every action the new session, so later sends and results use it; request
     * codes keep their values.
     */
    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
        this.customization = customization;
        for (BaseAction action : actions) {
            action.setContainer(container);
        }
    }

    private void sendText() {
        String text = messageEditText.getText().toString();
        // Blank or whitespace-only text is ignored, but any other text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // The box is cleared only when the proxy accepts the message, so a refused send keeps what
        // the user typed.
        if (container.proxy.sendMessage(MessageBuilder.createTextMessage(container.account, container.sessionType, text), null, "")) {
            messageEditText.setText("");
        }
    }

    /** Shows the text box (and the keyboard when showKeyboard) instead of the hold-to-talk button. */
    public void switchToTextLayout(boolean showKeyboard) {
        messageEditText.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
        audioRecordBtn.setVisibility(View.GONE);
        if (showKeyboard) {
            messageEditText.requestFocus();
            imm().showSoftInput(messageEditText, 0);
        }
    }

    private void switchToAudioLayout() {
        messageEditText.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        audioRecordBtn.setVisibility(View.VISIBLE);
        audioRecordBtn.setText(R.string.record_audio);
        imm().hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }

    /** Hides the keyboard and the "+" area. */
    public void collapse(boolean immediately) {
        actionsLayout.setVisibility(View.GONE);
        imm().hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }

    public boolean isRecording() {
        return recorder != null;
    }

    private void startRecord() {
        try {
            // Named by the current time in the activity's cache directory; stopRecord either sends
            // this file or deletes it.
            recordFile = new File(container.activity.getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getPath());
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.elapsedRealtime();
            audioRecordBtn.setText("松开 结束");
        } catch (Exception e) {
            // Releases a half-set-up recorder and resets the field, so isRecording reports false
            // and the later release does nothing.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            ToastHelper.showToast(container.activity, "录音失败");
        }
    }

    private void stopRecord(boolean send) {
        // Covers a release after a failed start, and the calls from onPause and onDestroy when
        // nothing is recording.
        if (recorder == null) {
            return;
        }
        // Measured before stop, from the time start succeeded.
        long duration = SystemClock.elapsedRealtime() - recordStart;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example on a very short press; such a recording is discarded.
            recorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        recorder.release();
        recorder = null;
        audioRecordBtn.setText(R.string.record_audio);
        // For example, a 700 ms press deletes the file, while a 1500 ms press sends it with
        // duration 1500.
        if (send && duration >= 1000) {
            container.proxy.sendMessage(MessageBuilder.createAudioMessage(container.account, container.sessionType, recordFile, duration), recordFile, "");
        } else {
            recordFile.delete();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to every action and then to the customization, so each must check the
        // request code itself.
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(container.activity, requestCode, resultCode, data);
        }
    }

    public void onPause() {
        // Leaving the screen discards an unfinished recording rather than sending it.
        stopRecord(false);
    }

    public void onDestroy() {
        stopRecord(false);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) messageEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
