/*
 * Holder that ConvenientBanner uses for one banner page. createView makes a center-cropped
 * ImageView, and updateUI loads the item's tubiao into it with Glide, caching all versions on
 * disk. updateUI draws into the view stored by createView, so createView has to run first.
 */
package com.example.yellow.oldman.widge;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.yellow.oldman.bean.ShouyeMoreBean;

/**
 * 轮播图的一页：显示该项的图标图片(tubiao)
 */
public class BannerHolderCreator<T extends ShouyeMoreBean.ListBean> implements Holder<T> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, T data) {
        Glide.with(context).load(data.getTubiao()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
