/*
 * Models a paged list response: top-level status strings wrap data, whose plat.batchList holds
 * paging numbers (total, currentPage, pageSize) and a list of record beans, while business carries
 * only operOrgCode. Reading a record means walking getData().getPlat().getBatchList().getData(),
 * and each step of that chain can return null because no getter supplies a default. Numbers arrive
 * as double, both for paging and for the amounts bal, drawAmt and drawInterest, and a missing
 * numeric key leaves 0.0, which cannot be told apart from a real zero.
 */
package com.melriza.hdgjj.dao;

import com.google.gson.annotations.SerializedName;
import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.io.Serializable;
import java.util.List;

public class TqInfoListBean extends HttpReslut  {

    /**
     * The annotation binds the JSON key "__APITYPE" to this field, and get__apitype and
     * set__apitype expose it under the lower-case name.
     */
    @SerializedName("__APITYPE")
    private String __apitype;
    private String timestamp;
    private String code;
    /**
     * Typed DataBeanX so its name does not clash with the record class BatchListBean.DataBean
     * nested further down; it is null when the response lacks a "data" object.
     */
    private DataBeanX data;
    private String traceId;
    private String __errmsg;
    private String __errcode;
    private String __token;

    public String get__apitype() {
        return __apitype;
    }

    public void set__apitype(String __apitype) {
        this.__apitype = __apitype;
    }

    /**
     * Unlike RecommentListBean and SendPhoneBean, this class gives __errcode, __errmsg and __token
     * a getter and setter each.
     */
    public String get__errcode() {
        return __errcode;
    }

    public void set__errcode(String __errcode) {
        this.__errcode = __errcode;
    }

    public String get__errmsg() {
        return __errmsg;
    }

    public void set__errmsg(String __errmsg) {
        this.__errmsg = __errmsg;
    }

    public String get__token() {
        return __token;
    }

