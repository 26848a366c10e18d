/*
 * Marker type with no methods; HelpDialog only stores an instance of it.
 */
package com.welvavan.widget.dialog;

public interface HelpCallback {
}
