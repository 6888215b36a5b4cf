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
 * Shows the page named by the "URL_KEY" extra in a WebView, with a banner ad, an interstitial ad,
 * and routing of some link prefixes to outside apps.
 */
public class Vc extends Activity  {

	 private  InterstitialAd mInterstitialAd;
    private  AdView mAdView;
	private  WebView webView;
    private  View normalLayout;
	private  View errorLayout;
    private boolean isNormalLayoutVisible = true; // Initial state is normal layout visible





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
		setContentView(R.layout.vc);


		MobileAds.initialize(this, getString(R.string.admobappid));
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "PG");
		// Request banner

		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()

				
				.build();
		
		mAdView.loadAd(adRequest);
	
		mInterstitialAd = new InterstitialAd(this);
		    mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
     // Only the interstitial request is tagged for child-directed treatment; the banner request is
     // not.
     AdRequest adRequestInterstitial = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
		 mInterstitialAd.loadAd(adRequestInterstitial);
		
       

        String url = getIntent().getStringExtra("URL_KEY");
	
       normalLayout = findViewById(R.id.tests);
       errorLayout = findViewById(R.id.error);
 

          final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Vc.this);
               alertDialogBuilder.setTitle("Network Error!");
               alertDialogBuilder.setMessage("Please check your internet connection and click Refresh to open Quiz index!");
               // Each dialog inflates its own copy of the layout; one view can sit in only one dialog.
               alertDialogBuilder.setView(R.layout.error);
               alertDialogBuilder.setPositiveButton("Quit !", new QuitListener());
               // Only the builder is kept. Each connection error creates a new dialog from it.
               alertDialogBuilder.setNegativeButton("Refresh !", new RefreshListener()).create();
        
       



webView = findViewById(R.id.webView);
WebSettings webSettings = webView.getSettings();
webSettings.setJavaScriptEnabled(true);
webSettings.setDomStorageEnabled(true);
webSettings.setLoadsImagesAutomatically(true);
webSettings.setLoadWithOverviewMode(true); // Optional: Scales content to fit in WebView

webSettings.setUseWideViewPort(true);
// Pages loaded over https pull in no http subresources.
webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
// Cookies set by other sites inside pages are accepted for this WebView.
CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
webView.loadUrl(url);
webView.getSettings().setBuiltInZoomControls(true);
webView.getSettings().setDisplayZoomControls(false); // Optional: Hide the zoom controls

webView.setDownloadListener(new DownloadHandler());

