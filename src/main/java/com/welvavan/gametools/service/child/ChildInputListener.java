/*
 * Gets the input window's submitted values and its panel-visibility requests.
 */
package com.welvavan.gametools.service.child;

public interface ChildInputListener {

	void onSubmit(final int type, final boolean lock, final String singleText, final String minText, final String maxText);

	void setPanelVisible(boolean visible);
}
