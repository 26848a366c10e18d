/*
 * Process-wide singleton for the current user's login state: a SessionKey, token, logged-in flag
 * and level. The key is cached in memory and mirrored through LoginManager: setKey saves a
 * non-null key, getKey loads one when the cache is empty, and clearSession wipes both. User id,
 * role, score and key string all go through getKey and fall back to 0 or "" when there is no key.
 */
package com.welvavan.gametools.api.data;

import android.util.Log;

import com.welvavan.gametools.api.serial.LoginManager;

/**
 * Session class for login details
 *
 */
public class Session
{
	private static Session instance = null;
	
	private SessionKey key;
	
	/**
	 * 用户登录token
	 */
	private String token = "";
	
	/**
	 * 是否已经登录
	 */
	private boolean loggedIn = false;
	
	/**
	 * 等级
	 */
	private int level = 0;
	
	public static Session getInstance() {
		if (instance == null) {
			instance = new Session();
		}
		return instance;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setKey(SessionKey key)
	{
		this.key = key;
		// A null key only empties the cache; the saved key stays, so the next getKey reloads it.
		if (this.key != null)
		{
			LoginManager.getInstance().saveKey(this.key);
		}
	}
	
	public void setToken(String token)
	{
		this.token = token;
	}
	
	public void setLoggedIn(boolean loggedOn)
	{
		loggedIn = loggedOn;
	}


	/**
     * 注销，清除session
     */
    public void logout() {
        Session.getInstance().clearSession();
    }
    
    /**
     * 获取key
     */
	public SessionKey getKey()
	{
		// If loading also yields null, every later call queries LoginManager again.
		if (key == null)
		{
			key = LoginManager.getInstance().loadKey();
			Log.d("[session]", "local key: " + key);
		}
		return key;
	}
	
	/**
	 * 获取当前的token
	 */
	public String getToken()
	{
		// Null and "" both come back as null, so callers need one check.
		return ((token != null) && (token.length() != 0)) ? token : null;
	}
	
	/**
	 * 获取当前用户的等级
	 */
	public int getLevel()
	{
		return level;
	}
	
	/**
	 * 获取当前用户的id，未登陆时返回0
	 */
	public long getUserId() {
        SessionKey userKey = getKey();
        return userKey == null ? 0 : userKey.getUserId();
    }
	
	public boolean isLoggedIn()
	{
		return loggedIn;
	}
	
	/**
	 * 获取当前的角色
	 */
	public int getRole() {
        SessionKey userKey = getKey();
        return userKey == null ? 0 : userKey.getRole();
    }
	
	public String getKeyId() {
        SessionKey userKey = getKey();
	    return userKey == null ? "" : userKey.getKey();
	}

	/**
	 * The key string that requests send for the logged-in user ("" when none).
	 */
	public String getSessionKey() {
	    return getKeyId();
	}
	
	/**
	 * 用户ID合法，说明登录了
	 */
	public boolean isUserValid() {
        SessionKey userKey = getKey();
        // A key with user id 0 or below counts as not logged in, whatever loggedIn says.
        return userKey != null && userKey.getUserId() > 0;
    }
	
	public void clearSession()
	{
		// Clearing storage too matters: with only the field cleared, getKey would reload the saved
		// key.
		key = null;
		LoginManager.getInstance().clearKey();
		setLoggedIn(false);
	}
	
	/**
	 * 获取当前的积分
	 */
	public int getScore() {
        SessionKey userKey = getKey();
        return userKey == null ? 0 : userKey.getScore();
    }
}
