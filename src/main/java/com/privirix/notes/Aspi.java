/*
 * Builds a screen of four tiles that each open VLDDstudy with a URL read from string resources,
 * and shows AdMob banner and interstitial ads. onCreate loads both ads, styles eight labels, adds
 * a long-press flicker to each grid child and binds one click listener per tile. The one
 * interstitial loaded there is shared by every tile click, the back press and the refresh and
 * close menu actions, and each of them shows it only once it has finished loading. The refresh and
 * close menu items use custom action views whose animations, when they end, restart or finish the
 * activity.
 */
package com.privirix.notes;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Screen with a grid of four tiles. Each tile opens VLDDstudy with a URL taken from string resources.
 * Grid children also flicker while long-pressed.
 */
public class Aspi extends Activity {

    private AdView mAdView;
    /**
     * Loaded once in onCreate and then read by onBackPressed and by the inner listener classes
     * through their activity reference, so it must be assigned before any of those can run.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this,"com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aspi);
        // The SDK is initialized before either ad request below is built or loaded.
        MobileAds.initialize(this, getString(R.string.admobappid));

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "PG");

        // Gets the ad view defined in the layout.
        mAdView = findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The interstitial request is tagged for child-directed treatment, while the banner
        // request above is built without that tag.
        AdRequest adRequestInterstitial = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        mInterstitialAd.loadAd(adRequestInterstitial);







            // Get the GridLayout
            GridLayout gridLayout = findViewById(R.id.gridLayout);
    
            // Iterate over the GridLayout's children
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                // Only direct children of the grid get the flicker, not their nested views.
                View child = gridLayout.getChildAt(i);
                setupLongPressFlicker(child);
            }
            TextView estudy1 = findViewById(R.id.estudy1);
            TextView estudy2 = findViewById(R.id.estudy2);
            TextView epyq1 = findViewById(R.id.epyq1);
            TextView epyq2 = findViewById(R.id.epyq2);
            TextView prosp1 = findViewById(R.id.prosp1);
            TextView prosp2 = findViewById(R.id.prosp2);
            TextView pyr1 = findViewById(R.id.pyr1);
            TextView pyr2 = findViewById(R.id.pyr2);
    
            // Large labels are paired with Small labels for each of the four tiles, all in white.
            setTextViewAttributes(estudy1, getString(R.string.estudy1), android.R.style.TextAppearance_Large, Color.WHITE);
            setTextViewAttributes(estudy2, getString(R.string.estudy2), android.R.style.TextAppearance_Small, Color.WHITE);
            setTextViewAttributes(epyq1, getString(R.string.epyq1), android.R.style.TextAppearance_Large, Color.WHITE);
            setTextViewAttributes(epyq2, getString(R.string.epyq2), android.R.style.TextAppearance_Small, Color.WHITE);
            setTextViewAttributes(prosp1, getString(R.string.prosp1), android.R.style.TextAppearance_Large, Color.WHITE);
            setTextViewAttributes(prosp2, getString(R.string.prosp2), android.R.style.TextAppearance_Small, Color.WHITE);
            setTextViewAttributes(pyr1, getString(R.string.pyr1), android.R.style.TextAppearance_Large, Color.WHITE);
            setTextViewAttributes(pyr2, getString(R.string.pyr2), android.R.style.TextAppearance_Small, Color.WHITE);
            
            
            
            
            LinearLayout estudy = findViewById(R.id.estudy);
            LinearLayout epyq = findViewById(R.id.epyq);
            LinearLayout prosp = findViewById(R.id.prosp);
            LinearLayout pyr = findViewById(R.id.pyr);
            
            // Each listener keeps the layout it is bound to, so the flash animation runs on the
            // whole tile rather than on the tapped child view.
            estudy.setOnClickListener(new EstudyClickListener(estudy));
            epyq.setOnClickListener(new EpyqClickListener(epyq));
            prosp.setOnClickListener(new ProspClickListener(prosp));
            pyr.setOnClickListener(new PyrClickListener(pyr));

        }
    
    // Helper function for setting up the long press flicker for each grid element
    private void setupLongPressFlicker(View view) {
        // Define the animation
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        // Fading from 1 to 0 in 300 ms and then reversing gives a full blink every 600 ms, which
        // keeps going until TouchResetListener clears it.
        animation.setDuration(300);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);

        // Save the original background
        final Drawable originalBackground = view.getBackground();

        // Each view gets its own Animation instance, so flickers on different tiles do not share
        // state.
        view.setOnLongClickListener(new LongPressListener(view, animation));

        // Reset the background or animation after the touch event is complete.
        view.setOnTouchListener(new TouchResetListener(view, originalBackground));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web, menu);
        final MenuItem refreshItem = menu.findItem(R.id.action_refresh);
        // Replacing the item with a custom action view means taps go to the listener set on that
        // view instead of onOptionsItemSelected.
        refreshItem.setActionView(R.layout.action_refresh_layout);
        refreshItem.getActionView().setOnClickListener(new RefreshClickListener());
        final MenuItem closeItem = menu.findItem(R.id.action_close);
        closeItem.setActionView(R.layout.action_close_layout);
        closeItem.getActionView().setOnClickListener(new CloseClickListener());
        return true;
    }

    
    private void flickerAnimation(View view) {
        // Create the animation
        Animation flickerAnimation = new AlphaAnimation(0.0f, 1.0f);
        flickerAnimation.setDuration(50);
        flickerAnimation.setStartOffset(20);
        flickerAnimation.setRepeatMode(Animation.REVERSE);
        flickerAnimation.setRepeatCount(50); // Repeated 50 times.
        
        view.startAnimation(flickerAnimation);
    }
    
    private void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
}
    
    private void startFlashingAnimation(View view) {
        Animation flashingAnimation = new AlphaAnimation(0.0f, 1.0f);
        // With REVERSE and a repeat count of 3, the view fades in, out, in and out: four 300 ms
        // runs, about 1.2 s in all.
        flashingAnimation.setDuration(300);
        flashingAnimation.setRepeatMode(Animation.REVERSE);
        flashingAnimation.setRepeatCount(3);
        view.startAnimation(flashingAnimation);
    }

    private void setTextViewAttributes(TextView textView, String text, int textAppearance, int textColor) {
        textView.setText(text);
        // The single-argument setTextAppearance also applies the style's text color, so the color
        // is set afterwards to override it.
        textView.setTextAppearance(textAppearance);
        textView.setTextColor(textColor);
    }
    
    private void startRotateAnimation(final View view) {
        // The pivot at half the view's own width and height makes the icon spin about its centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // A repeat count of 2 gives three full turns of 1000 ms, so onAnimationEnd, which restarts
        // the activity, fires after about 3 s.
        rotateAnimation.setRepeatCount(2);
    
        rotateAnimation.setAnimationListener(new RefreshAnimationListener());
    
        view.startAnimation(rotateAnimation);
    }
    
    private void startDestructionAnimation(final View view) {
        // Define the animations
        AnimationSet animationSet = new AnimationSet(true);
    
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(3);
        animationSet.addAnimation(alphaAnimation);
    
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn in 500 ms while the alpha child dims the icon to half opacity and back.
        rotateAnimation.setDuration(500);
        animationSet.addAnimation(rotateAnimation);
    
        view.startAnimation(animationSet);
    
        // Add an Animation.AnimationListener to handle the end of the animation
        animationSet.setAnimationListener(new DestructionAnimationListener());
    }
    
    private AlphaAnimation getRandomFadeOutAnimation() {
        // Math.random returns a value in [0, 1), so the fade ends anywhere from fully transparent
        // up to almost opaque.
        float endAlpha = (float) Math.random();
        return new AlphaAnimation(1.0f, endAlpha);
    }

    private TranslateAnimation getRandomTranslationAnimation() {
        // Math.random() * 200 lies in [0, 200), and the int cast gives 0 to 199, so the offset
        // runs from -100 to 99. For example, 0.737 gives 147, which becomes 47.
        int xOffset = (int) (Math.random() * 200) - 100;
        int yOffset = (int) (Math.random() * 200) - 100;
        // The view starts at the random offset and slides back to its laid-out position, since
        // both end values are 0.
        return new TranslateAnimation(xOffset, 0, yOffset, 0);
    }



    @Override
    public void onBackPressed() {
        // The interstitial is shown only if its single load has completed. super.onBackPressed
        // then runs in both cases.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        super.onBackPressed();
    }



class EstudyClickListener implements View.OnClickListener {
    /**
     * Inner class, so Aspi.this gives the enclosing activity whose helpers and interstitial it
     * uses.
     */
    private final Aspi activity = Aspi.this;
    private final LinearLayout estudyLayout;


