/*
 * Holds one user record parsed from a JSON reply, with every value kept as a String, and turns a
 * JSON array into a list of such records with Gson. Gson fills the fields by reflection and
 * matches each JSON key to the field of exactly the same name, so keys absent from the reply leave
 * their fields null. The static parser is the entry point. The getters and setters only read and
 * replace single fields, with no checking or conversion.
 */
package com.melriza.hdgjj.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseBean, so Gson also fills whatever fields BaseBean declares when it builds a
 * UserBean. No explicit constructor is needed because Gson can use the implicit no-argument one.
 */
public class UserBean extends BaseBean {

    /**
     * Every field is a String, so a JSON number such as 12.50 is stored as the text "12.50" and a
     * JSON boolean as "true". A JSON object or array under one of these keys makes Gson throw
     * instead.
     */
    private String birth;
    private String indiaccstate;
    private String type;
    private String accnum;
    private String vip;
    private String username;
    private String unitaccname;
    /**
     * The leading double underscores are part of the JSON key. No serialized-name mapping is
     * declared, so renaming the field to drop them would stop Gson from filling it.
     */
    private String __errmsg;
    private String userIds;
    private String __APITYPE;
    private String unitprop;
    private String userlevel;
    private String recode;
    /**
     * Stays text after parsing, so callers that compute with it must parse it themselves and
     * handle null when the key is missing.
     */
    private String bal;
    private String indiprop;
    private String useflag;
    private String code;
    private String msg;
    private String isloanflag;
    private String unitpayamt;
    private String __errcode;
    private String loanaccnum;
    private String accflag;
    private String email;
    private String opnaccdate;
    private String cardno;
    private String __token;
    /**
     * Held as text like the other fields, so a count that arrives as a JSON number is kept in its
     * written form.
     */
    private String counts;
    private String indipaysum;
    private String lpaym;
    /**
     * birth and birthday are separate fields, each filled only from its own key, so a reply that
     * carries just one of them leaves the other null.
     */
    private String birthday;
    private String sex;
    private String transdate;
    private String loancontrnum;
    private String accname;
    private String unitaccnum;
    private String certinumtype;
    private String bankcode;
    private String typeid;
    private String certitype;
    private String instcode;
    private String certinum;
    private String custid;
    private String sensitive;
    private String yhqdbs;
    private String freeuse1;
    private String linkphone;
    private String frzflag;
    private String pubaccnum;
    private String indipayamt;
    /**
     * In the same way, msg and message are independent, as are code and recode; nothing here
     * copies one into the other.
     */
    private String message;
    private String smrzbs;
    private String filename;
    private String basenum;

    /**
     * Parses a JSON array of user objects; for example, [{"username":"a"},{"username":"b"}] gives
     * a list of two UserBeans. A null input gives null rather than an empty list, and text that is
     * not a JSON array makes Gson throw JsonSyntaxException.
     */
    public static List<UserBean> arrayUserBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic argument at run time. Passing
        // ArrayList.class instead would make Gson build its own map objects for the elements
        // rather than UserBeans.
        Type listType = new TypeToken<ArrayList<UserBean>>() {
        }.getType();

        // A new Gson instance is created on each call, so no parser state is shared between calls.
        return new Gson().fromJson(str, listType);
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getIndiaccstate() {
        return indiaccstate;
    }

