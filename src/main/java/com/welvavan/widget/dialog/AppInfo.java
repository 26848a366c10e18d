/*
 * Plain holder for one selectable app's icon, package name, class name and label.
 */
package com.welvavan.widget.dialog;

import android.graphics.drawable.Drawable;

public class AppInfo {
  public Drawable icon = null;
  public String packageName = null;
  public String className = null;
  public String label = null;
}
