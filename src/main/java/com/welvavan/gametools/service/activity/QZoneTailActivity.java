/*
 * Lets the user set the phone model shown as the QZone tail and switch the tail on or off.
 * onCreate fills the field from the stored "qzone_tail" value and the check box from ServiceState;
 * Save writes both back and closes the screen.
 */
package com.welvavan.gametools.service.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.noroot.gametools.R;
import com.welvavan.gametools.OverlayHelper;
import com.welvavan.gametools.service.ServiceState;
import com.welvavan.gametools.widget.ToastUtil;

/**
 * 更改型号：QQ空间小尾巴显示的手机型号，开启后悬浮窗的“更改型号”显示为运行中
 */
public class QZoneTailActivity extends Activity implements View.OnClickListener {

	private EditText modelEdit;
	private CheckBox enableBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qzone_tail);
		modelEdit = (EditText) findViewById(R.id.QZoneTailModel);
		enableBox = (CheckBox) findViewById(R.id.QZoneTailEnable);
		String model = OverlayHelper.getString("qzone_tail");
		// With no stored model (null), the device's own Build.MODEL is offered.
		modelEdit.setText(model == null ? android.os.Build.MODEL : model);
		enableBox.setChecked(ServiceState.qzoneTailEnabled);
		findViewById(R.id.QZoneTailSave).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String model = modelEdit.getText().toString().trim();
		// An enabled tail needs a model, but a disabled one may be saved empty.
		if (enableBox.isChecked() && model.length() == 0) {
			ToastUtil.showToast(this, "请输入型号");
			return;
		}
		OverlayHelper.putString("qzone_tail", model);
		ServiceState.qzoneTailEnabled = enableBox.isChecked();
		ToastUtil.showToast(this, "已保存");
		finish();
	}
}
