/*
 * Runs the speed panel: the user picks one of 17 steps from a seek bar, from up, down and reset
 * buttons, or from a checkbox that switches to a second, finer table, and the chosen delay value
 * is sent to the daemon channel for this panel's uid. speedIndex holds the step in 0..16 and adds
 * 100 when the checked table is in use. currentDelay remembers the last value sent, so a request
 * goes out only when the value really changes. create builds the panel and inflates its views, and
 * reset and refresh then hand the inflated view to the base module.
 */
package com.welvavan.gametools.service.child;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvavan.util.SystemUtil;
import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.service.ServiceState;
import com.welvavan.gametools.service.daemon.DaemonManager;
import com.noroot.gametools.R;

//加速面板
public class ChildSpeedPanel extends BaseModule{

	private View contentView;

	private View.OnClickListener buttonListener;
	private CompoundButton.OnCheckedChangeListener checkListener;
	private SeekBar.OnSeekBarChangeListener seekListener;
	
	/**
	 * The listeners are built here but are attached to views only in initView.
	 */
	ChildSpeedPanel(int uid, String pack, ViewGroup parent) {
		super(uid, pack, parent);
		buttonListener = new SpeedButtonListener(this);
		checkListener = new SpeedCheckListener(this);
		seekListener = new SpeedSeekListener(this);
	}
	
	/**
	 * Inflates through the host's context, so speedSeekBar, checkBox and contentView are set
	 * before reset or refresh can touch them.
	 */
	public static synchronized ChildSpeedPanel create(int uid, String name, ViewGroup host) {
		ChildSpeedPanel panel = new ChildSpeedPanel(uid, name, host);
		panel.initView(host.getContext());
		return panel;
	}

	/**
	 * Delay per seek bar position 0..16, with index 8 as the normal speed of 20000; 17 slots match
	 * setMax(16).
	 */
	private int[] delays = new int[17];				//16个速度
	/**
	 * Same index range as delays, used while the checkbox is checked.
	 */
	private int[] checkedDelays = new int[17];		//16个速度
	String[] labels = new String[17];				//对应的16个标签
	String[] checkedLabels = new String[17];		//选中对应的16个标签
	
	/**
	 * Step 0..16, plus 100 when the checked table was used, e.g. 108 is normal speed on the
	 * checked table.
	 */
	private int speedIndex = 8;						//默认正常
	/**
	 * Starts at the normal delay, so a first reset to index 8 sends nothing.
	 */
	private int currentDelay = 20000;				//默认延时
	/**
	 * Makes the analytics event fire at most once per panel instance.
	 */
	private boolean tipShown = false;
	
	TextView messageText;
	CheckBox checkBox;
	private SeekBar speedSeekBar;
	
	//设置界面状态
	private void applyState(int speed) {
		// Values of 100 and above mean the checked table, e.g. 103 checks the box and moves the
		// bar to 3.
		boolean check = (speed >= 100);
		checkBox.setChecked(check);
		speedSeekBar.setProgress(speed % 100);
		// Reads the field speedIndex rather than the argument; the panel counts as active at any
		// step but 8.
		this.active = (speedIndex % 100 != 8);
	}
	
