/*
 * Builds a year, month and day picker out of three columns, each holding an up button, a read-only
 * number field and a down button, and keeps the chosen date in three int fields. The constructor
 * only stores the starting date. createView clamps that date into range, inflates the container
 * layout, adds the columns and registers this object as the click listener of all six buttons.
 * Each click steps one field, clamps the whole date again through clampDate and rewrites the
 * affected text fields. getDate turns the current fields into a Date. setMinYear and setMaxYear
 * take effect only at the next clamp, so call them before createView.
 */
package com.welvavan.widget.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.welvavan.utils.DisplayUtil;
import com.noroot.gametools.R;

import java.util.Calendar;
import java.util.Date;

public class DatePicker implements View.OnClickListener
{
	/**
	 * 年地区的最大值,默认为2100
	 */
	private int maxYear = 2100;
	/**
	 * 年地区的最小值,默认为1900年
	 */
	private int minYear = 1900;
	/**
	 * Month is 1-based (1 to 12), unlike Calendar, and getDate subtracts one; day is 1-based and
	 * clampDate limits it to the month's length.
	 */
	private int year;
	private int month;
	private int day;
	// 月最大的天数表
	private static final int[] daysInMonth =
	{ 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	/**
	 * 年周期选择器
	 */
	private EditText yearText;
	/**
	 * These buttons and fields stay null until createView runs, and only the buttons built there
	 * carry this listener.
	 */
	private ImageButton yearUpButton;
	private ImageButton yearDownButton;
	/**
	 * 月周期选择器
	 */
	private EditText monthText;
	private ImageButton monthUpButton;
	private ImageButton monthDownButton;
	/**
	 * 日周期选择器
	 */
	private EditText dayText;
	private ImageButton dayUpButton;
	private ImageButton dayDownButton;

	/**
	 * 日期选择器
	 * 
	 * @param syear
	 *            年
	 * @param smonth
	 *            月
	 * @param sday
	 *            日
	 */
	public DatePicker(int syear, int smonth, int sday)
	{
		// Values are stored unchecked, so a getDate call before createView passes unclamped
		// numbers to a lenient Calendar.
		year = syear;
		month = smonth;
		day = sday;
	}

	/**
	 * 设定日期
	 */
	private void setDate(int syear, int smonth, int sday)
	{
		year = syear;
		month = smonth;
		day = sday;
		// Clamping right after the assignment means the stored date is never left out of range.
		clampDate();
	}

	/**
	 * 对越界的年、月、日进行修正
	 */
	private void clampDate()
	{
		// 年份范围的修正
		if (year < minYear)
			year = minYear;
		else if (year > maxYear)
			year = maxYear;
		// 月份范围的修正
		if (month < 1)
			month = 1;
		else if (month > 12)
			month = 12;
		// 天份范围的修正
		int maxday = daysInMonth[month - 1];
		// 闰年二月有29天
		if (month == 2 && ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0))
			maxday = 29;
		// Month is clamped first, so month - 1 is always a valid index 0..11. The day is then
		// capped by the table, e.g. month 4, day 31 becomes 30, and 29 February becomes 28 outside
		// leap years.
		if (day < 1)
			day = 1;
		else if (day > maxday)
			day = maxday;
	}

	/**
	 * Fills a DatePickerStyle with resource ids; createView reads its add, sub and
	 * digit-background entries for the buttons and number fields.
	 */
	private DatePickerStyle buildStyle()
	{
		DatePickerStyle ds = new DatePickerStyle();

		ds.iconRes = R.drawable.app_icon;
		ds.doneTextRes = R.string.done;
		ds.backgroundColorRes = R.color.dialog_back;

		ds.addRes = R.drawable.dp_add;
		ds.addBgRes = R.drawable.dp_add_bg;

		ds.digBgRes = R.drawable.dp_dig_bg;

		ds.subRes = R.drawable.dp_sub;
		ds.subBgRes = R.drawable.dp_sub_bg;

		return ds;
	}

