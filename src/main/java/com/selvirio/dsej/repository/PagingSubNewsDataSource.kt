/*
 * Narrows the shared paged news source to the sub-news of one parentId, parentType and kind, so
 * reading, clearing and inserting all act on that single group.
 */
package com.selvirio.dsej.repository

import android.arch.paging.DataSource
import com.selvirio.dsej.api.NewsApi
import com.selvirio.dsej.db.DsejDatabase
import com.selvirio.dsej.db.NewsDao
import com.selvirio.dsej.vo.SubNews

/**
 * 带有paging的subNews数据源
 */
abstract class PagingSubNewsDataSource(
  db: DsejDatabase,
  newsApi: NewsApi,
  private val parentId: Int,
  private val parentType: Int,
  private val kind: Int
)
  :
  PagingNewsDataSource<SubNews>(
  db,
  newsApi
) {

  protected override fun NewsDao.dataSourceFactory(): DataSource.Factory<Int, SubNews> = subNews(parentId, parentType, kind)
  protected override fun NewsDao.clearNews() {
    deleteSubNews(parentId, parentType, kind)
  }

  protected override fun NewsDao.insertNews(items: List<SubNews>) {
    insertSubNews(items)
  }

  protected override fun SubNews.process() {
    // Stamps this source's key onto each item, so that once inserted it falls under the same
    // subNews query and deleteSubNews call.
    this.parentId = this@PagingSubNewsDataSource.parentId
    this.parentType = this@PagingSubNewsDataSource.parentType
    this.kind = this@PagingSubNewsDataSource.kind
  }
}
