/*
 * Shows a searchable list of study-material entries and opens the tapped one. onActivityCreated
 * fills a list of Note objects, each pairing a title with a link kept as its message, and binds it
 * through NoteAdapter. onCreateView builds a search field above the standard list and feeds each
 * text change to the adapter's title filter. A tap opens the no-internet screen when no connection
 * is active, otherwise NoteDetailActivity with the note's fields as extras, and in both cases
 * starts an in-app review request. An interstitial ad loads asynchronously, and its reference is
 * cleared after dismissal or any failure.
 */
package com.brarenor.limpopo;

import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.brarenor.limpopo.Note.NoteCategory;

import java.util.ArrayList;

public class MainActivityListFragment extends ListFragment {
    /**
     * Created in onActivityCreated, which runs after onCreateView, so the search listener checks
     * for null in case text changes before then.
     */
    private NoteAdapter adapter;
    /**
     * The same list object is handed to the adapter, which reads it directly rather than a copy.
     */
    private ArrayList<Note> notes;
    /**
     * Set only by the load callback; reset to null on load failure, dismissal or a failed show.
     */
    private InterstitialAd interstitialAd;
    ReviewInfo reviewInfo;
    /**
     * Created anew on each list tap, just before requestReview, which needs it set.
     */
    ReviewManager reviewManager;

