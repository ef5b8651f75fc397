/*
 * Models a loan-information response as three nested levels: LoanBean holds string header fields,
 * a traceId and one DataBean; DataBean holds one BusinessBean; BusinessBean carries the loan
 * record itself as strings and doubles. A caller reads getData().getBusiness() and then the
 * individual getters, and must check each level for null because nothing here creates the nested
 * objects. Every accessor only stores or returns its field, so no amounts, terms or statuses are
 * computed or checked in this class.
 */
package com.melriza.hdgjj.dao;

import com.google.gson.annotations.SerializedName;
import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.io.Serializable;

/**
 * 贷款信息查询
 */
public class LoanBean extends HttpReslut {

    /**
     * Starts null, so getData() returns null when no data object was assigned; chain
     * getData().getBusiness() only after a null check.
     */
    private DataBean data;
    @SerializedName("__APITYPE")
    private String __apitype;
    /**
     * These header strings have no accessors in LoanBean, so they are reached only by reflection,
     * as Gson does when it fills or writes fields directly.
     */
    private String __errcode;
    private String __errmsg;
    private String __token;
    private String timestamp;

    private String buztype;
    private String code;

    /**
     * Unlike the header strings above, traceId has a getter and setter; it is null until set.
     */
    private String traceId;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Implements Serializable, and its only field is a BusinessBean, which is also Serializable,
     * so Java serialization of a DataBean writes the nested record too. Neither class declares
     * serialVersionUID, so the JVM derives one from the class shape and adding or removing a field
     * makes previously serialized copies fail to read back.
     */
    public static class DataBean implements Serializable{

        private BusinessBean business;

        public BusinessBean getBusiness() {
            return business;
        }

        public void setBusiness(BusinessBean business) {
            this.business = business;
        }

        /**
         * Holds the loan record itself. Fields and accessors are interleaved in no fixed order,
         * which Java allows because methods may refer to fields declared later in the class.
         */
        public static class BusinessBean implements Serializable{

            /**
             * Account and certificate numbers are Strings, which keeps leading zeros that a
             * numeric type would drop: "00123" stays "00123", whereas parsing it as a number gives
             * 123.
             */
            private String lnAccnum;
            private String credNum;

            public String getCredNum() {
                return credNum;
            }

            public void setCredNum(String credNum) {
                this.credNum = credNum;
            }

            private String name;
            private String examineNum;
            private String houseAddr;
            private String lnType;
            /**
             * lnStatus and lnStatusDesc, like repayMode and repayModeDesc, are stored separately;
             * nothing here derives a description from its code.
             */
            private String lnStatus;
            private String lnStatusDesc;
            /**
             * Dates in this record, such as drawdownDate, lnEndDate and planDate, are unparsed
             * strings with no format enforced here.
             */
            private String drawdownDate;
            /**
             * Money amounts are double, so sums carry binary rounding: 0.1 + 0.2 evaluates to
             * 0.30000000000000004. Round, or convert to BigDecimal, before showing or comparing
             * totals.
             */
            private double lnAmt;
            private double lnRate;
            private String lnEndDate;
            private double lnBal;
            /**
             * Term counts are doubles, so a whole count comes back with a fraction part: a term of
             * 240 prints as "240.0" through String.valueOf, so cast or format before display. No
             * relation between currentPlanTerm, lnTerm and remainTerm is computed here.
             */
            private double currentPlanTerm;
            private double lnTerm;
            private double remainTerm;
            private double monthPlanTotal;
            private String repayMode;
            private String repayModeDesc;
            private String repayDay;
            private String repayAccnum;
            private String paymentAccname;

            /**
             * acmlOverdueCount and overdueCount are doubles as well; primitives default to 0.0, so
             * an unset count reads the same as a real zero.
             */
            private double acmlOverdueCount;
            private String consignBankName;
            private String contractCode;
            private String contractNum;
            private double overdueCount;
            private String planDate;
            private double planInterest;

