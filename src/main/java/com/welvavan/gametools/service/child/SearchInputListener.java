/*
 * Receives input panel events for the memory search. onSubmit only copies the typed value, the
 * flag and, in the input state, the mode into the module. setPanelVisible(true) then checks the
 * target and the input and, by state, starts a search, sends a changed value or writes a new value
 * through the daemon client, ending on the loading screen; setPanelVisible(false) returns to the
 * result list.
 */
package com.welvavan.gametools.service.child;

import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.service.daemon.DaemonClient;
import com.welvavan.gametools.service.daemon.DaemonManager;
import com.welvavan.utils.HtmlFormat;
import com.welvavan.util.SystemUtil;

/**
 * 搜索的子窗口监听器
 */
class SearchInputListener implements ChildInputListener {
	final MemorySearch owner;

	SearchInputListener(MemorySearch owner) {
		this.owner = owner;
	}

	/**
	 * 输入提交
	 */
	@Override
	public void onSubmit(int mode, boolean flag, String input, String check0, String check1) {
		// Mode is taken from the panel only in the input state, so later screens cannot change the
		// search kind.
		if (owner.state == 256)
			owner.mode = mode;
		owner.value = input;
		owner.flag = flag;
	}

	/**
	 * 输入面板被切换
	 */
	@Override
	public void setPanelVisible(boolean flag) {
		if (!flag) { // 显示非输入面板
			owner.showResults();
			return;
		}

		// 系统自带应用无法修改
		if (MemorySearch.uid == 0) {
			// A uid of 0, as stored by setTarget, is treated as a system app and refused.
			SystemUtil.showToast("无法修改系统自带应用");
			return;
		}

		// 此类应用无法修改
		if (MemorySearch.packageName.contains("com.tencent.")) {
			SystemUtil.showToast("无法修改此应用");
			return;
		}

		// 根据当前值来启动
		if (owner.state == 256)
			applyValue();
		else if (owner.state == 258)
			applyChange();
		else if (owner.state == 261 || owner.state == 262)
			applyModify();
	}

	/**
	 * 应用输入的值
	 */
	private void applyValue() {
		// 通知当前激活的模块
		MemorySearch.sendMessage(516, owner.getTitle().hashCode(), 1);

		// 发送处理
		DaemonClient daemon = DaemonManager.getInstance().getClient();
		if (owner.mode == 1) { // 联合搜索
			// 判断字符串是否有值0，如果有就返回不处理
			int[] tmp = HtmlFormat.splitInts(owner.value, ";");
			// Zero values and lists of fewer than two values are refused: "5;0;7" stops at the
			// zero tip, and "5" at the count tip.
			for (int temp : tmp) {
				if (temp == 0) {
					MemorySearch.showTips("不能输入0", 3);
					return;
				}
			}

			// 最少要两组数值
			if (tmp.length < 2) {
				MemorySearch.showTips("至少输入2组数据", 3);
				return;
			}

			// 发送处理
			daemon.sendArrayRequest(owner.range, tmp, MemorySearch.uid, MemorySearch.packageName);
		} else { // 单值搜索
			// The limit counts characters, not the numeric value: "1234567890" passes and
			// "12345678901" is refused.
			if (owner.value.length() > 10) {
				SystemUtil.showToast("输入的数值过大");
				return;
			}

			// 按搜索方式选择请求类型
			int type = 0;
			// Mode 1 never reaches this switch, and any unlisted mode leaves type at 0.
			switch (owner.mode) {
			case 0:
				type = DaemonClient.SEARCH_NORMAL;
				break;
			case 2: // 反加密搜索
				type = DaemonClient.SEARCH_ENCRYPTED;
				break;
			case 3:
				type = DaemonClient.SEARCH_EMULATOR;
				break;
			}

			daemon.sendNamedRequestWithTime(type, owner.value, MemorySearch.uid);
		}

		// 显示重置面板
		owner.showReset();

		// 统计计数
		Analytics.getInstance().countSearch();
	}

	/**
	 * 应用变化的值
	 */
	private void applyChange() {
		// 判断输入值的合法性
		if (owner.value.length() > 10) {
			MemorySearch.showTips("输入的数值过大", 3);
			return;
		}

		// 发送更新
		DaemonClient daemon = DaemonManager.getInstance().getClient();
		daemon.sendStringRequest(owner.value);

		// 显示重置面板
		owner.showReset();
	}

	/**
	 * 应用修改的值
	 */
	private void applyModify() {
		// 判断输入值的合法性
		if (owner.value.length() > 10) {
			MemorySearch.showTips("输入的数值过大", 3);
			return;
		}

		// 发送修改，冻结时类型为1
		int type = 0;
		if (owner.flag)
			type = 1;
		DaemonClient daemon = DaemonManager.getInstance().getClient();
		daemon.sendNamedRequest(type, owner.value);

		// 显示重置面板
		owner.showReset();
	}
}
