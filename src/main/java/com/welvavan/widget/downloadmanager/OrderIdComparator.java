/*
 * Orders sessions by ascending order id for scheduleQueued by subtracting the second id from the
 * first; the raw Comparator casts both arguments to OperationSession.
 */
package com.welvavan.widget.downloadmanager;

import java.util.Comparator;

class OrderIdComparator implements Comparator
{
    final DownloadScheduler manager;

    OrderIdComparator ( DownloadScheduler scheduler )
    {
        this.manager = scheduler;
    }

    @Override
    public int compare ( Object o1, Object o2 )
    {
        return compareOrderId ( (OperationSession) o1, (OperationSession) o2 );
    }

    public int compareOrderId ( OperationSession session1, OperationSession session2 )
    {
        return session1.getOrderId () - session2.getOrderId ();
    }
}
