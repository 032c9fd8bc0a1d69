/*
 * Stand-in for Paging 1.x's positional source, as Room 1.0's LimitOffsetDataSource extends it: a known count and
 * ranges of rows by position.
 */
package android.arch.paging;

import java.util.List;

public abstract class TiledDataSource<Type> extends DataSource<Integer, Type> {
    public abstract int countItems();

    public abstract List<Type> loadRange(int startPosition, int count);
}