ProgressBar progressBar = findViewById(R.id.progressBar);
webView.setWebChromeClient(new ProgressChromeClient(progressBar));
// 1100 and 1550 become the error dialog's width and height in pixels.
webView.setWebViewClient(new LoadingWebViewClient(alertDialogBuilder, 1100, 1550, progressBar));


		
	
		

}

	

	/**
	 * Positive button of the error dialog; it closes this activity.
	 */
	class QuitListener implements DialogInterface.OnClickListener {

		private final Vc activity = Vc.this;
	    @Override
		public void onClick(DialogInterface dialog, int which) {
			// Quit the activity if the user clicks "Quit"
			activity.finish();
	    }
	}

	// Custom click listener for the "Refresh" button in the alert dialog
	class RefreshListener implements DialogInterface.OnClickListener {

		private final Vc activity = Vc.this;
	    @Override
		public void onClick(DialogInterface dialog, int which) {
			// Restart the activity by finishing the current activity and starting a new one
		Intent intent = activity.getIntent();
			// The same intent is restarted, so the "URL_KEY" extra and the page it names carry
			// over.
			activity.finish();
			activity.startActivity(intent);
		}
	}

	class DownloadHandler implements DownloadListener {
		private final Vc activity = Vc.this;

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            // The MIME type comes from the URL's extension, not from the mimeType argument. For
            // example, ".../a.pdf" gives "pdf" and then "application/pdf". An unknown extension
            // gives null, and the intent then carries no type.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

            if (mimeTypeFromExtension != null && mimeTypeFromExtension.startsWith("application/")) {
                // Open files directly in a third-party app
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeTypeFromExtension);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity.getApplicationContext(), "No app found to open the file", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Other file types are handed to an external app the same way
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeTypeFromExtension);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity.getApplicationContext(), "No app found to open the file", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

	
	class ProgressChromeClient extends WebChromeClient {
		private final Vc activity = Vc.this;
		private final ProgressBar progressBar;

		ProgressChromeClient(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// newProgress runs from 0 to 100, which matches a ProgressBar's default max of 100.
			progressBar.setProgress(newProgress);
		}
	}

	class LoadingWebViewClient extends WebViewClient {
		private final Vc activity = Vc.this;
		private final AlertDialog.Builder alertDialogBuilder;
		private final int dialogWidth;
		private final int dialogHeight;
		private final ProgressBar progressBar;

		LoadingWebViewClient(AlertDialog.Builder alertDialogBuilder, int dialogWidth, int dialogHeight,
			ProgressBar progressBar) {
			this.alertDialogBuilder = alertDialogBuilder;
			this.dialogWidth = dialogWidth;
			this.dialogHeight = dialogHeight;
			this.progressBar = progressBar;
		}

	@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Check if the error is related to internet connectivity
			if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP
				|| errorCode == WebViewClient.ERROR_TIMEOUT) {
				// Display the error message
				AlertDialog alertDialog = alertDialogBuilder.create();
				// Set the dimensions of the dialog box
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				// Copying first keeps the dialog window's other attributes, so only width and
				// height change.
				layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
				layoutParams.width = dialogWidth;
				layoutParams.height = dialogHeight;
				// Show the alert dialog box
				alertDialog.show();
				// The size is applied after the first show() so that it overrides the dialog
				// window's own layout; 1100 by 1550 are pixels.
				alertDialog.getWindow().setAttributes(layoutParams);
				alertDialog.show();
				// Call the displayCustomErrorPage method here
				displayCustomErrorPage();
				// Display the toast message
				Toast.makeText(activity.getApplicationContext(), "Internet Connection Error! Please check your connection.",
					Toast.LENGTH_SHORT).show();
			}
		}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Show the progress bar and a loading Toast when the page starts loading
		progressBar.setVisibility(View.VISIBLE);
		// This fires on every navigation that starts, including links followed inside the WebView.
		Toast.makeText(activity.getApplicationContext(), "Loading...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Hide the progress bar when the page finishes loading
		progressBar.setVisibility(View.GONE);
	}

	@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Check which prefix the URL starts with
			if (url.startsWith("https://play.google.com/store/apps/")) {
				// Open URLs starting with "https://play.google.com/store/apps/" in an external app
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					// The outside app opens in its own task instead of on top of this activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) { }
			} else if (url.startsWith("https://t.me/")) {
				// Open Telegram URLs starting with "https://t.me/" in the external Telegram app or browser session
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) { }
			} else if (url.startsWith("t.me/")) {
				// Open Telegram URLs starting with "t.me/" in the external Telegram app or browser session
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) { }
			} else if (url.startsWith("https://t.me/")) {
				// Open Telegram URLs starting with "https://t.me/" in the external Telegram app or browser session
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) { }
			} else if (url.startsWith("http://t.me/")) {
				// Open Telegram URLs starting with "http://t.me/" in the external Telegram app or browser session
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) { }
			} else if (url.startsWith("https://www.instagram.com/")) {
				// Open Instagram links in the external Instagram app if available
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) { }
			} else if (url.startsWith("https://www.youtube.com/")) {
				// Open YouTube links in the YouTube app if available
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) { }
			} else if (url.startsWith("https://www.facebook.com/")) {
				// Open Facebook links in the Facebook app if available
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) { }
			} else if (url.startsWith("mailto")) {
				// Open mailto links in external mail client
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(activity.getApplicationContext(), "No app found to open the link", Toast.LENGTH_SHORT).show();
				}
			} else if (url.startsWith("https://whatsapp.com/")) {
				// Open WhatsApp links in WhatsApp app if available
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) { }
			} else if (url.startsWith("https://forms.gle/")) {
				// Open Google Forms links in an external app
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) { }
			} else if (url.startsWith("https://")) {
				// Open secure URLs starting with "https://" in the WebView
				try {
					view.loadUrl(url);
				} catch (ActivityNotFoundException e) { }
			} else if (url.startsWith("http://")) {
				// Open URLs starting with "http://" in the WebView
				try {
					view.loadUrl(url);
				} catch (ActivityNotFoundException e) { }
			} else {
				// For other URLs, let the WebView handle the navigation itself
				return false;
			}

			// Return true to indicate that we've handled the URL
			return true;
		}
		}

	
	/**
	 * The whole content view is replaced. The webView, mAdView and normalLayout fields still refer
	 * to views of the previous layout.
	 */
	private void displayCustomErrorPage() {
        // Set the custom error page layout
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




 @Override
    public void onBackPressed() {
       // Back goes through WebView history first. Only at the first page is the interstitial
       // tried, and then the activity finishes whether or not the ad was shown.
       if (webView.canGoBack()) {
            // From the error page, the WebView comes back into view for the page it goes back to.
            displayNormalPage();
            webView.goBack();
        } else {
		    if (mInterstitialAd.isLoaded()) {
        mInterstitialAd.show();
    } else {
        Log.d("TAG", "The interstitial wasn't loaded yet.");
    }
      super.onBackPressed();
            // WebView doesn't have any more pages to go back, so exit the activity
        }
    }





	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
		getMenuInflater().inflate(R.menu.menu_web, menu);

		MenuItem refreshItem = menu.findItem(R.id.action_refresh);
		// With a custom action view, taps go to the view's own listener, not to
		// onOptionsItemSelected, so the listener is set here.
		refreshItem.setActionView(R.layout.action_refresh_layout);
		refreshItem.getActionView().setOnClickListener(new RefreshClickListener());

		MenuItem closeItem = menu.findItem(R.id.action_close);
		closeItem.setActionView(R.layout.action_close_layout);
		closeItem.getActionView().setOnClickListener(new CloseClickListener());

		return true;
	}


	class RefreshClickListener implements View.OnClickListener {
		private final Vc activity = Vc.this;

		@Override
		public void onClick(View view) {
			// The reload starts at once; the spin and the ad that may follow it are only visual.
			// From the error page, the WebView comes back into view for the reload.
			activity.displayNormalPage();
			activity.webView.reload();

			// Create the animation for the refresh icon click
			ImageView refreshImageView = view.findViewById(R.id.action_refresh);
			activity.startRotateAnimation(refreshImageView);
		}
	}

	class CloseClickListener implements View.OnClickListener {
		private final Vc activity = Vc.this;

		@Override
		public void onClick(View view) {// Create the animation for the close icon click
			ImageView closeImageView = view.findViewById(R.id.action_close);
			activity.startDestructionAnimation(closeImageView);
		}
	}

	private void startRotateAnimation(View view) {
		// Create the animation for the refresh icon click
		Animation rotateAnimation = new RotateAnimation(
			0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
		);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(1000);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		// Two repeats mean three passes: 3 × 1000 ms = 3 s of spin before onAnimationEnd shows the
		// interstitial.
		rotateAnimation.setRepeatCount(2);

		// Set the animation listener to fade the web view at the start and show the interstitial at the end
		rotateAnimation.setAnimationListener(new RotateAnimationListener());

		// Start the rotation animation for the icon
		view.startAnimation(rotateAnimation);
	}

	class RotateAnimationListener implements Animation.AnimationListener {
		private final Vc activity = Vc.this;

		@Override
		public void onAnimationStart(Animation animation) {
			// Fade out the web view at the start of the animation
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			// Four passes of 600 ms with REVERSE run 1→0, 0→1, 1→0, 0→1. That is 2.4 s in all,
			// ending fully opaque, before the 3 s spin ends.
			alphaAnimation.setDuration(600);
			alphaAnimation.setRepeatMode(Animation.REVERSE);
			alphaAnimation.setRepeatCount(3);
			activity.webView.startAnimation(alphaAnimation);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
	if (activity.mInterstitialAd.isLoaded()) {
        activity.mInterstitialAd.show();
    } else {
        Log.d("TAG", "The interstitial wasn't loaded yet.");
    }


		}

		@Override
		public void onAnimationRepeat(Animation animation) {}
	}

	private void startDestructionAnimation(View view) {
		// Create the animation for the close icon click
		AnimationSet destructionAnimationSet = new AnimationSet(true);

		// Fade out animation
		AlphaAnimation fadeOutAnimation = new AlphaAnimation(1f, 0.5f);
		// Four passes of 200 ms with REVERSE run 1→0.5 and back twice, 800 ms in all. The rotation
		// in the same set takes 500 ms.
		fadeOutAnimation.setDuration(200);
		fadeOutAnimation.setRepeatMode(Animation.REVERSE);
		fadeOutAnimation.setRepeatCount(3);
		destructionAnimationSet.addAnimation(fadeOutAnimation);

		// Rotate animation
		RotateAnimation rotateAnimation = new RotateAnimation(
			0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
		);
		rotateAnimation.setDuration(500);
		destructionAnimationSet.addAnimation(rotateAnimation);

		// Start the destruction animation set
		view.startAnimation(destructionAnimationSet);

		// Set the animation listener to finish the activity when the animation ends
		destructionAnimationSet.setAnimationListener(new DestructionAnimationListener());
	}

	private AlphaAnimation getRandomFadeOutAnimation() {
		// Math.random() is in [0,1), so the end alpha never reaches full opacity. For example, 0.3
		// fades to 30%.
		float toAlpha = (float) Math.random(); // Generate a random value between 0 and 1

		return new AlphaAnimation(1, toAlpha);
	}

	private TranslateAnimation getRandomTranslationAnimation() {
		// Generate random values for the animation
		int fromXDelta = (int) (Math.random() * 200) - 100; // Random value from -100 to 99
		int fromYDelta = (int) (Math.random() * 200) - 100; // Random value from -100 to 99

		// Create the translation animation, ending at the fixed position 0
		return new TranslateAnimation(
			fromXDelta, 0, fromYDelta, 0
		);
	}

	class DestructionAnimationListener implements Animation.AnimationListener {
		private final Vc activity = Vc.this;

		@Override
		public void onAnimationStart(Animation animation) {
			// Create the animation set for the destruction animation
			AnimationSet destructionAnimationSet = new AnimationSet(true);

			// Scale down animation
			ScaleAnimation scaleDownAnimation = new ScaleAnimation(
				1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
			);
			// The three parts last 600, 790 and 820 ms and share one interpolator through
			// AnimationSet(true).
			scaleDownAnimation.setDuration(600);
			destructionAnimationSet.addAnimation(scaleDownAnimation);

			// Fade out animation
			AlphaAnimation fadeOutAnimation = getRandomFadeOutAnimation();
			fadeOutAnimation.setDuration(790);
			destructionAnimationSet.addAnimation(fadeOutAnimation);

			// Translation animation
			TranslateAnimation translateAnimation = getRandomTranslationAnimation();
			translateAnimation.setDuration(820);
			destructionAnimationSet.addAnimation(translateAnimation);

			// Start the destruction animation set
			View targetView = isNormalLayoutVisible ? normalLayout : errorLayout;
			targetView.startAnimation(destructionAnimationSet);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Finish the activity when the animation ends
			activity.finish();

	if (activity.mInterstitialAd.isLoaded()) {
        activity.mInterstitialAd.show();
    } else {
        Log.d("TAG", "The interstitial wasn't loaded yet.");
    }


		}

		@Override
		public void onAnimationRepeat(Animation animation) {}
	}
}
