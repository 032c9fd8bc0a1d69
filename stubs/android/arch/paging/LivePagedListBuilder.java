/*
 * Stand-in for Paging 1.x's LivePagedListBuilder: a LiveData of PagedLists; while observed it builds a list
 * from a fresh data source in the background, and builds a new one each time that source is invalidated
 * (for Room, when its table changes).
 */
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;

import java.util.concurrent.Executor;

public final class LivePagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;
    private PagedList.BoundaryCallback<Value> boundaryCallback;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public LivePagedListBuilder<Key, Value> setBoundaryCallback(PagedList.BoundaryCallback<Value> callback) {
        boundaryCallback = callback;
        return this;
    }

    public LiveData<PagedList<Value>> build() {
        final Executor main = ArchTaskExecutor.getMainThreadExecutor();
        final Executor background = ArchTaskExecutor.getIOThreadExecutor();
        return new ComputableLiveData<PagedList<Value>>() {
            private DataSource<Key, Value> dataSource;
            private final DataSource.InvalidatedCallback callback = this::invalidate;

            @Override
            protected PagedList<Value> compute() {
                PagedList<Value> list;
                do {
                    if (dataSource != null) dataSource.removeInvalidatedCallback(callback);
                    // Each rebuilt list here loads from the start; the library instead passes the
                    // previous list's last key as the initial key, so loading resumes near where
                    // it was.
                    dataSource = dataSourceFactory.create();
                    dataSource.addInvalidatedCallback(callback);
                    list = new PagedList.Builder<>(dataSource, config)
                        .setMainThreadExecutor(main)
                        .setBackgroundThreadExecutor(background)
                        .setBoundaryCallback(boundaryCallback)
                        .build();
                } while (list.isDetached());
                return list;
            }
        }.getLiveData();
    }
}
