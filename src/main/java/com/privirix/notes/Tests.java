package com.privirix.notes;

import android.os.Bundle;

/**
 * The test series' quiz index page, shown in VLDDstudy's WebView screen. It is started with no
 * extra, so it names its own page under URL_KEY before VLDDstudy reads it.
 */
public class Tests extends VLDDstudy {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("URL_KEY", getString(R.string.url_tests));
        super.onCreate(savedInstanceState);
    }
}
