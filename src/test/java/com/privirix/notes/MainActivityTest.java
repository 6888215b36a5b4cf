/*
 * Drives the app's main screen under Robolectric by starting the launcher activity that the
 * manifest names, then tapping tiles, the update icon, back or action-bar items. Each test then
 * reads what the app left behind: the latest toast, the next started intent, a view's animation,
 * or whether the interstitial is still loaded. Screens supplies these readers and moves the main
 * looper's clock, so anything the app posts with a delay runs only inside an idle call. Tests that
 * loop launch a fresh activity on each pass, so the interstitial's flag reflects one tap only.
 */
package com.privirix.notes;

import static com.privirix.notes.Screens.adReady;
import static com.privirix.notes.Screens.assertFlickersWhileHeld;
import static com.privirix.notes.Screens.idle;
import static com.privirix.notes.Screens.res;
import static com.privirix.notes.Screens.started;
import static com.privirix.notes.Screens.tapAction;
import static com.privirix.notes.Screens.tapTile;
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
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Web address of the app's store page. The update action-bar item opens it, and the update
     * dialog opens it when no installed app handles the market link.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.privirix.notes";

    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the launcher activity that the manifest names, as Android does. */
    private Activity launch() throws Exception {
        // The launcher comes from the package manager, not from a class name, so the test follows
        // the manifest; the check that follows confirms it is MainActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Screens.start sets the activity up through resume, then runs the main-looper tasks due
        // at zero elapsed time.
        return Screens.start(launcher, intent);
    }

    @Test
    public void opensWithTitledTilesAndAds() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        // Each tile has two text views, name plus "1" and name plus "2", and a string resource of
        // the same name; res looks both up by name. A missing resource gives 0, and the assertions
        // fail there.
        String[] texts = {"vldap1", "vldap2", "vldap3", "tests1", "tests2", "aspi1", "aspi2", "vldd1", "vldd2",
                "hssc1", "hssc2", "vc1", "vc2", "pp1", "pp2", "upd1", "upd2", "latest1", "latest2"};
        for (String name : texts) {
            TextView text = main.findViewById(res(name, "id"));
            // Passing the name as the assertion message makes a failure name the tile.
            assertEquals(name, main.getString(res(name, "string")), text.getText().toString());
            assertEquals(name, Color.WHITE, text.getCurrentTextColor());
        }
        // The nine tiles are vldap, tests, aspi, vldd, hssc, vc, pp, upd and latest, the prefixes
        // of the names above.
        assertEquals(9, ((ViewGroup) main.findViewById(R.id.gridLayout)).getChildCount());
        assertNotNull(((ImageView) main.findViewById(R.id.updb)).getDrawable());
        assertNotNull(main.findViewById(R.id.adView));
        // adReady reads mInterstitialAd by reflection, so true here means the ad was loaded during
        // creation.
        assertTrue(adReady(main));
    }

    @Test
    public void pageTilesOpenTheirPageThenTryTheInterstitial() throws Exception {
        // Each row pairs a tile name with the screen it opens; its toast is the string
        // loading_<name> and its page is url_<name>.
        Object[][] tiles = {
                {"vldap", VLDDstudy.class}, {"hssc", VLDDstudy.class}, {"vc", Vc.class},
                {"pp", VLDDstudy.class}, {"latest", VLDDstudy.class}};
        for (Object[] tile : tiles) {
            String name = (String) tile[0];
            Activity main = launch();
            Intent intent = tapTile(main.findViewById(res(name, "id")), main.getString(res("loading_" + name, "string")));
            assertEquals(((Class<?>) tile[1]).getName(), intent.getComponent().getClassName());
            // The page travels under URL_KEY. Because show() clears the loaded flag, the flag
            // still being loaded afterward means no interstitial was shown.
            assertEquals(main.getString(res("url_" + name, "string")), intent.getStringExtra("URL_KEY"));
            // The privacy policy tile never shows the interstitial.
            assertEquals(name, name.equals("pp"), adReady(main));
        }
    }

    @Test
    public void screenTilesOpenTheirScreenThenTryTheInterstitial() throws Exception {
        // These tiles' toasts are literal text, and they open tile menus or Tests, so no URL_KEY
        // is checked.
        Object[][] tiles = {
                {R.id.tests, "Loading VLDD Test series . . .", Tests.class},
                {R.id.aspi, "Loading Study material for Entrance Exam preparation", Aspi.class},
                {R.id.vldd, "Loading VLDD study material", Vldd.class}};
        for (Object[] tile : tiles) {
            Activity main = launch();
            Intent intent = tapTile(main.findViewById((Integer) tile[0]), (String) tile[1]);
            assertEquals(((Class<?>) tile[2]).getName(), intent.getComponent().getClassName());
            // False means the tap showed the interstitial, since show() is what clears the loaded
            // flag.
            assertFalse(adReady(main));
        }
    }

    @Test
    public void updateTileOnlyPointsToTheUpdateIcon() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.upd).performClick();
        assertEquals("Click update icon to go to app update page!", toast());
        assertTrue(main.findViewById(R.id.updb).getAnimation() instanceof RotateAnimation);
        // started() pops the next recorded start, so null proves this tap started nothing.
        assertNull(started());
    }

    @Test
    public void updateIconDialogOpensTheStoreApp() throws Exception {
        Activity main = launch();
        View icon = main.findViewById(R.id.updb);
        icon.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The icon tap shows this dialog and a scale animation; its positive button leads to the
        // store.
        assertEquals("Thanks for being a part of VLDD community!", shadowOf(dialog).getTitle().toString());
        assertTrue(icon.getAnimation() instanceof ScaleAnimation);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs the work the button posted before the recorded start is read.
        idle(0);
        assertEquals(Uri.parse("market://details?id=com.privirix.notes"), started().getData());
    }

    @Test
    public void updateAppFallsBackToTheStorePageWithoutAStoreApp() throws Exception {
        Activity main = launch();
        // With checkActivities on, startActivity throws for an intent nothing resolves. Only the
        // browser registered below resolves the store page, so the market link cannot open, and
        // the test passes only if the app then opens the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        // Any ResolveInfo registered for exactly this view intent makes it resolvable; the package
        // and class names are never used.
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        main.findViewById(R.id.updb).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Uri.parse(STORE_PAGE), started().getData());
    }

    @Test
    public void aboutAppShowsWhatTheAppIs() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.updb).performClick();
        // The negative button leads to About.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        Intent intent = started();
        assertEquals(About.class.getName(), intent.getComponent().getClassName());
        // Robolectric records a started activity without creating it, so the test starts About
        // itself from the recorded intent.
        About about = Screens.start(About.class, intent);
        View content = about.findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        content.findViewsWithText(found, about.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        content.findViewsWithText(found, about.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        // Both searches add into one list, so two means the name and the description were found
        // together, as two views.
        assertEquals(2, found.size());
    }

    @Test
    public void longPressFlickersUntilTheFingerLifts() throws Exception {
        // The main screen's tiles must stop flickering on ACTION_UP; the tile menus are checked
        // with ACTION_CANCEL.
        assertFlickersWhileHeld(launch().findViewById(R.id.gridLayout), MotionEvent.ACTION_UP);
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        Activity main = launch();
        main.onBackPressed();
        assertEquals("Press back again to exit", toast());
        // The first press only toasts and records its time.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backMoreThanTwoSecondsAfterTheLastPressOnlyToasts() throws Exception {
        Activity main = launch();
        main.onBackPressed();
        // Moves the recorded press 2100 ms into the past, beyond the two-second window, so the
        // next press counts as a first press again without waiting.
        ReflectionHelpers.setField(main, "backPressedTime", System.currentTimeMillis() - 2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void actionBarOpensLinksAndCloses() throws Exception {
        Activity main = launch();
        // tapAction clicks the icon's parent, the action view's container, rather than the icon.
        tapAction(main, R.id.update);
        assertEquals(main.getString(R.string.updtoast), toast());
        // The store page opens only after a delay; each idle below advances the clock far enough
        // for that item's start to run.
        idle(1000);
        assertEquals(Uri.parse(STORE_PAGE), started().getData());

        tapAction(main, R.id.tg);
        idle(2000);
        assertEquals(Uri.parse("https://telegram.example/app-channel"), started().getData());

        tapAction(main, R.id.wa);
        idle(1000);
        assertEquals(Uri.parse("https://whatsapp.example/channel/app-channel"), started().getData());

        // Close shows the same toast as update and finishes only once 2000 ms have passed.
        tapAction(main, R.id.action_close);
        assertEquals(main.getString(R.string.updtoast), toast());
        assertFalse(main.isFinishing());
        idle(2000);
        assertTrue(main.isFinishing());
    }

    @Test
    public void testsTileShowsTheQuizIndexPage() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.tests).performClick();
        // The recorded intent has no URL_KEY, so the page checked below must come from the
        // url_tests string that Tests puts in itself.
        Tests tests = Screens.start(Tests.class, started());
        WebView web = tests.findViewById(R.id.webView);
        assertEquals(tests.getString(R.string.url_tests), shadowOf(web).getLastLoadedUrl());
    }
}
