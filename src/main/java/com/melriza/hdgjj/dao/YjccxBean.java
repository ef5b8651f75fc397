package com.melriza.hdgjj.dao;

import com.google.gson.annotations.SerializedName;
import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.io.Serializable;
import java.util.List;

/**
 * Response for this query, read from JSON. Only data has accessors; the other top-level fields are
 * filled in but not readable from here.
 */
public class YjccxBean extends HttpReslut{

    /**
     * The key arrives upper-case. Without this mapping Gson would look for "__apitype" and leave
     * the field null.
     */
    @SerializedName("__APITYPE")
    private String __apitype;
    /**
     * These have no mapping, so the JSON key must match the field name exactly, including the
     * leading underscores and case.
     */
    private String __errcode;
    private String __errmsg;
    private String __token;
    private String buztype;
    private String code;
    private DataBeanX data;
    private String timestamp;
    private String traceId;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * This whole tree is Serializable, so any field type added under it must also be serializable
     * or serializing the tree fails.
     */
    public static class DataBeanX implements Serializable{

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

        public static class BusinessBean implements Serializable{
            private String operOrgCode;
        }

        public static class PlatBean implements Serializable{

            private BatchListBean batchList;

            public BatchListBean getBatchList() {
                return batchList;
            }

            public void setBatchList(BatchListBean batchList) {
                this.batchList = batchList;
            }

            public static class BatchListBean implements Serializable{

                /**
                 * Paging values are doubles, so a JSON 2 or 2.0 both parse. Cast before use as an
                 * index: (int) 2.0 gives 2.
                 */
                private double currentPage;
                private double pageSize;
                private double total;
                /**
                 * This stays null when the key is absent. An empty JSON array gives an empty list
                 * instead, so check both.
                 */
                private List<DataBean> data;

                public double getCurrentPage() {
                    return currentPage;
                }

                public void setCurrentPage(double currentPage) {
                    this.currentPage = currentPage;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                public static class DataBean implements Serializable{

                    private String businessDetailType;
                    private String keepAccountDate;
                    private String makerInst;
                    private String makerTeller;
                    /**
                     * Gson rejects a fractional or out-of-range value for an int field: 12.5 or
                     * 3000000000 throws and the whole response fails to parse. A missing key
                     * leaves 0, the same as a real zero.
                     */
                    private int occurAmt;
                    private String prepAccnum;
                    /**
                     * Same int rule as occurAmt: a missing balance reads as 0.
                     */
                    private int prepBal;
                    private String reverseAccountFlag;
                    private String summaryCode;
                    private String transSeq;
                    private String transType;
                    private String unitAccnum;
                    private String unitName;

                    public String getBusinessDetailType() {
                        return businessDetailType;
                    }

                    public void setBusinessDetailType(String businessDetailType) {
                        this.businessDetailType = businessDetailType;
                    }

                    public String getKeepAccountDate() {
                        return keepAccountDate;
                    }

                    public void setKeepAccountDate(String keepAccountDate) {
                        this.keepAccountDate = keepAccountDate;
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

                    public int getOccurAmt() {
                        return occurAmt;
                    }

                    public void setOccurAmt(int occurAmt) {
                        this.occurAmt = occurAmt;
                    }

                    public String getPrepAccnum() {
                        return prepAccnum;
                    }

                    public void setPrepAccnum(String prepAccnum) {
                        this.prepAccnum = prepAccnum;
                    }

                    public int getPrepBal() {
                        return prepBal;
                    }

                    public void setPrepBal(int prepBal) {
                        this.prepBal = prepBal;
                    }

                    public String getReverseAccountFlag() {
                        return reverseAccountFlag;
                    }

                    public void setReverseAccountFlag(String reverseAccountFlag) {
                        this.reverseAccountFlag = reverseAccountFlag;
                    }

                    public String getSummaryCode() {
                        return summaryCode;
                    }

                    public void setSummaryCode(String summaryCode) {
                        this.summaryCode = summaryCode;
                    }

                    public String getTransSeq() {
                        return transSeq;
                    }

                    public void setTransSeq(String transSeq) {
                        this.transSeq = transSeq;
                    }

                    public String getTransType() {
                        return transType;
                    }

                    public void setTransType(String transType) {
                        this.transType = transType;
                    }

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
    }
}