    public void set__token(String __token) {
        this.__token = __token;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the raw field with no fallback, unlike RegisterFirstBean.getData, so callers test
     * for null before descending.
     */
    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Pairs business, which only holds operOrgCode, with plat, which holds the paged record list;
     * either may be null.
     */
    public static class DataBeanX implements Serializable {

        private BusinessBean business;
        private PlatBean plat;

        public BusinessBean getBusiness() {
            return business;
        }

        public void setBusiness(BusinessBean business) {
            this.business = business;
        }

        public PlatBean getPlat() {
            return plat;
        }

        public void setPlat(PlatBean plat) {
            this.plat = plat;
        }

        /**
         * Nests the page one level deeper under batchList, so the JSON shape is
         * data.plat.batchList.data.
         */
        public static class PlatBean implements Serializable {

            private BatchListBean batchList;

            public BatchListBean getBatchList() {
                return batchList;
            }

            public void setBatchList(BatchListBean batchList) {
                this.batchList = batchList;
            }

            public static class BatchListBean  implements Serializable{

                /**
                 * Paging values are doubles, so a JSON value of 45 arrives as 45.0 and must be
                 * cast, e.g. (int) total, before use as a count or index; a missing key leaves
                 * 0.0.
                 */
                private double total;
                /**
                 * Declared as double although page numbers are whole; Gson accepts both 2 and 2.0
                 * from JSON for it.
                 */
                private double currentPage;
                private double pageSize;
                /**
                 * Null when the batchList has no data array, while an empty array gives an empty
                 * list, so callers must handle both cases.
                 */
                private List<DataBean> data;

                public double getCurrentPage() {
                    return currentPage;
                }

                public void setCurrentPage(double currentPage) {
                    this.currentPage = currentPage;
                }

                public double getPageSize() {
                    return pageSize;
                }

                public void setPageSize(double pageSize) {
                    this.pageSize = pageSize;
                }

                public double getTotal() {
                    return total;
                }

                public void setTotal(double total) {
                    this.total = total;
                }

                /**
                 * Returns the parsed record list itself, so changes made through it alter this
                 * bean's contents.
                 */
                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                /**
                 * One record per entry: identifying strings for the account holder, credential and
                 * unit, process fields such as apprStatus and transDate, and three numeric
                 * amounts. Every non-amount value, dates and status codes included, is a String.
                 */
                public static class DataBean  implements Serializable{

                    private String accname;
                    private String credType;
                    private String accnum;
                    private String credNum;
                    private String appAccnum;
                    private String skyhzh;
                    /**
                     * A double, like drawAmt and drawInterest; binary floating point cannot hold
                     * most decimal fractions exactly, so 0.1 + 0.2 gives 0.30000000000000004, and
                     * amounts should be rounded or formatted before display or comparison.
                     */
                    private double bal;
                    private String chnlSeq;
                    private String apprNum;
                    /**
                     * Kept as received text; this class does no date parsing.
                     */
                    private String transDate;
                    private String businessSeq;
                    private String apprStatus;
                    /**
                     * A primitive double, so an absent "drawAmt" key reads back as 0.0, the same
                     * as a real zero amount.
                     */
                    private double drawAmt;
                    private String drawNum;
                    private String makerInst;
                    private String makerTeller;
                    private String drawReason;
                    private String drawData;
                    /**
                     * Same type and default as drawAmt; this class does not combine drawAmt and
                     * drawInterest into any total.
                     */
                    private double drawInterest;
                    private String drawDataType;
                    /**
                     * Kept as a String flag, so callers compare its text; null if the key is
                     * missing.
                     */
                    private String isMyself;
                    private String unitAccnum;
                    private String unitName;

                    /**
                     * relaship and payee are declared apart from the other fields but parse the
                     * same way, by exact key name.
                     */
                    private String relaship;
                    private String payee;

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

                    public String getAppAccnum() {
                        return appAccnum;
                    }

                    public void setAppAccnum(String appAccnum) {
                        this.appAccnum = appAccnum;
                    }

                    public String getApprNum() {
                        return apprNum;
                    }

                    public void setApprNum(String apprNum) {
                        this.apprNum = apprNum;
                    }

                    public String getApprStatus() {
                        return apprStatus;
                    }

                    public void setApprStatus(String apprStatus) {
                        this.apprStatus = apprStatus;
                    }

                    /**
                     * Returns the stored double unchanged; no rounding or scaling is done here.
                     */
                    public double getBal() {
                        return bal;
                    }

                    public void setBal(double bal) {
                        this.bal = bal;
                    }

                    public String getBusinessSeq() {
                        return businessSeq;
                    }

                    public void setBusinessSeq(String businessSeq) {
                        this.businessSeq = businessSeq;
                    }

                    public String getChnlSeq() {
                        return chnlSeq;
                    }

                    public void setChnlSeq(String chnlSeq) {
                        this.chnlSeq = chnlSeq;
                    }

                    public String getCredNum() {
                        return credNum;
                    }

                    public void setCredNum(String credNum) {
                        this.credNum = credNum;
                    }

                    public String getCredType() {
                        return credType;
                    }

                    public void setCredType(String credType) {
                        this.credType = credType;
                    }

                    /**
                     * Same as getBal: the raw double, 0.0 when the response lacked the key.
                     */
                    public double getDrawAmt() {
                        return drawAmt;
                    }

                    public void setDrawAmt(double drawAmt) {
                        this.drawAmt = drawAmt;
                    }

                    public String getDrawData() {
                        return drawData;
                    }

                    public void setDrawData(String drawData) {
                        this.drawData = drawData;
                    }

                    public String getDrawDataType() {
                        return drawDataType;
                    }

                    public void setDrawDataType(String drawDataType) {
                        this.drawDataType = drawDataType;
                    }

                    public double getDrawInterest() {
                        return drawInterest;
                    }

                    public void setDrawInterest(double drawInterest) {
                        this.drawInterest = drawInterest;
                    }

                    public String getDrawNum() {
                        return drawNum;
                    }

                    public void setDrawNum(String drawNum) {
                        this.drawNum = drawNum;
                    }

                    public String getDrawReason() {
                        return drawReason;
                    }

                    public void setDrawReason(String drawReason) {
                        this.drawReason = drawReason;
                    }

                    /**
                     * Returns the raw string; any mapping of it to a boolean is up to the caller.
                     */
                    public String getIsMyself() {
                        return isMyself;
                    }

                    public void setIsMyself(String isMyself) {
                        this.isMyself = isMyself;
                    }

                    public String getMakerInst() {
                        return makerInst;
                    }

                    public void setMakerInst(String makerInst) {
                        this.makerInst = makerInst;
                    }

                    public String getMakerTeller() {
                        return makerTeller;
                    }

                    public void setMakerTeller(String makerTeller) {
                        this.makerTeller = makerTeller;
                    }

                    public String getPayee() {
                        return payee;
                    }

                    public void setPayee(String payee) {
                        this.payee = payee;
                    }

                    public String getRelaship() {
                        return relaship;
                    }

                    public void setRelaship(String relaship) {
                        this.relaship = relaship;
                    }

                    public String getSkyhzh() {
                        return skyhzh;
                    }

                    public void setSkyhzh(String skyhzh) {
                        this.skyhzh = skyhzh;
                    }

                    public String getTransDate() {
                        return transDate;
                    }

                    public void setTransDate(String transDate) {
                        this.transDate = transDate;
                    }

                    /**
                     * unitAccnum and unitName are read straight from the record; nothing here
                     * relates them to accnum.
                     */
                    public String getUnitAccnum() {
                        return unitAccnum;
                    }

                    public void setUnitAccnum(String unitAccnum) {
                        this.unitAccnum = unitAccnum;
                    }

                    public String getUnitName() {
                        return unitName;
                    }

                    public void setUnitName(String unitName) {
                        this.unitName = unitName;
                    }
                }
            }
        }

        /**
         * Holds only operOrgCode, a String that stays null when the business object or its key is
         * missing.
         */
        public static class BusinessBean  implements Serializable{

            private String operOrgCode;

            public String getOperOrgCode() {
                return operOrgCode;
            }

            public void setOperOrgCode(String operOrgCode) {
                this.operOrgCode = operOrgCode;
            }
        }
    }
}
