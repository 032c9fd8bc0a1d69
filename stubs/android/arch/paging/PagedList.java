/*
 * Stand-in for Paging 1.x's PagedList: a list loaded page by page from a DataSource. The first page loads when
 * the list is built; reading near the end (loadAround) loads the next page in the background and appends it on
 * the main thread; when the source has no more rows, the BoundaryCallback is told (onZeroItemsLoaded,
 * onItemAtEndLoaded) so that more can be fetched into it. An invalidated source detaches the list.
 */
package android.arch.paging;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PagedList<T> extends AbstractList<T> {

    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;

        private Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {
            private int pageSize = -1;
            private int prefetchDistance = -1;
            private boolean enablePlaceholders = true;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                this.enablePlaceholders = enablePlaceholders;
                return this;
            }

            public Config build() {
                if (pageSize < 1) throw new IllegalArgumentException("Page size must be a positive number");
                int prefetch = prefetchDistance < 0 ? pageSize : prefetchDistance;
                // The initial load hint is fixed at three pages here; in the library that is only
                // the default, and setInitialLoadSizeHint can change it.
                return new Config(pageSize, prefetch, enablePlaceholders, pageSize * 3);
            }
        }
    }

    public abstract static class BoundaryCallback<T> {
        public void onZeroItemsLoaded() {
        }

        public void onItemAtEndLoaded(T itemAtEnd) {
        }
    }

    public abstract static class Callback {
        public abstract void onChanged(int position, int count);

        public abstract void onInserted(int position, int count);

        public abstract void onRemoved(int position, int count);
    }

    public static final class Builder<Key, Value> {
        private final DataSource<Key, Value> dataSource;
        private final Config config;
        private Executor mainThreadExecutor;
        private Executor backgroundThreadExecutor;
        private BoundaryCallback<Value> boundaryCallback;

        public Builder(DataSource<Key, Value> dataSource, Config config) {
            this.dataSource = dataSource;
            this.config = config;
        }

        public Builder(DataSource<Key, Value> dataSource, int pageSize) {
            this(dataSource, new Config.Builder().setPageSize(pageSize).build());
        }

        public Builder<Key, Value> setMainThreadExecutor(Executor executor) {
            mainThreadExecutor = executor;
            return this;
        }

        public Builder<Key, Value> setBackgroundThreadExecutor(Executor executor) {
            backgroundThreadExecutor = executor;
            return this;
        }

        public Builder<Key, Value> setBoundaryCallback(BoundaryCallback<Value> callback) {
            boundaryCallback = callback;
            return this;
        }

        public PagedList<Value> build() {
            if (mainThreadExecutor == null || backgroundThreadExecutor == null) {
                throw new IllegalArgumentException("Both executors are required");
            }
            return new PagedList<>(dataSource, config, mainThreadExecutor, backgroundThreadExecutor, boundaryCallback);
        }
    }

    private final DataSource<?, T> dataSource;
    private final Config config;
    private final Executor mainThreadExecutor;
    private final Executor backgroundThreadExecutor;
    private final BoundaryCallback<T> boundaryCallback;
    private final ArrayList<T> items = new ArrayList<>();
    private final ArrayList<WeakReference<Callback>> callbacks = new ArrayList<>();
    private Object nextKey;
    private boolean endLoaded;
    private boolean loading;
    private boolean endBoundaryDispatched;
    private volatile boolean detached;

    @SuppressWarnings("unchecked")
    PagedList(DataSource<?, T> dataSource, Config config, Executor mainThreadExecutor,
              Executor backgroundThreadExecutor, BoundaryCallback<T> boundaryCallback) {
        this.dataSource = dataSource;
        this.config = config;
        this.mainThreadExecutor = mainThreadExecutor;
        this.backgroundThreadExecutor = backgroundThreadExecutor;
        this.boundaryCallback = boundaryCallback;
        if (dataSource instanceof TiledDataSource) {
            TiledDataSource<T> tiled = (TiledDataSource<T>) dataSource;
            int count = tiled.countItems();
            List<T> first = count > 0 ? tiled.loadRange(0, Math.min(count, config.initialLoadSizeHint)) : null;
            if (first != null) items.addAll(first);
            endLoaded = items.size() >= count;
        } else if (dataSource instanceof PageKeyedDataSource) {
            PageKeyedDataSource<Object, T> keyed = (PageKeyedDataSource<Object, T>) dataSource;
            keyed.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(config.initialLoadSizeHint),
                new PageKeyedDataSource.LoadInitialCallback<Object, T>() {
                    @Override
                    public void onResult(List<T> data, Object previousPageKey, Object nextPageKey) {
                        items.addAll(data);
                        nextKey = nextPageKey;
                    }
                });
            endLoaded = nextKey == null;
        } else {
            throw new IllegalArgumentException("Unsupported data source " + dataSource);
        }
        dataSource.addInvalidatedCallback(() -> detached = true);
        if (dataSource.isInvalid()) detached = true;
        if (items.isEmpty() && boundaryCallback != null) {
            mainThreadExecutor.execute(boundaryCallback::onZeroItemsLoaded);
        }
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        // Counts loaded items only, even with placeholders enabled. The library's list, given a
        // source that knows its count, reports that full count and returns null for rows not yet
        // loaded.
        return items.size();
    }

    /** True once the data source is invalidated: the list loads no more. */
    public boolean isDetached() {
        return detached;
    }

    /** Called on the main thread when the item at index is read: loads ahead and reports the end. */
    public void loadAround(int index) {
        // Only later pages are fetched here: loadBefore is never called and no front boundary is
        // reported. The library's list also loads backward and calls onItemAtFrontLoaded.
        if (index + config.prefetchDistance < items.size() - 1 || isDetached()) return;
        if (!endLoaded) {
            if (!loading) loadNextPage();
        } else if (!endBoundaryDispatched && boundaryCallback != null && !items.isEmpty()) {
            endBoundaryDispatched = true;
            final T last = items.get(items.size() - 1);
            mainThreadExecutor.execute(() -> boundaryCallback.onItemAtEndLoaded(last));
        }
    }

    @SuppressWarnings("unchecked")
    private void loadNextPage() {
        loading = true;
        final int start = items.size();
        final Object key = nextKey;
        backgroundThreadExecutor.execute(() -> {
            final List<T> page = new ArrayList<>();
            final Object[] newKey = {null};
            final boolean end;
            if (dataSource instanceof TiledDataSource) {
                TiledDataSource<T> tiled = (TiledDataSource<T>) dataSource;
                int count = tiled.countItems();
                if (start < count) page.addAll(tiled.loadRange(start, Math.min(config.pageSize, count - start)));
                end = start + page.size() >= count || page.isEmpty();
            } else {
                ((PageKeyedDataSource<Object, T>) dataSource).loadAfter(
                    new PageKeyedDataSource.LoadParams<>(key, config.pageSize),
                    new PageKeyedDataSource.LoadCallback<Object, T>() {
                        @Override
                        public void onResult(List<T> data, Object adjacentPageKey) {
                            page.addAll(data);
                            newKey[0] = adjacentPageKey;
                        }
                    });
                end = newKey[0] == null;
            }
            mainThreadExecutor.execute(() -> {
                loading = false;
                if (isDetached()) return;
                nextKey = newKey[0];
                endLoaded = end;
                items.addAll(page);
                if (!page.isEmpty()) dispatchInserted(start, page.size());
                loadAround(items.size() - 1 - config.prefetchDistance);
            });
        });
    }

    private void dispatchInserted(int position, int count) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            Callback callback = callbacks.get(i).get();
            if (callback == null) callbacks.remove(i);
            else callback.onInserted(position, count);
        }
    }

    public void addWeakCallback(Callback callback) {
        callbacks.add(new WeakReference<>(callback));
    }

    public void removeWeakCallback(Callback callback) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            Callback c = callbacks.get(i).get();
            if (c == null || c == callback) callbacks.remove(i);
        }
    }
}
