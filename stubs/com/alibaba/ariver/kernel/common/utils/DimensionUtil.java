// Stand-in for the Ariver DimensionUtil (not served by any registry): dp to px.
package com.alibaba.ariver.kernel.common.utils;

import android.content.Context;

public class DimensionUtil {
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
