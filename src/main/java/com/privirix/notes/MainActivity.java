/*
 * Drives the app's home screen. onCreate loads a banner ad and an interstitial ad, gives each tile
 * a white title and subtitle, and wires the tiles to open other screens, a dialog or an animation.
 * The tile handlers share one interstitial that is loaded at startup and shown, when ready, right
 * after the next screen has been started. The menu action views run property animations whose end
 * listeners then open the store page or a channel link, or close the activity, so each follow-up
 * action waits for its animation. Back must be pressed twice within two seconds to leave.
 */
package com.privirix.notes;

import adrt.ADRTLogCatReader;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity {
/**
 * Time of the last back press, in milliseconds. Because it starts at 0, the first press can never
 * pass the two-second check in onBackPressed.
 */
private long backPressedTime = 0;
private boolean isNormalLayoutVisible = true;
private View normalLayout;
private View errorLayout;
private AdView mAdView;
/**
 * A single interstitial instance, loaded once in onCreate and read by every tile handler that
 * tries to show an ad.
 */
private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, with this activity and the given package string.
		ADRTLogCatReader.onContext(this, "com.aide.ui"); 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
// The ads SDK is initialized with the app id from string resources before either ad below is
// loaded.
MobileAds.initialize(this, getString(R.string.admobappid));
// Content rating bundle; it is not attached to any request
Bundle extras = new Bundle();
extras.putString("max_ad_content_rating", "PG");
		mAdView = findViewById(R.id.adView);
		// The banner uses a default request with no extra targeting.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Initialize the interstitial ad and load a request
mInterstitialAd = new InterstitialAd(this);
mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
// The interstitial request is tagged child-directed. Loading is asynchronous, so isLoaded stays
// false until the ad arrives, and a tile tapped earlier simply skips the ad.
AdRequest adRequestInterstitial = new AdRequest.Builder()
    .tagForChildDirectedTreatment(true)
    .build();
mInterstitialAd.loadAd(adRequestInterstitial);
		GridLayout gridLayout = findViewById(R.id.gridLayout);
		// Only direct children of the grid get the long-press flicker. Views nested deeper inside
		// a child are not visited.
		for (int i = 0; i < gridLayout.getChildCount(); i++) {
			View child = gridLayout.getChildAt(i);
			setupLongPressFlicker(child);
		}
		
        // Each tile has a large title and a small subtitle, both white, taken from string
        // resources with matching names.
        TextView vldap1 = findViewById(R.id.vldap1);
        TextView vldap2 = findViewById(R.id.vldap2);
        TextView vldap3 = findViewById(R.id.vldap3);




        // Set text for the TextViews
        setTextViewAttributes(vldap1, getString(R.string.vldap1), android.R.style.TextAppearance_Large, getResources().getColor(android.R.color.white));
        setTextViewAttributes(vldap2, getString(R.string.vldap2), android.R.style.TextAppearance_Small, getResources().getColor(android.R.color.white));
        setTextViewAttributes(vldap3, getString(R.string.vldap3), android.R.style.TextAppearance_Small, getResources().getColor(android.R.color.white));


        TextView tests1 = findViewById(R.id.tests1);
        TextView tests2 = findViewById(R.id.tests2);
	
	
        // These inline calls do the same work as setTextViewAttributes, in the same order: text,
        // then appearance, then color.
        tests1.setText(getString(R.string.tests1));
        tests1.setTextAppearance(android.R.style.TextAppearance_Large);
        tests1.setTextColor(getResources().getColor(android.R.color.white));

        tests2.setText(getString(R.string.tests2));
        tests2.setTextAppearance(android.R.style.TextAppearance_Small);
        tests2.setTextColor(getResources().getColor(android.R.color.white));

		
        TextView aspi1 = findViewById(R.id.aspi1);
        TextView aspi2 = findViewById(R.id.aspi2);
        aspi1.setText(getString(R.string.aspi1));
        aspi1.setTextAppearance(android.R.style.TextAppearance_Large);
        aspi1.setTextColor(getResources().getColor(android.R.color.white));
	
        aspi2.setText(getString(R.string.aspi2));
        aspi2.setTextAppearance(android.R.style.TextAppearance_Small);
        aspi2.setTextColor(getResources().getColor(android.R.color.white));
	
		
		
        TextView vldd1 = findViewById(R.id.vldd1);
        TextView vldd2 = findViewById(R.id.vldd2);
        vldd1.setText(getString(R.string.vldd1));
        vldd1.setTextAppearance(android.R.style.TextAppearance_Large);
        vldd1.setTextColor(getResources().getColor(android.R.color.white));
	
        vldd2.setText(getString(R.string.vldd2));
        vldd2.setTextAppearance(android.R.style.TextAppearance_Small);
        vldd2.setTextColor(getResources().getColor(android.R.color.white));
	
	
        TextView hssc1 = findViewById(R.id.hssc1);
        TextView hssc2 = findViewById(R.id.hssc2);
        hssc1.setText(getString(R.string.hssc1));
        hssc1.setTextAppearance(android.R.style.TextAppearance_Large);
        hssc1.setTextColor(getResources().getColor(android.R.color.white));
        setTextViewAttributes(hssc2, getString(R.string.hssc2), android.R.style.TextAppearance_Small, getResources().getColor(android.R.color.white));
		
	
        TextView vc1 = findViewById(R.id.vc1);
        TextView vc2 = findViewById(R.id.vc2);
        setTextViewAttributes(vc1, getString(R.string.vc1), android.R.style.TextAppearance_Large, getResources().getColor(android.R.color.white));
        setTextViewAttributes(vc2, getString(R.string.vc2), android.R.style.TextAppearance_Small, getResources().getColor(android.R.color.white));
		
	
	
        TextView pp1 = findViewById(R.id.pp1);
        TextView pp2 = findViewById(R.id.pp2);
        setTextViewAttributes(pp1, getString(R.string.pp1), android.R.style.TextAppearance_Large, getResources().getColor(android.R.color.white));
        setTextViewAttributes(pp2, getString(R.string.pp2), android.R.style.TextAppearance_Small, getResources().getColor(android.R.color.white));
	
	
        TextView upd1 = findViewById(R.id.upd1);
        TextView upd2 = findViewById(R.id.upd2);
        setTextViewAttributes(upd1, getString(R.string.upd1), android.R.style.TextAppearance_Large, getResources().getColor(android.R.color.white));
        setTextViewAttributes(upd2, getString(R.string.upd2), android.R.style.TextAppearance_Small, getResources().getColor(android.R.color.white));
		
		
		
        // Tapping the update icon builds a dialog from an inflated layout plus a title, a message
        // and two buttons.
        ImageView updateButton = findViewById(R.id.updb); // ImageView reference
        updateButton.setImageResource(R.drawable.update);
        updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);

                    // Inflate the layout
                    LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                    // The layout is inflated with a null parent because the dialog takes ownership
                    // of the view through setView.
                    View dialogView = inflater.inflate(R.layout.dialog_version_info, null);
                    alertDialogBuilder.setView(dialogView);

                    // Set message and buttons
                    alertDialogBuilder.setTitle("Thanks for being a part of VLDD community!")
                        .setMessage("\n Click Update to go to play store for updating app to the latest version.")
                        .setPositiveButton("Update App", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Tries the store app's market scheme first. If no app handles
                                    // it, ActivityNotFoundException sends the user to the https
                                    // store page instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.privirix.notes")));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.privirix.notes")));
                                }
                            }
                        })
                    .setNegativeButton("About App", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The negative button is reused to open the About screen rather
                                // than to dismiss the dialog.
                                startActivity(new Intent(MainActivity.this, About.class));
                            }
                        });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
					
					// The tapped icon pulses while the dialog opens. The animation runs on the
					// icon behind the dialog.
					startScalingAnimation(v);

                }
            });

        TextView latest1 = findViewById(R.id.latest1);
        TextView latest2 = findViewById(R.id.latest2);
        setTextViewAttributes(latest1, getString(R.string.latest1), android.R.style.TextAppearance_Large, getResources().getColor(android.R.color.white));
        setTextViewAttributes(latest2, getString(R.string.latest2), android.R.style.TextAppearance_Small, getResources().getColor(android.R.color.white));

        LinearLayout vldapImageLayout = findViewById(R.id.vldap);
        LinearLayout testsImageLayout = findViewById(R.id.tests);
	LinearLayout aspiImageLayout = findViewById(R.id.aspi);
        LinearLayout vlddImageLayout = findViewById(R.id.vldd);
        LinearLayout hsscImageLayout = findViewById(R.id.hssc);
        LinearLayout vcImageLayout = findViewById(R.id.vc);
	LinearLayout ppImageLayout = findViewById(R.id.pp);
	LinearLayout updImageLayout = findViewById(R.id.upd); 
	LinearLayout latestImageLayout = findViewById(R.id.latest); 

        // The tile handlers follow one pattern: a toast, a flash on the tile, starting the target
        // screen with a URL from resources under the "URL_KEY" extra, and then an attempt to show
        // the interstitial.
        vldapImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
