/*
 * Binds one message row to a MessageInfo item and a MessageActivity. The constructor maps the
 * layout's views into fields, creates the click callback and marks everything dirty. Each setter
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object lock, then writes the item's title, time, content and image into the
 * views, attaching the click listener only on a full rebind. A click on the inner container hands
 * the current item to the activity's onItemClick, and the static inflate and bind methods check
 * the root view's tag before building an instance.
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
import android.widget.TextView;

import com.selvirio.dsej.R;
import com.selvirio.dsej.ui.activity.MessageActivity;
import com.selvirio.dsej.vo.MessageInfo;

public class MessageItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon view is found by its id at slot 6 rather than by a binding tag, which is why
        // the constructor never clears its tag.
        sViewsWithIds.put(R.id.icon, 6);
    }

    @NonNull
    public final TextView content;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Bit 0x1 means the item changed, 0x2 the activity changed and 0x4 a full rebind; the starting
     * value of -1 sets every bit until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private MessageInfo mItem;
    @Nullable
    private MessageActivity mActivity;

    public MessageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots are filled: indexes 0 to 5 come from tagged views in the layout and index 6
        // comes from the id table above; each tagged view's tag is cleared after the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.content = (TextView) bindings[5];
        this.content.setTag(null);
        this.icon = (android.widget.ImageView) bindings[6];
        this.image = (android.widget.ImageView) bindings[4];
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.support.constraint.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.time = (TextView) bindings[1];
        this.time.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        setRootTag(root);
        // The 1 given here comes back as sourceId in _internalCallbackOnClick when the container
        // is clicked.
        mCallback32 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, but it is enough because executeBindings tests the item views with
            // mask 0x5, which includes this bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 12 and 1 must match those sent by setItem and setActivity through
        // notifyPropertyChanged; any other id returns false and leaves the binding unchanged.
        if (12 == variableId) {
            setItem((MessageInfo) variable);
        } else if (1 == variableId) {
            setActivity((MessageActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable MessageInfo Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public MessageInfo getItem() {
        return mItem;
    }

    public void setActivity(@Nullable MessageActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public MessageActivity getActivity() {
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
            // Reading and clearing the flags under the same lock means a setter that runs during
            // binding leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String iteminfoTitle = null;
        String iteminfoDateTime = null;
        String iteminfoImage = null;
        MessageInfo item = mItem;
        String iteminfoContent = null;
        MessageActivity Activity = mActivity;

        // Mask 0x5 means item changed or full rebind; an activity change alone (0x2) updates no
        // view, because the activity is read only when a click happens.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null item all four strings stay null, so setText and bindImage receive null
            // for every view.
            if (item != null) {
                // read item.title
                iteminfoTitle = item.getTitle();
                // read item.dateTime
                iteminfoDateTime = item.getDateTime();
                // read item.image
                iteminfoImage = item.getImage();
                // read item.content
                iteminfoContent = item.getContent();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, iteminfoContent);
            com.selvirio.dsej.binding.BindingAdaptersKt.bindImage(this.image, iteminfoImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, iteminfoDateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, iteminfoTitle);
        }
        // The callback object never changes, so it is attached only on a full rebind; it reads the
        // current item and activity when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback32);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Both fields are read at click time, so the item and activity set last are used; a null
        // item is passed on unchanged, and without an activity the click does nothing.
        MessageInfo item = mItem;
        MessageActivity Activity = mActivity;
        // Activity != null
        boolean Activity1 = false;

        Activity1 = (Activity) != (null);
        if (Activity1) {

            Activity.onItemClick(item);
        }
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This path inflates through DataBindingUtil, which builds the binding for the
        // message_item layout.
        return (MessageItemBinding) DataBindingUtil.<MessageItemBinding>inflate(inflater, R.layout.message_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the tag check applies
        // here as well.
        return bind(inflater.inflate(R.layout.message_item, null, false), bindingComponent);
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag, and bind fails with a
        // RuntimeException that names that tag.
        if (!"layout/message_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
