/*
 * Each test starts a fresh MainActivity and drives its AutoCompleteTextView. The tests cover
 * suggestions after typing, opening the definition by tapping a suggestion, pressing Find or
 * typing a newline, words with no definition, the rate menu item and keeping typed text across
 * recreation. An opened screen is checked only through the recorded intent, whose extra "0" holds
 * the word and "1" the definition text.
 */
package com.elvanex.m.sciencedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The controller is kept so tests can save instance state and recreate the activity after
     * setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private AutoCompleteTextView field;

    @Before
    public void openSearchScreen() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        field = main.findViewById(R.id.tv);
    }

    /**
     * Reads the next for-result start, so each call consumes one recorded launch; the containment
     * check prints the actual definition on failure.
     */
    private void assertOpened(String word, String text) {
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DisplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(word, intent.getStringExtra("0"));
        assertTrue(intent.getStringExtra("1"), intent.getStringExtra("1").contains(text));
    }

    private void find(String word) {
        field.setText(word);
        main.findViewById(R.id.find).performClick();
    }

    /** Types text and waits for the field's filter, which runs on its own thread. */
    private List<Object> suggestionsFor(String typed) throws InterruptedException {
        // Filtering shrinks the adapter, so the unfiltered count is taken first and used as the
        // "not filtered yet" signal.
        ListAdapter adapter = field.getAdapter();
        int all = adapter.getCount();
        field.requestFocus();
        field.setText(typed);
        // Waits at most 100 times 20 ms, about two seconds, idling the main looper so filter
        // results get published. If the typed text matches every word, the count never changes and
        // the loop runs out before returning the full list.
        for (int i = 0; i < 100 && adapter.getCount() == all; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(adapter.getItem(i));
        }
        // A null comparator sorts in natural order, so the result doesn't depend on the adapter's
        // ordering.
        shown.sort(null);
        return shown;
    }

    @Test
    public void searchScreenHasToolbarWithRateAndSuggestsFromOneLetter() throws Exception {
        assertNotNull(main.getSupportActionBar());
        assertEquals("Dictionary", main.getSupportActionBar().getTitle());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_rating));
        // A single letter is enough to produce suggestions.
        assertEquals(List.of("Acid", "Atmosphere", "Atom"), suggestionsFor("A"));
    }

    @Test
    public void tappedSuggestionFindAndNewlineEachOpenTheDefinition() throws Exception {
        // Filtering to "G" leaves Gravity at position 0 of the dropdown, which is the item
        // clicked.
        suggestionsFor("G");
        field.showDropDown();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        assertOpened("Gravity", "every mass");
        find("Acid");
        assertOpened("Acid", "hydrogen ions");
        field.setText("Energy");
        // A typed newline opens the word as Find does, and the check below shows the field keeps
        // "Energy" without the newline.
        field.append("\n");
        assertOpened("Energy", "capacity to do work");
        assertEquals("Energy", field.getText().toString());
    }

    @Test
    public void unknownWordMissingFileAndEmptyFieldOpenNotFound() {
        // All three inputs still open the display screen, with the word extra equal to the input
        // (even the empty string) and the not-found text as the definition.
        for (String word : new String[] {"Atomic", "Quark", ""}) {
            find(word);
            assertOpened(word, "Word not found!");
        }
    }

    @Test
    public void rateOpensTheStorePage() {
        shadowOf(main).clickMenuItem(R.id.action_rating);
        // The rate item uses a plain start, so it is read with getNextStartedActivity rather than
        // the for-result variant.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected VIEW data is the store details page for the package id given in the URL.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sciencedictionary",
                intent.getDataString());
    }

    @Test
    public void recreatedSearchScreenKeepsTypedText() {
        field.setText("Enz");
        Bundle saved = new Bundle();
        // The typed text is saved under key "0".
        controller.saveInstanceState(saved);
        assertEquals("Enz", saved.getString("0"));
        // Recreating replaces the activity, so the field is looked up again on controller.get()
        // rather than through the stale main and field.
        controller.recreate();
        assertEquals("Enz", ((TextView) controller.get().findViewById(R.id.tv)).getText().toString());
    }
}
