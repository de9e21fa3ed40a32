/*
 * Shows messages with an optional loading row at the top, held as a plain Object in the same list;
 * any item that is not a Message counts as the loading row.
 */
package info.daltadex.app.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.models.Message;
import info.daltadex.app.view_holders.LoadingViewHolder;
import info.daltadex.app.view_holders.MessageViewHolder;

import java.util.List;

public class MessagesAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    private static final int TYPE_LOADING = 0;
    private static final int TYPE_MESSAGE = 1;
    private MessageViewHolder.MessageListener messageListener;

    public void setMessageListener(MessageViewHolder.MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_MESSAGE ? new MessageViewHolder(inflater, parent) :
                new LoadingViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows need no binding.
        if (getItemViewType(position) == TYPE_MESSAGE) {
            ((MessageViewHolder) holder).bind((Message) getItem(position), messageListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof Message ? TYPE_MESSAGE : TYPE_LOADING;
    }

    /**
     * Prepends a batch above the current rows. Items must already be set, because a null list
     * throws here, unlike in showLoading.
     */
    public void addItems(List<Message> messages) {
        items.addAll(0, messages);
        notifyItemRangeInserted(0, messages.size());
    }

    public void showLoading() {
        if (items == null) return;
        // Example: [m1, m2] becomes [placeholder, m1, m2], and hideLoading later finds the
        // placeholder at index 0.
        items.add(0, new Object());
        notifyItemRangeInserted(0, 1);
    }

    public void hideLoading() {
        int position = getLoadingPosition();
        if (position >= 0) {
            items.remove(position);
            notifyItemRangeRemoved(position, 1);
        }

    }

    /**
     * Returns the first index that is not a Message, or -1 if there is none, so each hideLoading
     * call removes one placeholder.
     */
    private int getLoadingPosition() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == TYPE_LOADING) return i;
        }
        return -1;
    }

}
