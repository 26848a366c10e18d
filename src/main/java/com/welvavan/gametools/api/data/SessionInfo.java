package com.welvavan.gametools.api.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.utils.NetworkUtil;

/**
 * The push service's view of the session: the push token and login state kept by Session, and the
 * activation record (first start, and whether ActivationTimeRequest reported it) kept in
 * SharedPreferences.
 */
public class SessionInfo
{
	private static SessionInfo instance = null;

	private final SharedPreferences prefs;

	private SessionInfo(Context context)
	{
		prefs = context.getSharedPreferences("session_info", Context.MODE_PRIVATE);
		// The first start is recorded once; it is what the activation request reports.
		if (!prefs.contains("firstStart"))
		{
			prefs.edit().putLong("firstStart", System.currentTimeMillis()).apply();
		}
	}

	public static synchronized SessionInfo getInstance()
	{
		if (instance == null)
		{
			instance = new SessionInfo(HTApplication.getAppContext());
		}
		return instance;
	}

	/**
	 * The push user id that the push receiver saved through Session.setToken; "" when none.
	 */
	public String getToken()
	{
		String token = Session.getInstance().getToken();
		return token == null ? "" : token;
	}

	/**
	 * 0 = no user, 1 = user logged in, 2 = user logged in and bound to the push cloud user.
	 */
	public int getLoginState()
	{
		if (!Session.getInstance().isUserValid())
		{
			return 0;
		}
		return Session.getInstance().isLoggedIn() ? 2 : 1;
	}

	public boolean isActivated()
	{
		return prefs.getBoolean("activated", false);
	}

	public void setActivated(boolean activated)
	{
		prefs.edit().putBoolean("activated", activated).apply();
	}

	public boolean canSendStats()
	{
		return NetworkUtil.isNetworkAvailable(HTApplication.getAppContext());
	}

	/**
	 * The first-start time (ms) as text.
	 */
	public String getActivationInfo()
	{
		return prefs.contains("firstStart") ? String.valueOf(prefs.getLong("firstStart", 0)) : null;
	}
}
