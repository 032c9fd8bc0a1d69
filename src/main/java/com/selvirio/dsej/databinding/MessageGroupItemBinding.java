/*
 * Binds a MessageGroup row together with the MessageGroupActivity that handles clicks on it.
 * setItem and setActivity each set a dirty bit and request a rebind, and executeBindings fills the
 * logo, name, info and unread count from the item. A click on the row root reaches
 * _internalCallbackOnClick through the shared OnClickListener, which hands the current item to the
 * activity.
 */
package com.selvirio.dsej.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvirio.dsej.R;
import com.selvirio.dsej.binding.BindingAdaptersKt;
import com.selvirio.dsej.ui.activity.MessageGroupActivity;
import com.selvirio.dsej.vo.MessageGroup;

/**
 * Binds message_group_item: the group's logo, name, info and unread count (hidden at 0); a click opens the group.
 */
public class MessageGroupItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView info;
    @NonNull
    public final android.widget.TextView count;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // variables
    @Nullable
    private MessageGroup mItem;
    @Nullable
    private MessageGroupActivity mActivity;
    /**
     * Bits: 0x1 item, 0x2 activity, 0x4 full redraw. invalidateAll in the constructor replaces the
     * initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    public MessageGroupItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five views: the row root at index 0, then logo, name, info and count.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.logo = (android.widget.ImageView) bindings[1];
        this.logo.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.name.setTag(null);
        this.info = (android.widget.TextView) bindings[3];
        this.info.setTag(null);
        this.count = (android.widget.TextView) bindings[4];
        this.count.setTag(null);
        setRootTag(root);
        // Built before the first binding pass so that pass can attach it to the root.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, so the row listener is attached even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 12 sets the item and id 1 sets the activity; any other id returns false.
        if (12 == variableId) {
            setItem((MessageGroup) variable);
        }
        else if (1 == variableId) {
            setActivity((MessageGroupActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable MessageGroup Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public MessageGroup getItem() {
        return mItem;
    }

    public void setActivity(@Nullable MessageGroupActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // No view reads the activity, so this bit triggers no view update. The click handler
            // looks up mActivity at the moment of the click.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public MessageGroupActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageGroup item = mItem;
        // 0x5 means the item changed or a full redraw is due, so a change to the activity alone
        // (0x2) skips this block.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item counts as zero unread, so the row shows empty texts and a hidden count.
            int newNumber = item != null ? item.getNewNumber() : 0;
            BindingAdaptersKt.loadMsgGroupIcon(this.logo, item != null ? item.getLogo() : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, item != null ? item.getName() : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.info, item != null ? item.getInfo() : null);
            // The text is set even when the count is hidden. For example, newNumber 3 shows "3" as
            // VISIBLE, while newNumber 0 sets "0" and makes it GONE.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.count, String.valueOf(newNumber));
            this.count.setVisibility(newNumber > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The listener stays the same for the binding's whole life, so it is attached only on a
        // full redraw.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // With no activity set, a click is dropped. With one set, the item current at click time
        // is passed, and that item may be null.
        MessageGroupActivity activity = mActivity;
        if (activity != null) {
            activity.onItemClick(mItem);
        }
    }

    @NonNull
    public static MessageGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MessageGroupItemBinding>inflate(inflater, R.layout.message_group_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MessageGroupItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageGroupItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the view's tag does not name message_group_item.
        if (!"layout/message_group_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageGroupItemBinding(bindingComponent, view);
    }
}
