/*
 * Orders sessions by status ordinal, highest first: with ordinals 3 for obj1 and 5 for obj2,
 * compare returns 2, so obj2 sorts ahead. InstallManager uses it to pick the next install.
 */
package com.welvavan.widget.downloadmanager;

import java.util.Comparator;

class SessionStatusComparator implements Comparator {
  

    final InstallManager owner;

    SessionStatusComparator(InstallManager owner) {
        this.owner = owner;
    }

    public int compareStatus(OperationSession obj1, OperationSession obj2) {
        return obj2.getStatus().ordinal() - obj1.getStatus().ordinal();
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareStatus((OperationSession) obj1, (OperationSession) obj2);
    }

}