    EstudyClickListener(LinearLayout estudyLayout) {
        this.estudyLayout = estudyLayout;

    }

    public void onClick(View v) {
        activity.showToast("Loading Entrance Exam Study material !");
        activity.startFlashingAnimation(estudyLayout);
        // All four tiles open VLDDstudy with the same extra key. Only the string resource holding the
        // URL differs.
        startActivity(new Intent(activity, VLDDstudy.class).putExtra("URL_KEY", getString(R.string.url_aspi)));
        // Shown after startActivity, so the ad appears on top of the newly launched screen
        // whenever it is loaded.
        if (activity.mInterstitialAd.isLoaded()) {
            activity.mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        
    }
   
}
class EpyqClickListener implements View.OnClickListener {
    private final Aspi activity = Aspi.this;
    private final LinearLayout epyqLayout;
    EpyqClickListener(LinearLayout epyqLayout) {
        this.epyqLayout = epyqLayout;
    }
    public void onClick(View v) {
        activity.showToast("Loading Previous Year Question Papers for vldd entrance !");
        activity.startFlashingAnimation(epyqLayout);
        // Same flow as the first tile, using the url_aspipyq resource.
        startActivity(new Intent(activity, VLDDstudy.class).putExtra("URL_KEY", getString(R.string.url_aspipyq)));
        if (activity.mInterstitialAd.isLoaded()) {
            activity.mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }


    }
}
class ProspClickListener implements View.OnClickListener {
    private final Aspi activity = Aspi.this;
    private final LinearLayout prospLayout;
    ProspClickListener(LinearLayout prospLayout) {
        this.prospLayout = prospLayout;
    }
    public void onClick(View v) {
        activity.showToast("Loading University Diploma Prospectus");
        activity.startFlashingAnimation(prospLayout);
        // Same flow, using the url_prosp resource.
        startActivity(new Intent(activity, VLDDstudy.class).putExtra("URL_KEY", getString(R.string.url_prosp)));

        if (activity.mInterstitialAd.isLoaded()) {
            activity.mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }


    }
}
class PyrClickListener implements View.OnClickListener {
    private final Aspi activity = Aspi.this;
    private final LinearLayout pyrLayout;
    PyrClickListener(LinearLayout pyrLayout) {
        this.pyrLayout = pyrLayout;
    }
    public void onClick(View v) {
        activity.showToast("Previous year results and merit lists !");
        activity.startFlashingAnimation(pyrLayout);
        // Same flow, using the url_aspir resource.
        startActivity(new Intent(activity, VLDDstudy.class).putExtra("URL_KEY", getString(R.string.url_aspir)));
        if (activity.mInterstitialAd.isLoaded()) {
            activity.mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }


    }
}

class LongPressListener implements View.OnLongClickListener {
    private final View targetView;
    private final Animation animation;

