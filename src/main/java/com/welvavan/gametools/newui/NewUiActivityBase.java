package com.welvavan.gametools.newui;

import com.welvavan.gametools.ui.MainActivity;

/**
 * Empty subclass that adds nothing to MainActivity.Section.
 */
public class NewUiActivityBase extends MainActivity.Section {

}
