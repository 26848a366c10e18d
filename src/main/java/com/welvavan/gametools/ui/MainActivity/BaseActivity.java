package com.welvavan.gametools.ui.MainActivity;

import android.support.v4.app.FragmentActivity;

/**
 * Root of the app's activities: a support FragmentActivity, so that screens built on it can host
 * support fragments.
 */
public abstract class BaseActivity extends FragmentActivity {

}
