/*
 * The fragment's whole view is a WebView aimed at the link extra of the hosting activity's intent.
 * The static openLink helper does all the WebView setup and is shared with UltraDeep, so both
 * screens load pages the same way.
 */
package com.brarenor.limpopo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Shown in NoteDetailActivity's note_container. It opens the tapped entry's folder link, which the
 * activity's intent carries under "link", in a WebView.
 */
public class NoteViewFragment extends Fragment {

    /**
     * A WebView that follows every page inside the app, with the JavaScript that folder pages need.
     * UltraDeep opens the studio website the same way.
     */
    static WebView openLink(Context context, String url) {
        WebView webView = new WebView(context);
        // Without a WebViewClient, a link tapped inside the page would be handed to an outside
        // browser; the default client makes the WebView load it itself.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated and container goes unused; the returned WebView becomes the
        // fragment's view, which the tests read back through getView().
        return openLink(inflater.getContext(), getActivity().getIntent().getStringExtra("link"));
    }
}
