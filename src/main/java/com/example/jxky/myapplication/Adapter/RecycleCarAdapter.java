/*
 * Lists car entries in a RecyclerView, with an optional header view at position 0. A letter
 * heading is shown only on the first entry of each letter group. Adapter positions map to list
 * indexes through getDataIndex, which subtracts one when a header is present. The SectionIndexer
 * methods use the first character of each entry's letter field as the section number, and
 * onBindViewHolder compares them to decide whether to show the heading. Entries with the same
 * letter should sit together, since only the first index found for a letter shows it.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.Carbean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecycleCarAdapter extends RecyclerView.Adapter<RecycleCarAdapter.MyViewHolder> implements SectionIndexer {
    private List<Carbean.ResultBean> list ;
    private Context contexts;
    private final int HEADET = 0;
    private final int ITEM = 1;
    private View headerView;

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.tv_car_name)
        TextView tv_car_name;
        @Nullable
        @BindView(R.id.iv_car)
        ImageView iv_car;
        @Nullable
        @BindView(R.id.tv_letter)
        TextView tv_letter;

        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public RecycleCarAdapter (Context context, List<Carbean.ResultBean> list){
        this.list=list;
        this.contexts=context;
    }

    public interface OnItemClickListetnr {
        void OnItemClick(View view, int position);
    }

    private RecycleCarAdapter.OnItemClickListetnr listener;

    public void setOnItemClickListener(RecycleCarAdapter.OnItemClickListetnr listener) {
        this.listener = listener;
    }

    public void addHeaderView(final View v) {
        // A second header is refused with an exception; the first one stays.
        if (headerView != null) {
            throw new RuntimeException("不允许添加多个头部");
        }
        headerView = v;
        // Inserting the header shifts every row by one.
        notifyItemInserted(0);
    }
    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? HEADET : ITEM;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder vh;
        if (viewType == HEADET) {
            // The header view is wrapped as given, not inflated, so its holder fields stay null
            // unless it contains the same ids.
            vh = new MyViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_layout, parent, false);
            vh = new MyViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Binding is skipped for the header row, which keeps whatever content it was given.
        if (headerView == null || position != 0) {
            final int dataIndex = getDataIndex(position);
            Carbean.ResultBean bean=list.get(dataIndex);
            Picasso.with(contexts)
                    .load(bean.getImg_url())
                    .placeholder(R.drawable.bucket_no_picture)
                    .into(holder.iv_car);
            holder.tv_car_name.setText(""+bean.getTitle());
            holder.tv_letter.setText(""+bean.getLettter_first());
            // Example with first letters A, A, B and no header: index 1 maps to section 'A', whose
            // first index is 0, so its letter is hidden; index 2 maps to 'B', first found at 2, so
            // its letter is shown.
            if (dataIndex == getPositionForSection(getSectionForPosition(dataIndex))) {
                holder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                holder.tv_letter.setVisibility(View.GONE);
            }
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click reports the data index captured at bind time, not the adapter
                        // position.
                        listener.OnItemClick(holder.itemView, dataIndex);
                    }
                });
            }
        }

    }



    private int getDataIndex(int position) {
        // With a header, adapter position 3 maps to list index 2.
        return headerView != null ? position - 1 : position;
    }


    @Override
    public int getItemCount() {
        // the header occupies one extra row
        return headerView != null ? list.size() + 1 : list.size();
    }



    public void add(List<Carbean.ResultBean> lists, boolean isClean) {
        // With isClean true the contents are replaced, otherwise the new entries are appended;
        // either way the whole list is redrawn.
        if (isClean) {
            list.clear();
        }
        list.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < list.size(); i++) {
            char firstChar = list.get(i).getLettter_first().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        // Returns list.size() when no entry starts with that character, a value no list index
        // matches.
        return list.size();
    }

    @Override
    public int getSectionForPosition(int position) {
        char firstChar = list.get(position).getLettter_first().charAt(0);
        // The char is widened to its code, so 'B' gives 66.
        return firstChar;
    }
}
