package com.elvanex.m.sciencedictionary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, not a test (its name keeps it out of the default run):
 * mvn -q test -Dtest=Launcher -Dwords="Atom Enzyme"
 * It opens the search screen as the launcher intent does, then types each word, taps Find and
 * opens the display screen that the search screen asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        // Builds the same main, launcher-category intent the system sends, so startup runs as it
        // does on a device.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.elvanex.m.sciencedictionary", MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        AutoCompleteTextView field = main.findViewById(R.id.tv);
        System.out.println("== Search screen: toolbar \"" + toolbar.getTitle() + "\", menu item \""
                + toolbar.getMenu().findItem(R.id.action_rating).getTitle() + "\"");
        System.out.println("Search field: \"" + field.getText() + "\"");
        ListAdapter words = field.getAdapter();
        StringBuilder all = new StringBuilder();
        // If the field has no adapter, no suggestions are listed and an empty line is printed.
        for (int i = 0; words != null && i < words.getCount(); i++) {
            all.append(i == 0 ? "" : ", ").append(words.getItem(i));
        }
        System.out.println("Suggestions (all_words.dat): " + all);

        // An unset or blank property becomes "" and splits to a single empty string, which the
        // next check skips.
        for (String word : System.getProperty("words", "").trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            field.setText(word);
            main.findViewById(R.id.find).performClick();
            // Reading the next started activity consumes it, so each word gets the intent from its
            // own Find tap.
            Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
            DisplayActivity display = Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
            // Runs tasks posted to the main looper during setup before the views are read.
            shadowOf(Looper.getMainLooper()).idle();
            TextView name = display.findViewById(R.id.name);
            WebView web = display.findViewById(R.id.web);
            System.out.println("== Typed \"" + word + "\", tapped Find: " + intent.getComponent().getShortClassName());
            System.out.println("name: " + name.getText());
            System.out.println("web: " + shadowOf(web).getLastLoadData().data);
        }
    }
}
