package com.welvavan.gametools.newui.noroot;

import android.os.Bundle;

import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.widget.InstallTaskQueue;
import com.noroot.gametools.R;

public class testDoZipActivity extends BaseFrameActivity
{
	TestZipReceiver zipReceiver = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noroot);
		
		zipReceiver = new TestZipReceiver(this);
		
		BroadcastHelper.registerZipResultReceiver(zipReceiver);
		
		InstallTaskQueue.getInstance().addZipTask("testDoZip", "/storage/emulated/0/welvavan/NoRoot/newPath/hlx_BoomBeach.apk", 
				"/storage/emulated/0/huluxia/NoRoot/apkPath/");
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// A screen closed before the zip result arrives lets go of its receiver here.
		BroadcastHelper.unregisterReceiverQuietly(zipReceiver);
	}
}
