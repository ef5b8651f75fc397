/*
 * Wraps one RecyclerView row and offers setters that find child views by id, caching each lookup
 * in a SparseArray, then set text, load images through Glide or attach click listeners. Every
 * setter returns this so calls can be chained on one holder, and Glide loads with the Context
 * given at construction. getResId resolves a resource id from a field name by reflection and
 * supplies the placeholder for one setImageUrl overload.
 */
package com.netease.nim.uikitKh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikitKh.R;

import java.io.File;
import java.lang.reflect.Field;

public class MultiLayoutViewHolder extends RecyclerView.ViewHolder {

    /**
     * The same View as itemView; the adapter attaches the row click listener to it.
     */
    public View mItemView;
    /**
     * Cache of child views keyed by view id, filled lazily by getView.
     */
    private SparseArray<View> mViews;
    private Context mContext;

    public MultiLayoutViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mViews = new SparseArray<View>();
        mItemView = itemView;
    }

    /**
     * 通过view的id来获取对应的控件。
     * 如果没有则加入map，如果有则直接获取
     *
     * @param resId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int resId) {
        View view = mViews.get(resId);
        if (view == null) {
            // On a miss the id is looked up in the row and stored; a null result is stored too,
            // but get returns null for it, so a missing id is looked up again on every call.
            view = mItemView.findViewById(resId);
            mViews.append(resId, view);
        }
        // The cast is unchecked, so the caller's target type decides the class, and a mismatch
        // throws ClassCastException where the result is assigned.
        return (T) view; //mViews map中的View类放着getView中所有View子类
    }


    /**
     * 设置文字内容
     *
     * @param resId：控件ID
     * @param text：文字内容
     */
    public MultiLayoutViewHolder setViewText(int resId, String text) {
        TextView view = getView(resId);
        // Null or empty text becomes "", which clears any earlier text on a reused row.
        view.setText(TextUtils.isEmpty(text) ? "" : text);
        return this;
    }



    /**
     * 设置图片
     *
     * @param resId：控件ID
     * @param drawableRes：图片Id
     */
    public MultiLayoutViewHolder setImageDrawable(int resId, int drawableRes) {
        ImageView view = getView(resId);
        // Glide loads the drawable resource id into the view.
        Glide.with(mContext).load(drawableRes).into(view);
        return this;
    }


    /**
     * 设置图片
     *
     * @param resId：图片ID
     * @param imgUrl：图片URL

     */
    public MultiLayoutViewHolder setImageUrl(int resId, String imgUrl) {
        Glide.with(mContext).load(imgUrl).into((ImageView) getView(resId));
        return this;
    }
    public MultiLayoutViewHolder setImageUrl(int resId, String imgUrl,String defaultIcon) {
        RequestOptions options = new RequestOptions();
        // The placeholder id is found by looking up defaultIcon as a field name in R.mipmap;
        // getResId gives -1 when no such field exists.
        options.placeholder(getResId(defaultIcon, R.mipmap.class));
        Glide.with(mContext).load(imgUrl).apply(options).into((ImageView) getView(resId));
        return this;
    }
    /**
     * 设置图片
     * @param resId
     * @param  imgUrl:byte数组
     */
    public MultiLayoutViewHolder setImageUrl(int resId, byte[] imgUrl) {
        // Glide decodes the image from the raw bytes.
        Glide.with(mContext).load(imgUrl).into((ImageView) getView(resId));
        return this;
    }
    /**
     * 设置图片
     *
     * @param resId：图片ID
     * @param imgUrl：图片文件

     */
    public MultiLayoutViewHolder setImageUrl(int resId, File imgUrl) {
        Glide.with(mContext).load(imgUrl).into((ImageView) getView(resId));
        return this;
    }

    /**
     * 加载网络图片
     *
     * @param resId        ：图片控件ID
     * @param imgUrl：网络图片地址
     * @param defaultId     ：未使用
     */
    public MultiLayoutViewHolder setImageUrl(int resId, String imgUrl, int defaultId) {
        Glide.with(mContext).load(imgUrl).into((ImageView) getView(resId));
        return this;
    }

    /**
     * 点击事件
     *
     * @param resId：控件ID
     * @param clickListener：监听器
     */
    public MultiLayoutViewHolder setOnClickListener(int resId, View.OnClickListener clickListener) {
        View view = getView(resId);
        view.setOnClickListener(clickListener);
        return this;
    }


    /**
     * 通过反射按字段名获取资源id，找不到时返回-1
     *
     * @param variableName
     * @param c
     * @return
     */
    public static int getResId(String variableName, Class<?> c) {
        try {
            // getDeclaredField finds only fields declared on c itself, not inherited ones.
            Field idField = c.getDeclaredField(variableName);
            // For a static field, as in R classes, the argument to getInt is ignored; an instance
            // field would throw and end in -1.
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
