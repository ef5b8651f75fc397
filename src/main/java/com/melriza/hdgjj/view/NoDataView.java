package com.melriza.hdgjj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;

/**
 * Empty/error state of a list: a picture, a message and a "reload" button; the screen sets all
 * three and listens to the button.
 */
public class NoDataView extends LinearLayout {
    private ImageView no_data_img;
    private TextView no_data_text;
    private View refresh_data;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_no_data, this, true);
        no_data_img = findViewById(R.id.no_data_img);
        no_data_text = findViewById(R.id.no_data_text);
        refresh_data = findViewById(R.id.refresh_data);
    }

    public ImageView getNo_data_img() {
        return no_data_img;
    }

    public TextView getNo_data_text() {
        return no_data_text;
    }

    public View getRefresh_data() {
        return refresh_data;
    }
}
