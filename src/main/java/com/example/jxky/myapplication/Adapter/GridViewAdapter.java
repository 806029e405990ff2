/*
 * Backs a photo grid: one cell per photo URL in the list plus a trailing add cell, with at most
 * six cells while the list holds six or fewer URLs. Photo cells load their URL with Glide and show
 * a delete button; the add cell shows an upload icon. Both taps go to the OnClickInterface
 * callback, which must be set before any cell is tapped. The grid is drawn from mList, so removals
 * must reach that list.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jxky.myapplication.R;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter{

    private ArrayList<String> mList;
    private Context mContext;


    public GridViewAdapter(Context context, ArrayList<String> array) {
        this.mContext = context;
        this.mList = array;

    }

    @Override
    public int getCount() {
        // A null list gives 1, just the add cell; otherwise it is the photo count plus one add
        // cell.
        int count = mList == null ? 1 : mList.size() +1;

        // Caps the grid: 5 photos give 6 cells, but 6 photos give 7, which exceeds 6, so the count
        // falls back to 6 and the add cell disappears.
        return count > 6 ? mList.size():count;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.iv_item,parent,false);
        ImageView iv = view.findViewById(R.id.iv_item);
        ImageView iv_dele = view.findViewById(R.id.iv_delet_photo);


        // Positions inside mList show a photo with a delete button; the position just past the end
        // (the only cell of a null list) is the add cell.
        if (mList != null && position < mList.size()) {
            iv_dele.setVisibility(View.VISIBLE);
            String url = mList.get(position);
            Glide.with(mContext).load(url).centerCrop().override(170,160).into(iv);
                    iv.setTag(url);
        } else {
            iv.setImageResource(R.mipmap.order_icon_upload_xhdpi);//如果最多只有6个加号隐藏
            iv_dele.setVisibility(View.INVISIBLE);
            iv.setTag(null);
        }

        // Every cell gets this listener, but the add cell's delete button is invisible and so
        // receives no taps.
        iv_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterface.remove(position);
                // The redraw happens right after the callback, so the entry must already be gone
                // from mList for the grid to shrink.
                notifyDataSetChanged();
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // select receives the tag, so a null URL marks a tap on the add cell.
                clickInterface.select((String) iv.getTag(),mList,position);
            }
        });
        return view;
    }

    public interface OnClickInterface {
        void remove(int position);

        void select(String url,ArrayList<String> selectList,int position);
    }

    OnClickInterface clickInterface;

    public void setClickInterface(OnClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }


}
