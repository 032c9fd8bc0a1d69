/*
 * Declares the app's single Room database, listing every cached entity table and exposing one DAO
 * getter per area, such as channels, news, banners, favorites, messages and feedback. Room
 * generates the implementation; callers get it through getInstance, which builds it once on the
 * application context and keeps it in a volatile field.
 */
package com.selvirio.dsej.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import com.selvirio.dsej.vo.AuthorInfo
import com.selvirio.dsej.vo.BannerInfo
import com.selvirio.dsej.vo.ChannelNews
import com.selvirio.dsej.vo.Favorite
import com.selvirio.dsej.vo.FavoriteNews
import com.selvirio.dsej.vo.FeedbackItem
import com.selvirio.dsej.vo.MessageGroup
import com.selvirio.dsej.vo.MessageInfo
import com.selvirio.dsej.vo.NewsChannel
import com.selvirio.dsej.vo.NewsReadState
import com.selvirio.dsej.vo.SearchNews
import com.selvirio.dsej.vo.SubNews
import com.selvirio.dsej.vo.TagInfo
import com.selvirio.dsej.vo.TopicInfo
import com.selvirio.dsej.vo.TopicNews

/**
 * Schema version 1 with no migrations added to the builder; changing any listed entity needs a
 * version bump and a migration path, or Room refuses to open the existing file.
 */
@Database(
        entities = [
            NewsChannel::class,
            ChannelNews::class,
            NewsReadState::class,
            TopicNews::class,
            SearchNews::class,
            SubNews::class,
            FavoriteNews::class,
            BannerInfo::class,
            TopicInfo::class,
            AuthorInfo::class,
            TagInfo::class,
            Favorite::class,
            MessageGroup::class,
            MessageInfo::class,
            FeedbackItem::class
        ],
        version = 1)
abstract class DsejDatabase : RoomDatabase() {
    abstract fun newsChannelDao(): NewsChannelDao
    abstract fun newsDao(): NewsDao
    abstract fun bannerDao(): BannerDao
    abstract fun topicDao(): TopicDao
    abstract fun authorDao(): AuthorDao
    abstract fun tagDao(): TagDao
    abstract fun favoritesDao(): FavoritesDao
    abstract fun messageDao(): MessageDao
    abstract fun feedbackDao(): FeedbackDao

    companion object {

        @Volatile
        private var INSTANCE: DsejDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once built, and the second
         * check inside synchronized stops two threads that both saw null from building two
         * databases.
         */
        fun getInstance(context: Context): DsejDatabase =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
                }

        /**
         * Uses applicationContext so the singleton holds no Activity; the file name fixes where
         * data lives, so changing it starts from an empty database.
         */
        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(context.applicationContext,
                        DsejDatabase::class.java, "Dsej_357.db")
                        .build()
    }

}
