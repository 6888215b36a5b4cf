package com.privirix.notes;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by "About App" in the update dialog: the app's name and what it is.
 */
public class About extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
