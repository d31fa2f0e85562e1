/*
 * Lazily creates and caches process-wide AWS objects: a Cognito credentials provider, an S3 client
 * built on it, and a TransferUtility built on that client and the app context. The first
 * getTransferUtility call creates the whole chain. It also formats byte counts and copies content
 * URIs into private files.
 */
package com.renteno.app.utils;

import android.content.Context;
import android.net.Uri;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.renteno.app.config.App;
import com.renteno.app.config.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class StorageUtils extends AmazonS3Client {

    private static AmazonS3Client sS3Client;
    private static CognitoCachingCredentialsProvider sCredProvider;
    private static TransferUtility sTransferUtility;

    private static CognitoCachingCredentialsProvider getCredProvider() {

        if (sCredProvider == null) {
            sCredProvider = new CognitoCachingCredentialsProvider(App.getAppContext(),
                    "YOUR_COGNITO_IDENTITY_POOL_ID",
                    AppConstants.COGNITO_REGION_TYPE);
        }

        return sCredProvider;
    }

    public static AmazonS3Client getS3Client() {

        if (sS3Client == null) {
            sS3Client = new AmazonS3Client(getCredProvider());
        }

        return sS3Client;
    }

    public static TransferUtility getTransferUtility() {
        if (sTransferUtility == null) {
            sTransferUtility = TransferUtility.builder()
                    .s3Client(getS3Client())
                    .context(App.getAppContext())
                    .build();
        }

        return sTransferUtility;
    }

    /**
     * Divides by 1024 until the value drops below 512 and labels it with that step's unit. For
     * example, 1,048,576 gives 1024 KB, which is not below 512, so it shows "1.00 MB". 100 bytes
     * shows "0.10 KB". Returns an empty string at 512 TB or more.
     */
    public static String getBytesString(long bytes) {
        String SIZE_QUANTIFIERS[] = {"KB", "MB", "GB", "TB"};

        double size = bytes;
        String s = "";

        for (int i = 0; i < SIZE_QUANTIFIERS.length; i++) {

            size = size / (1024);

            if (size < 512) {

                s = String.format("%.2f", size) + " " + SIZE_QUANTIFIERS[i];

                break;

            }
        }

        return s;
    }

    /**
     * Copies the URI's content into a new file named by a random UUID, inside the app-private
     * SampleImagesDir directory. The caller owns the returned file and must delete it.
     */
    public static File copyContentUriToFile(Context context, Uri uri) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(uri);
        FileOutputStream fos = null;
        try {
            File cacheDir = context.getDir("SampleImagesDir", Context.MODE_PRIVATE);
            File copiedData = new File(cacheDir, UUID.randomUUID().toString());
            copiedData.createNewFile();
            fos = new FileOutputStream(copiedData);
            byte[] buf = new byte[2046];
            int read;
            while ((read = is.read(buf)) != -1) {
                fos.write(buf, 0, read);
            }

            fos.flush();
            return copiedData;
        } finally {
            // Closed on the error paths too.
            if (fos != null) {
                fos.close();
            }
            is.close();
        }
    }

}
