/*
 * The whole screen is one centred TextView holding the no_internet string, set directly as the
 * content view with no layout file, so MainActivityTest finds it as the first child of
 * android.R.id.content.
 */
package com.brarenor.limpopo;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened instead of NoteDetailActivity when a list tap finds no network. It tells the user that
 * there is no internet connection.
 */
public class FragmentNoInternet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(R.string.no_internet);
        message.setGravity(Gravity.CENTER);
        setContentView(message);
    }
}
