/*
 * Checks the two tile menus, Aspi and Vldd, started the way MainActivity's tiles start them: each
 * tile's toast, flash, page and interstitial, the hold tile that opens nothing, long-press
 * flicker, and the action-bar refresh and close. Results are read through Screens: the latest
 * toast, the next started intent, view animations, and the interstitial's loaded flag, which
 * show() clears.
 */
package com.privirix.notes;

import static com.privirix.notes.Screens.adReady;
import static com.privirix.notes.Screens.animates;
import static com.privirix.notes.Screens.assertFlickersWhileHeld;
import static com.privirix.notes.Screens.idle;
import static com.privirix.notes.Screens.res;
import static com.privirix.notes.Screens.started;
import static com.privirix.notes.Screens.tapAction;
import static com.privirix.notes.Screens.tapTile;
import static com.privirix.notes.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TileMenusTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts a tile menu as MainActivity's tiles do. */
    private <T extends Activity> T open(Class<T> menu) {
        // An intent with only the component and no extras, as the tiles send.
        return Screens.start(menu, new Intent(app, menu));
    }

    /** Taps a tile and checks its toast, its flash and the page it opens with the interstitial tried. */
    private void assertOpensPage(Class<? extends Activity> menu, int tile, String toast, String url, boolean adShown) {
        // Opens a fresh menu for every call, so the ad flag reflects this one tap.
        Activity activity = open(menu);
        Intent intent = tapTile(activity.findViewById(tile), toast);
        assertEquals(VLDDstudy.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.getString(res(url, "string")), intent.getStringExtra("URL_KEY"));
        // The url name is the assertion message. When the interstitial is shown, show() has
        // cleared the flag, so shown means not ready; with adShown true, adReady must be false.
        assertEquals(url, !adShown, adReady(activity));
    }

    @Test
    public void aspiTilesOpenTheirPages() {
        assertOpensPage(Aspi.class, R.id.estudy, "Loading Entrance Exam Study material !", "url_aspi", true);
        assertOpensPage(Aspi.class, R.id.epyq, "Loading Previous Year Question Papers for vldd entrance !", "url_aspipyq", true);
        assertOpensPage(Aspi.class, R.id.prosp, "Loading University Diploma Prospectus", "url_prosp", true);
        assertOpensPage(Aspi.class, R.id.pyr, "Previous year results and merit lists !", "url_aspir", true);
    }

    @Test
    public void vlddTilesOpenTheirPages() {
        // Each row holds a tile id name, its toast string name and its page string name, all
        // resolved by res.
        String[][] tiles = {
                {"fynotes", "loading_fynotes", "url_vldfy"}, {"synotes", "loading_synotes", "url_vldsy"},
                {"janotes", "loading_janotes", "url_janta"}, {"mrnotes", "loading_mrnotes", "url_mr"},
                {"vetbooks", "loading_vetbooks", "url_vetbooks"}, {"ayush", "loading_ayush", "url_ayush"},
                {"syllabus", "loading_syllabus", "url_syllabus"}, {"important", "loading_important", "url_imp"},
                {"premium", "loading_premium", "url_premium"}, {"results", "loading_results", "url_resultsdiploma"},
                {"misc", "loading_misc", "url_misc"}};
        for (String[] tile : tiles) {
            // The first-year notes tile shows no interstitial.
            assertOpensPage(Vldd.class, res(tile[0], "id"), app.getString(res(tile[1], "string")), tile[2],
                    !tile[0].equals("fynotes"));
        }
    }

    @Test
    public void vlddHoldTileOnlyToastsAndFlashes() {
        Vldd vldd = open(Vldd.class);
        // tapTile still checks the toast and the flash; null is its result when the tap started no
        // screen.
        assertNull(tapTile(vldd.findViewById(R.id.hold), vldd.getString(R.string.loading_hold)));
    }

    @Test
    public void longPressFlickersUntilTheFingerLifts() {
        for (Activity menu : new Activity[] {open(Aspi.class), open(Vldd.class)}) {
            // The menus must stop flickering on ACTION_CANCEL, not just on ACTION_UP.
            assertFlickersWhileHeld(menu.findViewById(R.id.gridLayout), MotionEvent.ACTION_CANCEL);
        }
    }

    @Test
    public void refreshBlinksTheGridThenStartsTheScreenAgain() {
        for (Class<? extends Activity> screen : new Class[] {Aspi.class, Vldd.class}) {
            Activity menu = open(screen);
            View icon = tapAction(menu, R.id.action_refresh);
            // A repeat count of 2 means the refresh icon spins three times in all.
            assertEquals(2, icon.getAnimation().getRepeatCount());
            // The grid's animation starts on a later frame, so animates runs queued tasks one at a
            // time, at most 50.
            assertTrue(animates(menu.findViewById(R.id.gridLayout)));
            idle(3000);
            assertTrue(menu.isFinishing());
            // Intent does not override equals, so this passes only if the menu restarts with its
            // own getIntent() object.
            assertEquals(menu.getIntent(), started());
        }
    }

    @Test
    public void closeCollapsesTheGridThenFinishes() {
        for (Class<? extends Activity> screen : new Class[] {Aspi.class, Vldd.class}) {
            Activity menu = open(screen);
            tapAction(menu, R.id.action_close);
            assertEquals("Closed !", toast());
            assertFalse(menu.isFinishing());
            // The close toast comes at once, but finishing waits for the grid's animation, which
            // starts on a later frame.
            assertTrue(animates(menu.findViewById(R.id.gridLayout)));
            idle(1000);
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void backTriesTheInterstitialThenLeaves() {
        for (Class<? extends Activity> screen : new Class[] {Aspi.class, Vldd.class}) {
            Activity menu = open(screen);
            menu.onBackPressed();
            // Back shows the interstitial, which clears the flag, and finishes at once, with no
            // second press.
            assertFalse(adReady(menu));
            assertTrue(menu.isFinishing());
        }
    }
}
