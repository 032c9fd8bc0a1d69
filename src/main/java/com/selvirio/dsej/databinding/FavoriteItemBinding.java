/*
 * Shows a Favorite's name and content count in a list row and sends root, edit and delete clicks
 * to a FavoritesActivity. The favorite and activity setters each mark a dirty bit and request a
 * rebind. executeBindings redraws the two texts when the favorite changes, and attaches the three
 * click listeners only on a full pass. All three listeners share one handler that tells the views
 * apart by source id and reads the current favorite and activity at click time, so swapping the
 * activity needs no view update. The more button is found by id but gets no listener here.
 */
package com.selvirio.dsej.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvirio.dsej.R;
import com.selvirio.dsej.ui.activity.FavoritesActivity;
import com.selvirio.dsej.vo.Favorite;

public class FavoriteItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The more button is the only view located by id (slot 5); the other views have their tags
        // cleared in the constructor.
        sViewsWithIds.put(R.id.moreButton, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView count;
    @NonNull
    public final android.widget.ImageView deleteButton;
    @NonNull
    public final android.widget.ImageView editButton;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView moreButton;
    @NonNull
    public final android.widget.TextView name;
    // variables
    @Nullable
    private Favorite mFavorite;
    @Nullable
    private FavoritesActivity mActivity;
    /**
     * Dirty bits: 0x1 favorite, 0x2 activity, 0x4 everything; the field starts as -1L until
     * invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener rootClickListener;
    @Nullable
    private final android.view.View.OnClickListener editClickListener;
    @Nullable
    private final android.view.View.OnClickListener deleteClickListener;

    public FavoriteItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 root, 1 name, 2 count, 3 delete button, 4 edit button, 5 more button.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.count = (android.widget.TextView) bindings[2];
        this.count.setTag(null);
        this.deleteButton = (android.widget.ImageView) bindings[3];
        this.deleteButton.setTag(null);
        this.editButton = (android.widget.ImageView) bindings[4];
        this.editButton.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreButton = (android.widget.ImageView) bindings[5];
        this.name = (android.widget.TextView) bindings[1];
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        this.rootClickListener = new OnClickListener(this, 1);
        this.editClickListener = new OnClickListener(this, 3);
        this.deleteClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both masks tested later (0x5 and 0x4), so one full pass sets
                // the texts and the listeners.
                mDirtyFlags = 0x4L;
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
        // Id 6 is the favorite and 1 the activity, the same ids their setters report through
        // notifyPropertyChanged; other ids return false.
        if (6 == variableId) {
            setFavorite((Favorite) variable);
        }
        else if (1 == variableId) {
            setActivity((FavoritesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFavorite(@Nullable Favorite Favorite) {
        this.mFavorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public Favorite getFavorite() {
        return mFavorite;
    }
    public void setActivity(@Nullable FavoritesActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // No view reads the activity, so this bit only causes a pass that changes nothing on
            // screen; clicks pick up the new activity anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public FavoritesActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so edits made inside the Favorite object don't refresh the row; call
        // setFavorite again or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter racing with this pass leaves its bit set
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selvirio.dsej.vo.Favorite favorite = mFavorite;
        int favoriteContentNum = 0;
        java.lang.String favoriteName = null;
        java.lang.String favoriteContentNumText = null;
        com.selvirio.dsej.ui.activity.FavoritesActivity activity = mActivity;

        // 0x5 means a favorite change or a full pass. With a null favorite the count stays 0 and
        // the name null, which gives "0个内容" and an empty name.
        if ((dirtyFlags & 0x5L) != 0) {



                if (favorite != null) {
                    // read favorite.contentNum
                    favoriteContentNum = favorite.getContentNum();
                    // read favorite.name
                    favoriteName = favorite.getName();
                }


                // read favorite.contentNum + "个内容"
                favoriteContentNumText = favoriteContentNum + "个内容";
        }
        // Example: contentNum 12 gives the count text "12个内容"; both texts are always set together.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.count, favoriteContentNumText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, favoriteName);
        }
        // Listeners go on only in a full pass and never need replacing, because they read the
        // fields when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.deleteButton.setOnClickListener(deleteClickListener);
            this.editButton.setOnClickListener(editClickListener);
            this.rootLayout.setOnClickListener(rootClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads both fields once, does nothing when the activity is null, and passes
        // the favorite even when it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // favorite
                com.selvirio.dsej.vo.Favorite favorite = mFavorite;
                // activity
                com.selvirio.dsej.ui.activity.FavoritesActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onFavoriteItemClick(favorite);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // favorite
                com.selvirio.dsej.vo.Favorite favorite = mFavorite;
                // activity
                com.selvirio.dsej.ui.activity.FavoritesActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    // Passes the favorite, the clicked delete view and the edit button as the
                    // third argument.
                    activity.onDeleteFavorite(favorite, callbackArg_0, editButton);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // favorite
                com.selvirio.dsej.vo.Favorite favorite = mFavorite;
                // activity
                com.selvirio.dsej.ui.activity.FavoritesActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    // Mirrors the delete case, passing the clicked edit view and then the delete
                    // button.
                    activity.onEditFavorite(favorite, callbackArg_0, deleteButton);
                }
                break;
            }
        }
    }
    @NonNull
    public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FavoriteItemBinding)DataBindingUtil.<FavoriteItemBinding>inflate(inflater, com.selvirio.dsej.R.layout.favorite_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent; bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.favorite_item, null, false), bindingComponent);
    }
    @NonNull
    public static FavoriteItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FavoriteItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException naming the tag actually found when the view is not the root of
        // this layout.
        if (!"layout/favorite_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FavoriteItemBinding(bindingComponent, view);
    }
   /* flag mapping
        flag 0 (0x1L): favorite
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
