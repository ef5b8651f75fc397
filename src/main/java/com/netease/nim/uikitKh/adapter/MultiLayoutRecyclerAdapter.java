/*
 * Lays out a RecyclerView as header views, then one row per item in the data list, then footer
 * views, all from one adapter. Headers and footers are inflated once when added and kept with
 * their layout ids. getItemViewType encodes a header or footer position as position times
 * TYPE_FLAG and records it, and onCreateViewHolder decodes that back to the stored View, while
 * every body row shares TYPE_NORMAL and inflates layoutRes. onBindViewHolder routes each position
 * to the header, footer or abstract body hook. Grid and staggered layouts are told to give headers
 * and footers a full row.
 */
package com.netease.nim.uikitKh.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiLayoutRecyclerAdapter<T> extends RecyclerView.Adapter<MultiLayoutViewHolder> {
    /**
     * 内容布局项的布局资源id
     */
    private int layoutRes;
    /**
     * Used to inflate body, header and footer layouts and handed to every holder for its Glide
     * loads.
     */
    private Context mContext;
    /**
     * Adapter数据Bean
     */
    private List<T> mDatas = new ArrayList<>();

    /**
     * Type values produced by getItemViewType for header and footer positions, appended on each
     * call so a value can appear more than once; onCreateViewHolder checks membership to tell
     * which kind a type is.
     */
    private List<Integer> mHeaderViewTypes = new ArrayList<>();
    private List<Integer> mFooterViewTypes = new ArrayList<>();
    /**
     * List order is display order: header i sits at adapter position i, and footer j at position
     * headers + data + j.
     */
    private List<HeaderRes> mHeaderViews = new ArrayList<>();
    private List<FooterRes> mFooterViews = new ArrayList<>();

    /**
     * Returned by the lookup helpers when no entry has the given layout id; -1001 can never be a
     * list index.
     */
    private final int NO_HAS = -1001;
    private final int HAS = -1002;

    /**
     * 标记位
     */
    public static final int TYPE_FLAG = 1000;
    /**
     * 类型值
     */
    public static final int TYPE_NORMAL = 1;

    /**
     * Null means clicks on body rows do nothing; it is read at click time, so one set after
     * binding still applies.
     */
    private AdapterItemClickListener mAdapterItemClickListener;

    /**
     * @param context        ：布局资源的布局文件所在Activity
     * @param layoutRes:     内容项布局
     * @param datas：Adapter所管理的List数据
     */
    public MultiLayoutRecyclerAdapter(int layoutRes, Context context, List<T> datas) {
        this.layoutRes = layoutRes;
        this.mContext = context;
        // The list reference is kept rather than copied, so the caller's list is what the adapter
        // reads when counting and binding.
        this.mDatas = datas;
    }


    @Override
    public MultiLayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types are position*1000, so dividing by TYPE_FLAG gives the header index, e.g.
        // type 2000 gives header 2; the size check keeps a recorded type from indexing past the
        // current header list.
        if (mHeaderViewTypes.contains(viewType) && viewType / TYPE_FLAG < mHeaderViews.size()) {
            // The holder wraps the single View stored when the header was added instead of
            // inflating a new one.
            MultiLayoutViewHolder holder = new MultiLayoutViewHolder(mContext, mHeaderViews.get(viewType / TYPE_FLAG).getmView());
            return holder;
        }
        if (mFooterViewTypes.contains(viewType)) {
            // A footer type holds its adapter position, so subtracting the data and header counts
            // gives the footer index: with 2 headers, 3 items and 1 footer, the footer sits at
            // position 5, type 5000, index 5 - 3 - 2 = 0.
            int index = (viewType / TYPE_FLAG) - mDatas.size() - mHeaderViews.size();
            MultiLayoutViewHolder holder = new MultiLayoutViewHolder(mContext, mFooterViews.get(index).getmView());
            return holder;
        }
        // Any other type is a body row; the layout is inflated against parent without attaching,
        // so the parent's layout params apply.
        MultiLayoutViewHolder holder = new MultiLayoutViewHolder(mContext, LayoutInflater.from(mContext).inflate(layoutRes, parent, false));
        return holder;
    }

    /**
     * 每个Item布局逻辑
     *
     * @param holder
     * @param data
     * @param position
     */
    public abstract void onBindBodyView(MultiLayoutViewHolder holder, T data, int position);

    /**
     * Empty by default; a subclass overrides it to fill a header, told apart by the layout id it
     * was added with.
     */
    public void onBindHeaderView(MultiLayoutViewHolder holder, int layoutRes) {

    }

    /**
     * Empty by default; a subclass overrides it to fill a footer, told apart by the layout id it
     * was added with.
     */
    public void onBinFooterView(MultiLayoutViewHolder holder, int layoutRes) {

    }

    @Override
    public void onBindViewHolder(final MultiLayoutViewHolder holder, final int position) {
        // Headers occupy the first positions, so the position is the header index itself.
        if (isHeaderPosition(position)) {
            onBindHeaderView(holder, mHeaderViews.get(position).getmLayoutRes());
            return;
        } else if (isFooterPosition(position)) {
            // The footer index is the position minus the first footer position, e.g. a count of 6
            // with 1 footer puts that footer at 5, so position 5 gives index 0.
            onBinFooterView(holder, mFooterViews.get(position - (getItemCount() - mFooterViews.size())).getmLayoutRes());
            return;
        }
        // Body positions are shifted by the header count, e.g. with 2 headers position 2 maps to
        // data index 0.
        final int realPosition = getRealPosition(position);
        if (realPosition < mDatas.size()) {
            final T data = mDatas.get(realPosition);
            onBindBodyView(holder, data, realPosition);
            // The listener is set again on each bind so it captures this row's data; it receives
            // the adapter position, which still includes the header offset, unlike the data index
            // given to onBindBodyView.
            holder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapterItemClickListener != null) {
                        mAdapterItemClickListener.adapterItemClick(data,position);
                    }
                }
            });
        }

    }

    public void setmAdapterItemClickListener(AdapterItemClickListener mAdapterItemClick) {
        this.mAdapterItemClickListener = mAdapterItemClick;
    }

    private int getRealPosition(int position) {
        return  position - mHeaderViews.size() ;
    }

    private boolean isFooterPosition(int position) {
        // Footers occupy the half-open range [count - footers, count).
        return mFooterViews.size() > 0 && position >= getItemCount() - mFooterViews.size() && position < getItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return mHeaderViews.size() > 0 && position < mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        return mDatas.size()  + mHeaderViews.size() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header and footer positions get position*TYPE_FLAG as their type, which is unique per
        // position and never equals TYPE_NORMAL (1) because it is a multiple of 1000, e.g. header
        // 0 gives 0 and header 1 gives 1000.
        if (mHeaderViews.size() > 0 && position < mHeaderViews.size()) {
            mHeaderViewTypes.add(position * TYPE_FLAG);
            return position * TYPE_FLAG;
        } else if (mFooterViews.size() > 0 && position >= getItemCount() - mFooterViews.size() && position < getItemCount()) {
            mFooterViewTypes.add(position * TYPE_FLAG);
            return position * TYPE_FLAG;
        }
        return TYPE_NORMAL;
    }

    public void addHeaderView(int layRes) {
        // A layout id that is already a header is ignored, so each id is added at most once.
        int pos =  isHasHeaderRes(layRes);
        if (pos != NO_HAS) {
            return;
        }
        // Inflated without a parent, so the root gets no layout params from XML; width is set to
        // fill the list and height to wrap its content.
        View headerView = LayoutInflater.from(mContext).inflate(layRes, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        HeaderRes headerRes = new HeaderRes(headerView,layRes);
        // Appended after the existing headers; the RecyclerView is not notified here.
        mHeaderViews.add(headerRes);
    }

    /**
     * Same as addHeaderView but with MATCH_PARENT height so the view can fill the list. It joins
     * the header list, shares its duplicate check and is removed with removeHeaderView.
     */
    public void addStateView( int layRes) {
        int pos = isHasHeaderRes(layRes);
        if (pos != NO_HAS) {
            return;
        }
        View headerView = LayoutInflater.from(mContext).inflate(layRes, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        headerView.setLayoutParams(params);
        HeaderRes headerRes = new HeaderRes(headerView,layRes);
        mHeaderViews.add(headerRes);
    }

    public void addFooterView(int layRes) {
        // -1 is rejected before the lookup and inflation.
        if (layRes == -1) {
            return;
        }
        int pos = isHasFooterRes(layRes);
        if (pos != NO_HAS) {
            return;
        }
        View headerView = LayoutInflater.from(mContext).inflate(layRes, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        FooterRes headerRes = new FooterRes(headerView,layRes);
        mFooterViews.add(headerRes);
    }

    public void removeFooterView(int layRes) {
        if (layRes == -1) {
            return;
        }
        int pos = isHasFooterRes(layRes);
        if (pos != NO_HAS) {
            // Removes the entry at the found index; no notify call is made.
            mFooterViews.remove(mFooterViews.get(pos));
        }
    }

    public void removeHeaderView(int layRes) {
        int pos = isHasHeaderRes(layRes);
        if (pos != NO_HAS) {
            mHeaderViews.remove(mHeaderViews.get(pos));
        }
    }

    /**
     * Linear scan returning the first index whose layout id matches, or NO_HAS.
     */
    private int isHasHeaderRes(int layRes) {
        for (int i =0;i<mHeaderViews.size();i++) {
            if (mHeaderViews.get(i).getmLayoutRes() == layRes) {
                return i;
            }
        }
        return NO_HAS;
    }
    private int isHasFooterRes(int layRes) {
        for (int i =0;i<mFooterViews.size();i++) {
            if (mFooterViews.get(i).getmLayoutRes() == layRes) {
                return i;
            }
        }
        return NO_HAS;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already set when the adapter attaches gets this lookup, and it
        // replaces any lookup set before.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderPosition(position) || isFooterPosition(position)) {
                        // Headers and footers span the whole row; body items take one cell each.
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(MultiLayoutViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.mItemView.getLayoutParams();
        // Full span is set again on every attach because a holder can be shown at a different
        // position each time.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
            layoutParams.setFullSpan(isHeaderPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition()));

        }
    }
    /**
     * The adapter stores this listener as a raw type, so the data type passed to it is not
     * checked.
     */
    public interface AdapterItemClickListener<T> {
        void adapterItemClick(T t, int position);
    }
}
