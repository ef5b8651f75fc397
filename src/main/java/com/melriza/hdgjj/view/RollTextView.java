/*
 * A LinearLayout that cycles through the titles of a BszntjListBean list, sliding the shown title
 * up and out while the next one slides in from below. The constructor reads the styled attributes
 * and inflates the layout. putList copies the data and calls init, which shows the first title and
 * builds a Handler and a Runnable that swap the roles of the two TextViews on each step. startRoll
 * posts that Runnable, which reposts itself every mSpeed ms until stopRoll removes it. A click
 * reports the current list index.
 */
package com.melriza.hdgjj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.BszntjListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * loop scroll view
 */
public class RollTextView extends LinearLayout {

    //default text size
    public final static int TEXT_SIZE = 5;
    //the content of the text that the scroll
    private ArrayList<BszntjListBean> mRollText = new ArrayList<>();

    private Context mContext;
    //the position of text
    private int mPosition = 0;
    //scroll speed
    private int mSpeed = 3000;
    //the text color
    private int mTextColor;
    //text size
    private float mTextSize;
    //text offset
    private int mOffsetY;
    //picture ID
    private int mImageResources;
    //control text view switch
    private boolean mFontShow = true;
    /* control UI */
    private TextView mAdvTextFront, mAdvTextBack;
    private ImageView mAdvImageFront, icon_arrow;
    private LinearLayout roll_bg;
    // click event
    private OnItemClickListener onItemClickListener;
    // timer
    private Handler mHandler;
    private Runnable mRun;

    public RollTextView(Context context) {
        this(context, null);
    }

