/*
 * Binds a NewsItem and a click callback to a list-item layout that holds a title, one large
 * thumbnail and an included common-item section, using the Android data binding library. Each
 * setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object's lock and pushes only the affected values into the
 * views. The included NewsCommonItemBinding receives the same item and is invalidated, checked and
 * rebound together with this binding. One click listener on the root view reads the current item
 * and callback when the click happens, so replacing either one needs no new listener.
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

public class NewsImageLargeItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Declares one included layout, at binding slot 3 inside the root at slot 0; mapBindings uses
     * it to build the nested binding.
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
     * Bit 0x1 means a new item, 0x2 a new callback and 0x4 a full invalidation; 0x8 and 0x10 are
     * set only inside executeBindings. The constructor's call to invalidateAll replaces the
     * starting value -1 with 0x4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private NewsItem mItem;
    @Nullable
    private ItemClickCallBack<NewsItem> mCallback;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Created once with source id 1, attached to the root view in executeBindings, and forwards
     * clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback6;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"news_common_item"},
                new int[]{3},
                new int[]{com.selvirio.dsej.R.layout.news_common_item});
        sViewsWithIds = null;
    }

    public NewsImageLargeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root layout, 1 the title, 2 the thumbnail and 3 the included item; the
        // size 4 covers slots 0 through 3.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.commonItem = (NewsCommonItemBinding) bindings[3];
        setContainedBinding(this.commonItem);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags served only to locate views while mapping, so they are cleared afterwards.
        this.mboundView0.setTag(null);
        this.thumbnail = (ImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback6 = new OnClickListener(this, 1);
        // Makes the first pass attach the listener and push item values, even if no setter is ever
        // called.
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it in; because 0x4 & 0x5 is non-zero, the next pass re-reads
     * every item value and reattaches the listener.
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
     * Reports pending work when any local bit is set; otherwise the answer comes from the included
     * binding.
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
     * Variable id 12 goes to setItem and id 3 to setCallback; any other id is ignored and returns
     * false. A value of the wrong type throws ClassCastException at the cast.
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
     * The views change only when the scheduled executeBindings runs, not here. A null item is
     * accepted and binds a null title and thumbnail.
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
     * No branch in executeBindings tests bit 0x2, so a new callback changes no view; it takes
     * effect because clicks read mCallback when they happen.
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
     * The constructor registers zero observable fields, so no field change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // marks a new rebind and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String thumbnail = null;
        com.selvirio.dsej.vo.NewsItem item = mItem;
        java.lang.String titleImagePath = null;
        boolean titleImageImage1Null = false;
        java.lang.String titleImageImage1 = null;
        com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.NewsItem> callback = mCallback;
        java.lang.String titleImageTitle = null;

        // Item values are read when the item changed (0x1) or after invalidateAll (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.image1
                    titleImageImage1 = item.getImage1();
                    // read item.title
                    titleImageTitle = item.getTitle();
                }


                // read (item.image1) == (null)
                titleImageImage1Null = (titleImageImage1) == (null);
            // Marks which branch of the image choice applies: 0x10 when image1 is null, 0x8
            // otherwise. imagePath is then read only when it is needed.
            if ((dirtyFlags & 0x5L) != 0) {
                if (titleImageImage1Null) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }

            // Example: image1 null with imagePath "a.jpg" sets 0x10, and the thumbnail gets
            // "a.jpg". A null item also sets 0x10 but leaves imagePath null, so the thumbnail is
            // bound to null.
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

            // Attached only on full invalidation, because the listener object never changes after
            // construction.
            this.mboundView0.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.commonItem.setItem(item);
            // The chosen path goes to the project's bindImage adapter, which handles the image
            // loading.
            com.selvirio.dsej.binding.BindingAdaptersKt.bindImage(this.thumbnail, thumbnail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleImageTitle);
        }
        // Runs on every pass, even when nothing here was dirty, so the included binding flushes
        // its own pending changes.
        executeBindingsOn(commonItem);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // item
        com.selvirio.dsej.vo.NewsItem item = mItem;
        // callback
        com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.NewsItem> callback = mCallback;



        // Both values are read at click time rather than when bound. With no callback the click is
        // dropped, and a null item is passed on unchanged.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onItemClick(item);
        }
    }
    @NonNull
    public static NewsImageLargeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsImageLargeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NewsImageLargeItemBinding)DataBindingUtil.<NewsImageLargeItemBinding>inflate(inflater, com.selvirio.dsej.R.layout.news_image_large_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewsImageLargeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsImageLargeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters from a parent are not applied;
        // the result is then checked by bind.
        return bind(inflater.inflate(com.selvirio.dsej.R.layout.news_image_large_item, null, false), bindingComponent);
    }
    @NonNull
    public static NewsImageLargeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsImageLargeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must match this layout exactly. A view from any other layout throws here
        // instead of being cast to the wrong view types.
        if (!"layout/news_image_large_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewsImageLargeItemBinding(bindingComponent, view);
    }
}
