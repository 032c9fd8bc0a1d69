/*
 * Binds one FeedbackItem to a card layout with an image and three text views. A view is wrapped by
 * inflate or bind, and bind accepts it only if its root tag matches this layout. setItem stores
 * the item, marks it dirty and asks for a rebind. executeBindings later copies the user image,
 * content, user name and relative time into the views. mDirtyFlags is the state shared between the
 * setters and executeBindings, and it is guarded by synchronizing on the binding.
 */
package com.selvirio.dsej.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvirio.dsej.R;
import com.selvirio.dsej.binding.BindingAdaptersKt;
import com.selvirio.dsej.vo.FeedbackItem;

public class FeedbackItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit value 1 marks a new item and value 2 marks a full invalidation, and executeBindings acts
     * when either bit in mask 3 is set. The starting value -1 is replaced with 2 by the
     * invalidateAll call in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView image;
    @Nullable
    private FeedbackItem mItem;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView userName;

    public FeedbackItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects the layout's five bound views into indexes 0 to 4, and each cast
        // below assumes the view type at that index.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        // Each view's tag is cleared after mapping, so later code can use view tags without seeing
        // the layout markers.
        this.image.setTag((Object) null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.title = (TextView) bindings[2];
        this.title.setTag((Object) null);
        this.userName = (TextView) bindings[3];
        this.userName.setTag((Object) null);
        // The root keeps a link to this binding, and invalidateAll then schedules the first bind
        // even before any item is set.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not ORed, to 2; because 2 lies inside mask 3, the next pass
            // rewrites every view from whatever mItem holds.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from a setter or invalidateAll call until executeBindings clears the
            // flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 12 is handled, and the same id is passed to notifyPropertyChanged in setItem.
        // Any other id returns false and changes nothing. A value of the wrong type fails the cast
        // with ClassCastException.
        if (12 == variableId) {
            setItem((FeedbackItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable FeedbackItem Item) {
        // The field is written outside the lock, and only the dirty bit is set under it. ORing in
        // bit 1 keeps a pending invalidation bit from being lost.
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public FeedbackItem getItem() {
        return this.mItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field change callbacks never mark the binding
        // dirty.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String itemUserImg;
        String itemFeedbackContent;
        String itemUserName;
        String relativeTime;
        // Reading and zeroing the flags under one lock means that a setter running during the bind
        // sets fresh bits for another pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeedbackItem feedbackItem = this.mItem;
        // A null item gives null for all four values, and those nulls are still written to the
        // views below.
        if ((dirtyFlags & 3) != 0) {
            if (feedbackItem != null) {
                itemUserImg = feedbackItem.getUserImg();
            } else {
                itemUserImg = null;
            }
            if (feedbackItem != null) {
                itemFeedbackContent = feedbackItem.getFeedbackContent();
            } else {
                itemFeedbackContent = null;
            }
            if (feedbackItem != null) {
                itemUserName = feedbackItem.getUserName();
            } else {
                itemUserName = null;
            }
            if (feedbackItem != null) {
                relativeTime = feedbackItem.relativeTime();
            } else {
                relativeTime = null;
            }
        } else {
            itemUserImg = null;
            itemFeedbackContent = null;
            itemUserName = null;
            relativeTime = null;
        }
        // Example: setItem(null) leaves flags at 1, 1 & 3 is nonzero, so the image adapter and the
        // three text views all receive null.
        if ((dirtyFlags & 3) != 0) {
            // The user image string goes through the project's bindImage adapter, and the relative
            // time goes to the text view at index 4, which has no public field.
            BindingAdaptersKt.bindImage(this.image, itemUserImg);
            TextViewBindingAdapter.setText(this.mboundView4, relativeTime);
            TextViewBindingAdapter.setText(this.title, itemFeedbackContent);
            TextViewBindingAdapter.setText(this.userName, itemUserName);
        }
    }

    @NonNull
    public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, set through DataBindingUtil, for the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FeedbackItemBinding) DataBindingUtil.inflate(inflater, R.layout.feedback_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and no attachment, and bind then checks the root
        // tag before wrapping it.
        return bind(inflater.inflate(R.layout.feedback_item, null, false), bindingComponent);
    }

    @NonNull
    public static FeedbackItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedbackItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a null tag or any other tag fails this check, and the exception shows the
        // tag that was found.
        if ("layout/feedback_item_0".equals(view.getTag())) {
            return new FeedbackItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
