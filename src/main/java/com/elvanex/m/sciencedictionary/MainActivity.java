/*
 * Search screen for the dictionary. onCreate reads the full word list from the all_words.dat
 * asset, a serialized HashMap whose keys become suggestions in an AutoCompleteTextView. Picking a
 * suggestion, typing a newline or calling findWord all end in lookUpWord, which reads the
 * per-prefix asset, wraps the definition or a not-found message in HTML with an empty font size
 * placeholder, and starts DisplayActivity with word and html as extras. word and html survive
 * recreation through onSaveInstanceState.
 */
package com.elvanex.m.sciencedictionary;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity {

    private AutoCompleteTextView searchView;
    private AssetManager assets;
    private String word = "";
    private String html = "";
    private static String wordKey = "0";
    private static String htmlKey = "1";

    public void lookUpWord(String ww) {
        try {
            word = ww;
            // Definitions are split into asset files named after the word's first two letters
            String fn = word.length() > 1 ? word.substring(0, 2) : word;
            // Lowercased only for the file name; the map lookup below still uses word as given, so
            // "Atom" opens "at.dat" and then looks up "Atom". A one-letter word such as "x" uses
            // "x.dat".
            fn = fn.toLowerCase();
            InputStream is = assets.open(fn + ".dat");
            ObjectInputStream ois = new ObjectInputStream(is);
            // Any failure to open, read or cast the asset falls into the catch, which builds the
            // same not-found page as a missing key.
            HashMap<String, String> map = (HashMap<String, String>) ois.readObject();
            ois.close();
            is.close();
            if (map.containsKey(word)) {
                String htmls = map.get(word);
                html = "";
                // The empty size attribute is the placeholder that DisplayActivity's
                // updateFontSize fills.
                html += "<html><body><p align=\"justify\"><font size=\"\">";
                html += htmls;
                html += "<br /><br /><br /><br /><br /><br /><br /><br /><br /><br /><br />";
                html += "</font></p></body></html>";
            } else {
                html = "";
                html += "<html><body><p align=\"justify\"><font size=\"\">";
                html += "Word not found!<br /><br /><br /><br /><br />";
                html += "</font></p></body></html>";
            }
        } catch (Exception e) {
            html = "";
            html += "<html><body><p align=\"justify\"><font size=\"\">";
            html += "Word not found!<br /><br /><br /><br /><br />";
            html += "</font></p></body></html>";
        }
        // This setText also passes through the TextWatcher; on the newline path the text has
        // already had its newlines removed, so the watcher does not start a second lookup.
        searchView.setText(word);
        searchView.setSelection(word.length());
        Intent intent = new Intent(this, DisplayActivity.class);
        intent.putExtra(wordKey, word);
        intent.putExtra(htmlKey, html);
        startActivityForResult(intent, 0);
    }

    public void findWord(View view) {
        // Looks up the box text exactly as it stands, without removing newlines.
        String ww = searchView.getText().toString();
        lookUpWord(ww);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (savedInstanceState != null) {
            word = savedInstanceState.getString(wordKey);
            html = savedInstanceState.getString(htmlKey);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        searchView = (AutoCompleteTextView) findViewById(R.id.tv);
        searchView.setText(word);

        // If the word list asset cannot be read, map stays null and onCreate returns before
        // attaching the adapter and listeners, so only findWord can still start a lookup.
        HashMap<String, String> map = null;
        assets = getAssets();
        try {
            InputStream is = assets.open("all_words.dat");
            ObjectInputStream ois = new ObjectInputStream(is);
            map = (HashMap<String, String>) ois.readObject();
            ois.close();
            is.close();
        } catch (Exception e) { }

        if (map == null) {
            return;
        }

        // Keys are copied in HashMap iteration order, so suggestions are not sorted.
        String[] ww_list = new String[map.size()];
        int index = 0;
        for (String k : map.keySet()) {
            ww_list[index] = k;
            index++;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.text_template, R.id.template, ww_list);
        // Suggestions start after the first typed character.
        searchView.setThreshold(1);
        searchView.setAdapter(adapter);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) { }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // word follows every edit, so saved state keeps the current box text.
                word = s.toString();
                int len = s.length();
                // A typed newline triggers a lookup of the entered word
                if (!(len == 0) && s.charAt(len - 1) == '\n') {
                    // Removes every newline, e.g. "atom\n" looks up "atom".
                    lookUpWord(s.toString().replace("\n", ""));
                }
            }
        });
        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // AutoCompleteTextView puts the chosen suggestion into the box before calling this
                // listener, so reading the box yields that suggestion.
                String ww = searchView.getText().toString();
                lookUpWord(ww);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_rating) {
            // Opens the app's store listing through whatever app handles ACTION_VIEW and reports
            // the item as handled.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.sciencedictionary");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the last built page along with the word, so a recreated screen keeps both.
        savedInstanceState.putString(wordKey, word);
        savedInstanceState.putString(htmlKey, html);
        super.onSaveInstanceState(savedInstanceState);
    }

}
