/*
 * Receives input from the shared input window for FuzzyPanel. onSubmit copies the typed fields
 * into the panel. setPanelVisible then acts on them according to the panel state: it starts a
 * range search, writes a value, or returns to the result view. The fields read there are whatever
 * onSubmit last stored.
 */
package com.welvavan.gametools.service.child;

import com.welvavan.gametools.service.daemon.DaemonManager;
import com.welvavan.util.SystemUtil;
import com.welvavan.utils.HtmlFormat;

class FuzzyActionCallback implements ChildInputListener {
    final FuzzyPanel owner;

    FuzzyActionCallback(FuzzyPanel panel) {
        this.owner = panel;
    }

    private void applyExactChange() {
        // exactMatch selects type 1 or 0, which modifyValue receives along with the value text.
        int type = this.owner.exactMatch ? 1 : 0;
        DaemonManager.getInstance().getClient().modifyValue(type, this.owner.lastValue);
        this.owner.showSearching();
    }

    private void applyRangeChange(boolean changed) {
        if (!changed) {
            this.owner.updateResultView();
        } else if (this.owner.minValue.length() == 0 || this.owner.maxValue.length() == 0) {
            SystemUtil.showToast("输入有效的数值范围");
        } else {
            int minVal = HtmlFormat.parseInt(this.owner.minValue, 0);
            int maxVal = HtmlFormat.parseInt(this.owner.maxValue, 0);
            // The maximum must be strictly greater than the minimum; for example, min 10 and max
            // 10 show the toast and no search starts.
            if (maxVal <= minVal) {
                SystemUtil.showToast("输入有效的数值范围");
                return;
            }
            // Search code 5 carries the range bounds, while the comparison buttons pass 0 for
            // both.
            DaemonManager.getInstance().getClient().searchFuzzy(5, minVal, maxVal);
            this.owner.showSearching();
        }
    }

    @Override
    public void onSubmit(int actionType, boolean filterMode, String exactValue, String lowerBound, String upperBound) {
        // Only stores the inputs, and actionType is dropped; nothing is sent until setPanelVisible
        // runs.
        this.owner.minValue = lowerBound;
        this.owner.maxValue = upperBound;
        this.owner.exactMatch = filterMode;
        this.owner.lastValue = exactValue;
    }

    @Override
    public void setPanelVisible(boolean triggered) {
        // False means the window closed without applying anything, so the panel goes back to its
        // result view.
        if (!triggered) {
            this.owner.updateResultView();
        } else if (this.owner.uid == 0) {
            SystemUtil.showToast("无法修改系统自带应用");
        } else if (this.owner.packageName.contains("com.tencent.")) {
            SystemUtil.showToast("无法修改此应用");
        } else if (this.owner.state == 519) {
            applyRangeChange(triggered);
        } else if (this.owner.state == 517 || this.owner.state == 518) {
            applyExactChange();
        }
    }
}
