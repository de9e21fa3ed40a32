/*
 * Shows the saved login and a fixed version string. An update button finishes the hosting activity
 * with RESULT_OK, and an exit button opens ExitFragmentDialog. No presenter is used, and the login
 * is read directly from SharedPreferencesHelper.
 */
package info.daltadex.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import info.daltadex.app.R;
import info.daltadex.app.app.AppFragment;
import info.daltadex.app.database.SharedPreferencesHelper;
import info.daltadex.app.fragments.dialog.ExitFragmentDialog;

public class SettingsFragment extends AppFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.user_name)).setText(SharedPreferencesHelper.getLogin());
        ((TextView) view.findViewById(R.id.version)).setText("2.10.5");

        view.findViewById(R.id.update)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        update();
                    }
                });

        view.findViewById(R.id.exit)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog();
                    }
                });
    }

    private void update() {
        // The update request is signalled only by RESULT_OK, with no intent data, so the calling
        // activity must act on the result code alone.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.settings);
    }

    @Override
    protected boolean getVisibilityHome() {
        return true;
    }

    @Override
    protected boolean getToolbarVisibility() {
        return true;
    }

    private void showDialog() {
        // Shown in the child fragment manager under the tag "dialog"; what exiting does is left to
        // that dialog.
        new ExitFragmentDialog().show(getChildFragmentManager(), "dialog");
    }
}
