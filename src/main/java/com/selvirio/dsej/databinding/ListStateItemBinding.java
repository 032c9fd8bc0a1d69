/*
 * Binds three variables to a list footer: a loading flag, an error flag and a retry action. Each
 * setter sets its own dirty bit and requests a rebind, and executeBindings then shows or hides the
 * progress bar and the retry text from the flags. A click on the retry text goes through the
 * shared OnClickListener, which calls back into _internalCallbackOnClick. That method runs
 * whatever Runnable is stored at the moment of the click.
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

/**
 * Binds list_state_item: the progress bar shows while loading, the retry text on error, and a click on it runs retry.
 */
public class ListStateItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView retryButton;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // variables
    private boolean mIsLoading;
    private boolean mIsError;
    private java.lang.Runnable mRetry;
    /**
     * Bits: 0x1 loading, 0x2 error, 0x4 retry, 0x8 full redraw. The -1 marks all of them until
     * invalidateAll in the constructor sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public ListStateItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.retryButton = (android.widget.TextView) bindings[2];
        this.retryButton.setTag(null);
        setRootTag(root);
        // Created once, before invalidateAll, so the first binding pass can attach it; source id 1
        // identifies this click site.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (11 == variableId) {
            // A null value here throws NullPointerException when it is unboxed to boolean.
            setIsLoading((boolean) (Boolean) variable);
        }
        else if (10 == variableId) {
            setIsError((boolean) (Boolean) variable);
        }
        else if (16 == variableId) {
            setRetry((java.lang.Runnable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Loading and error are independent: executeBindings never ties one to the other, so both
     * views can be visible at once.
     */
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public boolean getIsLoading() {
        return mIsLoading;
    }

    public void setIsError(boolean IsError) {
        this.mIsError = IsError;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public boolean getIsError() {
        return mIsError;
    }

    public void setRetry(java.lang.Runnable Retry) {
        this.mRetry = Retry;
        synchronized (this) {
            // No view depends on this bit. The click handler reads mRetry when clicked, so a new
            // Runnable takes effect without any view update.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public java.lang.Runnable getRetry() {
        return mRetry;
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
        boolean isLoading = mIsLoading;
        boolean isError = mIsError;
        // These defaults equal VISIBLE, but each local is only used under the same mask that
        // assigns it.
        int progressVisibility = 0;
        int retryVisibility = 0;
        // 0x9 means loading changed or a full redraw is due. For example, setIsLoading(true) gives
        // flags 0x1, so the progress bar turns VISIBLE and the retry text is left as it was.
        if ((dirtyFlags & 0x9L) != 0) {
            progressVisibility = isLoading ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0xa means error changed or a full redraw is due. After setIsError(false) the flags are
        // 0x2, so the retry text becomes GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            retryVisibility = isError ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.retryButton.setVisibility(retryVisibility);
        }
        // The listener is set only on a full redraw, since it never changes after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.retryButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Read once into a local so the null check and the call see the same Runnable. With no
        // Runnable set, a click does nothing.
        java.lang.Runnable retry = mRetry;
        if (retry != null) {
            retry.run();
        }
    }

    @NonNull
    public static ListStateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListStateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListStateItemBinding>inflate(inflater, R.layout.list_state_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListStateItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListStateItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws before any field is read when the view's tag does not name list_state_item.
        if (!"layout/list_state_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListStateItemBinding(bindingComponent, view);
    }
}
