/*
 * getItemCount and getItemViewType work out which row type sits at each position from the current
 * data and the three wrapper layouts. onCreateViewHolder builds a holder for that type, and
 * onBindViewHolder calls convert only for data rows, shifting the position by the header row. Item
 * clicks report data indices with the same shift. Every method that changes the data, headers,
 * footers, empty view or flags ends with notifyDataSetChanged, so the whole list is rebound each
 * time.
 */
package com.module.common.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over one row layout: subclasses fill a row in convert. Header views and footer
 * views each sit in one extra row above and below the data; while the data is empty an empty view
 * takes the data's place (with the header and footer rows only if setHeaderFooterEmpty allows).
 *
 * @param <T> the data type
 * @param <K> the row holder type
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * Distinct view type ids; onCreateViewHolder treats any type other than the header, footer and
     * empty ids as a data row.
     */
    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 0x00000111;
    private static final int FOOTER_VIEW = 0x00000333;
    private static final int EMPTY_VIEW = 0x00000555;

    /**
     * Set from the parent in onCreateViewHolder and from the RecyclerView in
     * onAttachedToRecyclerView; null before either runs.
     */
    protected Context mContext;
    protected int mLayoutResId;
    /**
     * Never null, because a null list from the constructor or setNewData is replaced by an empty
     * ArrayList. A non-null list is kept as given, not copied, so later edits to it show after the
     * next notify.
     */
    protected List<T> mData;

    /**
     * All headers go into one vertical LinearLayout and all footers into another, each created on
     * the first add.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    /**
     * Whether the header row, and the footer row, stay visible while the empty view is shown.
     */
    private boolean mHeadAndEmptyEnable;
    private boolean mFootAndEmptyEnable;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Returns null for any index outside the data instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        // The wrapper is created once and reused, so setting a new empty view replaces the
        // previous one inside it.
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        // The row's params are changed in place: while the row is shown they hold its ViewHolder.
        mEmptyLayout.getLayoutParams().height = params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height;
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        // Also switches the footer-with-empty flag off.
        setHeaderFooterEmpty(isHeadAndEmpty, false);
    }

    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        mFootAndEmptyEnable = isFootAndEmpty;
        notifyDataSetChanged();
    }

    /**
     * @return the index of the header among the headers
     */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newHeaderFooterLayout(header.getContext());
        }
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        // Example: the third header added returns 2.
        return mHeaderLayout.getChildCount() - 1;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /**
     * @return the index of the footer among the footers
     */
    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newHeaderFooterLayout(footer.getContext());
        }
        detach(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    public void removeFooterView(View footer) {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /**
     * @return 1 while there is a footer view, else 0
     */
    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    int getHeaderLayoutCount() {
        // Counts rows, not views: any number of headers adds just 1, because they share one
        // layout.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getEmptyViewCount() {
        // 1 only when an empty view is set and the data list is empty.
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: with empty data, a header and a footer, the header flag on and the footer flag
        // off, this gives 2 rows (header, empty). With 5 items instead, it gives 1 + 5 + 1 = 7.
        if (getEmptyViewCount() == 1) {
            int count = 1;
            if (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) {
                count++;
            }
            if (mFootAndEmptyEnable && getFooterLayoutCount() != 0) {
                count++;
            }
            return count;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            boolean header = mHeadAndEmptyEnable && getHeaderLayoutCount() != 0;
            // In the empty case, position 0 is the header row if it is shown and the empty row
            // otherwise. The row after a shown header is the empty row, and any later position is
            // the footer.
            if (position == 0) {
                return header ? HEADER_VIEW : EMPTY_VIEW;
            }
            if (position == 1 && header) {
                return EMPTY_VIEW;
            }
            return FOOTER_VIEW;
        }
        // Example with a header and 5 items: position 0 is the header, positions 1 to 5 map to
        // data 0 to 4, and position 6 is the footer.
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition < 0) {
            return HEADER_VIEW;
        }
        return dataPosition < mData.size() ? ITEM_VIEW : FOOTER_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        BaseViewHolder holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = new BaseViewHolder(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                holder = new BaseViewHolder(mFooterLayout);
                break;
            case EMPTY_VIEW:
                holder = new BaseViewHolder(mEmptyLayout);
                break;
            default:
                holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
                // Only data rows get the item click listener; header, footer and empty rows do
                // not.
                bindItemClick(holder);
                break;
        }
        holder.setAdapter(this);
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Wrapper rows already hold their views, so only data rows are bound.
        if (holder.getItemViewType() == ITEM_VIEW) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header, footer and empty rows span the whole width.
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The lookup in place at attach time is kept and still decides the span sizes of data
            // rows.
            GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == ITEM_VIEW ? lookup.getSpanSize(position) : gridManager.getSpanCount();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void bindItemClick(BaseViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so it reflects moves made since binding.
            // NO_POSITION, which RecyclerView reports while a row is being removed or a layout is
            // pending, is ignored. The reported index is a data index: the adapter position minus
            // the header row.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
            }
        });
    }

    private static LinearLayout newHeaderFooterLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    // A view added here leaves its previous parent first.
    private static void detach(View view) {
        // ViewGroup.addView throws IllegalStateException for a view that already has a parent, and
        // this removal avoids that.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
