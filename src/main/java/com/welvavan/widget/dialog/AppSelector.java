/*
 * Lets callers of AppInfoDialog pick the app source, filter the entries and receive the chosen
 * app.
 */
package com.welvavan.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

public interface AppSelector {
  Intent resolveIntent(Context context);

  boolean acceptPackage(String packageName);

  boolean acceptPackageInfo(PackageInfo info);

  void onAppSelected(AppInfo appInfo);
}
