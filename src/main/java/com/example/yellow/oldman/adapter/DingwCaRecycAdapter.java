/*
 * Binds CardxqBean.CardlistBean records into dingweicard rows through BaseQuickAdapter. convert
 * casts each item, writes its name, sex and age into text views, registers the collect and menu
 * views as child click targets, and loads the head image with Glide. refreshData replaces the
 * whole data set through setNewData.
 */
package com.example.yellow.oldman.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.bean.CardxqBean;

import java.util.List;

public class DingwCaRecycAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public DingwCaRecycAdapter(@Nullable List<T> data) {
        super(R.layout.dingweicard, data);
    }
    public void refreshData(List datas) {
        this.setNewData(datas);
    }
    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // T is unconstrained, so every item must really be a CardlistBean or this cast throws
        // ClassCastException.
        CardxqBean.CardlistBean cardlistBean = (CardxqBean.CardlistBean) item;
         //头像
        ImageView headImage=helper.getView(R.id.iv_ic);
         //名字
        helper.setText(R.id.tv_name, cardlistBean.getName());
        //性别,年龄
        helper.setText(R.id.tv_sex, cardlistBean.getSex());
        helper.setText(R.id.tv_age, cardlistBean.getAge());
        //收藏
        helper.addOnClickListener(R.id.civ_coll);
        //选项
        helper.addOnClickListener(R.id.cv_menu);
       //加载图片
        Glide.with(mContext).load(cardlistBean.getImg())
                .centerCrop().placeholder(R.drawable.persons).error(R.drawable.persons).diskCacheStrategy(DiskCacheStrategy.ALL).into(headImage);
    }
}
