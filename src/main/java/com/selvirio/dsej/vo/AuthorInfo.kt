/*
 * Holds one author's profile as parsed from JSON by Gson, stored as a Room row keyed by id, and
 * passed between Android components as a Parcelable. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, and the CREATOR companion rebuilds instances
 * through that constructor. Follow state is kept as an Int column and exposed as a Boolean through
 * isFollowed.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Entity
data class AuthorInfo(
        @field:SerializedName("authorId")
        @field:ColumnInfo(name = "id")
        @field:PrimaryKey
        val id: Int,
        @field:SerializedName("authorName")
        @field:ColumnInfo(name = "name")
        val name: String?,
        @field:SerializedName("authorAbout")
        @field:ColumnInfo(name = "about")
        val about: String?,
        @field:SerializedName("imagePath")
        @field:ColumnInfo(name = "avatar")
        val avatar: String?,
        @field:SerializedName("followNum")
        @field:ColumnInfo(name = "follow_num")
        var followNum: Int,
        @field:SerializedName("article")
        @field:ColumnInfo(name = "article_num")
        val articleNum: Int,
        @field:SerializedName("loveNum")
        @field:ColumnInfo(name = "love_num")
        val loveNum: Int,
        @field:SerializedName("isFollow")
        @field:ColumnInfo(name = "is_followed")
        var _isFollowed: Int
) : Parcelable {

    /**
     * Reads values in the same order writeToParcel writes them, so any reordering on one side
     * alone would put values into the wrong fields, such as the avatar string landing in about.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt())

    /**
     * Any nonzero stored value, such as 2, reads as true, while setting it writes back only 1 or
     * 0.
     */
    var isFollowed: Boolean
        get() = _isFollowed != 0
        set(isFollow) {
            _isFollowed = if (isFollow) 1 else 0
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(about)
        parcel.writeString(avatar)
        parcel.writeInt(followNum)
        parcel.writeInt(articleNum)
        parcel.writeInt(loveNum)
        parcel.writeInt(_isFollowed)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances; newArray returns an
     * array of nulls that the caller fills.
     */
    companion object CREATOR : Parcelable.Creator<AuthorInfo> {
        override fun createFromParcel(parcel: Parcel): AuthorInfo {
            return AuthorInfo(parcel)
        }

        override fun newArray(size: Int): Array<AuthorInfo?> {
            return arrayOfNulls(size)
        }
    }
}
