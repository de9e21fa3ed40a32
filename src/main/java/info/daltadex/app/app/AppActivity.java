/*
 * Base activity for the app's screens. onCreate builds the shared layout, toolbar and message
 * banner, and adds the subclass's fragment from createFragment only on a fresh start. After that,
 * the activity forwards Back, the home arrow and activity results to whichever AppFragment sits in
 * the container. It also exposes package-private toolbar and error hooks that AppFragment calls on
 * its host. setContentView has to run before the findViewById lookups for the toolbar and banner.
 */
package info.daltadex.app.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import info.daltadex.app.R;
import info.daltadex.app.message.Messages;

/**
 * Hosts one AppFragment under a toolbar, with the sliding message banner above them.
 */
public abstract class AppActivity extends AppCompatActivity {

    /**
     * The banner is built over the layout's message view, and showError routes fragment errors to
     * it.
     */
    private Messages messages;

    protected abstract AppFragment createFragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        setSupportActionBar(findViewById(R.id.toolbar));
        messages = new Messages(findViewById(R.id.message));
        // After a restore the FragmentManager brings the fragment back itself.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, createFragment()).commitNow();
    }

    @Nullable
    protected AppFragment getFragment() {
        // Only the fragment in the container counts; when there is none, or it is not an
        // AppFragment, the result is null.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment instanceof AppFragment ? (AppFragment) fragment : null;
    }

    @Override
    public void onBackPressed() {
        // Back is handed wholly to the fragment, which decides whether to finish; the framework's
        // default runs only when no AppFragment is present.
        AppFragment fragment = getFragment();
        if (fragment != null)
            fragment.onBackPressed();
        else
            super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Results of requests the activity started on the fragment's behalf go on to the fragment;
     * requests the fragment started itself already reach it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppFragment fragment = getFragment();
        // The mask passes only codes whose upper 16 bits are zero. For example, codes 1, 3 or 5
        // are forwarded, while a code such as 0x10004 is not.
        if (fragment != null && (requestCode & 0xffff0000) == 0)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    void setToolbarVisible(boolean visible) {
        findViewById(R.id.toolbar).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setHomeVisible(boolean visible) {
        // The action bar can be absent, in which case these calls do nothing.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
    }

    void setToolbarTitle(String title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    void showError(String message) {
        messages.showErrors(message);
    }
}
