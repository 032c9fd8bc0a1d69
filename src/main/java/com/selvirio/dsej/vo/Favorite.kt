/*
 * A user's favorite collection with its name and content count, parsed from JSON by Gson, stored
 * by Room keyed on id, and passed between components as a Parcelable. The parcel constructor and
 * writeToParcel must use the same field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.selvirio.dsej.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Entity
data class Favorite(
        @field:SerializedName("collectionId")
        @field:ColumnInfo(name = "id")
        @field:PrimaryKey
        val id: Int,
        @field:SerializedName("collectionName")
        @field:ColumnInfo
        val name: String,
        @field:SerializedName("contentNum")
        @field:ColumnInfo(name = "content_num")
        val contentNum: Int
) : Parcelable {

    /**
     * Reads id, name and contentNum in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(contentNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR when unparcelling; newArray gives a
     * null-filled array for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<Favorite> {
        override fun createFromParcel(parcel: Parcel): Favorite {
            return Favorite(parcel)
        }

        override fun newArray(size: Int): Array<Favorite?> {
            return arrayOfNulls(size)
        }
    }
}
