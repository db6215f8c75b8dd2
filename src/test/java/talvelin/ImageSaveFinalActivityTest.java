/*
 * Runs ImageSaveFinalActivity under Robolectric and checks which saved image it previews, how it
 * fetches, caches and refreshes the more-apps list, and what its share, back and result handling
 * do. The tests steer it through shared state: the static savedBitmap and savedPath fields of the
 * editor screens, more_apps.json in the cache dir with its "more_apps" refresh time in
 * AppPreferences, and a local MoreAppsServer reached through the JVM's HTTP proxy properties.
 */
package talvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.photoframe.echomirrorblendphotoeditor.R;
import com.photoframe.echomirrorblendphotoeditor.util.AppPreferences;
import com.sun.net.httpserver.HttpServer;

import echoeffect.EchoMirrorActivity;

import moreapps.MoreAppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import quotemaker.QuoteMakerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ImageSaveFinalActivityTest {

    private static ImageSaveFinalActivity start(Intent intent) {
        // setup() runs create, start and resume, so preview, list and buttons are ready before the
        // asserts.
        return Robolectric.buildActivity(ImageSaveFinalActivity.class, intent).setup().get();
    }

    /** A fresh cached list, so that the screen makes no request. */
    private static void cacheApps(String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Files.write(new File(app.getCacheDir(), "more_apps.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        // A period of 0.5 days is 43,200,000 ms, so shouldRefresh stays false for the whole test
        // and the screen reads this file.
        new AppPreferences(app).markRefreshed("more_apps", 0.5f);
    }

    private static void awaitSpinnerHidden(ImageSaveFinalActivity activity) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so
        // Retrofit callbacks, which ApiClient posts to the main thread, can run; on timeout it
        // returns quietly and leaves the failure to the asserts.
        for (int i = 0; i < 500 && activity.progress.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void useProxyPort(int port) {
        // These properties send HTTP requests to the local server whatever host they name; the
        // finally block below clears them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** The preview for each source, with the ad slot left empty. */
    @Test
    public void previewShowsBitmapAndPathOfTheNamedSource() throws Exception {
        cacheApps("[{\"name\":\"A\",\"packageName\":\"com.a\"}]");
        Bitmap portrait = PortraitPhotoFrameActivity.savedBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        PortraitPhotoFrameActivity.savedPath = "/saved/portrait.png";
        Bitmap dual = DualPhotoFramesActivity.savedBitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        DualPhotoFramesActivity.savedPath = "/saved/dual.png";
        Bitmap quote = QuoteMakerActivity.savedBitmap = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        Bitmap echo = EchoMirrorActivity.savedBitmap = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        EchoMirrorActivity.savedPath = "/saved/echo.png";
        Bitmap edited = ImageEditingActivity.savedBitmap = Bitmap.createBitmap(5, 1, Bitmap.Config.ARGB_8888);
        ImageEditingActivity.savedPath = "/saved/edited.png";
        // Each row is an intent, the bitmap it must preview and the path it must print:
        // isFromPortrait 1 and 2 pick the portrait and dual screens, savedQuoteUrl picks the quote
        // bitmap with the extra as path, isFromEchoMirror 1 the echo screen, and no extra
        // ImageEditingActivity.
        Object[][] sources = {
                {new Intent().putExtra("isFromPortrait", 1), portrait, "/saved/portrait.png"},
                {new Intent().putExtra("isFromPortrait", 2), dual, "/saved/dual.png"},
                {new Intent().putExtra("savedQuoteUrl", "/saved/quote.png"), quote, "/saved/quote.png"},
                {new Intent().putExtra("isFromEchoMirror", 1), echo, "/saved/echo.png"},
                {new Intent(), edited, "/saved/edited.png"}};
        for (Object[] source : sources) {
            ImageSaveFinalActivity activity = start((Intent) source[0]);
            // The widths 1 to 5 only make the bitmaps distinct objects, which assertSame tells
            // apart.
            assertSame(source[1], ((BitmapDrawable) activity.previewView.getDrawable()).getBitmap());
            assertEquals(source[2], activity.pathText.getText().toString());
            assertEquals(0, activity.nativeAdContainer.getChildCount());
        }
    }

    /** More apps: fetched, cached and reused while fresh, fetched again once stale; a failed call shows nothing. */
    @Test
    public void moreAppsAreFetchedCachedAndRefreshed() throws Exception {
        // Port 0 lets the system pick a free port, read back from the server's address.
        HttpServer server = MoreAppsServer.start(0, Paths.get("stubs/server/moreapps/catalogue.json"));
        useProxyPort(server.getAddress().getPort());
        try {
            ImageSaveFinalActivity activity = start(new Intent());
            awaitSpinnerHidden(activity);
            // This start must fetch from the server and show three apps, none with the app's own
            // package name.
            assertEquals(3, activity.mRecyclerView.getAdapter().getItemCount());
            for (int i = 0; i < 3; i++) {
                assertFalse(activity.shareApps.get(i).getPackageName().equals(activity.getPackageName()));
            }
            File cache = new File(activity.getCacheDir(), "more_apps.json");
            assertTrue(new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8).contains("com.example.quotemaker"));
            // The fetch must have written the answer to more_apps.json and stamped the refresh, so
            // a start within the period reads the file.
            assertFalse(new AppPreferences(activity).shouldRefresh("more_apps"));

            // Idling first lets pending layout run, so position 0 has a view holder to click.
            shadowOf(Looper.getMainLooper()).idle();
            activity.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id="
                    + activity.shareApps.get(0).getPackageName()), store.getData());

            // Overwriting the still-fresh cache with one Old entry proves the next start reads the
            // file: one app, and the spinner never shows.
            Files.write(cache.toPath(), "[{\"name\":\"Old\",\"packageName\":\"com.old\"}]".getBytes(StandardCharsets.UTF_8));
            ImageSaveFinalActivity fresh = start(new Intent());
            assertEquals(View.GONE, fresh.progress.getVisibility());
            assertEquals(1, fresh.mRecyclerView.getAdapter().getItemCount());

            // A refresh whose period has run out.
            new AppPreferences(activity).markRefreshed("more_apps", 0f);
            // With 0 days the limit is 0 ms, so after this 2 ms sleep the age exceeds it and
            // shouldRefresh is true.
            Thread.sleep(2);
            ImageSaveFinalActivity stale = start(new Intent());
            awaitSpinnerHidden(stale);
            assertEquals(3, stale.mRecyclerView.getAdapter().getItemCount());

            // With the server stopped and the cache stale again, the failed call must hide the
            // spinner and set no adapter, so the three cached apps are not shown.
            server.stop(0);
            new AppPreferences(activity).markRefreshed("more_apps", 0f);
            Thread.sleep(2);
            ImageSaveFinalActivity failed = start(new Intent());
            awaitSpinnerHidden(failed);
            assertEquals(View.GONE, failed.progress.getVisibility());
            assertNull(failed.mRecyclerView.getAdapter());
        } finally {
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void malformedCachedListShowsNothing() throws Exception {
        // The cut-off JSON is fresh, so no request is made and the parse failure alone must leave
        // the list without an adapter.
        cacheApps("[{\"name\":");
        ImageSaveFinalActivity activity = start(new Intent());
        assertEquals(View.GONE, activity.progress.getVisibility());
        assertNull(activity.mRecyclerView.getAdapter());
    }

    @Test
    public void shareButtonsSendTextAndSavedImage() throws Exception {
        cacheApps("[{\"name\":\"A\",\"packageName\":\"com.a\"}]");
        // Writes a one-byte file under external storage and points ImageEditingActivity.savedPath,
        // which the no-extra screen uses, at it.
        File saved = new File(Environment.getExternalStorageDirectory(), "edited.png");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), new byte[]{1});
        ImageEditingActivity.savedPath = saved.getPath();
        ImageSaveFinalActivity activity = start(new Intent());

        activity.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream is a content Uri under the app's provider authority mapping the file to
        // saved_images/edited.png, and the text carries the app's own store link.
        assertEquals(Uri.parse("content://com.photoframe.echomirrorblendphotoeditor.provider/saved_images/edited.png"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.photoframe.echomirrorblendphotoeditor"));

        activity.findViewById(R.id.iv_whatsapp).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(share.getParcelableExtra(Intent.EXTRA_STREAM), whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents
        // nothing resolves, so the Facebook tap takes the not-installed branch and shows its
        // toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.iv_facebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAndOkResultOfRequest111FinishWithOk() throws Exception {
        cacheApps("[{\"name\":\"A\",\"packageName\":\"com.a\"}]");
        // Both ways out, back and a RESULT_OK answer to request 111, must finish the screen with
        // RESULT_OK.
        ImageSaveFinalActivity back = start(new Intent());
        back.onBackPressed();
        ImageSaveFinalActivity result = start(new Intent());
        result.onActivityResult(111, Activity.RESULT_OK, null);
        for (ImageSaveFinalActivity activity : new ImageSaveFinalActivity[]{back, result}) {
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        }
    }
}
