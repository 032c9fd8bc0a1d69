/*
 * Binds one TopicInfo to a header layout with an image and two texts. Setting the topic marks a
 * dirty bit and asks for a rebind. executeBindings later reads and clears the dirty bits under a
 * lock and pushes the topic's title image, name and description into the views. A null topic
 * clears all three views. The static inflate and bind methods build the binding either from the
 * layout or from an already inflated view.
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
import com.selvirio.dsej.vo.TopicInfo;

/**
 * Binds header_topic: the topic's title image, name and description.
 */
public class HeaderTopicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView description;
    // variables
    @Nullable
    private TopicInfo mTopic;
    /**
     * Bit 0x1 means the topic changed and bit 0x2 means everything must be redrawn. The starting
     * -1 marks all bits pending until invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public HeaderTopicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Finds the four views of the layout: index 0 is the root, and 1 to 3 follow the field
        // order below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.name.setTag(null);
        this.description = (android.widget.TextView) bindings[3];
        this.description.setTag(null);
        // Ties this binding to the root view. The invalidateAll after it schedules the first pass,
        // so the views are filled even without a setTopic call.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, because a full redraw already covers a
            // pending topic change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True between a setter or invalidateAll and the next executeBindings, which zeroes the
        // flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 19 is taken here; any other id returns false so the caller can tell the variable
        // was not accepted. A non-null value that is not a TopicInfo throws ClassCastException.
        if (19 == variableId) {
            setTopic((TopicInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTopic(@Nullable TopicInfo Topic) {
        this.mTopic = Topic;
        synchronized (this) {
            // The lock keeps this OR from racing the read-and-clear in executeBindings.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public TopicInfo getTopic() {
        return mTopic;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing in one locked step means a setter that runs during the
            // binding pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopicInfo topic = mTopic;
        // 0x3 covers both bits. After setTopic the flags are 0x1 and after invalidateAll they are
        // 0x2; either one rebinds all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.bindImage(this.image, topic != null ? topic.getTitleImage() : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, topic != null ? topic.getName() : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, topic != null ? topic.getDescription() : null);
        }
    }

    @NonNull
    public static HeaderTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderTopicBinding>inflate(inflater, R.layout.header_topic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeaderTopicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderTopicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses a view whose tag does not name this layout, so a view from another layout cannot
        // be wrapped.
        if (!"layout/header_topic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderTopicBinding(bindingComponent, view);
    }
}
