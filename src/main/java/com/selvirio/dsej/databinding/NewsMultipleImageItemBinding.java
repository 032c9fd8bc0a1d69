/*
 * Binds a NewsItem and a click callback to a layout with a title, three thumbnails and an included
 * common-item section, using the Android data binding library. A setter saves its value, raises a
 * bit in mDirtyFlags and requests a rebind. executeBindings clears those bits under the lock and
 * updates only the views they affect. The included NewsCommonItemBinding is given the same item
 * and is invalidated, checked and rebound together with this binding. The root's one click
 * listener reads the item and callback at click time, so updates to them need no new listener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvirio.dsej.ui.common.ItemClickCallBack;
import com.selvirio.dsej.vo.NewsItem;

public class NewsMultipleImageItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Declares the common-item include at slot 5, nested in the root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final NewsCommonItemBinding commonItem;
    @NonNull
    public final ImageView thumbnail1;
    @NonNull
    public final ImageView thumbnail2;
    @NonNull
    public final ImageView thumbnail3;
    @NonNull
    public final TextView title;
    /**
     * 0x1 means a new item, 0x2 a new callback and 0x4 a full invalidation. The starting -1 is
     * replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private NewsItem mItem;
    @Nullable
    private ItemClickCallBack<NewsItem> mCallback;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The only listener, with source id 1; it is set on the root during executeBindings and
     * forwards to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback7;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"news_common_item"},
                new int[]{5},
                new int[]{com.selvirio.dsej.R.layout.news_common_item});
        sViewsWithIds = null;
    }

    public NewsMultipleImageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the title, 2 to 4 the thumbnails in order and 5 the include; the
        // size 6 covers slots 0 through 5.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.commonItem = (NewsCommonItemBinding) bindings[5];
        setContainedBinding(this.commonItem);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags served only as markers for mapping, so they are cleared once each view is
        // found.
        this.mboundView0.setTag(null);
        this.thumbnail1 = (ImageView) bindings[2];
        this.thumbnail1.setTag(null);
        this.thumbnail2 = (ImageView) bindings[3];
        this.thumbnail2.setTag(null);
        this.thumbnail3 = (ImageView) bindings[4];
        this.thumbnail3.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback7 = new OnClickListener(this, 1);
        // Ensures the first pass attaches the listener and binds item values even if no setter is
        // called.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4; since 0x4 & 0x5 is non-zero, every item value is re-read and
     * the listener is set again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        commonItem.invalidateAll();
        requestRebind();
    }

    /**
     * True if any local bit is set; otherwise the answer comes from the included binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return commonItem.hasPendingBindings();
    }

    /**
     * Id 12 calls setItem and id 3 calls setCallback; any other id returns false. A mismatched
     * value type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setItem((NewsItem) variable);
        } else if (3 == variableId) {
            setCallback((ItemClickCallBack<NewsItem>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Defers all view work to the scheduled executeBindings. A null item is allowed and blanks the
     * title and all three thumbnails.
     */
    public void setItem(@Nullable NewsItem Item) {
        this.mItem = Item;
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
     * executeBindings checks no bit for 0x2, so the callback affects only clicks, which read
     * mCallback directly.
     */
    public void setCallback(@Nullable ItemClickCallBack<NewsItem> Callback) {
        this.mCallback = Callback;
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

    /**
     * With zero observable fields registered, there is never a field change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared atomically, so a setter that runs during this pass
        // requests a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageImage2 = null;
        com.selvirio.dsej.vo.NewsItem item = mItem;
        java.lang.String image1 = null;
        java.lang.String imageImage3 = null;
        com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.NewsItem> callback = mCallback;
        java.lang.String title = null;



        // Runs for a new item (0x1) or after invalidateAll (0x4). Each value becomes null when
        // there is no item, and a null image1 is bound as null with no fallback path.
        if ((dirtyFlags & 0x5L) != 0) {



                // read item != null ? item.image2 : null
                imageImage2 = ((item) != (null)) ? (item.getImage2()) : (null);
                // read item != null ? item.image1 : null
                image1 = ((item) != (null)) ? (item.getImage1()) : (null);
                // read item != null ? item.image3 : null
                imageImage3 = ((item) != (null)) ? (item.getImage3()) : (null);
                // read item != null ? item.title : null
                title = ((item) != (null)) ? (item.getTitle()) : (null);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on full invalidation, because the listener never changes after
            // construction.
            this.mboundView0.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.commonItem.setItem(item);
            // Each thumbnail slot receives its own image field, in order: image1, image2, image3.
            com.selvirio.dsej.binding.BindingAdaptersKt.bindImage(this.thumbnail1, image1);
            com.selvirio.dsej.binding.BindingAdaptersKt.bindImage(this.thumbnail2, imageImage2);
            com.selvirio.dsej.binding.BindingAdaptersKt.bindImage(this.thumbnail3, imageImage3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
        // Runs on every pass, so the included binding's own pending changes are applied even when
        // nothing here changed.
        executeBindingsOn(commonItem);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.selvirio.dsej.vo.NewsItem item = mItem;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.NewsItem> callback = mCallback;



        // Both fields are read when the click happens. Without a callback nothing happens, and a
        // null item is passed through.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onItemClick(item);
        }
    }
    @NonNull
    public static NewsMultipleImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsMultipleImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NewsMultipleImageItemBinding)DataBindingUtil.<NewsMultipleImageItemBinding>inflate(inflater, com.selvirio.dsej.R.layout.news_multiple_image_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewsMultipleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsMultipleImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout parameters are applied to the root, and
        // bind then checks the tag.
        return bind(inflater.inflate(com.selvirio.dsej.R.layout.news_multiple_image_item, null, false), bindingComponent);
    }
    @NonNull
    public static NewsMultipleImageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsMultipleImageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this exact layout is accepted; any other view throws before its
        // children could be cast to the wrong types.
        if (!"layout/news_multiple_image_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewsMultipleImageItemBinding(bindingComponent, view);
    }
}
