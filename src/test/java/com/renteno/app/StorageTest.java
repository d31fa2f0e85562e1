/*
 * Drives the app's upload and download jobs end to end under Robolectric. Each test reaches a
 * screen through the shared helpers and hands in files as if the camera, gallery, crop screen or
 * document picker had returned them. The app only records a TransferService start, so after each
 * action that queues a job, runTransfer must start that service and then wait on a condition.
 * Results are checked in three ways: on the records the backend server holds (member, ad and
 * feed), by fetching the uploaded object back from its URL, or by reading the file a download
 * wrote into the app's data folder.
 */
package com.renteno.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.google.gson.JsonObject;
import com.renteno.app.config.CommonUtils;
import com.renteno.app.dialog.DialogCameraGalleryOption;
import com.renteno.app.utils.DataCache;
import com.renteno.stubs.StorageServer;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs that move files through StorageUtils, against the S3 and Cognito stand-in. The device's
 * gallery, crop screen and media player are played by the test: it hands back their results.
 */
public class StorageTest extends AppTestCase {

    /**
     * Every uploaded or seeded object URL is expected to start with this prefix, and download URLs
     * are built from it.
     */
    private static final String BUCKET_URL = "https://s3.us-east-2.amazonaws.com/example-bucket/";
    /**
     * A valid 12 x 9 PNG, written wherever the camera or gallery returns a photo; no crop size
     * used below is 12 x 9, so a shown bitmap's size tells which file was loaded.
     */
    private static final byte[] PHOTO = png(12, 9);
    /**
     * This is not a playable file. The tests only compare its bytes, and the media player is told
     * its length separately through addMediaInfo.
     */
    private static final byte[] VIDEO = "not really an mp4".getBytes(StandardCharsets.UTF_8);

