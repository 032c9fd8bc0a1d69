/*
 * Binds a reward row to a RewardInfo and to a RewardActivity that receives clicks. The row is a
 * clickable ConstraintLayout with an image, a title, an amount, a date text and a label. Each
 * setter stores its value, sets a bit in mDirtyFlags under the lock and requests a rebind.
 * executeBindings reads the RewardInfo fields into locals, writes them to the views, and attaches
 * the click listener only on a full invalidation. The label has no binding and is found by id.
 * With no included layouts, invalidateAll and hasPendingBindings look only at this binding's own
 * bits.
 */
package com.selvirio.dsej.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvirio.dsej.R;
import com.selvirio.dsej.ui.activity.RewardActivity;
import com.selvirio.dsej.vo.RewardInfo;

public class RewardItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The label has no binding expression, so it is located by this id and stored in slot 5.
        sViewsWithIds.put(R.id.label, 5);
    }

    public RewardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 container, 1 image, 2 title, 3 amount, 4 date text, 5 label.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.amount = (android.widget.TextView) bindings[3];
        this.amount.setTag(null);
        this.data = (android.widget.TextView) bindings[4];
        this.data.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        // The label's tag is not cleared, because it was found through its id rather than through
        // a binding tag.
        this.label = (android.widget.TextView) bindings[5];
        this.container = (android.support.constraint.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new OnClickListener(this, 1);
        // Replaces the -1L start value with bit 0x4 alone, so the first pass fills every view and
        // attaches the listener.
        invalidateAll();
    }

    @NonNull
    public final android.widget.TextView amount;

    @NonNull
    public final android.widget.TextView data;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.widget.TextView label;

    @NonNull
    private final android.support.constraint.ConstraintLayout container;

    @NonNull
    public final android.widget.TextView title;

    @Nullable
    private RewardInfo mRewardInfo;

    @Nullable
    private RewardActivity mActivity;

    @Nullable
    private final android.view.View.OnClickListener mClickListener;

    /**
     * Bits: 0x1 is activity, 0x2 is rewardInfo, 0x4 is full invalidation.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 goes to setActivity and id 17 to setRewardInfo. Any other id returns false.
            if (1 == variableId) {
                setActivity((RewardActivity) variable);
            }
            else if (17 == variableId) {
                setRewardInfo((RewardInfo) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x1 is tested by no mask in executeBindings, so setting the activity redraws nothing.
     * The click handler reads mActivity when a click arrives.
     */
    public void setActivity(@Nullable RewardActivity Activity) {
        mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RewardActivity getActivity() {
        return mActivity;
    }
    public void setRewardInfo(@Nullable RewardInfo RewardInfo) {
        mRewardInfo = RewardInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public RewardInfo getRewardInfo() {
        return mRewardInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock keeps any bit set during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The float starts at 0. If rewardInfo is null, the amount text becomes "0.0" followed by
        // the suffix, while the other strings stay null and clear their views.
        float rewardInfoAdmireMoney = 0;
        java.lang.String rewardInfoAdmireMoneyJavaLangString = null;
        java.lang.String rewardInfoDate = null;
        java.lang.String rewardInfoContentTitle = null;
        java.lang.String rewardInfoContentImg = null;
        RewardActivity activity = mActivity;
        com.selvirio.dsej.vo.RewardInfo rewardInfo = mRewardInfo;

        // Mask 0x6 fires on a rewardInfo change or a full invalidation. After setActivity alone
        // the flags are 0x1, so 0x1 & 0x6 and 0x1 & 0x4 are both zero and nothing changes on
        // screen.
        if ((dirtyFlags & 0x6L) != 0) {





                // The amount is formed by float-to-string concatenation: an admireMoney of 12.5f
                // gives "12.5" followed by the fixed suffix.
                if (rewardInfo != null) {
                    // read rewardInfo.admireMoney
                    rewardInfoAdmireMoney = rewardInfo.getAdmireMoney();
                    // read rewardInfo.date
                    rewardInfoDate = rewardInfo.getDate();
                    // read rewardInfo.contentTitle
                    rewardInfoContentTitle = rewardInfo.getContentTitle();
                    // read rewardInfo.contentImg
                    rewardInfoContentImg = rewardInfo.getContentImg();
                }


                // read (rewardInfo.admireMoney) + ("元")
                rewardInfoAdmireMoneyJavaLangString = rewardInfoAdmireMoney + "\u5143";
        }
        // This block uses the same mask as the one above, so views are written only in the passes
        // where the locals were just read.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.amount, rewardInfoAdmireMoneyJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.data, rewardInfoDate);
            // The image string goes to the app's bindImage adapter, which receives null when
            // rewardInfo is null.
            com.selvirio.dsej.binding.BindingAdaptersKt.bindImage(this.imageView, rewardInfoContentImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, rewardInfoContentTitle);
        }
        // Only a full invalidation attaches the listener, so rewardInfo updates alone never touch
        // it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(mClickListener);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.selvirio.dsej.ui.activity.RewardActivity activity = mActivity;
        // rewardInfo
        com.selvirio.dsej.vo.RewardInfo rewardInfo = mRewardInfo;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // With no activity, the click does nothing. A null rewardInfo is still passed to
        // onItemClick unchanged.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.onItemClick(rewardInfo);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never schedule a rebind.
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is no included binding here, so only this binding's bits are reset.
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
    @NonNull
    public static RewardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RewardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With root given and attachToRoot false, the views take layout parameters from root
        // without being added to it.
        return (RewardItemBinding)DataBindingUtil.<RewardItemBinding>inflate(inflater, com.selvirio.dsej.R.layout.reward_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RewardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RewardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag through bind.
        return bind(inflater.inflate(com.selvirio.dsej.R.layout.reward_item, null, false), bindingComponent);
    }
    @NonNull
    public static RewardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RewardItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. Any other view throws a RuntimeException that shows
        // the tag it found.
        if (!"layout/reward_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RewardItemBinding(bindingComponent, view);
    }
/* flag mapping
    flag 0 (0x1L): activity
    flag 1 (0x2L): rewardInfo
    flag 2 (0x4L): null
flag mapping end*/
}