    // Widget to ask for review
    private void requestReview() {
        // Asynchronous. The review flow is launched only from the completion callback and only
        // when task.isSuccessful() holds. Both failure listeners are empty, so a failed request or
        // launch shows nothing to the user.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                    // getActivity() is evaluated when this callback runs, after the request
                    // completes, so the flow launches on the activity hosting the fragment at that
                    // moment.
                    Task<Void> flow = reviewManager.launchReviewFlow(getActivity(), reviewInfo);
                    flow.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                        }
                    }).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                        }
                    });
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }


    /**
     * Checks if there is an active network(wifi or mobile data) connection
     */
    private boolean isNetworkAvailable() {
        // Uses getActivity(), so this must run while the fragment is attached to an activity.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Null means no active default network; a network that exists but is not connected also
        // gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    private void openNoteDetail(int position) {
        // position counts rows of the adapter's current, possibly filtered list, not of notes. If
        // a search kept only the entries at indexes 3 and 7, position 1 yields the note at index
        // 7.
        Note selectedNote = (Note) getListAdapter().getItem(position);

        //Launch note detail activity
        Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
        // Title, message, category and id travel as separate extras, and the message goes twice,
        // also under the key link. The category is sent as a Serializable, which every enum is.
        // The receiving screen must read these exact key strings.
        intent.putExtra("com.ultra_deepmultimedia.difelatsasione.Note Title", selectedNote.getTitle());
        intent.putExtra("com.ultra_deepmultimedia.difelatsasione.Note Message", selectedNote.getMessage());
        intent.putExtra("link", selectedNote.getMessage());
        intent.putExtra("com.ultra_deepmultimedia.difelatsasione.Note Category", selectedNote.getCategory());
        intent.putExtra("com.ultra_deepmultimedia.difelatsasione.Note Identifier", selectedNote.getNoteId());
        startActivity(intent);
    }

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Asynchronous: interstitialAd keeps its previous value until one of the callbacks below
        // runs.
        InterstitialAd.load(getActivity(), "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Code to be executed when an ad request fails.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        // Attached as soon as the ad arrives, so dismissal and show failure can
                        // clear the reference.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets this fragment contribute items to its activity's options menu.
        setHasOptionsMenu(true);

        // A fresh list and adapter are built each time, so entries do not pile up when the
        // activity is recreated.
        notes = new ArrayList<Note>();
        adapter = new NoteAdapter(getActivity(), notes);

        // onCreateView has already issued a load by now; each result overwrites interstitialAd
        // when it arrives.
        loadInterstitialAd();

        // Every entry uses the ALPHA category and keeps its link as the message. The order of
        // these calls is the unfiltered display order, and the search matches titles only.
        notes.add(new Note("Grade 12 Study Guides", "https://drive.google.com/drive/folders/1-aZ6SG3xfqWPjBo7Bm8yVvmK8CmUsTir?usp=sharing", NoteCategory.ALPHA));

        // Limpopo Province
        notes.add(new Note("Limpopo Study Guides - Grade 12", "https://drive.google.com/drive/folders/1f0c04105hbaBv06LfCj3kC4Yi-PWpo4P?usp=sharing", NoteCategory.ALPHA));

        notes.add(new Note("Grade 11 Study Guides", "https://drive.google.com/drive/folders/1tCFmJ7yzvlRnnUMGc86kFKaBiNKbT_SR?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Grade 10 Study Guides", "https://drive.google.com/drive/folders/1Obn6UBtboZua6U-Z3KWiyCRlZw7AxAz5?usp=sharing", NoteCategory.ALPHA));



        notes.add(new Note("Accounting - Grade 12", "https://drive.google.com/drive/folders/1dUhbgtMqrou5bLUsTdzll8NiAfoSTDfe?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Afrikaans - Grade 12", "https://drive.google.com/drive/folders/1dSo7C75Z5r05xhSNfkRgWDZ8coC2DUqR?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Agricultural Sciences - Grade 12", "https://drive.google.com/drive/folders/1dZ2V99KMwAfRHVvk46i9nQ8k7vQnnnHI?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Business Studies - Grade 12", "https://drive.google.com/drive/folders/1fZzWH0RQ2nMQ7BmMnuOLRTnHCImcxb58?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Economics - Grade 12", "https://drive.google.com/drive/folders/1aQrxLiUkgdQ-hoDoqY-oWnGau4cENDCj?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Geography - Grade 12", "https://drive.google.com/drive/folders/1dWOpgawt_nsVqTN97itaiByV6b3N9pSf?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Life Orientation - Grade 12", "https://drive.google.com/drive/folders/1d_qVlUgFabZoS-gDOThJyvZN8ITqDxL1?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Life Sciences - Grade 12", "https://drive.google.com/drive/folders/1d_BPIeVuhMrum1ljT_noiVdcMzzfhMB9?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Life Sciences - Grade 11", "https://drive.google.com/drive/folders/1TKjeT33t0dTM1ox3hx4Zruub1bdOG9sG?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Life Sciences - Grade 10", "https://drive.google.com/drive/folders/1R8mHTkYBu3GqJA-C9YZQ3xQ4iS78hzZL?usp=sharing", NoteCategory.ALPHA));

        notes.add(new Note("Mathematical Literacy - Grade 12", "https://drive.google.com/drive/folders/1dd9fQdknmDENqHoykNnZw6WkaT8pE0yL?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Mathematics - Grade 12", "https://drive.google.com/drive/folders/1dcF2hJ1i3HIAhEdaqlHxlTq05V7sHVa5?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Physical Sciences - Grade 12", "https://drive.google.com/drive/folders/1dgFjodtVNJme0QS4oE5So_ZrsRm7gwlg?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Physical Sciences - Grade 10", "https://drive.google.com/drive/folders/1RTlWMmbdu5mOyUcwW189gp_NnTbgoyGo?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Sepedi - Grade 12", "https://drive.google.com/drive/folders/1dds7WHGHKbVXjjSsrLYyA0vM3YOF2OjU?usp=sharing", NoteCategory.ALPHA));



        notes.add(new Note("Mathematics - Grade 11", "https://drive.google.com/drive/folders/1dQ7KYjNihvF6-VuNft-9iCuyYnKuW5xU?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Mathematical Literacy - Grade 11", "https://drive.google.com/drive/folders/1dSWwjoiM981pbGUbTAQD14wy7FzeZfLJ?usp=sharing", NoteCategory.ALPHA));
        notes.add(new Note("Physical Sciences - Grade 11", "https://drive.google.com/drive/folders/1dS84Am9GxFgVSupGlU9ZTqesWJTMIu4T?usp=sharing", NoteCategory.ALPHA));



        notes.add(new Note("Mathematical Literacy - Grade 10", "https://drive.google.com/drive/folders/1dQK7LDFHDFA4lzk0aS__PafX4vZQFa3f?usp=sharing", NoteCategory.ALPHA));

        //Add EnableFastScroll
        getListView().setFastScrollEnabled(true);

        //Bind the notes ArrayList to the ListView using adapter
        setListAdapter(adapter);
    } //End onActivityCreated

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout linearLayout = new LinearLayout(inflater.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        //create search view
        EditText searchView = new EditText(inflater.getContext());
        searchView.setHint(R.string.hint);
        searchView.setGravity(Gravity.CENTER);
        searchView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Applied after setBackgroundColor, this drawable replaces the color as the field's
        // background.
        searchView.setBackground(getResources().getDrawable(R.drawable.a_rounded_corner, null));

        Drawable drawable = null;
        // Below API level M drawable stays null, and a null slot leaves that side of the field
        // without an icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable = getContext().getResources().getDrawable(R.drawable.new_search);
        }
        // Slots are left, top, right, bottom, so the search icon sits at the right end.
        searchView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each keystroke restarts filtering. Filter matches on a worker thread and publishes
            // the result on the main thread, so the list updates shortly after typing.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Set search notes filter
                if (adapter != null)
                    adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadInterstitialAd();

        linearLayout.addView(searchView);
        // The ListFragment's standard list view goes below the search field, so getListView in
        // onActivityCreated finds it inside the returned layout.
        linearLayout.addView(super.onCreateView(inflater, container, savedInstanceState));

        return linearLayout;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        //Check for network availability
        if (!isNetworkAvailable()) {
            //Launch  no internet activity
            final Intent intent = new Intent(getActivity().getApplicationContext(), FragmentNoInternet.class);
            startActivity(intent);

            Toast.makeText(getActivity().getApplicationContext(), "Switch ON Mobile data or WiFi", Toast.LENGTH_LONG).show();
        } else {
            // Reached only with a connection; position is read against the filtered rows.
            openNoteDetail(position);
        }
        // Runs on every tap whichever branch was taken, creating a new manager and starting a new
        // review request each time.
        reviewManager = ReviewManagerFactory.create(getContext());
        requestReview();
    }
}
