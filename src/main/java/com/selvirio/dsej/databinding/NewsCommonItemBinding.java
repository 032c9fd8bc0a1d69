/*
 * Binds one news list row to a NewsItem, picking the text and visibility of six text views from
 * whether the item is a topic and whether its type is IMAGE_LEFT. setItem sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the object lock,
 * reads the item once, works out strings and visibility constants, and writes them out. The higher
 * bits it ORs into its local copy only record which branch was taken, since its later tests all
 * use mask 0x3. The static inflate and bind methods check the root view's tag before building an
 * instance.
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
import com.selvirio.dsej.vo.ItemType;
import com.selvirio.dsej.vo.NewsItem;

public class NewsCommonItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view is found by id, so all seven slots come from tagged views.
        sViewsWithIds = null;
    }

    @NonNull
    public final TextView author;
    @NonNull
    public final TextView comment;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView like;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TextView read;
    @NonNull
    public final TextView topic;
    /**
     * Bit 0x1 means the item changed and 0x2 means a full rebind; -1 sets every bit until the
     * constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private NewsItem mItem;

    public NewsCommonItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root layout and slots 1 to 6 are the author, date, like, comment, read and
        // topic views, each with its tag cleared after the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.author = (TextView) bindings[1];
        this.author.setTag(null);
        this.comment = (TextView) bindings[4];
        this.comment.setTag(null);
        this.date = (TextView) bindings[2];
        this.date.setTag(null);
        this.like = (TextView) bindings[3];
        this.like.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.read = (TextView) bindings[5];
        this.read.setTag(null);
        this.topic = (TextView) bindings[6];
        this.topic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x2 is enough because every later test in executeBindings uses mask
            // 0x3.
            mDirtyFlags = 0x2L;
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
        // Id 12 matches the notifyPropertyChanged call in setItem; any other id returns false.
        if (12 == variableId) {
            setItem((NewsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable NewsItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public NewsItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under one lock means an item set during binding leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsItem item = mItem;
        // These defaults stand when the item is null: both booleans false, counts 0, and strings
        // null, so the numeric views show 0 and the layout is the plain non-topic one.
        boolean itemisTopic = false;
        java.lang.String iteminfoViewsNumber = null;
        int itemisTopicVISIBLEVIEWGONE = 0;
        java.lang.String iteminfoAuthorOrDefault = null;
        int iteminfoReplyNum = 0;
        java.lang.String iteminfoAuthor = null;
        ItemType iteminfoItemType = null;
        java.lang.String iteminfoFabulousNumString = null;
        java.lang.String iteminfoViewsNumberString = null;
        boolean iteminfoAuthorIsnull = false;
        int itemisImageLeftOrTopicVIEWGONEVISIBLE = 0;
        int itemisTopicVIEWGONEVISIBLE = 0;
        java.lang.String iteminfoRelativeTime = null;
        boolean followTernaryoperatoritemisTopic = false;
        int iteminfoFabulousNum = 0;
        java.lang.String iteminfoReplyNumString = null;
        int itemisTopicOrImageLeftVIEWGONEVISIBLE = 0;
        boolean itemisImageLeft = false;


        if ((dirtyFlags & 0x3L) != 0) {

            // Values read from a non-null item; relativeTime is called further down, and only when
            // an item is present.
            if (item != null) {
                // read item.isTopic
                itemisTopic = item.isTopic();
                // read item.viewsNumber
                iteminfoViewsNumber = item.getViewsNumber();
                // read item.replyNum
                iteminfoReplyNum = item.getReplyNum();
                // read item.author
                iteminfoAuthor = item.getAuthor();
                // read item.itemType
                iteminfoItemType = item.getItemType();
                // read item.isTopic
                followTernaryoperatoritemisTopic = item.isTopic();
                // read item.fabulousNum
                iteminfoFabulousNum = item.getFabulousNum();
            }
            // Because dirtyFlags only ever gains bits, this test is always true inside the outer
            // block; the ORed bit records the isTopic branch.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemisTopic) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {

                // Records the isTopic branch for the two visibility values derived from
                // followTernaryoperatoritemisTopic.
                if (followTernaryoperatoritemisTopic) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                }
            }
            // read item.isTopic ? View.GONE : View.VISIBLE
            itemisTopicVIEWGONEVISIBLE = ((itemisTopic) ? (View.GONE) : (View.VISIBLE));
            // read ("" + item.viewsNumber)
            iteminfoViewsNumberString = "" + iteminfoViewsNumber;
            // read ("" + item.replyNum)
            iteminfoReplyNumString = "" + iteminfoReplyNum;
            // read item.author == null
            iteminfoAuthorIsnull = ((iteminfoAuthor) == (null));
            // read item.itemType == ItemType.IMAGE_LEFT
            itemisImageLeft = ((iteminfoItemType) == (ItemType.IMAGE_LEFT));
            // read item.isTopic ? View.VISIBLE : View.GONE
            itemisTopicVISIBLEVIEWGONE = ((followTernaryoperatoritemisTopic) ? (View.VISIBLE) : (View.GONE));
            // read ("" + item.fabulousNum)
            iteminfoFabulousNumString = "" + iteminfoFabulousNum;
            // Records whether the default author branch will be taken.
            if ((dirtyFlags & 0x3L) != 0) {
                if (iteminfoAuthorIsnull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {

                // Records the IMAGE_LEFT branch that both the date pattern and the hide rules
                // depend on.
                if (itemisImageLeft) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
                }
            }


            // read item.itemType == ItemType.IMAGE_LEFT ? "MM-dd HH:mm" : null
            java.lang.String relativeTimePattern = ((itemisImageLeft) ? ("MM-dd HH:mm") : (null));
            // The pattern passed here is "MM-dd HH:mm" for IMAGE_LEFT items and null for any other
            // type.
            if (item != null) {

                // read item.relativeTime(pattern)
                iteminfoRelativeTime = item.relativeTime(relativeTimePattern);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // read item.author == null ? default : item.author
            if (iteminfoAuthorIsnull) {
                // A null author shows a fixed default name instead of blank text.
                iteminfoAuthorOrDefault = ("Example Daily");
            } else {
                iteminfoAuthorOrDefault = iteminfoAuthor;
            }
            // read item.isTopic || item.itemType == ItemType.IMAGE_LEFT
            boolean itemisTopicOrImageLeft = (followTernaryoperatoritemisTopic) || (itemisImageLeft);
            // read item.itemType == ItemType.IMAGE_LEFT || item.isTopic
            boolean itemisImageLeftOrTopic = (itemisImageLeft) || (followTernaryoperatoritemisTopic);

            if ((dirtyFlags & 0x3L) != 0) {
                if (itemisTopicOrImageLeft) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {

                if (itemisImageLeftOrTopic) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            // read item.isTopic || item.itemType == ItemType.IMAGE_LEFT ? View.GONE : View.VISIBLE
            itemisTopicOrImageLeftVIEWGONEVISIBLE = ((itemisTopicOrImageLeft) ? (View.GONE) : (View.VISIBLE));
            // read item.itemType == ItemType.IMAGE_LEFT || item.isTopic ? View.GONE : View.VISIBLE
            itemisImageLeftOrTopicVIEWGONEVISIBLE = ((itemisImageLeftOrTopic) ? (View.GONE) : (View.VISIBLE));
        }
        // Worked cases: a topic item hides author, date, like and comment and shows topic; a
        // non-topic IMAGE_LEFT item shows author and date but hides like, comment and topic; any
        // other item shows author, date, like and comment and hides topic.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.author, iteminfoAuthorOrDefault);
            this.author.setVisibility(itemisTopicVIEWGONEVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.comment, iteminfoReplyNumString);
            this.comment.setVisibility(itemisImageLeftOrTopicVIEWGONEVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, iteminfoRelativeTime);
            this.date.setVisibility(itemisTopicVIEWGONEVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.like, iteminfoFabulousNumString);
            this.like.setVisibility(itemisTopicOrImageLeftVIEWGONEVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.read, iteminfoViewsNumberString);
            // The topic view gets no text here, only a visibility, and it shows only for topic
            // items.
            this.topic.setVisibility(itemisTopicVISIBLEVIEWGONE);
        }
    }

    @NonNull
    public static NewsCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This path inflates through DataBindingUtil, which builds the binding for the
        // news_common_item layout.
        return (NewsCommonItemBinding) DataBindingUtil.<NewsCommonItemBinding>inflate(inflater, R.layout.news_common_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NewsCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the tag check applies
        // here as well.
        return bind(inflater.inflate(R.layout.news_common_item, null, false), bindingComponent);
    }

    @NonNull
    public static NewsCommonItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsCommonItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view from any other layout has a different tag, and bind fails with a
        // RuntimeException that names that tag.
        if (!"layout/news_common_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewsCommonItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
