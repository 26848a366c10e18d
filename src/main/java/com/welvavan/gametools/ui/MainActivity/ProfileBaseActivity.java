package com.welvavan.gametools.ui.MainActivity;

/**
 * Base of the profile pages, which set their own content view.
 */
public class ProfileBaseActivity extends BaseActivity {

}
