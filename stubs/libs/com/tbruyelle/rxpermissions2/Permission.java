// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2, not served by Maven Central), written from the app's calls.
package com.tbruyelle.rxpermissions2;

/** The outcome of a permission request; for a combined request the names are joined, granted means all were. */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + ", shouldShowRequestPermissionRationale="
                + shouldShowRequestPermissionRationale + '}';
    }
}
