/*
 * Detail screen that adds a NoteViewFragment under the tag NOTE_VIEW_FRAGMENT to the note
 * container, titles itself with the current year and loads a banner ad.
 */
package com.brarenor.limpopo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NoteDetailActivity extends AppCompatActivity {

    boolean armed = false;

    private void showNoteFragment() {
        //instantiate fragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        //view Note fragment
        fragmentTransaction.add(R.id.note_container, new NoteViewFragment(), "NOTE_VIEW_FRAGMENT");
        // commit() only schedules the transaction; it runs after onCreate returns, by which time
        // setContentView has supplied note_container.
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showNoteFragment();
        setContentView(R.layout.activity_note_detail);

        // Same year title as the home screen, read once per creation in the default time zone.
        String yearLabel = new SimpleDateFormat("yyyy").format(new Date());
        setTitle("Limpopo Province " + yearLabel);

        //banner ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Sent right after initialize is called, without waiting for its completion callback.
        mAdView.loadAd(adRequest);
    }
}
