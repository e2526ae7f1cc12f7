package com.yr.videos.util;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.File;

/**
 * Storage volumes.
 */
public class StorageUtils {

    /**
     * @param removable true for a removable card, false for the built-in storage
     * @return the volume's root folder; the built-in storage when no such card is mounted
     */
    public static String getExternalPath(Context context, boolean removable) {
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        if (removable) {
            // Entries can be null for volumes that are not mounted, hence the check.
            for (File dir : dirs) {
                if (dir != null && Environment.isExternalStorageRemovable(dir)) {
                    // <volume>/Android/data/<package>/files -> <volume>
                    return dir.getParentFile().getParentFile().getParentFile().getParent();
                }
            }
        }
        // Used when no removable card is mounted or none was asked for.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
