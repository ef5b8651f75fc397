/*
 * Home-page grid that blocks drags involving the final item.
 */
package com.melriza.hdgjj.upgrade.adapter;

import com.melriza.hdgjj.upgrade.bean.DingZhiGNBean;

import java.util.List;

/** Home-page shortcut grid; its last item ("更多") stays last. */
public class HPDingZhiGNAdapter extends AIDingZhiGNAdapter {

    public HPDingZhiGNAdapter(List<DingZhiGNBean> list) {
        super(list);
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Refuses any move from or to the last index. For example, with 8 items, index 7 never
        // moves.
        if (toPosition >= list.size() - 1 || fromPosition >= list.size() - 1) return;
        super.onMove(fromPosition, toPosition);
    }
}
