/*
 * Stand-in for the Baidu Frontia SDK's FrontiaApplication (outside code that can't be had here).
 * In the SDK it is the Application base class that starts the SDK; here it is a plain Application.
 */
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
