/*
 * Shows a whole list of announcements as one HTML page in a single WebView row. bind stores the
 * listener, configures the WebView and then loads a page built from a style block followed by each
 * announcement's HTML body. Each body is followed by a divider. Links that use http or https are
 * not opened in the WebView but are passed to the listener.
 */
package info.daltadex.app.view_holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.Announcement;

import java.util.List;

public class AnnouncementsViewHolder extends RecyclerView.ViewHolder {

    private WebView announcementWebView;

    private AnnouncementsViewHolderListener listener;

    public AnnouncementsViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_announcement));
        this.announcementWebView = itemView.findViewById(R.id.announcement_web_view);
    }

    /**
     * The listener is stored before the WebView is set up, because the link handler reads this
     * field each time a link is clicked. A rebind therefore redirects later clicks to the new
     * listener.
     */
    public void bind(List<Announcement> announcements, AnnouncementsViewHolderListener listener) {
        this.listener = listener;
        setWebViewSettings();
        showAnnouncements(announcements);
    }

    private void setWebViewSettings() {
        this.announcementWebView.setVerticalScrollBarEnabled(false);
        this.announcementWebView.setHorizontalScrollBarEnabled(false);
        this.announcementWebView.setWebChromeClient(new WebChromeClient());
        this.announcementWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only absolute http and https URLs are taken over and reported, and returning
                // true stops the WebView from navigating. Any other scheme, or a null URL, returns
                // false, so the WebView handles it itself.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    if (listener != null) listener.onLinkClick(url);
                    return true;
                }
                return false;
            }

        });
    }

    private void showAnnouncements(List<Announcement> announcements) {
        String announcementsBody = getAnnouncementsBody(announcements);
        // The style block goes before the body so that it applies to every announcement. An empty
        // list still loads the style alone.
        // Loaded with a base URL, so a '#' or '%' in a body is read as HTML, not as part of a URL.
        this.announcementWebView.loadDataWithBaseURL(null, getDataForWebView(announcementsBody), "text/html", "utf-8", null);
    }

    /**
     * Joins the raw HTML bodies in list order and puts an hr after every body, including the last
     * one. Two announcements give "A<hr>B<hr>". An empty list gives an empty string.
     */
    private String getAnnouncementsBody(List<Announcement> announcementList) {
        StringBuilder announcements = new StringBuilder();
        for (Announcement announcement : announcementList) {
            announcements.append(announcement.getBody()).append("<hr>");
        }
        return announcements.toString();
    }

    private String getDataForWebView(String body) {
        return getHtmlStyle() + body;
    }

    /**
     * Builds a single style element from three parts: image rules, then body rules, then divider
     * rules.
     */
    private String getHtmlStyle() {
        return "<style>" + getImageStyle() + getBodyStyle() + getDividerStyle() + "</style>";
    }

    /**
     * The body has no margin of its own, so the dividers run edge to edge. Every direct child of
     * the body except hr gets a 16px margin instead.
     */
    private String getBodyStyle() {
        return "body { margin: 0px;}" +
                " body > :not(hr) { margin: 16px;}";
    }

    /**
     * Turns each divider into a flat 1px grey bar with no border.
     */
    private String getDividerStyle() {
        return "hr { margin: 0px;" +
                "height: 1px;" +
                " border: 0;" +
                " background-color: rgb(161, 158, 153);}";
    }

    /**
     * Scales images down to the width of the WebView while keeping their aspect ratio.
     */
    private String getImageStyle() {
        return "img{display: inline;height: auto;max-width: 100%;}";
    }

    public interface AnnouncementsViewHolderListener {
        void onLinkClick(String link);
    }

}
