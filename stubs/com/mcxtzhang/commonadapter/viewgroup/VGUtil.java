// Stand-in for mcxtzhang CommonAdapter's VGUtil (com.mcxtzhang.commonadapter, not served): fills a plain
// ViewGroup with one inflated, bound item view per data entry, replacing what the parent held before.
package com.mcxtzhang.commonadapter.viewgroup;

import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.viewgroup.adapter.single.SingleAdapter;

public class VGUtil {
    private final ViewGroup mParent;
    private final SingleAdapter mAdapter;

    private VGUtil(ViewGroup parent, SingleAdapter adapter) {
        mParent = parent;
        mAdapter = adapter;
    }

    /** Removes the parent's children and adds one bound view per item, in list order. */
    public VGUtil bind() {
        if (mParent == null || mAdapter == null) return this;
        mParent.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View v = mAdapter.getView(mParent, i);
            mParent.addView(v);
        }
        return this;
    }

    public static class Builder {
        private ViewGroup parent;
        private SingleAdapter adapter;

        public Builder setParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public Builder setAdapter(SingleAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public VGUtil build() {
            return new VGUtil(parent, adapter);
        }
    }
}
