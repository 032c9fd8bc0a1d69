/*
 * Resolves generated data-binding classes for the app's layouts. getLayoutId turns a view tag
 * string such as "layout/banner_item_0" into a layout resource id. That id, together with an
 * inflated root view, picks the binding class whose static bind method creates the binding object.
 * convertBrIdToString separately turns a small integer id into a property name through a fixed
 * table. The methods keep no mutable state, so they can be called in any order, and they answer 0
 * or null for input they do not recognise.
 */
package android.databinding;

import android.view.View;

import com.selvirio.dsej.R;
import com.selvirio.dsej.databinding.BannerItemBinding;
import com.selvirio.dsej.databinding.ChannelLabelItemBinding;
import com.selvirio.dsej.databinding.DiscloseImgBinding;
import com.selvirio.dsej.databinding.FavoriteItemBinding;
import com.selvirio.dsej.databinding.FeedbackItemBinding;
import com.selvirio.dsej.databinding.FollowedAuthorItemBinding;
import com.selvirio.dsej.databinding.FollowedTagItemBinding;
import com.selvirio.dsej.databinding.HeaderTopicBinding;
import com.selvirio.dsej.databinding.ListStateItemBinding;
import com.selvirio.dsej.databinding.MessageGroupItemBinding;
import com.selvirio.dsej.databinding.MessageItemBinding;
import com.selvirio.dsej.databinding.NewsCommonItemBinding;
import com.selvirio.dsej.databinding.NewsImageLargeItemBinding;
import com.selvirio.dsej.databinding.NewsImageLeftItemBinding;
import com.selvirio.dsej.databinding.NewsMultipleImageItemBinding;
import com.selvirio.dsej.databinding.NewsTextOnlyItemBinding;
import com.selvirio.dsej.databinding.NewsVideoItemBinding;
import com.selvirio.dsej.databinding.RewardItemBinding;
import com.selvirio.dsej.databinding.UserProfileFragmentBinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Dispatches only on layoutId and passes the view and component unchanged to the chosen bind
     * method. The nineteen cases cover the same layouts that getLayoutId can return, so an id
     * produced there always finds a binding here. Any other id, including the 0 that getLayoutId
     * gives for an unknown tag, falls to the default and yields null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch(layoutId) {
        case R.layout.banner_item:
            return BannerItemBinding.bind(view, component);
        case R.layout.channel_label_item:
            return ChannelLabelItemBinding.bind(view, component);
        case R.layout.disclose_img:
            return DiscloseImgBinding.bind(view, component);
        case R.layout.favorite_item:
            return FavoriteItemBinding.bind(view, component);
        case R.layout.feedback_item:
            return FeedbackItemBinding.bind(view, component);
        case R.layout.followed_author_item:
            return FollowedAuthorItemBinding.bind(view, component);
        case R.layout.followed_tag_item:
            return FollowedTagItemBinding.bind(view, component);
        case R.layout.header_topic:
            return HeaderTopicBinding.bind(view, component);
        case R.layout.list_state_item:
            return ListStateItemBinding.bind(view, component);
        case R.layout.message_group_item:
            return MessageGroupItemBinding.bind(view, component);
        case R.layout.message_item:
            return MessageItemBinding.bind(view, component);
        case R.layout.news_common_item:
            return NewsCommonItemBinding.bind(view, component);
        case R.layout.news_image_large_item:
            return NewsImageLargeItemBinding.bind(view, component);
        case R.layout.news_image_left_item:
            return NewsImageLeftItemBinding.bind(view, component);
        case R.layout.news_multiple_image_item:
            return NewsMultipleImageItemBinding.bind(view, component);
        case R.layout.news_text_only_item:
            return NewsTextOnlyItemBinding.bind(view, component);
        case R.layout.news_video_item:
            return NewsVideoItemBinding.bind(view, component);
        case R.layout.reward_item:
            return RewardItemBinding.bind(view, component);
        case R.layout.user_profile_fragment:
            return UserProfileFragmentBinding.bind(view, component);
        default:
            return null;
        }
    }

    /**
     * This multi-root variant returns null for every layoutId, so none of these layouts is bound
     * from an array of root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns 0 both for a null tag and for any tag not listed below, so callers can treat 0 as
     * "no known layout".
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Switching on the hash narrows the tag to at most one candidate without comparing it
        // against every string. The equals check inside each case is still needed because distinct
        // strings can share a hash code.
        final int code = tag.hashCode();
        switch(code) {
            // If a tag's hash equals this label but its text is not "layout/channel_label_item_0",
            // equals fails and the break sends it on to the final return 0 rather than returning a
            // wrong layout.
            case 449483056: {
                if(tag.equals("layout/channel_label_item_0")) {
                    return R.layout.channel_label_item;
                }
                break;
            }
            case 1701192654: {
                if(tag.equals("layout/list_state_item_0")) {
                    return R.layout.list_state_item;
                }
                break;
            }
            case -1425302238: {
                if(tag.equals("layout/favorite_item_0")) {
                    return R.layout.favorite_item;
                }
                break;
            }
            case -1847389325: {
                if(tag.equals("layout/followed_tag_item_0")) {
                    return R.layout.followed_tag_item;
                }
                break;
            }
            case 1135792833: {
                if(tag.equals("layout/message_item_0")) {
                    return R.layout.message_item;
                }
                break;
            }
            case 1187199601: {
                if(tag.equals("layout/news_image_left_item_0")) {
                    return R.layout.news_image_left_item;
                }
                break;
            }
            case -1580919636: {
                if(tag.equals("layout/news_text_only_item_0")) {
                    return R.layout.news_text_only_item;
                }
                break;
            }
            case -1174345244: {
                if(tag.equals("layout/disclose_img_0")) {
                    return R.layout.disclose_img;
                }
                break;
            }
            case 1985763571: {
                if(tag.equals("layout/news_image_large_item_0")) {
                    return R.layout.news_image_large_item;
                }
                break;
            }
            case 369070162: {
                if(tag.equals("layout/banner_item_0")) {
                    return R.layout.banner_item;
                }
                break;
            }
            case 876567760: {
                if(tag.equals("layout/news_multiple_image_item_0")) {
                    return R.layout.news_multiple_image_item;
                }
                break;
            }
            case 1002193766: {
                if(tag.equals("layout/user_profile_fragment_0")) {
                    return R.layout.user_profile_fragment;
                }
                break;
            }
            case -1237408399: {
                if(tag.equals("layout/news_common_item_0")) {
                    return R.layout.news_common_item;
                }
                break;
            }
            case 2068772302: {
                if(tag.equals("layout/followed_author_item_0")) {
                    return R.layout.followed_author_item;
                }
                break;
            }
            case 1043143361: {
                if(tag.equals("layout/message_group_item_0")) {
                    return R.layout.message_group_item;
                }
                break;
            }
            case -898677009: {
                if(tag.equals("layout/reward_item_0")) {
                    return R.layout.reward_item;
                }
                break;
            }
            case -219603825: {
                if(tag.equals("layout/news_video_item_0")) {
                    return R.layout.news_video_item;
                }
                break;
            }
            case -1204649229: {
                if(tag.equals("layout/header_topic_0")) {
                    return R.layout.header_topic;
                }
                break;
            }
            case -1387121895: {
                if(tag.equals("layout/feedback_item_0")) {
                    return R.layout.feedback_item;
                }
                break;
            }
        }
        // Reached by a non-null tag whose hash matched no label, or whose hash matched but whose
        // text failed the equals check.
        return 0;
    }

    /**
     * The bounds check stops out-of-range ids from throwing ArrayIndexOutOfBoundsException. With
     * 22 keys, id 0 gives "_all", id 21 gives "userName", and -1 or 22 give null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Nested holder class: the JVM initialises it, and so builds sKeys, only when
     * convertBrIdToString first reads the array.
     */
    private static class InnerBrLookup {
        /**
         * Each key's position in the array is its id. Inserting, removing or reordering an entry
         * shifts every later id and changes what convertBrIdToString returns for it.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"activity"
            ,"author"
            ,"callback"
            ,"cb"
            ,"channel"
            ,"favorite"
            ,"fragment"
            ,"isAlreadySignIn"
            ,"isEditMode"
            ,"isError"
            ,"isLoading"
            ,"item"
            ,"items"
            ,"messageCount"
            ,"picker"
            ,"retry"
            ,"rewardInfo"
            ,"tag"
            ,"topic"
            ,"userAvatar"
            ,"userName"};
    }
}
