/*
 * Binds a row of up to four section entries, each an icon and a name inside a clickable container,
 * to an array of SectionItem and a click callback. Setting items or cb records a dirty bit and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and reads at
 * most the first four array elements. It pushes their images and names into the views and hides
 * the row's inner container when the array is null or empty. Four click listeners built once in
 * the constructor route through _internalCallbackOnClick, which reads mCb and mItems at click time
 * and hands the matching element to the callback; instances come from the static inflate and bind
 * factories.
 */
package com.selvirio.dsej.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selvirio.dsej.R;

/**
 * Implements the Listener interface so each of the four OnClickListener objects can call back into
 * _internalCallbackOnClick with its own source id.
 */
public class BannerItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the banner view is located by id rather than by binding tag; it lands in slot 14 of
        // the 15-slot array that mapBindings fills, and the other slots hold the tagged views
        // assigned in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 14);
    }
    // views
    @NonNull
    public final cn.bingoogolapple.bgabanner.BGABanner banner;
    @NonNull
    public final android.widget.ImageView image1;
    @NonNull
    public final android.widget.ImageView image2;
    @NonNull
    public final android.widget.ImageView image3;
    @NonNull
    public final android.widget.ImageView image4;
    /**
     * mboundView1 is the container whose visibility follows the items array, while mboundView2, 5,
     * 8 and 11 wrap the four entries and receive the click listeners.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    public final android.widget.TextView text1;
    @NonNull
    public final android.widget.TextView text2;
    @NonNull
    public final android.widget.TextView text3;
    @NonNull
    public final android.widget.TextView text4;
    // variables
    @Nullable
    private com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.SectionItem> mCb;
    /**
     * Holds up to four entries: elements past index 3 are never read, and a shorter array leaves
     * the missing slots blank.
     */
    @Nullable
    private com.selvirio.dsej.vo.SectionItem[] mItems;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public BannerItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the inflated tree and fills 15 slots by tag or id, so each index used
        // below must match the layout's numbering of that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.banner = (cn.bingoogolapple.bgabanner.BGABanner) bindings[14];
        this.image1 = (android.widget.ImageView) bindings[3];
        // Tags are cleared once each view has been captured, so the views no longer carry the
        // mapping markers.
        this.image1.setTag(null);
        this.image2 = (android.widget.ImageView) bindings[6];
        this.image2.setTag(null);
        this.image3 = (android.widget.ImageView) bindings[9];
        this.image3.setTag(null);
        this.image4 = (android.widget.ImageView) bindings[12];
        this.image4.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.text1 = (android.widget.TextView) bindings[4];
        this.text1.setTag(null);
        this.text2 = (android.widget.TextView) bindings[7];
        this.text2.setTag(null);
        this.text3 = (android.widget.TextView) bindings[10];
        this.text3.setTag(null);
        this.text4 = (android.widget.TextView) bindings[13];
        this.text4.setTag(null);
        // Tags the root with this binding so a later lookup of the binding from the root view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback30 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback28 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback31 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback29 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets only bit 0x4, which executeBindings treats as a full refresh: the first pass loads
        // every text, image and the row visibility, and also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because bit 0x4 already covers every
                // update that bits 0x1 and 0x2 would trigger.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 4 (cb) or 13 (items), telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (4 == variableId) {
            // Unchecked cast: a value of the wrong type fails here with a ClassCastException.
            setCb((com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.SectionItem>) variable);
        }
        else if (13 == variableId) {
            setItems((com.selvirio.dsej.vo.SectionItem[]) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCb(@Nullable com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.SectionItem> Cb) {
        // Bit 0x1 causes no view update in executeBindings, because the click handlers read mCb
        // only when a click happens; the rebind request still runs.
        this.mCb = Cb;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.SectionItem> getCb() {
        return mCb;
    }
    public void setItems(@Nullable com.selvirio.dsej.vo.SectionItem[] Items) {
        // Only the reference is stored and the array is not observed, so replacing elements in
        // place shows up only after another setItems or invalidateAll.
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public com.selvirio.dsej.vo.SectionItem[] getItems() {
        return mItems;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // marks a fresh bit and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemsItem3ItemName = null;
        java.lang.String itemsItem1ItemName = null;
        com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.SectionItem> cb = mCb;
        int itemsLength = 0;
        com.selvirio.dsej.vo.SectionItem items3 = null;
        java.lang.String itemsItem2ItemName = null;
        boolean itemsJavaLangObjectNullBooleanTrueItemsLengthInt0 = false;
        java.lang.String itemsItem2ItemImage = null;
        java.lang.String itemsItem1ItemImage = null;
        boolean itemsLengthInt0 = false;
        int itemsJavaLangObjectNullBooleanTrueItemsLengthInt0ViewGONEViewVISIBLE = 0;
        java.lang.String itemsItem0ItemName = null;
        com.selvirio.dsej.vo.SectionItem items0 = null;
        java.lang.String itemsItem0ItemImage = null;
        boolean itemsJavaLangObjectNull = false;
        java.lang.String itemsItem3ItemImage = null;
        com.selvirio.dsej.vo.SectionItem items1 = null;
        com.selvirio.dsej.vo.SectionItem items2 = null;

        com.selvirio.dsej.vo.SectionItem[] items = mItems;

        // Mask 0x6 means items changed (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // getFromArray yields null for an index past the end, so a two-element array
                // leaves items2 and items3 null and their views are cleared below.
                if (items != null) {
                    // read items[1]
                    items1 = getFromArray(items, 1);
                }

                if (items != null) {
                    // read items[3]
                    items3 = getFromArray(items, 3);
                }

                if (items != null) {
                    // read items[0]
                    items0 = getFromArray(items, 0);
                }
                if (items != null) {
                    // read items[2]
                    items2 = getFromArray(items, 2);
                }

                // read items == null
                itemsJavaLangObjectNull = (items) == (null);
            // Bits 0x8 and 0x10 record which branch the null test took; only the non-null branch
            // (0x8) goes on to read items.length.
            if((dirtyFlags & 0x6L) != 0) {
                if(itemsJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                if (items1 != null) {
                    // read items[1].itemName
                    itemsItem1ItemName = items1.getItemName();
                    // read items[1].itemImage
                    itemsItem1ItemImage = items1.getItemImage();
                }
                if (items3 != null) {
                    // read items[3].itemImage
                    itemsItem3ItemImage = items3.getItemImage();
                    // read items[3].itemName
                    itemsItem3ItemName = items3.getItemName();
                }
                if (items0 != null) {
                    // read items[0].itemImage
                    itemsItem0ItemImage = items0.getItemImage();
                    // read items[0].itemName
                    itemsItem0ItemName = items0.getItemName();
                }
                if (items2 != null) {
                    // read items[2].itemName
                    itemsItem2ItemName = items2.getItemName();
                    // read items[2].itemImage
                    itemsItem2ItemImage = items2.getItemImage();
                }
        }
        // Reached only when items is non-null; for a null array itemsLength stays 0, but the
        // result below comes from the null check instead.
        if ((dirtyFlags & 0x8L) != 0) {

                if (items != null) {
                    // read items.length
                    itemsLength = items.length;
                }


                // read items.length == 0
                itemsLengthInt0 = (itemsLength) == (0);
        }
        // Example: for a null array or new SectionItem[0] the test is true and the container
        // becomes GONE; for a two-element array it is false and the container stays VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

                // read items == null ? true : items.length == 0
                itemsJavaLangObjectNullBooleanTrueItemsLengthInt0 = ((itemsJavaLangObjectNull) ? (true) : (itemsLengthInt0));
            // Bits 0x20 and 0x40 record which side of the empty test was taken.
            if((dirtyFlags & 0x6L) != 0) {
                if(itemsJavaLangObjectNullBooleanTrueItemsLengthInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // hide the row when there are no items
            itemsJavaLangObjectNullBooleanTrueItemsLengthInt0ViewGONEViewVISIBLE = ((itemsJavaLangObjectNullBooleanTrueItemsLengthInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // All eight views are rewritten even when only one element changed; for a two-element
        // array, text3 and text4 get null text and image3 and image4 get a null image string.
        if ((dirtyFlags & 0x6L) != 0) {

            com.selvirio.dsej.binding.BindingAdaptersKt.loadSectionIcon(this.image1, itemsItem0ItemImage);
            com.selvirio.dsej.binding.BindingAdaptersKt.loadSectionIcon(this.image2, itemsItem1ItemImage);
            com.selvirio.dsej.binding.BindingAdaptersKt.loadSectionIcon(this.image3, itemsItem2ItemImage);
            com.selvirio.dsej.binding.BindingAdaptersKt.loadSectionIcon(this.image4, itemsItem3ItemImage);
            this.mboundView1.setVisibility(itemsJavaLangObjectNullBooleanTrueItemsLengthInt0ViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text1, itemsItem0ItemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text2, itemsItem1ItemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text3, itemsItem2ItemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text4, itemsItem3ItemName);
        }
        // The listener objects never change, so they are attached only on a full invalidation: the
        // first pass after construction or any later invalidateAll call.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView11.setOnClickListener(mCallback31);
            this.mboundView2.setOnClickListener(mCallback28);
            this.mboundView5.setOnClickListener(mCallback29);
            this.mboundView8.setOnClickListener(mCallback30);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId comes from the listener that fired: ids 1 to 4 select items[0] to items[3],
        // which belong to mboundView2, 5, 8 and 11.
        switch(sourceId) {
            case 1: {
                // cb != null
                boolean cbJavaLangObjectNull = false;
                // cb
                com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.SectionItem> cb = mCb;
                // items
                com.selvirio.dsej.vo.SectionItem[] items = mItems;
                // items != null
                boolean itemsJavaLangObjectNull = false;


                // cb and items are both read at click time, so a callback or array set since the
                // last rebind is used; if either one is null, the click is dropped.
                cbJavaLangObjectNull = (cb) != (null);
                if (cbJavaLangObjectNull) {


                    itemsJavaLangObjectNull = (items) != (null);
                    if (itemsJavaLangObjectNull) {


                        // read items[0]
                        com.selvirio.dsej.vo.SectionItem items0 = getFromArray(items, 0);


                        // If the array has no element at this index, getFromArray gives null and
                        // onItemClick receives null.
                        cb.onItemClick(items0);
                    }
                }
                break;
            }
            case 2: {
                // cb != null
                boolean cbJavaLangObjectNull = false;
                // cb
                com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.SectionItem> cb = mCb;
                // items
                com.selvirio.dsej.vo.SectionItem[] items = mItems;
                // items != null
                boolean itemsJavaLangObjectNull = false;


                cbJavaLangObjectNull = (cb) != (null);
                if (cbJavaLangObjectNull) {


                    itemsJavaLangObjectNull = (items) != (null);
                    if (itemsJavaLangObjectNull) {


                        // read items[1]
                        com.selvirio.dsej.vo.SectionItem items1 = getFromArray(items, 1);


                        // Same guard as case 1: a one-element array makes this click report null.
                        cb.onItemClick(items1);
                    }
                }
                break;
            }
            case 3: {
                // cb != null
                boolean cbJavaLangObjectNull = false;
                // cb
                com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.SectionItem> cb = mCb;
                // items
                com.selvirio.dsej.vo.SectionItem[] items = mItems;
                // items != null
                boolean itemsJavaLangObjectNull = false;


                cbJavaLangObjectNull = (cb) != (null);
                if (cbJavaLangObjectNull) {


                    itemsJavaLangObjectNull = (items) != (null);
                    if (itemsJavaLangObjectNull) {


                        // read items[2]
                        com.selvirio.dsej.vo.SectionItem items2 = getFromArray(items, 2);


                        cb.onItemClick(items2);
                    }
                }
                break;
            }
            case 4: {
                // cb != null
                boolean cbJavaLangObjectNull = false;
                // cb
                com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.SectionItem> cb = mCb;
                // items != null
                boolean itemsJavaLangObjectNull = false;
                // items
                com.selvirio.dsej.vo.SectionItem[] items = mItems;


                cbJavaLangObjectNull = (cb) != (null);
                if (cbJavaLangObjectNull) {


                    itemsJavaLangObjectNull = (items) != (null);
                    if (itemsJavaLangObjectNull) {


                        // read items[3]
                        com.selvirio.dsej.vo.SectionItem items3 = getFromArray(items, 3);


                        cb.onItemClick(items3);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static BannerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload inflates through
        // DataBindingUtil, which attaches the view to root when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BannerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (BannerItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.banner_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BannerItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BannerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so no parent layout params are applied to the
        // root view.
        return bind(inflater.inflate(R.layout.banner_item, null, false), bindingComponent);
    }
    @NonNull
    public static BannerItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BannerItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view from any other layout is refused with
        // a RuntimeException that reports the tag found.
        if (!"layout/banner_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BannerItemBinding(bindingComponent, view);
    }
}
