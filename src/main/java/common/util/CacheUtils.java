/*
 * Recursive file helpers for clearing and measuring the app's cache. Both walk depth-first:
 * deleteDir empties each directory before deleting it, and getDirSize sums file lengths.
 */
package common.util;

import android.content.Context;

import java.io.File;

public final class CacheUtils {

    private CacheUtils() {
    }

    /**
     * Deletes the app's internal and external cache directories.
     */
    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; deleteDir then
        // returns false without doing anything.
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Deletes a file or a directory with everything in it; null is ignored.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        // listFiles gives null for a plain file or an unreadable directory, so a file goes
        // straight to delete.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // Reports only this entry. A child that fails to delete is ignored here, but it leaves the
        // directory non-empty, so this delete then returns false.
        return dir.delete();
    }

    /**
     * Size in bytes of a file or of everything in a directory; 0 for null.
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Example: a directory holding a 10-byte file and a subfolder with a 5-byte file
                // gives 15.
                size += getDirSize(child);
            }
        }
        return size;
    }
}
