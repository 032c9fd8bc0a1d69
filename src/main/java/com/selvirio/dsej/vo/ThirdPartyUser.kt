/*
 * Holds a user identity returned by a social login and passes it between Android components as a
 * Parcelable. The from factory builds it from a platform's raw profile map, and the parcel
 * constructor reads the fields back in the order writeToParcel writes them.
 */
package com.selvirio.dsej.vo

import android.os.Parcel
import android.os.Parcelable

data class ThirdPartyUser(
        val type: ThirdPartyLoginType, val unionId: String, val nickname: String,
        val avatar: String? = null) : Parcelable {
    /**
     * The fields must be read in the order writeToParcel writes them, and the type is rebuilt from
     * its ordinal, so reordering the enum constants changes which platform a parcel decodes to.
     */
    constructor(parcel: Parcel) : this(
            ThirdPartyLoginType.values()[parcel.readInt()],
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeString(unionId)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThirdPartyUser> {
        override fun createFromParcel(parcel: Parcel): ThirdPartyUser {
            return ThirdPartyUser(parcel)
        }

        override fun newArray(size: Int): Array<ThirdPartyUser?> {
            return arrayOfNulls(size)
        }

        fun from(type: ThirdPartyLoginType, data: Map<String, String?>): ThirdPartyUser? {
            val nickname = data["name"]
            val avatar = data["iconurl"]
            val unionId = when (type) {
                // WeChat identifies users by unionid, QQ by openid, Weibo by uid, so the same
                // field holds different keys per platform.
                ThirdPartyLoginType.WEI_XIN -> data["unionid"]
                ThirdPartyLoginType.QQ -> data["openid"]
                ThirdPartyLoginType.WEI_BO -> data["uid"]
            }
            // Returns null when the platform's id key or the name is absent, while a missing
            // avatar stays null.
            return if (unionId != null && nickname != null) ThirdPartyUser(type, unionId, nickname, avatar) else null
        }
    }
}
