/*
 * Turns a picked Uri into a readable local path, and checks whether such a path exists.
 */
package com.renteno.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    /**
     * Local path of a picked file. A content Uri without a MediaStore DATA path is copied to a
     * private file first, and that copy's path is returned. Returns null if the copy fails.
     */
    public static String getFilePath(Context context, Uri uri) {
        // A file Uri already names a path, so no query is made.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String filePath = null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(projection[0]);
            // An empty cursor, or a provider without the DATA column, leaves filePath null, which
            // sends control to the copy below.
            if (cursor.moveToFirst() && columnIndex >= 0) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        if (filePath == null) {
            try {
                filePath = StorageUtils.copyContentUriToFile(context, uri).getAbsolutePath();
            } catch (IOException e) {
                // Callers must handle a null result as well as a path.
                return null;
            }
        }
        return filePath;
    }

    public static boolean isValidFilePath(String filePath) {
        // Returns false for null and for a path whose file is gone, for example a copy that was
        // later deleted.
        return filePath != null && new File(filePath).exists();
    }
}
