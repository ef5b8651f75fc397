/*
 * Holds a login response as a tree of plain data objects: top-level status, error, token and menu
 * fields, plus a DataBean with plat, business and a not-valid-message part. Inside business sit
 * the personal account, loan account, menu and role lists. Values arrive through the setters or
 * through Gson, whose @SerializedName on one field shows that JSON keys are matched to field
 * names. The only logic is in five getters (getData, getBusiness, getHpfAccountList,
 * getLnAccountList, getMenuList), which hand back a new empty object or list when the field is
 * null. Those substitutes are never stored, and every other getter here can return null.
 */
package com.melriza.hdgjj.dao;

import com.google.gson.annotations.SerializedName;
import com.melriza.hdgjj.utils.selfnet.HttpReslut;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends HttpReslut, so whatever that base class declares travels with each instance alongside
 * these fields. No field has an initializer and no setter checks its argument, so any field stays
 * null until something sets it, and a null passed to a setter is kept as is.
 */
public class LoginBean extends HttpReslut {


    /**
     * The leading double underscores belong to the field names themselves. Under Gson's default
     * naming these names are also the JSON keys that fill the fields, so renaming a field here
     * changes which key it binds to and leaves it null for responses that still use the old key.
     */
    private String __APITYPE;
    private String __errcode;
    private String __errmsg;
    private String __token;
    private String addAppDefaultMenu;
    /**
     * The typed menu lists at this level have plain getters that return the stored reference. They
     * give null when the key was absent, and a caller that adds to or removes from the returned
     * list changes this bean's own list. This differs from the list getters in BusinessBean, which
     * fall back to empty lists.
     */
    private List<AllmenuBean> allmenu;
    private String authorization;
    private List<BszntjListBean> bszntjList;
    private String buztype;
    private String code;
    private List<DaikuanMenuBean> daikuanMenu;
    /**
     * Read through getData, which never yields null; the field itself stays null until setData or
     * binding fills it, so code that checks the field directly and code that calls the getter can
     * see different things.
     */
    private DataBean data;
    /**
     * Independent of the typed daikuanMenu and tiquMenu fields above; FacedifmenuDTO has its own
     * lists with the same names, and filling one pair leaves the other untouched.
     */
    private FacedifmenuDTO facedifmenu;
    /**
     * A plain string kept apart from DataBean's BIZ_NOTVALID_MSG object; setting either one never
     * changes the other.
     */
    private String notValidMsg;
    private String timestamp;
    private List<TiquMenuBean> tiquMenu;
    private String traceId;

    public String get__APITYPE() {
        return __APITYPE;
    }

    public void set__APITYPE(String __APITYPE) {
        this.__APITYPE = __APITYPE;
    }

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

    public String getAddAppDefaultMenu() {
        return addAppDefaultMenu;
    }

    public void setAddAppDefaultMenu(String addAppDefaultMenu) {
        this.addAppDefaultMenu = addAppDefaultMenu;
    }

    /**
     * Returns the live list or null, never a copy, so callers iterating it must check for null
     * first.
     */
    public List<AllmenuBean> getAllmenu() {
        return allmenu;
    }

