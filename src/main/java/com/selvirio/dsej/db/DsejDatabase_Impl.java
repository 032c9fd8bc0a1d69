/*
 * Defines the SQLite schema for fifteen app tables and hands out one shared instance of each
 * data-access object. createOpenHelper wraps a Room delegate in an open helper built by the
 * configured factory. Room calls the delegate to create or drop every table, to check each table
 * after a migration, and to record the open connection. The invalidation tracker watches the same
 * fifteen table names, so code that observes them learns when they change. Each DAO getter builds
 * its object on first use, under a lock, and returns that same object afterwards.
 */
package com.selvirio.dsej.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class that Room instantiates. Every DAO getter below passes this instance to
 * the DAO it builds, so all DAOs share one open helper, connection and invalidation tracker.
 */
@SuppressWarnings("unchecked")
public class DsejDatabase_Impl extends DsejDatabase {
  /**
   * Each DAO field starts null and is set once, by its getter. volatile lets the getter's unlocked
   * fast-path read see a fully constructed DAO that another thread published inside the
   * synchronized block.
   */
  private volatile NewsChannelDao _newsChannelDao;

  private volatile NewsDao _newsDao;

  private volatile BannerDao _bannerDao;

  private volatile TopicDao _topicDao;

  private volatile AuthorDao _authorDao;

  private volatile TagDao _tagDao;

  private volatile FavoritesDao _favoritesDao;

  private volatile MessageDao _messageDao;

  private volatile FeedbackDao _feedbackDao;

