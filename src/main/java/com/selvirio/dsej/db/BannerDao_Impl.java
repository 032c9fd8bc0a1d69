/*
 * Keeps banner rows grouped by a channel number in the banner table. insertBanners upserts a list
 * in one transaction, and deleteBannerByChannelId clears one channel's rows with a shared
 * statement. load returns LiveData listing a single channel's banners. That LiveData registers an
 * observer on the banner table during its first computation, so any write to banner reruns its
 * query with the same channel.
 */
package com.selvirio.dsej.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.selvirio.dsej.vo.BannerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BannerDao_Impl implements BannerDao {
  private final RoomDatabase db;

  /**
   * Compiled upsert for banner rows, reused by every insertBanners call.
   */
  private final EntityInsertionAdapter insertionAdapterOfBannerInfo;

  private final SharedSQLiteStatement preparedStmtOfDeleteBannerByChannelId;

  public BannerDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfBannerInfo = new EntityInsertionAdapter<BannerInfo>(db) {
      @Override
      public String createQuery() {
        // The channel is column 1 here although BannerInfo's constructor does not take it, so
        // whatever getChannel returns at insert time is what load later filters on.
        return "INSERT OR REPLACE INTO `banner`(`channel`,`id`,`title`,`origin_url`,`image`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerInfo value) {
        stmt.bindLong(1, value.getChannel());
        stmt.bindLong(2, value.getId());
        // Nullable text fields are stored as SQL NULL, while the channel and id are bound directly
        // as longs.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getOriginUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginUrl());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
      }
    };
    this.preparedStmtOfDeleteBannerByChannelId = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM banner WHERE channel = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertBanners(List<BannerInfo> banners) {
    // One transaction covers the whole list, so a failure on any banner rolls back every banner of
    // that call.
    db.beginTransaction();
    try {
      insertionAdapterOfBannerInfo.insert(banners);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteBannerByChannelId(int channelId) {
    // The shared statement is released in finally, so it is returned for reuse even if the delete
    // throws.
    final SupportSQLiteStatement stmt = preparedStmtOfDeleteBannerByChannelId.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // deleteBannerByChannelId(2) removes every banner of channel 2 and leaves other channels
      // untouched; a channel with no rows deletes nothing and raises no error.
      stmt.bindLong(_argIndex, channelId);
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteBannerByChannelId.release(stmt);
    }
  }

  @Override
  public LiveData<List<BannerInfo>> load(final int channelId) {
    // The query is taken from the pool and bound once; each recomputation reuses this channelId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM banner WHERE channel = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    return new ComputableLiveData<List<BannerInfo>>() {
      private InvalidationTracker.Observer observer;

      @Override
      protected List<BannerInfo> compute() {
        // The observer is registered weakly on the first compute; a write to banner calls
        // invalidate, which runs compute again and emits a fresh list.
        if (observer == null) {
          observer = new InvalidationTracker.Observer("banner") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfOriginUrl = _cursor.getColumnIndexOrThrow("origin_url");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          // The list is presized from the row count, so an empty channel yields an empty list and
          // never null.
          final List<BannerInfo> _result = new ArrayList<BannerInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BannerInfo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpOriginUrl;
            _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            // The constructor takes only id, title, url and image, so the channel read from the
            // row is applied afterwards with setChannel; without that step the loaded items would
            // not carry the row's channel.
            _item = new BannerInfo(_tmpId,_tmpTitle,_tmpOriginUrl,_tmpImage);
            final int _tmpChannel;
            _tmpChannel = _cursor.getInt(_cursorIndexOfChannel);
            _item.setChannel(_tmpChannel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this object is garbage collected, since every
        // recomputation reuses it.
        _statement.release();
      }
    }.getLiveData();
  }
}
