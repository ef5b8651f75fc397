/*
 * Shows title and value rows, turning coded values into readable names. Each row's name picks the
 * code lists of the same type, and the row's value is looked up among their codes; getView calls
 * decode for every row, so the code lists are scanned on each bind.
 */
package com.melriza.hdgjj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.bean.CodeListBean;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.MBaseAdapter;

import java.util.List;

/**
 * Title/value rows; a value whose row name matches a code list's type is shown as that code's name
 * (the reply's codeDetail), other values as they are.
 */
public class TitleInfoAdapterWithCode extends MBaseAdapter<CommonBean> {
    /**
     * May be null, in which case every value is shown unchanged.
     */
    private final List<CodeListBean> codes;

    public TitleInfoAdapterWithCode(Context context, List<CommonBean> list, List<CodeListBean> codes) {
        super(context, list);
        this.codes = codes;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_title_list, null);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView info = (TextView) view.findViewById(R.id.info);
        CommonBean bean = mDatas.get(i);
        title.setText(bean.getTitle());
        info.setText(decode(bean.getName(), bean.getInfo()));
        return view;
    }

    /**
     * Searches, in order, every list whose type equals the row name and returns the name of the
     * first code equal to the value; with no match, a null type or null lists, it returns the
     * value itself. Example: row name HKFS with value 01 and a HKFS list holding code 01 named X
     * shows X; value 02 with no such code shows 02.
     */
    private String decode(String type, String code) {
        if (codes != null && type != null) {
            for (CodeListBean list : codes) {
                if (type.equals(list.getType()) && list.getInfo() != null) {
                    for (CodeListBean.InfoTqhkInfoBean item : list.getInfo()) {
                        if (item.getCode() != null && item.getCode().equals(code)) {
                            return item.getName();
                        }
                    }
                }
            }
        }
        return code;
    }
}
