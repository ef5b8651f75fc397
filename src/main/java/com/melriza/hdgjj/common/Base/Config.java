/*
 * Action-string constants, each built by putting the ACTION prefix in front of a short column
 * code, plus one map key. YWZN and BSZN resolve to the same string, and ZCFG's value ends in
 * "DKSS" rather than in its own name, so code that matches on the string sees these values, not
 * the constant names.
 */
package com.melriza.hdgjj.common.Base;

public interface Config {
    //栏目ACTION前缀
    String ACTION = "com.melriza.hdgjj.";
    String GRYWYY = ACTION+"gryyyw";
    String WTKKQY = ACTION+"wtkkqy";
    String WDCX = ACTION+"WDCX";
    String TSJY = ACTION+"TSJY";
    String BSZN = ACTION+"BSZN";//业务指南
    String XWZX = ACTION+"XWZX";//新闻中心
    String YYCX = ACTION+"yycx";
    String JGJJ = ACTION+"JGJJ";
    String DKLP = ACTION+"DKLP";
    String ZCFG = ACTION+"DKSS";
    String WSDC = ACTION+"WSDC";
    String DKSL = ACTION+"dksl";//贷款受理
    String GMPJ = ACTION+"GMPJ";
    String GJJLL = ACTION+"GJJLL";//公积金贷款利率
    String FWQD = ACTION+"fwqd";
    String HKSS = ACTION+"HKSS";//还款试算
    String LOANNEWS = ACTION+"LOANNEWS";
    String YWZN = ACTION+"BSZN"; //业务指南
    /**
     * Has no ACTION prefix because it is used as a key, not an action.
     */
    String ACCOUNTLIST = "AccountList"; //公积金账号数组的键
    String HKZHBG = ACTION+"hkzhbg"; //还款账户变更
}
