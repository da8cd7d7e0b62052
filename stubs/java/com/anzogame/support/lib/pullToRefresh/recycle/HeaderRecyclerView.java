// Stand-in for the maker's support library (not served anywhere): a RecyclerView that keeps the
// real adapter, shows a footer row and asks its LoadMoreListener for more once the end is reached.
package com.anzogame.support.lib.pullToRefresh.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class HeaderRecyclerView extends RecyclerView {
    private static final int FOOTER = Integer.MIN_VALUE;

    public interface LoadMoreListener {
        void loadMore();
    }

    private Adapter realAdapter;
    private final FooterAdapter footerAdapter = new FooterAdapter();
    private LoadMoreListener loadMoreListener;
    private boolean canLoad = true;
    private boolean loadingMore;
    private boolean noMore;

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The end is reached when the footer row is laid out. The list may not change
                // inside a scroll callback, so more is asked for just after it.
                if (canLoad && !loadingMore && loadMoreListener != null && realAdapter != null
                        && realAdapter.getItemCount() > 0
                        && findViewHolderForAdapterPosition(realAdapter.getItemCount()) != null) {
                    // This stays true until the owner calls setLoadingMore(false) or sets a new
                    // adapter, so a footer that stays on screen asks only once.
                    loadingMore = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            footerAdapter.notifyFooter();
                            loadMoreListener.loadMore();
                        }
                    });
                }
            }
        });
    }

    /** A new adapter is a new list: loading more is allowed again. */
    @Override
    public void setAdapter(Adapter adapter) {
        if (realAdapter != null) {
            realAdapter.unregisterAdapterDataObserver(footerAdapter.observer);
        }
        realAdapter = adapter;
        canLoad = true;
        loadingMore = false;
        noMore = false;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(footerAdapter.observer);
        }
        super.setAdapter(adapter == null ? null : footerAdapter);
    }

    public Adapter getRealAdapter() {
        return realAdapter;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        footerAdapter.notifyFooter();
    }

    public void showNoMoreView() {
        noMore = true;
        footerAdapter.notifyFooter();
    }

    private class FooterAdapter extends Adapter<ViewHolder> {
        /**
         * Every change in the real adapter is passed on as a full refresh of the wrapper, footer
         * included.
         */
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyDataSetChanged();
            }
        };

        /**
         * The footer sits at position realAdapter.getItemCount(): with 5 real items it is position
         * 5, the sixth row.
         */
        void notifyFooter() {
            if (realAdapter != null) {
                notifyItemChanged(realAdapter.getItemCount());
            }
        }

        @Override
        public int getItemCount() {
            return realAdapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position < realAdapter.getItemCount() ? realAdapter.getItemViewType(position) : FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != FOOTER) {
                return realAdapter.onCreateViewHolder(parent, viewType);
            }
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(footer) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // For the footer, noMore wins over loadingMore, and with neither set the row is blank.
            if (position < realAdapter.getItemCount()) {
                realAdapter.onBindViewHolder(holder, position);
            } else {
                ((TextView) holder.itemView).setText(noMore ? "没有更多了" : loadingMore ? "加载中…" : "");
            }
        }
    }
}
