/*
 * Reports whether a package is installed by asking the package manager for its info; null input or
 * an unknown package gives false.
 */
package com.js.movie;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether an app is installed on the device.
 */
public class AppInstallChecker {

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || packageName == null) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