    LongPressListener(View targetView, Animation animation) {
        this.targetView = targetView;
        this.animation = animation;
    }

    @Override
    public boolean onLongClick(View view) {
        targetView.startAnimation(animation);
        // Returning true consumes the long press, so no click is delivered when the finger lifts
        // and the tile does not open.
        return true;
    }
}

// onTouch listener is used in conjunction with longpress listener
class TouchResetListener implements View.OnTouchListener {
    private final View targetView;
    private final Drawable originalBackground;

    TouchResetListener(View targetView, Drawable originalBackground) {
        this.targetView = targetView;
        this.originalBackground = originalBackground;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // ACTION_CANCEL covers gestures the view loses, such as a parent taking over for a scroll,
        // so the flicker stops there too and not only on a normal lift.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            targetView.clearAnimation();
            targetView.setBackground(originalBackground);
        }
        return false;
    }
}

class RefreshClickListener implements View.OnClickListener {
    private final Aspi activity = Aspi.this;

   @Override
public void onClick(View view) {
    // Searches the inflated action view and its children for the view with the refresh id, then
    // spins it.
    ImageView refreshIcon = view.findViewById(R.id.action_refresh);
    activity.startRotateAnimation(refreshIcon);
}
}

class CloseClickListener implements View.OnClickListener {
     private final Aspi activity = Aspi.this;
    @Override
   public void onClick(View view) {
    // Show a toast message when the close button is clicked
    Toast.makeText(getApplicationContext(), "Closed !", Toast.LENGTH_SHORT).show();
    
    // Find the close icon view and apply the destruction animation
    ImageView closeIcon = view.findViewById(R.id.action_close);
    activity.startDestructionAnimation(closeIcon);
}
}

