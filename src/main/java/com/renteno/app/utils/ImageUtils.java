/*
 * Decodes an image at a reduced size, works out how many degrees it is turned, and rotates a
 * bitmap by that amount.
 */
package com.renteno.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers for ImagePicker.
 */
public class ImageUtils {

    /**
     * Decodes the image scaled down by a power of two, so that it is no smaller than width x
     * height where possible.
     */
    public static Bitmap getImageResized(Context context, Uri uri, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();

        // Doubles while both halved sides still reach the target. For example, a 4000x3000 image
        // with a 1000x800 target gives 2 (2000x1500), because at 4 the height of 750 falls below
        // 800. An image already smaller than the target keeps 1.
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width
                && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }

        // Fresh options, so inJustDecodeBounds is false again and the second pass returns real
        // pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        in = context.getContentResolver().openInputStream(uri);
        // Reads from a second stream, because the bounds pass consumed the first. decodeStream
        // returns null for data it cannot decode.
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * Degrees the image must be turned clockwise: a camera shot's EXIF orientation, or the
     * orientation MediaStore keeps for a gallery pick; 0 if unknown.
     */
    public static int getRotation(Context context, Uri uri, boolean isCamera) {
        if (!isCamera) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            int rotation = 0;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Column 0 is ORIENTATION, the only column requested.
                    rotation = cursor.getInt(0);
                }
                cursor.close();
            }
            return rotation;
        }
        try {
            // A camera shot is read through uri.getPath(), so the Uri must be a file Uri.
            int orientation = new ExifInterface(uri.getPath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Any other EXIF value, mirrored ones included, counts as 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Returns the same object, without a copy, when there is nothing to do.
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag smooths the result. At 90 or 270 degrees the width and height swap, and
        // the input bitmap is left unchanged.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
