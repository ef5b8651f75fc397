/*
 * Holds the personal-account reply as data: a response envelope of private Strings, then data,
 * whose BusinessBean carries the account fields as Strings and doubles plus a list of
 * DpRatioListBean. Gson's @SerializedName pins three fields to upper-case keys; the rest map by
 * field name under Gson's default naming. Values come in through setters or reflection and go out
 * through getData().getBusiness() and its getters, with no computation or checks in between.
 */
package com.melriza.hdgjj.dao;

import com.google.gson.annotations.SerializedName;
import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.io.Serializable;
import java.util.List;

//个人信息
public class PersonInfoBean extends HttpReslut {

    /**
     * Gson reads this field only from the key "__APITYPE", so a reply that spells it "__apitype"
     * leaves it null. The annotation also sets the key Gson writes when serializing.
     */
    @SerializedName("__APITYPE")
    private String __apitype;
    /**
     * These envelope fields, traceId included, have no accessors here. As private members they can
     * be reached only through reflection, such as Gson filling them from keys of the same name.
     */
    private String __errcode;
    private String __errmsg;
    private String __token;
    private String traceId;
    private String code;
    private String timestamp;
    private String buztype;
    /**
     * data stays null if nothing sets it, so getData().getBusiness() needs a null check at each
     * level before any account value is read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * It is static, so a mapper can create it without an outer instance, and Serializable, so it
     * can go through Java serialization. BusinessBean, its only field type, is Serializable too.
     */
    public static class DataBean implements Serializable {
        private BusinessBean business;

        public BusinessBean getBusiness() {
            return business;
        }

        public void setBusiness(BusinessBean business) {
            this.business = business;
        }

        /**
         * Holds the account values. Each double defaults to 0.0 when no value is assigned, so a
         * missing amount and a real zero look the same to callers; the Strings default to null
         * instead.
         */
        public static class BusinessBean implements Serializable {
            /**
             * Bound to the key "GRZHSNJZYE"; the lower-case name is used only in Java, and Gson
             * won't fill the field from a lower-case key.
             */
            @SerializedName("GRZHSNJZYE")
            private double grzhsnjzye;
            /**
             * Bound to the key "GRZHZT" and kept as text. grzhztDesc further down is a separate
             * field that nothing here keeps in step with it.
             */
            @SerializedName("GRZHZT")
            private String grzhzt;
            private String unitName;
            private String unitAccnum;
            /**
             * credType and credNum are plain Strings with no format checks, so callers get them
             * exactly as stored.
             */
            private String credType;
            private String credNum;
            private String accname;
            private String accnum;
            private String instName;
            /**
             * isLn here and lnFlag further down are separate String fields, and this class doesn't
             * derive one from the other.
             */
            private String isLn;
            private String dpYm;
            /**
             * Amounts and ratios are doubles, which can't hold most decimal fractions exactly.
             * Adding 0.1 and 0.2 gives 0.30000000000000004, so sums of these fields drift unless
             * they are rounded where shown.
             */
            private double loanNum;
            private double persondpBasenum;
            private double monthDpAmt;
            private double oldMonthDpAmt;
            private double unitDpRatio;
            private double unitDpAmt;
            private double personDpRatio;
            private double personDpAmt;
            private double personAccountUseableBal;
            private double personAccountBal;
            private double lnBal;
            private double controlAmt;
            private double lastDpAmt;
            /**
             * Dates and year-months here are unparsed Strings, so their format is whatever was
             * stored. Comparing them as text orders them correctly only if every value uses the
             * same fixed-width, most-significant-first layout.
             */
            private String lastDpDate;
            private String lastDpYm;
            private String openDate;
            private String lastTranDate;
            private String unitAddr;

            //收缴类型
            private String fundSourceFlag;
            private String lnFlag;
            /**
             * dpRatioNum is a String, while unitDpRatio and personDpRatio above are doubles, and
             * nothing here converts between them.
             */
            private String dpRatioNum;
            private String personAccountStatus;
            private String grzhztDesc;
            private String accountInst;
            private String operOrgCode;
            /**
             * dpRatioList is null until set. Its getter returns the stored list itself, so changes
             * a caller makes to it alter this bean.
             */
            private List<DpRatioListBean> dpRatioList;

            public double getGrzhsnjzye() {
                return grzhsnjzye;
            }

            public void setGrzhsnjzye(double grzhsnjzye) {
                this.grzhsnjzye = grzhsnjzye;
            }

            public String getGrzhzt() {
                return grzhzt;
            }

