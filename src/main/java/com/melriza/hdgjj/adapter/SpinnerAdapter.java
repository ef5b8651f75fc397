/*
 * Adapts a string array for a Spinner, using item_spinner_title both for the closed spinner and
 * for its drop-down entries. The closed view shows right-aligned black text; drop-down entries
 * show centred black text on white.
 */
package com.melriza.hdgjj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melriza.hdgjj.R;

public class SpinnerAdapter extends ArrayAdapter<String> {
    private Context mContext;
    /**
     * Both view methods read text directly from this array instead of going through getItem, so
     * position must be below its length.
     */
    private String[] mStringArray;

    public SpinnerAdapter(Context context, String[] strinArray) {
        super(context, R.layout.item_spinner_title, strinArray);
        this.mContext = context;
        this.mStringArray = strinArray;
    }

    @Override
    @SuppressLint("NewApi")
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView keeps its old styling, so the lines below reset the text, gravity
        // and colours on every call.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_spinner_title, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.item_spinner_title);
        textView.setText(mStringArray[position]);
        // 设置对齐方式
        textView.setGravity(Gravity.CENTER);
        // 设置文字颜色
        textView.setTextColor(mContext.getResources().getColor(R.color.black));
        // 设置背景
        textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        return convertView;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view is created only when none is passed in; the text and style below apply to new
        // and reused views alike.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_spinner_title, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.item_spinner_title);
        textView.setText(mStringArray[position]);
        textView.setTextColor(mContext.getResources().getColor(R.color.black));
        textView.setGravity(Gravity.RIGHT);
        return convertView;
    }
}
