/*
 * A horizontal row showing a title, a value and two optional images, inflated into this layout and
 * filled from XML attributes in the two-argument constructor. Absent or empty attributes leave the
 * layout's own text and images in place. At runtime the setters update each part,
 * setOnValueClickListener makes only the value text clickable, and getValue reads the value back
 * trimmed.
 */
package com.melriza.hdgjj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;

/**
 * 水平title View
 */
public class HorizontalTitleValue extends RelativeLayout{
    private TextView common_tv_title;
    private TextView common_tv_value;
    private ImageView common_title_image;
    private ImageView common_info_image;
    public HorizontalTitleValue(Context context) {
        this(context,null);
    }
    public HorizontalTitleValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children here, so the lookups below
        // search them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_horizontal_title_value,this);
        common_tv_title=view.findViewById(R.id.tv_horivontal_title_value_title);
        common_tv_value=view.findViewById(R.id.tv_horivontal_title_value_value);
        common_title_image=view.findViewById(R.id.title_image);
        common_info_image=view.findViewById(R.id.info_image);
        // Attributes are read by position in the styleable array; resource ids default to 0, which
        // this constructor treats as not set.
        TypedArray ob = context.obtainStyledAttributes(attrs,R.styleable.HorizontalTitleValue);
        CharSequence title = ob.getText(2);
        if(!TextUtils.isEmpty(title)){
            common_tv_title.setText(title);
        }
        CharSequence value = ob.getText(4);
        if(!TextUtils.isEmpty(value)){
            common_tv_value.setText(value);
        }
        // The info image is made visible here as well as inside setInfoImage, which shows it for
        // any non-zero id.
        int infoimage_res = ob.getResourceId(1,0);
        if(infoimage_res!=0){
            common_info_image.setVisibility(VISIBLE);
            setInfoImage(infoimage_res);
        }
        int imagetitle_res = ob.getResourceId(0,0);
        if(imagetitle_res!=0){
            setTitleImage(imagetitle_res);
        }
        // The attribute holds a color resource id, which setValueTxColor resolves to an actual
        // color.
        int values_txt_color_res = ob.getResourceId(3,0);
        if(values_txt_color_res!=0){
            setValueTxColor(values_txt_color_res);
        }
        ob.recycle();
    }
    public HorizontalTitleValue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setTitle(String text){
        common_tv_title.setText(text);
    }
    public void setValue(String text){
        common_tv_value.setText(text);
    }
    /**
     * Always shows the title image; unlike setInfoImage it has no check for 0, so it cannot hide
     * the image.
     */
    public void setTitleImage(int resid){
        common_title_image.setVisibility(View.VISIBLE);
        common_title_image.setImageResource(resid);
    }
    public void setInfoImage(int resid){
        // An id of 0 hides the info image with GONE, freeing its space; any other id shows it with
        // that resource.
        if(resid==0){
            common_info_image.setVisibility(GONE);
        }else{
            common_info_image.setVisibility(VISIBLE);
            common_info_image.setImageResource(resid);
        }
    }
    public void setOnValueClickListener(OnClickListener listener){
        common_tv_value.setOnClickListener(listener);
    }
    public void setValueTxColor(int resid){
        // Takes a color resource id, not a color value, because it is passed through getColor to
        // be resolved.
        common_tv_value.setTextColor(getResources().getColor(resid));
    }
    public String getValue() {
        // Trimmed, so a value of only spaces reads back as an empty string.
        return common_tv_value.getText().toString().trim();
    }
}
