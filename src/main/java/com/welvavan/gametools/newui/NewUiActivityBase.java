package com.welvavan.gametools.newui;

import com.welvavan.gametools.ui.MainActivity.Section;

/**
 * Empty subclass that adds nothing to Section.
 */
public class NewUiActivityBase extends Section {

}
