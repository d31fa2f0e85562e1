/*
 * Builds chooser intents that let the user take a photo or pick images, then turns the returned
 * activity result into a resized, rotated Bitmap or into a list of Uris. It also manages temp
 * files in a TMP_IMAGES folder under the external cache dir. Builder keeps all options in a
 * BuilderModel, which getBytes and the byte[] constructor can save and restore. The intended order
 * is: create a Builder, set options, call build() or buildCamera(), launch the intent, pass the
 * result to processResult or processResultMultiple, then call clear() to delete the temp file. The
 * camera writes its photo to the Builder's imageFile, so the same Builder (or one restored from
 * its bytes) must process the result.
 */
package com.renteno.app.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ImagePicker {

    private static final String TAG = "ImagePicker";

    /**
     * Together these name temp files as <external cache>/TMP_IMAGES/<current
     * millis>_image_picker.jpg, as built in getTempFile.
     */
    private static final String TMP_IMAGES = "TMP_IMAGES";
    private static final String TEMP_IMAGE_NAME = "_image_picker";
    private static final String FILE_EXTENSION = ".jpg";
    private static final String SLASH = "/";

    /**
     * Setting options before setting an Intent
     *
     */
    @SuppressWarnings("UnusedReturnValue")
    public static class Builder {

        private static final int DEFAULT_WIDTH = 1024;
        private static final int DEFAULT_HEIGHT = 768;

        private Context context;
        private BuilderModel builderModel;

        /**
         * Takes a fresh temp path as the camera's output file; only the folder is created here,
         * not the file. imageFilePath keeps that original path, so clear() can still delete it
         * after setImageFile later redirects imageFile. Defaults are single selection, camera
         * option shown, and 1024x768.
         */
        public Builder(Context context) {
            this.context = context;

            builderModel = new BuilderModel();
            builderModel.imageFile = getTempFile(context);
            builderModel.imageFilePath = builderModel.imageFile.getAbsolutePath();
            builderModel.isAllowMultiple = false;
            builderModel.showCameraOption = true;
            builderModel.width = DEFAULT_WIDTH;
            builderModel.height = DEFAULT_HEIGHT;
        }

        /**
         * Rebuilds a Builder from bytes made by getBytes. readExternal recreates imageFile from
         * imageFilePath, so a picked file set through setImageFile is not carried over; imageFile
         * goes back to the temp path. The Context is not in the bytes and must be supplied again.
         */
        public Builder(Context context, byte[] bytes) throws IOException, ClassNotFoundException {

            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            ObjectInput in = new ObjectInputStream(bis);
            BuilderModel builderModel = (BuilderModel) in.readObject();

            this.context = context;
            this.builderModel = builderModel;

            bis.close();
            in.close();
        }

        /**
         * Serializes only the BuilderModel, through its writeExternal; the Context is left out.
         */
        public byte[] getBytes() throws IOException {

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutput out = new ObjectOutputStream(bos);
            out.writeObject(builderModel);

            byte[] objectBytes = bos.toByteArray();

            out.close();
            bos.close();

            return objectBytes;
        }

        public String getTitle() {
            return builderModel.getTitle();
        }

        public void setTitle(String title) {
            builderModel.setTitle(title);
        }

        public List<String> getExtraIntentsAction() {
            return builderModel.getExtraIntentsAction();
        }

        public void setExtraIntentsAction(List<String> extraIntentsAction) {
            builderModel.setExtraIntentsAction(extraIntentsAction);
        }

        public File getImageFile() {
            return builderModel.getImageFile();
        }

        public void setImageFile(File imageFile) {
            builderModel.setImageFile(imageFile);
        }

        public boolean isAllowMultiple() {
            return builderModel.isAllowMultiple();
        }

        public void setAllowMultiple(boolean allowMultiple) {
            builderModel.setAllowMultiple(allowMultiple);
        }

        public boolean isShowCameraOption() {
            return builderModel.isShowCameraOption();
        }

        public void setShowCameraOption(boolean showCameraOption) {
            builderModel.setShowCameraOption(showCameraOption);
        }

        public boolean isDeleteDuplicateFromCamera() {
            return builderModel.isDeleteDuplicateFromCamera();
        }

        public void setDeleteDuplicateFromCamera(boolean deleteDuplicateFromCamera) {
            builderModel.setDeleteDuplicateFromCamera(deleteDuplicateFromCamera);
        }

        public int getWidth() {
            return builderModel.getWidth();
        }

        public void setWidth(int width) {
            builderModel.setWidth(width);
        }

        public int getHeight() {
            return builderModel.getHeight();
        }

        public void setHeight(int height) {
            builderModel.setHeight(height);
        }

        /**
         * Gallery chooser with the camera (if enabled) and any extra actions. Returns null when no
         * installed activity handles any of them.
         */
        public Intent build() {
            return getPickImageIntent(this);
        }

        /**
         * Camera-only chooser; it ignores showCameraOption and the extra actions, and returns null
         * if no camera app resolves.
         */
        public Intent buildCamera() {
            return getCameraIntent(this);
        }

        /**
         * Throws RuntimeException when multiple selection is on; use processResultMultiple in that
         * case.
         */
        public Bitmap processResult(int resultCode, Intent resultIntent) throws IOException {
            return getImageFromResult(this, resultCode, resultIntent);
        }

        public List<Uri> processResultMultiple(int resultCode, Intent resultIntent) throws IOException {
            return getResultMultiple(this, resultCode, resultIntent);
        }

        /**
         * Deletes the builder's own temp file, which imageFilePath keeps. After a non-camera pick
         * imageFile points at the picked file, which is the user's and stays.
         */
        public void clear() {

            if (builderModel.imageFilePath != null) {
                //noinspection ResultOfMethodCallIgnored
                new File(builderModel.imageFilePath).delete();
            }
        }
    }

    /**
     * Makes one explicit intent per camera activity. The last one becomes the chooser's main
     * target and the rest go in EXTRA_INITIAL_INTENTS.
     */
    private static Intent getCameraIntent(Builder builder) {

        Intent chooserIntent = null;
        List<Intent> intentList = new ArrayList<>();

        // multiple selection is not supported below API 18
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // This changes the Builder itself, so a later processResult will not throw on these
            // API levels.
            builder.setAllowMultiple(false);
        }

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(builder.getImageFile()));
        intentList = addIntentsToList(builder, intentList, takePhotoIntent);

        if (intentList.size() > 0) {
            // The main target is removed from the list first, so it is not listed twice in the
            // chooser.
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), builder.getTitle());
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        }

        return chooserIntent;
    }

    /**
     * Targets are added in this order: camera apps, then ACTION_PICK handlers, then the extra
     * actions. The last one added becomes the main chooser intent. Example: one camera app, one
     * gallery and no extras give the gallery as main, with the camera in EXTRA_INITIAL_INTENTS.
     */
    private static Intent getPickImageIntent(Builder builder) {

        Intent chooserIntent = null;

        List<Intent> intentList = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // multiple selection is not supported below API 18
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.setAllowMultiple(false);
        }

        if (builder.isShowCameraOption()) {
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(builder.getImageFile()));
            intentList = addIntentsToList(builder, intentList, takePhotoIntent);
        }

        intentList = addIntentsToList(builder, intentList, pickIntent);

        // extraIntentsAction is never set by the constructor, so it stays null unless
        // setExtraIntentsAction is called.
        if (builder.getExtraIntentsAction() != null) {
            for (String intentAction : builder.getExtraIntentsAction()) {
                Intent extraIntent = new Intent(intentAction);
                intentList = addIntentsToList(builder, intentList, extraIntent);
            }
        }

        if (intentList.size() > 0) {
            chooserIntent = Intent.createChooser(
                    intentList.remove(intentList.size() - 1),
                    builder.getTitle());
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intentList.toArray(new Parcelable[]{}));
        }

        return chooserIntent;
    }

    /**
     * For each activity that resolves the intent, adds a copy pinned to that package and activity.
     * The copy keeps extras such as EXTRA_OUTPUT and gets the current allow-multiple flag. The
     * passed list is changed in place and returned.
     */
    private static List<Intent> addIntentsToList(Builder builder, List<Intent> list, Intent intent) {
        List<ResolveInfo> resInfo = builder.context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedIntent = new Intent(intent);
            ComponentName componentName = new ComponentName(packageName, resolveInfo.activityInfo.name);
            targetedIntent.setComponent(componentName);
            targetedIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.isAllowMultiple());
            list.add(targetedIntent);
        }
        return list;
    }

    /**
     * Returns null if the result is not RESULT_OK, or if a picked image's path cannot be found.
     * Anything else is treated as a camera shot when there is no intent, no data URI, or the data
     * URI equals the temp file's URI.
     */
    private static Bitmap getImageFromResult(Builder builder, int resultCode,
                                            Intent imageReturnedIntent) throws IOException {

        if (builder.isAllowMultiple()) {
            throw new RuntimeException("Call getResultMultiple() to get List of Uri");
        }

        Bitmap bm = null;
        if (resultCode == Activity.RESULT_OK) {
            boolean isCamera = (imageReturnedIntent == null ||
                    imageReturnedIntent.getData() == null ||
                    Uri.fromFile(builder.getImageFile()).equals(imageReturnedIntent.getData()));

            Uri selectedImage;
            String filePath = null;

            if (isCamera) {
                selectedImage = Uri.fromFile(builder.getImageFile());
            } else {
                selectedImage = imageReturnedIntent.getData();
                // May copy the content into a new temp file when MediaStore gives no row for it.
                filePath = getFilePath(builder.context, selectedImage);
            }

            // For a picked image, filePath is null when the DATA column holds null or the content
            // stream could not be opened.
            if (isCamera || filePath != null) {

                bm = ImageUtils.getImageResized(builder.context, selectedImage, builder.getWidth(), builder.getHeight());

                // Rotation is read from the source URI, not from the resized bitmap, so the
                // orientation data still exists.
                int rotation = ImageUtils.getRotation(builder.context, selectedImage, isCamera);
                bm = ImageUtils.rotate(bm, rotation);

                if (!isCamera) {//No need to store camera image
                    // getImageFile now returns the picked file's path. imageFilePath is unchanged,
                    // so clear() still deletes only the temp file.
                    builder.setImageFile(new File(filePath));

                }
            }

        }
        return bm;
    }

    /**
     * Reads the MediaStore DATA column for the URI. If the query gives no row, it copies the
     * stream to a temp file instead. The cursor is closed on both branches.
     */
    private static String getFilePath(Context context, Uri selectedImage) throws IOException {

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);

        String filePath;
        if (cursor != null && cursor.moveToFirst()) {

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();

        } else {
            if (cursor != null) {
                cursor.close();
            }
            // Fallback for providers that return no row; the copy lands in TMP_IMAGES, so
            // deleteTempFolder removes it.
            filePath = writeStreamToFile(context, selectedImage);
        }

        return filePath;
    }

    /**
     * Copies the content in 1 KB chunks to a new temp file and returns its absolute path. Returns
     * null when the resolver returns no stream. Both streams are closed even if the copy throws.
     */
    private static String writeStreamToFile(Context context, Uri selectedImage) throws IOException {
        String filePath = null;
        InputStream inputStream = context.getContentResolver().openInputStream(selectedImage);
        if (inputStream != null) {
            File file = getTempFile(context);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, length);
                }
            } finally {
                inputStream.close();
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }

            filePath = file.getAbsolutePath();
        }
        return filePath;
    }

    /**
     * Returns null unless the result is RESULT_OK. Whenever the intent or its data URI is missing,
     * the result is a one-item list holding the temp file's URI. Otherwise the URIs are collected
     * from the returned intent.
     */
    private static List<Uri> getResultMultiple(Builder builder, int resultCode,
                                              Intent imageReturnedIntent) {

        List<Uri> fileNames = null;


        if (Activity.RESULT_OK == resultCode) {

            boolean isCamera = imageReturnedIntent == null || imageReturnedIntent.getData() == null;

            if (isCamera) {

                fileNames = new ArrayList<>();
                fileNames.add(Uri.fromFile(builder.getImageFile()));

            } else {

                fileNames = new ArrayList<>();
                processImageMultiple(imageReturnedIntent, fileNames);

            }
        }
        return fileNames;
    }

    /**
     * Prefers ClipData, which carries multiple selections, and skips items without a URI. Without
     * ClipData it falls back to the single data URI, and with neither it leaves the list empty.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static void processImageMultiple(Intent data, List<Uri> fileNames) {

        if (data != null) {

            ClipData mClipData = data.getClipData();
            if (mClipData != null) {
                for (int i = 0; i < mClipData.getItemCount(); i++) {

                    ClipData.Item item = mClipData.getItemAt(i);
                    Uri uri = item.getUri();
                    if (uri != null) {
                        fileNames.add(uri);
                    }
                }

            } else {
                Uri selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    fileNames.add(selectedImageUri);
                }
            }

        }

    }


    /**
     * Returns a new temporary image file in the external cache folder.
     *
     * @param context : Context
     */
    public static File getTempFile(Context context) {

        // The folder is created on first use.
        File tempFolder = new File(context.getExternalCacheDir().getPath(), SLASH + TMP_IMAGES);
        if (!tempFolder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            tempFolder.mkdirs();
        }

        // The name comes from the current milliseconds, so two calls in the same millisecond
        // return the same path. The file itself is not created.
        return new File(tempFolder.getAbsolutePath() + SLASH + System.currentTimeMillis() + TEMP_IMAGE_NAME + FILE_EXTENSION);
    }

    /**
     * Empties the TMP_IMAGES folder, creating it first if missing. Each entry is deleted
     * recursively. A failure is logged and the loop moves on to the next entry.
     */
    public static void deleteTempFolder(Context context) {
        File file = new File(context.getExternalCacheDir(), TMP_IMAGES);

        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }

        for (File tempFile : file.listFiles()) {
            try {
                delete(tempFile);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Depth-first: children are deleted before their directory. The first failed delete throws
     * FileNotFoundException, which ends that subtree.
     */
    private static void delete(File f) throws IOException {
        if (f.isDirectory()) {
            for (File c : f.listFiles())
                delete(c);
        }
        if (!f.delete())
            throw new FileNotFoundException("Failed to delete file: " + f);
    }

    /**
     * Externalizable needs the public no-arg constructor below. readExternal must read the fields
     * in exactly the order writeExternal writes them. imageFile is not written; it is rebuilt from
     * imageFilePath.
     */
    private static class BuilderModel implements Externalizable {

        private static final int DEFAULT_WIDTH = 1024;
        private static final int DEFAULT_HEIGHT = 768;

        private String title;
        private File imageFile;
        private String imageFilePath;
        private List<String> extraIntentsAction;
        private boolean isAllowMultiple;
        private boolean showCameraOption;
        private boolean deleteDuplicateFromCamera;
        /**
         * These initializers apply to deserialized models until readExternal overwrites them. The
         * Builder constructor sets them explicitly anyway.
         */
        private int width = DEFAULT_WIDTH;
        private int height = DEFAULT_HEIGHT;

        public BuilderModel() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getExtraIntentsAction() {
            return extraIntentsAction;
        }

        public void setExtraIntentsAction(List<String> extraIntentsAction) {
            this.extraIntentsAction = extraIntentsAction;
        }

        public File getImageFile() {
            return imageFile;
        }

        public void setImageFile(File imageFile) {
            this.imageFile = imageFile;
        }

        public String getImageFilePath() {
            return imageFilePath;
        }

        public void setImageFilePath(String imageFilePath) {
            this.imageFilePath = imageFilePath;
        }

        public boolean isAllowMultiple() {
            return isAllowMultiple;
        }

        public void setAllowMultiple(boolean allowMultiple) {
            this.isAllowMultiple = allowMultiple;
        }

        public boolean isShowCameraOption() {
            return showCameraOption;
        }

        public void setShowCameraOption(boolean showCameraOption) {
            this.showCameraOption = showCameraOption;
        }

        public boolean isDeleteDuplicateFromCamera() {
            return deleteDuplicateFromCamera;
        }

        public void setDeleteDuplicateFromCamera(boolean deleteDuplicateFromCamera) {
            this.deleteDuplicateFromCamera = deleteDuplicateFromCamera;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            title = (String) in.readObject();
            imageFilePath = (String) in.readObject();
            // Restores imageFile to the saved temp path. A picked file assigned earlier with
            // setImageFile is not restored.
            imageFile = new File(imageFilePath);
            extraIntentsAction = (List<String>) in.readObject();
            isAllowMultiple = in.readBoolean();
            showCameraOption = in.readBoolean();
            deleteDuplicateFromCamera = in.readBoolean();
            width = in.readInt();
            height = in.readInt();
        }

        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            out.writeObject(title);
            out.writeObject(imageFilePath);
            out.writeObject(extraIntentsAction);
            out.writeBoolean(isAllowMultiple);
            out.writeBoolean(showCameraOption);
            out.writeBoolean(deleteDuplicateFromCamera);
            out.writeInt(width);
            out.writeInt(height);
        }
    }
}
