/*
 * Turns an authentication reply JSON object into an error code, error text, user id,
 * registered-user flag and optional SessionKey, using org.json opt defaults (0, empty string,
 * false) for missing fields.
 */
package com.welvavan.gametools.api.data;

import org.json.JSONObject;

public class AuthResponse
{
	/**
     * 错误码
     */
	private int code;
		
	/**
	 * 错误信息
	 */
	private String errorMsg;
	
	/**
	 * 用户ID
	 */
	private String miUserId;
	
	/**
	 * 是否注册用户
	 */
	private Boolean isUser;
	
	/**
	 * 登录信息
	 */
	private SessionKey login;
	
	public AuthResponse(JSONObject obj)
	{
		code = obj.optInt("code");
		errorMsg = obj.optString("errormsg");
		miUserId = obj.optString("miUserid");
		isUser = obj.optBoolean("isuser");
		// login stays null when the key is missing or JSON null, so getLogin callers must check
		// for null.
		if (!obj.isNull("login"))
		{
			login = new SessionKey(obj.optJSONObject("login"));
		}
	}

	public int getCode()
	{
		return code;
	}

	public Boolean getIsUser()
	{
		return isUser;
	}

	public SessionKey getLogin()
	{
		return login;
	}
}
