/*
 * Binds one TagItem to a row with an image, name and article count text views, and a follow
 * button. inflate and bind create the binding after checking the root view's layout tag. setTag
 * stores the item and marks it dirty. executeBindings reads the followed state, article count and
 * tag name and writes the derived strings into the views. mDirtyFlags carries pending work between
 * the setters and executeBindings under a lock on the binding.
 */
package com.selvirio.dsej.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvirio.dsej.R;
import com.selvirio.dsej.binding.BindingAdaptersKt;
import com.selvirio.dsej.vo.TagItem;

public class FollowedTagItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView about;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final Button flowButton;
    /**
     * Bit 1 comes from setTag and value 2 from invalidateAll, and mask 3 in executeBindings covers
     * both. The starting value -1 is replaced during construction.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private TagItem mTag;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView name;

    public FollowedTagItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The five bound views come back at indexes 0 to 4, and each cast assumes the type found
        // at that index.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.about = (TextView) bindings[3];
        // View tags are cleared after mapping.
        this.about.setTag((Object) null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag((Object) null);
        this.flowButton = (Button) bindings[4];
        this.flowButton.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.name = (TextView) bindings[2];
        this.name.setTag((Object) null);
        // The first invalidateAll makes the first bind run with whatever tag item is set by then,
        // possibly none.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 2 drops other pending bits, yet still falls inside mask 3, so every
            // view is rebound.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 18 is handled, matching the id sent by notifyPropertyChanged in setTag. Other
        // ids return false. A non-TagItem value throws ClassCastException.
        if (18 == variableId) {
            setTag((TagItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This setTag belongs to the binding and stores the bound TagItem; it does not touch any View
     * tag. The dirty bit is ORed in so that pending invalidation survives.
     */
    public void setTag(@Nullable TagItem Tag) {
        this.mTag = Tag;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public TagItem getTag() {
        return this.mTag;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, this callback never marks the binding dirty.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String flagString;
        String tagTagName;
        String tagArticleNum;
        int articleNum;
        boolean followedFlag;
        // The flags are snapshotted and zeroed under one lock, so bits set by a concurrent setTag
        // lead to another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TagItem tag = this.mTag;
        if ((dirtyFlags & 3) != 0) {
            if (tag != null) {
                followedFlag = tag.isFollowed();
            } else {
                followedFlag = false;
            }
            if (tag != null) {
                articleNum = tag.getArticleNum();
            } else {
                // A null tag gives a count of 0, a not-followed state and a null name.
                articleNum = 0;
            }
            if (tag != null) {
                tagTagName = tag.getTagName();
            } else {
                tagTagName = null;
            }
            if ((dirtyFlags & 3) != 0) {
                if (followedFlag) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (followedFlag) {
                flagString = "已关注";
            } else {
                flagString = "关注";
            }
            // Example: an articleNum of 12 gives "12个内容". With a null tag the count is 0, so the
            // text view shows "0个内容" rather than null.
            tagArticleNum = articleNum + "个内容";
        } else {
            flagString = null;
            tagArticleNum = null;
            tagTagName = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.about, tagArticleNum);
            // The image adapter receives the tag name, the same string written to the name view.
            BindingAdaptersKt.bindImage(this.avatar, tagTagName);
            TextViewBindingAdapter.setText(this.flowButton, flagString);
            TextViewBindingAdapter.setText(this.name, tagTagName);
        }
    }

    @NonNull
    public static FollowedTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FollowedTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FollowedTagItemBinding) DataBindingUtil.inflate(inflater, R.layout.followed_tag_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FollowedTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FollowedTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, and the result is checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.followed_tag_item, null, false), bindingComponent);
    }

    @NonNull
    public static FollowedTagItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FollowedTagItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched root tag fails this check, and a RuntimeException reports the tag
        // that was found.
        if ("layout/followed_tag_item_0".equals(view.getTag())) {
            return new FollowedTagItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Static fields are initialized when the class loads, so their place after the constructor
     * does not matter. Both are null, so mapBindings gets no included layouts and no id-only
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
}