    @Test
    public void profilePictureIsUploadedSavedAndShownInDrawer() throws Exception {
        DashboardActivity dashboard = signIn(MEMBER, "pass1");
        click(dashboard, R.id.ll_profile);
        click(dashboard, R.id.ivUserProfile);
        // The profile screen's dialogs live in the activity's own fragment manager, and 10 x 7 is
        // the crop the upload must carry.
        byte[] cropped = pickAndCrop(dashboard, dashboard.getSupportFragmentManager(), true, 10, 7);

        // The job is finished once the member record on the server holds a bucket URL.
        runTransfer(() -> profilePic().startsWith(BUCKET_URL));
        // Byte equality shows that the cropped file, not the 12 x 9 camera photo, was uploaded.
        assertArrayEquals(cropped, fetch(profilePic()));
        ImageView avatar = dashboard.findViewById(R.id.drawer_user_profile_icon);
        // Waits for the drawer to load the uploaded image; the 10 x 7 size rules out the original
        // photo.
        idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 10
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight() == 7);
    }

    @Test
    public void signUpPictureIsUploadedIntoSignUpData() throws Exception {
        // The launcher must open sign-in here, since this test has not signed in.
        SignInActivity signIn = next(start(LauncherActivity.class), SignInActivity.class);
        click(signIn, R.id.btnSignUp);
        SignUpActivity signUp = next(signIn, SignUpActivity.class);
        click(signUp, R.id.ivUserImage);
        // camera false takes the gallery path of pickAndCrop.
        byte[] cropped = pickAndCrop(signUp, signUp.getSupportFragmentManager(), false, 8, 8);

        // The URL is read from the static DataCache.userDTO that holds the sign-up data; null
        // there means the job has not finished.
        runTransfer(() -> DataCache.userDTO.getProfilePic() != null);
        assertTrue(DataCache.userDTO.getProfilePic().startsWith(BUCKET_URL));
        assertArrayEquals(cropped, fetch(DataCache.userDTO.getProfilePic()));
    }

    @Test
    public void imageAdIsPostedWithItsUploadUrl() throws Exception {
        // Counted first, so the new ad can be found by index whatever ads the server starts with.
        int adsBefore = server.ads().size();
        DashboardActivity dashboard = signIn(ADMIN, "admin123");
        drawer(dashboard, "Manage ads");
        click(dashboard, R.id.fab);
        // The add-ad dialog is found by the tag the app shows it under.
        Fragment dialog = dashboard.getSupportFragmentManager().findFragmentByTag("AddAdsDialog");
        // The ad posted after rb2 is selected is expected below to have type image.
        click(dialog.getView(), R.id.rb2);
        click(dialog.getView(), R.id.uploadImage);
        // The camera/gallery dialog opened from inside AddAdsDialog is its child, so it is
        // searched for in the child fragment manager, not the activity's.
        byte[] cropped = pickAndCrop(dashboard, dialog.getChildFragmentManager(), true, 16, 4);

        // Waits for uploadImage to be hidden before pressing btnOk, so the posted ad can carry the
        // upload's URL.
        runTransfer(() -> dialog.getView().findViewById(R.id.uploadImage).getVisibility() == View.GONE);
        click(dialog.getView(), R.id.btnOk);
        idleUntil(() -> server.ads().size() == adsBefore + 1);
        // adsBefore is also the index of the first ad added after the count.
        JsonObject ad = server.ads().get(adsBefore);
        assertEquals("image", ad.get("type").getAsString());
        // content holds the image URL; fetching it must give back the 16 x 4 crop.
        assertArrayEquals(cropped, fetch(ad.get("content").getAsString()));
    }

    @Test
    public void feedPostWithPhotoAndVideoShowsBoth() {
        FeedListActivity list = postPhotoAndVideo();
        // The pager that holds the pages must have exactly two: the photo and the video.
        assertEquals(2, ((ViewPager) feedPage(list, false).getParent()).getAdapter().getCount());
        // The image page is the one whose play button is hidden.
        assertEquals(View.GONE, feedPage(list, true).findViewById(R.id.btnPlay).getVisibility());
        JsonObject feed = latestFeed();
        // The camera photo is stored under a .jpg key and the picked video under an .mp4 key.
        assertTrue(feed.get("images").getAsJsonArray().get(0).getAsString().endsWith(".jpg"));
        assertTrue(feed.get("videos").getAsJsonArray().get(0).getAsString().endsWith(".mp4"));
    }

    @Test
    public void seededPhotoIsShownAndDownloadWritesItsBytes() throws Exception {
        DashboardActivity dashboard = signIn(MEMBER, "pass1");
        click(dashboard, R.id.panelFeed);
        FeedListActivity list = next(dashboard, FeedListActivity.class);
        RecyclerView feeds = list.findViewById(R.id.rvFeed);
        // Rows load asynchronously, and position 2 must be bound and laid out before its pager can
        // be read.
        idleUntil(() -> feeds.getAdapter().getItemCount() > 0);
        // Row 2 is expected to show the seeded photo; the bitmap width of 160 and the match with
        // dubai.png's bytes below both check this.
        feeds.scrollToPosition(2);
        idleUntil(() -> feeds.findViewHolderForAdapterPosition(2) != null);
        View page = ((ViewPager) feeds.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mViewPager)).getChildAt(0);
        ImageView photo = page.findViewById(R.id.ivImage);
        idleUntil(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 160);
        // Clicking the page opens the full-screen view that has the download button.
        page.performClick();
        ImageDetailActivity detail = next(list, ImageDetailActivity.class);
        click(detail, R.id.btnDownload);

        // The download also runs in TransferService, so it too has to be started by runTransfer.
        runTransfer(() -> texts(detail).contains("Downloading completed."));
        // The written file must match the bytes the storage server serves for the key dubai.png.
        assertArrayEquals(Files.readAllBytes(StorageServer.MEDIA.resolve("dubai.png")), downloaded(BUCKET_URL + "dubai.png"));
    }

    @Test
    public void failedDownloadHidesTheBarAndSaysSo() {
        // Opened directly with an intent, so no sign-in is needed, at a key the test expects the
        // storage server to lack.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra("IMAGE_URL", BUCKET_URL + "removed.png");
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
        click(detail, R.id.btnDownload);
        runTransfer(() -> texts(detail).contains("Downloading failed."));
        // A failed download must hide the progress bar as well as report the failure.
        assertEquals(View.GONE, detail.findViewById(R.id.number_progress_bar).getVisibility());
    }

    @Test
    public void postedVideoPlaysAndDownloads() throws Exception {
        FeedListActivity list = postPhotoAndVideo();
        String url = latestFeed().get("videos").getAsJsonArray().get(0).getAsString();
        // Registers the URL as 3000 ms long with no preparation delay, so preparing succeeds even
        // though VIDEO is not a real MP4.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // A one-slot array, so the lambda can store the player the activity creates.
        MediaPlayer[] player = new MediaPlayer[1];
        // Captures the MediaPlayer created for the video, so its shadow state and listeners can be
        // reached.
        ShadowMediaPlayer.setCreateListener((MediaPlayer mp, ShadowMediaPlayer shadow) -> player[0] = mp);
        feedPage(list, false).performClick();
        MyPlayerActivity activity = next(list, MyPlayerActivity.class);
        // STARTED means preparation finished and playback began.
        idleUntil(() -> shadowOf(player[0]).getState() == ShadowMediaPlayer.State.STARTED);

        // The stream reports it is fully buffered, which shows the download button.
        MediaPlayer.OnBufferingUpdateListener buffering =
                ReflectionHelpers.getField(player[0], "mOnBufferingUpdateListener");
        // The registered listener is read from MediaPlayer's private field and called directly
        // with 100 percent.
        buffering.onBufferingUpdate(player[0], 100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivDownload).getVisibility());
        click(activity, R.id.ivDownload);
        runTransfer(() -> texts(activity).contains("Downloading completed."));
        // The download is named after the URL's last segment and must hold the exact bytes that
        // were posted.
        assertArrayEquals(VIDEO, downloaded(url));
    }

    /**
     * The MEMBER account's picture URL, as the server's record holds it.
     */
    private static String profilePic() {
        return server.member(MEMBER).get("profilePic").getAsString();
    }

    /** The file a download of url wrote into the app's data folder, named by its key. */
    private static byte[] downloaded(String url) throws IOException {
        // For example, BUCKET_URL + "dubai.png" reads the file dubai.png in the data folder; the
        // file name is everything after the last '/'.
        return Files.readAllBytes(Paths.get(CommonUtils.getDataDir(), url.substring(url.lastIndexOf('/') + 1)));
    }

    private static JsonObject latestFeed() {
        // Takes the last feed the server holds as the one just posted.
        return server.feeds().get(server.feeds().size() - 1);
    }

    /** Posts a feed with a camera photo and a picked video, and returns the reloaded list. */
    private static FeedListActivity postPhotoAndVideo() {
        DashboardActivity dashboard = signIn(MEMBER, "pass1");
        click(dashboard, R.id.panelFeed);
        FeedListActivity list = next(dashboard, FeedListActivity.class);
        click(list, R.id.floatingActionButton);
        FeedPostActivity post = next(list, FeedPostActivity.class);
        // Kept so the check below can show that posting a feed does not change it.
        String signUpPicture = DataCache.userDTO.getProfilePic();
        click(post, R.id.btnUploadOrChange);
        // The photo comes from the camera path, and the dialog lives in the activity's own
        // fragment manager.
        takePhoto(post, post.getSupportFragmentManager());
        // The photo's upload counts as done once a shown text ends in _image_picker.jpg.
        runTransfer(() -> texts(post).stream().anyMatch(text -> text.endsWith("_image_picker.jpg")));
        // Granted before the video is picked through the gallery button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickMedia(post, "video.mp4", VIDEO);
        type(post, R.id.etDescription, "Our stall at the fair");
        click(post, R.id.btnPost);
        // Both pages being present in the first row shows the list was reloaded with the new post.
        idleUntil(() -> feedPage(list, true) != null && feedPage(list, false) != null);
        // Feed uploads leave the sign-up record's picture alone.
        assertEquals(signUpPicture, DataCache.userDTO.getProfilePic());
        return list;
    }

    /** Picks a file in the document picker FeedPostActivity opens, and waits for its upload. */
    private static void pickMedia(FeedPostActivity post, String name, byte[] bytes) {
        click(post, R.id.btnUploadOrChange);
        // No handler is installed for this pick; the started intent is read and answered directly.
        click(options(post.getSupportFragmentManager()).getView(), R.id.btnPhotoGallery);
        // The file is created in the cache folder and returned as a file Uri, the form a picker
        // result carries.
        File file = new File(post.getCacheDir(), name);
        write(file, bytes);
        // Robolectric only records the started intent, so the result is delivered by hand to the
        // activity that asked for it.
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload counts as done once the picked file's name is shown on the screen.
        runTransfer(() -> texts(post).contains(name));
    }

    /** The first feed row's page showing an image (or a video, with its play button). */
    private static View feedPage(FeedListActivity list, boolean image) {
        RecyclerView feeds = list.findViewById(R.id.rvFeed);
        // Only the first row is checked, because the newest post is expected at the top.
        RecyclerView.ViewHolder row = feeds.findViewHolderForAdapterPosition(0);
        // Returns null until the row is laid out and shows the posted description, which lets
        // callers use this as a wait condition.
        if (row == null || !texts(row.itemView).contains("Our stall at the fair")) {
            return null;
        }
        ViewPager pager = row.itemView.findViewById(R.id.mViewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A visible play button marks a video page. With image true, a page whose button is
            // visible gives true != true, which is false, so that page is skipped.
            if ((page.findViewById(R.id.btnPlay).getVisibility() == View.VISIBLE) != image) {
                return page;
            }
        }
        // Null when no page of the wanted kind is laid out yet.
        return null;
    }

    /**
     * Takes a photo with the camera, or picks one in the gallery, from the camera/gallery dialog,
     * and crops it to w x h, as the device would.
     */
    private static byte[] pickAndCrop(FragmentActivity host, FragmentManager dialogs, boolean camera, int w, int h) {
        if (camera) {
            takePhoto(host, dialogs);
        } else {
            // Gallery path: grants storage and installs an app for ACTION_PICK so the pick intent
            // has something to resolve to, then answers with PHOTO as a file Uri.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            installApp(host, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
            click(options(dialogs).getView(), R.id.btnPhotoGallery);
            File picked = new File(host.getCacheDir(), "picked.png");
            write(picked, PHOTO);
            Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
            shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }

        // On either path the app next starts the crop screen, and its output Uri names where the
        // cropped file must be written.
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A new w x h PNG is written as the crop result, so the returned bytes differ from PHOTO
        // and show that the crop was used.
        byte[] cropped = png(w, h);
        write(new File(output.getPath()), cropped);
        // The result carries the output Uri back, as the crop screen would.
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        return cropped;
    }

    /** Chooses the camera in the dialog; the camera app writes PHOTO where it is asked to and returns no data. */
    private static void takePhoto(FragmentActivity host, FragmentManager dialogs) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Installs an app for ACTION_IMAGE_CAPTURE so the capture intent resolves.
        installApp(host, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        click(options(dialogs).getView(), R.id.btnCamera);
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        // The app starts a chooser that wraps the capture intent, and the inner intent holds
        // EXTRA_OUTPUT.
        Intent capture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo is written to the path in EXTRA_OUTPUT.
        write(new File(capture.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()), PHOTO);
        // The result carries no data intent; the app must find the photo at the output path.
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, null);
    }

    /** Makes an app on the device answer this intent. */
    private static void installApp(FragmentActivity host, Intent intent) {
        // Any package and class names will do, because only the match for the intent counts.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.android.app";
        app.activityInfo.name = "com.android.app.Main";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    private static DialogCameraGalleryOption options(FragmentManager fragments) {
        // Searches only the given manager's fragments; if none matches, the AssertionError fails
        // the test at this step.
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof DialogCameraGalleryOption) {
                return (DialogCameraGalleryOption) f;
            }
        }
        throw new AssertionError("camera/gallery dialog not shown");
    }

    /** Starts TransferService on the intent the app sent, as Android would, and waits until done. */
    private static void runTransfer(BooleanSupplier done) {
        // Takes the next recorded service start, so each queued job needs one call, in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is built and started by hand with no flags and start id 1.
        Robolectric.buildService(TransferService.class, intent).create().startCommand(0, 1);
        idleUntil(done);
    }

    private static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // The image is all black, since a new TYPE_INT_RGB image is all zero; png(12, 9) gives
            // PHOTO.
            ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        } catch (IOException e) {
            // Rethrown unchecked so png can initialise the static fields.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void write(File file, byte[] bytes) {
        try {
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            // Unchecked, so helpers and lambdas need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] fetch(String url) throws IOException {
        // Reads the whole body at the URL, and the stream is closed either way.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
