/*
 * Storage choice for a session; scheduleQueued checks space in the external directory only for
 * External.
 */
package com.welvavan.widget.downloadmanager;

public enum StorageLocation
{
    Internal,
    External;

}
