/*
 * Wraps the disclose image layout by finding its image view and remove-button view by id and
 * holding an ImagePicker variable, without binding any expressions to them. The constructor queues
 * one pass, and that pass only clears the pending flags. The two views are public fields for
 * callers to fill and wire.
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
import com.selvirio.dsej.ui.common.ImagePicker;

public class DiscloseImgBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array from mapBindings: slot 1 is the image and
        // slot 2 the remove button, with slot 0 the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.removeButton, 2);
    }

    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.ImageView removeButton;
    // variables
    @Nullable
    private ImagePicker mPicker;
    private long mDirtyFlags = -1L;

    public DiscloseImgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only the root's tag is cleared; the two id-mapped views are found by id, so their tags
        // are left untouched.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.removeButton = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit; bit 0x1 belongs to the picker.
            mDirtyFlags = 0x2L;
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
        // Id 15 is the picker; any other id returns false and stores nothing.
        if (15 == variableId) {
            setPicker((ImagePicker) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPicker(@Nullable ImagePicker Picker) {
        this.mPicker = Picker;
    }

    @Nullable
    public ImagePicker getPicker() {
        return mPicker;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is watched, so nothing triggers a pass by itself.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass, so after the first frame hasPendingBindings
            // returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DiscloseImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DiscloseImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DiscloseImgBinding) DataBindingUtil.<DiscloseImgBinding>inflate(inflater, com.selvirio.dsej.R.layout.disclose_img, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DiscloseImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DiscloseImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.disclose_img, null, false), bindingComponent);
    }

    @NonNull
    public static DiscloseImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DiscloseImgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException naming the tag actually found when the view is not the root of
        // this layout.
        if (!"layout/disclose_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiscloseImgBinding(bindingComponent, view);
    }
   /* flag mapping
        flag 0 (0x1L): picker
        flag 1 (0x2L): null
    flag mapping end*/
}
