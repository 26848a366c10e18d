/*
 * Predicate over sessions for getSessionsMatching and findSession.
 */
package com.welvavan.widget.downloadmanager;

public abstract interface SessionFilter
{
    public abstract boolean matches ( OperationSession session );
}
