package com.elvanex.m.sciencedictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;
    private AutoCompleteTextView field;

    @Before
    public void openSearchScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        field = main.findViewById(R.id.tv);
    }

    /** Types text and waits for the field's filter, which runs on its own thread. */
    private List<Object> suggestionsFor(String typed) throws InterruptedException {
        ListAdapter adapter = field.getAdapter();
        int all = adapter.getCount();
        field.requestFocus();
        field.setText(typed);
        for (int i = 0; i < 100 && adapter.getCount() == all; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(adapter.getItem(i));
        }
        shown.sort(null);
        return shown;
    }

    @Test
    public void searchScreenHasToolbarWithRateAndSuggestsFromOneLetter() throws Exception {
        assertNotNull(main.getSupportActionBar());
        assertEquals("Dictionary", main.getSupportActionBar().getTitle());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_rating));
        assertEquals(List.of("Acid", "Atmosphere", "Atom"), suggestionsFor("A"));
    }
}
