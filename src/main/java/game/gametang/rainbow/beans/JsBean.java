/*
 * Wraps a message with PascalCase keys: a callback method name, a "From" value, and a nested
 * ParamList object under "ParamList".
 */
package game.gametang.rainbow.beans;

import com.google.gson.annotations.SerializedName;

public class JsBean {

	//callback
	@SerializedName("CallbackMethodName")
	private String callbackMethodName;
	//from
	@SerializedName("From")
	private String from;
	//参数列表
	@SerializedName("ParamList")
	private ParamList paramList;

	public void setCallbackMethodName(String callbackMethodName){
		this.callbackMethodName = callbackMethodName;
	}

	public String getCallbackMethodName(){
		return callbackMethodName;
	}

	public void setFrom(String from){
		this.from = from;
	}

	public String getFrom(){
		return from;
	}

	public void setParamList(ParamList paramList){
		this.paramList = paramList;
	}

	/**
	 * Returns null when the message had no "ParamList" object, so check it before reading player
	 * fields.
	 */
	public ParamList getParamList(){
		return paramList;
	}

	/**
	 * Includes the nested ParamList through its own toString, which gives a single-line dump of
	 * the whole message.
	 */
	@Override
 	public String toString(){
		return 
			"JsBean{" + 
			"callbackMethodName = '" + callbackMethodName + '\'' + 
			",from = '" + from + '\'' + 
			",paramList = '" + paramList + '\'' + 
			"}";
		}
}
