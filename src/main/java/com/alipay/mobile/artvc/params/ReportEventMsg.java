/*
 * Carries one event's message, extra info, result code (1 unless changed) and type; toString
 * appends their JSON form.
 */
package com.alipay.mobile.artvc.params;

import com.alibaba.fastjson.JSON;

public class ReportEventMsg {

    public String msg; // 描述信息
    public String extra; // 附加信息
    public int eventResult = 1; // 状态
    public int reportEventType; // 事件

    @Override
    public String toString() {
        return ReportEventMsg.class.getSimpleName() + JSON.toJSONString(this);
    }
}