	/**
	 * 生成待显示的日期选择器
	 */
	public View createView(Context context)
	{
		// Clamps the constructor values against the current year limits, so the fields start in
		// range.
		setDate(year, month, day);

		DatePickerStyle ds = buildStyle();

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent; the columns are added to the ly_datepicker LinearLayout found
		// inside it.
		View v = inflater.inflate(R.layout.include_dialog_datepicker, null);

		LinearLayout ly = (LinearLayout) v.findViewById(R.id.ly_datepicker);
		{
			LinearLayout ly_year = new LinearLayout(context);
			ly_year.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			// Weights 29, 23 and 23 share out the row's spare width among the year, month and day
			// columns, and the year column gets the largest share.
			layoutParams.weight = 29;
			ly_year.setLayoutParams(layoutParams);
			ly.addView(ly_year);
			// Assigned inside the year block and reused for the month and day fields, so it must
			// be set before those blocks run.
			int dipPadding;
			{
				yearUpButton = new ImageButton(context);
				yearUpButton.setScaleType(ImageButton.ScaleType.CENTER_INSIDE);
				layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				yearUpButton.setLayoutParams(layoutParams);
				yearUpButton.setOnClickListener(this);
				yearUpButton.setImageResource(ds.addRes);
				yearUpButton.setBackgroundResource(ds.addBgRes);
				ly_year.addView(yearUpButton);

				yearText = new EditText(context);
				yearText.setBackgroundResource(ds.digBgRes);
				yearText.setGravity(Gravity.CENTER);

				// 文本域控制，防止输入错误
				yearText.setText("" + year);
				yearText.setInputType(InputType.TYPE_NULL);
				yearText.setSingleLine();
				// Equal min and max ems fix the field at four characters wide, which fits a
				// four-digit year.
				yearText.setMinEms(4);
				yearText.setMaxEms(4);

				// 5dip 内边距
				dipPadding = DisplayUtil.dipToPx(context, 5);
				yearText.setPadding(dipPadding, dipPadding, dipPadding, dipPadding);

				layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Weight 1 lets the number field take the column height left between its two
				// buttons.
				layoutParams.weight = 1;
				yearText.setLayoutParams(layoutParams);
				ly_year.addView(yearText);

				yearDownButton = new ImageButton(context);
				yearDownButton.setScaleType(ImageButton.ScaleType.CENTER_INSIDE);
				yearDownButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				yearDownButton.setOnClickListener(this);
				yearDownButton.setImageResource(ds.subRes);
				yearDownButton.setBackgroundResource(ds.subBgRes);
				ly_year.addView(yearDownButton);
			}

			LinearLayout ly_month = new LinearLayout(context);
			ly_month.setOrientation(LinearLayout.VERTICAL);
			layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			layoutParams.weight = 23;
			// setMargins takes raw pixels, so this gap is 11 px on every screen, unlike the
			// dip-based padding.
			layoutParams.setMargins(11, 0, 0, 0);
			ly_month.setLayoutParams(layoutParams);
			ly.addView(ly_month);
			{
				monthUpButton = new ImageButton(context);
				monthUpButton.setScaleType(ImageButton.ScaleType.CENTER_INSIDE);
				layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				monthUpButton.setLayoutParams(layoutParams);
				monthUpButton.setOnClickListener(this);
				monthUpButton.setImageResource(ds.addRes);
				monthUpButton.setBackgroundResource(ds.addBgRes);
				ly_month.addView(monthUpButton);

				monthText = new EditText(context);
				monthText.setBackgroundResource(ds.digBgRes);
				monthText.setGravity(Gravity.CENTER);

				// 文本域控制，防止输入错误
				monthText.setInputType(InputType.TYPE_NULL);
				monthText.setSingleLine();
				// Two ems are enough for month values up to 12 and day values up to 31.
				monthText.setMinEms(2);
				monthText.setMaxEms(2);

				monthText.setText("" + month);
				monthText.setPadding(dipPadding, dipPadding, dipPadding, dipPadding);
				layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.weight = 1;
				monthText.setLayoutParams(layoutParams);
				ly_month.addView(monthText);

				monthDownButton = new ImageButton(context);
				monthDownButton.setScaleType(ImageButton.ScaleType.CENTER_INSIDE);
				monthDownButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				monthDownButton.setOnClickListener(this);
				monthDownButton.setImageResource(ds.subRes);
				monthDownButton.setBackgroundResource(ds.subBgRes);
				ly_month.addView(monthDownButton);
			}

			LinearLayout ly_day = new LinearLayout(context);
			ly_day.setOrientation(LinearLayout.VERTICAL);
			layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			layoutParams.weight = 23;
			layoutParams.setMargins(11, 0, 0, 0);
			ly_day.setLayoutParams(layoutParams);
			ly.addView(ly_day);
			{
				dayUpButton = new ImageButton(context);
				dayUpButton.setScaleType(ImageButton.ScaleType.CENTER_INSIDE);
				dayUpButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				dayUpButton.setOnClickListener(this);
				dayUpButton.setImageResource(ds.addRes);
				dayUpButton.setBackgroundResource(ds.addBgRes);
				ly_day.addView(dayUpButton);

				dayText = new EditText(context);
				dayText.setBackgroundResource(ds.digBgRes);
				dayText.setGravity(Gravity.CENTER);

				// 文本域控制，防止输入错误
				dayText.setInputType(InputType.TYPE_NULL);
				dayText.setSingleLine();
				dayText.setMinEms(2);
				dayText.setMaxEms(2);

				dayText.setText("" + day);
				dayText.setPadding(dipPadding, dipPadding, dipPadding, dipPadding);
				layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.weight = 1;
				dayText.setLayoutParams(layoutParams);
				ly_day.addView(dayText);

				dayDownButton = new ImageButton(context);
				dayDownButton.setScaleType(ImageButton.ScaleType.CENTER_INSIDE);
				dayDownButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				dayDownButton.setOnClickListener(this);
				dayDownButton.setImageResource(ds.subRes);
				dayDownButton.setBackgroundResource(ds.subBgRes);
				ly_day.addView(dayDownButton);
			}
		}

		return v;
	}