showToast(getString(R.string.loading_vldap));
startFlashingAnimation(vldapImageLayout);	
                    String urlVldap = getString(R.string.url_vldap); 

                    Intent intent = new Intent(MainActivity.this, VLDDstudy.class);
                    intent.putExtra("URL_KEY", urlVldap);

                    startActivity(intent);
// Try to display the interstitial
if (mInterstitialAd.isLoaded()) {
    mInterstitialAd.show();
} else {
    // When the ad is not ready, the tap still navigates and only a debug line is logged.
    Log.d("TAG", "The interstitial wasn't loaded yet.");
}

                }
            });

		// These three tiles go through the shared helper, which starts the target class with no
		// URL extra.
		setItemClickAction(testsImageLayout, "Loading VLDD Test series . . .", Tests.class);
		setItemClickAction(aspiImageLayout, "Loading Study material for Entrance Exam preparation", Aspi.class);
		setItemClickAction(vlddImageLayout, "Loading VLDD study material", Vldd.class);
    
        hsscImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
showToast(getString(R.string.loading_hssc));
startFlashingAnimation(hsscImageLayout);	
                    String urlHssc = getString(R.string.url_hssc); 

                    // Opens the same study screen as the first tile, but with a different URL.
                    Intent intent = new Intent(MainActivity.this, VLDDstudy.class);
                    intent.putExtra("URL_KEY", urlHssc);

                    startActivity(intent);
