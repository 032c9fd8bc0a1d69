/*
 * Room DAO caching news lists per source (channel, topic, search, sub-list and favorite), each
 * with a replace-on-conflict batch insert, a scoped delete and a paging DataSource.Factory.
 * Channel news is the only query that joins the per-article read state stored in NewsReadState, so
 * writing a state through insertNewsReadState invalidates the paged channel list and shows the new
 * state.
 */
package com.selvirio.dsej.db

import android.arch.paging.DataSource
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.selvirio.dsej.vo.ChannelNews
import com.selvirio.dsej.vo.FavoriteNews
import com.selvirio.dsej.vo.NewsReadState
import com.selvirio.dsej.vo.SearchNews
import com.selvirio.dsej.vo.SubNews
import com.selvirio.dsej.vo.TopicNews

@Dao
interface NewsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChannelNews(news: List<ChannelNews>)

    @Query("DELETE FROM ChannelNews WHERE channel_id = :channelId")
    fun deleteChannelNewsById(channelId: Int)

    /**
     * Columns are listed explicitly so read_state can come from the join; the LEFT JOIN keeps
     * articles that have no read-state row, giving them a NULL read_state. A new ChannelNews
     * column is not filled by this query unless it is added to this list.
     */
    @Query("""SELECT n.list_type, n.views_num, n.type_id, n.attachment, n.media_path,
        n.content_id, n.model, n.author_id, n.author, n.fabulous_num, n.reply_num,
        n.publish_date, n.title, n.image_path, n.origin_url, n.next_page, n.channel_id,
        nrs.state AS read_state
        FROM ChannelNews n
        LEFT JOIN NewsReadState nrs ON n.content_id = nrs.news_id
        WHERE n.channel_id = :channelId""")
    fun channelNews(channelId: Int): DataSource.Factory<Int, ChannelNews>

    /**
     * Replace on conflict lets a newer state overwrite an earlier row with the same key instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewsReadState(readState: NewsReadState)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTopicNews(news: List<TopicNews>)

    @Query("SELECT * FROM TopicNews WHERE topic_id = :topicId")
    fun topicNews(topicId: Int): DataSource.Factory<Int, TopicNews>

    @Query("DELETE FROM TopicNews WHERE topic_id = :topicId")
    fun deleteTopicNewsById(topicId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchNews(news: List<SearchNews>)

    @Query("DELETE FROM SearchNews")
    fun deleteAllSearchNews()

    @Query("SELECT * FROM SearchNews")
    fun searchNews(): DataSource.Factory<Int, SearchNews>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubNews(news: List<SubNews>)

    /**
     * A sub-list is identified by the triple of parent id, parent type and kind; deleteSubNews
     * uses the same filter, so one list can be refreshed without touching the others.
     */
    @Query("SELECT * FROM SubNews WHERE parent_id = :parentId AND parent_type = :parentType AND kind = :kind")
    fun subNews(parentId: Int, parentType: Int, kind: Int): DataSource.Factory<Int, SubNews>

    @Query("DELETE FROM SubNews WHERE parent_id = :parentId AND parent_type = :parentType AND kind = :kind")
    fun deleteSubNews(parentId: Int, parentType: Int, kind: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavoriteNews(news: List<FavoriteNews>)

    @Query("SELECT * FROM FavoriteNews WHERE favorite_id = :favoriteId")
    fun favoriteNews(favoriteId: Int): DataSource.Factory<Int, FavoriteNews>

    @Query("DELETE FROM FavoriteNews WHERE favorite_id = :favoriteId")
    fun deleteFavoriteNewsByFavoriteId(favoriteId: Int)
}
