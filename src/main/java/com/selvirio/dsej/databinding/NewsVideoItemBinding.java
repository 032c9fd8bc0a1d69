/*
 * Binds a news row that holds a title, an included common-item binding and a video player view to
 * a NewsItem and an ItemClickCallBack. Each setter marks a bit in mDirtyFlags under the lock and
 * requests a rebind. executeBindings then consumes the bits to refresh the title, forward the item
 * into the included binding and, on a full invalidation only, attach the container click listener.
 * The video player is only exposed as a public field, and no bind pass writes to it. Clicks call
 * _internalCallbackOnClick, which uses the item and callback current at that moment.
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

public class NewsVideoItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 2 receives the binding of the single news_common_item layout included under the
        // root.
        sIncludes.setIncludes(0, new String[] {"news_common_item"}, new int[] {2}, new int[] {R.layout.news_common_item});
        sViewsWithIds = new SparseIntArray();
        // The video player has no binding expression, so mapBindings finds it by this id and
        // stores it in slot 3.
        sViewsWithIds.put(R.id.videoPlayer, 3);
    }

    public NewsVideoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots run 0 container, 1 title, 2 included binding, 3 video player, four in all.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.commonItem = (NewsCommonItemBinding) bindings[2];
        setContainedBinding(this.commonItem);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        // Unlike the container and title, this view's tag is left alone, because it was located
        // through its id.
        this.videoPlayer = (cn.jzvd.JZVideoPlayerStandard) bindings[3];
        setRootTag(root);
        // listeners
        mClickListener = new OnClickListener(this, 1);
        // Must come after commonItem is assigned, since invalidateAll also invalidates the
        // included binding. It leaves only bit 0x4 set.
        invalidateAll();
    }

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final cn.jzvd.JZVideoPlayerStandard videoPlayer;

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
     * Bit 0x1 marks item, 0x2 callback and 0x4 a full invalidation. The -1L start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // An id not matched here makes the method return false and sets nothing.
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
     * Bit 0x2 falls outside both masks in executeBindings, so changing the callback redraws
     * nothing. The click handler picks up the new value on the next click.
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
        // Taking and clearing the flags in one locked step keeps bits that a setter sets mid-pass
        // for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsItem item = mItem;
        com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.NewsItem> callback = mCallback;

        java.lang.String itemTitle = null;
        // Mask 0x5 fires on an item change or a full invalidation. On the first pass the flags are
        // 0x4, so the title is written (null if no item yet) and the listener is attached.
        if ((dirtyFlags & 0x5L) != 0) {





                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // Only bit 0x4 attaches the listener, so it is set once per full invalidation rather than
        // on every item change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.commonItem.setItem(item);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        // The included binding runs its own pending work on every pass, regardless of this
        // binding's bits.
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



        // A null callback makes the click a no-op. A null item is passed through as is.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onItemClick(item);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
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
        // The binding counts as pending if either its own bits or the included binding has pending
        // work.
        if (commonItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @NonNull
    public static NewsVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NewsVideoItemBinding)DataBindingUtil.<NewsVideoItemBinding>inflate(inflater, com.selvirio.dsej.R.layout.news_video_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewsVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and relies on bind to check the layout tag.
        return bind(inflater.inflate(com.selvirio.dsej.R.layout.news_video_item, null, false), bindingComponent);
    }
    @NonNull
    public static NewsVideoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsVideoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact layout tag throws a RuntimeException instead of binding the
        // wrong layout.
        if (!"layout/news_video_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewsVideoItemBinding(bindingComponent, view);
    }
/* flag mapping
    flag 0 (0x1L): item
    flag 1 (0x2L): callback
    flag 2 (0x4L): null
flag mapping end*/
}
