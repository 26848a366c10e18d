package com.welvavan.gametools.ui.MainActivity;

/**
 * Base of the newui screens (through NewUiActivityBase); they manage their own content and
 * fragments.
 */
public class Section extends BaseActivity {

}
