/*
 * Matches sessions whose package name exactly and case-sensitively equals the given name; a
 * session with no package name never matches. PackageAddedReceiver uses it to find the session for
 * a newly added package.
 */
package com.welvavan.widget.downloadmanager;

class PackageNameFilter implements SessionFilter {
    final PackageAddedReceiver owner;
    private final String packageName;

    PackageNameFilter(PackageAddedReceiver owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public boolean matches(OperationSession session) {
        boolean result = false;
        if (session.getPackageName() != null && session.getPackageName().equals(this.packageName)) {
            result = true;
        }
        return result;
    }
}
