/*
 * Drives the memory value search panel as a state machine whose codes 256 to 263 each map to one
 * screen: input, next step, change input, results, no result, modify prompt, modify success and
 * loading. The two listeners call its show methods and set its value, mode, flag and range fields.
 * A daemon client runs the searches, and handleMessage turns its replies into the next screen.
 * refresh redraws the screen for the current state, and reset returns to the input state.
 */
package com.welvavan.gametools.service.child;

import android.os.Message;
import android.view.ViewGroup;

import com.welvavan.gametools.service.ServiceState;
import com.welvavan.utils.HtmlFormat;

/**
 * 搜索内存的操作模块
 */
public class MemorySearch extends BaseModule {
	/**
	 * Window size sent with the multi-value search; it starts at 512, and SearchChoiceListener
	 * raises it by 512 per widening up to 2048.
	 */
	int range = 512;

	private int matchCount = 0;
	String value = "";
	boolean flag = false;
	int mode = 0;

	private ChildInputListener inputListener = new SearchInputListener(this);
	private ChildChooseListener choiceListener = new SearchChoiceListener(this);

	/**
	 * 构造
	 * 
	 * @param slot
	 * @param title
	 * @param container
	 */
	MemorySearch(int slot, String title, ViewGroup container) {
		super(slot, title, container);
	}

	/**
	 * 显示搜索结果的出现个数
	 * 
	 * @param count
	 */
	private void showForCount(int count) {
		matchCount = count;

		// 数量为0
		if (matchCount == 0) {
			showNoResult();
			return;
		}

		// 联合模式
		if (mode == 1) {
			showResults();
			return;
		}

		// Exactly 300 matches still shows the result list, while 301 or more sends the user back
		// to the game to change the value first.
		if (matchCount <= 300)
			showResults();
		else if (matchCount > 300)
			showNextStep();
	}

	/**
	 * 显示重置面板
	 */
	final void showReset() {
		ChildLoadingWindow.getInstance().showLoading(null, null);
		setContentView(ChildLoadingWindow.getInstance().getView());
		state = 263;
	}

	/**
	 * 开始搜索
	 */
	final void startSearch() {
		// Only mode 0 is upgraded, so a mode the user picked is kept; for these three packages the
		// search switches to the encrypted mode 2.
		if (packageName != null && mode == 0) {
			// 这些游戏需要反加密搜索
			if (packageName.equals("com.imangi.templerun2"))
					mode = 2;
			if (packageName.equals("com.carrot.iceworld"))
					mode = 2;
			if (packageName.equals("com.carrot.carrotfantasy"))
					mode = 2;
		}

		// 显示输入窗口
		ChildInputWindow.getInstance().showSearch(value, mode, inputListener);
		setContentView(ChildInputWindow.getInstance().getView());
		state = 256;
	}

	/**
	 * 显示数值变化搜索结果
	 */
	final void showChangeResult() {
		boolean isFold = false;
		// isFold is false only when arriving from state 257, the too-many-results screen.
		if (state != 257)
			isFold = true;

		String summary = String.format("游戏中%s变成了：", HtmlFormat.colorText("blue", value, true));
		ChildInputWindow.getInstance().showSingleInput(summary, isFold, inputListener);
		setContentView(ChildInputWindow.getInstance().getView());
		state = 258;
	}

	/**
	 * 显示搜索结果页面
	 */
	final void showResults() {
		String buttonB = "查看内存", buttonC = "继续搜索";
		String summary = "";
		if (mode == 1) {
			buttonC = "重新输入";
			buttonB = null;
			// With value cleared, the mode 1 summary starts with an empty string, and the null
			// buttonB removes the memory view button.
			value = "";
		}

		summary = String.format("%s搜索到%s个结果,请选择:",
				HtmlFormat.colorText("blue", value, true),
				HtmlFormat.colorNumber("black", matchCount));

		ChildChooser.getInstance().showMessage(summary, null, "提示：当结果较多时，建议返回游戏继续搜索", choiceListener);
		ChildChooser.getInstance().setButtons(buttonC, "立即修改", buttonB);
		setContentView(ChildChooser.getInstance().getView());
		state = 259;
	}

	/**
	 * 显示修改提示
	 */
	final void showModifyPrompt() {
		String placeHolder = "例如：9999";
		boolean showLock = true;
		// In mode 1 the placeholder suggests 0 or a negative number and the lock option is hidden.
		if (mode == 1) {
			placeHolder = "例如：0或负数";
			showLock = false;
		}

		ChildInputWindow.getInstance().showEdit(true, showLock,	inputListener);
		String title = "要将搜索结果修改为:";
		ChildInputWindow.getInstance().setTitleAndContent(title, "", placeHolder);
		setContentView(ChildInputWindow.getInstance().getView());
		state = 261;
	}