            private String operOrgCode;

            public String getOperOrgCode() {
                return operOrgCode;
            }

            public void setOperOrgCode(String operOrgCode) {
                this.operOrgCode = operOrgCode;
            }

            public double getAcmlOverdueCount() {
                return acmlOverdueCount;
            }

            public void setAcmlOverdueCount(double acmlOverdueCount) {
                this.acmlOverdueCount = acmlOverdueCount;
            }

            public String getConsignBankName() {
                return consignBankName;
            }

            public void setConsignBankName(String consignBankName) {
                this.consignBankName = consignBankName;
            }

            public String getContractCode() {
                return contractCode;
            }

            public void setContractCode(String contractCode) {
                this.contractCode = contractCode;
            }

            public String getContractNum() {
                return contractNum;
            }

            public void setContractNum(String contractNum) {
                this.contractNum = contractNum;
            }

            public double getOverdueCount() {
                return overdueCount;
            }

            public void setOverdueCount(double overdueCount) {
                this.overdueCount = overdueCount;
            }

            public String getPlanDate() {
                return planDate;
            }

            public void setPlanDate(String planDate) {
                this.planDate = planDate;
            }

            public double getPlanInterest() {
                return planInterest;
            }

            public void setPlanInterest(double planInterest) {
                this.planInterest = planInterest;
            }

            /**
             * Reads a field declared further down. planPenalty, planPrincipal and planTotal are
             * independent, and nothing here makes planTotal equal the sum of the others.
             */
            public double getPlanPenalty() {
                return planPenalty;
            }

            public void setPlanPenalty(double planPenalty) {
                this.planPenalty = planPenalty;
            }

            public double getPlanPrincipal() {
                return planPrincipal;
            }

            public void setPlanPrincipal(double planPrincipal) {
                this.planPrincipal = planPrincipal;
            }

            public double getPlanTotal() {
                return planTotal;
            }

            public void setPlanTotal(double planTotal) {
                this.planTotal = planTotal;
            }

            /**
             * These three plan amounts default to 0.0 until set, like every other double in the
             * record.
             */
            private double planPenalty;
            private double planPrincipal;
            private double planTotal;

            public double getAbleRepayInterest() {
                return ableRepayInterest;
            }

            public void setAbleRepayInterest(double ableRepayInterest) {
                this.ableRepayInterest = ableRepayInterest;
            }

            public double getBefRepayPrincipal() {
                return befRepayPrincipal;
            }

            public void setBefRepayPrincipal(double befRepayPrincipal) {
                this.befRepayPrincipal = befRepayPrincipal;
            }

            public double getOverdueInterest() {
                return overdueInterest;
            }

            public void setOverdueInterest(double overdueInterest) {
                this.overdueInterest = overdueInterest;
            }

            public double getOverduePrincipal() {
                return overduePrincipal;
            }

            public void setOverduePrincipal(double overduePrincipal) {
                this.overduePrincipal = overduePrincipal;
            }

            public double getRecivePenalty() {
                return recivePenalty;
            }

            public void setRecivePenalty(double recivePenalty) {
                this.recivePenalty = recivePenalty;
            }

            public double getRepayInterest() {
                return repayInterest;
            }

            public void setRepayInterest(double repayInterest) {
                this.repayInterest = repayInterest;
            }

            public double getRepayPenalty() {
                return repayPenalty;
            }

            public void setRepayPenalty(double repayPenalty) {
                this.repayPenalty = repayPenalty;
            }

            public double getRepayPrincipal() {
                return repayPrincipal;
            }

            public void setRepayPrincipal(double repayPrincipal) {
                this.repayPrincipal = repayPrincipal;
            }

            public double getCurrentPlanTerm() {
                return currentPlanTerm;
            }

            public void setCurrentPlanTerm(double currentPlanTerm) {
                this.currentPlanTerm = currentPlanTerm;
            }

