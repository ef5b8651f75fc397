// Stand-in for mcxtzhang CommonAdapter's ViewHolder (not served): the item view and a cache of its
// child views by id.
package com.mcxtzhang.commonadapter.viewgroup.adapter.cache;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Beside getView, only setText is provided; the library's holder also has setters for images,
 * visibility and listeners.
 */
public class ViewHolder {
    public final View itemView;
    protected Context mContext;
    protected ViewGroup mParent;
    protected int mPosition;
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        this.mContext = context;
        this.itemView = itemView;
        this.mParent = parent;
        this.mPosition = position;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View v = mViews.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            mViews.put(viewId, v);
        }
        return (V) v;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
