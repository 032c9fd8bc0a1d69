/*
 * Models one news or topic list entry, read from JSON by Gson, described with Room column names,
 * and exposed to a pager through Pageable. Raw codes in the underscore-prefixed fields are turned
 * on read into enums, a display count, a parsed date and an image list. The attachment list and
 * the publish date are each computed lazily once per instance. image1 to image3 are filled at
 * construction from that list, so lazyAttachment must stay declared above them. Equality and
 * hashing cover every constructor field plus nextPage.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Ignore

import com.google.gson.annotations.SerializedName
import com.selvirio.dsej.repository.paging.Pageable
import com.selvirio.dsej.util.DefaultDateParser
import com.selvirio.dsej.util.relativeToNow

import java.util.Date

open class NewsItem(
        @SerializedName("listType")
        @ColumnInfo(name = "list_type")
        val _listType: Int,

        @SerializedName(value = "views_day", alternate = ["views_num"])
        @ColumnInfo(name = "views_num")
        val viewsNum: Int,

        @SerializedName("type_id")
        @ColumnInfo(name = "type_id")
        val _itemType: Int,

        @SerializedName("attachment")
        @ColumnInfo(name = "attachment")
        val _attachment: String?,

        @SerializedName("media_path")
        @ColumnInfo(name = "media_path")
        val mediaPath: String?,

        @SerializedName("contentID")
        @ColumnInfo(name = "content_id")
        var contentId: Int,

        @SerializedName("model_type")
        @ColumnInfo(name = "model")
        val model: Int,

        @SerializedName("authorId")
        @ColumnInfo(name = "author_id")
        val authorId: Int,

        @SerializedName("author")
        @ColumnInfo(name = "author")
        val author: String?,

        @SerializedName("fabulousNum")
        @ColumnInfo(name = "fabulous_num")
        val fabulousNum: Int = 0,

        @SerializedName("replyNum")
        @ColumnInfo(name = "reply_num")
        val replyNum: Int = 0,

        @SerializedName("publishTime")
        @ColumnInfo(name = "publish_date")
        val _publishDate: String?,
        
        @SerializedName("title")
        @ColumnInfo(name = "title")
        var title: String?,

        @SerializedName("imagePath")
        @ColumnInfo(name = "image_path")
        var imagePath: String?,

        @SerializedName("link")
        @ColumnInfo(name = "origin_url")
        var originUrl: String?
): Pageable<Int> {

    // -1 until a page key is assigned; returned to the pager by nextPageKey.
    @ColumnInfo(name = "next_page")
    var nextPage:Int = -1

    // This returns nextPage as is, so an item that still holds -1 hands -1 to the pager.
    override val nextPageKey: Int get() = nextPage

    // Comma-separated image list from the attachment field
    @Ignore
    private val lazyAttachment: Lazy<List<String>> = lazy {
        // A null attachment yields an empty list. Otherwise the trimmed string is split on commas,
        // so "a.jpg,b.jpg" gives two entries.
        _attachment?.let{
            it.trim().split(',')
        }?: listOf<String>()
    }

    // Missing positions give null, so with one attachment entry image2 and image3 are null.
    @Ignore
    val image1: String? = attachment.getOrNull(0)

    @Ignore
    val image2: String? = attachment.getOrNull(1)

    @Ignore
    val image3: String? = attachment.getOrNull(2)

    @Ignore
    private val lazyPublishDate: Lazy<Date?> = lazy{
        // This is null when publishTime is absent; otherwise it holds whatever
        // DefaultDateParser.parse returns, worked out on first access only.
        _publishDate?.let {
            DefaultDateParser.parse(it)
        }
    }

    // Code 1 means topic; every other value, unknown ones included, falls back to news.
    val listType: ListType
        get() = when(_listType){
            1 -> ListType.TOPIC
            else -> ListType.NEWS
        }

    val isTopic: Boolean
        get() = (listType == ListType.TOPIC)

    val itemType: ItemType
        get() = when(_itemType){
            // Codes 1, 12, 13 and 14 map to specific layouts; any other code, such as 0, gives
            // IMAGE_LARGE.
            1 -> ItemType.TEXT_ONLY
            12 -> ItemType.IMAGE_LEFT
            13 -> ItemType.MULTIPLE_IMAGE
            14 -> ItemType.VIDEO
            else -> ItemType.IMAGE_LARGE
        }

    // Counts above 100000 are shown in units of ten thousand using integer division, so 256789
    // becomes "25w+". Exactly 100000 is shown in full.
    val viewsNumber: String
        get() = if(viewsNum > 100000) "${viewsNum/10000}w+" else "$viewsNum"

    val attachment: List<String>
        get() = lazyAttachment.value

    val publishDate: Date?
        get() = lazyPublishDate.value

    // JvmOverloads lets Java callers omit the format. The result is null when there is no publish
    // date; otherwise the work is done by relativeToNow.
    @JvmOverloads
    fun relativeTime(fmt: String? = null) = publishDate?.let {
        it.relativeToNow(fmt)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes are compared, so a subclass instance never equals a plain NewsItem, even
        // with identical fields.
        if (javaClass != other?.javaClass) return false

        other as NewsItem

        if (_listType != other._listType) return false
        if (viewsNum != other.viewsNum) return false
        if (_itemType != other._itemType) return false
        if (_attachment != other._attachment) return false
        if (mediaPath != other.mediaPath) return false
        if (contentId != other.contentId) return false
        if (model != other.model) return false
        if (authorId != other.authorId) return false
        if (author != other.author) return false
        if (fabulousNum != other.fabulousNum) return false
        if (replyNum != other.replyNum) return false
        if (_publishDate != other._publishDate) return false
        if (title != other.title) return false
        if (imagePath != other.imagePath) return false
        if (originUrl != other.originUrl) return false
        // nextPage lives in the class body rather than the constructor, so it is compared by hand
        // here. Items with the same content but different page keys are unequal.
        if(nextPage != other.nextPage) return false

        return true
    }

    override fun hashCode(): Int {
        // This uses the same fields as equals, so equal items hash alike. Multiplying by 31 can
        // overflow, and Int arithmetic wraps.
        var result = _listType
        result = 31 * result + viewsNum
        result = 31 * result + _itemType
        result = 31 * result + (_attachment?.hashCode() ?: 0)
        result = 31 * result + (mediaPath?.hashCode() ?: 0)
        result = 31 * result + contentId
        result = 31 * result + model
        result = 31 * result + authorId
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + fabulousNum
        result = 31 * result + replyNum
        result = 31 * result + (_publishDate?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (originUrl?.hashCode() ?: 0)
        result = 31 * result + nextPage
        return result
    }

}
