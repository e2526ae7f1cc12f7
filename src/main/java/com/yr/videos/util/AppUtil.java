/*
 * Reads the app's own PackageInfo to give its version name and code, falling back to "" and 0 when
 * the lookup throws, after reporting the error. isApkValid accepts a path only if it is a regular
 * file that the package manager can parse as an archive. installApk hands such a file to the
 * system installer, using a FileProvider content URI on Android 7 and later and a plain file URI
 * before that.
 */
package com.yr.videos.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.yr.videos.ErrorReporter;

import java.io.File;

/**
 * The installed app's version, and installing a downloaded package.
 */
public class AppUtil {

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for no optional fields; only versionName and versionCode are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * @return whether the file parses as an Android package
     */
    public static boolean isApkValid(String path) {
        // Because of the short-circuit, a missing path or a folder is rejected without parsing.
        // The application context is used here, not a caller's context.
        return new File(path).isFile()
                && com.yr.videos.AppContext.getContext().getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }

    /**
     * Opens the system installer for the package at path, through the app's FileProvider.
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the provider declared as <package>.fileprovider. From
            // Android 7, passing a file URI to another app throws, which is why a content URI is
            // needed.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Without this grant the installer could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
