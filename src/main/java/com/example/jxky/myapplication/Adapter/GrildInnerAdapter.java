package com.example.jxky.myapplication.Adapter;

import com.example.mylibrary.HttpClient.Bean.BaseDataBean;

import java.util.List;

/**
 * The photos of one of the user's reviews (PjActivity): those of beans.get(position).
 */
public class GrildInnerAdapter extends GrildInnerBaseAdapter {

    public GrildInnerAdapter(List<BaseDataBean.DataBean> beans, int position) {
        // position must be a valid index into beans; a null image list gives an empty grid.
        super(beans.get(position).getImg_urls());
    }
}
