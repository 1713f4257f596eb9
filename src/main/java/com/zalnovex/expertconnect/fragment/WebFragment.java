/*
 * Hosts an in-app browser for one starting link, with back, forward, refresh and open-in-browser
 * menu actions. The link comes from the arguments in onCreate, and the WebView is set up and
 * either loaded or restored in onViewCreated. Its client swaps between the loading view and the
 * page and refreshes the menu's enabled states after each page. userRefreshing links the refresh
 * item to onPageStarted, and holdr is cleared in onDestroyView, so late WebView callbacks check it
 * before touching views.
 */
package com.zalnovex.expertconnect.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zalnovex.expertconnect.HandlesNavigation;
import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectFragmentWeb;
import com.zalnovex.expertconnect.util.AnimationUtils;

public class WebFragment extends BaseExpertConnectFragment implements HandlesNavigation {

    private Holdr_ExpertconnectFragmentWeb holdr;
    private String url;
    /**
     * Set by the refresh item and cleared when a page finishes; only while it is true does a page
     * start hide the page behind the loading view.
     */
    private boolean userRefreshing;

    public static WebFragment newInstance(String link) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", link);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getArguments().getString("url");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Turns on the options menu so onCreateOptionsMenu and onPrepareOptionsMenu are called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater = wrapInflater(inflater);

        return inflater.inflate(Holdr_ExpertconnectFragmentWeb.LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        holdr = new Holdr_ExpertconnectFragmentWeb(view);

        // The first load keeps the page hidden behind the loading view until onPageFinished
        // reveals it.
        holdr.loading.setVisibility(View.VISIBLE);
        holdr.web.setVisibility(View.INVISIBLE);

        holdr.web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Ordinary link navigation keeps the current page visible; only a user refresh
                // brings the loading view back.
                if (userRefreshing) {
                    hideWebView();
                    AnimationUtils.fadeIn(holdr.loading);
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                userRefreshing = false;

                // holdr is null once the view is destroyed, and a page can still finish after
                // that.
                if (holdr != null) {
                    AnimationUtils.fadeOut(holdr.loading);
                    showWebView();
                    // Invalidating the menu re-runs onPrepareOptionsMenu so back and forward match
                    // the new history.
                    getActivity().supportInvalidateOptionsMenu();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Web links stay in this WebView; any other scheme, such as mailto: or tel:, is
                // offered to other apps, and if none can handle it the default WebView handling
                // decides.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                // Otherwise allow the OS to handle it
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        // A saved WebView state restores the page and its history instead of loading the start
        // link again.
        if (savedInstanceState == null || savedInstanceState.getBundle("webview") == null) {
            holdr.web.loadUrl(url);
        }
        else {
            Bundle webViewState = savedInstanceState.getBundle("webview");

            holdr.web.restoreState(webViewState);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.expertconnect_web, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem back = menu.findItem(R.id.action_back);
        MenuItem forward = menu.findItem(R.id.action_forward);

        boolean backEnabled = holdr.web.canGoBack();
        boolean forwardEnabled = holdr.web.canGoForward();

        back.setEnabled(backEnabled);
        forward.setEnabled(forwardEnabled);

        // Disabled items draw their icon at 123 of 255 alpha, about half, so the state shows at a
        // glance.
        back.getIcon().setAlpha(backEnabled ? 255 : 123);
        forward.getIcon().setAlpha(forwardEnabled ? 255 : 123);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.action_back) {
            holdr.web.goBack();
            // The menu is invalidated right away so the enabled states follow the history move.
            getActivity().supportInvalidateOptionsMenu();
            return true;
        }
        else if (id == R.id.action_forward) {
            holdr.web.goForward();
            getActivity().supportInvalidateOptionsMenu();
            return true;
        }
        else if (id == R.id.action_refresh) {
            // Set before reload so the onPageStarted that follows sees it.
            userRefreshing = true;
            holdr.web.reload();
            return true;
        }
        else if (id == R.id.action_open_in_browser) {
            // Opens the link this fragment was created with, not the page currently shown.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            try {
                startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "Unable to open url", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundle holder = new Bundle();

        // Saves only while a view exists; otherwise no webview bundle is stored and the next
        // creation loads the link fresh.
        if (holdr != null) {
            holdr.web.saveState(holder);

            outState.putBundle("webview", holder);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so WebView callbacks arriving after the view is gone skip their view work.
        holdr = null;
    }

    @Override
    public boolean handleBack() {
        // Returns true when the back press moved back in page history, false to let the host
        // handle it.
        if (holdr.web.canGoBack()) {
            holdr.web.goBack();
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public boolean handleUp() {
        return false;
    }

    private void hideWebView() {
        // Lollipop and later fade the page; older versions switch visibility directly without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimationUtils.fadeOut(holdr.web);
        }
        else {
            holdr.web.setVisibility(View.INVISIBLE);
        }
    }

    private void showWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimationUtils.fadeIn(holdr.web);
        }
        else {
            holdr.web.setVisibility(View.VISIBLE);
        }
    }
}
