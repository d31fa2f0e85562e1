/*
 * Static helpers shared across screens: hiding the soft keyboard, checking an email address,
 * copying a file, naming files and building their bucket URL, converting dates, and finding the
 * download folder. The two getTimeStamp overloads can be chained: the string form yields millis,
 * which the long form describes relative to now.
 */
package com.renteno.app.config;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class CommonUtils {

    /**
     * Millisecond units for the relative-time thresholds: 60,000 ms, 3,600,000 ms and 86,400,000
     * ms.
     */
    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean validateEmail(String email) {
        // Null returns false instead of throwing; otherwise the whole string must match Android's
        // email pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);
        try {
            // Copies in 1024-byte chunks; read returns -1 at the end of the file, which ends the
            // loop.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            // Both streams are closed even if the copy throws.
            in.close();
            out.close();
        }
    }

    /**
     * A random name without extension. Callers that need one append it themselves.
     */
    public static String generateFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * Public URL of fileName in the S3_PROFILE_BUCKET bucket.
     */
    public static String generateURL(String fileName) {
        // For fileName "abc" the result is S3_ENDPOINT + S3_PROFILE_BUCKET + "/abc"; any separator
        // between the endpoint and the bucket must come from the constants themselves.
        return AppConstants.S3_ENDPOINT + AppConstants.S3_PROFILE_BUCKET + "/" + fileName;
    }

    /**
     * Parses a UTC "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" date into millis. A null or unparsable date
     * gives the current time.
     */
    public static long getTimeStamp(String date) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. 'Z' is a
        // literal, so the zone comes from setTimeZone below rather than from the string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * How long ago time was, e.g. "just now", "5 minutes ago", "yesterday", "3 days ago".
     */
    public static String getTimeStamp(long time) {
        // Example: a diff of 150,000 ms passes the one- and two-minute checks and gives
        // 150000/60000 = 2 followed by AN_MINUTES_AGO. Integer division truncates, so 179,999 ms
        // also gives 2. A future time gives a negative diff and lands in the first branch.
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return AppConstants.JUST_NOW;
        } else if (diff < 2 * MINUTE) {
            return AppConstants.AN_MINUTE_AGO;
        } else if (diff < HOUR) {
            return diff / MINUTE + AppConstants.AN_MINUTES_AGO;
        } else if (diff < 2 * HOUR) {
            return AppConstants.AN_HOUR_AGO;
        } else if (diff < DAY) {
            // For example, 5.5 hours (19,800,000 ms) gives 19800000/3600000 = 5.
            return diff / HOUR + AppConstants.AN_HOURS_AGO;
        } else if (diff < 2 * DAY) {
            return AppConstants.YESTERDAY;
        } else {
            // From 48 hours on, whole days are counted: 100 hours gives 4.
            return diff / DAY + AppConstants.DAYS_AGO;
        }
    }

    /**
     * Folder that downloads are written to, created if missing.
     */
    public static String getDataDir() {
        // The external app folder comes first; it is null when shared storage is unavailable, and
        // then the internal files folder is used.
        File dir = App.getAppContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = App.getAppContext().getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