	/// 返回选中的日期
	public Date getDate()
	{
		// Calendar.getInstance starts from the current moment, so the returned Date keeps the
		// current time of day and only the year, month and day are replaced.
		Calendar cd = Calendar.getInstance();
		cd.set(Calendar.YEAR, year);
		// Calendar months are 0-based, so month 3 becomes index 2.
		cd.set(Calendar.MONTH, month - 1);
		cd.set(Calendar.DAY_OF_MONTH, day);
		return cd.getTime();
	}

	/**
	 * Not applied to the current date at once; the next clampDate call, from createView or a
	 * button click, enforces it.
	 */
	public void setMinYear(int iMinYear)
	{
		minYear = iMinYear;
	}

	public void setMaxYear(int iMaxYear)
	{
		maxYear = iMaxYear;
	}

	@Override
	public void onClick(View view)
	{
		// The clicked view is compared against the six stored buttons to pick the field to change,
		// and any other view is ignored.
		if (yearUpButton.equals(view))
		{
			// A year change can shrink 29 February to 28, so the day field is refreshed too.
			year++;
			clampDate();

			yearText.setText("" + year);
			dayText.setText("" + day);
		}
		else if (yearDownButton.equals(view))
		{
			// Values below minYear are held at minYear instead of wrapping round.
			year--;
			clampDate();

			yearText.setText("" + year);
			dayText.setText("" + day);
		}
		else if (monthUpButton.equals(view))
		{
			// Month does not wrap: up at 12 gives 13, which clampDate brings back to 12. The day
			// is refreshed because stepping from March 31 to April caps the day at 30.
			month++;
			clampDate();

			monthText.setText("" + month);
			dayText.setText("" + day);
		}
		else if (monthDownButton.equals(view))
		{
			month--;
			clampDate();

			monthText.setText("" + month);
			dayText.setText("" + day);
		}
		else if (dayUpButton.equals(view))
		{
			// Day saturates instead of rolling into the next month: on day 28 of a non-leap
			// February, up gives 29 and clampDate brings it back to 28.
			day++;
			clampDate();

			dayText.setText("" + day);
		}
		else if (dayDownButton.equals(view))
		{
			day--;
			clampDate();

			dayText.setText("" + day);
		}
	}
}
