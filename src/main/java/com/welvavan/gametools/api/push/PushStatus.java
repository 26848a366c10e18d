package com.welvavan.gametools.api.push;

import com.welvavan.gametools.api.serial.LoginManager;

/**
 * Whether the push service is bound: the flag the push receiver saves through
 * LoginManager.setPushBound on bind and unbind.
 */
public class PushStatus
{
	private static PushStatus instance = null;

	public static synchronized PushStatus getInstance()
	{
		if (instance == null)
		{
			instance = new PushStatus();
		}
		return instance;
	}

	public boolean isPushStarted()
	{
		return LoginManager.getInstance().isPushBound();
	}
}
