/*
 * Stand-in for Paging 1.x's PagedListAdapter: a RecyclerView adapter over the current PagedList. submitList
 * diffs the new list against the old one with DiffUtil; pages appended to the current list are shown as
 * inserted rows; reading an item asks the list to load around it.
 */
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private PagedList<T> currentList;
    private final PagedList.Callback listCallback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }
    };

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public void submitList(PagedList<T> pagedList) {
        if (pagedList == currentList) return;
        final PagedList<T> previous = currentList;
        if (previous != null) previous.removeWeakCallback(listCallback);
        currentList = pagedList;
        if (pagedList != null) pagedList.addWeakCallback(listCallback);
        if (previous == null || pagedList == null) {
            if (previous != null) notifyItemRangeRemoved(0, previous.size());
            if (pagedList != null) notifyItemRangeInserted(0, pagedList.size());
            return;
        }
        final List<T> oldItems = new ArrayList<>(previous);
        final List<T> newItems = new ArrayList<>(pagedList);
        // The diff runs synchronously on the calling thread here, unlike Paging 1.x, which
        // computes it on a background executor and then applies it on the main thread.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    protected T getItem(int position) {
        // With no current list this stub gives null, whereas Paging 1.x throws
        // IndexOutOfBoundsException when it has neither a list nor a diff snapshot.
        if (currentList == null) return null;
        currentList.loadAround(position);
        return currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return currentList == null ? 0 : currentList.size();
    }
}
