/*
 * Binds a news row layout to a NewsItem and an ItemClickCallBack. The row holds a clickable
 * container, a title text and an included common-item binding. Each setter stores its value, sets
 * a bit in mDirtyFlags under the object lock and requests a rebind. executeBindings later takes
 * and clears those bits, writes the title, passes the item into the included binding, and attaches
 * the click listener only on a full invalidation. Container clicks reach _internalCallbackOnClick,
 * which reads the fields as they are at click time. The constructor ends with invalidateAll so
 * that the first bind pass attaches the listener.
 */
package com.selvirio.dsej.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvirio.dsej.R;
import com.selvirio.dsej.ui.common.ItemClickCallBack;
import com.selvirio.dsej.vo.NewsItem;

public class NewsTextOnlyItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (index 0) includes one news_common_item layout, and its binding is placed in
        // slot 2 of the three-slot array that mapBindings builds.
        sIncludes.setIncludes(0, new String[] {"news_common_item"}, new int[] {2}, new int[] {R.layout.news_common_item});
        sViewsWithIds = null;
    }

    public NewsTextOnlyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the container, slot 1 the title and slot 2 the included binding. No view is
        // found by id alone, because sViewsWithIds is null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.commonItem = (NewsCommonItemBinding) bindings[2];
        // invalidateAll and hasPendingBindings below both reach into this included binding, so it
        // must be assigned before the constructor calls invalidateAll.
        setContainedBinding(this.commonItem);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new OnClickListener(this, 1);
        // Replaces the -1L start value with bit 0x4 alone, which the bind pass treats as a full
        // refresh.
        invalidateAll();
    }

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    private final android.widget.LinearLayout container;

    @Nullable
    private final NewsCommonItemBinding commonItem;

    @Nullable
    private NewsItem mItem;

    @Nullable
    private ItemClickCallBack<NewsItem> mCallback;

    @Nullable
    private final android.view.View.OnClickListener mClickListener;

    /**
     * Bits follow the mapping at the end of the class: 0x1 is item, 0x2 is callback, 0x4 is full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id returns false, which tells the caller that no setter here owns that
            // variable.
            if (12 == variableId) {
                setItem((NewsItem) variable);
            }
            else if (3 == variableId) {
                setCallback((ItemClickCallBack<NewsItem>) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setItem(@Nullable NewsItem Item) {
        mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public NewsItem getItem() {
        return mItem;
    }
    /**
     * No mask in executeBindings tests bit 0x2, so a new callback updates no view. It still takes
     * effect, because the click handler reads mCallback at click time.
     */
    public void setCallback(@Nullable ItemClickCallBack<NewsItem> Callback) {
        mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ItemClickCallBack<NewsItem> getCallback() {
        return mCallback;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock. A setter that runs during this pass
        // therefore sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsItem item = mItem;
        com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.NewsItem> callback = mCallback;

        java.lang.String itemTitle = null;
        // Mask 0x5 covers an item change or a full invalidation. After setItem alone the flags are
        // 0x1: 0x1 & 0x5 is nonzero, so the title refreshes, while 0x1 & 0x4 is zero, so the
        // listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {





                // A null item leaves itemTitle null, and that clears the title text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.commonItem.setItem(item);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        // The included binding's pending work runs on every pass, whether or not this binding's
        // own bits were set.
        executeBindingsOn(commonItem);
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Item
        com.selvirio.dsej.vo.NewsItem item = mItem;
        // callback
        com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.NewsItem> callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // The item may be null here and is passed to the callback unchanged. With no callback, the
        // click does nothing.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onItemClick(item);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        commonItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller that waits for bindings to
        // settle waits for both.
        if (commonItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @NonNull
    public static NewsTextOnlyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsTextOnlyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot false, the inflated views take layout parameters
        // from root without being added to it.
        return (NewsTextOnlyItemBinding)DataBindingUtil.<NewsTextOnlyItemBinding>inflate(inflater, com.selvirio.dsej.R.layout.news_text_only_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewsTextOnlyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsTextOnlyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through the tag check in bind.
        return bind(inflater.inflate(com.selvirio.dsej.R.layout.news_text_only_item, null, false), bindingComponent);
    }
    @NonNull
    public static NewsTextOnlyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsTextOnlyItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout, or one with no tag,
        // is rejected with a RuntimeException.
        if (!"layout/news_text_only_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewsTextOnlyItemBinding(bindingComponent, view);
    }
/* flag mapping
    flag 0 (0x1L): item
    flag 1 (0x2L): callback
    flag 2 (0x4L): null
flag mapping end*/
}
