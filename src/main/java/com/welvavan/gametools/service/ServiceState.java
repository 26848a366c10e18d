package com.welvavan.gametools.service;

/**
 * State of the root service shared by the screens and the floating tools. The service writes it when
 * the root daemon answers or the service exits.
 */
public class ServiceState {

	/** the root daemon is linked and runs as root */
	public static boolean hasRoot = false;

	/** the last root request succeeded; read by the resource page before it asks again */
	public static boolean rootSuccess = false;

	/** the phone-model tail for QZone is switched on */
	public static boolean qzoneTailEnabled = false;
}
