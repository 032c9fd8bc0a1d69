/*
 * Binds one AuthorItem to a row with an avatar, name and about text views, and a follow button.
 * Views are wrapped through inflate or bind, which checks the layout tag on the root view.
 * setAuthor stores the author and marks it dirty. executeBindings then reads the name, image path,
 * about text and followed state and writes them to the views. The button label is chosen from the
 * followed state. Dirty state lives in mDirtyFlags and is guarded by synchronizing on the binding.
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
import com.selvirio.dsej.vo.AuthorItem;

public class FollowedAuthorItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView about;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final Button flowButton;
    @Nullable
    private AuthorItem mAuthor;
    /**
     * Bit 1 is set by setAuthor and value 2 by invalidateAll, and executeBindings checks both
     * through mask 3. The starting value -1 is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView name;

    public FollowedAuthorItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the five bound views at indexes 0 to 4, and the casts below rely on
        // the view type at each index.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.about = (TextView) bindings[3];
        // Tags are cleared once mapping is done, so the layout markers do not stay on the views.
        this.about.setTag((Object) null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag((Object) null);
        this.flowButton = (Button) bindings[4];
        this.flowButton.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.name = (TextView) bindings[2];
        this.name.setTag((Object) null);
        // Linking the root and invalidating here makes the first frame bind all views, with null
        // values if no author has been set yet.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bits, but any value inside mask 3 makes
            // executeBindings rewrite every view.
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
        // Only id 2 is accepted and routed to setAuthor, with the same id used in
        // notifyPropertyChanged. Other ids return false. A value that is not an AuthorItem throws
        // ClassCastException.
        if (2 == variableId) {
            setAuthor((AuthorItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAuthor(@Nullable AuthorItem Author) {
        // The author is stored before the lock, and the dirty bit is ORed in so that a pending
        // invalidation is kept. requestRebind then schedules executeBindings.
        this.mAuthor = Author;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public AuthorItem getAuthor() {
        return this.mAuthor;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing is marked dirty from field callbacks.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String flagString;
        String authorImagePath;
        String authorAuthorName;
        String authorAuthorAbout;
        boolean followedFlag;
        // Taking and clearing the flags in one locked step lets a setter that runs during binding
        // schedule a new pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AuthorItem author = this.mAuthor;
        if ((dirtyFlags & 3) != 0) {
            if (author != null) {
                authorAuthorName = author.getAuthorName();
            } else {
                authorAuthorName = null;
            }
            if (author != null) {
                authorImagePath = author.getImagePath();
            } else {
                authorImagePath = null;
            }
            if (author != null) {
                authorAuthorAbout = author.getAuthorAbout();
            } else {
                authorAuthorAbout = null;
            }
            if (author != null) {
                // A null author counts as not followed, so the button still gets a label rather
                // than null.
                followedFlag = author.isFollowed();
            } else {
                followedFlag = false;
            }
            if ((dirtyFlags & 3) != 0) {
                if (followedFlag) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Example: isFollowed() true gives 已关注, while false or a null author gives 关注, and
            // flowButton shows that string.
            if (followedFlag) {
                flagString = "已关注";
            } else {
                flagString = "关注";
            }
        } else {
            authorAuthorAbout = null;
            flagString = null;
            authorImagePath = null;
            authorAuthorName = null;
        }
        // When mask 3 matches, the about, avatar, button and name views are all written, even when
        // the values are null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.about, authorAuthorAbout);
            // The image path goes through the project's bindAuthorAvatar adapter rather than
            // bindImage.
            BindingAdaptersKt.bindAuthorAvatar(this.avatar, authorImagePath);
            TextViewBindingAdapter.setText(this.flowButton, flagString);
            TextViewBindingAdapter.setText(this.name, authorAuthorName);
        }
    }

    @NonNull
    public static FollowedAuthorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default DataBindingComponent is filled in, and the call delegates to the
        // four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FollowedAuthorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FollowedAuthorItemBinding) DataBindingUtil.inflate(inflater, R.layout.followed_author_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FollowedAuthorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FollowedAuthorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind validates the root tag.
        return bind(inflater.inflate(R.layout.followed_author_item, null, false), bindingComponent);
    }

    @NonNull
    public static FollowedAuthorItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FollowedAuthorItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails this check and throws a RuntimeException that includes the
        // tag found.
        if ("layout/followed_author_item_0".equals(view.getTag())) {
            return new FollowedAuthorItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