            public void setGrzhzt(String grzhzt) {
                this.grzhzt = grzhzt;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getUnitAccnum() {
                return unitAccnum;
            }

            public void setUnitAccnum(String unitAccnum) {
                this.unitAccnum = unitAccnum;
            }

            public String getCredType() {
                return credType;
            }

            public void setCredType(String credType) {
                this.credType = credType;
            }

            public String getCredNum() {
                return credNum;
            }

            public void setCredNum(String credNum) {
                this.credNum = credNum;
            }

            public String getAccname() {
                return accname;
            }

            public void setAccname(String accname) {
                this.accname = accname;
            }

            public String getAccnum() {
                return accnum;
            }

            public void setAccnum(String accnum) {
                this.accnum = accnum;
            }

            public String getInstName() {
                return instName;
            }

            public void setInstName(String instName) {
                this.instName = instName;
            }

            public String getIsLn() {
                return isLn;
            }

            public void setIsLn(String isLn) {
                this.isLn = isLn;
            }

            public String getDpYm() {
                return dpYm;
            }

            public void setDpYm(String dpYm) {
                this.dpYm = dpYm;
            }

            public double getLoanNum() {
                return loanNum;
            }

            public void setLoanNum(double loanNum) {
                this.loanNum = loanNum;
            }

            public double getPersondpBasenum() {
                return persondpBasenum;
            }

            public void setPersondpBasenum(double persondpBasenum) {
                this.persondpBasenum = persondpBasenum;
            }

            public double getMonthDpAmt() {
                return monthDpAmt;
            }

            public void setMonthDpAmt(double monthDpAmt) {
                this.monthDpAmt = monthDpAmt;
            }

            public double getOldMonthDpAmt() {
                return oldMonthDpAmt;
            }

            public void setOldMonthDpAmt(double oldMonthDpAmt) {
                this.oldMonthDpAmt = oldMonthDpAmt;
            }

            public double getUnitDpRatio() {
                return unitDpRatio;
            }

            public void setUnitDpRatio(double unitDpRatio) {
                this.unitDpRatio = unitDpRatio;
            }

            public double getUnitDpAmt() {
                return unitDpAmt;
            }

            public void setUnitDpAmt(double unitDpAmt) {
                this.unitDpAmt = unitDpAmt;
            }

            public double getPersonDpRatio() {
                return personDpRatio;
            }

            public void setPersonDpRatio(double personDpRatio) {
                this.personDpRatio = personDpRatio;
            }

            public double getPersonDpAmt() {
                return personDpAmt;
            }

            public void setPersonDpAmt(double personDpAmt) {
                this.personDpAmt = personDpAmt;
            }

            public double getPersonAccountUseableBal() {
                return personAccountUseableBal;
            }

            public void setPersonAccountUseableBal(double personAccountUseableBal) {
                this.personAccountUseableBal = personAccountUseableBal;
            }

            public double getPersonAccountBal() {
                return personAccountBal;
            }

            public void setPersonAccountBal(double personAccountBal) {
                this.personAccountBal = personAccountBal;
            }

            public double getLnBal() {
                return lnBal;
            }

            public void setLnBal(double lnBal) {
                this.lnBal = lnBal;
            }

            public double getControlAmt() {
                return controlAmt;
            }

            public void setControlAmt(double controlAmt) {
                this.controlAmt = controlAmt;
            }

            public double getLastDpAmt() {
                return lastDpAmt;
            }

            public void setLastDpAmt(double lastDpAmt) {
                this.lastDpAmt = lastDpAmt;
            }

            public String getLastDpDate() {
                return lastDpDate;
            }

            public void setLastDpDate(String lastDpDate) {
                this.lastDpDate = lastDpDate;
            }

            public String getLastDpYm() {
                return lastDpYm;
            }

            public void setLastDpYm(String lastDpYm) {
                this.lastDpYm = lastDpYm;
            }

            public String getOpenDate() {
                return openDate;
            }

            public void setOpenDate(String openDate) {
                this.openDate = openDate;
            }

            public String getLastTranDate() {
                return lastTranDate;
            }

            public void setLastTranDate(String lastTranDate) {
                this.lastTranDate = lastTranDate;
            }

            public String getUnitAddr() {
                return unitAddr;
            }

            public void setUnitAddr(String unitAddr) {
                this.unitAddr = unitAddr;
            }

            public String getFundSourceFlag() {
                return fundSourceFlag;
            }

            public void setFundSourceFlag(String fundSourceFlag) {
                this.fundSourceFlag = fundSourceFlag;
            }

            public String getLnFlag() {
                return lnFlag;
            }

            public void setLnFlag(String lnFlag) {
                this.lnFlag = lnFlag;
            }

            public String getDpRatioNum() {
                return dpRatioNum;
            }

            public void setDpRatioNum(String dpRatioNum) {
                this.dpRatioNum = dpRatioNum;
            }

            public String getPersonAccountStatus() {
                return personAccountStatus;
            }

            public void setPersonAccountStatus(String personAccountStatus) {
                this.personAccountStatus = personAccountStatus;
            }

            public String getGrzhztDesc() {
                return grzhztDesc;
            }

            public void setGrzhztDesc(String grzhztDesc) {
                this.grzhztDesc = grzhztDesc;
            }

            public String getAccountInst() {
                return accountInst;
            }

            public void setAccountInst(String accountInst) {
                this.accountInst = accountInst;
            }

            public String getOperOrgCode() {
                return operOrgCode;
            }

            public void setOperOrgCode(String operOrgCode) {
                this.operOrgCode = operOrgCode;
            }

            public List<DpRatioListBean> getDpRatioList() {
                return dpRatioList;
            }

            public void setDpRatioList(List<DpRatioListBean> dpRatioList) {
                this.dpRatioList = dpRatioList;
            }

            /**
             * value and label have no accessors, so they can be read or set only through
             * reflection, as Gson does when filling them from keys of those names. Serializable
             * lets the list travel with a serialized BusinessBean.
             */
            public static class DpRatioListBean implements Serializable{

                private String value;
                private String label;
            }
        }

    }

}
