/*
 * Shows a floating numeric-entry window with its own keypad, used for value, range and price
 * input, and passes the result to a ChildInputListener. One lazily created instance is built by
 * initView, reconfigured by one of the show methods, and attached or detached with setShown. Each
 * show method picks the visible sections, sets the callback and sets currentEdit, the field the
 * keypad writes to; ChildInputTouchListener can move currentEdit between the two range fields.
 * Keys edit currentEdit directly, and only the enter key submits, passing the selected menu index
 * along with all field texts.
 */
package com.welvavan.gametools.service.child;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welvavan.util.SystemUtil;
import com.noroot.gametools.R;

public class ChildInputWindow implements View.OnClickListener {

	/**
	 * Lazily creates the one shared instance; initView must then run before any other method.
	 */
	public static synchronized ChildInputWindow getInstance() {
		if ( instance == null ) {
			instance = new ChildInputWindow();
		}

		return instance;
	}

	/**
	 * Each null argument leaves that part as it is, so calling this after a show method overrides
	 * only the given parts of the defaults that method set.
	 */
	public void setTitleAndContent(final String title, final String singleText, final String hintText) {
		if ( title != null ) {
			titleText.setText(Html.fromHtml(title));
		}

		if ( hintText != null ) {
			singleEdit.setHint(hintText);
		}

		if ( singleText != null ) {
			singleEdit.setText(Html.fromHtml(singleText));
		}
	}

	public void setShown(boolean visible) {
		// Tracks attachment so that addView and removeView stay paired; a repeated call with the
		// same value does nothing.
		if ( visible == this.visible ) {
			return;
		}

		this.visible = visible;

		if ( this.visible == false ) {
			// The background is dropped while the view is detached and set again before each
			// attach.
			this.rootView.setBackgroundDrawable(null);
			this.windowManager.removeView(this.rootView);
		} else {
			Context ctx = this.rootView.getContext();
			Drawable bkg = ctx.getResources().getDrawable(R.drawable.style_bg_white_0p);
			this.rootView.setBackgroundDrawable(bkg);

			this.windowManager.addView(this.rootView, this.layoutParams);
		}
	}

	public View getView() {
        return rootView;
    }

	public void initView(Context context) 
	{
		// Inflated without a parent, because the view lives in its own window rather than in a
		// layout.
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_childinput, null);

		singleEdit = (EditText) rootView.findViewById(R.id.ChildSingleInputEditWnd);
		lockCheckBox = (CheckBox) rootView.findViewById(R.id.ChildInputLockCheckbox);
		minEdit = (EditText) rootView.findViewById(R.id.ChildInputRangeMinEdit);
		maxEdit = (EditText) rootView.findViewById(R.id.ChildInputRangeMaxEdit);
		titleText = (TextView) rootView.findViewById(R.id.ChildInputTitleText);
		menuButton = (Button) rootView.findViewById(R.id.ChildInputCurMenuBtn);
		enterButton = (Button) rootView.findViewById(R.id.KeyboardOptEnter);
		
		enterButton.setOnClickListener(this);
		
