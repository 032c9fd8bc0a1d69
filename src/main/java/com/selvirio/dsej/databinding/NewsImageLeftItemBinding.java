/*
 * Connects a NewsItem and an item-click callback to a layout with a constraint-layout root, a
 * thumbnail, a title and an included common-item section, using the Android data binding library.
 * Setters record the change as a bit in mDirtyFlags and schedule a rebind. executeBindings
 * consumes the bits under the lock and writes only the values they cover. The nested
 * NewsCommonItemBinding gets the same item and shares invalidation, pending checks and rebinding
 * with this binding. The root's single click listener looks up the item and callback when tapped,
 * so both can be swapped without touching the listener.
 */
package com.selvirio.dsej.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvirio.dsej.ui.common.ItemClickCallBack;
import com.selvirio.dsej.vo.NewsItem;

public class NewsImageLeftItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Declares the common-item include at slot 3 under the root at slot 0, which lets mapBindings
     * create its binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final NewsCommonItemBinding commonItem;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView title;
    /**
     * Bit 0x1 means a new item, 0x2 a new callback and 0x4 a full invalidation; executeBindings
     * alone adds 0x8 or 0x10. The constructor's call to invalidateAll overwrites the initial -1
     * with 0x4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private NewsItem mItem;
    @Nullable
    private ItemClickCallBack<NewsItem> mCallback;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The single listener, with source id 1; executeBindings sets it on the root, and it forwards
     * clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"news_common_item"},
                new int[]{3},
                new int[]{com.selvirio.dsej.R.layout.news_common_item});
        sViewsWithIds = null;
    }

    public NewsImageLeftItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // In this layout slot 1 is the thumbnail and slot 2 the title; slot 0 is the root and slot
        // 3 the include, and the size 4 covers all of them.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.commonItem = (NewsCommonItemBinding) bindings[3];
        setContainedBinding(this.commonItem);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags were needed only to find the views during mapping, so they are cleared.
        this.mboundView0.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new OnClickListener(this, 1);
        // Guarantees that the first pass installs the listener and binds item values without
        // waiting for a setter.
        invalidateAll();
    }

    /**
     * Overwrites all flags with 0x4. Because 0x4 & 0x5 is non-zero, the whole item section is
     * recomputed and the listener is reattached.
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
     * Local bits take priority; when none are set, the included binding decides.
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
     * Id 12 is routed to setItem and id 3 to setCallback; any other id returns false and changes
     * nothing. Passing the wrong type for a known id throws ClassCastException.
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
     * Only marks bit 0x1 and schedules work; the views update later in executeBindings. A null
     * item leaves the thumbnail and title bound to null.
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
     * Bit 0x2 triggers a pass, but no view depends on it; the click handler reads mCallback
     * directly.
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
     * Zero observable fields are registered, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flags in one locked step means a setter racing this pass
        // schedules another rebind instead of having its change dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleImageImage1 = null;
        java.lang.String title = null;
        com.selvirio.dsej.vo.NewsItem item = mItem;
        boolean titleImageImage1Null = false;
        com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.NewsItem> callback = mCallback;
        java.lang.String titleImagePath = null;
        java.lang.String thumbnail = null;


        // Entered for a new item (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.image1
                    titleImageImage1 = item.getImage1();
                    // read item.title
                    title = item.getTitle();
                }


                // read (item.image1) == (null)
                titleImageImage1Null = (titleImageImage1) == (null);
            // 0x10 records that image1 is null and imagePath must be used; 0x8 records that image1
            // is used as is.
            if ((dirtyFlags & 0x5L) != 0) {
                if (titleImageImage1Null) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }

            // Example: image1 "b.png" sets 0x8, this block is skipped, and the thumbnail gets
            // "b.png". If image1 is null, imagePath is read here; with a null item it stays null.
            if ((dirtyFlags & 0x10L) != 0) {

                    if (item != null) {
                        // read item.imagePath
                        titleImagePath = item.getImagePath();
                    }
            }

            if ((dirtyFlags & 0x5L) != 0) {

                    // read titleImageImage1Null ? item.imagePath : item.image1
                    thumbnail = titleImageImage1Null ? titleImagePath : titleImageImage1;
            }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Needed only on full invalidation, because the listener object is fixed at
            // construction.
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Passes the same item to the included section before that section rebinds below.
            this.commonItem.setItem(item);
            com.selvirio.dsej.binding.BindingAdaptersKt.bindImage(this.thumbnail, thumbnail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
        // Called on every pass, so changes that are pending only in the included binding are still
        // flushed.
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



        // The item and callback are fetched when the click happens. A missing callback makes the
        // click a no-op, and a null item is passed on as null.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onItemClick(item);
        }
    }
    @NonNull
    public static NewsImageLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsImageLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NewsImageLeftItemBinding)DataBindingUtil.<NewsImageLeftItemBinding>inflate(inflater, com.selvirio.dsej.R.layout.news_image_left_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewsImageLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsImageLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, no parent layout parameters are applied to the root; bind then
        // verifies the tag.
        return bind(inflater.inflate(com.selvirio.dsej.R.layout.news_image_left_item, null, false), bindingComponent);
    }
    @NonNull
    public static NewsImageLeftItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsImageLeftItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's exact tag, so views from a different
        // layout are never cast into these fields.
        if (!"layout/news_image_left_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewsImageLeftItemBinding(bindingComponent, view);
    }
}
