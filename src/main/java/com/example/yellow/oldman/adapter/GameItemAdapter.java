/*
 * Backs a grid with a plain BaseAdapter. getView obtains a game_item cell from CommonViewHolder,
 * puts getWenzi into the text view and loads getTubiao into the icon with Glide. The list is held
 * by reference and replaced whole by refreshData, whose notifyDataSetChanged makes the grid ask
 * getCount and getView again.
 */
package com.example.yellow.oldman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.bean.ShouyeMoreBean;
import com.example.yellow.oldman.util.CommonViewHolder;

import java.util.List;

/**
 * Grid adapter over game_item: each cell shows an item's text and its icon, loaded through Glide.
 */
public class GameItemAdapter<T> extends BaseAdapter {
    /**
     * May be null, and getCount then reports zero so the grid requests no cells.
     */
    private List<T> gridListBeans;
    private Context context;

    public GameItemAdapter(List<T> data, Context context) {
        this.gridListBeans = data;
        this.context = context;
    }
    public void refreshData(List<T> datas) {
        this.gridListBeans = datas;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return gridListBeans == null ? 0 : gridListBeans.size();
    }
    @Override
    public Object getItem(int position) {
        return gridListBeans.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different item once refreshData swaps
        // the list.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, R.layout.game_item);
        // The cast is unchecked: the items are the game page's ShouyeMoreBean.ListBean.
        ShouyeMoreBean.ListBean listBean = (ShouyeMoreBean.ListBean) gridListBeans.get(position);
        ImageView imageView = holder.findView(R.id.iv_ic);
        TextView textView = holder.findView(R.id.tv_textView);
        textView.setText(listBean.getWenzi());
        // centerCrop fills the icon view and may trim its edges, and DiskCacheStrategy.ALL caches
        // both the original and the transformed image.
        Glide.with(context).load(listBean.getTubiao()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        return holder.itemView;
    }
}
