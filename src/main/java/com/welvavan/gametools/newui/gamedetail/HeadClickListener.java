/*
 * Acts on a tap on a head image according to the GameRecommendHeadInfo tagged on the view.
 * RecommendAdapter.bindHeadRow sets that tag, and HeadTouchListener calls this listener when the
 * finger lifts. Open types 1 to 4 log a tool open and call ToastUtil.openSpecDetail with the type
 * as the last argument. Types 5 and 7 pass the URL or the target to other ToastUtil calls. Type 6
 * goes back to the adapter to open or offer a plugin, and other values do nothing.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.view.View;

import com.welvavan.utils.PackageUtil;
import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.module.gmaedetail.GameRecommendInfo.GamePackInfo;
import com.welvavan.gametools.module.gmaedetail.GameRecommendInfo.GameRecommendHeadInfo;
import com.welvavan.gametools.ui.HTApplication;

class HeadClickListener implements View.OnClickListener {
	final RecommendAdapter adapter;

	HeadClickListener(RecommendAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		GameRecommendHeadInfo headInfo = (GameRecommendHeadInfo) view.getTag();
		if (headInfo != null) {
			switch (headInfo.openType) {
			// Types 1 to 4 and 7 need openTarget to hold a decimal int, since it is read with
			// Integer.parseInt for both the analytics call and the open call.
			case 1: {
				Analytics.getInstance().trackToolOpen(HTApplication.getUnreadCount(),
						Integer.parseInt(headInfo.openTarget));
				ToastUtil.openSpecDetail(view.getContext(),
						Integer.parseInt(headInfo.openTarget), headInfo.name,
						headInfo.menuDesc, 1);
			}
				break;
			case 2: {
				Analytics.getInstance().trackToolOpen(HTApplication.getUnreadCount(),
						Integer.parseInt(headInfo.openTarget));
				ToastUtil.openSpecDetail(view.getContext(),
						Integer.parseInt(headInfo.openTarget), headInfo.name,
						headInfo.menuDesc, 2);
				break;
			}
			case 3: {
				Analytics.getInstance().trackToolOpen(HTApplication.getUnreadCount(),
						Integer.parseInt(headInfo.openTarget));
				ToastUtil.openSpecDetail(view.getContext(),
						Integer.parseInt(headInfo.openTarget), headInfo.name,
						headInfo.menuDesc, 3);
				break;
			}
			case 4: {
				Analytics.getInstance().trackToolOpen(HTApplication.getUnreadCount(),
						Integer.parseInt(headInfo.openTarget));
				ToastUtil.openSpecDetail(view.getContext(),
						Integer.parseInt(headInfo.openTarget), headInfo.name,
						headInfo.menuDesc, 4);
				break;
			}
			case 5: {
				ToastUtil.openArticle(view.getContext(), headInfo.openUrl,
						headInfo.name);
				break;
			}
			// Opens the installed plugin, or asks to download or update it
			case 6: {
				GamePackInfo packInfo = headInfo.packInfo;
				// All three pack fields must be set, otherwise the tap is ignored.
				if(packInfo != null && packInfo.packageName != null && packInfo.versionCode != null){
					// If versionCode is not a decimal int, parseInt throws and the catch below
					// turns the tap into a no-op.
					try {
						int pluginVersionCode = PackageUtil.checkPackageVersion(packInfo.packageName, 
								Integer.parseInt(packInfo.versionCode));

						// A positive result opens the pack. Any other value goes to
						// showPluginDialog, which shows download wording for a negative code and
						// update wording for zero.
						if (pluginVersionCode > 0) {
							adapter.openGamePack(packInfo);
						} else {
							adapter.showPluginDialog(packInfo, pluginVersionCode);
						}
					} catch (NumberFormatException ignored) {
					}
				}
				break;
			}
			case 7: {
				ToastUtil.openTarget(view.getContext(),
						Integer.parseInt(headInfo.openTarget), headInfo.name);
				break;
			}
			default:
				break;
			}

		}

	}
}
