/*
 * Base for screens that show HTML in a WebView with a loading indicator. onViewCreated wires a
 * WebViewClient whose flag turns each page load into at most one onPageFinished callback for
 * subclasses, whether the commit-visible or the finished event arrives first. Subclasses feed
 * markup through setHtmlToWebView and switch between showProgress and showContent. They may
 * override shouldOverrideUrlLoading, which by default blocks every navigation.
 */
package info.daltadex.app.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import info.daltadex.app.R;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.mvp.views.WebViewView;

public abstract class WebViewFragment extends AppFragment implements WebViewView {
    private static final String WEB_VIEW_MIME_TYPE = "text/html";
    private static final String WEB_VIEW_ENCODING = "UTF-8";
    /**
     * Relative links and assets in the loaded HTML resolve against the app's assets folder.
     */
    private static final String WEB_VIEW_BASE_URL = "file:///android_asset/";
    private static final String WEB_VIEW_HISTORY_URL = "UTF-8";

    protected WebView webView;
    protected View progressView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.web_view);
        progressView = view.findViewById(R.id.loading);

        webView.setWebViewClient(new WebViewClient() {
            // Reset on each page start, so the two completion callbacks below trigger the subclass
            // hook once per load.
            private boolean pageIsVisible = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setPageIsVisibleToFalse();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setPageIsVisibleToTrue();
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // onPageCommitVisible can arrive before onPageFinished; whichever comes first
                // triggers the hook, and the flag makes the other one do nothing.
                setPageIsVisibleToTrue();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself, so with the
                // default override, links inside the page do nothing.
                return WebViewFragment.this.shouldOverrideUrlLoading(view, url);
            }

            private void setPageIsVisibleToFalse() {
                pageIsVisible = false;
            }

            private void setPageIsVisibleToTrue() {
                if (!pageIsVisible) {
                    pageIsVisible = true;
                    WebViewFragment.this.onPageFinished();
                }
            }
        });
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the WebView's layout space while it is hidden.
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        // Posted to the WebView's message queue, so the visibility change runs on the UI thread
        // even when showContent is called from another thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });

    }

    protected void setHtmlToWebView(String html) {
        webView.loadDataWithBaseURL(WEB_VIEW_BASE_URL, html, WEB_VIEW_MIME_TYPE, WEB_VIEW_ENCODING, WEB_VIEW_HISTORY_URL);
    }

    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }

    /**
     * Hook invoked once per page load; empty by default.
     */
    protected void onPageFinished() {

    }
}
