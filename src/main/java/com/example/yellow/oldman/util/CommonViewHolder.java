/*
 * Holds an inflated item view and caches the child views found inside it. The holder stores itself
 * as the view's tag, so a reused view brings its holder back through get.
 */
package com.example.yellow.oldman.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

/**
 * 通用的View显示类
 */
public class CommonViewHolder {
    private SparseArray<View> viewCache;
    public View itemView;

    /**
     * A null view means there is nothing to reuse, so a new layout is inflated. Otherwise the view
     * must already carry a holder in its tag.
     */
    public static CommonViewHolder get(Context context, View view, int layoutId) {
        if(view==null){
            view=View.inflate(context,layoutId,null);
            return new CommonViewHolder(view);
        }else{
            return (CommonViewHolder) view.getTag();
        }
    }

    private CommonViewHolder(View itemView) {
        viewCache=new SparseArray<View>();
        this.itemView=itemView;
        itemView.setTag(this);
    }


    public <T extends View> T findView(int viewId){
        View view=viewCache.get(viewId);
        if(view==null){
            view=itemView.findViewById(viewId);
            viewCache.put(viewId,view);
        }
        return (T) view;
    }
}
