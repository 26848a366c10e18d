/*
 * Handles chooser button presses for the memory search according to the module's current state.
 * The no-result screen (260) goes to handleModify, the results screen (259) to handleChoice, and
 * the next-step screen (257) posts message 256 and opens the change input.
 */
package com.welvavan.gametools.service.child;

import com.welvavan.gametools.service.daemon.DaemonClient;
import com.welvavan.gametools.service.daemon.DaemonManager;
import com.welvavan.utils.HtmlFormat;

/**
 * 搜索模块的选择监听器
 */
class SearchChoiceListener implements ChildChooseListener {
	final MemorySearch owner;

	SearchChoiceListener(MemorySearch owner) {
		this.owner = owner;
	}

	/**
	 * 处理多种状态
	 * 
	 * @param button
	 */
	private void handleChoice(int button) {
		// 立即修改
		if (button == 2) {
			owner.showModifyPrompt();
		} else if (button == 3) {
			ResultViewer.getInstance().show(owner.getContext(), MemorySearch.uid);
		} else {
			if (owner.mode == 1) { // 重新输入
				owner.value = "";
				owner.startSearch();
			} else { // 继续搜索
				owner.showChangeResult();
			}
		}
	}

	/**
	 * 处理修改
	 * 
	 * @param button
	 */
	private void handleModify(int button) {
		// 取消,重新搜索
		if (button == 3) {
			owner.value = "";
			owner.startSearch();
		} else if (button == 1) {
			owner.value = "";
			owner.startSearch();
		} else if (owner.mode == 1) {
			// 是联合的扩大范围
			int[] tmp = HtmlFormat.splitInts(owner.value, ";");
			// 扩大搜索范围
			owner.range += 512;
			// 判断范围
			if (owner.range > 2048)
				owner.range = 2048;
			// 发送处理
			DaemonClient client = DaemonManager.getInstance().getClient();
			// The widened range, e.g. 512 raised to 1024, or 2048 held at the cap, is resent with
			// the values parsed again from owner.value.
			client.sendArrayRequest(owner.range, tmp, MemorySearch.uid, MemorySearch.packageName);
			// 显示加载面板
			owner.showReset();
		} else {
			// 开启反加密后重新搜索
			owner.mode = 2;
			owner.startSearch();
		}
	}

	/**
	 * 处理提示
	 */
	@Override
	public void onChooseButton(int button) {
		// The three checks are not exclusive, but neither handler leaves the state at 259 or 257,
		// so a press runs only one branch.
		if (owner.state == 260)
			handleModify(button);
		if (owner.state == 259)
			handleChoice(button);
		if (owner.state == 257) {
			MemorySearch.sendMessage(256, 18, 0);
			owner.showChangeResult();
		}
	}
}
