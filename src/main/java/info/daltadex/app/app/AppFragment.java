/*
 * Base fragment for the app's screens. It maps its lifecycle onto an MvpDelegate and calls back
 * into its AppActivity host. The delegate is created lazily, runs onCreate in onCreate, is
 * attached on start and resume, and is detached on save, stop and view destruction; it is
 * destroyed only when the fragment is really leaving. mIsStateSaved lets onDestroy tell a saved
 * fragment that will be restored from a real removal. Subclasses supply a title and may hide the
 * toolbar or home arrow.
 */
package info.daltadex.app.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.MvpDelegate;

/**
 * Base screen: runs the Moxy delegate through the fragment lifecycle and drives the host's
 * toolbar, banner and progress dialog.
 */
public abstract class AppFragment extends Fragment {

    /**
     * This flag is true between onSaveInstanceState and the next onStart or onResume, and
     * onDestroy reads and resets it.
     */
    private boolean mIsStateSaved;
    private MvpDelegate<? extends AppFragment> mMvpDelegate;
    /**
     * The dialog is held so it can be dismissed later, and it is null once hidden.
     */
    private ProgressDialog progressDialog;

    /**
     * Title applied when the view is created; null leaves the toolbar title untouched.
     */
    protected abstract String getTitle();

    /**
     * These switches can be overridden; by default both the toolbar and the home arrow are shown.
     */
    protected boolean getToolbarVisibility() {
        return true;
    }

    protected boolean getVisibilityHome() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Presenters are injected here, before the subclass's onCreate goes on.
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Toolbar settings apply only when the host is an AppActivity.
        AppActivity activity = getAppActivity();
        if (activity != null) {
            activity.setToolbarVisible(getToolbarVisibility());
            activity.setHomeVisible(getVisibilityHome());
            if (getTitle() != null)
                activity.setToolbarTitle(getTitle());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsStateSaved = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is set before the delegate saves, so a following onDestroy treats the fragment
        // as coming back.
        mIsStateSaved = true;
        getMvpDelegate().onSaveInstanceState(outState);
        getMvpDelegate().onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed here so it does not stay on screen after this fragment's view is
        // gone.
        hideProgressDialog();
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A finishing activity will not come back, so presenters are destroyed whatever the saved
        // state.
        if (getActivity() != null && getActivity().isFinishing()) {
            getMvpDelegate().onDestroy();
            return;
        }
        // Saved state means the fragment will be restored, so the flag is consumed and the
        // presenters are kept.
        if (mIsStateSaved) {
            mIsStateSaved = false;
            return;
        }
        // The loop walks up the parents until one is being removed. A child whose parent is
        // removed is itself going away, even if its own isRemoving is false.
        boolean anyParentIsRemoving = false;
        Fragment parent = getParentFragment();
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving();
            parent = parent.getParentFragment();
        }
        if (isRemoving() || anyParentIsRemoving)
            getMvpDelegate().onDestroy();
    }

    /**
     * The delegate is created on first use, so it exists for the first lifecycle call, and the
     * same delegate serves the fragment's whole life.
     */
    public MvpDelegate getMvpDelegate() {
        if (mMvpDelegate == null)
            mMvpDelegate = new MvpDelegate<>(this);
        return mMvpDelegate;
    }

    protected void setTitle(String title) {
        AppActivity activity = getAppActivity();
        if (activity != null)
            activity.setToolbarTitle(title);
    }

    public void showError(String message) {
        AppActivity activity = getAppActivity();
        if (activity != null)
            activity.showError(message);
    }

    protected void showProgressDialog() {
        showProgressDialog(false, 0);
    }

    protected void showProgressDialog(boolean cancelable, @StringRes int message) {
        // Nothing happens without an activity or while a dialog is already showing, so repeated
        // calls leave one dialog.
        if (getActivity() == null || (progressDialog != null && progressDialog.isShowing()))
            return;
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(cancelable);
        // A message id of 0 means no text, which is what the no-argument overload passes.
        if (message != 0)
            progressDialog.setMessage(getString(message));
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // The field is cleared even when nothing was showing, so the next show builds a fresh
        // dialog.
        progressDialog = null;
    }

    /**
     * Back and the toolbar's home arrow land here; by default they leave the screen.
     */
    protected void onBackPressed() {
        onFinishScreen();
    }

    /**
     * Subclasses may override this to leave in another way; the default finishes the host
     * activity.
     */
    protected void onFinishScreen() {
        if (getActivity() != null)
            getActivity().finish();
    }

    private AppActivity getAppActivity() {
        return getActivity() instanceof AppActivity ? (AppActivity) getActivity() : null;
    }
}
