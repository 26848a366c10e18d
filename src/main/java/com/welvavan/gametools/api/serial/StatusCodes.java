/*
 * Three public static int codes, modeAll, modeWifi and modeNone, set to 0, 1 and 2.
 */
package com.welvavan.gametools.api.serial;

public class StatusCodes
{
	public static int modeAll = 0;
	public static int modeWifi = 1;
	public static int modeNone = 2;
}
