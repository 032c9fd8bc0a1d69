/*
 * Holds the fields of a WeChat payment order. Gson fills it from JSON through the @SerializedName
 * keys, and Android passes it between components as a Parcelable. The Parcel constructor reads the
 * eight fields in the same order that writeToParcel writes them. The CREATOR companion rebuilds
 * instances from a Parcel.
 */
package com.selvirio.dsej.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 微信支付订单
 */
data class WXOrder(
        /**
         * 扩展字段
         */
        @SerializedName("package")
        val packageValue: String = "",
        /**
         * 调用微信APP ID
         */
        @SerializedName("appid")
        val appId: String = "",
        /**
         * 签名
         */
        @SerializedName("sign")
        val sign: String = "",
        /**
         * 支付类型
         */
        @SerializedName("pay_type")
        val payType: Int = 0,
        /**
         * 商家ID
         */
        @SerializedName("partnerid")
        val partnerId: String = "",
        /**
         * 预支付ID
         */
        @SerializedName("prepayid")
        val prepayId: String = "",
        /**
         * 随机串
         */
        @SerializedName("noncestr")
        val nonceStr: String = "",
        /**
         * 时间
         */
        @SerializedName("timestamp")
        val timestamp: Long = 0) : Parcelable {

    /**
     * Reads must match the write order in writeToParcel: three strings, an int, three strings,
     * then a long. If one read is moved, every later field gets the wrong bytes.
     */
    constructor(`in`: Parcel) : this(
            packageValue = `in`.readString(),
            appId = `in`.readString(),
            sign = `in`.readString(),
            payType = `in`.readInt(),
            partnerId = `in`.readString(),
            prepayId = `in`.readString(),
            nonceStr = `in`.readString(),
            timestamp = `in`.readLong())

    /**
     * The order of these writes sets the Parcel layout that the Parcel constructor reads back, and
     * flags plays no part in it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.packageValue)
        dest.writeString(this.appId)
        dest.writeString(this.sign)
        dest.writeInt(this.payType)
        dest.writeString(this.partnerId)
        dest.writeString(this.prepayId)
        dest.writeString(this.nonceStr)
        dest.writeLong(this.timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The object is named CREATOR so the framework finds it as the Parcelable creator field when
     * it unparcels a WXOrder.
     */
    companion object CREATOR : Parcelable.Creator<WXOrder> {
        override fun createFromParcel(source: Parcel): WXOrder {
            return WXOrder(source)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<WXOrder?> {
            return arrayOfNulls(size)
        }
    }
}
