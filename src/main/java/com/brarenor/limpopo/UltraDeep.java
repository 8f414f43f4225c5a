/*
 * Sets a WebView from NoteViewFragment.openLink as the whole content view, so the studio site
 * loads at once and its links stay in the app.
 */
package com.brarenor.limpopo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The studio's screen, opened by MainActivity's shaking button. It shows the studio website in a
 * WebView.
 */
public class UltraDeep extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NoteViewFragment.openLink(this, "https://studio.example"));
    }
}
