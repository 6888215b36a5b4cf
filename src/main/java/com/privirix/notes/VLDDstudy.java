package com.privirix.notes;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Shows the page named by the URL_KEY extra in a WebView, with a banner ad and an interstitial.
 * Network errors open a Quit/Refresh dialog, and the toolbar has animated refresh and close
 * actions.
 */
public class VLDDstudy extends Activity {

    private WebView webView;
    private View normalLayout;
    private View errorLayout;
    private boolean isNormalLayoutVisible = true; // Track which layout is visible
    private AdView mAdView;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        MobileAds.initialize(this, getString(R.string.admobappid));

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "PG");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Interstitial Ads

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Only the interstitial request is tagged for child-directed treatment; the banner request
        // above is not.
        AdRequest adRequestInterstitial = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        // It is loaded once here; every later show() depends on this load having finished.
        mInterstitialAd.loadAd(adRequestInterstitial);

        // The starting intent must carry URL_KEY; this is the only source of the page to load.
        String webpageUrl = getIntent().getStringExtra("URL_KEY");

        // Initialize normal and error layouts
        normalLayout = findViewById(R.id.tests);
        errorLayout = findViewById(R.id.error);

        // The builder is kept and passed to the WebViewClient, which creates a dialog from it on
        // each network error.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Network Error!");
        alertDialogBuilder
                .setMessage("Please check your internet connection and click Refresh to open Quiz index!");

        // The custom layout for the dialog. Each error creates a new dialog from this builder, and
        // one view can sit in only one dialog, so each dialog inflates its own copy of the layout.
        alertDialogBuilder.setView(R.layout.error);
        alertDialogBuilder
                .setPositiveButton("Quit !", new QuitClickListener())
                .setNegativeButton("Refresh !", new RefreshClickListener());

        // Create the dialog
        alertDialogBuilder.create();

        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on because the loaded pages rely on scripts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true); // Ensure images are loaded automatically
        webSettings.setLoadWithOverviewMode(true); // Load the page in an overview mode
        webSettings.setUseWideViewPort(true); // Adjust the page to fit the screen
        // Android >= 5.0; https pages load no http scripts, frames or images
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Allow third-party cookies
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // URL to load in the WebView
        webView.loadUrl(webpageUrl);


        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false); // Hide zoom controls


        // Set a DownloadListener for the WebView
        webView.setDownloadListener(new DownloadHandler());

        // Find the ProgressBar for loading indication
        final ProgressBar progressBar = findViewById(R.id.progressBar);

        // Set a custom WebChromeClient to handle progress updates
        webView.setWebChromeClient(new ProgressChromeClient(progressBar));

        // Set a custom WebViewClient to handle page loading events
        webView.setWebViewClient(new CustomWebViewClient(alertDialogBuilder, 1100, 1550, progressBar));
    }

    // Method to display a custom error page
    private void displayCustomErrorPage() {
        // Replaces the entire activity content with the error layout.
        setContentView(R.layout.error);
        errorLayout = findViewById(R.id.error);
        isNormalLayoutVisible = false;
    }

    // Puts the page back in place of the error page, if that is showing, so the WebView is seen.
    private void displayNormalPage() {
        if (!isNormalLayoutVisible) {
            setContentView(normalLayout);
            isNormalLayoutVisible = true;
        }
    }
    /**
     * Back navigates WebView history first; only at the first page does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        // Check if there is a previous page to go back to
        if (webView.canGoBack()) {
            // From the error page, the WebView comes back into view for the page it goes back to.
            displayNormalPage();
            webView.goBack(); // Go back to the previous page
        } else {
            // If there is no previous page, exit the app
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            // Exit proceeds in both branches; showing the ad does not wait for it to be dismissed.
            super.onBackPressed();
        }
    }

    class QuitClickListener implements DialogInterface.OnClickListener {
        // Handle the Quit button click
        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    }

    class RefreshClickListener implements DialogInterface.OnClickListener {
        // Handle the Refresh button click
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The activity restarts with its own intent, so the URL_KEY extra survives and
            // onCreate loads the page again.
            final Intent refresh = getIntent();
            finish();
            startActivity(refresh);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate your menu layout
        getMenuInflater().inflate(R.menu.menu_web, menu);

        // Find the refresh menu item
        MenuItem refreshMenuItem = menu.findItem(R.id.action_refresh);

        // Set the custom layout for the refresh menu item
        refreshMenuItem.setActionView(R.layout.action_refresh_layout);

        // Handle refresh button click
        refreshMenuItem.getActionView().setOnClickListener(new RefreshActionClickListener());

        MenuItem closeMenuItem = menu.findItem(R.id.action_close);

        // Set the custom layout for the close menu item
        closeMenuItem.setActionView(R.layout.action_close_layout);
        closeMenuItem.getActionView().setOnClickListener(new CloseActionClickListener());


        // Returning true makes the menu visible.
        return true;
    }

    class RefreshActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // From the error page, the WebView comes back into view for the reload.
            displayNormalPage();
            webView.reload();
            // Start the rotation animation
            ImageView refreshButton = v.findViewById(R.id.action_refresh);
            startRotateAnimation(refreshButton);
        }
    }

    class CloseActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Start the destruction animation
            ImageView closeButton = v.findViewById(R.id.action_close);
            startDestructionAnimation(closeButton);
        }
    }

    private void startRotateAnimation(View view) {
        // The pivot at 0.5/0.5 relative to the view spins the icon about its own centre.
        Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // A repeat count of 2 means 3 runs, so 3 x 1000 ms = 3 s pass before onAnimationEnd shows
        // the interstitial.
        rotateAnimation.setRepeatCount(2); // Repeat the rotation twice

        // Add the custom AnimationListener
        rotateAnimation.setAnimationListener(new RefreshAnimationListener());

        view.startAnimation(rotateAnimation);
    }

    private void startDestructionAnimation(View view) {
        // true makes the children share the set's interpolator.
        AnimationSet destructionAnimation = new AnimationSet(true);

        // Fading Animation
        Animation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);
        fadeAnimation.setDuration(200);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        // REVERSE with 3 repeats gives 4 passes of 200 ms: 1.0 to 0.5, back, down, back. That is
        // 800 ms, ending at full opacity.
        fadeAnimation.setRepeatCount(3); // Repeat fading animation 3 times
        destructionAnimation.addAnimation(fadeAnimation);

        // Rotation Animation
        Animation rotationAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotationAnimation.setDuration(500);
        destructionAnimation.addAnimation(rotationAnimation);

        view.startAnimation(destructionAnimation);


        // Set an AnimationListener to handle animation completion
        destructionAnimation.setAnimationListener(new CloseAnimationListener());
    }





    class RefreshAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            // Start the fading animation when the rotation animation starts
            Animation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeAnimation.setDuration(600);
            fadeAnimation.setRepeatMode(Animation.REVERSE);
            // Four passes of 600 ms (2.4 s) end with the WebView fully opaque, before the 3 s
            // rotation finishes.
            fadeAnimation.setRepeatCount(3); // Repeat fading animation 3 times

            // Apply the fading animation to the webView
            webView.startAnimation(fadeAnimation);

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Runs once the full three-turn rotation has finished.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // This method is required but not used in this case
        }
    }



    class CloseAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            // Start the floating outside animation when the destruction animation starts
            AnimationSet floatingOutsideAnimation = new AnimationSet(true);

            // Scale Animation
            Animation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(600);
            floatingOutsideAnimation.addAnimation(scaleAnimation);

            // Randomized Fade Animation
            Animation randomFadeAnimation = getRandomFadeOutAnimation();
            // Each child keeps its own duration because the set has none. The whole exit lasts 820
            // ms, the longest of 600, 790 and 820.
            randomFadeAnimation.setDuration(790);
            floatingOutsideAnimation.addAnimation(randomFadeAnimation);

            // Randomized Movement Animation
            Animation randomTranslationAnimation = getRandomTranslationAnimation();
            randomTranslationAnimation.setDuration(820);
            floatingOutsideAnimation.addAnimation(randomTranslationAnimation);

            // Start the floating outside animation on the main layout
            View floatingLayout = isNormalLayoutVisible ? normalLayout : errorLayout;
            floatingLayout.startAnimation(floatingOutsideAnimation);

        }
        @Override
        public void onAnimationEnd(Animation animation) {
            // finish() is called first; the interstitial, if loaded, is shown as the activity
            // closes.
            finish(); // Close the activity when the animation is finished
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // This method is required but not used in this case
        }
    }

    private AlphaAnimation getRandomFadeOutAnimation() {
        // Math.random() is in [0, 1), so the fade ends at partial or near-zero opacity but never
        // at exactly 1.
        float randomAlpha = (float) Math.random();
        return new AlphaAnimation(1.0f, randomAlpha);
    }

    private TranslateAnimation getRandomTranslationAnimation() {
        // The cast truncates a value in [0, 200), so the offset runs from -100 to 99 pixels.
        int randomX = (int) (Math.random() * 200) - 100; // Random X translation between -100 and 100
        int randomY = (int) (Math.random() * 200) - 100; // Random Y translation between -100 and 100
        // The layout starts at the random offset and slides back to its own position.
        return new TranslateAnimation(randomX, 0, randomY, 0);

    }

    /**
     * Downloads are not saved; the URL is handed to an external app with ACTION_VIEW.
     */
    class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Handle the download by opening the file with an external application
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            // The lookup returns null for an unknown or missing extension. The else branch then
            // sends the intent with no MIME type.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

            // Check if the MIME type corresponds to an application
            if (mimeType != null && mimeType.startsWith("application/")) {
                // If it's an application file, try to open it with a relevant app
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // If no app can take the intent, a toast replaces the download and the page stays
                // as it is.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where there's no app available to open the file
                    Toast.makeText(getApplicationContext(), "No app found to open the file", Toast.LENGTH_SHORT).show();
                }
            } else {
                // For non-application files, open them with a relevant app as before
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where there's no app available to open the file
                    Toast.makeText(getApplicationContext(), "No app found to open the file", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Passes WebView load progress, 0 to 100, straight to the bar.
     */
    class ProgressChromeClient extends WebChromeClient {
        private final ProgressBar progressBar;

        public ProgressChromeClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Update the ProgressBar with the new progress value
            progressBar.setProgress(newProgress);
        }
    }

    /**
     * Sizes and shows the network-error dialog, toggles the progress bar around each load, and
     * routes links to external apps or back into the WebView.
     */
    class CustomWebViewClient extends WebViewClient {
        private final AlertDialog.Builder alertDialogBuilder;
        private final int dialogWidth;
        private final int dialogHeight;
        private final ProgressBar progressBar;
        /**
         * Only connect, host-lookup and timeout errors open the dialog. Any other error leaves the
         * page as the WebView shows it.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Handle network-related errors here
            if (errorCode == WebViewClient.ERROR_CONNECT ||
                    errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
                    errorCode == WebViewClient.ERROR_TIMEOUT) {

                // A new dialog is built from the shared builder on every qualifying error. Its
                // current window attributes are copied so that only width and height change.
                final AlertDialog alertDialog = alertDialogBuilder.create();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
                // These are window pixels, 1100 x 1550 as passed from onCreate, not scaled by
                // screen density.
                layoutParams.width = dialogWidth;
                layoutParams.height = dialogHeight;

                // Show the dialog
                alertDialog.show();
                // The size is applied after the dialog is shown, so it overrides the default
                // sizing that show() applies.
                alertDialog.getWindow().setAttributes(layoutParams);
                alertDialog.show();
                // This replaces the whole content view. The WebView, banner and progress bar are
                // then off screen, although the fields still refer to them.
                displayCustomErrorPage();
                Toast.makeText(getApplicationContext(), "Internet Connection Error! Please check your connection.", Toast.LENGTH_SHORT).show();
            }
        }

        public CustomWebViewClient(AlertDialog.Builder alertDialogBuilder, int dialogWidth, int dialogHeight, ProgressBar progressBar) {
            this.alertDialogBuilder = alertDialogBuilder;
            this.dialogWidth = dialogWidth;
            this.dialogHeight = dialogHeight;
            this.progressBar = progressBar;
        }

        /**
         * Runs for every navigation, so the toast appears on each page load, including reloads.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Show the ProgressBar when loading starts
            progressBar.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(), "Loading...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hide the ProgressBar when loading finishes
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Handle WhatsApp, Telegram, Google Play Store, and other links

            if (url.startsWith("https://play.google.com/store/apps/")) {
                try {
                    Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(appStoreIntent);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where the Google Play Store app is not installed
                }
            } else if (url.startsWith("https://t.me/")) {
                try {
                    Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    telegramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(telegramIntent);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where Telegram is not installed or the link is invalid
                }
            } else if (url.startsWith("t.me/")) {
                try {
                    Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    telegramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(telegramIntent);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where Telegram is not installed or the link is invalid
                }
            } else if (url.startsWith("https://t.me/")) {
                try {
                    Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    telegramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(telegramIntent);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where Telegram is not installed or the link is invalid
                }
            } else if (url.startsWith("http://t.me/")) {
                try {
                    Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    telegramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(telegramIntent);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where Telegram is not installed or the link is invalid
                }
            } else if (url.startsWith("https://www.instagram.com/")) {
                try {
                    Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    instagramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(instagramIntent);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where Instagram is not installed or the link is invalid
                }

            } else if (url.startsWith("https://www.youtube.com/")) {
                try {
                    Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    youtubeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(youtubeIntent);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where YouTube is not installed or the link is invalid
                }


            } else if (url.startsWith("https://www.facebook.com/")) {
                try {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    facebookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(facebookIntent);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where Facebook is not installed or the link is invalid
                }


            } else if (url.startsWith("mailto")) {
                try {
                    Intent mailtoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mailtoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(mailtoIntent);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where there is no app to handle the mailto: URL
                    Toast.makeText(getApplicationContext(), "No app found to open the link", Toast.LENGTH_SHORT).show();
                }

            } else if (url.startsWith("https://whatsapp.com/")) {
                try {
                    Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    whatsAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(whatsAppIntent);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where WhatsApp is not installed or the link is invalid
                }

            } else if (url.startsWith("https://forms.gle/")) {
                try {
                    Intent formsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    formsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(formsIntent);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where there is no app to open the form link
                }

            } else if (url.startsWith("https://")) {
                try {
                    // Plain web links stay in this WebView and do not leave the app.
                    view.loadUrl(url);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where there is no app to handle the https: URL
                }
            } else if (url.startsWith("http://")) {
                try {
                    view.loadUrl(url);
                } catch (ActivityNotFoundException e) {
                    // Handle the case where there is no app to handle the http: URL
                }
            } else {
                // Leave other schemes to the WebView's own navigation rules
                return false;
            }
            // Return true to indicate that the URL was handled
            return true;
        }
    }
}