class RefreshAnimationListener implements Animation.AnimationListener {
    private final Aspi activity = Aspi.this;
    @Override
    public void onAnimationStart(Animation animation) {
        // Create a subtle flashing/blinking animation for the GridLayout
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Four 600 ms passes (1 to 0, back, and so on) last about 2.4 s, ending before the 3 s
        // rotation that triggers the restart.
        alphaAnimation.setDuration(600);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(3);

        GridLayout gridLayout = activity.findViewById(R.id.gridLayout);
        gridLayout.startAnimation(alphaAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Re-run the activity when the rotate animation ends
        Intent intent = activity.getIntent();
        activity.finish();
        // Starting with the same intent after finish replaces this screen with a new instance,
        // which runs onCreate again and makes new ad requests.
        activity.startActivity(intent);
        // This refers to the old instance's interstitial, which is shown only if it had already
        // loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
class DestructionAnimationListener implements Animation.AnimationListener {
   private final Aspi activity = Aspi.this;

   @Override
   public void onAnimationStart(Animation animation) {
    // Create a set of fancy animations
    AnimationSet fancyAnimationSet = new AnimationSet(true);

    // Shrink
    ScaleAnimation shrinkAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    // The grid shrinks to nothing about its centre in 600 ms, while the fade and slide below keep
    // running until 790 and 820 ms.
    shrinkAnimation.setDuration(600);
    fancyAnimationSet.addAnimation(shrinkAnimation);
    

    // Fade out to a random alpha
    AlphaAnimation fadeOutAnimation = getRandomFadeOutAnimation();
    fadeOutAnimation.setDuration(790);
    fancyAnimationSet.addAnimation(fadeOutAnimation);

    // Translate in a random direction
    
    TranslateAnimation translateAnimation = getRandomTranslationAnimation();
    // The longest child at 820 ms, so it sets how long the whole set lasts on the grid.
    translateAnimation.setDuration(820);
    fancyAnimationSet.addAnimation(translateAnimation);
   

    GridLayout gridLayout = activity.findViewById(R.id.gridLayout);
    gridLayout.startAnimation(fancyAnimationSet);
        
   }

   @Override
    public void onAnimationRepeat(Animation animation) {
    }

   @Override
    public void onAnimationEnd(Animation animation) {
    // finish runs when the icon's 500 ms spin set ends, and the interstitial is then shown if it
    // has loaded.
    activity.finish();
    if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
}
}

}