    public void setAllmenu(List<AllmenuBean> allmenu) {
        this.allmenu = allmenu;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public List<BszntjListBean> getBszntjList() {
        return bszntjList;
    }

    public void setBszntjList(List<BszntjListBean> bszntjList) {
        this.bszntjList = bszntjList;
    }

    public String getBuztype() {
        return buztype;
    }

    public void setBuztype(String buztype) {
        this.buztype = buztype;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DaikuanMenuBean> getDaikuanMenu() {
        return daikuanMenu;
    }

    public void setDaikuanMenu(List<DaikuanMenuBean> daikuanMenu) {
        this.daikuanMenu = daikuanMenu;
    }

    /**
     * When data is null this builds a new DataBean on every call and does not keep it. For
     * example, with data null, getData().setPlat(p) stores p in a throwaway object, and a second
     * getData().getPlat() still returns null. To write into the tree, call setData(new DataBean())
     * first; reading through the fallback is harmless.
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    /**
     * Passing null here brings back the fallback behaviour of getData, which then hands out fresh
     * empty DataBean instances again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No fallback: this returns null when the key was missing, so chain calls only after a null
     * check.
     */
    public FacedifmenuDTO getFacedifmenu() {
        return facedifmenu;
    }

    public void setFacedifmenu(FacedifmenuDTO facedifmenu) {
        this.facedifmenu = facedifmenu;
    }

    public String getNotValidMsg() {
        return notValidMsg;
    }

    public void setNotValidMsg(String notValidMsg) {
        this.notValidMsg = notValidMsg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public List<TiquMenuBean> getTiquMenu() {
        return tiquMenu;
    }

    public void setTiquMenu(List<TiquMenuBean> tiquMenu) {
        this.tiquMenu = tiquMenu;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Its two lists are declared List<?>, so their element type is not fixed at compile time.
     * Elements can be read only as Object and must be type-checked before any cast. Java also
     * refuses to add anything but null to a List<?>, so filling these lists goes through the
     * setters.
     */
    public static class FacedifmenuDTO {
        private List<?> daikuanMenu;
        private String syIsGrey;
        private String syNotice;
        private List<?> tiquMenu;

        public List<?> getDaikuanMenu() {
            return daikuanMenu;
        }

        public void setDaikuanMenu(List<?> daikuanMenu) {
            this.daikuanMenu = daikuanMenu;
        }

        public String getSyIsGrey() {
            return syIsGrey;
        }

        public void setSyIsGrey(String syIsGrey) {
            this.syIsGrey = syIsGrey;
        }

        public String getSyNotice() {
            return syNotice;
        }

        public void setSyNotice(String syNotice) {
            this.syNotice = syNotice;
        }

        public List<?> getTiquMenu() {
            return tiquMenu;
        }

        public void setTiquMenu(List<?> tiquMenu) {
            this.tiquMenu = tiquMenu;
        }
    }

    /**
     * Of its three parts, only business has a null-safe getter; plat and the not-valid-message
     * object come back null when absent.
     */
    public static class DataBean {
        /**
         * The annotation ties the upper-case JSON key BIZ_NOTVALID_MSG to this lower-case field.
         * Without it, default Gson naming would look for a key spelled like the field,
         * bIZ_NOTVALID_MSG, and the field would stay null.
         */
        @SerializedName("BIZ_NOTVALID_MSG")
        private BIZNOTVALIDMSGDTO bIZ_NOTVALID_MSG;

        private BusinessBean business;
        private PlatDTO plat;

        /**
         * Returns null when the key was absent; unlike getBusiness, no fallback object is created
         * here.
         */
        public BIZNOTVALIDMSGDTO getBIZ_NOTVALID_MSG() {
            return bIZ_NOTVALID_MSG;
        }

        public void setBIZ_NOTVALID_MSG(BIZNOTVALIDMSGDTO bIZ_NOTVALID_MSG) {
            this.bIZ_NOTVALID_MSG = bIZ_NOTVALID_MSG;
        }

        /**
         * Same pattern as getData: a fresh BusinessBean each time business is null, never stored.
         * With both data and business null, getData().getBusiness().setName("x") sets the name on
         * an object built by getBusiness inside another object built by getData. Both are dropped
         * at once, and the LoginBean is unchanged.
         */
        public BusinessBean getBusiness() {
            return business == null ? new BusinessBean() : business;
        }

        public void setBusiness(BusinessBean business) {
            this.business = business;
        }

        /**
         * May return null; check before reading any of PlatDTO's fields.
         */
        public PlatDTO getPlat() {
            return plat;
        }

        public void setPlat(PlatDTO plat) {
            this.plat = plat;
        }

        /**
         * Every field is a String with no default and no parsing, so login times, types and flags
         * are kept exactly as text. Its loginTime and loginType are separate from the fields with
         * the same names in BusinessBean, and nothing copies one pair into the other.
         */
        public static class PlatDTO {
            private String bizno;
            private String channelType;
            private String cityCode;
            private String equipmentName;
            private String equipmentNum;
            private String equipmentOperatorSys;
            private String equipmentType;
            private String idCredNum;
            private String isBindEquipment;
            private String loginName;
            private String loginTime;
            private String loginType;
            /**
             * Held exactly as it was set; neither accessor masks, encodes or clears the value.
             */
            private String password;
            private String transId;
            private String userNameType;

            public String getBizno() {
                return bizno;
            }

            public void setBizno(String bizno) {
                this.bizno = bizno;
            }

            public String getChannelType() {
                return channelType;
            }

            public void setChannelType(String channelType) {
                this.channelType = channelType;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getEquipmentName() {
                return equipmentName;
            }

            public void setEquipmentName(String equipmentName) {
                this.equipmentName = equipmentName;
            }

            public String getEquipmentNum() {
                return equipmentNum;
            }

            public void setEquipmentNum(String equipmentNum) {
                this.equipmentNum = equipmentNum;
            }

            public String getEquipmentOperatorSys() {
                return equipmentOperatorSys;
            }

            public void setEquipmentOperatorSys(String equipmentOperatorSys) {
                this.equipmentOperatorSys = equipmentOperatorSys;
            }

            public String getEquipmentType() {
                return equipmentType;
            }

            public void setEquipmentType(String equipmentType) {
                this.equipmentType = equipmentType;
            }

            public String getIdCredNum() {
                return idCredNum;
            }

            public void setIdCredNum(String idCredNum) {
                this.idCredNum = idCredNum;
            }

            public String getIsBindEquipment() {
                return isBindEquipment;
            }

            public void setIsBindEquipment(String isBindEquipment) {
                this.isBindEquipment = isBindEquipment;
            }

            public String getLoginName() {
                return loginName;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public String getLoginTime() {
                return loginTime;
            }

            public void setLoginTime(String loginTime) {
                this.loginTime = loginTime;
            }

            public String getLoginType() {
                return loginType;
            }

            public void setLoginType(String loginType) {
                this.loginType = loginType;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getTransId() {
                return transId;
            }

            public void setTransId(String transId) {
                this.transId = transId;
            }

            public String getUserNameType() {
                return userNameType;
            }

            public void setUserNameType(String userNameType) {
                this.userNameType = userNameType;
            }
        }

        /**
         * Three of its lists (hpfAccountList, lnAccountList and menuList) have getters that fall
         * back to a new empty list. roleList and menuTypeList have plain getters that can return
         * null. Every string field here can be null.
         */
        public static class BusinessBean {
            private String birthDate;
            private String credNum;
            /**
             * Each ...Des field (credNumDes, mobileDes, nameDes, unitAccnumDes) is a separate
             * string from its plain partner. Nothing in this class derives one from the other, so
             * updating one leaves the other as it was.
             */
            private String credNumDes;
            private String credType;
            private String custId;
            private String grzh;
            /**
             * Read through getHpfAccountList, which substitutes an empty list for null; the field
             * itself can still be null.
             */
            private List<HpfAccountListBean> hpfAccountList;
            private String isDepositEmp;
            private String isInitial;
            private String isTransPwd;
            private String key;
            private List<LnAccountListBean> lnAccountList;
            /**
             * These duplicate names found in PlatDTO but are stored separately. Which copy is
             * filled depends on where the key appears in the source data.
             */
            private String loginTime;
            private String loginType;
            private List<MenuLoginBean> menuList;
            private MenuTypeListDTO menuTypeList;
            private String mobile;
            private String mobileDes;
            private String name;
            private String nameDes;
            private String operCode;
            private String operName;
            private String operOrgCode;
            private String personCredTypeName;
            /**
             * Unlike the three lists above, this one has no empty-list fallback in its getter.
             */
            private List<RoleListDTO> roleList;
            private String sex;
            private String unitAccnum;
            private String unitAccnumDes;
            private String unitCustId;
            private String unitName;
            private String userInfo;


            public String getBirthDate() {
                return birthDate;
            }

            public void setBirthDate(String birthDate) {
                this.birthDate = birthDate;
            }

            public String getCredNum() {
                return credNum;
            }

            public void setCredNum(String credNum) {
                this.credNum = credNum;
            }

            public String getCredNumDes() {
                return credNumDes;
            }

            public void setCredNumDes(String credNumDes) {
                this.credNumDes = credNumDes;
            }

            public String getCredType() {
                return credType;
            }

            public void setCredType(String credType) {
                this.credType = credType;
            }

            public String getCustId() {
                return custId;
            }

            public void setCustId(String custId) {
                this.custId = custId;
            }

            public String getGrzh() {
                return grzh;
            }

            public void setGrzh(String grzh) {
                this.grzh = grzh;
            }

            /**
             * Returns the stored list itself when it is set, so changes through it reach the bean.
             * When the field is null, it returns a brand-new empty ArrayList that is not kept. For
             * example, getHpfAccountList().add(a) on a null field adds a to that throwaway list,
             * and the next call again returns size 0. Call setHpfAccountList(new ArrayList<>())
             * before adding.
             */
            public List<HpfAccountListBean> getHpfAccountList() {
                return hpfAccountList == null ? new ArrayList<>() : hpfAccountList;
            }

            public void setHpfAccountList(List<HpfAccountListBean> hpfAccountList) {
                this.hpfAccountList = hpfAccountList;
            }

            public String getIsDepositEmp() {
                return isDepositEmp;
            }

            public void setIsDepositEmp(String isDepositEmp) {
                this.isDepositEmp = isDepositEmp;
            }

            public String getIsInitial() {
                return isInitial;
            }

            public void setIsInitial(String isInitial) {
                this.isInitial = isInitial;
            }

            public String getIsTransPwd() {
                return isTransPwd;
            }

            public void setIsTransPwd(String isTransPwd) {
                this.isTransPwd = isTransPwd;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            /**
             * Same fallback as getHpfAccountList: the live list when it is set, or an unstored
             * empty list, so loops over the result are safe but adds on a null field are lost.
             */
            public List<LnAccountListBean> getLnAccountList() {
                return lnAccountList == null ? new ArrayList<>() : lnAccountList;
            }

            public void setLnAccountList(List<LnAccountListBean> lnAccountList) {
                this.lnAccountList = lnAccountList;
            }

            public String getLoginTime() {
                return loginTime;
            }

            public void setLoginTime(String loginTime) {
                this.loginTime = loginTime;
            }

            public String getLoginType() {
                return loginType;
            }

            public void setLoginType(String loginType) {
                this.loginType = loginType;
            }

            /**
             * Same fallback again: iterating getMenuList() is safe when no menus came back, but
             * building the menu list up through this getter needs setMenuList to run first.
             */
            public List<MenuLoginBean> getMenuList() {
                return menuList == null ? new ArrayList<>() : menuList;
            }

            public void setMenuList(List<MenuLoginBean> menuList) {
                this.menuList = menuList;
            }

            /**
             * No fallback; returns null when the key was absent.
             */
            public MenuTypeListDTO getMenuTypeList() {
                return menuTypeList;
            }

            public void setMenuTypeList(MenuTypeListDTO menuTypeList) {
                this.menuTypeList = menuTypeList;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getMobileDes() {
                return mobileDes;
            }

            public void setMobileDes(String mobileDes) {
                this.mobileDes = mobileDes;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNameDes() {
                return nameDes;
            }

            public void setNameDes(String nameDes) {
                this.nameDes = nameDes;
            }

            public String getOperCode() {
                return operCode;
            }

            public void setOperCode(String operCode) {
                this.operCode = operCode;
            }

            public String getOperName() {
                return operName;
            }

            public void setOperName(String operName) {
                this.operName = operName;
            }

            public String getOperOrgCode() {
                return operOrgCode;
            }

            public void setOperOrgCode(String operOrgCode) {
                this.operOrgCode = operOrgCode;
            }

            public String getPersonCredTypeName() {
                return personCredTypeName;
            }

            public void setPersonCredTypeName(String personCredTypeName) {
                this.personCredTypeName = personCredTypeName;
            }

            /**
             * Returns null rather than an empty list, so a for-each over getRoleList() throws
             * NullPointerException when no roles were set.
             */
            public List<RoleListDTO> getRoleList() {
                return roleList;
            }

            public void setRoleList(List<RoleListDTO> roleList) {
                this.roleList = roleList;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getUnitAccnum() {
                return unitAccnum;
            }

            public void setUnitAccnum(String unitAccnum) {
                this.unitAccnum = unitAccnum;
            }

            public String getUnitAccnumDes() {
                return unitAccnumDes;
            }

            public void setUnitAccnumDes(String unitAccnumDes) {
                this.unitAccnumDes = unitAccnumDes;
            }

            public String getUnitCustId() {
                return unitCustId;
            }

            public void setUnitCustId(String unitCustId) {
                this.unitCustId = unitCustId;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(String userInfo) {
                this.userInfo = userInfo;
            }


            /**
             * A bare pair of strings; neither is checked or required.
             */
            public static class RoleListDTO {
                private String roleCode;
                private String roleName;

                public String getRoleCode() {
                    return roleCode;
                }

                public void setRoleCode(String roleCode) {
                    this.roleCode = roleCode;
                }

                public String getRoleName() {
                    return roleName;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }
            }


            /**
             * Extends AuSelectBaseBean, so each loan entry also carries whatever that base class
             * declares.
             */
            public static class LnAccountListBean extends AuSelectBaseBean {
                private String contractCode;
                private String contractCodeDes;
                private String contractNum;
                private String examineStatus;
                private String examineStatusDes;
                private String lnAccnum;
                /**
                 * lnAmt, lnBal and monthRepayAmt are boxed Doubles and are null when absent.
                 * Unboxing, as in double a = getLnAmt(), then throws NullPointerException, so
                 * check for null or use a default first.
                 */
                private Double lnAmt;
                private Double lnBal;
                private String lnShowStatus;
                /**
                 * lnTerm, repayDay and openDate are kept as raw text; any caller that turns them
                 * into numbers or dates must handle null and malformed values itself.
                 */
                private String lnTerm;
                private Double monthRepayAmt;
                private String openDate;
                private String orgCode;
                private String repayDay;

                public void setLnAmt(Double lnAmt) {
                    this.lnAmt = lnAmt;
                }

                public void setLnBal(Double lnBal) {
                    this.lnBal = lnBal;
                }

                public String getContractCode() {
                    return contractCode;
                }

                public void setContractCode(String contractCode) {
                    this.contractCode = contractCode;
                }

                public String getContractCodeDes() {
                    return contractCodeDes;
                }

                public void setContractCodeDes(String contractCodeDes) {
                    this.contractCodeDes = contractCodeDes;
                }

                public String getContractNum() {
                    return contractNum;
                }

                public void setContractNum(String contractNum) {
                    this.contractNum = contractNum;
                }

                public String getExamineStatus() {
                    return examineStatus;
                }

                public void setExamineStatus(String examineStatus) {
                    this.examineStatus = examineStatus;
                }

                public String getExamineStatusDes() {
                    return examineStatusDes;
                }

                public void setExamineStatusDes(String examineStatusDes) {
                    this.examineStatusDes = examineStatusDes;
                }

                public String getLnAccnum() {
                    return lnAccnum;
                }

                public void setLnAccnum(String lnAccnum) {
                    this.lnAccnum = lnAccnum;
                }

                /**
                 * May return null; see the note on the boxed amount fields.
                 */
                public Double getLnAmt() {
                    return lnAmt;
                }

                public Double getLnBal() {
                    return lnBal;
                }

                public String getLnShowStatus() {
                    return lnShowStatus;
                }

                public void setLnShowStatus(String lnShowStatus) {
                    this.lnShowStatus = lnShowStatus;
                }

                public String getLnTerm() {
                    return lnTerm;
                }

                public void setLnTerm(String lnTerm) {
                    this.lnTerm = lnTerm;
                }

                public Double getMonthRepayAmt() {
                    return monthRepayAmt;
                }

                public void setMonthRepayAmt(Double monthRepayAmt) {
                    this.monthRepayAmt = monthRepayAmt;
                }

                public String getOpenDate() {
                    return openDate;
                }

                public void setOpenDate(String openDate) {
                    this.openDate = openDate;
                }

                public String getOrgCode() {
                    return orgCode;
                }

                public void setOrgCode(String orgCode) {
                    this.orgCode = orgCode;
                }

                public String getRepayDay() {
                    return repayDay;
                }

                public void setRepayDay(String repayDay) {
                    this.repayDay = repayDay;
                }
            }

            public static class MenuTypeListDTO {
            }

            /**
             * Declared static, like its sibling classes. An instance holds no reference to an
             * enclosing BusinessBean and is created with new MenuLoginBean().
             */
            public static class MenuLoginBean implements Serializable {

                /**
                 * MenuLoginBean is Serializable and all its fields are String or Double, both of
                 * which are Serializable, so an instance serializes fully. It declares no
                 * serialVersionUID, so Java computes one from the class shape. Adding, removing or
                 * retyping a field changes that value, and data serialized before the change can
                 * no longer be read.
                 */
                private String businessCode;
                private String eventCode;
                /**
                 * isLeafNode and isMultiple are strings, not booleans, so tests on them must
                 * compare text with equals, and null must be allowed for.
                 */
                private String isLeafNode;
                private String isMultiple;
                private String menuCode;
                private String menuIcon;
                private String menuId;
                private String menuName;
                private String menuPid;
                /**
                 * A boxed Double, so it is null when absent. A comparator that unboxes it, for
                 * example by sorting menus on getMenuSequence().doubleValue(), throws
                 * NullPointerException on the first entry that lacks it.
                 */
                private Double menuSequence;

                public Double getMenuSequence() {
                    return menuSequence;
                }

                public void setMenuSequence(Double menuSequence) {
                    this.menuSequence = menuSequence;
                }

                public String getEventCode() {
                    return eventCode;
                }

                public void setEventCode(String eventCode) {
                    this.eventCode = eventCode;
                }

                public String getBusinessCode() {
                    return businessCode;
                }

                public void setBusinessCode(String businessCode) {
                    this.businessCode = businessCode;
                }


                public String getMenuIcon() {
                    return menuIcon;
                }

                public void setMenuIcon(String menuIcon) {
                    this.menuIcon = menuIcon;
                }

                public String getMenuCode() {
                    return menuCode;
                }

                public void setMenuCode(String menuCode) {
                    this.menuCode = menuCode;
                }

                public String getMenuPid() {
                    return menuPid;
                }

                public void setMenuPid(String menuPid) {
                    this.menuPid = menuPid;
                }

                public String getMenuName() {
                    return menuName;
                }

                public void setMenuName(String menuName) {
                    this.menuName = menuName;
                }

                public String getIsMultiple() {
                    return isMultiple;
                }

                public void setIsMultiple(String isMultiple) {
                    this.isMultiple = isMultiple;
                }

                public String getIsLeafNode() {
                    return isLeafNode;
                }

                public void setIsLeafNode(String isLeafNode) {
                    this.isLeafNode = isLeafNode;
                }

                public String getMenuId() {
                    return menuId;
                }

                public void setMenuId(String menuId) {
                    this.menuId = menuId;
                }

            }

            /**
             * Extends AuSelectBaseBean, like LnAccountListBean, so account entries share that base
             * with loan entries.
             */
            public static class HpfAccountListBean extends AuSelectBaseBean {
                private String accnum;
                private String accnumDes;
                private String accountFineType;
                /**
                 * bal and personDpAmt are boxed Doubles that stay null when absent; unbox them
                 * only after a null check.
                 */
                private Double bal;
                /**
                 * Stored as text with no parsing; callers that read it as a year-month must cope
                 * with null or an unexpected format.
                 */
                private String lastDpYm;
                private String openDate;
                private String orgCode;
                private String orgName;
                private String personAccountStatus;
                private String personAccountStatusDes;
                private Double personDpAmt;
                private Double persondpBasenum;


                public String getAccnum() {
                    return accnum;
                }

                public void setAccnum(String accnum) {
                    this.accnum = accnum;
                }

                public String getAccnumDes() {
                    return accnumDes;
                }

                public void setAccnumDes(String accnumDes) {
                    this.accnumDes = accnumDes;
                }

                public String getAccountFineType() {
                    return accountFineType;
                }

                public void setAccountFineType(String accountFineType) {
                    this.accountFineType = accountFineType;
                }

                public Double getBal() {
                    return bal;
                }

                public void setBal(Double bal) {
                    this.bal = bal;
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

                public String getOrgCode() {
                    return orgCode;
                }

                public void setOrgCode(String orgCode) {
                    this.orgCode = orgCode;
                }

                public String getOrgName() {
                    return orgName;
                }

                public void setOrgName(String orgName) {
                    this.orgName = orgName;
                }

                public String getPersonAccountStatus() {
                    return personAccountStatus;
                }

                public void setPersonAccountStatus(String personAccountStatus) {
                    this.personAccountStatus = personAccountStatus;
                }

                public String getPersonAccountStatusDes() {
                    return personAccountStatusDes;
                }

                public void setPersonAccountStatusDes(String personAccountStatusDes) {
                    this.personAccountStatusDes = personAccountStatusDes;
                }

                public Double getPersonDpAmt() {
                    return personDpAmt;
                }

                public void setPersonDpAmt(Double personDpAmt) {
                    this.personDpAmt = personDpAmt;
                }

            }
        }


        /**
         * Holds a single string and is reached only through DataBean's annotated BIZ_NOTVALID_MSG
         * field; getBIZ_NOTVALID_MSG returns null when that key was absent, so guard before
         * calling getLoanApplicationBuz.
         */
        public static class BIZNOTVALIDMSGDTO {
            private String loanApplicationBuz;

            public String getLoanApplicationBuz() {
                return loanApplicationBuz;
            }

            public void setLoanApplicationBuz(String loanApplicationBuz) {
                this.loanApplicationBuz = loanApplicationBuz;
            }
        }
    }

}
