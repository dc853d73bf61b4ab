package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions 0.10's Permission (the library is not served by any registry here):
 * one permission's answer. The app's obfuscated call sites read its fields as a/b/c.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