  /**
   * Room calls this once while building the database. It returns the helper that opens the file
   * and routes open, create and upgrade events through the delegate below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to the delegate (1) is the schema version: when it is higher than the
    // version stored in the file, Room runs migrations and then validateMigration. The hash string
    // given after the delegate must match the one that createAllTables writes into
    // room_master_table. On open, RoomOpenHelper compares the two and rejects a file whose stored
    // hash differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Builds the whole schema on an empty database. The plain CREATE INDEX statements have no IF
      // NOT EXISTS, so this relies on being run only where those indices do not exist yet: on a
      // new file, or after dropAllTables.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column `index` is a SQL keyword, which is why every identifier is quoted in
        // backticks; unquoted, this statement would not parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `sort` INTEGER NOT NULL, `is_blank` INTEGER NOT NULL, `comment_control` INTEGER NOT NULL, `is_follow` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The three-part key (content_id, channel_id, list_type) lets one content item appear once
        // per channel and list type. For example, rows (7, 3, 0) and (7, 3, 1) can both exist, but
        // a second (7, 3, 0) collides.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelNews` (`channel_id` INTEGER NOT NULL, `read_state` INTEGER NOT NULL, `next_page` INTEGER NOT NULL, `list_type` INTEGER NOT NULL, `views_num` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `attachment` TEXT, `media_path` TEXT, `content_id` INTEGER NOT NULL, `model` INTEGER NOT NULL, `author_id` INTEGER NOT NULL, `author` TEXT, `fabulous_num` INTEGER NOT NULL, `reply_num` INTEGER NOT NULL, `publish_date` TEXT, `title` TEXT, `image_path` TEXT, `origin_url` TEXT, PRIMARY KEY(`content_id`, `channel_id`, `list_type`))");
        // The key leads with content_id, so a query filtered only by channel_id cannot use it;
        // this separate non-unique index serves those lookups.
        _db.execSQL("CREATE  INDEX `index_ChannelNews_channel_id` ON `ChannelNews` (`channel_id`)");
        // One row per news id; a repeated news_id conflicts on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsReadState` (`news_id` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
        // Same article columns as ChannelNews, minus read_state, keyed by (content_id, topic_id).
        // list_type is not part of this key, so one item can appear once per topic, whatever its
        // list type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TopicNews` (`topic_id` INTEGER NOT NULL, `next_page` INTEGER NOT NULL, `list_type` INTEGER NOT NULL, `views_num` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `attachment` TEXT, `media_path` TEXT, `content_id` INTEGER NOT NULL, `model` INTEGER NOT NULL, `author_id` INTEGER NOT NULL, `author` TEXT, `fabulous_num` INTEGER NOT NULL, `reply_num` INTEGER NOT NULL, `publish_date` TEXT, `title` TEXT, `image_path` TEXT, `origin_url` TEXT, PRIMARY KEY(`content_id`, `topic_id`))");
        // Serves lookups by topic_id, which is only the second column of the primary key.
        _db.execSQL("CREATE  INDEX `index_TopicNews_topic_id` ON `TopicNews` (`topic_id`)");
        // No parent-id column here, so the key is just (content_id, list_type). There is no
        // secondary index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchNews` (`next_page` INTEGER NOT NULL, `list_type` INTEGER NOT NULL, `views_num` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `attachment` TEXT, `media_path` TEXT, `content_id` INTEGER NOT NULL, `model` INTEGER NOT NULL, `author_id` INTEGER NOT NULL, `author` TEXT, `fabulous_num` INTEGER NOT NULL, `reply_num` INTEGER NOT NULL, `publish_date` TEXT, `title` TEXT, `image_path` TEXT, `origin_url` TEXT, PRIMARY KEY(`content_id`, `list_type`))");
        // Four-part key in the order content_id, parent_id, kind, parent_type. The same item may
        // be stored under different parents, kinds or parent types, but not twice under the same
        // combination.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubNews` (`parent_id` INTEGER NOT NULL, `parent_type` INTEGER NOT NULL, `kind` INTEGER NOT NULL, `next_page` INTEGER NOT NULL, `list_type` INTEGER NOT NULL, `views_num` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `attachment` TEXT, `media_path` TEXT, `content_id` INTEGER NOT NULL, `model` INTEGER NOT NULL, `author_id` INTEGER NOT NULL, `author` TEXT, `fabulous_num` INTEGER NOT NULL, `reply_num` INTEGER NOT NULL, `publish_date` TEXT, `title` TEXT, `image_path` TEXT, `origin_url` TEXT, PRIMARY KEY(`content_id`, `parent_id`, `kind`, `parent_type`))");
        // Keyed by (content_id, favorite_id, list_type), with an extra index on favorite_id for
        // lookups by favorite alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteNews` (`favorite_id` INTEGER NOT NULL, `next_page` INTEGER NOT NULL, `list_type` INTEGER NOT NULL, `views_num` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `attachment` TEXT, `media_path` TEXT, `content_id` INTEGER NOT NULL, `model` INTEGER NOT NULL, `author_id` INTEGER NOT NULL, `author` TEXT, `fabulous_num` INTEGER NOT NULL, `reply_num` INTEGER NOT NULL, `publish_date` TEXT, `title` TEXT, `image_path` TEXT, `origin_url` TEXT, PRIMARY KEY(`content_id`, `favorite_id`, `list_type`))");
        _db.execSQL("CREATE  INDEX `index_FavoriteNews_favorite_id` ON `FavoriteNews` (`favorite_id`)");
        // Key order is (channel, id), so the same banner id may exist once per channel. title and
        // image are NOT NULL, so inserting a banner without them fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `banner` (`channel` INTEGER NOT NULL, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `origin_url` TEXT, `image` TEXT NOT NULL, PRIMARY KEY(`channel`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TopicInfo` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `short_name` TEXT, `description` TEXT, `title_img` TEXT, `content_img` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthorInfo` (`id` INTEGER NOT NULL, `name` TEXT, `about` TEXT, `avatar` TEXT, `follow_num` INTEGER NOT NULL, `article_num` INTEGER NOT NULL, `love_num` INTEGER NOT NULL, `is_followed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TagInfo` (`id` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `follow_num` INTEGER NOT NULL, `article_num` INTEGER NOT NULL, `love_num` INTEGER NOT NULL, `is_followed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A plain id-keyed table; name is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorite` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `content_num` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageGroup` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `info` TEXT, `new_num` INTEGER NOT NULL, `logo` TEXT, PRIMARY KEY(`id`))");
        // Keyed by (group_id, id), so message ids only need to be unique within a group.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageInfo` (`next_page` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `image` TEXT, `is_read` INTEGER NOT NULL, `date_time` TEXT, PRIMARY KEY(`group_id`, `id`))");
        // The key leads with group_id, so this index serves lookups by message id alone.
        _db.execSQL("CREATE  INDEX `index_MessageInfo_id` ON `MessageInfo` (`id`)");
        // feedback_content, create_at and user_name are NOT NULL, while linkPhone and userImg may
        // be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedbackItem` (`next_page` INTEGER NOT NULL, `feedback_id` INTEGER NOT NULL, `feedback_content` TEXT NOT NULL, `create_at` TEXT NOT NULL, `user_name` TEXT NOT NULL, `linkPhone` TEXT, `userImg` TEXT, PRIMARY KEY(`feedback_id`))");
        // Room's own bookkeeping table. It is not in dropAllTables, the invalidation tracker or
        // validateMigration, so it survives a destructive rebuild.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps exactly one row. Running this again
        // overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"15d8c6993b7eeb7dde83556545858b78\")");
      }

      // Drops the same fifteen tables that createAllTables creates. The indices are not dropped by
      // name because SQLite removes a table's indices with the table, which leaves room for the
      // plain CREATE INDEX statements to run again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        _db.execSQL("DROP TABLE IF EXISTS `ChannelNews`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsReadState`");
        _db.execSQL("DROP TABLE IF EXISTS `TopicNews`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchNews`");
        _db.execSQL("DROP TABLE IF EXISTS `SubNews`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteNews`");
        _db.execSQL("DROP TABLE IF EXISTS `banner`");
        _db.execSQL("DROP TABLE IF EXISTS `TopicInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `AuthorInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `TagInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `Favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `FeedbackItem`");
      }

      // Runs after the tables exist on a new file. It forwards to each callback registered on the
      // database builder, in registration order; mCallbacks is null when none were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is set up and before user callbacks run.
        // That lets both use the database through this instance during the open.
        mDatabase = _db;
        // Prepares change tracking on this connection. It must precede the callbacks so that
        // writes they make are observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations have brought the file to the current version. For each of the
      // fifteen tables it builds the expected column, foreign-key and index description and
      // compares it with what SQLite reports. The first mismatch throws, which stops the open, and
      // the remaining tables are not checked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes a name, a type affinity, a not-null flag and a primary-key position,
        // where 0 means not part of the key. The HashMap capacity given here is just the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(7);
        _columnsChannels.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChannels.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsChannels.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsChannels.put("is_blank", new TableInfo.Column("is_blank", "INTEGER", true, 0));
        _columnsChannels.put("comment_control", new TableInfo.Column("comment_control", "INTEGER", true, 0));
        _columnsChannels.put("is_follow", new TableInfo.Column("is_follow", "INTEGER", true, 0));
        _columnsChannels.put("index", new TableInfo.Column("index", "INTEGER", true, 0));
        // No table in this schema declares foreign keys, so every expected foreign-key set is
        // empty; an existing table that had one would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        // Reads the live definition of the table from the open database, using its columns,
        // foreign keys and indices.
        final TableInfo _existingChannels = TableInfo.read(_db, "channels");
        // equals compares columns by name, type, nullability and key position, plus the
        // foreign-key and index sets. The message prints both sides so the differing column can be
        // found.
        if (! _infoChannels.equals(_existingChannels)) {
          throw new IllegalStateException("Migration didn't properly handle channels(com.selvirio.dsej.vo.NewsChannel).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        // 18 columns, including read_state, which only this news table has.
        final HashMap<String, TableInfo.Column> _columnsChannelNews = new HashMap<String, TableInfo.Column>(18);
        // Key positions mirror the PRIMARY KEY clause: content_id 1, channel_id 2, list_type 3.
        // Changing the order in either place alone makes validation fail.
        _columnsChannelNews.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 2));
        _columnsChannelNews.put("read_state", new TableInfo.Column("read_state", "INTEGER", true, 0));
        _columnsChannelNews.put("next_page", new TableInfo.Column("next_page", "INTEGER", true, 0));
        _columnsChannelNews.put("list_type", new TableInfo.Column("list_type", "INTEGER", true, 3));
        _columnsChannelNews.put("views_num", new TableInfo.Column("views_num", "INTEGER", true, 0));
        _columnsChannelNews.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0));
        _columnsChannelNews.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0));
        _columnsChannelNews.put("media_path", new TableInfo.Column("media_path", "TEXT", false, 0));
        _columnsChannelNews.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 1));
        _columnsChannelNews.put("model", new TableInfo.Column("model", "INTEGER", true, 0));
        _columnsChannelNews.put("author_id", new TableInfo.Column("author_id", "INTEGER", true, 0));
        _columnsChannelNews.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsChannelNews.put("fabulous_num", new TableInfo.Column("fabulous_num", "INTEGER", true, 0));
        _columnsChannelNews.put("reply_num", new TableInfo.Column("reply_num", "INTEGER", true, 0));
        _columnsChannelNews.put("publish_date", new TableInfo.Column("publish_date", "TEXT", false, 0));
        _columnsChannelNews.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsChannelNews.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0));
        _columnsChannelNews.put("origin_url", new TableInfo.Column("origin_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelNews = new HashSet<TableInfo.ForeignKey>(0);
        // The expected index is compared by name, uniqueness and column list. It must match the
        // index_ChannelNews_channel_id created in createAllTables exactly.
        final HashSet<TableInfo.Index> _indicesChannelNews = new HashSet<TableInfo.Index>(1);
        _indicesChannelNews.add(new TableInfo.Index("index_ChannelNews_channel_id", false, Arrays.asList("channel_id")));
        final TableInfo _infoChannelNews = new TableInfo("ChannelNews", _columnsChannelNews, _foreignKeysChannelNews, _indicesChannelNews);
        final TableInfo _existingChannelNews = TableInfo.read(_db, "ChannelNews");
        if (! _infoChannelNews.equals(_existingChannelNews)) {
          throw new IllegalStateException("Migration didn't properly handle ChannelNews(com.selvirio.dsej.vo.ChannelNews).\n"
                  + " Expected:\n" + _infoChannelNews + "\n"
                  + " Found:\n" + _existingChannelNews);
        }
        // A two-column table: news_id is the whole primary key (position 1) and state is a plain
        // NOT NULL integer.
        final HashMap<String, TableInfo.Column> _columnsNewsReadState = new HashMap<String, TableInfo.Column>(2);
        _columnsNewsReadState.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1));
        _columnsNewsReadState.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsReadState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsReadState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsReadState = new TableInfo("NewsReadState", _columnsNewsReadState, _foreignKeysNewsReadState, _indicesNewsReadState);
        final TableInfo _existingNewsReadState = TableInfo.read(_db, "NewsReadState");
        if (! _infoNewsReadState.equals(_existingNewsReadState)) {
          throw new IllegalStateException("Migration didn't properly handle NewsReadState(com.selvirio.dsej.vo.NewsReadState).\n"
                  + " Expected:\n" + _infoNewsReadState + "\n"
                  + " Found:\n" + _existingNewsReadState);
        }
        // TopicNews has 17 columns.
        final HashMap<String, TableInfo.Column> _columnsTopicNews = new HashMap<String, TableInfo.Column>(17);
        _columnsTopicNews.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 2));
        _columnsTopicNews.put("next_page", new TableInfo.Column("next_page", "INTEGER", true, 0));
        // list_type has position 0 here, unlike in ChannelNews, because it is not in this table's
        // key.
        _columnsTopicNews.put("list_type", new TableInfo.Column("list_type", "INTEGER", true, 0));
        _columnsTopicNews.put("views_num", new TableInfo.Column("views_num", "INTEGER", true, 0));
        _columnsTopicNews.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0));
        _columnsTopicNews.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0));
        _columnsTopicNews.put("media_path", new TableInfo.Column("media_path", "TEXT", false, 0));
        _columnsTopicNews.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 1));
        _columnsTopicNews.put("model", new TableInfo.Column("model", "INTEGER", true, 0));
        _columnsTopicNews.put("author_id", new TableInfo.Column("author_id", "INTEGER", true, 0));
        _columnsTopicNews.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsTopicNews.put("fabulous_num", new TableInfo.Column("fabulous_num", "INTEGER", true, 0));
        _columnsTopicNews.put("reply_num", new TableInfo.Column("reply_num", "INTEGER", true, 0));
        _columnsTopicNews.put("publish_date", new TableInfo.Column("publish_date", "TEXT", false, 0));
        _columnsTopicNews.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTopicNews.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0));
        _columnsTopicNews.put("origin_url", new TableInfo.Column("origin_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicNews = new HashSet<TableInfo.Index>(1);
        _indicesTopicNews.add(new TableInfo.Index("index_TopicNews_topic_id", false, Arrays.asList("topic_id")));
        final TableInfo _infoTopicNews = new TableInfo("TopicNews", _columnsTopicNews, _foreignKeysTopicNews, _indicesTopicNews);
        final TableInfo _existingTopicNews = TableInfo.read(_db, "TopicNews");
        if (! _infoTopicNews.equals(_existingTopicNews)) {
          throw new IllegalStateException("Migration didn't properly handle TopicNews(com.selvirio.dsej.vo.TopicNews).\n"
                  + " Expected:\n" + _infoTopicNews + "\n"
                  + " Found:\n" + _existingTopicNews);
        }
        // SearchNews expects no indices, so an index added to this table by a migration would make
        // validation fail.
        final HashMap<String, TableInfo.Column> _columnsSearchNews = new HashMap<String, TableInfo.Column>(16);
        _columnsSearchNews.put("next_page", new TableInfo.Column("next_page", "INTEGER", true, 0));
        // Position 2 matches the key (content_id, list_type).
        _columnsSearchNews.put("list_type", new TableInfo.Column("list_type", "INTEGER", true, 2));
        _columnsSearchNews.put("views_num", new TableInfo.Column("views_num", "INTEGER", true, 0));
        _columnsSearchNews.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0));
        _columnsSearchNews.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0));
        _columnsSearchNews.put("media_path", new TableInfo.Column("media_path", "TEXT", false, 0));
        _columnsSearchNews.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 1));
        _columnsSearchNews.put("model", new TableInfo.Column("model", "INTEGER", true, 0));
        _columnsSearchNews.put("author_id", new TableInfo.Column("author_id", "INTEGER", true, 0));
        _columnsSearchNews.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsSearchNews.put("fabulous_num", new TableInfo.Column("fabulous_num", "INTEGER", true, 0));
        _columnsSearchNews.put("reply_num", new TableInfo.Column("reply_num", "INTEGER", true, 0));
        _columnsSearchNews.put("publish_date", new TableInfo.Column("publish_date", "TEXT", false, 0));
        _columnsSearchNews.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSearchNews.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0));
        _columnsSearchNews.put("origin_url", new TableInfo.Column("origin_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchNews = new TableInfo("SearchNews", _columnsSearchNews, _foreignKeysSearchNews, _indicesSearchNews);
        final TableInfo _existingSearchNews = TableInfo.read(_db, "SearchNews");
        if (! _infoSearchNews.equals(_existingSearchNews)) {
          throw new IllegalStateException("Migration didn't properly handle SearchNews(com.selvirio.dsej.vo.SearchNews).\n"
                  + " Expected:\n" + _infoSearchNews + "\n"
                  + " Found:\n" + _existingSearchNews);
        }
        // Positions trace the PRIMARY KEY order (content_id, parent_id, kind, parent_type):
        // content_id 1, parent_id 2, kind 3, parent_type 4, even though parent_type is declared
        // before kind.
        final HashMap<String, TableInfo.Column> _columnsSubNews = new HashMap<String, TableInfo.Column>(19);
        _columnsSubNews.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 2));
        _columnsSubNews.put("parent_type", new TableInfo.Column("parent_type", "INTEGER", true, 4));
        _columnsSubNews.put("kind", new TableInfo.Column("kind", "INTEGER", true, 3));
        _columnsSubNews.put("next_page", new TableInfo.Column("next_page", "INTEGER", true, 0));
        _columnsSubNews.put("list_type", new TableInfo.Column("list_type", "INTEGER", true, 0));
        _columnsSubNews.put("views_num", new TableInfo.Column("views_num", "INTEGER", true, 0));
        _columnsSubNews.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0));
        _columnsSubNews.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0));
        _columnsSubNews.put("media_path", new TableInfo.Column("media_path", "TEXT", false, 0));
        _columnsSubNews.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 1));
        _columnsSubNews.put("model", new TableInfo.Column("model", "INTEGER", true, 0));
        _columnsSubNews.put("author_id", new TableInfo.Column("author_id", "INTEGER", true, 0));
        _columnsSubNews.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsSubNews.put("fabulous_num", new TableInfo.Column("fabulous_num", "INTEGER", true, 0));
        _columnsSubNews.put("reply_num", new TableInfo.Column("reply_num", "INTEGER", true, 0));
        _columnsSubNews.put("publish_date", new TableInfo.Column("publish_date", "TEXT", false, 0));
        _columnsSubNews.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSubNews.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0));
        _columnsSubNews.put("origin_url", new TableInfo.Column("origin_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubNews = new TableInfo("SubNews", _columnsSubNews, _foreignKeysSubNews, _indicesSubNews);
        final TableInfo _existingSubNews = TableInfo.read(_db, "SubNews");
        if (! _infoSubNews.equals(_existingSubNews)) {
          throw new IllegalStateException("Migration didn't properly handle SubNews(com.selvirio.dsej.vo.SubNews).\n"
                  + " Expected:\n" + _infoSubNews + "\n"
                  + " Found:\n" + _existingSubNews);
        }
        // Key positions: content_id 1, favorite_id 2, list_type 3. The one expected index matches
        // index_FavoriteNews_favorite_id.
        final HashMap<String, TableInfo.Column> _columnsFavoriteNews = new HashMap<String, TableInfo.Column>(17);
        _columnsFavoriteNews.put("favorite_id", new TableInfo.Column("favorite_id", "INTEGER", true, 2));
        _columnsFavoriteNews.put("next_page", new TableInfo.Column("next_page", "INTEGER", true, 0));
        _columnsFavoriteNews.put("list_type", new TableInfo.Column("list_type", "INTEGER", true, 3));
        _columnsFavoriteNews.put("views_num", new TableInfo.Column("views_num", "INTEGER", true, 0));
        _columnsFavoriteNews.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0));
        _columnsFavoriteNews.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0));
        _columnsFavoriteNews.put("media_path", new TableInfo.Column("media_path", "TEXT", false, 0));
        _columnsFavoriteNews.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 1));
        _columnsFavoriteNews.put("model", new TableInfo.Column("model", "INTEGER", true, 0));
        _columnsFavoriteNews.put("author_id", new TableInfo.Column("author_id", "INTEGER", true, 0));
        _columnsFavoriteNews.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsFavoriteNews.put("fabulous_num", new TableInfo.Column("fabulous_num", "INTEGER", true, 0));
        _columnsFavoriteNews.put("reply_num", new TableInfo.Column("reply_num", "INTEGER", true, 0));
        _columnsFavoriteNews.put("publish_date", new TableInfo.Column("publish_date", "TEXT", false, 0));
        _columnsFavoriteNews.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFavoriteNews.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0));
        _columnsFavoriteNews.put("origin_url", new TableInfo.Column("origin_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteNews = new HashSet<TableInfo.Index>(1);
        _indicesFavoriteNews.add(new TableInfo.Index("index_FavoriteNews_favorite_id", false, Arrays.asList("favorite_id")));
        final TableInfo _infoFavoriteNews = new TableInfo("FavoriteNews", _columnsFavoriteNews, _foreignKeysFavoriteNews, _indicesFavoriteNews);
        final TableInfo _existingFavoriteNews = TableInfo.read(_db, "FavoriteNews");
        if (! _infoFavoriteNews.equals(_existingFavoriteNews)) {
          throw new IllegalStateException("Migration didn't properly handle FavoriteNews(com.selvirio.dsej.vo.FavoriteNews).\n"
                  + " Expected:\n" + _infoFavoriteNews + "\n"
                  + " Found:\n" + _existingFavoriteNews);
        }
        // channel is position 1 and id position 2, matching PRIMARY KEY(channel, id). A migration
        // that swapped them would be reported here.
        final HashMap<String, TableInfo.Column> _columnsBanner = new HashMap<String, TableInfo.Column>(5);
        _columnsBanner.put("channel", new TableInfo.Column("channel", "INTEGER", true, 1));
        _columnsBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 2));
        _columnsBanner.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsBanner.put("origin_url", new TableInfo.Column("origin_url", "TEXT", false, 0));
        _columnsBanner.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanner = new TableInfo("banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
        final TableInfo _existingBanner = TableInfo.read(_db, "banner");
        if (! _infoBanner.equals(_existingBanner)) {
          throw new IllegalStateException("Migration didn't properly handle banner(com.selvirio.dsej.vo.BannerInfo).\n"
                  + " Expected:\n" + _infoBanner + "\n"
                  + " Found:\n" + _existingBanner);
        }
        // Only name is NOT NULL besides the key; the other text columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsTopicInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsTopicInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTopicInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTopicInfo.put("short_name", new TableInfo.Column("short_name", "TEXT", false, 0));
        _columnsTopicInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsTopicInfo.put("title_img", new TableInfo.Column("title_img", "TEXT", false, 0));
        _columnsTopicInfo.put("content_img", new TableInfo.Column("content_img", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopicInfo = new TableInfo("TopicInfo", _columnsTopicInfo, _foreignKeysTopicInfo, _indicesTopicInfo);
        final TableInfo _existingTopicInfo = TableInfo.read(_db, "TopicInfo");
        if (! _infoTopicInfo.equals(_existingTopicInfo)) {
          throw new IllegalStateException("Migration didn't properly handle TopicInfo(com.selvirio.dsej.vo.TopicInfo).\n"
                  + " Expected:\n" + _infoTopicInfo + "\n"
                  + " Found:\n" + _existingTopicInfo);
        }
        // AuthorInfo's counters and is_followed are NOT NULL integers, while the text fields are
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsAuthorInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsAuthorInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAuthorInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAuthorInfo.put("about", new TableInfo.Column("about", "TEXT", false, 0));
        _columnsAuthorInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsAuthorInfo.put("follow_num", new TableInfo.Column("follow_num", "INTEGER", true, 0));
        _columnsAuthorInfo.put("article_num", new TableInfo.Column("article_num", "INTEGER", true, 0));
        _columnsAuthorInfo.put("love_num", new TableInfo.Column("love_num", "INTEGER", true, 0));
        _columnsAuthorInfo.put("is_followed", new TableInfo.Column("is_followed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthorInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthorInfo = new TableInfo("AuthorInfo", _columnsAuthorInfo, _foreignKeysAuthorInfo, _indicesAuthorInfo);
        final TableInfo _existingAuthorInfo = TableInfo.read(_db, "AuthorInfo");
        if (! _infoAuthorInfo.equals(_existingAuthorInfo)) {
          throw new IllegalStateException("Migration didn't properly handle AuthorInfo(com.selvirio.dsej.vo.AuthorInfo).\n"
                  + " Expected:\n" + _infoAuthorInfo + "\n"
                  + " Found:\n" + _existingAuthorInfo);
        }
        // TagInfo has the same shape as AuthorInfo but without the about column, so it has seven
        // columns instead of eight.
        final HashMap<String, TableInfo.Column> _columnsTagInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsTagInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTagInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTagInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsTagInfo.put("follow_num", new TableInfo.Column("follow_num", "INTEGER", true, 0));
        _columnsTagInfo.put("article_num", new TableInfo.Column("article_num", "INTEGER", true, 0));
        _columnsTagInfo.put("love_num", new TableInfo.Column("love_num", "INTEGER", true, 0));
        _columnsTagInfo.put("is_followed", new TableInfo.Column("is_followed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagInfo = new TableInfo("TagInfo", _columnsTagInfo, _foreignKeysTagInfo, _indicesTagInfo);
        final TableInfo _existingTagInfo = TableInfo.read(_db, "TagInfo");
        if (! _infoTagInfo.equals(_existingTagInfo)) {
          throw new IllegalStateException("Migration didn't properly handle TagInfo(com.selvirio.dsej.vo.TagInfo).\n"
                  + " Expected:\n" + _infoTagInfo + "\n"
                  + " Found:\n" + _existingTagInfo);
        }
        // A three-column table keyed by id; name and content_num are required.
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(3);
        _columnsFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFavorite.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsFavorite.put("content_num", new TableInfo.Column("content_num", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorite = new TableInfo("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(_db, "Favorite");
        if (! _infoFavorite.equals(_existingFavorite)) {
          throw new IllegalStateException("Migration didn't properly handle Favorite(com.selvirio.dsej.vo.Favorite).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        // new_num is a required integer; info and logo may be null.
        final HashMap<String, TableInfo.Column> _columnsMessageGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsMessageGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMessageGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsMessageGroup.put("info", new TableInfo.Column("info", "TEXT", false, 0));
        _columnsMessageGroup.put("new_num", new TableInfo.Column("new_num", "INTEGER", true, 0));
        _columnsMessageGroup.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageGroup = new TableInfo("MessageGroup", _columnsMessageGroup, _foreignKeysMessageGroup, _indicesMessageGroup);
        final TableInfo _existingMessageGroup = TableInfo.read(_db, "MessageGroup");
        if (! _infoMessageGroup.equals(_existingMessageGroup)) {
          throw new IllegalStateException("Migration didn't properly handle MessageGroup(com.selvirio.dsej.vo.MessageGroup).\n"
                  + " Expected:\n" + _infoMessageGroup + "\n"
                  + " Found:\n" + _existingMessageGroup);
        }
        // group_id is position 1 and id position 2, matching the composite key.
        final HashMap<String, TableInfo.Column> _columnsMessageInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsMessageInfo.put("next_page", new TableInfo.Column("next_page", "INTEGER", true, 0));
        _columnsMessageInfo.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1));
        _columnsMessageInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 2));
        _columnsMessageInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMessageInfo.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsMessageInfo.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsMessageInfo.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0));
        _columnsMessageInfo.put("date_time", new TableInfo.Column("date_time", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageInfo = new HashSet<TableInfo.Index>(1);
        // Matches the separate index on id created in createAllTables; it is non-unique because
        // the same id may recur across groups.
        _indicesMessageInfo.add(new TableInfo.Index("index_MessageInfo_id", false, Arrays.asList("id")));
        final TableInfo _infoMessageInfo = new TableInfo("MessageInfo", _columnsMessageInfo, _foreignKeysMessageInfo, _indicesMessageInfo);
        final TableInfo _existingMessageInfo = TableInfo.read(_db, "MessageInfo");
        if (! _infoMessageInfo.equals(_existingMessageInfo)) {
          throw new IllegalStateException("Migration didn't properly handle MessageInfo(com.selvirio.dsej.vo.MessageInfo).\n"
                  + " Expected:\n" + _infoMessageInfo + "\n"
                  + " Found:\n" + _existingMessageInfo);
        }
        // feedback_id alone is the key; next_page is stored on each row but is not part of it.
        final HashMap<String, TableInfo.Column> _columnsFeedbackItem = new HashMap<String, TableInfo.Column>(7);
        _columnsFeedbackItem.put("next_page", new TableInfo.Column("next_page", "INTEGER", true, 0));
        _columnsFeedbackItem.put("feedback_id", new TableInfo.Column("feedback_id", "INTEGER", true, 1));
        _columnsFeedbackItem.put("feedback_content", new TableInfo.Column("feedback_content", "TEXT", true, 0));
        _columnsFeedbackItem.put("create_at", new TableInfo.Column("create_at", "TEXT", true, 0));
        _columnsFeedbackItem.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0));
        _columnsFeedbackItem.put("linkPhone", new TableInfo.Column("linkPhone", "TEXT", false, 0));
        _columnsFeedbackItem.put("userImg", new TableInfo.Column("userImg", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedbackItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedbackItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedbackItem = new TableInfo("FeedbackItem", _columnsFeedbackItem, _foreignKeysFeedbackItem, _indicesFeedbackItem);
        final TableInfo _existingFeedbackItem = TableInfo.read(_db, "FeedbackItem");
        if (! _infoFeedbackItem.equals(_existingFeedbackItem)) {
          throw new IllegalStateException("Migration didn't properly handle FeedbackItem(com.selvirio.dsej.vo.FeedbackItem).\n"
                  + " Expected:\n" + _infoFeedbackItem + "\n"
                  + " Found:\n" + _existingFeedbackItem);
        }
      }
    }, "15d8c6993b7eeb7dde83556545858b78");
    // Carries the context and database name from the Room configuration. The open callback above
    // is what makes the helper run the create, upgrade and open steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The factory from the configuration decides which SQLite helper implementation is used. This
    // class only supplies the settings and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes notify observers. The names must match the created table names
   * exactly, including case, such as `banner` and `channels`; a table missing here would change
   * without any observer being told.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "channels", "ChannelNews", "NewsReadState", "TopicNews", "SearchNews", "SubNews", "FavoriteNews", "banner", "TopicInfo", "AuthorInfo", "TagInfo", "Favorite", "MessageGroup", "MessageInfo", "FeedbackItem");
  }

  /**
   * Double-checked lazy creation: the unlocked read returns an existing DAO quickly. The second
   * null check inside the lock stops two racing threads from each building one. Every later call
   * returns the same NewsChannelDao_Impl.
   */
  @Override
  public NewsChannelDao newsChannelDao() {
    if (_newsChannelDao != null) {
      return _newsChannelDao;
    } else {
      // Locks on the database object, which the other DAO getters also use, so first-time creation
      // of different DAOs is serialized too.
      synchronized(this) {
        if(_newsChannelDao == null) {
          _newsChannelDao = new NewsChannelDao_Impl(this);
        }
        return _newsChannelDao;
      }
    }
  }