	/**
	 * 显示修改成功
	 */
	private void showModifySuccess() {
		String inputValue = HtmlFormat.colorText("#000000", value, true);
		boolean isSingle = true;
		if (mode == 1)
			isSingle = false;

		ChildInputWindow.getInstance().showEdit(false, isSingle, inputListener);
		ChildInputWindow.getInstance().setTitleAndContent("修改成功.输入新的数值:", inputValue, "");
		setContentView(ChildInputWindow.getInstance().getView());
		state = 262;
	}

	/**
	 * 显示下一步操作
	 */
	private void showNextStep() {
		String coutStr = HtmlFormat.colorNumber("black", matchCount);
		String valueStr = HtmlFormat.colorText("blue", value, true);
		String msgTitle = String.format("共搜索到%s个结果", coutStr);
		String msgContent = String.format("请返回游戏使数值%s发生变化，然后再进行下一步搜索", valueStr);
		// 显示状态信息
		ChildChooser.getInstance().showMessage(msgTitle, msgContent, null, choiceListener);
		ChildChooser.getInstance().setButtons(null, null, "返回游戏");
		setContentView(ChildChooser.getInstance().getView());
		state = 257;
	}

	/**
	 * 显示无结果界面
	 */
	private void showNoResult() {
		String message = "";
		// The buttons offered differ per mode; SearchChoiceListener.handleModify restarts the
		// search on buttons 1 and 3, and on any other button it widens the range in mode 1 or
		// switches other modes to 2.
		if (mode == 2) {
			message = String.format("很遗憾，您的搜索没有被找到。");
			ChildChooser.getInstance().showMessage(message, null, "提示：在菜单中选择其他修改方式，如模糊搜索或联合搜索", choiceListener);
			ChildChooser.getInstance().setButtons(null, null, "返回搜索");
		} else if (mode == 1) {
			ChildChooser.getInstance().showMessage("很遗憾，没有找到数据，是否扩大搜索范围", null, "提示：菜单上还有模糊搜索和常规搜索可以选择", choiceListener);
			ChildChooser.getInstance().setButtons("重新输入", "扩大搜索", null);
		} else {
			message = String.format("%s无法找到，可能您需要开启反加密", HtmlFormat.colorText("blue", value, true));
			ChildChooser.getInstance().showMessage(message, null, "提示：部分游戏启用了数值加密手段，需要开启反加密选项才能搜索到", choiceListener);
			ChildChooser.getInstance().setButtons("暂不开启", "立即启用", null);
		}

		// 显示状态信息
		setContentView(ChildChooser.getInstance().getView());
		state = 260;
	}

	/**
	 * 消息处理
	 */
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// arg2 carries the match count of a finished search.
		case 24117249:
			showForCount(message.arg2);
			break;
		case 24117250:
			showModifySuccess();
			break;
		// applyValue sends this with its module's title hash; a module whose hash differs resets
		// its state without redrawing.
		case 516:
			// 模块没有被激活,关闭这个状态
			if (message.arg1 != this.getTitle().hashCode())
				this.reset(false);
			break;
		}
	}

	/**
	 * 重置模块
	 * 
	 * @param refresh
	 */
	@Override
	public void reset(boolean refresh) {
		// Clears the input, count and range but keeps mode, so a chosen search kind survives a
		// reset.
		flag = false;
		range = 512;
		value = "";
		matchCount = 0;
		state = 256;
		if (refresh)
			startSearch();
	}

	/**
	 * 模块切换前
	 */
	@Override
	public void onVisibilityChanged(boolean visible) {
		// 面板隐藏后
		if (!visible) {
			// 当错误状态后,返回游戏后显示为输入
			if (state == 260)
				startSearch();
			// 当已经搜索到结果后,返回游戏后显示为修改
			if (state == 257 && matchCount >= 300)
				showChangeResult();
		}
	}

	/**
	 * 刷新页面
	 */
	@Override
	public boolean refresh() {
		// 判断Root授权
		if (!ServiceState.hasRoot)
			return requestRoot();

		// 显示对应页面
		switch (state) {
		// Each state code redraws its own screen; an unknown code falls back to the input screen.
		case 256:
			startSearch();
			break;
		case 257:
			showNextStep();
			break;
		case 258:
			showChangeResult();
			break;
		case 259:
			showResults();
			break;
		case 260:
			showNoResult();
			break;
		case 261:
			showModifyPrompt();
			break;
		case 262:
			showModifySuccess();
			break;
		case 263:
			showReset();
			break;
		default:
			startSearch();
			break;
		}

		// Every path returns true, the root request path included.
		return true;
	}

}
