/*
 * Room DAO for banners grouped by channel: insertBanners replaces conflicting rows,
 * deleteBannerByChannelId clears one channel's set, and load observes that set as LiveData, so a
 * channel can be refreshed by deleting and then inserting.
 */
package com.selvirio.dsej.db

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.selvirio.dsej.vo.BannerInfo

@Dao
interface BannerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBanners(banners: List<BannerInfo>)

    @Query("DELETE FROM banner WHERE channel = :channelId")
    fun deleteBannerByChannelId(channelId: Int)

    @Query("SELECT * FROM banner WHERE channel = :channelId")
    fun load(channelId: Int): LiveData<List<BannerInfo>>
}
