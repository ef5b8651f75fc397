/*
 * Draws one node of a step bar by comparing its own index with the current position curPos.
 * Earlier nodes are fully green. The current node has a green left line, a gray right line and a
 * visible marker image. Later nodes are gray. Only the four-argument constructor inflates
 * fragment_home_dkjd_info and finds the child views, so setInfo needs an instance built that way.
 */
package com.melriza.hdgjj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;

public class DkjdInfoHomeItemLayout extends LinearLayout {
    private TextView left, right, middleDot,name;
    private ImageView curstate;
    /**
     * index is this node's place in the bar and curPos is the active step. Both are fixed at
     * construction and never read after it.
     */
    private int index = 0, curPos = 0;
    private String sname;

    @SuppressLint("Recycle")
    public DkjdInfoHomeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DkjdInfoHomeItemLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * sname overrides the layout's label text only when it is non-empty.
     */
    public DkjdInfoHomeItemLayout(Context context, int index, int curPos, String sname) {
        this(context, null);
        this.curPos = curPos;
        this.index = index;
        this.sname = sname;

        /** 初始化布局 */

        View view = LayoutInflater.from(context).inflate(
                R.layout.fragment_home_dkjd_info, this);
        curstate = view.findViewById(R.id.fragment_home_dkjd_curstate_img);
        name = view.findViewById(R.id.fragment_home_dkjd_tv_dkjd_name);
        left = view
                .findViewById(R.id.fragment_home_dkjd_line_left);
        right = view
                .findViewById(R.id.fragment_home_dkjd_line_right);
        middleDot = view.findViewById(R.id.fragment_home_dkjd_dot_middle);


        // With curPos 2, nodes 0 and 1 take this completed branch, node 2 the current branch, and
        // nodes 3 and above the pending branch.
        if (index < curPos) {
            left.setBackgroundColor(context.getResources().getColor(R.color.main_green));
            right.setBackgroundColor(context
                    .getResources().getColor(R.color.main_green));
            middleDot.setBackground(context.getResources().getDrawable(R.drawable.green_dot_shape));
            name.setTextColor(context.getResources().getColor(R.color.main_green));
            // INVISIBLE keeps the marker's space, so every node keeps the same width whether or
            // not it is current.
            curstate.setVisibility(INVISIBLE);
        } else if (index == curPos) {
            left.setBackgroundColor(context
                    .getResources().getColor(R.color.main_green));
            right.setBackgroundColor(context
                    .getResources().getColor(R.color.main_text_gray));
            middleDot.setBackground(context.getResources().getDrawable(R.drawable.green_dot_shape));
            name.setTextColor(context
                    .getResources().getColor(R.color.main_green));
            curstate.setVisibility(VISIBLE);
        } else {
            left.setBackgroundColor(context
                    .getResources().getColor(R.color.main_text_gray));
            right.setBackgroundColor(context
                    .getResources()
                    .getColor(R.color.main_text_gray));
            middleDot.setBackground(context.getResources().getDrawable(R.drawable.gray_dot_shape));
            name.setTextColor(context.getResources().getColor(R.color.main_text_gray));
            curstate.setVisibility(INVISIBLE);
        }

        // A null or empty sname leaves the label text that the inflated layout supplies.
        if (sname != null && !"".equals(sname))
            name.setText(sname);
    }

    /**
     * Overwrites the node label with the given text without changing the colours set at
     * construction.
     */
    public void setInfo(String state) {
        name.setText(state);

    }

}
