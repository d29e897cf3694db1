/*
 * Shows one dictionary entry: the word in a TextView and its definition HTML in a WebView.
 * onCreate first shows any word and html restored from saved state, then takes both from the
 * launching intent and calls updateFontSize, which fills the empty font size placeholder according
 * to the title's text size before loading both views. Back and Up both finish with
 * RESULT_CANCELED.
 */
package com.elvanex.m.sciencedictionary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class DisplayActivity extends AppCompatActivity {

    private TextView nameView;
    private WebView webView;
    private String word = "";
    private String html = "";
    /**
     * Same key strings MainActivity uses for its extras, and also used here for saved instance
     * state.
     */
    private static String wordKey = "0";
    private static String htmlKey = "1";

    public static float convertPixelsToSp(Context context, float pixels) {
        // Divides by scaledDensity, e.g. 48 px at a scaledDensity of 2.0 gives 24 sp.
        return pixels/context.getResources().getDisplayMetrics().scaledDensity;
    }

    public void updateFontSize() {

        // The cast truncates; 24 sp falls in the size 4 branch, and anything above 43 sp matches
        // no branch, leaving the size attribute empty.
        int word_size_in_sp = (int) convertPixelsToSp(this, nameView.getTextSize());

        if (word_size_in_sp <= 19) {
            // Only the empty placeholder tag is replaced, so once it is filled, later calls find
            // nothing to change.
            html = html.replace("<font size=\"\">", "<font size=\"3\">");
        } else if (word_size_in_sp <= 25) {
            html = html.replace("<font size=\"\">", "<font size=\"4\">");
        } else if (word_size_in_sp <= 35) {
            html = html.replace("<font size=\"\">", "<font size=\"5\">");
        } else if (word_size_in_sp <= 43) {
            html = html.replace("<font size=\"\">", "<font size=\"6\">");
        }

        nameView.setText(word);
        webView.loadData(html, "text/html", "utf-8");

    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        setResult(RESULT_CANCELED, resultIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        if (savedInstanceState != null) {
            word = savedInstanceState.getString(wordKey);
            html = savedInstanceState.getString(htmlKey);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        nameView = (TextView) findViewById(R.id.name);
        webView = (WebView) findViewById(R.id.web);

        nameView.setText(word);
        webView.loadData(html, "text/html", "utf-8");

        // The extras replace the restored values; if either extra is missing, the resulting null
        // makes the replace call throw, and the swallowed exception leaves the views with what was
        // loaded above.
        try {
            Intent intent = getIntent();
            word = intent.getStringExtra(wordKey);
            html = intent.getStringExtra(htmlKey);
            updateFontSize();
        } catch (Exception e) { }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up is handled the same way as Back; every item, including ones not matched here, returns
        // true.
        if (id == android.R.id.home) {
            Intent resultIntent = new Intent();
            setResult(RESULT_CANCELED, resultIntent);
            finish();
        }

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves html after updateFontSize, so a restore brings back the filled font size.
        savedInstanceState.putString(wordKey, word);
        savedInstanceState.putString(htmlKey, html);
        super.onSaveInstanceState(savedInstanceState);
    }

}
