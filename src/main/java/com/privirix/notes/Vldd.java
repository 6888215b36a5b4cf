/*
 * Builds a menu screen that requests a banner and an interstitial ad, styles 24 labels in title
 * and subtitle pairs, and wires 12 tile layouts to click listeners. Ten tiles show a toast, flash,
 * and open VLDDstudy with a URL from string resources. Eight of those then show the shared
 * interstitial if it has finished loading. Long-pressing a direct child of the grid makes it
 * flicker until the finger lifts or the gesture is cancelled. The action bar's refresh view spins
 * its icon and then restarts this activity, and its close view plays an icon and grid effect and
 * then finishes.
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

public class Vldd extends Activity {
    /**
     * Banner from R.id.adView; onCreate gives it one request built with default builder settings.
     */
    private AdView mAdView;
    /**
     * Created and asked to load once per onCreate, and read by the tile, menu-animation and back
     * handlers. Each of them calls show() only after isLoaded() returns true, so until the load
     * completes they just log.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, because until the layout is set those lookups
        // return null and the first call on a result would throw.
        setContentView(R.layout.vldd);
        
        
        // Initializes the ads SDK with the app id from resources before either ad request below is
        // made.
        MobileAds.initialize(this, getString(R.string.admobappid));
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "PG");
        mAdView = findViewById(R.id.adView);
          
        // The banner request adds nothing to the builder, so only the interstitial request below
        // carries the child-directed flag.
        AdRequest adRequest = new AdRequest.Builder()
               
               
                   .build();
        mAdView.loadAd(adRequest);
          
           // Bound to this activity instance; a recreated activity builds and loads its own.
           mInterstitialAd = new InterstitialAd(this);
          
        // set the ad unit ID
          mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
          
        // tagForChildDirectedTreatment(true) applies to this request only.
        AdRequest adRequestInterstitial = new AdRequest.Builder()
                .tagForChildDirectedTreatment(true)
                .build();
       
       // Loading is asynchronous, so the ad is usually not ready right after onCreate, which is
       // why every show is guarded by isLoaded().
       mInterstitialAd.loadAd(adRequestInterstitial);
       
       
        // Initialize UI elements
        GridLayout gridLayout = findViewById(R.id.gridLayout);
        
        // Loop through the GridLayout and applying long press flicker effect
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            // Only direct children get the flicker listeners; views nested deeper inside a child
            // are not visited by this loop.
            View child = gridLayout.getChildAt(i);
            setupLongPressFlicker(child);
        }
        
        // Each section has a pair of labels: the one ending in 1 becomes a large title and the one
        // ending in 2 a small subtitle.
        TextView fy1 = findViewById(R.id.fy1);
        TextView fy2 = findViewById(R.id.fy2);
        TextView sy1 = findViewById(R.id.sy1);
        TextView sy2 = findViewById(R.id.sy2);
        TextView ja1 = findViewById(R.id.ja1);
        TextView ja2 = findViewById(R.id.ja2);
        TextView mr1 = findViewById(R.id.mr1);
        TextView mr2 = findViewById(R.id.mr2);
        TextView vb1 = findViewById(R.id.vb1);
        TextView vb2 = findViewById(R.id.vb2);
        TextView ayu1 = findViewById(R.id.ayu1);
        TextView ayu2 = findViewById(R.id.ayu2);
        TextView syl1 = findViewById(R.id.syl1);
        TextView syl2 = findViewById(R.id.syl2);
        TextView imp1 = findViewById(R.id.imp1);
        TextView imp2 = findViewById(R.id.imp2);
        TextView prem1 = findViewById(R.id.prem1);
        TextView prem2 = findViewById(R.id.prem2);
        TextView results1 = findViewById(R.id.results1);
        TextView results2 = findViewById(R.id.results2);
        TextView misc1 = findViewById(R.id.misc1);
        TextView misc2 = findViewById(R.id.misc2);
        TextView hold1 = findViewById(R.id.hold1);
        TextView hold2 = findViewById(R.id.hold2);

        // Apply text, appearance and color to each TextView
        setTextViewAttributes(fy1, getString(R.string.fy1), android.R.style.TextAppearance_Large, Color.WHITE);
        // The pattern holds for all twelve pairs: 1 gets TextAppearance_Large, 2 gets
        // TextAppearance_Small, and all 24 end up white.
        setTextViewAttributes(fy2, getString(R.string.fy2), android.R.style.TextAppearance_Small, Color.WHITE);
        setTextViewAttributes(sy1, getString(R.string.sy1), android.R.style.TextAppearance_Large, Color.WHITE);
        setTextViewAttributes(sy2, getString(R.string.sy2), android.R.style.TextAppearance_Small, Color.WHITE);
        setTextViewAttributes(ja1, getString(R.string.ja1), android.R.style.TextAppearance_Large, Color.WHITE);
        setTextViewAttributes(ja2, getString(R.string.ja2), android.R.style.TextAppearance_Small, Color.WHITE);
        setTextViewAttributes(mr1, getString(R.string.mr1), android.R.style.TextAppearance_Large, Color.WHITE);
        setTextViewAttributes(mr2, getString(R.string.mr2), android.R.style.TextAppearance_Small, Color.WHITE);
        setTextViewAttributes(vb1, getString(R.string.vb1), android.R.style.TextAppearance_Large, Color.WHITE);
        setTextViewAttributes(vb2, getString(R.string.vb2), android.R.style.TextAppearance_Small, Color.WHITE);
        setTextViewAttributes(ayu1, getString(R.string.ayu1), android.R.style.TextAppearance_Large, Color.WHITE);
        setTextViewAttributes(ayu2, getString(R.string.ayu2), android.R.style.TextAppearance_Small, Color.WHITE);
        setTextViewAttributes(syl1, getString(R.string.syl1), android.R.style.TextAppearance_Large, Color.WHITE);
        setTextViewAttributes(syl2, getString(R.string.syl2), android.R.style.TextAppearance_Small, Color.WHITE);
        setTextViewAttributes(imp1, getString(R.string.imp1), android.R.style.TextAppearance_Large, Color.WHITE);
        setTextViewAttributes(imp2, getString(R.string.imp2), android.R.style.TextAppearance_Small, Color.WHITE);
        setTextViewAttributes(prem1, getString(R.string.prem1), android.R.style.TextAppearance_Large, Color.WHITE);
        setTextViewAttributes(prem2, getString(R.string.prem2), android.R.style.TextAppearance_Small, Color.WHITE);
        setTextViewAttributes(results1, getString(R.string.results1), android.R.style.TextAppearance_Large, Color.WHITE);
        setTextViewAttributes(results2, getString(R.string.results2), android.R.style.TextAppearance_Small, Color.WHITE);
        setTextViewAttributes(misc1, getString(R.string.misc1), android.R.style.TextAppearance_Large, Color.WHITE);
        setTextViewAttributes(misc2, getString(R.string.misc2), android.R.style.TextAppearance_Small, Color.WHITE);
        setTextViewAttributes(hold1, getString(R.string.hold1), android.R.style.TextAppearance_Large, Color.WHITE);
        setTextViewAttributes(hold2, getString(R.string.hold2), android.R.style.TextAppearance_Small, Color.WHITE);
        
        // Declare LinearLayouts
        LinearLayout fynotesLayout = findViewById(R.id.fynotes);
        // Each id must exist in R.layout.vldd; otherwise the lookup returns null and
        // setOnClickListener below throws.
        LinearLayout synotesLayout = findViewById(R.id.synotes);
        LinearLayout janotesLayout = findViewById(R.id.janotes);
        LinearLayout mrnotesLayout = findViewById(R.id.mrnotes);
        LinearLayout vetbooksLayout = findViewById(R.id.vetbooks);
        LinearLayout ayushLayout = findViewById(R.id.ayush);
        LinearLayout syllabusLayout = findViewById(R.id.syllabus);
        LinearLayout importantLayout = findViewById(R.id.important);
        LinearLayout premiumLayout = findViewById(R.id.premium);
        LinearLayout resultsLayout = findViewById(R.id.results);
        LinearLayout miscLayout = findViewById(R.id.misc);
        LinearLayout holdLayout = findViewById(R.id.hold);

        // Set click listeners
        fynotesLayout.setOnClickListener(new FyNotesListener(fynotesLayout));
        // Each listener keeps its own layout so the flash runs on the tile itself, whatever view
        // the click reaches through.
        synotesLayout.setOnClickListener(new SyNotesListener(synotesLayout));
        janotesLayout.setOnClickListener(new JaNotesListener(janotesLayout));
        mrnotesLayout.setOnClickListener(new MrNotesListener(mrnotesLayout));
        vetbooksLayout.setOnClickListener(new VetBooksListener(vetbooksLayout));
        ayushLayout.setOnClickListener(new AyushListener(ayushLayout));
        syllabusLayout.setOnClickListener(new SyllabusListener(syllabusLayout));
        importantLayout.setOnClickListener(new ImportantListener(importantLayout));
        premiumLayout.setOnClickListener(new PremiumListener(premiumLayout));
        resultsLayout.setOnClickListener(new ResultsListener(resultsLayout));
        miscLayout.setOnClickListener(new MiscListener(miscLayout));
        holdLayout.setOnClickListener(new HoldListener(holdLayout));
    }
    
    /**
     * Called once per grid child, so each child gets its own animation object and its own captured
     * background.
     */
    private void setupLongPressFlicker(View view) {
        // Initialize flicker animation only once
        final Animation flickerAnimation = new AlphaAnimation(1.0f, 0.0f);
        // The alpha goes from 1 to 0 in 300 ms and then back, so one full blink takes 600 ms, and
        // INFINITE keeps it going until FlickerTouchListener clears it.
        flickerAnimation.setDuration(300);
        flickerAnimation.setRepeatMode(Animation.REVERSE);
        flickerAnimation.setRepeatCount(Animation.INFINITE);
        // The background is captured at setup time, not at long-press time, so a background
        // changed later would be overwritten on release.
        final Drawable originalBackground = view.getBackground();
        
        // The two listeners work as a pair: the long click starts the flicker, and the touch
        // listener stops it when the gesture ends.
        view.setOnLongClickListener(new FlickerLongClickListener(view, flickerAnimation));
        view.setOnTouchListener(new FlickerTouchListener(view, originalBackground));
    }
    
    /**
     * repeatCount 50 with REVERSE gives 51 passes of 50 ms that alternate between fading in and
     * out, about 2.5 s of blinking in total.
     */
    private void flickerAnimation(View view) {
        AlphaAnimation flickerAnimation = new AlphaAnimation(0.0f, 1.0f);
        flickerAnimation.setDuration(50);
        flickerAnimation.setStartOffset(20);
        flickerAnimation.setRepeatMode(Animation.REVERSE);
        flickerAnimation.setRepeatCount(50);
        view.startAnimation(flickerAnimation);
    }

    /**
     * LENGTH_SHORT toast built on the activity context; used by every tile listener.
     */
    private void showToast(String toastMessage) {
        Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * With repeatCount 3 and REVERSE, it plays 0→1, 1→0, 0→1, 1→0 at 300 ms each, 1200 ms in
     * total. fillAfter is left at its default, so the view returns to its normal alpha afterwards.
     */
    private void startFlashingAnimation(View view) {
        AlphaAnimation flashingAnimation = new AlphaAnimation(0.0f, 1.0f);
        flashingAnimation.setDuration(300);
        flashingAnimation.setRepeatMode(Animation.REVERSE);
        flashingAnimation.setRepeatCount(3);
        view.startAnimation(flashingAnimation);
    }

    private void setTextViewAttributes(TextView textView, String text, int textAppearance, int color) {
        // Called 24 times from onCreate; a null TextView from a missing id throws here.
        textView.setText(text);
        // setTextAppearance(int) takes a style resource, needs API 23 and also
        // applies the style's text color, so the color has to be set after it or the style's color
        // would win.
        textView.setTextAppearance(textAppearance);
        textView.setTextColor(color);
    }

    /**
     * Both items are replaced with custom action views, so taps on them go to the listeners set
     * below instead of to onOptionsItemSelected. If R.menu.menu_web lacks either id, findItem
     * returns null and the setActionView call throws.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web, menu);
        MenuItem refreshItem = menu.findItem(R.id.action_refresh);
        refreshItem.setActionView(R.layout.action_refresh_layout);
        refreshItem.getActionView().setOnClickListener(new RefreshClickListener());
        MenuItem closeItem = menu.findItem(R.id.action_close);
        closeItem.setActionView(R.layout.action_close_layout);
        closeItem.getActionView().setOnClickListener(new CloseClickListener());
        // Returning true makes the inflated menu visible.
        return true;
    }
    
    /**
     * Holds the view and the prebuilt flicker animation that setupLongPressFlicker created for
     * that view.
     */
    class FlickerLongClickListener implements View.OnLongClickListener {
        
    private final View targetView;
    private final Animation flickerAnimation;
    
    FlickerLongClickListener(View targetView, Animation flickerAnimation) {
        this.targetView = targetView;
        this.flickerAnimation = flickerAnimation;
    }
        @Override
        public boolean onLongClick(View view) {
            // Use the already initialized flicker animation
            targetView.startAnimation(flickerAnimation);
            // Returning true marks the long press as handled, so no ordinary click fires when the
            // finger lifts.
            return true;
        }
    }
    
    /**
     * Ends the flicker when the gesture ends and resets the background to the drawable captured at
     * setup.
     */
    class FlickerTouchListener implements View.OnTouchListener {
        
    private final View targetView;
    private final Drawable originalBackground;
    
    FlickerTouchListener(View targetView, Drawable originalBackground){
         this.targetView = targetView;
         this.originalBackground = originalBackground;
    }
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // CANCEL is checked as well as UP because the framework sends CANCEL when a parent
            // takes over the gesture, and in that case no UP ever arrives to stop the infinite
            // flicker.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Clear the flicker animation and restore the original background
                targetView.clearAnimation();
                targetView.setBackground(originalBackground);
            }
            // Returning false leaves the event unconsumed, so the view's own press handling still
            // runs; that handling is what detects the long press that starts the flicker.
            return false;
        }
    }
    
    /**
     * The clicked view is the inflated action_refresh_layout. findViewById searches it and its
     * descendants for the ImageView with id action_refresh, and a null result would make
     * startRotateAnimation throw.
     */
    class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ImageView actionRefresh = view.findViewById(R.id.action_refresh);
            startRotateAnimation(actionRefresh);
        }
    }
    
    class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Shows a toast through the application context, then runs the close effect on the
            // icon found inside the action view.
            Toast.makeText(getApplicationContext(), "Closed !", Toast.LENGTH_SHORT).show();
            ImageView actionClose = v.findViewById(R.id.action_close);
            startDestructionAnimation(actionClose);
        }
    }
    
    private void startRotateAnimation(View view) {
        // Spins a full 360 degrees around the view's center; pivot values of 0.5 with
        // RELATIVE_TO_SELF put the pivot at half the view's width and height.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // Two repeats with RESTART give three linear turns of 1000 ms each, so the end callback
        // that restarts the screen fires after about 3 s.
        rotateAnimation.setRepeatCount(2);
        rotateAnimation.setAnimationListener(new RotateAnimationListener());
        view.startAnimation(rotateAnimation);
    }
    
    private void startDestructionAnimation(View view) {
        // true makes the set apply one shared interpolator to its children.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0.5f);
        fadeOut.setDuration(200);
        fadeOut.setRepeatMode(Animation.REVERSE);
        // 1→0.5 with REVERSE and three repeats gives four passes of 200 ms, so the fade lasts 800
        // ms. That is longer than the 500 ms rotation, so the fade decides when the set ends.
        fadeOut.setRepeatCount(3);
        animationSet.addAnimation(fadeOut);
        RotateAnimation rotate = new RotateAnimation(0, 360,
                                                     Animation.RELATIVE_TO_SELF, 0.5f,
                                                     Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);
        animationSet.addAnimation(rotate);
        view.startAnimation(animationSet);
        // The listener is attached after startAnimation, but startAnimation only schedules the
        // animation for the next draw pass on this thread, so the start callback still runs.
        animationSet.setAnimationListener(new DestructionAnimationListener());
    }

    /**
     * The grid fade runs while the refresh icon spins, and the activity restarts once the spin
     * completes.
     */
    class RotateAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            // 1→0 over 600 ms with three reversed repeats gives four passes, 2400 ms in total,
            // ending at full opacity before the 3000 ms spin ends.
            AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeAnimation.setDuration(600);
            fadeAnimation.setRepeatMode(Animation.REVERSE);
            fadeAnimation.setRepeatCount(3);
            GridLayout gridLayout = findViewById(R.id.gridLayout);
            gridLayout.startAnimation(fadeAnimation);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The intent is read before finish() so that the same intent, extras included, can
            // relaunch this screen and run onCreate again, with new ad requests.
            Intent intent = getIntent();
            finish();
            startActivity(intent);
            // The interstitial is shown through the finishing instance's field, which the new
            // instance does not share.
            if (mInterstitialAd.isLoaded()) {
       mInterstitialAd.show();
   } else {
       Log.d("TAG", "The interstitial wasn't loaded yet.");
   }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // Not implemented
            
        }
    }

    /**
     * While the close icon animates, the grid shrinks, fades and slides in one set, and the
     * activity is finished when the icon's set ends.
     */
    class DestructionAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            AnimationSet destructionAnimation = new AnimationSet(true);
            // Scales both axes from 1 to 0 around the grid's center over 600 ms.
            ScaleAnimation scaleDown = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                                                          Animation.RELATIVE_TO_SELF,
                                                          0.5f, Animation.RELATIVE_TO_SELF,
                                                          0.5f);
            scaleDown.setDuration(600);
            destructionAnimation.addAnimation(scaleDown);
            AlphaAnimation fadeOut = getRandomFadeOutAnimation();
            // Ends at a random alpha from getRandomFadeOutAnimation; for example, a draw of 0.3
            // fades the grid from 1 to 0.3 over 790 ms.
            fadeOut.setDuration(790);
            destructionAnimation.addAnimation(fadeOut);
            TranslateAnimation spread = getRandomTranslationAnimation();
            // The longest child here is 820 ms, about 20 ms longer than the 800 ms icon set whose
            // end callback calls finish.
            spread.setDuration(820);
            destructionAnimation.addAnimation(spread);
            GridLayout gridLayout = findViewById(R.id.gridLayout);
            gridLayout.startAnimation(destructionAnimation);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // finish() only marks the activity to close, so the code after it still runs, and the
            // interstitial can be shown from here if loaded.
            finish();
            if (mInterstitialAd.isLoaded()) {
       mInterstitialAd.show();
   } else {
       Log.d("TAG", "The interstitial wasn't loaded yet.");
   }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // Not implemented
            
        }
    }
    
    private AlphaAnimation getRandomFadeOutAnimation() {
        // Math.random() gives a value in [0, 1), so the end alpha can be near 0 but never reaches
        // full 1.
        float endAlpha = (float) Math.random();
        return new AlphaAnimation(1.0f, endAlpha);
    }

    private TranslateAnimation getRandomTranslationAnimation() {
        int xTranslation = (int)(Math.random() * 200) - 100; // Random value from -100 to 99
        int yTranslation = (int)(Math.random() * 200) - 100; // Random value from -100 to 99
        // TranslateAnimation(fromX, toX, fromY, toY) with absolute pixel values, so the grid
        // starts displaced and slides back to its place. For example, random 0.73 gives (int)146 -
        // 100 = 46 px.
        return new TranslateAnimation(xTranslation, 0, yTranslation, 0);
    }
    
 @Override
