/*
 * Empty PagerFragment subclass that adds no fields or behaviour of its own.
 */
package com.welvavan.gametools.newui;

import com.welvavan.widget.pager.PagerFragment;

public class ResourcePageBase extends PagerFragment {
	
}
