/*
 * Listener for the root request dialog that posts message 517 through the shared module handler,
 * whichever button was pressed.
 */
package com.welvavan.gametools.service.child;

/**
 * Root申请的监听
 */
class RootRequestListener implements ChildChooseListener {
	final BaseModule owner;

	/**
	 * 构造
	 * 
	 * @param owner
	 */
	RootRequestListener(BaseModule owner) {
		this.owner = owner;
	}

	/**
	 * 按钮被点击
	 */
	@Override
	public void onChooseButton(int button) {
		BaseModule.sendMessage(517, 0, 0);
	}
}
