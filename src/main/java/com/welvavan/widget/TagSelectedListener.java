package com.welvavan.widget;

/**
 * @brief tag selected event listener.
 */
public interface TagSelectedListener {
	/**
	 * @brief tag selected callback function.
	 */
	void onTagSelected(long selectedTagId);
}
