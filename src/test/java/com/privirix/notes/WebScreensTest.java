/*
 * Runs every case on both VLDDstudy and Vc, the two classes with the WebView screen, by looping
 * over SCREENS. No page really loads, so the tests call the screen's WebViewClient,
 * WebChromeClient and DownloadListener directly through Robolectric's shadow. They then read the
 * shadow's last loaded URL and its back and reload counts, the latest toast or dialog, the next
 * started intent and the interstitial's loaded flag. A connection, lookup or timeout error swaps
 * in the error page, so the WebView leaves the view tree, and back, refresh and close are each
 * checked with and without that swap.
 */
package com.privirix.notes;

import static com.privirix.notes.Screens.adReady;
import static com.privirix.notes.Screens.animates;
import static com.privirix.notes.Screens.idle;
import static com.privirix.notes.Screens.started;
import static com.privirix.notes.Screens.tapAction;
import static com.privirix.notes.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** VLDDstudy and Vc each hold their own copy of the WebView screen, so each test runs on both. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * The page sent under URL_KEY, also used as the failing URL and as the first history entry.
     */
    private static final String PAGE = "https://notes.example/vldd/first-year";

    @SuppressWarnings("unchecked")
    private static final Class<? extends Activity>[] SCREENS = new Class[] {VLDDstudy.class, Vc.class};

    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the screen with a page under URL_KEY, as the tiles do. */
    private Activity open(Class<? extends Activity> screen) {
        return Screens.start(screen, new Intent(app, screen).putExtra("URL_KEY", PAGE));
    }

    private static WebView web(Activity screen) {
        return screen.findViewById(R.id.webView);
    }

    private static WebViewClient client(WebView web) {
        // The shadow returns the client the screen installed; calling its callbacks is how these
        // tests produce page events.
        return shadowOf(web).getWebViewClient();
    }

    /** The page fails to load with this error code. */
    private static void fail(WebView web, int code) {
        // Only the code differs between calls; connection, host lookup and timeout codes show the
        // dialog, and ERROR_BAD_URL changes nothing.
        client(web).onReceivedError(web, code, "failed", PAGE);
    }

    @Test
    public void loadsThePageAndFollowsItsProgress() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen);
            WebView web = web(activity);
            ShadowWebView shadow = shadowOf(web);
            // The screen loads the URL_KEY page during creation.
            assertEquals(PAGE, shadow.getLastLoadedUrl());
            WebSettings settings = web.getSettings();
            assertTrue(settings.getJavaScriptEnabled());
            assertTrue(settings.getDomStorageEnabled());
            assertTrue(settings.getBuiltInZoomControls());
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());

            ProgressBar bar = activity.findViewById(R.id.progressBar);
            // The reported progress, 40 here, goes straight into the bar.
            shadow.getWebChromeClient().onProgressChanged(web, 40);
            assertEquals(40, bar.getProgress());
            client(web).onPageStarted(web, PAGE, null);
            assertEquals(View.VISIBLE, bar.getVisibility());
            // Page start shows the bar and toasts.
            assertEquals("Loading...", toast());
            client(web).onPageFinished(web, PAGE);
            assertEquals(View.GONE, bar.getVisibility());
        }
    }

    @Test
    public void linksToOtherAppsLeaveTheWebViewAndOthersStay() {
        // The list includes a bare "t.me/notes" and an http form, so matching is not only on a
        // fixed https prefix.
        String[] external = {
                "https://play.google.com/store/apps/details?id=app.example", "https://t.me/notes", "t.me/notes",
                "http://t.me/notes", "https://www.instagram.com/notes", "https://www.youtube.com/notes",
                "https://www.facebook.com/notes", "mailto:notes@mail.example", "https://whatsapp.com/channel/notes",
                "https://forms.gle/notes"};
        for (Class<? extends Activity> screen : SCREENS) {
            WebView web = web(open(screen));
            for (String url : external) {
                // Each external link returns true and starts a view intent with
                // FLAG_ACTIVITY_NEW_TASK, while the WebView stays on PAGE.
                assertTrue(url, client(web).shouldOverrideUrlLoading(web, url));
                Intent intent = started();
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals(Uri.parse(url), intent.getData());
                assertTrue(url, (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
                assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
            }
            for (String url : new String[] {"https://other.example/page", "http://other.example/plain"}) {
                // Other http and https links also return true, but the screen loads them into its
                // own WebView, so the last loaded URL changes.
                assertTrue(client(web).shouldOverrideUrlLoading(web, url));
                assertEquals(url, shadowOf(web).getLastLoadedUrl());
            }
            // False hands the intent: link back to the WebView itself. The null start after the
            // loop shows that neither these nor the other-site links started any activity.
            assertFalse(client(web).shouldOverrideUrlLoading(web, "intent://notes.example/#Intent;end"));
            assertNull(started());
        }
    }

    @Test
    public void networkErrorsShowTheDialogAndTheErrorPage() {
        int[] codes = {WebViewClient.ERROR_CONNECT, WebViewClient.ERROR_HOST_LOOKUP, WebViewClient.ERROR_TIMEOUT};
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen);
            WebView web = web(activity);
            // The same screen meets each error in turn, as a reload from the error page would.
            for (int code : codes) {
                // Clears earlier toasts so the toast read below comes from this error.
                ShadowToast.reset();
                fail(web, code);
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertTrue(dialog.isShowing());
                assertEquals("Network Error!", shadowOf(dialog).getTitle().toString());
                assertNotNull(activity.findViewById(R.id.error));
                // The error page has replaced the WebView in the layout.
                assertNull(activity.findViewById(R.id.webView));
                assertEquals("Internet Connection Error! Please check your connection.", toast());
                // Dismissing makes the next error's dialog the latest one.
                dialog.dismiss();
            }
        }
    }

    @Test
    public void otherErrorsChangeNothing() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen);
            WebView web = web(activity);
            fail(web, WebViewClient.ERROR_BAD_URL);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // The same WebView object is still in the tree, so no error page was swapped in.
            assertEquals(web, web(activity));
        }
    }

    @Test
    public void errorDialogQuitsOrRefreshes() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = open(screen);
            fail(web(activity), WebViewClient.ERROR_CONNECT);
            // The positive button quits without starting anything.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
            assertTrue(activity.isFinishing());
            assertNull(started());

            activity = open(screen);
            fail(web(activity), WebViewClient.ERROR_CONNECT);
            // The negative button restarts the same screen class with the same URL_KEY page,
            // finishing the old one.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle(0);
            assertTrue(activity.isFinishing());
            Intent again = started();
            assertEquals(screen.getName(), again.getComponent().getClassName());
            assertEquals(PAGE, again.getStringExtra("URL_KEY"));
        }
    }

    @Test
    public void downloadsOpenInAnotherApp() {
        for (Class<? extends Activity> screen : SCREENS) {
            WebView web = web(open(screen));
            String pdf = "https://notes.example/files/notes.pdf";
            // The arguments are URL, user agent, content disposition, MIME type and length. With
            // an empty MIME type, the type comes from the extension: ".pdf" gives application/pdf.
            shadowOf(web).getDownloadListener().onDownloadStart(pdf, "agent", "", "", 10);
            Intent intent = started();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(pdf), intent.getData());
            assertEquals("application/pdf", intent.getType());

            String plain = "https://notes.example/files/notes";
            shadowOf(web).getDownloadListener().onDownloadStart(plain, "agent", "", "", 10);
            intent = started();
            assertEquals(Uri.parse(plain), intent.getData());
            // A URL with no extension gets no type at all.
            assertNull(intent.getType());
        }
    }

    @Test
    public void downloadWithNoAppToOpenItToasts() {
        // With checkActivities on, nothing resolves the view intent, so both the typed and untyped
        // downloads must toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Class<? extends Activity> screen : SCREENS) {
            WebView web = web(open(screen));
            shadowOf(web).getDownloadListener().onDownloadStart("https://notes.example/a.pdf", "agent", "", "", 10);
            assertEquals("No app found to open the file", toast());
            // Resetting keeps the second assertion from passing on the first toast.
            ShadowToast.reset();
            shadowOf(web).getDownloadListener().onDownloadStart("https://notes.example/a", "agent", "", "", 10);
            assertEquals("No app found to open the file", toast());
        }
    }

    @Test
    public void backGoesBackInThePageThenLeaves() {
        for (Class<? extends Activity> screen : SCREENS) {
            for (boolean failed : new boolean[] {false, true}) {
                Activity activity = open(screen);
                WebView web = web(activity);
                ShadowWebView shadow = shadowOf(web);
                shadow.pushEntryToHistory(PAGE);
                // Two history entries give the page something to go back to.
                shadow.pushEntryToHistory("https://notes.example/next");
                if (failed) {
                    fail(web, WebViewClient.ERROR_CONNECT);
                }
                activity.onBackPressed();
                // The first back press goes back one page inside the WebView.
                assertEquals(1, shadow.getGoBackInvocations());
                // After an error, the page gone back to shows in place of the error page.
                assertEquals(web, web(activity));
                assertFalse(activity.isFinishing());
                // Going back within the page leaves the interstitial unshown; the second press
                // shows it, clearing the flag, and finishes.
                assertTrue(adReady(activity));
                activity.onBackPressed();
                assertTrue(activity.isFinishing());
                assertFalse(adReady(activity));
            }
        }
    }

    @Test
    public void refreshReloadsTheFadingPageThenTriesTheInterstitial() {
        for (Class<? extends Activity> screen : SCREENS) {
            for (boolean failed : new boolean[] {false, true}) {
                Activity activity = open(screen);
                WebView web = web(activity);
                if (failed) {
                    fail(web, WebViewClient.ERROR_CONNECT);
                }
                tapAction(activity, R.id.action_refresh);
                // Refresh reloads once, and after an error it restores the WebView first.
                assertEquals(1, shadowOf(web).getReloadInvocations());
                // After an error, the reloading page shows in place of the error page.
                assertEquals(web, web(activity));
                // The page fades on a later frame.
                assertTrue(animates(web));
                assertTrue(adReady(activity));
                idle(3000);
                // The interstitial is shown only after the 3000 ms pass, and the screen stays
                // open.
                assertFalse(adReady(activity));
                assertFalse(activity.isFinishing());
            }
        }
    }

    @Test
    public void closeFinishesOnceItsAnimationEnds() {
        for (Class<? extends Activity> screen : SCREENS) {
            for (boolean failed : new boolean[] {false, true}) {
                Activity activity = open(screen);
                if (failed) {
                    fail(web(activity), WebViewClient.ERROR_CONNECT);
                }
                tapAction(activity, R.id.action_close);
                // Close finishes only after its animation.
                assertFalse(activity.isFinishing());
                // The page or, after an error, the error page floats away.
                assertTrue(animates(activity.findViewById(failed ? R.id.error : R.id.tests)));
                // 1000 ms is enough for that animation to end and the screen to finish.
                idle(1000);
                assertTrue(activity.isFinishing());
            }
        }
    }
}