    public void setIndiaccstate(String indiaccstate) {
        this.indiaccstate = indiaccstate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccnum() {
        return accnum;
    }

    public void setAccnum(String accnum) {
        this.accnum = accnum;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUnitaccname() {
        return unitaccname;
    }

    public void setUnitaccname(String unitaccname) {
        this.unitaccname = unitaccname;
    }

    /**
     * Accessor names keep the field's underscores, as in get__errmsg, and the other
     * double-underscore accessors do the same.
     */
    public String get__errmsg() {
        return __errmsg;
    }

    public void set__errmsg(String __errmsg) {
        this.__errmsg = __errmsg;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String get__APITYPE() {
        return __APITYPE;
    }

    public void set__APITYPE(String __APITYPE) {
        this.__APITYPE = __APITYPE;
    }

    public String getUnitprop() {
        return unitprop;
    }

    public void setUnitprop(String unitprop) {
        this.unitprop = unitprop;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    /**
     * Returns the raw text exactly as parsed, or null if the reply had no such key.
     */
    public String getBal() {
        return bal;
    }

    public void setBal(String bal) {
        this.bal = bal;
    }

    public String getIndiprop() {
        return indiprop;
    }

    public void setIndiprop(String indiprop) {
        this.indiprop = indiprop;
    }

    public String getUseflag() {
        return useflag;
    }

    public void setUseflag(String useflag) {
        this.useflag = useflag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Reads only msg; a reply that uses the message key is read through getMessage instead.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIsloanflag() {
        return isloanflag;
    }

    public void setIsloanflag(String isloanflag) {
        this.isloanflag = isloanflag;
    }

    public String getUnitpayamt() {
        return unitpayamt;
    }

    public void setUnitpayamt(String unitpayamt) {
        this.unitpayamt = unitpayamt;
    }

    public String get__errcode() {
        return __errcode;
    }

    public void set__errcode(String __errcode) {
        this.__errcode = __errcode;
    }

    public String getLoanaccnum() {
        return loanaccnum;
    }

    public void setLoanaccnum(String loanaccnum) {
        this.loanaccnum = loanaccnum;
    }

    public String getAccflag() {
        return accflag;
    }

    public void setAccflag(String accflag) {
        this.accflag = accflag;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOpnaccdate() {
        return opnaccdate;
    }

    public void setOpnaccdate(String opnaccdate) {
        this.opnaccdate = opnaccdate;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    /**
     * Returns the __token text as read from the reply; this class does not refresh or derive it.
     */
    public String get__token() {
        return __token;
    }

    public void set__token(String __token) {
        this.__token = __token;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getIndipaysum() {
        return indipaysum;
    }

    public void setIndipaysum(String indipaysum) {
        this.indipaysum = indipaysum;
    }

    public String getLpaym() {
        return lpaym;
    }

    public void setLpaym(String lpaym) {
        this.lpaym = lpaym;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTransdate() {
        return transdate;
    }

    public void setTransdate(String transdate) {
        this.transdate = transdate;
    }

    public String getLoancontrnum() {
        return loancontrnum;
    }

    public void setLoancontrnum(String loancontrnum) {
        this.loancontrnum = loancontrnum;
    }

    public String getAccname() {
        return accname;
    }

    public void setAccname(String accname) {
        this.accname = accname;
    }

    public String getUnitaccnum() {
        return unitaccnum;
    }

    public void setUnitaccnum(String unitaccnum) {
        this.unitaccnum = unitaccnum;
    }

    public String getCertinumtype() {
        return certinumtype;
    }

    public void setCertinumtype(String certinumtype) {
        this.certinumtype = certinumtype;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getCertitype() {
        return certitype;
    }

    public void setCertitype(String certitype) {
        this.certitype = certitype;
    }

    public String getInstcode() {
        return instcode;
    }

    public void setInstcode(String instcode) {
        this.instcode = instcode;
    }

    public String getCertinum() {
        return certinum;
    }

    public void setCertinum(String certinum) {
        this.certinum = certinum;
    }

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getSensitive() {
        return sensitive;
    }

    public void setSensitive(String sensitive) {
        this.sensitive = sensitive;
    }

    public String getYhqdbs() {
        return yhqdbs;
    }

    public void setYhqdbs(String yhqdbs) {
        this.yhqdbs = yhqdbs;
    }

    public String getFreeuse1() {
        return freeuse1;
    }

    public void setFreeuse1(String freeuse1) {
        this.freeuse1 = freeuse1;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getFrzflag() {
        return frzflag;
    }

    public void setFrzflag(String frzflag) {
        this.frzflag = frzflag;
    }

    public String getPubaccnum() {
        return pubaccnum;
    }

    public void setPubaccnum(String pubaccnum) {
        this.pubaccnum = pubaccnum;
    }

    public String getIndipayamt() {
        return indipayamt;
    }

    public void setIndipayamt(String indipayamt) {
        this.indipayamt = indipayamt;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSmrzbs() {
        return smrzbs;
    }

    public void setSmrzbs(String smrzbs) {
        this.smrzbs = smrzbs;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getBasenum() {
        return basenum;
    }

    /**
     * Like every setter here, it stores the given reference as it is. Passing null clears the
     * value, and no format is checked.
     */
    public void setBasenum(String basenum) {
        this.basenum = basenum;
    }
}