  /**
   * Same lazy pattern as newsChannelDao, for the news DAO.
   */
  @Override
  public NewsDao newsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  /**
   * Same lazy pattern; one BannerDao_Impl is shared by all callers.
   */
  @Override
  public BannerDao bannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDao_Impl(this);
        }
        return _bannerDao;
      }
    }
  }

  /**
   * Same lazy pattern, for the topic DAO.
   */
  @Override
  public TopicDao topicDao() {
    if (_topicDao != null) {
      return _topicDao;
    } else {
      synchronized(this) {
        if(_topicDao == null) {
          _topicDao = new TopicDao_Impl(this);
        }
        return _topicDao;
      }
    }
  }

  /**
   * Same lazy pattern, for the author DAO.
   */
  @Override
  public AuthorDao authorDao() {
    if (_authorDao != null) {
      return _authorDao;
    } else {
      synchronized(this) {
        if(_authorDao == null) {
          _authorDao = new AuthorDao_Impl(this);
        }
        return _authorDao;
      }
    }
  }

  /**
   * Same lazy pattern, for the tag DAO.
   */
  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  /**
   * Same lazy pattern, for the favorites DAO.
   */
  @Override
  public FavoritesDao favoritesDao() {
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      synchronized(this) {
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDao_Impl(this);
        }
        return _favoritesDao;
      }
    }
  }

  /**
   * Same lazy pattern, for the message DAO.
   */
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  /**
   * Same lazy pattern, for the feedback DAO. It is built with this database, so it shares the
   * connection and change tracking with the others.
   */
  @Override
  public FeedbackDao feedbackDao() {
    if (_feedbackDao != null) {
      return _feedbackDao;
    } else {
      synchronized(this) {
        if(_feedbackDao == null) {
          _feedbackDao = new FeedbackDao_Impl(this);
        }
        return _feedbackDao;
      }
    }
  }
}
