/*
 * Shows a session's message list and pages older messages in as the user scrolls toward the top.
 * The presenter, bound through the Moxy binder, pushes full lists, appended pages and the loading
 * state into the adapter through the MessagesView callbacks. The scroll listener and the broadcast
 * receiver feed user and system events back into the presenter. The receiver is registered in
 * onResume and removed in onPause, so refreshes arrive only while the fragment is resumed.
 */
package info.daltadex.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import info.daltadex.app.R;
import info.daltadex.app.activities.SessionInfoActivity;
import info.daltadex.app.adapters.MessagesAdapter;
import info.daltadex.app.helpers.Extras;
import info.daltadex.app.models.Message;
import info.daltadex.app.models.Session;
import info.daltadex.app.models.Source;
import info.daltadex.app.mvp.models.SessionModelProd;
import info.daltadex.app.mvp.models.prod.MessagesModelProd;
import info.daltadex.app.mvp.presenters.MessagesPresenter;
import info.daltadex.app.mvp.views.MessagesView;
import info.daltadex.app.view_holders.MessageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessagesFragment extends ListFragment implements MessagesView, MessageViewHolder.MessageListener {

    /**
     * Distance in items from the top of the list at or below which the next page is requested.
     */
    private final int SENSITIVITY = 2;

    public static MessagesFragment instance() {
        return new MessagesFragment();
    }

    @InjectPresenter
    public MessagesPresenter presenter;
    @ProvidePresenter
    public MessagesPresenter provideMessagesPresenter() {
        MessagesPresenter messagesPresenter = new MessagesPresenter();
        messagesPresenter.setMessagesModel(new MessagesModelProd());
        messagesPresenter.setSessionModel(new SessionModelProd());
        return messagesPresenter;
    }

    private MessagesAdapter adapter;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Builds the adapter once and registers this fragment as its message listener; the view
     * callbacks below assume this has run.
     */
    protected RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            adapter = new MessagesAdapter();
            adapter.setMessageListener(this);
        }
        return adapter;
    }

    protected String getTitle() {
        return getString(R.string.messages);
    }

    @Override
    public void showMessages(List<Message> messages) {
        if (scrollListener != null) {
            getList().removeOnScrollListener(scrollListener);
        }
        if (messages == null) {
            adapter.clearItems();
            return;
        }
        List<Object> items = new ArrayList<>();
        items.addAll(messages);
        adapter.setItemsWithCopy(items);
        // Scrolls to the last item now and again after the next layout pass, so the jump still
        // lands at the end once the new items are laid out.
        getList().scrollToPosition(messages.size() - 1);
        getList().post(new Runnable() {
            @Override
            public void run() {
                getList().scrollToPosition(messages.size() - 1);
            }
        });
        // A fresh listener is attached only after the scroll to the end, so paging starts from
        // user scrolling.
        scrollListener = getScrollListener();
        getList().addOnScrollListener(scrollListener);
    }

    @Override
    public void addMessages(final List<Message> messages) {
        // Posted to the list's queue so appending runs after any pending layout work and in order
        // with the other posted updates.
        getList().post(new Runnable() {
            @Override
            public void run() {
                adapter.addItems(messages);
            }
        });
    }

    @Override
    public void setPageLoadingVisibility(final boolean visibility) {
        getList().post(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    adapter.showLoading();
                } else {
                    adapter.hideLoading();
                }
            }
        });
    }

    @Override
    public void showSession(Session session) {
        SessionInfoActivity.open(session.getGuid());
    }

    /**
     * Calls presenter.getNextMessages on every scroll event while near the top. For example, first
     * visible position 1 gives 1 <= 2 and a call, while position 5 gives none. Repeated events
     * near the top therefore call the presenter repeatedly.
     */
    private RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItemPosition <= SENSITIVITY) {
                    presenter.getNextMessages();
                }
            };
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_with_white_bgr;
    }

    @Override
    public void onSourceClick(Source source) {
        presenter.checkSource(source);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerMessagesReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume; each resume creates a new receiver, and each
        // pause removes it.
        getActivity().unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver;
    /**
     * The filter's action is the app's package name. Only intents carrying GET_MESSAGES=true make
     * the presenter reload; a missing extra counts as false.
     */
    private void registerMessagesReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean getMessages = intent.getBooleanExtra(Extras.GET_MESSAGES, false);
                if (getMessages) {
                    presenter.refreshMessages();
                }
            }
        };
        IntentFilter filter = new IntentFilter(getActivity().getPackageName());
        getActivity().registerReceiver(receiver, filter);
    }
}
