/*
 * A row pairing a title label with a Spinner, inflated into this layout; the two-argument
 * constructor also sets the title text and an optional left icon from XML attributes. Callers
 * supply the adapter and selection listener, pick a position, set the spinner's prompt and toggle
 * the row's visibility through the setters. The three-argument constructor finds the same views
 * but reads no attributes, so the title keeps the layout's text.
 */
package com.melriza.hdgjj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.melriza.hdgjj.R;

public class TitleSpinnerLayout extends RelativeLayout {
    private RelativeLayout relativeLayout;
    private TextView title;
    private Spinner spinner;
    private TextView dw;
    public TitleSpinnerLayout(Context context) {
        this(context,null);
    }
    @SuppressLint("Recycle")
    public TitleSpinnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.title_spinner_layout,this);
        relativeLayout=view.findViewById(R.id.title_spinner_layout_r);
        title=view.findViewById(R.id.title_spinner_t);
        spinner=view.findViewById(R.id.title_spinner_sp);
        // Attributes are read by position in the styleable array; an icon id of 0 means no icon.
        TypedArray ty = context.obtainStyledAttributes(attrs,R.styleable.title_spinner);
        /**
         * get properties
         */
        CharSequence atitle=ty.getText(1);
        int icon=ty.getResourceId(0,0);
        ty.recycle();
        /**
         * set properties
         */
        if(!TextUtils.isEmpty(atitle)){
            title.setText(atitle);
        }else{
            title.setText("");
        }
        if (icon != 0) {
            Drawable drawable = context.getResources().getDrawable(icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            title.setCompoundDrawables(drawable, null, null, null);
            // Unlike the bounds, this gap is 10 raw pixels, not converted from dp.
            title.setCompoundDrawablePadding(10);
        }
    }

    public TitleSpinnerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.title_spinner_layout,this);
        relativeLayout=view.findViewById(R.id.title_spinner_layout_r);
        title=view.findViewById(R.id.title_spinner_t);
        spinner=view.findViewById(R.id.title_spinner_sp);
    }

    public void setSelectedListener(AdapterView.OnItemSelectedListener listener){
        // A null listener is ignored, so the previous listener stays in place and null cannot
        // remove it.
        if(listener!=null)
        spinner.setOnItemSelectedListener(listener);
    }
    public void setSpinnerAdapter(SpinnerAdapter adapter){
        // A null adapter is ignored, leaving the current adapter and its items unchanged.
        if(adapter!=null)
        spinner.setAdapter(adapter);
    }
    public void setTitle(String s){
        title.setText(s);
    }
    public void setVisible(boolean v){
        int visible = v?View.VISIBLE:View.GONE;
        // GONE rather than INVISIBLE, so a hidden row takes no space.
        relativeLayout.setVisibility(visible);
    }
    public void setPrompttitle(String prompt){
        spinner.setPrompt(prompt);
    }
    public void setSelection(int position){
        spinner.setSelection(position);
    }

}
