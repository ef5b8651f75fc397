/*
 * Shows a bottom-anchored dialog with a grid of map apps and opens the chosen app at a given
 * position. The constructor inflates the content, makes the window full width at the bottom, and
 * lets the user cancel by touching outside or pressing back. initData copies the items into the
 * adapter's list and binds a three-column grid. It must run before the dialog is shown, or the
 * grid stays empty. Clicking an item's icon dismisses the dialog, notifies the callback and then
 * hands the coordinates to MapUtils.
 */
package com.melriza.hdgjj.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.dao.MapListBean;
import com.melriza.hdgjj.utils.MapUtils;
import com.netease.nim.uikitKh.adapter.MultiLayoutRecyclerAdapter;
import com.netease.nim.uikitKh.adapter.MultiLayoutViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AUCustomMapSelectDialog {
    private Context context;
    private Dialog dialog;
    private TextView title;
    private View top_line;
    private RecyclerView recycler_view;
    private AUCustomMapSelectDialogCallBack auCustomSelectDialogCallBack;

    /**
     * Backing list for the adapter; initData refills it, so it holds its own copy of the caller's
     * item references.
     */
    private List<MapListBean> listBeans = new ArrayList<>();

    /**
     * Called on every icon click after the dialog is dismissed and before a map app is opened; it
     * does not say which item was chosen.
     */
    public interface AUCustomMapSelectDialogCallBack {
        void onItemMapSelectClick();
    }

    public AUCustomMapSelectDialog setAuCustomSelectDialogCallBack(AUCustomMapSelectDialogCallBack auCustomSelectDialogCallBack) {
        this.auCustomSelectDialogCallBack = auCustomSelectDialogCallBack;
        return this;
    }


    @NonNull
    public AUCustomMapSelectDialog setVisTopLine(int visTopLine) {
        top_line.setVisibility(visTopLine);
        return this;
    }

    @SuppressLint("InflateParams")
    public AUCustomMapSelectDialog initData(List<MapListBean> list,final String latitude, final String longitude) {
        // Clearing first means repeated initData calls replace the items instead of appending
        // duplicates.
        listBeans.clear();
        listBeans.addAll(list);
        // Each call installs a fresh layout manager and adapter. Three columns means three items
        // fill one row and a fourth wraps to a second row.
        recycler_view.setLayoutManager(new GridLayoutManager(context, 3));
        recycler_view.setAdapter(new MultiLayoutRecyclerAdapter<MapListBean>(R.layout.view_map, context, listBeans) {
            @Override
            public void onBindBodyView(MultiLayoutViewHolder holder, final MapListBean data, int realPosition) {
                // Only the image gets a click listener; taps on the title text do nothing.
                ImageView img = (ImageView) holder.getView(R.id.image);
                img.setImageResource(data.getMapRes());
                holder.setViewText(R.id.text_title, data.getMapName());
                holder.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (auCustomSelectDialogCallBack != null) {
                            auCustomSelectDialogCallBack.onItemMapSelectClick();
                        }
                        // Items are matched by their display name. A name matching none of the
                        // three labels opens no map app.
                        if ("百度".equals(data.getMapName())) {
                            // The first label's branch converts the coordinates with gcj02_To_Bd09
                            // and passes the two converted values on as text. The other branches
                            // pass the caller's strings through unchanged.
                            double[] doubles = MapUtils.gcj02_To_Bd09(latitude, longitude);
                            MapUtils.goToBMap(doubles[0] + "", doubles[1] + "");
                        } else if ("腾讯".equals(data.getMapName())) {
                            MapUtils.openTencent(latitude, longitude);
                        } else if ("高德".equals(data.getMapName())) {
                            MapUtils.goToGdMap(latitude, longitude);
                        }
                    }
                });
            }
        });
        return this;
    }

    @SuppressLint("InflateParams")
    public AUCustomMapSelectDialog(Context context) {
        this.context = context;
        // The dialog is created here and never cleared, so the null checks in show and dismiss
        // always pass.
        dialog = new Dialog(context, R.style.LoadingDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.au_custom_map_select, null);
        title = view.findViewById(R.id.title);
        top_line = view.findViewById(R.id.top_line);
        recycler_view = view.findViewById(R.id.recycler_view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // This must follow setContentView: the view was inflated with a null root, so it has no
        // layout params until the dialog attaches it.
        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Width in pixels of the current display, for example 1080 on a 1080-pixel-wide screen.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mLayoutParams.width = screenWidth;
        view.setLayoutParams(mLayoutParams);
        // Together with the gravity below, the dialog sits full-width at the bottom.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Calling show while the dialog is already showing does nothing.
     */
    public void showAuListDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissAuListDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @NonNull
    public AUCustomMapSelectDialog setTitle(@Nullable String title_d) {
        if (TextUtils.isEmpty(title_d)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
        }
        title.setText(title_d);
        return this;
    }

}
