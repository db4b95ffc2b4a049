package com.example.yellow.oldman.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.CommonViewHolder;

import java.util.List;

/**
 * Grid adapter that only inflates game_item; item data is counted but never bound to the view.
 */
public class GameItemAdapter<T> extends BaseAdapter {
    private List<T> gridListBeans;
    private android.content.Context context;

    public GameItemAdapter(List<T> data, android.content.Context context) {
        this.gridListBeans = data;
        this.context = context;
    }
    public void refreshData(List<T> datas) {
        // Keeps the caller's list by reference, so later changes to it show on the next redraw.
        this.gridListBeans = datas;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list counts as empty.
        return gridListBeans == null ? 0 : gridListBeans.size();
    }
    @Override
    public Object getItem(int position) {
        return gridListBeans.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when given, otherwise inflates game_item.
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, R.layout.game_item);

        return holder.itemView;
    }
}