// Try to display the interstitial
if (mInterstitialAd.isLoaded()) {
    mInterstitialAd.show();
} else {
    Log.d("TAG", "The interstitial wasn't loaded yet.");
}

                }
            });
		
        vcImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
showToast(getString(R.string.loading_vc));
startFlashingAnimation(vcImageLayout);
                    String urlVc = getString(R.string.url_vc); 

                    // Starts Vc instead of VLDDstudy and still passes the URL under the same extra
                    // key.
                    Intent intent = new Intent(MainActivity.this, Vc.class);
                    intent.putExtra("URL_KEY", urlVc);

                    startActivity(intent);
// Try to display the interstitial
if (mInterstitialAd.isLoaded()) {
    mInterstitialAd.show();
} else {
    Log.d("TAG", "The interstitial wasn't loaded yet.");
}


                }
            });
		
        ppImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
showToast(getString(R.string.loading_pp));
startFlashingAnimation(ppImageLayout);
                    String urlPp = getString(R.string.url_pp); 

                    // Unlike its sibling tiles, this handler makes no interstitial attempt after
                    // starting the screen.
                    Intent intent = new Intent(MainActivity.this, VLDDstudy.class);
                    intent.putExtra("URL_KEY", urlPp);

                    startActivity(intent);
                }
            });
		
		updImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
	// This tile does not navigate. It spins the update icon and uses a toast to point the user to
	// that icon.
	ImageView updateIcon = findViewById(R.id.updb);
	startRotateAnimation(updateIcon);
    
		Toast.makeText(MainActivity.this, "Click update icon to go to app update page!", Toast.LENGTH_SHORT).show();
		
                }
            });
		
		
        latestImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
showToast(getString(R.string.loading_latest));
startFlashingAnimation(latestImageLayout);
                    String urlLatest = getString(R.string.url_latest); 

                    // Uses the same pattern as the other URL tiles, with the latest-content URL.
                    Intent intent = new Intent(MainActivity.this, VLDDstudy.class);
                    intent.putExtra("URL_KEY", urlLatest);

                    startActivity(intent);
