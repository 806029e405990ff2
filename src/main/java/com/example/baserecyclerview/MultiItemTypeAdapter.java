/*
 * Draws each row with an ItemViewDelegate chosen per item. getItemViewType asks the delegates in
 * the order they were added and returns the key of the first that accepts the item.
 * onCreateViewHolder inflates that delegate's layout, and onBindViewHolder passes the item to the
 * same delegate's convert. The list is held, not copied, so changes to it need a notify call.
 */
package com.example.baserecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.example.baserecyclerview.base.ItemViewDelegate;
import com.example.baserecyclerview.base.ViewHolder;

import java.util.List;

/**
 * Adapter whose rows are drawn by the first ItemViewDelegate that accepts the item. Positions
 * handed to convert and to the click listener are adapter positions in the RecyclerView's own
 * adapter, so a HeaderAndFooterWrapper's headers are counted.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private final SparseArray<ItemViewDelegate<T>> mDelegates = new SparseArray<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // Keys are 0, 1, 2 and so on in the order of adding, and these keys are the view types.
        mDelegates.put(mDelegates.size(), delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.valueAt(i).isForViewType(item, position)) {
                return mDelegates.keyAt(i);
            }
        }
        // Every item must be accepted by some delegate; with no delegates the first row already
        // fails here.
        throw new IllegalArgumentException("No ItemViewDelegate for position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createViewHolder(parent, mDelegates.get(viewType).getItemViewLayoutId());
        // Listeners are attached once per holder and read mOnItemClickListener at click time, so a
        // listener set after rows exist still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at click time, so it reflects rows inserted or
                    // removed since binding; it is RecyclerView.NO_POSITION while the holder's
                    // position is unknown.
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long click is not consumed.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is looked up with the inner position, while convert receives the holder's
        // adapter position, which counts any wrapper's headers.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
