/*
 * A rating dialog that shows the ScoreBean options in a single row, each with an icon and a title.
 * Tapping an option marks it as the only selected one by setting its flag, records its score and
 * forceRemark, and clears the remark text and the reason. If the option has reason text, that text
 * is split into checkable tags in a two-column grid. Toggling a tag rebuilds reason as a
 * comma-joined list of the checked labels. The confirm button only calls the listener, which then
 * reads the results through the getters.
 */
package com.netease.nim.uikitKh;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikitKh.adapter.MultiLayoutRecyclerAdapter;
import com.netease.nim.uikitKh.adapter.MultiLayoutViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyDialog_zxzx extends Dialog {
    private Context mContext;
    private EditText pjbz;
    private RecyclerView rl_reason;
    private MultiLayoutRecyclerAdapter remAdapter;
    private Button btn_qd;
    private String yesStr, noStr;
    private onYesOnclickListener yesOnclickListener;
    private RecyclerView recycler_view;
    /**
     * Indexed by a ScoreBean's iconIndex minus one, so with five entries the valid iconIndex
     * values are "1" to "5".
     */
    private int[] iconList;
    /**
     * The adapter gets this same list object, so the flags it writes change the caller's
     * ScoreBeans in place.
     */
    private List<ScoreBean> mList;
    private RecyclerViewAdapter mAdapter;
    private GridLayoutManager mManager;
    private String score="";//score是星级
    private String isRemark="false";//是否必须填写评价标签
    private String reason="";//选择的标签原因拼接字符串
    private Button yes, no;

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    /**
     * Views are only looked up in onCreate, so getPjbzText works only after the dialog has been
     * shown.
     */
    public MyDialog_zxzx(Context context, List<ScoreBean> mList) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mList = mList;
        iconList=new int[]{R.mipmap.icon_pj_hh,R.mipmap.icon_pj_h,R.mipmap.icon_pj_yb,R.mipmap.icon_pj_c,R.mipmap.icon_pj_hc};
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_dialog_zxzx);
        // Touching outside does not close the dialog; it closes through the cancel button or the
        // default back-key cancel.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pjbz = (EditText) findViewById(R.id.pjbz);
        rl_reason = (RecyclerView) findViewById(R.id.rl_reason);
        btn_qd = (Button) findViewById(R.id.btn_qd);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new RecyclerViewAdapter(mContext, mList);
        // One column per option puts every option on one row. An empty list gives a span count of
        // 0, which GridLayoutManager rejects with an exception, so mList must be non-empty.
        mManager = new GridLayoutManager(mContext, mList.size());//mList.size() 是列数
        recycler_view.setAdapter(mAdapter);
        recycler_view.setLayoutManager(mManager);
        // Confirm does not dismiss the dialog; the listener decides whether to close it, for
        // example after checking getIsRemark.
        btn_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }


    public String getPjbzText() {
        return pjbz.getText().toString();
    }

    /**
     * Holds the comma-joined checked tags for the current option, or "" when no option or no tag
     * is chosen.
     */
    public String getPjReason() {
        return reason;
    }

    public String getScore() {
        return score;
    }

    public String getIsRemark() {
        return isRemark;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }


    public class RecyclerViewAdapter extends RecyclerView.Adapter {

        private Context mcontext;
        private List<ScoreBean> mDatas;

        public RecyclerViewAdapter(Context mcontext, List<ScoreBean> list) {
            this.mcontext = mcontext;
            this.mDatas = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflating with a null parent means the root layout params of item_recycler are not
            // applied.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.item_recycler, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            if (viewHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) viewHolder;
                holder.title.setText(mDatas.get(position).getOption());
                // For example, iconIndex "3" gives iconList[2], icon_pj_yb. A non-numeric value
                // throws NumberFormatException, and a value outside 1 to 5 indexes out of bounds.
                holder.icon.setBackgroundResource(iconList[Integer.parseInt(mDatas.get(position).getIconIndex())-1]);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tags and remark text belong to the previously chosen option, so both are
                        // reset before the new option is applied.
                        reason="";
                        pjbz.setText("");
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (position != i) {
                                mDatas.get(i).setFlag("0");
                            } else {
                                mDatas.get(i).setFlag("1");
                            }
                        }
                        // Rebinds every row so the title colours follow the new flags.
                        mAdapter.notifyDataSetChanged();
                        score = mDatas.get(position).getScore();
                        isRemark = mDatas.get(position).getForceRemark();
                        // An empty reason hides the tag grid but keeps its space (INVISIBLE). A
                        // null reason goes to the else branch, where split throws, so getReason
                        // must not return null.
                        if ("".equals(mDatas.get(position).getReason())){
                            rl_reason.setVisibility(View.INVISIBLE);
                        }else {
                            rl_reason.setVisibility(View.VISIBLE);
                            String callReason = mDatas.get(position).getReason();
                            // The literal "&temp&" contains no regex metacharacters. For example,
                            // "Slow&temp&Rude" gives the tags "Slow" and "Rude"; trailing empty
                            // pieces are dropped.
                            String[] strings = callReason.split("&temp&");
                            final List<ScoreSelectBean> list = new ArrayList<>();
                            for (String s : strings) {
                                ScoreSelectBean bean = new ScoreSelectBean();
                                bean.setString(s);
                                bean.setChecked(false);
                                list.add(bean);
                            }
                            // A new adapter is built for each option tap, so every tag starts
                            // unchecked.
                            remAdapter = new MultiLayoutRecyclerAdapter<ScoreSelectBean>(R.layout.view_label, mContext, list) {
                                @Override
                                public void onBindBodyView(MultiLayoutViewHolder holder, ScoreSelectBean data, int realPosition) {
                                    // Checked tags get the blue outline and text, and unchecked
                                    // tags get the grey ones.
                                    if (data.isChecked()) {
                                        holder.getView(R.id.name_value).setBackground(mContext.getResources().getDrawable(R.drawable.shape_line_0090ff));
                                        ((TextView) holder.getView(R.id.name_value)).setTextColor(mContext.getResources().getColor(R.color.color_0090FF));
                                    } else {
                                        holder.getView(R.id.name_value).setBackground(mContext.getResources().getDrawable(R.drawable.shape_line_d0d0d0));
                                        ((TextView) holder.getView(R.id.name_value)).setTextColor(mContext.getResources().getColor(R.color.color_bbb));
                                    }
                                    holder.setViewText(R.id.name_value,data.getString());
                                }
                            };
                            rl_reason.setLayoutManager(new GridLayoutManager(mContext,2));
                            rl_reason.setAdapter(remAdapter);
                            remAdapter.setmAdapterItemClickListener(new MultiLayoutRecyclerAdapter.AdapterItemClickListener() {
                                @Override
                                public void adapterItemClick(Object data, int position) {
                                    // Flips only the tapped tag, so several tags can be checked at
                                    // once.
                                    if (list.get(position).isChecked()) {
                                        list.get(position).setChecked(false);
                                    } else {
                                        list.get(position).setChecked(true);
                                    }
                                    remAdapter.notifyDataSetChanged();
                                    // Rebuilds reason from scratch in list order. With "Slow" and
                                    // "Rude" checked it becomes "Slow,Rude", and with none checked
                                    // it is "".
                                    reason="";
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).isChecked()) {
                                            if (reason.equals("")) {
                                                reason = list.get(i).getString();
                                            } else {
                                                reason += "," + list.get(i).getString();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                });

                // Colours are set on every bind because rows are recycled, so a reused view would
                // otherwise keep its old colour.
                if ("1".equals(mDatas.get(position).getFlag())) {
                    holder.title.setTextColor(ContextCompat.getColor(mcontext, R.color.recycler_red));
                } else {
                    holder.title.setTextColor(ContextCompat.getColor(mcontext, R.color.black));
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of throwing.
            return mDatas == null ? 0 : mDatas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView icon;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item_title);
                icon = itemView.findViewById(R.id.item_img);
            }
        }
    }

}
