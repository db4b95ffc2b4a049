/*
 * Renders each ZixunListBean.ListBean as a zixun_adapter row holding a title, remark text and a
 * GridView of images. Each time convert binds a row it creates a new inner GridImageAdapter over
 * that item's image list. That adapter fills zixungrid_item cells and loads each ImglistBean image
 * through Glide. The Context given to the constructor is handed down to every nested adapter, and
 * refreshData replaces the outer list through setNewData.
 */
package com.example.yellow.oldman.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.bean.ZixunListBean;
import com.example.yellow.oldman.util.CommonViewHolder;

import java.util.List;

public class ZixunAdapter <T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Passed to every GridImageAdapter, which needs it to build cells and to start Glide loads.
     */
    private Context context;
    public ZixunAdapter(@Nullable List<T> data, Context context) {
        super(R.layout.zixun_adapter, data);
      this.context=context;
}
    public void refreshData(List<T> datas) {
        this.setNewData(datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        ZixunListBean.ListBean listBean = (ZixunListBean.ListBean) item;
        List<ZixunListBean.ListBean.ImglistBean> imgList=listBean.getImglist();
        GridView gridView = helper.getView(R.id.gv_gridView);

        helper.setText(R.id.tv_title, listBean.getTitle())
                .setText(R.id.tv_content, listBean.getRemark());
        // A fresh adapter is set on every bind, including when a recycled row is rebound. A null
        // image list yields an empty grid because getCount returns zero.
        gridView.setAdapter(new GridImageAdapter(imgList,context));
    }
    /**
     * A non-static inner class, so each instance also holds a reference to its enclosing
     * ZixunAdapter, and its own T shadows the outer T.
     */
    public class GridImageAdapter<T> extends BaseAdapter {
        private List<T> gridListBeans;
        private Context context;

        public GridImageAdapter(List<T> data, Context context) {
            this.gridListBeans = data;
            this.context = context;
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonViewHolder holder = CommonViewHolder.get(context, convertView, R.layout.zixungrid_item);
            // The cast is unchecked against T, so every element must be an ImglistBean.
            ZixunListBean.ListBean.ImglistBean imglistBean = (ZixunListBean.ListBean.ImglistBean) gridListBeans.get(position);
            //加载图片
            ImageView logoView = holder.findView(R.id.iv_ic);
                // No placeholder is given, so the cell shows nothing until the image arrives.
                Glide.with(context).load(imglistBean.getImg())
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(logoView);
            return holder.itemView;
        }
    }
 }
