/*
 * Scroll listener for a grid RecyclerView that asks the subclass to load the next page once the
 * last item comes into view, unless the subclass reports that it is already loading or is on the
 * last page.
 */
package norteto.tz.com.config;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;
    GridLayoutManager gridLayoutManager;

    public PaginationScrollListener(GridLayoutManager layoutManager) {
        this.gridLayoutManager = layoutManager;
    }



    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = gridLayoutManager.getChildCount();
        int totalItemCount = gridLayoutManager.getItemCount();
        int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // Example: 10 visible children starting at position 40 of 50 items gives 50 >= 50, so
            // loading starts. Position -1, as on an empty list, is excluded. This runs on every
            // scroll event, so isLoading must turn true in loadMoreItems or it is called again.
            if ((visibleItemCount + firstVisibleItemPosition) >=
                    totalItemCount && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }


    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
