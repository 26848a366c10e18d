/*
 * Calls activity.requestData on the handler's thread when a message with what equal to 1 arrives.
 * Every other code is ignored.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.os.Handler;
import android.os.Message;

class StrategyHandler extends Handler {

	final GameStrategyActivity activity;

	StrategyHandler(GameStrategyActivity instance) {
		activity = instance;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.requestData();
			break;
		}
	}

}
