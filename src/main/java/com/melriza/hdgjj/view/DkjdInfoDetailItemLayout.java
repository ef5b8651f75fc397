/*
 * Builds one step row of a progress list. It inflates item_dkjd into this LinearLayout, takes the
 * step label from an eight-entry table by index, and colours the row's two lines, dot, pass text
 * and state image from a state code. Only the three-argument constructor inflates the layout and
 * looks up the child views. Rows made through the two framework constructors keep null view
 * fields, so setDate and setCurposIfpass need a row built the three-argument way.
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

public class DkjdInfoDetailItemLayout extends LinearLayout {
    private TextView line_top, line_bottom, middleDot, name,date,ifpass;
    private ImageView curstate_img;
    /**
     * -1 means no step index, which leaves sname null so the label keeps whatever text the layout
     * gives it.
     */
    private int index = -1;
    private String sname;

    /**
     * Holds step labels for indexes 0 to 7, in order; for example, index 2 selects "合同签订".
     */
    private String[] stepnames = new String[]{"贷款申请", "贷款审批", "合同签订",
            "抵押办理", "抵押备案", "抵押登记", "放款通知","贷款发放"};

    @SuppressLint("Recycle")
    public DkjdInfoDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DkjdInfoDetailItemLayout(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * mTabIndex picks the label. state "0" draws a passed step, "1" a failed one, and null or "" a
     * step not yet reached.
     */
    public DkjdInfoDetailItemLayout(Context context, int mTabIndex, String state) {
        this(context, null);
        this.index = mTabIndex;
        /** 初始化布局 */
        if (index != -1 && index < 8) {
            sname = stepnames[index];
        }

        // Passing this as the root attaches the inflated children to this layout, so the returned
        // view is searched for the row's children.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_dkjd, this);
        date = view.findViewById(R.id.item_dkjdcx_date);
        line_top = view
                .findViewById(R.id.item_dkjdcx_line_top);
        line_bottom = view
                .findViewById(R.id.item_dkjdcx_line_bottom);
        middleDot = view.findViewById(R.id.item_dkjdcx_line_dot_middle);
        name = view
                .findViewById(R.id.item_dkjdcx_name_state);

        ifpass = view
                .findViewById(R.id.item_dkjdcx_ifpass_state);
        curstate_img = view
                .findViewById(R.id.item_dkjdcx_img_state);

        if (sname != null) {
            name.setText(sname);
        }

        // A null or empty state hides both the pass text and the state image and greys both lines,
        // marking the step as not reached.
        if (state == null || "".equals(state)){
            line_top.setBackgroundColor(context.getResources().getColor(R.color.main_divider_color));
            line_bottom.setBackgroundColor(context
                    .getResources().getColor(R.color.main_divider_color));
            middleDot.setBackground(context.getResources().getDrawable(R.mipmap.img_point_dkjd_nor));
            ifpass.setVisibility(GONE);
            curstate_img.setVisibility(View.GONE);
        }else {
            // A passed step has both lines and the text in green and uses the success image.
            if ("0".equals(state)){
                line_top.setBackgroundColor(context.getResources().getColor(R.color.main_green));
                line_bottom.setBackgroundColor(context.getResources().getColor(R.color.main_green));
                middleDot.setBackground(context.getResources().getDrawable(R.mipmap.img_point_dkjd_sel));
                ifpass.setText("已通过");
                ifpass.setTextColor(context.getResources().getColor(R.color.main_green));
                curstate_img.setImageResource(R.mipmap.icon_sudkjd_success);
            }else if ("1".equals(state)){
                line_top.setBackgroundColor(context.getResources().getColor(R.color.main_green));
                line_bottom.setBackgroundColor(context.getResources().getColor(R.color.main_divider_color));
                middleDot.setBackground(context.getResources().getDrawable(R.mipmap.img_point_dkjd_nor));
                ifpass.setText("未通过");
                ifpass.setTextColor(context.getResources().getColor(R.color.red));
                curstate_img.setImageResource(R.mipmap.icon_sudkjd_fail);
            }
        }

        if (sname != null && !"".equals(sname))
            name.setText(sname);

    }

    /**
     * Fills the date text or blanks it without removing it from layout.
     */
    public void setDate(String date) {
        if (date != null && !"".equals(date)) {
            this.date.setVisibility(VISIBLE);
            this.date.setText(date);
        } else {
            // INVISIBLE rather than GONE keeps the date's space, so rows with and without a date
            // stay the same height.
            this.date.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置当前位置的信息，变色等。
     */
    public void setCurposIfpass(String state) {
        // Any non-empty state other than "1" counts as positive and is shown verbatim. For
        // example, "审核中" gets a green background and the green dot. A null or empty state matches
        // neither branch and changes nothing.
        if (state != null&&!"".equals(state)&&!"1".equals(state)) {
            ifpass.setBackgroundColor(getContext().getResources()
                    .getColor(R.color.main_green));
            curstate_img.setImageResource(R.drawable.green_dot_shape);
            ifpass.setText(state);
        }else if ("1".equals(state)){
            ifpass.setBackgroundColor(getContext().getResources()
                    .getColor(R.color.main_gray));
            curstate_img.setImageResource(R.drawable.gray_dot_shape);
            ifpass.setText(state);
        }
    }
}
