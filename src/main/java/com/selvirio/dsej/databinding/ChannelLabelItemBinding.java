/*
 * Binds a NewsChannel into a row that shows a title text and a status icon, and passes row clicks
 * to an ItemClickCallBack. Each setter stores its value, sets one bit in a shared dirty mask under
 * the object lock, and requests a rebind. executeBindings later copies and clears that mask, then
 * updates only the views whose inputs changed. The title colour and the icon image depend on the
 * channel alone, while icon visibility depends on both the channel and the edit-mode flag. The
 * callback and channel are read again when a click arrives, so replacing the callback needs no
 * view update.
 */
package com.selvirio.dsej.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvirio.dsej.R;
import com.selvirio.dsej.ui.common.ItemClickCallBack;
import com.selvirio.dsej.vo.NewsChannel;

public class ChannelLabelItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView text;
    // variables
    @Nullable
    private ItemClickCallBack<NewsChannel> mCallback;
    @Nullable
    private NewsChannel mChannel;
    @Nullable
    private boolean mIsEditMode;
    /**
     * Dirty bits: 0x1 callback, 0x2 channel, 0x4 edit mode, 0x8 everything (set by invalidateAll);
     * higher bits are only ever set on the local copy inside executeBindings. The field starts as
     * -1L until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener itemClickListener;

    public ChannelLabelItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the title text and 2 the icon, as the casts below show; clearing
        // each tag afterwards strips the layout marker tags from these views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text = (android.widget.TextView) bindings[1];
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        this.itemClickListener = new OnClickListener(this, 1);
        // Queues the first full pass, which also attaches the click listener; without it a fresh
        // row shows nothing until some setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already passes every mask tested in
                // executeBindings (0xa, 0xe and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setCallback((ItemClickCallBack<NewsChannel>) variable);
        }
        else if (5 == variableId) {
            setChannel((NewsChannel) variable);
        }
        else if (9 == variableId) {
            setIsEditMode((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable ItemClickCallBack<NewsChannel> Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // No view binding tests this bit, but setting it still makes hasPendingBindings true
            // and schedules a pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ItemClickCallBack<NewsChannel> getCallback() {
        return mCallback;
    }
    /**
     * Marks bit 0x2, which redraws the title, text colour, icon image and icon visibility on the
     * next pass.
     */
    public void setChannel(@Nullable NewsChannel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public NewsChannel getChannel() {
        return mChannel;
    }
    /**
     * Marks bit 0x4, which on its own only recomputes the icon's visibility.
     */
    public void setIsEditMode(boolean IsEditMode) {
        this.mIsEditMode = IsEditMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public boolean getIsEditMode() {
        return mIsEditMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter that runs while views are being updated
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int channelTextColor = 0;
        com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.NewsChannel> Callback = mCallback;
        boolean channelCanEdit = false;
        int iconVisibility = 0;
        Drawable channelIcon = null;
        boolean channelIsFollowed = false;
        com.selvirio.dsej.vo.NewsChannel Channel = mChannel;
        boolean IsEditMode = mIsEditMode;
        java.lang.String channelTitle = null;

        // 0xa means a channel change or a full pass. A null channel leaves canEdit and isFollowed
        // false and the title null, which gives the accent colour, the add icon and no text.
        if ((dirtyFlags & 0xaL) != 0) {
                if (Channel != null) {
                    // read Channel.canEdit
                    channelCanEdit = Channel.getCanEdit();
                    // read Channel.isFollowed
                    channelIsFollowed = Channel.isFollowed();
                    // read Channel.title
                    channelTitle = Channel.getTitle();
                }
            // The bits set here only record which branch was taken; the colour and icon below are
            // chosen directly from the same booleans.
            if((dirtyFlags & 0xaL) != 0) {
                if(channelCanEdit) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(channelIsFollowed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read Channel.canEdit ? @color/primaryTextColor : @color/colorAccent
                channelTextColor = channelCanEdit ? getColorFromResource(this.text, R.color.primaryTextColor) : getColorFromResource(this.text, R.color.colorAccent);
                // read Channel.isFollowed ? @drawable/ic_subtract_c : @drawable/ic_add_c
                channelIcon = channelIsFollowed ? getDrawableFromResource(this.icon, R.drawable.ic_subtract_c) : getDrawableFromResource(this.icon, R.drawable.ic_add_c);
        }
        // An edit-mode change alone (0x4) skips the block above, so canEdit is still false at this
        // point and must be read again in the 0x200 block when edit mode is on.
        if ((dirtyFlags & 0xeL) != 0) {
            if((dirtyFlags & 0xeL) != 0) {
                if(IsEditMode) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Example: setIsEditMode(true) alone gives flags 0x4; 0x4 & 0xe is nonzero, so 0x200 is
        // set and canEdit is read here, and an editable channel makes the icon VISIBLE. With edit
        // mode off canEdit is not needed, since the icon is hidden either way.
        if ((dirtyFlags & 0x200L) != 0) {
                if (Channel != null) {
                    // read Channel.canEdit
                    channelCanEdit = Channel.getCanEdit();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(channelCanEdit) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // The icon is VISIBLE only when edit mode is on and the channel can be edited, otherwise
        // GONE, which also removes its layout space.
        if ((dirtyFlags & 0xeL) != 0) {
                // read IsEditMode ? Channel.canEdit : false
                boolean iconShown = IsEditMode ? channelCanEdit : false;
            if((dirtyFlags & 0xeL) != 0) {
                if(iconShown) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read IsEditMode ? Channel.canEdit : false ? View.VISIBLE : View.GONE
                iconVisibility = iconShown ? View.VISIBLE : View.GONE;
        }
        // Only channel changes or a full pass touch the image, title and colour; an edit-mode
        // change alone leaves them as they are.
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, channelIcon);
            TextViewBindingAdapter.setText(this.text, channelTitle);
            this.text.setTextColor(channelTextColor);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.icon.setVisibility(iconVisibility);
        }
        // The listener is attached only on a full pass; it stays correct because it reads the
        // current callback and channel at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(itemClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        com.selvirio.dsej.ui.common.ItemClickCallBack<com.selvirio.dsej.vo.NewsChannel> Callback = mCallback;
        com.selvirio.dsej.vo.NewsChannel Channel = mChannel;
        boolean CallbackJavaLangObjectNull = false;


        // With no callback the click is ignored; the channel is passed as it stands and may be
        // null.
        CallbackJavaLangObjectNull = (Callback) != (null);
        if (CallbackJavaLangObjectNull) {



            Callback.onItemClick(Channel);
        }
    }
    @NonNull
    public static ChannelLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChannelLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChannelLabelItemBinding)DataBindingUtil.<ChannelLabelItemBinding>inflate(inflater, com.selvirio.dsej.R.layout.channel_label_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChannelLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChannelLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container before
        // bind checks its tag.
        return bind(inflater.inflate(R.layout.channel_label_item, null, false), bindingComponent);
    }
    @NonNull
    public static ChannelLabelItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChannelLabelItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the marker tag this layout puts on its top view; otherwise a
        // RuntimeException names the tag actually found.
        if (!"layout/channel_label_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChannelLabelItemBinding(bindingComponent, view);
    }
   /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): channel
        flag 2 (0x4L): isEditMode
        flag 3 (0x8L): null
        flag 4 (0x10L): channel.canEdit
        flag 5 (0x20L): channel.canEdit
        flag 6 (0x40L): isEditMode ? channel.canEdit : false
        flag 7 (0x80L): isEditMode ? channel.canEdit : false
        flag 8 (0x100L): IsEditMode ? channel.canEdit : IsEditMode
        flag 9 (0x200L): IsEditMode ? channel.canEdit : IsEditMode
        flag 10 (0x400L): channel.isFollowed
        flag 11 (0x800L): channel.isFollowed
    flag mapping end*/
}
