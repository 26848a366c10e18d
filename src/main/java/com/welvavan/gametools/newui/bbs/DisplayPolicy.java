/*
 * Four display policy constants, with Invalid listed first so it takes ordinal zero.
 */
package com.welvavan.gametools.newui.bbs;

/* package */ enum DisplayPolicy
{
	Invalid,
	ALWAYS,
	DEFAULT_NO,
	DEFAULT_YES,
}
