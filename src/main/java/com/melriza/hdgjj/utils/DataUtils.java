/*
 * Translates code strings from account records into Chinese display names and back, using three
 * fixed SymbolTable maps: transaction types, fund sources and unit account statuses. Each public
 * lookup first calls its private builder, which replaces the static table with a freshly filled
 * one. Every get or getK therefore reads a complete table, and no separate setup call is needed
 * before the first lookup.
 */
package com.melriza.hdgjj.utils;

/**
 * 数据转换工具类
 */
public class DataUtils {
    /**
     * Transaction type table; it is reassigned on every DataV or DataK call.
     */
    private static SymbolTable<String, String> table;

    /**
     * 根据key获取value值
     *
     * @param key
     * @return value
     */
    public static String DataV(String key) {
        // Rebuilding first means this lookup never sees an unset table; for example, DataV("11")
        // reads "部分提取" from the new table.
        table();
        return table.get(key);
    }

    /**
     * 根据value值获取key
     *
     * @param value
     * @return key
     */
    public static String DataK(String value) {
        table();
        // Counterpart of DataV: it hands the display name to SymbolTable.getK on the same freshly
        // built table.
        return table.getK(value);
    }

    /**
     * 交易类型:各个交易类型映射表
     */
    private static void table() {
        // Codes are two-digit strings with gaps: 04 and 05 are absent, 21 jumps to 70, and 74 is
        // skipped. "00" is the entry for other.
        table = new SymbolTable<String, String>();
        table.put("01", "汇缴");
        table.put("02", "补缴");
        table.put("03", "单位开户");
        table.put("06", "内部转移");
        table.put("07", "外部转出");
        table.put("08", "外部转入");
        table.put("09", "年终结息");
        table.put("10", "合户");
        table.put("11", "部分提取");
        table.put("12", "销户提取");
        table.put("13", "个人并入");
        table.put("14", "个人并出");
        table.put("15", "单位封存");
        table.put("16", "单位启封");
        table.put("17", "个人封存");
        table.put("18", "18单位缴存信息变更");
        table.put("19", "缓缴");
        table.put("20", "20单位缓缴提前终止");
        table.put("21", "单位换缴到期解除");
        table.put("70", "预缴转入");
        table.put("71", "预缴转出");
        table.put("72", "预缴转汇缴");
        table.put("73", "预缴转补缴");
        table.put("75", "退缴");
        table.put("76", "退缴转预缴");
        table.put("77", "零额销户");
        table.put("78", "注销");
        table.put("79", "预缴退缴");
        table.put("80", "个人开户");
        table.put("81", "正常转集中封存");
        table.put("00", "其他");

    }

    /**
     * 资金来源
     */
    private static SymbolTable<String, String> fundSourceFlagTable;

    /**
     * 根据key获取value值
     *
     * @param key
     * @return value
     */
    public static String fundSourceDataV(String key) {
        // Follows the same rebuild-then-read pattern as DataV; valid keys are the single digits
        // "0" to "2".
        fundSourceTable();
        return fundSourceFlagTable.get(key);
    }

    /**
     * 根据value值获取key
     *
     * @param value
     * @return key
     */
    public static String fundSourceDataK(String value) {
        // Reverse lookup for fund sources, passing the display name to getK on a table rebuilt for
        // this call.
        fundSourceTable();
        return fundSourceFlagTable.getK(value);
    }

    /**
     * 资金来源映射表
     */
    private static void fundSourceTable() {
        fundSourceFlagTable = new SymbolTable<String, String>();
        fundSourceFlagTable.put("0", "自筹");
        fundSourceFlagTable.put("1", "财政");
        fundSourceFlagTable.put("2", "自筹和财政结合");
    }

    /**
     * 单位账户状态
     */
    private static SymbolTable<String, String> unitAccountStatusTable;

    /**
     * 根据key获取value值
     *
     * @param key
     * @return value
     */
    public static String unitAccountStatusDataV(String key) {
        unitAccountStatusTable();
        return unitAccountStatusTable.get(key);
    }

    /**
     * 根据value值获取key
     *
     * @param value
     * @return key
     */
    public static String unitAccountStatuseDataK(String value) {
        unitAccountStatusTable();
        return unitAccountStatusTable.getK(value);
    }

    /**
     * 单位账户状态映射表
     */
    private static void unitAccountStatusTable() {
        // Status codes run from 01 to 05, plus 99 for other.
        unitAccountStatusTable = new SymbolTable<String, String>();
        unitAccountStatusTable.put("01", "正常");
        unitAccountStatusTable.put("02", "开户");
        unitAccountStatusTable.put("03", "缓缴");
        unitAccountStatusTable.put("04", "销户");
        unitAccountStatusTable.put("05", "封存");
        unitAccountStatusTable.put("99", "其他");
    }

}
