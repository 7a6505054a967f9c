/*
 * Drives paging for list screens from scroll counts. Trace: set on an empty list, it records 0. A
 * load then brings 20 rows with the last one visible, so onLoadMore(2, 20) runs; if that returns
 * true, the page becomes 2 and 20 is recorded. Nothing more is asked until the count passes 20.
 */
package elite.application.com.libs;

import android.widget.AbsListView;

/**
 * Asks for the next page once the last row of a list shows. It asks once for each length of the
 * list: after a page that added nothing, or failed, scrolling asks for nothing more. The length
 * the list has when the listener is set (header rows, or rows already shown) is not a reason to ask.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    /**
     * -1 until the first onScroll; after that, the row count at the last accepted request or
     * reset.
     */
    private int requestedAt = -1;
    private int currentPage = 1;

    /**
     * @return true when a load was started.
     */
    public abstract boolean onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The first call, and a list that became shorter (loaded again from its start), set the
        // length from which the next page is counted.
        if (requestedAt < 0 || totalItemCount < requestedAt) {
            requestedAt = totalItemCount;
            return;
        }
        if (totalItemCount > requestedAt && firstVisibleItem + visibleItemCount >= totalItemCount
                && onLoadMore(currentPage + 1, totalItemCount)) {
            // When onLoadMore returns false nothing is recorded, so the next scroll at the bottom
            // asks again.
            currentPage++;
            requestedAt = totalItemCount;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
