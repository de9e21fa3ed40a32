package info.daltadex.app.activities;

import info.daltadex.app.app.AppActivity;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.fragments.MessagesFragment;

/**
 * The chat with the office, opened from a push or from the tasks screen; its parent is the tasks
 * screen (manifest).
 */
public class MessagesForPushActivity extends AppActivity {

    @Override
    protected AppFragment createFragment() {
        // Reads no extras, so every intent reaching this activity opens the same chat.
        return MessagesFragment.instance();
    }
}