    public RollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollTextView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The default slide distance is 70dp in pixels, for example 140 px at density 2.
        mOffsetY = dip2px(context, 70);
        // Without attributes the layout is not inflated, so the child view fields stay unset.
        if (null == attrs) {
            mContext = context;
            return;
        }

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable
                .RollTextView);

        // attribute indices within R.styleable.RollTextView
        mTextColor = styledAttrs.getColor(4, ContextCompat
                .getColor(context, R.color.color_222222));
        // TEXT_SIZE is used only when the attribute is absent.
        mTextSize = styledAttrs.getDimension(5, TEXT_SIZE);

        int offset = styledAttrs.getInteger(3, mOffsetY);

        // The offset attribute is applied only when it is at least the 70dp default; with a
        // default of 140 and an attribute of 100, the offset stays 140.
        if (offset >= mOffsetY) mOffsetY = styledAttrs.getInteger(3, mOffsetY);

        // The integer is used as a drawable resource id and defaults to the launcher icon.
        mImageResources = styledAttrs.getInteger(1, R.mipmap.ic_launcher);

        // The delay in milliseconds between two roll steps.
        mSpeed = styledAttrs.getInteger(2, 3000);

        // The TypedArray is recycled only after every value has been read, because it must not be
        // used afterwards.
        styledAttrs.recycle();
        mContext = context;


        //set UI
        LayoutInflater.from(context).inflate(R.layout.view_roll_text, this, true);

        roll_bg = findViewById(R.id.roll_bg);

        mAdvImageFront = findViewById(R.id.adv_image_front);

        mAdvImageFront.setImageDrawable(ContextCompat.getDrawable(mContext, mImageResources));

        mAdvTextFront = findViewById(R.id.adv_text_front);

        mAdvTextBack = findViewById(R.id.adv_text_back);


        mAdvTextFront.setTextColor(mTextColor);
        mAdvTextFront.setTextSize(mTextSize);

        mAdvTextBack.setTextColor(mTextColor);
        mAdvTextBack.setTextSize(mTextSize);

        icon_arrow = findViewById(R.id.icon_arrow);

        //set click
        RollTextView.this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The size check keeps the modulo away from zero. mPosition grows without bound,
                // so the modulo maps it back into the list: with 3 items, position 7 gives index
                // 1.
                if (null != onItemClickListener && mRollText.size() > 0) {
                    onItemClickListener.itemClick(RollTextView.this, mPosition % mRollText.size());
                }
            }
        });


    }

    /**
     * show the first text and prepare the rolling task
     */
    private void init() {
        // An empty list leaves the current text and timer untouched.
        if (mRollText.size() <= 0) return;

        mPosition = 0;
        mFontShow = true;
        mAdvTextFront.setTranslationY(0);
        // The back text is parked one offset below the visible area, ready to slide in.
        mAdvTextBack.setTranslationY(mOffsetY);
        mAdvTextFront.setText(mRollText.get(0).getDoctitle());

        // Any earlier handler is cleared so an old Runnable cannot keep running next to the new
        // one. Nothing is posted here, so startRoll is still needed.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != mRun) {
            mRun = null;
        }
        mHandler = new Handler();
        mRun = new Runnable() {
            @Override
            public void run() {
                // mFontShow tells which view becomes visible in this step. It starts true, so the
                // first run sets it false, loads item 1 into the back view, slides it up to 0 and
                // moves the front view to -mOffsetY. The next run loads item 2 into the front
                // view.
                mFontShow = !mFontShow;
                if (mFontShow) {
                    mPosition++;
                    mAdvTextFront.setText(mRollText.get(mPosition % mRollText.size()).getDoctitle());

                    mAdvTextFront.setTranslationY(mOffsetY);
                    mAdvTextBack.setTranslationY(0);

                    mAdvTextFront.animate().translationY(0).setDuration(500).start();
                    mAdvTextBack.animate().translationY(-mOffsetY).setDuration(500).start();

                } else {
                    mPosition++;
                    mAdvTextBack.setText(mRollText.get(mPosition % mRollText.size()).getDoctitle());

                    mAdvTextBack.setTranslationY(mOffsetY);
                    mAdvTextFront.setTranslationY(0);
                    mAdvTextBack.animate().translationY(0).setDuration(500).start();
                    mAdvTextFront.animate().translationY(-mOffsetY).setDuration(500).start();
                }
                // Reposting itself keeps the cycle going until stopRoll removes the callback.
                mHandler.postDelayed(mRun, mSpeed);

            }
        };
    }


    /***listen item*/
    public interface OnItemClickListener {
        void itemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /****background bg*/
    public RollTextView setrollBg(int color) {
        // The argument is a color resource id, not an ARGB value. Returning this allows chained
        // calls.
        roll_bg.setBackgroundColor(ContextCompat.getColor(mContext, color));
        return this;
    }

    /* Start rolling*/
    public void startRoll() {
        // This has an effect only after putList has run init with a non-empty list.
        if (null != mHandler&&null!=mRun) mHandler.postDelayed(mRun, mSpeed);
    }

   /**Stop rolling*/
    public void stopRoll() {
        if (null != mHandler&&null!=mRun) {
            // Both the handler and the Runnable are dropped, so startRoll does nothing until
            // putList runs init again.
            mHandler.removeCallbacksAndMessages(null);
            mRun=null;
            mHandler = null;
        }
    }

    /**Setup data set*/
    public void putList(List<BszntjListBean> texts) {
        // A null or empty list is ignored, and the previous data keeps rolling.
        if (null != texts && texts.size() > 0) {
            mRollText.clear();
            mRollText.addAll(texts);
            init();
        }

    }


    /** obtain image*/
    public ImageView getmAdvImageFront(){
     return   mAdvImageFront;
    }

    /** obtain icon_arrow*/
    public ImageView geticonArrow(){
        return   icon_arrow;
    }


    /**
     * dp conversion pix
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 70dp at density 1.5 gives 105.5, which truncates
        // to 105.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * pix  conversion dp
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The inverse conversion, also rounded: 140 px at density 2 gives 70.5, which becomes 70.
        return (int) (pxValue / scale + 0.5f);
    }
}