		rootView.findViewById(R.id.ChildInputBackBtn).setOnClickListener(this);
		rootView.findViewById(R.id.ChildInputCurMenuBtn).setOnClickListener(this);
		rootView.findViewById(R.id.ChildInputMenuValueBtn).setOnClickListener(this);
		rootView.findViewById(R.id.ChildInputMenuUniteBtn).setOnClickListener(this);
		rootView.findViewById(R.id.ChildInputMenuEncodeBtn).setOnClickListener(this);
		rootView.findViewById(R.id.ChildInputMenuMoniqiBtn).setOnClickListener(this);
		rootView.findViewById(R.id.ChildInputMenuKeyLayout).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardPoint).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardOptSepr).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardOptMinus).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardOptDelete).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardNumber1Btn).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardNumber2Btn).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardNumber3Btn).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardNumber4Btn).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardNumber5Btn).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardNumber6Btn).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardNumber7Btn).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardNumber8Btn).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardNumber9Btn).setOnClickListener(this);
		rootView.findViewById(R.id.KeyboardNumber0Btn).setOnClickListener(this);

		// Cursors are hidden and every field gets the shared touch listener, which consumes
		// touches, so input comes only from the window's keypad.
		minEdit.setCursorVisible(false);
		minEdit.setOnTouchListener(touchListener);

		maxEdit.setCursorVisible(false);
		maxEdit.setOnTouchListener(touchListener);
		
		singleEdit.setCursorVisible(false);
		singleEdit.setOnTouchListener(touchListener);
		
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.format = PixelFormat.RGBA_8888;
		// The window size is given in dp and scaled by density: at density 2.0 it is 496 by 416
		// pixels.
		layoutParams.width = (int)(248 * SystemUtil.getDensity());
		layoutParams.height = (int)(208 * SystemUtil.getDensity());
		// A system alert window, so it can float above the windows of other apps.
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	}

	/**
	 * Resetting the menu to 0 first clears the single field if another menu was selected, and it
	 * also sets the menu's title and hint. The lock box is unchecked whenever it is hidden, so a
	 * hidden box never submits true.
	 */
	public void showEdit(boolean showBack, boolean showLock, ChildInputListener listener) {
		selectMenu(0);

		rootView.findViewById(R.id.ChildInputRangeLayout).setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputMenuKeyLayout).setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputMenuBtnLayout).setVisibility(View.GONE);

		int backVisibility = showBack ? View.VISIBLE : View.GONE;
		int lockVisibility = showLock ? View.VISIBLE : View.GONE;

		lockCheckBox.setVisibility(lockVisibility);
		if (!showLock) {
			lockCheckBox.setChecked(false);
		}
		rootView.findViewById(R.id.ChildInputBackBtn).setVisibility(backVisibility);
		rootView.findViewById(R.id.ChildInputSignleLayout).setVisibility(View.VISIBLE);

		callback = listener;
		enterButton.setText("修改");

		currentEdit = singleEdit;
	}

	/**
	 * Keeps the single field's text unless the menu reset clears it on a mode change; the hint
	 * chosen here replaces the one that selectMenu set.
	 */
	public void showPriceInput(String desc, boolean isEditView, ChildInputListener listener) {
		rootView.findViewById(R.id.ChildInputRangeLayout).setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputMenuBtnLayout).setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputMenuKeyLayout).setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputBackBtn).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.ChildInputSignleLayout).setVisibility(View.VISIBLE);

		lockCheckBox.setVisibility(View.GONE);
		lockCheckBox.setChecked(false);

		selectMenu(0);
		// After selectMenu, which resets the title and re-enables the point key: offsets take no point.
		titleText.setText(Html.fromHtml(desc));
		rootView.findViewById(R.id.KeyboardPoint).setEnabled(isEditView);

		String btnText = isEditView ? "修改" : "添加";
		String editTips = isEditView ? "" : "输入4的倍数(十进制)";

		callback = listener;
		currentEdit = singleEdit;
		currentEdit.setHint(editTips);
		enterButton.setText(btnText);
	}

	/**
	 * Clears the single field and its hint on every call, then sets the given HTML title after the
	 * menu reset so that this title wins.
	 */
	public void showSingleInput(String desc, boolean showBackBtn, ChildInputListener listener) {
		selectMenu(0);

		lockCheckBox.setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputRangeLayout).setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputMenuKeyLayout).setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputMenuBtnLayout).setVisibility(View.GONE);

		rootView.findViewById(R.id.ChildInputBackBtn).setVisibility( showBackBtn ? View.VISIBLE : View.GONE );
		rootView.findViewById(R.id.ChildInputSignleLayout).setVisibility(View.VISIBLE);

		callback = listener;
		currentEdit = singleEdit;
		currentEdit.setText("");
		currentEdit.setHint("");
		enterButton.setText("搜索");
		titleText.setText(Html.fromHtml(desc));
	}

	/**
	 * Starts with the minimum field active: it is currentEdit and disabled, the same state
	 * ChildInputTouchListener sets when that field is touched.
	 */
	public void showRangeSearch(String Min, String Max, ChildInputListener listener) {
		selectMenu(0);

		lockCheckBox.setVisibility(View.GONE);

		rootView.findViewById(R.id.ChildInputSignleLayout).setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputMenuBtnLayout).setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputMenuKeyLayout).setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputBackBtn).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.ChildInputRangeLayout).setVisibility(View.VISIBLE);

		callback = listener;
		currentEdit = minEdit;
		
		titleText.setText("输入要搜的数据范围");
		enterButton.setText("过滤");

		minEdit.setText(Min);
		maxEdit.setText(Max);

		minEdit.setEnabled(false);
		maxEdit.setEnabled(true);
	}

	/**
	 * The only show method that shows the mode buttons and hides the back button. desc is written
	 * after selectMenu, which may have just cleared the field on a mode change, so desc survives.
	 */
	public void showSearch(String desc, int typeIndex, ChildInputListener listener) {
		selectMenu(typeIndex);

		lockCheckBox.setVisibility(View.GONE);

		rootView.findViewById(R.id.ChildInputBackBtn).setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputRangeLayout).setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputMenuKeyLayout).setVisibility(View.GONE);
		rootView.findViewById(R.id.ChildInputSignleLayout).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.ChildInputMenuBtnLayout).setVisibility(View.VISIBLE);

		callback = listener;
		enterButton.setText("搜索");

		currentEdit = singleEdit;
		currentEdit.setText(desc);
	}

	@Override
	public void onClick(View v) {
		// Digit and delete keys go through inputKey, enter forces a submit, and the mode buttons
		// call selectMenu with 0 to 3; the back button asks the callback to hide the panel.
		switch ( v.getId() ) {
			case R.id.ChildInputCurMenuBtn: toggleMenuKeys(); break;
			case R.id.ChildInputMenuValueBtn: selectMenu(0); break;
			case R.id.ChildInputMenuUniteBtn: selectMenu(1); break;
			case R.id.ChildInputMenuEncodeBtn: selectMenu(2); break;
			case R.id.ChildInputMenuMoniqiBtn: selectMenu(3); break;
	
			case R.id.KeyboardNumber1Btn: inputKey("1"); break;
			case R.id.KeyboardNumber2Btn: inputKey("2"); break;
			case R.id.KeyboardNumber3Btn: inputKey("3"); break;
			case R.id.KeyboardNumber4Btn: inputKey("4"); break;
			case R.id.KeyboardNumber5Btn: inputKey("5"); break;
			case R.id.KeyboardNumber6Btn: inputKey("6"); break;
			case R.id.KeyboardNumber7Btn: inputKey("7"); break;
			case R.id.KeyboardNumber8Btn: inputKey("8"); break;
			case R.id.KeyboardNumber9Btn: inputKey("9"); break;
			case R.id.KeyboardNumber0Btn: inputKey("0"); break;
	
			case R.id.KeyboardPoint: addDecimalPoint(); break;
			case R.id.KeyboardOptMinus: toggleSign(); break;
			case R.id.KeyboardOptEnter: submit(true); break;
			case R.id.KeyboardOptSepr: addSemicolon(); break;
			case R.id.ChildInputMenuKeyLayout: toggleMenuKeys(); break;
			case R.id.KeyboardOptDelete: inputKey("del"); break;
	
			case R.id.ChildInputBackBtn: {
				callback.setPanelVisible(false);
				break;
			}
		}
	}

	/**
	 * Adds at most one point, with a leading zero when there is no digit yet: "" becomes "0.", "-"
	 * becomes "-0.", "12" becomes "12.", and "1.5" is left alone.
	 */
	private void addDecimalPoint() {
		String txt = currentEdit.getText().toString();
		String decimal = ".";
		if ( txt.indexOf(decimal) >= 0 ) {
			return ;
		}

		if ( txt.length() == 0 || txt.equals("-") ) {
			txt += "0";
		}

		txt += decimal;
		currentEdit.setText(txt);
		submit(false);
	}

	/**
	 * Flips a leading minus: "" becomes "-", "12" becomes "-12", and "-12" becomes "12".
	 */
	private void toggleSign() {
		String str = currentEdit.getText().toString();
		if ( str.length() == 0 ) {
			str = "-";
		} else if ( str.startsWith("-") ) {
			str = str.substring(1, str.length());
		} else {
			str = "-" + str;
		}

		currentEdit.setText(str);
		submit(false);
	}

	/**
	 * Appends a separator only after some text and never two in a row: "100" becomes "100;", while
	 * "" and "100;" stay as they are.
	 */
	private void addSemicolon() {
		String txt = currentEdit.getText().toString();
		if ( txt.length() == 0 ) {
			return ;
		}

		String semicolon = ";";
		String lastChar = txt.substring(txt.length() - 1, txt.length());
		if ( lastChar.equals(semicolon) ) {
			return ;
		}

		txt += semicolon;
		currentEdit.setText(txt);
		submit(false);
	}

	/**
	 * Shows the mode menu if it is GONE and hides it otherwise; an INVISIBLE menu counts as shown
	 * and becomes GONE.
	 */
	private void toggleMenuKeys() {
		boolean hidden = rootView.findViewById(R.id.ChildInputMenuKeyLayout).getVisibility() == View.GONE;
		rootView.findViewById(R.id.ChildInputMenuKeyLayout).setVisibility(hidden ? View.VISIBLE : View.GONE);
	}

	/**
	 * Only a forced call, from the enter key, reaches the callback. Keystrokes call this with
	 * false. The stripped text decides the empty-input refusal: "-." strips to "" and is refused
	 * with a toast. Otherwise the callback gets the raw text of all three fields.
	 */
	private void submit(boolean forced) {
		String txt = currentEdit.getText().toString();

		// Emptiness is checked on a stripped copy: only a trailing point is cut first, then every
		// separator, point and minus is removed. For example, "-0." leaves "0" and passes, while
		// ";" leaves nothing.
		if ( txt.endsWith(".") ) {
			txt = txt.substring(0, txt.length() - 1);
		}

		txt = txt.replace(";", "");
		txt = txt.replace(".", "");
		txt = txt.replace("-", "");

		boolean zero = false;
		if ( txt.length() == 0 ) {
			zero = true;
		}

		if ( zero && forced ) {
			SystemUtil.showToast("输入不能为空");
			return;
		}

		// After submitting, the callback is asked to show the panel, the opposite of what the back
		// button asks.
		if ( forced ) {
			callback.onSubmit(menuIndex, lockCheckBox.isChecked(), singleEdit.getText().toString(),
					minEdit.getText().toString(), maxEdit.getText().toString());
			callback.setPanelVisible(true);
		}
	}

	/**
	 * Appends digits with no checks, so "0" then "5" gives "05". Delete drops the last character
	 * and clears a result that is only "-", "0" or "-0": "-5" and "0." both become empty, while
	 * "10" becomes "1".
	 */
	private void inputKey(String key) {
		String curVal = currentEdit.getText().toString();

		if ( key.equals("del") ) {
			if ( curVal.length() == 0 ) {
				return ;
			}

			curVal = curVal.substring(0, curVal.length() - 1);

			if ( curVal.equals("-") ) {
				curVal = "";
			}

			if ( curVal.equals("0") ) {
				curVal = "";
			}

			if ( curVal.equals("-0") ) {
				curVal = "";
			}
		} else {
			curVal += key;
		}

		currentEdit.setText(curVal);

		submit(false);
	}

	/**
	 * Indices above 3 are ignored. Switching to a different mode clears the single field, while
	 * reselecting the same mode keeps it. Every call closes the mode menu and resets the title and
	 * hint.
	 */
	private void selectMenu(int index) {
		if ( index > 3 ) {
			return ;
		}

		if ( this.menuIndex != index ) {
			this.menuIndex = index;
			this.singleEdit.setText("");
		}

		String[] menuTexts = { "普通搜索", "联合搜索", "加密搜索", "模拟器搜索" };
		this.menuButton.setText(menuTexts[index]);
		rootView.findViewById(R.id.ChildInputMenuKeyLayout).setVisibility(View.GONE);

		// Mode 1 takes semicolon-separated lists without points or signs: the separator key is
		// shown, the point key is disabled and the minus key is hidden. Every other mode reverses
		// these three.
		if ( index != 1 ) {
			this.titleText.setText("输入要修改的值："); 
			this.singleEdit.setHint("例如：金币、经验等"); 
			rootView.findViewById(R.id.KeyboardPoint).setEnabled(true);
			rootView.findViewById(R.id.KeyboardOptSepr).setVisibility(View.INVISIBLE);
			rootView.findViewById(R.id.KeyboardOptMinus).setVisibility(View.VISIBLE);
		} else {
			this.titleText.setText("输入商店的价格："); 
			this.singleEdit.setHint("例如：100;200;300"); 
			rootView.findViewById(R.id.KeyboardPoint).setEnabled(false);
			rootView.findViewById(R.id.KeyboardOptSepr).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.KeyboardOptMinus).setVisibility(View.INVISIBLE);
		}
	}

	private WindowManager windowManager = null;
	private WindowManager.LayoutParams layoutParams = null;
	/**
	 * True while rootView is attached to the window manager.
	 */
	private boolean visible = false;
	private View rootView;
	/**
	 * Shared by all three fields; it reads and writes currentEdit, minEdit and maxEdit, which it
	 * can reach because they are package-private.
	 */
	private View.OnTouchListener touchListener = new ChildInputTouchListener(this);

	private EditText singleEdit;
	EditText minEdit;
	EditText maxEdit;
	private CheckBox lockCheckBox;
	private TextView titleText;
	private Button menuButton;
	private Button enterButton;
	private ChildInputListener callback;
	/**
	 * The field the keypad edits; each show method sets it, and the touch listener switches it
	 * between the range fields.
	 */
	EditText currentEdit;

	private static ChildInputWindow instance = null;
	/**
	 * The selected search mode, 0 to 3; it is passed to onSubmit as the type argument.
	 */
	private int menuIndex = 0;

}