	private void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.layout_childspeed, null);
		contentView.findViewById(R.id.ChildSpeedBtnUpTimer).setOnClickListener(buttonListener);
		contentView.findViewById(R.id.ChildSpeedBtnDownTimer).setOnClickListener(buttonListener);
		contentView.findViewById(R.id.ChildSpeedBtnResetTimer).setOnClickListener(buttonListener);
		speedSeekBar = (SeekBar) contentView.findViewById(R.id.ChildSpeedSeekBar);
		messageText = (TextView) contentView.findViewById(R.id.ChildSpeedMessageText);
		checkBox = (CheckBox) contentView.findViewById(R.id.ChildSpeedCheckboxWnd);
		// A max of 16 gives 17 positions, one per table entry.
		speedSeekBar.setMax(16);
		checkBox.setOnCheckedChangeListener(checkListener);
		speedSeekBar.setOnSeekBarChangeListener(seekListener);
		
		// Delays rise with the index, from 500 at -100X to 1000000 at +100X, with 20000 at index
		// 8.
		labels[0] = "-100X"; 
		delays[0] = 500;
		labels[1] = "-50X"; 
		delays[1] = 1000;
		labels[2] = "-32X";
		delays[2] = 2000;
		labels[3] = "-16X";
		delays[3] = 3000;
		labels[4] = "-8X"; 
		delays[4] = 4000;
		labels[5] = "-4X"; 
		delays[5] = 5000;
		labels[6] = "-2X"; 
		delays[6] = 10000;
		labels[7] = "-1X"; 
		delays[7] = 15000;
		labels[8] = "正常";
		delays[8] = 20000;
		labels[9] = "+1X"; 
		delays[9] = 30000;
		labels[10] = "+2X";
		delays[10] = 40000;
		labels[11] = "+4X";
		delays[11] = 60000;
		labels[12] = "+8X";
		delays[12] = 80000;
		labels[13] = "+16X";
		delays[13] = 160000;
		labels[14] = "+32X";
		delays[14] = 320000;
		labels[15] = "+50X";
		delays[15] = 500000;
		labels[16] = "+100X";
		delays[16] = 1000000;
		
		// The checked table covers a narrower range, 7500 to 45000, around the same normal value
		// of 20000.
		checkedLabels[0] = "-2.5X";
		checkedDelays[0] = 7500;

		checkedLabels[1] = "-2.0X";
		checkedDelays[1] = 10000;

		checkedLabels[2] = "-1.8X";
		checkedDelays[2] = 11200;

		checkedLabels[3] = "-1.5X";
		checkedDelays[3] = 12500;

		checkedLabels[4] = "-1.3X";
		checkedDelays[4] = 13000;
		
		checkedLabels[5] = "-1.0X";
		checkedDelays[5] = 15000;

		checkedLabels[6] = "-0.8X";
		checkedDelays[6] = 16000;

		checkedLabels[7] = "-0.5X";
		checkedDelays[7] = 17500;

		checkedLabels[8] = "正常";
		checkedDelays[8] = 20000;

		checkedLabels[9] = "+0.5X";
		checkedDelays[9] = 25000;

		checkedLabels[10] = "+0.8X";
		checkedDelays[10] = 28000;

		checkedLabels[11] = "+1.0X";
		checkedDelays[11] = 30000;

		checkedLabels[12] = "+1.3X";
		checkedDelays[12] = 33000;

		checkedLabels[13] = "+1.5X";
		checkedDelays[13] = 35000;

		checkedLabels[14] = "+1.8X";
		checkedDelays[14] = 38000;

		checkedLabels[15] = "+2.0X";
		checkedDelays[15] = 40000;

		checkedLabels[16] = "+2.5X";
		checkedDelays[16] = 45000;
	}
	
	//调整速度：-1减速，0复位，1加速，其他取进度条的值（供监听器调用）
	void fireToggle(int offset) {
		// Drops the +100 table flag so that steps of +1 and -1 move inside 0..16.
		speedIndex %= 100;
		switch (offset) {
		case 0:
			speedIndex = 8;
			break;
		case 1:
			speedIndex += 1;
			break;
		case -1:
			speedIndex -= 1;
			break;
		// Any offset other than -1, 0 or 1 takes the current seek bar position.
		default:
			speedIndex = speedSeekBar.getProgress();
			break;
		}
		// Clamps the range, e.g. a step up from 16 gives 17, which is held at 16.
		if (speedIndex < 0)
			speedIndex = 0;
		if (speedIndex > 16)
			speedIndex = 16;
		
		boolean checked = checkBox.isChecked();
		// The table is chosen by the checkbox state at this moment.
		int currentValue = checked ? checkedDelays[speedIndex] : delays[speedIndex];
		
		// Puts the table flag back before the value is stored and applied.
		if (checked)
			speedIndex += 100;
		
		// Nothing is sent when the delay is unchanged, e.g. switching tables at index 8 gives
		// 20000 both times, while index 2 goes from 2000 to 11200 and is sent.
		if (currentValue != currentDelay){
			
			// Refused targets, uid 0 or a package containing either substring, are put back to
			// normal speed with a toast, and no request is sent.
			if (uid == 0 || packageName.contains("com.tencent.pao") || packageName.contains("com.tencent.che")){
				
				speedIndex = 8;
				currentDelay = 20000;
				applyState(speedIndex);
				SystemUtil.showToast("无法修改此应用");
				
			} else {
				
				currentDelay = currentValue;
				applyState(speedIndex);
				// The UI is updated first, then the new delay and uid go to the channel kept for
				// this uid.
				DaemonManager.getInstance().getChannel(uid).sendPairRequest(currentDelay, uid);

				if (!tipShown){
					Analytics.getInstance().onSpeedChanged();
					tipShown = true;
				}
			}
		}
	}
	
	@Override
	public void reset(boolean orphan) {
		// Offset 0 returns to normal speed; a request goes out only if the last delay sent was not
		// already 20000.
		fireToggle(0);
		setContentView(contentView);
	}

	@Override
	public boolean refresh() {
		// Without root the view is not shown, and the result of requestRoot is returned instead.
		if (!ServiceState.hasRoot) {
			return requestRoot();
		}
		// Syncs the checkbox and seek bar from the stored step before showing the view.
		applyState(speedIndex);
		setContentView(contentView);
		return true;
	}

	@Override
	public void handleMessage(Message msg) {}

	@Override
	public void onVisibilityChanged(boolean visible) {}
}
