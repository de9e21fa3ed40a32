/*
 * Shows a line field's HTML description in a web view. The presenter is built with a model and
 * with the id taken from the arguments. It answers with showLineFieldDescription or
 * showLineFieldNotFoundError. Once the page has finished loading, the presenter is told through
 * onDescriptionDrawn. Links tapped in the page open in an external app instead of in the web view.
 */
package info.daltadex.app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import info.daltadex.app.R;
import info.daltadex.app.helpers.Extras;
import info.daltadex.app.mvp.models.LineFieldsModelProd;
import info.daltadex.app.mvp.presenters.LineFieldDescriptionPresenter;
import info.daltadex.app.mvp.views.LineFieldDescriptionView;

public class LineFieldDescriptionFragment extends WebViewFragment implements LineFieldDescriptionView {

    @InjectPresenter
    public LineFieldDescriptionPresenter presenter;

    public static LineFieldDescriptionFragment instance(int lineFieldId) {
        LineFieldDescriptionFragment fragment = new LineFieldDescriptionFragment();

        Bundle arguments = new Bundle();
        // The LINE_FIELD_ID key must match the one read in provideLineFieldDescriptionPresenter.
        arguments.putInt(Extras.LINE_FIELD_ID, lineFieldId);
        fragment.setArguments(arguments);

        return fragment;
    }

    @ProvidePresenter
    public LineFieldDescriptionPresenter provideLineFieldDescriptionPresenter() {
        LineFieldDescriptionPresenter presenter = new LineFieldDescriptionPresenter();
        presenter.setLineFieldsModel(new LineFieldsModelProd());
        Bundle arguments = getArguments();
        // A fragment created without instance has no arguments, and its presenter then gets no
        // line field id.
        if (arguments != null) {
            presenter.setLineFieldId(arguments.getInt(Extras.LINE_FIELD_ID));
        }
        return presenter;
    }

    @Override
    protected void onPageFinished() {
        super.onPageFinished();
        presenter.onDescriptionDrawn();
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView webView, String url) {
        openBrowser(url);
        // Returning true stops the web view from loading the URL itself, so the link goes only to
        // openBrowser.
        return true;
    }

    private void openBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            // No app handles this link, so it is not opened.
        }
    }

    @Override
    public void showLineFieldDescription(String lineFieldDescriptionHtml) {
        setHtmlToWebView(lineFieldDescriptionHtml);
    }

    @Override
    public void showLineFieldNotFoundError() {
        // The error text comes from resources and is shown through the base class's showError.
        showError(getString(R.string.line_field_not_found));
    }

    @Override
    protected String getTitle() {
        return getString(R.string.description);
    }

    @Override
    protected boolean getToolbarVisibility() {
        return true;
    }

    @Override
    protected boolean getVisibilityHome() {
        return true;
    }
}