            /**
             * Repaid, overdue and receivable amounts for principal, interest and penalty, each
             * stored as its own double and defaulting to 0.0.
             */
            private double ableRepayInterest;
            private double befRepayPrincipal;

            private double overdueInterest;

            private double overduePrincipal;
            private double recivePenalty;
            private double repayInterest;
            private double repayPenalty;
            private double repayPrincipal;
            public String getLnAccnum() {
                return lnAccnum;
            }

            public void setLnAccnum(String lnAccnum) {
                this.lnAccnum = lnAccnum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getExamineNum() {
                return examineNum;
            }

            public void setExamineNum(String examineNum) {
                this.examineNum = examineNum;
            }

            public String getHouseAddr() {
                return houseAddr;
            }

            public void setHouseAddr(String houseAddr) {
                this.houseAddr = houseAddr;
            }

            public String getLnType() {
                return lnType;
            }

            public void setLnType(String lnType) {
                this.lnType = lnType;
            }

            public String getLnStatus() {
                return lnStatus;
            }

            public void setLnStatus(String lnStatus) {
                this.lnStatus = lnStatus;
            }

            public String getLnStatusDesc() {
                return lnStatusDesc;
            }

            public void setLnStatusDesc(String lnStatusDesc) {
                this.lnStatusDesc = lnStatusDesc;
            }

            public String getDrawdownDate() {
                return drawdownDate;
            }

            public void setDrawdownDate(String drawdownDate) {
                this.drawdownDate = drawdownDate;
            }

            public double getLnAmt() {
                return lnAmt;
            }

            public void setLnAmt(double lnAmt) {
                this.lnAmt = lnAmt;
            }

            public double getLnRate() {
                return lnRate;
            }

            public void setLnRate(double lnRate) {
                this.lnRate = lnRate;
            }

            public String getLnEndDate() {
                return lnEndDate;
            }

            public void setLnEndDate(String lnEndDate) {
                this.lnEndDate = lnEndDate;
            }

            public double getLnBal() {
                return lnBal;
            }

            public void setLnBal(double lnBal) {
                this.lnBal = lnBal;
            }

            public double getLnTerm() {
                return lnTerm;
            }

            public void setLnTerm(double lnTerm) {
                this.lnTerm = lnTerm;
            }

            public double getRemainTerm() {
                return remainTerm;
            }

            public void setRemainTerm(double remainTerm) {
                this.remainTerm = remainTerm;
            }

            public double getMonthPlanTotal() {
                return monthPlanTotal;
            }

            public void setMonthPlanTotal(double monthPlanTotal) {
                this.monthPlanTotal = monthPlanTotal;
            }

            public String getRepayMode() {
                return repayMode;
            }

            public void setRepayMode(String repayMode) {
                this.repayMode = repayMode;
            }

            public String getRepayModeDesc() {
                return repayModeDesc;
            }

            public void setRepayModeDesc(String repayModeDesc) {
                this.repayModeDesc = repayModeDesc;
            }

            public String getRepayDay() {
                return repayDay;
            }

            public void setRepayDay(String repayDay) {
                this.repayDay = repayDay;
            }

            public String getRepayAccnum() {
                return repayAccnum;
            }

            public void setRepayAccnum(String repayAccnum) {
                this.repayAccnum = repayAccnum;
            }

            public String getPaymentAccname() {
                return paymentAccname;
            }

            public void setPaymentAccname(String paymentAccname) {
                this.paymentAccname = paymentAccname;
            }

            private String examineStatus;


            public String getExamineStatus() {
                return examineStatus;
            }

            public void setExamineStatus(String examineStatus) {
                this.examineStatus = examineStatus;
            }


            /**
             * Kept apart from name; neither is set from the other, so each must be supplied on its
             * own and each is null until then.
             */
            private String borrowerName;


            public String getBorrowerName() {
                return borrowerName;
            }

            public void setBorrowerName(String borrowerName) {
                this.borrowerName = borrowerName;
            }
        }
    }
}
