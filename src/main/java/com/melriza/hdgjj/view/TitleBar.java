/*
 * Builds a custom title bar by inflating a layout into this LinearLayout and keeping references to
 * its child widgets. The one- and two-argument constructors pass null attributes and -1 down to
 * the three-argument one, which stores the context and runs initView. initView also pushes both
 * the normal title row and the search bar down by the status-bar height. The setters change
 * visibility, images or backgrounds and return this so calls can be chained. The getters hand out
 * child views so callers can set text or attach listeners.
 */
package com.melriza.hdgjj.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.utils.PhotoUtils;

import java.lang.ref.WeakReference;

public class TitleBar extends LinearLayout {

    private LinearLayout parent_ll;
    private LinearLayout search_bar;
    private LinearLayout normal_title;
    private ImageView normal_back;
    private ImageView normal_home;
    private EditText search_et;
    private TextView normal_title_text;
    private ImageView normal_sm;
    private ImageView info_red;
    private TextView dw_tv;
    private TextView cancle_tv;
    private View search_view;
    private ImageView head_company;
    /**
     * Kept for inflating the layout and for resolving color resource ids in the setters.
     */
    private Context mContext;
    private ImageView normal_xx;


    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * super must run before initView, because inflating with this as root needs a constructed
     * parent view.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();

    }


    private void initView() {
        // With attachToRoot set to true, inflate returns this view as root, so each findViewById
        // below searches the children just added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_title_bar, this, true);
        parent_ll = view.findViewById(R.id.parent_ll);
        search_bar = view.findViewById(R.id.search_bar);
        normal_title = view.findViewById(R.id.normal_title);
        normal_back = view.findViewById(R.id.normal_back);
        normal_home = view.findViewById(R.id.normal_home);
        search_et = view.findViewById(R.id.search_et);
        normal_title_text = view.findViewById(R.id.normal_title_text);
        normal_sm = view.findViewById(R.id.normal_sm);
        normal_xx = view.findViewById(R.id.normal_xx);
        search_view = view.findViewById(R.id.search_view);
        cancle_tv = view.findViewById(R.id.cancle_tv);
        dw_tv = view.findViewById(R.id.dw_tv);
        info_red = view.findViewById(R.id.info_red);
        head_company = view.findViewById(R.id.head_company);

        // The cast only works if the layout's parent type gives the title row MarginLayoutParams;
        // any other params type throws ClassCastException here.
        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) normal_title.getLayoutParams();
        mLayoutParams.topMargin = PhotoUtils.getStatusBarHeight(new WeakReference<>(mContext));
        // Setting the params back applies the new margin and requests a new layout; editing the
        // object alone may not take effect.
        normal_title.setLayoutParams(mLayoutParams);

        // The search bar gets the same status-bar offset as the normal title row, so both start at
        // the same height.
        ViewGroup.MarginLayoutParams mLayoutParams1 = (ViewGroup.MarginLayoutParams) search_bar.getLayoutParams();
        mLayoutParams1.topMargin = PhotoUtils.getStatusBarHeight(new WeakReference<>(mContext));
        search_bar.setLayoutParams(mLayoutParams1);
    }

    public TextView getCancle_tv() {
        return cancle_tv;
    }

    public TextView getDw_tv() {
        return dw_tv;
    }

    public ImageView getInfo_red() {
        return info_red;
    }

    public ImageView getHeadCompany() {
        return head_company;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public TitleBar setSearchBarVisibility(int visibility) {
        search_bar.setVisibility(visibility);
        return this;
    }

    public ImageView getNormalSm() {
        return normal_sm;
    }

    public ImageView getNormalHome() {
        return normal_home;
    }

    /**
     * The argument is a visibility constant for the normal title row, not title text; set the text
     * through getnormalTitleText instead.
     */
    public TitleBar setNormalTitle(int normalTitle) {
        normal_title.setVisibility(normalTitle);
        return this;
    }

    public TitleBar setSearchViewVis(int visibility) {
        search_view.setVisibility(visibility);
        return this;
    }

    public View getSearch_view() {
        return search_view;
    }

    /**
     * color is a color resource id, resolved through ContextCompat. Each call builds a new rounded
     * drawable with a radius of 20 pixels and replaces the edit text's whole background.
     */
    public TitleBar setSearchBarEtBg(int color) {
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(ContextCompat.getColor(mContext, color));
        colorDrawable.setCornerRadius(20);
        search_et.setBackground(colorDrawable);
        return this;
    }

    public EditText getSearch_et() {
        return search_et;
    }

    public TitleBar setnormalBackVis(int visibility) {
        normal_back.setVisibility(visibility);
        return this;
    }

    public ImageView getNormalBack() {
        return normal_back;
    }

    public TitleBar setnormalSmVis(int visibility) {
        normal_sm.setVisibility(visibility);
        return this;
    }

    public ImageView getNormal_xx() {
        return normal_xx;
    }

    public TitleBar setnormalXxVis(int visibility) {
        normal_xx.setVisibility(visibility);
        return this;
    }

    public TitleBar setnormalHomeVis(int visibility) {
        normal_home.setVisibility(visibility);
        return this;
    }

    /**
     * res is a drawable resource id.
     */
    public TitleBar setnormalHomeImgRes(int res) {
        normal_home.setImageResource(res);
        return this;
    }

    public TextView getnormalTitleText() {
        return normal_title_text;
    }

    /**
     * color must be a color resource id, not an ARGB value; getColor throws for an id that does
     * not resolve.
     */
    public TitleBar setBg(int color) {
        parent_ll.setBackgroundColor(ContextCompat.getColor(mContext, color));
        return this;
    }

}
