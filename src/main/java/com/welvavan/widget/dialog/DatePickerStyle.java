package com.welvavan.widget.dialog;

/**
 * The resources DatePicker builds its columns with: the up and down buttons' images and
 * backgrounds and the number fields' background (plus icon, done text and background colour).
 */
class DatePickerStyle
{
	int iconRes;
	int doneTextRes;
	int backgroundColorRes;
	int addRes;
	int addBgRes;
	int digBgRes;
	int subRes;
	int subBgRes;
}
