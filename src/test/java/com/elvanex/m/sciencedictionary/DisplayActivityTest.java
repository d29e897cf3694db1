/*
 * Opens DisplayActivity the way the search screen does: MainActivity.lookUpWord records a
 * started-for-result intent, and that intent builds the display screen. The tests check the name
 * label and the HTML loaded into the WebView, including the font size chosen from the title's size
 * at the current font scale. They also check that back and up each finish with RESULT_CANCELED and
 * a result intent, and that word and page come back from saved state when the intent has no
 * extras.
 */
package com.elvanex.m.sciencedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {

    /** Looks the word up on the search screen and opens the display screen it asks for. */
    private static ActivityController<DisplayActivity> open(String word) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.lookUpWord(word);
        // This only finds the intent if lookUpWord starts the screen for a result; a plain start
        // would leave nothing here.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DisplayActivity.class, intent).setup();
    }

    private static String name(Activity display) {
        return ((TextView) display.findViewById(R.id.name)).getText().toString();
    }

    private static String page(Activity display) {
        // Reads the HTML string handed to the WebView's loadData, so the page is compared as raw
        // markup.
        return shadowOf((WebView) display.findViewById(R.id.web)).getLastLoadData().data;
    }

    @Test
    public void showsWordAndPageWithFontSizeFromTitleAndUp() {
        DisplayActivity display = open("Atom").get();
        assertEquals("Atom", name(display));
        // The page itself is the failure message, so a mismatch prints the HTML that was loaded.
        assertTrue(page(display), page(display).contains("<font size=\"4\">The smallest particle"));
        assertTrue((display.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    /** 26 px at font scale 1.3 is 20 sp, size 4; 26 px at 1.31 is 19.85 sp, truncated to 19, size 3. */
    @Test
    public void fontSizeChangesAtTwentySpAsTheUsersFontScaleMovesTheTitle() {
        // The scale must be set before open, because each call builds fresh activities that read
        // the text size during setup.
        RuntimeEnvironment.setFontScale(1.3f);
        assertTrue(page(open("Cell").get()).contains("<font size=\"4\">"));
        RuntimeEnvironment.setFontScale(1.31f);
        assertTrue(page(open("Cell").get()).contains("<font size=\"3\">"));
    }

    @Test
    public void backAndUpFinishWithResultCanceled() {
        // Separate activities are used so that each exit path, back and up, is checked on a screen
        // of its own.
        DisplayActivity back = open("Acid").get();
        back.onBackPressed();
        DisplayActivity up = open("Acid").get();
        // android.R.id.home is the id the toolbar's up arrow sends as a menu item.
        shadowOf(up).clickMenuItem(android.R.id.home);
        for (DisplayActivity display : new DisplayActivity[] {back, up}) {
            assertTrue(display.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(display).getResultCode());
            // Finishing alone isn't enough: the screen must also set a result Intent along with
            // RESULT_CANCELED.
            assertNotNull(shadowOf(display).getResultIntent());
        }
    }

    @Test
    public void savedWordAndPageShowAgainWithoutExtras() {
        ActivityController<DisplayActivity> shown = open("Photon");
        Bundle saved = new Bundle();
        shown.saveInstanceState(saved);
        // The word is saved under key "0", the same key the search screen uses for the word extra.
        assertEquals("Photon", saved.getString("0"));
        // An empty Intent leaves no extras, so the name and page can only come from the saved
        // Bundle passed to setup.
        DisplayActivity again = Robolectric.buildActivity(DisplayActivity.class, new Intent()).setup(saved).get();
        assertEquals("Photon", name(again));
        assertEquals(page(shown.get()), page(again));
    }
}