// Try to display the interstitial
if (mInterstitialAd.isLoaded()) {
    mInterstitialAd.show();
} else {
    Log.d("TAG", "The interstitial wasn't loaded yet.");
}

                }
            });
		
		
		
    }
  /**
   * Gives a tile a click action of toast, flash, plain start of activityClass, then an
   * interstitial attempt. message and activityClass are final so the anonymous listener can
   * capture them.
   */
  private void setItemClickAction(LinearLayout layout, final String message, final Class<?> activityClass) {
        layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
					
			// v is the clicked layout itself, so the whole tile flashes.
			startFlashingAnimation(v);			
					
					
                    Intent intent = new Intent(MainActivity.this, activityClass);
                    startActivity(intent);
					
					
// Try to display the interstitial
if (mInterstitialAd.isLoaded()) {
    mInterstitialAd.show();
} else {
    Log.d("TAG", "The interstitial wasn't loaded yet.");
}

					
					
                }
            });
    }

	/**
	 * Shows a short toast in this activity's context. It is used by handlers whose messages come
	 * from resources.
	 */
	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

    /**
     * Sets the color after the appearance because a TextAppearance style can carry its own text
     * color. Applying the style last would override the white.
     */
    private void setTextViewAttributes(TextView textView, String text, int textAppearance, int textColor) {
        textView.setText(text);
        textView.setTextAppearance(textAppearance);
        textView.setTextColor(textColor);
	
    }


    /**
     * Fades from transparent to opaque over 300 ms, reversing with 3 repeats. That gives 4 passes
     * (0→1→0→1→0) totalling 1200 ms. Without fillAfter, the view returns to its normal look when
     * the animation ends.
     */
    private void startFlashingAnimation(View view) {
        Animation flashingAnimation = new AlphaAnimation(0.0f, 1.0f);
        flashingAnimation.setDuration(300);
        flashingAnimation.setRepeatMode(Animation.REVERSE);
        flashingAnimation.setRepeatCount(3); // Number of flashes


        view.startAnimation(flashingAnimation);
    }
	
	
	
	/**
	 * Spins the view around its own centre. One restart repeat at 100 ms each gives two full turns
	 * in 200 ms.
	 */
	private void startRotateAnimation(View view) {
	Animation rotateAnimation = new RotateAnimation(
        0f, 360f, // Start and end angle
        Animation.RELATIVE_TO_SELF, 0.5f, // X pivot type and value
        Animation.RELATIVE_TO_SELF, 0.5f // Y pivot type and value
    );
    // A linear interpolator keeps the speed constant, so the second turn follows the first without
    // a visible pause.
    rotateAnimation.setInterpolator(new LinearInterpolator());
    rotateAnimation.setDuration(100);
    rotateAnimation.setRepeatMode(Animation.RESTART);
    rotateAnimation.setRepeatCount(1);

    view.startAnimation(rotateAnimation);
	}
	/**
	 * Grows the view by 20% around its centre. 500 ms passes with REVERSE and 2 repeats go
	 * 1.0→1.2→1.0→1.2 over 1500 ms. After that the view snaps back, since the scale is not kept
	 * after the animation.
	 */
	private void startScalingAnimation(View view) {
        Animation scaleAnimation = new ScaleAnimation(
            1.0f, 1.2f, // Start and end X scale
            1.0f, 1.2f, // Start and end Y scale
            Animation.RELATIVE_TO_SELF, 0.5f, // X pivot type and value
            Animation.RELATIVE_TO_SELF, 0.5f // Y pivot type and value
        );
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(2);

        view.startAnimation(scaleAnimation);
	}

	private void setupLongPressFlicker(View view) {
		// One animation object per view is reused on every long press. Its infinite repeat means
		// only clearAnimation in the touch listener stops it.
		Animation flickerAnimation = new AlphaAnimation(1.0f, 0.0f);
		flickerAnimation.setDuration(300); 
		flickerAnimation.setRepeatMode(Animation.REVERSE); 
		flickerAnimation.setRepeatCount(Animation.INFINITE); 
		// The background is captured once here, so the restore in the touch listener always goes
		// back to the background the view had at setup.
		final Drawable originalBackground = view.getBackground();
		view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					v.startAnimation(flickerAnimation);
					// Returning true consumes the long click, so no click action fires when the
					// finger lifts.
					return true;
				}
			});
		view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							// On release or cancel the flicker stops and the captured background
							// is put back.
							view.clearAnimation();
							view.setBackground(originalBackground);

							break;
					}
					// Returning false lets the view process the event as well, so its own click
					// and long-click detection still run.
					return false;
				}
			});
	}
	
	@Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores 10000. A second press at 11500 sees 12000 > 11500
        // and exits. A press at 12500 instead shows the toast again and resets the timer to 12500.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            // finish is called right after super.onBackPressed, so the activity closes.
            finish();
        } else {
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
        }

        // Updated on every press, including the one that exits, so the two-second window always
        // counts from the latest press.
        backPressedTime = System.currentTimeMillis();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);

		// Access the menu item for updating the app
		MenuItem updateMenuItem = menu.findItem(R.id.update);
		// Each menu item gets a custom action view. Taps then reach the listener set on that view,
		// not onOptionsItemSelected.
		updateMenuItem.setActionView(R.layout.action_update_layout);

		View updateActionView = updateMenuItem.getActionView();
		updateActionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The icon is looked up inside the action view by the same id as the menu
					// item.
					ImageView updateIcon = view.findViewById(R.id.update);
					startRotateMenuAnimation(updateIcon);
				}
			});

		MenuItem telegramMenuItem = menu.findItem(R.id.tg);
		telegramMenuItem.setActionView(R.layout.action_tg_layout);
		View tgActionView = telegramMenuItem.getActionView();

		tgActionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ImageView tgIcon = view.findViewById(R.id.tg);
					// For this item the animation itself opens the link, but only once it has
					// ended.
					startFlyingAnimation(tgIcon);
				}
			});

		MenuItem waMenuItem = menu.findItem(R.id.wa);
		waMenuItem.setActionView(R.layout.action_wa_layout);

		View waActionView = waMenuItem.getActionView();
		waActionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ImageView waIcon = view.findViewById(R.id.wa);
					// Rotates this icon with a variant whose end listener opens a channel link
					// instead of the store page.
					startRotateMenuAnimationwa(waIcon);
				}
			});

		// Access the action bar item for the close icon
		MenuItem closeIconItem = menu.findItem(R.id.action_close);
		// Tapping the close item runs a longer animation that closes the activity when it ends.
		closeIconItem.setActionView(R.layout.action_close_layout);
		View closeIconActionView = closeIconItem.getActionView();
		closeIconActionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImageView closeIcon = v.findViewById(R.id.action_close);
					startDestructionAnimation(closeIcon);
				}
			});

		// Returning true makes the inflated menu display.
		return true;
	}

	// Function to open a URL
	private void openUrl(String urlText) {
		try {
			Uri link = Uri.parse(urlText);

			// Important: use Intent.ACTION_VIEW here
			Intent intent = new Intent(Intent.ACTION_VIEW, link);

			// Important: Verify that there is at least one Activity that can handle the Intent
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void startDestructionAnimation(ImageView view) {
		// Rotation plays once for 500 ms. The shake and blink play 4 passes of 500 ms each, so the
		// set runs about 2000 ms, the length of its longest child.
		ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
		rotationAnimator.setDuration(500);

		ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, 10f, -10f, 10f, -10f, 0f);
		translationAnimator.setDuration(500);
		translationAnimator.setRepeatCount(3);

		// The alpha keyframes end each pass at 1, so the icon is fully visible when the set
		// finishes.
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 1f, 0f, 1f);
		alphaAnimator.setDuration(500);
		alphaAnimator.setRepeatCount(3);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(rotationAnimator, translationAnimator, alphaAnimator);
		
		animatorSet.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					// The toast uses the application context and the updtoast string as soon as
					// the set starts.
					Toast.makeText(getApplicationContext(), getString(R.string.updtoast), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// The activity finishes only after all three animators have ended.
					finish();
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});

		
		animatorSet.start();
	}
	private void startFlyingAnimation(View view) {

		// This is the shake and blink from the close animation without the rotation. It also lasts
		// about 2000 ms in total.
		ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, 10f, -10f, 10f, -10f, 0f);
		translationAnimator.setDuration(500);
		translationAnimator.setRepeatCount(3);

		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 1f, 0f, 1f);
		alphaAnimator.setDuration(500);
		alphaAnimator.setRepeatCount(3);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(translationAnimator, alphaAnimator);

		animatorSet.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// The link opens only after both animators end, so each tap delays navigation
					// by the full animation.
					openTelegramLink();
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});

		animatorSet.start();
	}

	private void openTelegramLink() {
		// Opens the channel link with a view intent and no chooser or handler check.
		Uri telegramUri = Uri.parse("https://telegram.example/app-channel"); 

		Intent intent = new Intent(Intent.ACTION_VIEW, telegramUri);

		startActivity(intent);
	}
	
	
	
	
	private void startRotateMenuAnimation(View view) {
		// Turns the icon around its centre. 500 ms with one restart repeat gives two turns over
		// 1000 ms.
		ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
		rotateAnimator.setInterpolator(new LinearInterpolator());
		rotateAnimator.setDuration(500);
		rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
		rotateAnimator.setRepeatCount(1);

		rotateAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					// Show a toast message at the start of the animation
					Toast.makeText(getApplicationContext(), getString(R.string.updtoast), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// Launch the store link at the end of the animation
					Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.privirix.notes");
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(goToMarket);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});

		rotateAnimator.start();


	}
private void startRotateMenuAnimationwa(View view) {
		// Uses the same timing as startRotateMenuAnimation: two turns over 1000 ms, with a toast
		// at the start and navigation at the end.
		ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
		rotateAnimator.setInterpolator(new LinearInterpolator());
		rotateAnimator.setDuration(500);
		rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
		rotateAnimator.setRepeatCount(1);

		rotateAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					// Show a toast message at the start of the animation
					Toast.makeText(getApplicationContext(), getString(R.string.updtoast), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// Open the WhatsApp channel at the end of the animation
					Uri uri = Uri.parse("https://whatsapp.example/channel/app-channel");
					Intent goToWa = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(goToWa);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});

		rotateAnimator.start();


	}
}
