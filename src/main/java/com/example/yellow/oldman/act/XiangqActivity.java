/*
 * Shows a detail screen with an icon and title taken from the launching intent, an image carousel
 * filled from the server, and a button that opens the intent's url in another app. initData puts
 * the intent extras into the views and the url field. initEvents sends a request built from two
 * stored preferences and, when the reply reports error code zero, gives the returned list to the
 * banner and starts it turning. The button's click reads url, which initData sets.
 */
package com.example.yellow.oldman.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.bean.ReqBean;
import com.example.yellow.oldman.bean.ShouyeMoreBean;
import com.example.yellow.oldman.widge.BannerHolderCreator;
import com.google.gson.Gson;

import java.util.List;

public class XiangqActivity extends BaseActivity {

    /**
     * Set in initData from the "url" extra and read by openUrl when bt_down is clicked.
     */
    private String url;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.bt_down)
    Button bt_down;
    @BindView(R.id.iv_tub)
    ImageView iv_tub;
    @BindView(R.id.tv_ti)
    TextView tv_ti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiangq;
    }

    @Override
    public void initEvents() {
        Gson gson = new Gson();
        // The stored "id" and "usercode" preferences form the request body.
        final String id = PrefsUtil.getString(XiangqActivity.this, "id");
        final String token = PrefsUtil.getString(XiangqActivity.this, "usercode");
        ReqBean reqbean = new ReqBean();
        reqbean.setUsercode(token);
        reqbean.setId(id);
        HttpClient.getLunbotu(XiangqActivity.this, reqbean, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.log("更多轮播", s);
                ShouyeMoreBean rspBean = gson.fromJson(s, ShouyeMoreBean.class);
                // Only a reply whose errcode is 0 changes the banner; any other code leaves it as
                // it was.
                if (rspBean.getErrcode() == 0) {
                    List<ShouyeMoreBean.ListBean> list = rspBean.getList();
                    // Each page of the list is shown through a new BannerHolderCreator; the two
                    // drawables are the unselected and selected indicator dots, centered
                    // horizontally.
                    convenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public BannerHolderCreator createHolder() {
                            return new BannerHolderCreator<>();
                        }
                    }, list)
                            .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

                    // Pages advance automatically every 2000 ms, so every two seconds.
                    convenientBanner.startTurning(2000L);
                }
            }

            // A failed request is ignored, so the banner keeps whatever it already showed.
            @Override
            public void onFailure(String s) {

            }
        });

        bt_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String tubiao = intent.getStringExtra("tubiao");
        url = intent.getStringExtra("url");
        // Glide loads the "tubiao" address, crops it to fill iv_tub, and with
        // DiskCacheStrategy.ALL caches both the source image and the cropped result on disk.
        Glide.with(XiangqActivity.this).load(tubiao).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_tub);
        tv_ti.setText(title);
    }

    /**
     * Hands url to whichever app handles ACTION_VIEW for it, usually a browser for an http
     * address; Uri.parse does not validate the text.
     */
    private void openUrl() {
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_VIEW);
        mIntent.setData(Uri.parse(url));
        startActivity(mIntent);
    }
}
