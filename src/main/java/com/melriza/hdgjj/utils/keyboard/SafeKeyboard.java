/*
 * Replaces the system input method for a set of EditTexts with keys built from TextViews inside
 * the given LinearLayout. A touch or focus makes a field current and rebuilds the keys, and key
 * presses edit the current field's text. A TextWatcher per field moves every real character into a
 * per-id buffer from IJniInterface.keyOf and leaves only mask characters in the field. After each
 * change the buffer matches the field in length. Other code reads the typed value from that
 * buffer, not from the field.
 */
package com.melriza.hdgjj.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.utils.keyboard.jni.IJniInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 安全键盘：在给定的布局里画出数字、字母、符号键，代替系统输入法输入到给定的输入框。
 * 输入框只显示掩码，明文按输入框 id 存入 IJniInterface，由 IJniInterface.getDecryptKey 取回。
 */
public class SafeKeyboard {

    /**
     * Shown in place of every typed character. The watcher reads it as already stored and leaves
     * the buffer's character at that position unchanged.
     */
    private static final char MASK = '•';
    private static final String DIGITS = "1234567890";
    private static final String[] LETTERS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final String[] SYMBOLS = {"!@#$%^&*()", "-_=+[]{}|\\", ";:'\",.<>/?~"};

    private final Activity activity;
    private final LinearLayout keyboardLayout;
    private final NestedScrollView scrollView;
    private final boolean randomDigits;
    private final boolean randomLetters;
    private boolean letterBoard;
    private boolean upperCase;
    /**
     * The field that keys type into; show() sets it and hide() keeps it.
     */
    private EditText current;

    /**
     * @param keyboardLayout 键盘所在的布局
     * @param editTexts      使用安全键盘的输入框
     * @param isLetterFirst  先显示字母键（否则先显示符号键）
     * @param randomDigits   数字键乱序
     * @param randomLetters  字母键乱序
     * @param scrollView     弹出键盘时滚动，使输入框可见
     */
    public SafeKeyboard(Activity activity, LinearLayout keyboardLayout, List<EditText> editTexts,
                        boolean isLetterFirst, boolean randomDigits, boolean randomLetters,
                        NestedScrollView scrollView) {
        this.activity = activity;
        this.keyboardLayout = keyboardLayout;
        this.scrollView = scrollView;
        this.randomDigits = randomDigits;
        this.randomLetters = randomLetters;
        this.letterBoard = isLetterFirst;
        keyboardLayout.setOrientation(LinearLayout.VERTICAL);
        keyboardLayout.setBackgroundColor(Color.parseColor("#D1D5DB"));
        keyboardLayout.setVisibility(View.GONE);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        for (EditText editText : editTexts) {
            attach(editText);
        }
    }

    private void attach(final EditText editText) {
        // Focus no longer raises the system keyboard, and long-press selection is turned off.
        editText.setShowSoftInputOnFocus(false);
        editText.setLongClickable(false);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows on finger lift even when the field already has focus, since no focus
                // change would fire then. Returning false keeps the normal touch handling, such as
                // cursor placement.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    show(editText);
                }
                return false;
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    show(editText);
                } else if (editText == current) {
                    hide();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            // Set while the watcher rewrites the text with masks, so the change it causes is not
            // read back as input.
            private boolean masking;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (masking) {
                    return;
                }
                // 明文记入缓冲，框内换成掩码；文字变短（删除、清空）时缓冲随之截短
                StringBuilder key = IJniInterface.keyOf(String.valueOf(editText.getId()));
                // Shorter text means characters were removed, and the buffer is cut to the same
                // length. For example, buffer "abc" with text "••" becomes "ab".
                if (s.length() < key.length()) {
                    key.setLength(s.length());
                }
                boolean plain = false;
                // Positions past the buffer are new and appended, a non-mask character inside it
                // replaces the stored one, and a mask keeps the stored character. For example,
                // buffer "ab" with text "••c" gives "abc".
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if (i >= key.length()) {
                        key.append(c);
                    } else if (c != MASK) {
                        key.setCharAt(i, c);
                    }
                    plain |= c != MASK;
                }
                // Rewrites only when a real character is present, which also keeps a text of pure
                // masks from causing another change. The field then holds as many masks as the
                // buffer, "•••" in the example.
                if (plain) {
                    masking = true;
                    StringBuilder mask = new StringBuilder();
                    for (int i = 0; i < key.length(); i++) {
                        mask.append(MASK);
                    }
                    s.replace(0, s.length(), mask);
                    masking = false;
                }
            }
        });
    }

    /** 为输入框弹出安全键盘 */
    public void show(EditText editText) {
        // The keys are rebuilt on every show, so shuffled keys get a new order each time the
        // keyboard appears. The scroll is posted so it runs after layout and brings the current
        // field's top into view.
        current = editText;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        build();
        keyboardLayout.setVisibility(View.VISIBLE);
        if (scrollView != null) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, current == null ? 0 : current.getTop());
                }
            });
        }
    }

    public void hide() {
        keyboardLayout.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return keyboardLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Clears and recreates every key: a digit row, three letter or symbol rows, then a control
     * row. The case and board switches call this again, which also reshuffles.
     */
    private void build() {
        keyboardLayout.removeAllViews();
        addRow(randomDigits ? shuffle(DIGITS) : DIGITS);
        String[] rows = letterBoard ? LETTERS : SYMBOLS;
        for (String row : rows) {
            // Only letter rows are shuffled, each within itself; symbol rows keep their order.
            if (letterBoard && randomLetters) {
                row = shuffle(row);
            }
            addRow(letterBoard && upperCase ? row.toUpperCase() : row);
        }
        LinearLayout last = newRow();
        if (letterBoard) {
            // The label names the case a press switches to, and this key appears only on the
            // letter board.
            addKey(last, upperCase ? "abc" : "ABC", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upperCase = !upperCase;
                    build();
                }
            });
        }
        addKey(last, letterBoard ? "符" : "字母", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                letterBoard = !letterBoard;
                build();
            }
        });
        addKey(last, "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the field's last character; the watcher then shortens the buffer to
                // match.
                if (current != null && current.length() > 0) {
                    current.getText().delete(current.length() - 1, current.length());
                }
            }
        });
        addKey(last, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    private void addRow(String keys) {
        LinearLayout row = newRow();
        for (final char c : keys.toCharArray()) {
            addKey(row, String.valueOf(c), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current != null) {
                        // Appends at the end and moves the cursor there, so new characters never
                        // land inside the existing masks.
                        current.getText().append(c);
                        current.setSelection(current.length());
                    }
                }
            });
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        keyboardLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void addKey(LinearLayout row, String label, View.OnClickListener listener) {
        TextView key = new TextView(activity);
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(Color.BLACK);
        key.setTextSize(18);
        key.setBackgroundColor(Color.WHITE);
        // Padding is 10dp converted to pixels, e.g. 30px at density 3.
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        key.setPadding(0, pad, 0, pad);
        key.setOnClickListener(listener);
        // Zero width with weight 1 splits a row equally among its keys, so each key in a 10-key
        // row gets a tenth.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(2, 2, 2, 2);
        row.addView(key, params);
    }

    private static String shuffle(String keys) {
        List<Character> list = new ArrayList<>();
        for (char c : keys.toCharArray()) {
            list.add(c);
        }
        Collections.shuffle(list);
        StringBuilder sb = new StringBuilder();
        for (char c : list) {
            sb.append(c);
        }
        return sb.toString();
    }
}
