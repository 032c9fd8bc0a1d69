/*
 * Connects the views of the user_profile_fragment layout to five variables: user name, sign-in
 * flag, fragment, message count and avatar string. It also sends the layout's clicks to that
 * fragment. Each setter stores its value, ORs one bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under a lock, derives display values only for
 * the inputs that changed, and pushes them to the views. Every click listener reports back with a
 * numeric source id, and _internalCallbackOnClick turns that id into a call on whichever fragment
 * is held at click time.
 */
package com.selvirio.dsej.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvirio.dsej.R;
import com.selvirio.dsej.binding.BindingAdaptersKt;
import com.selvirio.dsej.ui.fragment.UserProfileFragment;

/**
 * Implementing OnClickListener.Listener lets all seventeen listeners created in the constructor
 * funnel their clicks into one dispatcher method here.
 */
public class UserProfileFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other bound layouts, and mapBindings receives it as
     * such.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expressions to bindings-array slots 19 to 23, so
     * mapBindings can place them by id; slots 0 to 18 are the tagged views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 19);
        sViewsWithIds.put(R.id.vip, 20);
        sViewsWithIds.put(R.id.img, 21);
        sViewsWithIds.put(R.id.guideline, 22);
        sViewsWithIds.put(R.id.itemsLayout, 23);
    }

    // views
    @NonNull
    public final android.widget.TextView aboutItem;
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.TextView cards;
    @NonNull
    public final android.widget.TextView coupons;
    @NonNull
    public final android.widget.TextView fankuiItem;
    @NonNull
    public final android.widget.TextView favorites;
    @NonNull
    public final android.widget.RelativeLayout feedback;
    @NonNull
    public final android.widget.TextView follows;
    @NonNull
    public final View guideline;
    @NonNull
    public final android.widget.TextView helpItem;
    @NonNull
    public final android.widget.ImageView img;
    @NonNull
    public final android.widget.LinearLayout itemsLayout;
    @NonNull
    public final android.widget.TextView laud;
    /**
     * Slot 0, the layout root; kept private because no expression or listener in this class
     * touches it beyond clearing its tag.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Private because it is only driven from executeBindings, which sets its text from the message
     * count and its visibility from the count together with the sign-in flag.
     */
    @NonNull
    private final android.widget.TextView messageCountView;
    @NonNull
    public final android.widget.TextView messageItem;
    @NonNull
    public final android.widget.TextView myaction;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView orders;
    @NonNull
    public final android.widget.TextView postNews;
    @NonNull
    public final android.widget.TextView setttingsItem;
    @NonNull
    public final android.widget.Button signOutButton;
    @NonNull
    public final android.widget.TextView titleBar;
    @NonNull
    public final android.widget.TextView vip;
    // variables
    @Nullable
    private String mUserName;
    /**
     * Starts false until a setter runs, so the first pass shows the signed-out state.
     */
    @Nullable
    private boolean mIsAlreadySignIn;
    @Nullable
    private UserProfileFragment mFragment;
    /**
     * Starts at 0, so before any setter runs the count view is hidden and its text is "0".
     */
    @Nullable
    private int mMessageCount;
    @Nullable
    private String mUserAvatar;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener field wraps this binding with a fixed source id from 1 to 17; the id is always
     * the number in the field name minus six, e.g. mCallback15 carries 9 and mCallback23 carries
     * 17.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Resolves all 24 view slots, clears the tags of views reached by tag, registers the root,
     * builds the listeners and then schedules the first full bind. The listeners must be assigned
     * before invalidateAll, because the pass that follows attaches them.
     */
    public UserProfileFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 is the count of observed fields, which is why onFieldChange never has
        // anything to react to.
        super(bindingComponent, root, 0);
        // 24 is one more than the highest slot index used below (23); each slot is cast to the
        // widget type the layout places there.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.aboutItem = (android.widget.TextView) bindings[15];
        this.aboutItem.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.cards = (android.widget.TextView) bindings[10];
        this.cards.setTag(null);
        this.coupons = (android.widget.TextView) bindings[9];
        this.coupons.setTag(null);
        this.fankuiItem = (android.widget.TextView) bindings[16];
        this.fankuiItem.setTag(null);
        this.favorites = (android.widget.TextView) bindings[4];
        this.favorites.setTag(null);
        this.feedback = (android.widget.RelativeLayout) bindings[11];
        this.feedback.setTag(null);
        this.follows = (android.widget.TextView) bindings[5];
        this.follows.setTag(null);
        // guideline, img, itemsLayout, titleBar and vip were found by id rather than tag, so there
        // is no tag to clear and no binding drives them.
        this.guideline = (View) bindings[22];
        this.helpItem = (android.widget.TextView) bindings[14];
        this.helpItem.setTag(null);
        this.img = (android.widget.ImageView) bindings[21];
        this.itemsLayout = (android.widget.LinearLayout) bindings[23];
        this.laud = (android.widget.TextView) bindings[6];
        this.laud.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageCountView = (android.widget.TextView) bindings[13];
        this.messageCountView.setTag(null);
        this.messageItem = (android.widget.TextView) bindings[12];
        this.messageItem.setTag(null);
        this.myaction = (android.widget.TextView) bindings[3];
        this.myaction.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.name.setTag(null);
        this.orders = (android.widget.TextView) bindings[8];
        this.orders.setTag(null);
        this.postNews = (android.widget.TextView) bindings[7];
        this.postNews.setTag(null);
        this.setttingsItem = (android.widget.TextView) bindings[17];
        this.setttingsItem.setTag(null);
        this.signOutButton = (android.widget.Button) bindings[18];
        this.signOutButton.setTag(null);
        this.titleBar = (android.widget.TextView) bindings[19];
        this.vip = (android.widget.TextView) bindings[20];
        // Registers this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 10);
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 17);
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback19 = new android.databinding.generated.callback.OnClickListener(this, 13);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 11);
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 15);
        mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 14);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback22 = new android.databinding.generated.callback.OnClickListener(this, 16);
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 12);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Sets only bit 0x20 rather than ORing it. Every test in executeBindings uses a mask
     * containing 0x20 (0x21, 0x22, 0x28, 0x2a, 0x30 and 0x20 itself), so this one bit forces a
     * complete recomputation. It also replaces the initial all-ones value and any pending variable
     * bits.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still set, meaning a setter or invalidateAll has run since the
        // last pass; the read is under the same lock the setters and executeBindings use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a numeric variable id to its typed setter: 21 user name, 8 sign-in flag, 7 fragment,
     * 14 message count, 20 avatar. A value of the wrong type throws ClassCastException, and a null
     * for the boolean or int variables fails when unboxed. Unknown ids change nothing and return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setUserName((String) variable);
        } else if (8 == variableId) {
            setIsAlreadySignIn((Boolean) variable);
        } else if (7 == variableId) {
            setFragment((UserProfileFragment) variable);
        } else if (14 == variableId) {
            setMessageCount((Integer) variable);
        } else if (20 == variableId) {
            setUserAvatar((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1 even when the new name equals the old one, so every call causes a rebind of the
     * name text and name colour path.
     */
    public void setUserName(@Nullable String UserName) {
        this.mUserName = UserName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public String getUserName() {
        return mUserName;
    }

    /**
     * Bit 0x2 drives visibility, name colour, clickability of avatar and name, and, together with
     * the count, the count view's visibility.
     */
    public void setIsAlreadySignIn(boolean IsAlreadySignIn) {
        this.mIsAlreadySignIn = IsAlreadySignIn;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public boolean getIsAlreadySignIn() {
        return mIsAlreadySignIn;
    }

    /**
     * Bit 0x4 is never tested in executeBindings; the fragment is only read when a click arrives,
     * so setting it changes no view.
     */
    public void setFragment(@Nullable UserProfileFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public UserProfileFragment getFragment() {
        return mFragment;
    }

    /**
     * Bit 0x8 refreshes the count text and, through mask 0x2a, the count view's visibility.
     */
    public void setMessageCount(int MessageCount) {
        this.mMessageCount = MessageCount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public int getMessageCount() {
        return mMessageCount;
    }

    /**
     * Bit 0x10 only reaches the avatar adapter through mask 0x30.
     */
    public void setUserAvatar(@Nullable String UserAvatar) {
        this.mUserAvatar = UserAvatar;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public String getUserAvatar() {
        return mUserAvatar;
    }

    /**
     * Always false, as no observable fields were registered (count 0 in the constructor), so no
     * outside change can dirty this binding through this path.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the dirty bits inside the lock, then works on the copy. A setter that
     * runs during the pass sets a fresh bit and triggers another pass instead of being lost. Each
     * variable is read once into a local so one pass sees consistent values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fragmentIsAlreadySignInViewVISIBLEViewGONE = 0;
        String userName = mUserName;
        boolean userNameEmptyUserNameJavaLangObjectNull = false;
        java.lang.String messageCount1 = null;
        boolean fragmentIsAlreadySignIn = mIsAlreadySignIn;
        boolean userNameEmpty = false;
        boolean messageCountLong0 = false;
        int fragmentIsAlreadySignInNameTextColor = 0;
        boolean userNameJavaLangObjectNull = false;
        com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
        int messageCount = mMessageCount;
        int fragmentMessageCountViewVISIBLEViewGONE = 0;
        java.lang.String userAvatar = mUserAvatar;
        boolean fragmentIsAlreadySignIn1 = false;
        java.lang.String userNameJavaLangObjectNullUserName = null;

        // Mask 0x21 means the name or a full invalidate. Bit 0x100 marks a non-null name and gates
        // the isEmpty call below, so it never runs on null; 0x200 marks the null case.
        if ((dirtyFlags & 0x21L) != 0) {
            // read userName == null
            userNameJavaLangObjectNull = (userName) == (null);
            if ((dirtyFlags & 0x21L) != 0) {
                if (userNameJavaLangObjectNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        // Mask 0x2a covers the sign-in flag, the count and full invalidate. Bit 0x8000 is only set
        // when signed in, so the count comparison is skipped when the flag already makes it
        // irrelevant.
        if ((dirtyFlags & 0x2aL) != 0) {

            if ((dirtyFlags & 0x22L) != 0) {
                if (fragmentIsAlreadySignIn) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (fragmentIsAlreadySignIn) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

            // Only a change of the sign-in flag (or a full invalidate) recomputes these three
            // values; a count change alone leaves them at their defaults and they are not applied.
            if ((dirtyFlags & 0x22L) != 0) {
                // read isAlreadySignIn ? View.VISIBLE : View.GONE
                fragmentIsAlreadySignInViewVISIBLEViewGONE = ((fragmentIsAlreadySignIn) ? (View.VISIBLE) : (View.GONE));
                // read isAlreadySignIn ? @color/primaryTextColor : @color/colorAccent
                fragmentIsAlreadySignInNameTextColor = ((fragmentIsAlreadySignIn) ? (getColorFromResource(name, R.color.primaryTextColor)) : (getColorFromResource(name, R.color.colorAccent)));
                // read !isAlreadySignIn
                fragmentIsAlreadySignIn1 = !fragmentIsAlreadySignIn;
            }
        }
        // String concatenation turns the int into text, e.g. 3 gives "3", 0 gives "0" and -2 gives
        // "-2".
        if ((dirtyFlags & 0x28L) != 0) {
            // read messageCount + ""
            messageCount1 = (messageCount + "");
        }
        // The inner null check repeats the guard that bit 0x100 already encodes.
        if ((dirtyFlags & 0x100L) != 0) {
            if (userName != null) {
                // read userName.isEmpty()
                userNameEmpty = userName.isEmpty();
            }
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // read messageCount > 0
            messageCountLong0 = (messageCount) > (0);
        }
        // Null counts as empty: null gives true, "" gives true and "Tom" gives false. Bits 0x20000
        // and 0x10000 record which branch was taken.
        if ((dirtyFlags & 0x21L) != 0) {
            // read userName == null ? true : userName.isEmpty()
            userNameEmptyUserNameJavaLangObjectNull = ((userNameJavaLangObjectNull) ? (true) : (userNameEmpty));
            if ((dirtyFlags & 0x21L) != 0) {
                if (userNameEmptyUserNameJavaLangObjectNull) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        // Visible only when signed in and the count is above zero. For example, signed in with 3
        // gives VISIBLE, signed in with 0 gives GONE, and signed out with 5 gives GONE because the
        // false branch is taken.
        if ((dirtyFlags & 0x2aL) != 0) {
            // read isAlreadySignIn ? messageCount > 0 : false
            boolean messageCountLong0FragmentIsAlreadySignIn = ((fragmentIsAlreadySignIn) ? (messageCountLong0) : (false));
            if ((dirtyFlags & 0x2aL) != 0) {
                if (messageCountLong0FragmentIsAlreadySignIn) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            fragmentMessageCountViewVISIBLEViewGONE = ((messageCountLong0FragmentIsAlreadySignIn) ? (View.VISIBLE) : (View.GONE));
        }
        // A null or empty name shows the fixed placeholder string, and any other name is shown as
        // given.
        if ((dirtyFlags & 0x21L) != 0) {
            // read (userName == null || userName.isEmpty()) ? "请登录" : userName
            userNameJavaLangObjectNullUserName = ((userNameEmptyUserNameJavaLangObjectNull) ? ("请登录") : (userName));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only when bit 0x20 is set, since these listeners never change after
            // construction. The avatar and name get theirs below together with a clickable flag.
            aboutItem.setOnClickListener(mCallback20);
            cards.setOnClickListener(mCallback16);
            coupons.setOnClickListener(mCallback15);
            fankuiItem.setOnClickListener(mCallback21);
            favorites.setOnClickListener(mCallback10);
            feedback.setOnClickListener(mCallback17);
            follows.setOnClickListener(mCallback11);
            helpItem.setOnClickListener(mCallback19);
            laud.setOnClickListener(mCallback12);
            messageItem.setOnClickListener(mCallback18);
            myaction.setOnClickListener(mCallback9);
            orders.setOnClickListener(mCallback14);
            postNews.setOnClickListener(mCallback13);
            setttingsItem.setOnClickListener(mCallback22);
            signOutButton.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs when the avatar string changes or on a full invalidate; a null string is passed
            // through to the adapter unchanged.
            BindingAdaptersKt.bindAvatar(avatar, userAvatar);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // setOnClick sets both the listener and the clickable state, so the avatar responds
            // only when signed in and the name only when signed out.
            ViewBindingAdapter.setOnClick(avatar, mCallback7, fragmentIsAlreadySignIn);
            // The message item and the sign-out button share one computed visibility, shown when
            // signed in and GONE otherwise.
            messageItem.setVisibility(fragmentIsAlreadySignInViewVISIBLEViewGONE);
            name.setTextColor(fragmentIsAlreadySignInNameTextColor);
            ViewBindingAdapter.setOnClick(name, mCallback8, fragmentIsAlreadySignIn1);
            signOutButton.setVisibility(fragmentIsAlreadySignInViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Runs for a count change or a full invalidate, even while the view is hidden, so the
            // text is already current when it becomes visible.
            TextViewBindingAdapter.setText(messageCountView, messageCount1);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Applied under the wider mask 0x2a because the visibility depends on both the sign-in
            // flag and the count.
            messageCountView.setVisibility(fragmentMessageCountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Both the name text and its colour depend on this pass; the text follows the name
            // bits and the colour follows the sign-in bits.
            TextViewBindingAdapter.setText(name, userNameJavaLangObjectNullUserName);
        }
    }

    /**
     * Dispatches by the source id fixed when each listener was built. Every branch reads mFragment
     * at click time, so a fragment set after the listeners were attached is still used, and with
     * no fragment set a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Id 1 comes from the avatar's listener, which is clickable only when signed in.
            case 1: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.gotoProfileActivity();
                }
                break;
            }
            // Id 2 comes from the name's listener, which is clickable only when signed out.
            case 2: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.gotoSignIn();
                }
                break;
            }
            // Ids 3 to 11 (myaction, favorites, follows, laud, postNews, orders, coupons, cards,
            // feedback) all go to onTabItemClick. The fragment tells them apart only by the id of
            // the clicked view.
            case 3: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                // A null view is skipped as well, since its id is what the fragment receives.
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onTabItemClick(callbackArg_0.getId());
                }
                break;
            }
            case 4: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onTabItemClick(callbackArg_0.getId());
                }
                break;
            }
            case 5: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onTabItemClick(callbackArg_0.getId());
                }
                break;
            }
            case 6: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onTabItemClick(callbackArg_0.getId());
                }
                break;
            }
            case 7: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onTabItemClick(callbackArg_0.getId());
                }
                break;
            }
            case 8: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onTabItemClick(callbackArg_0.getId());
                }
                break;
            }
            case 9: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onTabItemClick(callbackArg_0.getId());
                }
                break;
            }
            case 10: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onTabItemClick(callbackArg_0.getId());
                }
                break;
            }
            case 11: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onTabItemClick(callbackArg_0.getId());
                }
                break;
            }
            // Ids 12 to 16 (messageItem, helpItem, aboutItem, fankuiItem, setttingsItem) all go to
            // onItemClick, again keyed by the clicked view's id.
            case 12: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onItemClick(callbackArg_0.getId());
                }
                break;
            }
            case 13: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onItemClick(callbackArg_0.getId());
                }
                break;
            }
            case 14: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onItemClick(callbackArg_0.getId());
                }
                break;
            }
            case 15: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onItemClick(callbackArg_0.getId());
                }
                break;
            }
            case 16: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getId();
                    fragment.onItemClick(callbackArg_0.getId());
                }
                break;
            }
            // Id 17 comes from the sign-out button, which is visible only while signed in.
            case 17: {
                com.selvirio.dsej.ui.fragment.UserProfileFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onSignOut();
                }
                break;
            }
            // No listener here carries an id outside 1 to 17, so this branch only guards
            // unexpected ids.
            default:
                break;
        }
    }
    @NonNull
    public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and builds this binding for
        // it; the cast matches the layout to this class.
        return (UserProfileFragmentBinding)DataBindingUtil.<UserProfileFragmentBinding>inflate(inflater, com.selvirio.dsej.R.layout.user_profile_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the new root through bind,
        // which checks its tag.
        return bind(inflater.inflate(com.selvirio.dsej.R.layout.user_profile_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static UserProfileFragmentBinding bind(@NonNull View view) {
        // Uses the process-wide default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserProfileFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; a view from any other layout, or one with a
        // null tag, fails equals and throws before any slot is cast.
        if (!"layout/user_profile_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserProfileFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): userName
        flag 1 (0x2L): isAlreadySignIn
        flag 2 (0x4L): fragment
        flag 3 (0x8L): messageCount
        flag 4 (0x10L): userAvatar
        flag 5 (0x20L): null (invalidateAll)
        higher flags: branch results computed inside executeBindings
     flag mapping end*/
}