public void onBackPressed() {
   // The ad is shown before super.onBackPressed(), which by default finishes this activity.
   if (mInterstitialAd.isLoaded()) {
       mInterstitialAd.show();
   } else {
       Log.d("TAG", "The interstitial wasn't loaded yet.");
   }
   super.onBackPressed();
}
    
    // Chapterwise Listeners
    
    class FyNotesListener implements View.OnClickListener {
        /**
         * The tile layout that flashes on click, whichever view reached this listener.
         */
        private final LinearLayout fynotesLayout;
        /**
         * Set to the enclosing instance when this listener is created; the same pattern is used in
         * every tile listener below.
         */
        private final Vldd activity = Vldd.this;
        
        FyNotesListener(LinearLayout fynotesLayout) {
            this.fynotesLayout = fynotesLayout;
        }
        @Override
        public void onClick(View view) {
            // Show a toast when the frame is clicked
            activity.showToast(activity.getString(R.string.loading_fynotes));
            // Flashes the tile and starts the next screen at once; unlike the tiles below, this
            // one shows no interstitial.
            activity.startFlashingAnimation(fynotesLayout);
            String url = activity.getString(R.string.url_vldfy);
            Intent intent = new Intent(activity, VLDDstudy.class);
            // The URL goes to VLDDstudy as a String extra under the key "URL_KEY", the same key
            // every tile listener in this class uses.
            intent.putExtra("URL_KEY", url);
            activity.startActivity(intent);
        }
    }
    
    class SyNotesListener implements View.OnClickListener {
        /**
         * The tile layout that flashes on click.
         */
        private final LinearLayout synotesLayout;
        private final Vldd activity = Vldd.this;
        
        SyNotesListener(LinearLayout synotesLayout) {
            this.synotesLayout = synotesLayout;
        }
        @Override
        public void onClick(View view) {
            // Show a toast when the frame is clicked
            activity.showToast(activity.getString(R.string.loading_synotes));
            activity.startFlashingAnimation(synotesLayout);
            // Reads url_vldsy from resources; the resource name is the only difference from the
            // other tile listeners.
            String url = activity.getString(R.string.url_vldsy);
            Intent intent = new Intent(activity, VLDDstudy.class);
            intent.putExtra("URL_KEY", url);
            activity.startActivity(intent);
            // The interstitial is requested after startActivity, so it is shown while the study
            // screen starts. If it has not loaded, only a debug log is written.
            if (activity.mInterstitialAd.isLoaded()) {
       activity.mInterstitialAd.show();
   } else {
       Log.d("TAG", "The interstitial wasn't loaded yet.");
   }
        }
    }
    
    class JaNotesListener implements View.OnClickListener {
        /**
         * The tile layout that flashes on click.
         */
        private final LinearLayout janotesLayout;
        private final Vldd activity = Vldd.this;
        
        JaNotesListener(LinearLayout janotesLayout) {
            this.janotesLayout = janotesLayout;
        }
        @Override
        public void onClick(View view) {
            // Show a toast when the frame is clicked
            activity.showToast(activity.getString(R.string.loading_janotes));
            activity.startFlashingAnimation(janotesLayout);
            // Opens the study screen with url_janta and then tries the shared interstitial, in
            // that order.
            String url = activity.getString(R.string.url_janta);
            Intent intent = new Intent(activity, VLDDstudy.class);
            intent.putExtra("URL_KEY", url);
            activity.startActivity(intent);
            if (activity.mInterstitialAd.isLoaded()) {
       activity.mInterstitialAd.show();
   } else {
       Log.d("TAG", "The interstitial wasn't loaded yet.");
   }
        }
    }
    
    class MrNotesListener implements View.OnClickListener {
        /**
         * The tile layout that flashes on click.
         */
        private final LinearLayout mrnotesLayout;
        private final Vldd activity = Vldd.this;
        
        MrNotesListener(LinearLayout mrnotesLayout) {
            this.mrnotesLayout = mrnotesLayout;
        }
        @Override
        public void onClick(View view) {
            // Show a toast when the frame is clicked
            activity.showToast(activity.getString(R.string.loading_mrnotes));
            activity.startFlashingAnimation(mrnotesLayout);
            // Opens the study screen with url_mr and then tries the shared interstitial, in that
            // order.
            String url = activity.getString(R.string.url_mr);
            Intent intent = new Intent(activity, VLDDstudy.class);
            intent.putExtra("URL_KEY", url);
            activity.startActivity(intent);
            if (activity.mInterstitialAd.isLoaded()) {
       activity.mInterstitialAd.show();
   } else {
       Log.d("TAG", "The interstitial wasn't loaded yet.");
   }
        }
    }
    
    class VetBooksListener implements View.OnClickListener {
        /**
         * The tile layout that flashes on click.
         */
        private final LinearLayout vetbooksLayout;
        private final Vldd activity = Vldd.this;
        
        VetBooksListener(LinearLayout vetbooksLayout) {
            this.vetbooksLayout = vetbooksLayout;
        }
        @Override
        public void onClick(View view) {
            // Show a toast when the frame is clicked
            activity.showToast(activity.getString(R.string.loading_vetbooks));
            activity.startFlashingAnimation(vetbooksLayout);
            // Opens the study screen with url_vetbooks and then tries the shared interstitial, in
            // that order.
            String url = activity.getString(R.string.url_vetbooks);
            Intent intent = new Intent(activity, VLDDstudy.class);
            intent.putExtra("URL_KEY", url);
            activity.startActivity(intent);
            if (activity.mInterstitialAd.isLoaded()) {
       activity.mInterstitialAd.show();
   } else {
       Log.d("TAG", "The interstitial wasn't loaded yet.");
   }
        }
    }
    
    class AyushListener implements View.OnClickListener {
        /**
         * The tile layout that flashes on click.
         */
        private final LinearLayout ayushLayout;
        private final Vldd activity = Vldd.this;
        
        AyushListener(LinearLayout ayushLayout) {
            this.ayushLayout = ayushLayout;
        }
        @Override
        public void onClick(View view) {
            // Show a toast when the frame is clicked
            activity.showToast(activity.getString(R.string.loading_ayush));
            activity.startFlashingAnimation(ayushLayout);
            // Opens the study screen with url_ayush and then tries the shared interstitial, in
            // that order.
            String url = activity.getString(R.string.url_ayush);
            Intent intent = new Intent(activity, VLDDstudy.class);
            intent.putExtra("URL_KEY", url);
            activity.startActivity(intent);
            if (activity.mInterstitialAd.isLoaded()) {
       activity.mInterstitialAd.show();
   } else {
       Log.d("TAG", "The interstitial wasn't loaded yet.");
   }
        }
    }
    
    // Others Listeners
    
    class SyllabusListener implements View.OnClickListener {
        /**
         * The tile layout that flashes on click.
         */
        private final LinearLayout syllabusLayout;
        private final Vldd activity = Vldd.this;
        
        SyllabusListener(LinearLayout syllabusLayout) {
            this.syllabusLayout = syllabusLayout;
        }
        @Override
        public void onClick(View view) {
            // Show a toast when the frame is clicked
            activity.showToast(activity.getString(R.string.loading_syllabus));
            activity.startFlashingAnimation(syllabusLayout);
            // Opens the study screen with url_syllabus and then tries the shared interstitial, in
            // that order.
            String url = activity.getString(R.string.url_syllabus);
            Intent intent = new Intent(activity, VLDDstudy.class);
            intent.putExtra("URL_KEY", url);
            activity.startActivity(intent);
            if (activity.mInterstitialAd.isLoaded()) {
       activity.mInterstitialAd.show();
   } else {
       Log.d("TAG", "The interstitial wasn't loaded yet.");
   }
        }
    }
    
    class ImportantListener implements View.OnClickListener {
        /**
         * The tile layout that flashes on click.
         */
        private final LinearLayout importantLayout;
        private final Vldd activity = Vldd.this;
        
        ImportantListener(LinearLayout importantLayout) {
            this.importantLayout = importantLayout;
        }
        @Override
        public void onClick(View view) {
            // Show a toast when the frame is clicked
            activity.showToast(activity.getString(R.string.loading_important));
            activity.startFlashingAnimation(importantLayout);
            // Opens the study screen with url_imp and then tries the shared interstitial, in that
            // order.
            String url = activity.getString(R.string.url_imp);
            Intent intent = new Intent(activity, VLDDstudy.class);
            intent.putExtra("URL_KEY", url);
            activity.startActivity(intent);
            if (activity.mInterstitialAd.isLoaded()) {
       activity.mInterstitialAd.show();
   } else {
       Log.d("TAG", "The interstitial wasn't loaded yet.");
   }
        }
    }
    
    class PremiumListener implements View.OnClickListener {
        /**
         * The tile layout that flashes on click.
         */
        private final LinearLayout premiumLayout;
        private final Vldd activity = Vldd.this;
        
        PremiumListener(LinearLayout premiumLayout) {
            this.premiumLayout = premiumLayout;
        }
        @Override
        public void onClick(View view) {
            // Show a toast when the frame is clicked
            activity.showToast(activity.getString(R.string.loading_premium));
            activity.startFlashingAnimation(premiumLayout);
            // Opens the study screen with url_premium and then tries the shared interstitial, in
            // that order.
            String url = activity.getString(R.string.url_premium);
            Intent intent = new Intent(activity, VLDDstudy.class);
            intent.putExtra("URL_KEY", url);
            activity.startActivity(intent);
            if (activity.mInterstitialAd.isLoaded()) {
       activity.mInterstitialAd.show();
   } else {
       Log.d("TAG", "The interstitial wasn't loaded yet.");
   }
        }
    }
    
    class ResultsListener implements View.OnClickListener {
        /**
         * The tile layout that flashes on click.
         */
        private final LinearLayout resultsLayout;
        private final Vldd activity = Vldd.this;
        
        ResultsListener(LinearLayout resultsLayout) {
            this.resultsLayout = resultsLayout;
        }
        @Override
        public void onClick(View view) {
            // Show a toast when the frame is clicked
            activity.showToast(activity.getString(R.string.loading_results));
            activity.startFlashingAnimation(resultsLayout);
            // Opens the study screen with url_resultsdiploma and then tries the shared
            // interstitial, in that order.
            String url = activity.getString(R.string.url_resultsdiploma);
            Intent intent = new Intent(activity, VLDDstudy.class);
            intent.putExtra("URL_KEY", url);
            activity.startActivity(intent);
            if (activity.mInterstitialAd.isLoaded()) {
       activity.mInterstitialAd.show();
   } else {
       Log.d("TAG", "The interstitial wasn't loaded yet.");
   }
        }
    }
    
    class MiscListener implements View.OnClickListener {
        /**
         * The tile layout that flashes on click.
         */
        private final LinearLayout miscLayout;
        private final Vldd activity = Vldd.this;
        
        MiscListener(LinearLayout miscLayout) {
            this.miscLayout = miscLayout;
        }
        @Override
        public void onClick(View view) {
            // Show a toast when the frame is clicked
            activity.showToast(activity.getString(R.string.loading_misc));
            activity.startFlashingAnimation(miscLayout);
            // Opens the study screen with url_misc and then tries the shared interstitial, in that
            // order.
            String url = activity.getString(R.string.url_misc);
            Intent intent = new Intent(activity, VLDDstudy.class);
            intent.putExtra("URL_KEY", url);
            activity.startActivity(intent);
            if (activity.mInterstitialAd.isLoaded()) {
       activity.mInterstitialAd.show();
   } else {
       Log.d("TAG", "The interstitial wasn't loaded yet.");
   }
        }
    }
    
    class HoldListener implements View.OnClickListener {
        /**
         * The tile layout that flashes on click.
         */
        private final LinearLayout holdLayout;
        private final Vldd activity = Vldd.this;
        
        HoldListener(LinearLayout holdLayout) {
            this.holdLayout = holdLayout;
        }
        @Override
        public void onClick(View view) {
            // Show a toast when the frame is clicked
            activity.showToast(activity.getString(R.string.loading_hold));
            // Only the toast and the 1200 ms flash run for this tile; it starts no screen and
            // shows no ad.
            activity.startFlashingAnimation(holdLayout);
            
            
        }
    }
    
    
}
