/*
 * Holder pairing a NetPanActivity with a Context; it has no behavior of its own.
 */
package com.welvavan.gametools.ui.game;

import android.content.Context;

public class NetPanHolder {
	final NetPanActivity activity;
	Context context;

	NetPanHolder(NetPanActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
}
