/*
 * Keeps the user's saved state in the private "login" preferences file, opened once through the
 * application context by getInstance. Each setter writes its key with apply, which updates memory
 * at once and writes to disk in the background, so a getter called right afterwards already sees
 * the new value. The login key is stored as a JSON string and rebuilt on load, and the three
 * toggles are saved and read as a group.
 */
package com.welvavan.gametools.api.serial;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.gametools.api.data.Toggles;
import com.welvavan.gametools.ui.HTApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's saved state, kept in SharedPreferences: the login key, the settings toggles, the
 * network mode and the tip and push flags.
 */
public class LoginManager
{
	private static LoginManager instance = null;

	private final SharedPreferences prefs;

	private LoginManager(Context context)
	{
		prefs = context.getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	public static synchronized LoginManager getInstance()
	{
		if (instance == null)
		{
			instance = new LoginManager(HTApplication.getAppContext());
		}
		return instance;
	}

	public static Session getSession()
	{
		return Session.getInstance();
	}

	public void saveKey(SessionKey key)
	{
		// loadKey parses this string as JSON, so the round trip works only if SessionKey.toString
		// gives JSON that the SessionKey JSONObject constructor reads back.
		prefs.edit().putString("key", key.toString()).apply();
	}

	/** Null when no key is saved. */
	public SessionKey loadKey()
	{
		String saved = prefs.getString("key", null);
		if (saved == null)
		{
			return null;
		}
		try
		{
			return new SessionKey(new JSONObject(saved));
		}
		catch (JSONException e)
		{
			// A stored value that is not valid JSON is treated like no key at all.
			return null;
		}
	}

	public void clearKey()
	{
		prefs.edit().remove("key").apply();
	}

	/** Null until toggles were saved once. */
	public Toggles getToggles()
	{
		// saveConfig writes all three flags together, so the presence of flagOne marks the whole
		// group as saved; the defaults below only matter if one of the other keys is missing.
		if (!prefs.contains("flagOne"))
		{
			return null;
		}
		Toggles toggles = new Toggles();
		toggles.setFlagOne(prefs.getBoolean("flagOne", true));
		toggles.setFlagTwo(prefs.getBoolean("flagTwo", true));
		toggles.setFlagThree(prefs.getBoolean("flagThree", false));
		return toggles;
	}

	public void saveConfig(Toggles toggles)
	{
		prefs.edit().putBoolean("flagOne", toggles.getFlagOne())
				.putBoolean("flagTwo", toggles.getFlagTwo())
				.putBoolean("flagThree", toggles.getFlagThree()).apply();
	}

	public int getNetMode()
	{
		// Falls back to StatusCodes.modeAll until setNetMode has stored a mode.
		return prefs.getInt("netMode", StatusCodes.modeAll);
	}

	public void setNetMode(int mode)
	{
		prefs.edit().putInt("netMode", mode).apply();
	}

	public boolean isRootTipEnabled()
	{
		return prefs.getBoolean("rootTip", true);
	}

	public void setRootTipEnabled(boolean enabled)
	{
		prefs.edit().putBoolean("rootTip", enabled).apply();
	}

	public void setShowTip(boolean show)
	{
		prefs.edit().putBoolean("showTip", show).apply();
	}

	/** false once the help dialog's "不再提示" was checked. */
	public boolean isShowTip()
	{
		return prefs.getBoolean("showTip", true);
	}

	public void setPushBound(boolean bound)
	{
		prefs.edit().putBoolean("pushBound", bound).apply();
	}

	public boolean isPushBound()
	{
		// Stays false until setPushBound(true) has been called.
		return prefs.getBoolean("pushBound", false);
	}
}
