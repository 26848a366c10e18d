/*
 * Runs installs one at a time on InstallManager's handler thread. Code 10001 moves finished
 * downloads into the install queue; 10002 installs the given session unless the manager is marked
 * busy, updates the returned session and then posts 10001 to pick the next one; 10000 is ignored.
 */
package com.welvavan.widget.downloadmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class InstallHandler extends Handler {
    final InstallManager owner;

    public InstallHandler(InstallManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (10000 == msg.what) {
            return;
        }
        // don't install concurrently.
        if (10001 == msg.what) {
            owner.queueInstalls();
        } else if (10002 == msg.what) {
            OperationSession session = (OperationSession) msg.obj;
            if (!owner.busy) {
                owner.setBusy(true);
                SessionInstaller installer = new SessionInstaller(owner.context,
                        (OperationSession) msg.obj, owner.manager);
                installer.execute().update(owner.context);
                owner.setBusy(false);
                sendEmptyMessage(10001);
            }
        }
    }
}
