/*
 * Stand-in for the Paging 1.0 alpha factory that Room 1.0's generated DAOs return: each create() is a fresh
 * data source from createDataSource().
 */
package android.arch.paging;

public abstract class LivePagedListProvider<Key, Value> extends DataSource.Factory<Key, Value> {
    protected abstract DataSource<Key, Value> createDataSource();

    @Override
    public DataSource<Key, Value> create() {
        return createDataSource();
    }
}
