/*
 * Runs the detail activity's refresh for message code 1 and ignores other codes, on the looper of
 * the thread that created the handler.
 */
package com.welvavan.gametools.newui.bbs;

import android.os.Handler;
import android.os.Message;

/* package */ class RefreshHandler extends Handler
{
	final TopicDetailActivity host;

	
	/* package */ RefreshHandler(TopicDetailActivity h)
	{
		super();
		host = h;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 1:
			host.refresh();
			break;
		}
	}
}
