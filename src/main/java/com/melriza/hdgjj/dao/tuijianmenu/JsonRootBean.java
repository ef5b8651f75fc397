package com.melriza.hdgjj.dao.tuijianmenu;

import com.melriza.hdgjj.utils.selfnet.HttpReslut;

/**
 * Root of the menu response. Both menu lists sit inside result, which stays null if that key is
 * missing.
 */
public class JsonRootBean extends HttpReslut{

	private Result result;
	private String traceId;
	private String code;
	private String menuUseFlag;
	private String buztype;
	/**
	 * Named exactly like the wire key, upper case and underscores included, because nothing maps
	 * it.
	 */
	private String __APITYPE;
	private String __errmsg;
	private String __errcode;
	private String __token;

	public void setResult(Result result){
		this.result = result;
	}

	public Result getResult(){
		return result;
	}

	public void setTraceId(String traceId){
		this.traceId = traceId;
	}

	public String getTraceId(){
		return traceId;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setMenuUseFlag(String menuUseFlag){
		this.menuUseFlag = menuUseFlag;
	}

	public String getMenuUseFlag(){
		return menuUseFlag;
	}

	public void setBuztype(String buztype){
		this.buztype = buztype;
	}

	public String getBuztype(){
		return buztype;
	}

	public void set__APITYPE(String __APITYPE){
		this.__APITYPE = __APITYPE;
	}

	public String get__APITYPE(){
		return __APITYPE;
	}

	public void set__errmsg(String __errmsg){
		this.__errmsg = __errmsg;
	}

	public String get__errmsg(){
		return __errmsg;
	}

	public void set__errcode(String __errcode){
		this.__errcode = __errcode;
	}

	public String get__errcode(){
		return __errcode;
	}

	public void set__token(String __token){
		this.__token = __token;
	}

	public String get__token(){
		return __token;
	}

}
