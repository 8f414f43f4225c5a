/*
 * Home screen: it titles itself with the current year, loads a banner ad, and shows a shaking
 * floating button that opens UltraDeep. Leaving takes two back presses within 500 ms, tracked by
 * exitArmed and a delayed reset posted to a Handler. The options menu either opens a dialog whose
 * three buttons launch view intents for the store listing and two external pages, or opens an
 * external page directly with a toast.
 */
package com.brarenor.limpopo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {

    Context appContext;
    /**
     * Set by the first back press and cleared 500 ms later; a press while it is set performs the
     * normal back action.
     */
    boolean exitArmed = false;


    private void onFabClicked(View v) {
        Intent intent = new Intent(getBaseContext(), UltraDeep.class);
        startActivity(intent);
    }

    // Method for using double pressed
    @Override
    public void onBackPressed() {
        if (exitArmed) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Double 'Tap' Back to exit", Toast.LENGTH_SHORT).show();
            exitArmed = true;
            // Example: a press at 0 ms arms and one at 300 ms exits; a press at 600 ms finds the
            // flag cleared and only shows the toast again. The no-argument Handler posts to this
            // thread's looper, which here is the main one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitArmed = false;
                }
            }, 500);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitymain);
        // Pattern yyyy gives the four-digit year in the default time zone, read once when the
        // activity is created.
        String yearLabel = new SimpleDateFormat("yyyy").format(new Date());
        setTitle("Limpopo Province " + yearLabel);

        appContext = getApplicationContext();
        FloatingActionButton fab = findViewById(R.id.fab2);

        // Here is the advertisement on the App
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Here is the advertisement
        AdView mAdView = findViewById(R.id.adView);
        // The request is built and sent right after initialize is called, without waiting for its
        // completion callback.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Here Button have the onClick() which shake
        fab.setOnClickListener(view -> onFabClicked(view));
        Animation shake = AnimationUtils.loadAnimation(fab.getContext(), R.anim.shake);
        // Fixes the run at 2000 ms whatever the resource states; the animation starts once, when
        // the screen is created.
        shake.setDuration(2000);
        fab.startAnimation(shake);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_fool) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Advertisement")
                    .setMessage("Website - Checkout My Site\nFacebook - Sample Studio ™\nReview - Please Rate or Review")
                    .setPositiveButton("Review", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Fall back to the browser if the Play Store app is missing
                            Intent intent;
                            try {
                                // startActivity throws ActivityNotFoundException when no installed
                                // app handles the market scheme, and that exception is what moves
                                // control to the catch branch.
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarenor.limpopo"));
                                startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brarenor.limpopo"));
                                startActivity(intent);
                            }
                        }
                    })
                    .setNegativeButton("Facebook", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Go to our Facebook page
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://www.facebook.com/samplestudio"));
                            startActivity(intent);
                        }
                    })
                    .setNeutralButton("Website - Visit us", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Go to our Website Page
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://studio.example"));
                            startActivity(intent);
                        }
                    });
            // create() builds the dialog from everything set on the builder, and show() displays
            // it over this activity.
            builder.create().show();
        } else if (id == R.id.facebook) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://fb.me/samplepapers"));
            startActivity(intent);

            Toast.makeText(getApplicationContext(), "Like Us :)", Toast.LENGTH_LONG).show();
        }
        // Both handled ids still fall through to the superclass, whose result is returned; no
        // branch returns true by itself.
        return super.onOptionsItemSelected(item);
    }

}
