package com.welvavan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvavan.gametools.newui.home.HomeActivity;

/**
 * The launcher activity: opens the home screen and finishes.
 */
public class AppStart extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
