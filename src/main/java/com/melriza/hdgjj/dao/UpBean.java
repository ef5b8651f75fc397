/*
 * Describes a nested paging structure: data with business, common and plat parts, where
 * plat.batchList carries paging, sort, search state and range conditions. No class here declares a
 * getter or setter, so outside code can reach the private fields only through reflection, as Gson
 * uses, or through Java serialization.
 */
package com.melriza.hdgjj.dao;

import java.io.Serializable;
import java.util.List;

public class UpBean implements Serializable  {

    private DataBean data;

    public static class DataBean implements Serializable  {

        private BusinessBean business;
        private CommonBean common;
        private PlatBean plat;

        /**
         * Declares no fields, so an instance serializes as an empty object.
         */
        public static class BusinessBean implements Serializable{

        }

        public static class CommonBean implements Serializable {

            private String operChannel;
            private String operLoginId;
            private String operCode;
            private String operSuperBankCode;
            private String cityId;
            private String operRoleCode;

        }

        public static class PlatBean implements Serializable {

            private BatchListBean batchList;

            public static class BatchListBean implements Serializable  {

                private ConditionBean condition;
                /**
                 * Paging values are int here, unlike the double fields of TqInfoListBean's
                 * batchList.
                 */
                private int currentPage;
                /**
                 * The wildcard element type gives Gson no target class, so parsed entries become
                 * generic objects such as maps and numbers rather than typed beans; sort and
                 * searchCondition behave the same way.
                 */
                private List<?> data;
                private boolean hasBatchError;
                private boolean isBatchError;
                private String listId;
                private int pageSize;
                private boolean paging;
                private Object searchCondition;
                private SearchStateBean searchState;
                private boolean showEditState;
                private List<?> sort;
                private int total;

                public static class SearchStateBean implements Serializable  {

                    private boolean search;
                    private String searchName;
                    private String searchType;
                    private String searchValue;

                }

                public static class ConditionBean  implements Serializable {

                    private String accountInst;
                    private String postpDpFlag;
                    /**
                     * Each range is a List<Integer>, so Gson rejects a fractional JSON number in
                     * any of these lists.
                     */
                    private List<Integer> preBalRange;
                    private List<Integer> balRange;
                    private List<Integer> dpNumberRange;
                    private List<Integer> dpAmtRange;

                }
            }
        }
    }
}
