/*
 * Modal grid that lets the user pick an app, with the choice of source and the filtering left to
 * an AppSelector. Both constructors fill appList before calling show(), so the adapter already has
 * its data when onCreate attaches it to the grid. If the selector returns an intent, the list
 * holds the activities that match it; otherwise it holds the installed packages. A tap on a cell
 * goes to AppItemClickListener, and the close button goes to DismissClickListener, which also
 * signals the optional handler.
 */
package com.welvavan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class AppInfoDialog extends Dialog {
  Context context = null;
  AppSelector appFilter = null;
  List<AppInfo> appList = null;
  /**
   * Only the three-argument constructor sets the handler, and DismissClickListener checks it for
   * null before using it.
   */
  Handler handler = null;

  public AppInfoDialog(Context context, AppSelector appFilter) {
    super(context, R.style.theme_dialog_normal);
    this.context = context;
    this.appFilter = appFilter;

    appList = new ArrayList<AppInfo>();

    // A null intent means installed packages are listed and a non-null intent means matching
    // activities are listed, so exactly one loader runs.
    Intent mainIntent = appFilter.resolveIntent(context);
    if (mainIntent == null) {
      loadInstalledApps(context);
    }

    if (mainIntent != null) {
      loadActivities(context, mainIntent);
    }

    show();
  }


  public AppInfoDialog(Context context, AppSelector appFilter, Handler handler) {
    super(context, R.style.theme_dialog_normal);
    this.context = context;
    this.appFilter = appFilter;
    this.handler = handler;

    appList = new ArrayList<AppInfo>();

    Intent mainIntent = appFilter.resolveIntent(context);
    if (mainIntent == null) {
      loadInstalledApps(context);
    }

    if (mainIntent != null) {
      loadActivities(context, mainIntent);
    }

    show();
  }


  /**
   * Each installed package that has a version name and passes acceptPackageInfo becomes one entry,
   * with the application's class name, icon and label.
   */
  private void loadInstalledApps(Context context) {
    PackageManager pm = context.getPackageManager();
    List<PackageInfo> pkgs = pm.getInstalledPackages(0);
    for (PackageInfo info : pkgs) {
      if (info.versionName == null) {
        continue;
      }
      if (!appFilter.acceptPackageInfo(info)) {
        continue;
      }
      AppInfo item = new AppInfo();
      item.className = info.applicationInfo.className;
      item.packageName = info.packageName;
      item.icon = info.applicationInfo.loadIcon(pm);
      item.label = info.applicationInfo.loadLabel(pm).toString();
      appList.add(item);
    }
  }


  /**
   * One entry is added per resolved activity whose package passes acceptPackage, so a package with
   * two matching activities appears twice.
   */
  private void loadActivities(Context context, Intent mainIntent) {
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> activities = pm.queryIntentActivities(mainIntent, 0);

    for (ResolveInfo info : activities) {
      if (!appFilter.acceptPackage(info.activityInfo.packageName)) {
        continue;
      }
      AppInfo item = new AppInfo();
      item.className = info.activityInfo.name;
      item.packageName = info.activityInfo.packageName;
      item.icon = info.loadIcon(pm);
      item.label = info.loadLabel(pm).toString();
      appList.add(item);
    }
  }

  /**
   * These field initializers run before the constructor body, so the listeners and the adapter
   * exist by the time show() leads to onCreate.
   */
  View.OnClickListener closeListener = new DismissClickListener(this);

  private AdapterView.OnItemClickListener itemClickListener = new AppItemClickListener(this);

  BaseAdapter adapter = new AppGridAdapter(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_appinfo);

    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    WindowManager.LayoutParams p = getWindow().getAttributes();
    Display d = wm.getDefaultDisplay();
    // The window is sized to 80% of the display width and 60% of its height; a 1080x1920 display
    // gives 864x1152, and integer division drops any fraction.
    p.width = d.getWidth() * 8 / 10;
    p.height = d.getHeight() * 6 / 10;
    getWindow().setAttributes(p);

    findViewById(R.id.DlgAppinfoCloseButton).setOnClickListener(closeListener);
    GridView gridView = (GridView) findViewById(R.id.DlgAppinfoGridView);
    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(itemClickListener);
  }
}
