/*
 * Turns a ListView's scroll events into a load-more callback. onScroll records whether the last
 * item is on screen, and when scrolling then stops with it visible, the registered action runs if
 * isMore is true and no load is marked in progress. The constructor installs the scroll listener,
 * so setOnLoadMoreAction must be called before the user reaches the end.
 */
package com.melriza.hdgjj.view;

import android.widget.AbsListView;
import android.widget.ListView;

public class ListViewHelper {
    private ListView mListView;
    private boolean isLastRow=false;
    //true表示还有更多的数据
    public boolean isMore=true;
    //判断是否在加载数据
    private boolean isLoading=false;
    private onLoadMoreAction mOnLoadMoreAction;

    public ListViewHelper(ListView mlistview){
        this.mListView=mlistview;
        this.mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //下拉到空闲时，且最后一条可见
                if(isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    if(!isLoading && isMore){
                        mOnLoadMoreAction.onLoadMoreAction();//回调执行加载更多
                    }
                    // The flag resets even when no load ran, so another scroll reaching the end is
                    // needed to trigger again.
                    isLastRow=false;//执行加载后复位
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 10, 5 visible and 15 in total gives 15 == 15, the last
                // row. An empty list never counts as at the end.
                if((firstVisibleItem+visibleItemCount==totalItemCount)&&totalItemCount>0){
                    //如果到最后行了
                    isLastRow = true;
                }else{
                    isLastRow = false;
                }
            }
        });
    }
    public ListViewHelper setOnLoadMoreAction(onLoadMoreAction onLoadMoreAction){
        this.mOnLoadMoreAction=onLoadMoreAction;
        return this;
    }
    public interface onLoadMoreAction{
        public void onLoadMoreAction();
    }
}
