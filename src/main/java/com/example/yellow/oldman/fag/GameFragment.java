/*
 * Fills a page from four separate requests: an ad list in a RecyclerView, a banner carousel, and
 * two item grids. The type argument only picks the title. loadData sends all four requests with
 * the saved id and usercode, both at setup and on each swipe-to-refresh. Each reply with errcode 0
 * replaces one list field and its adapter's data, and click handlers read those same fields by
 * position. Only the loadMore callback stops the refresh spinner.
 */
package com.example.yellow.oldman.fag;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.act.XiangqActivity;
import com.example.yellow.oldman.adapter.GameItemAdapter;
import com.example.yellow.oldman.bean.ReqBean;
import com.example.yellow.oldman.bean.ShouyeMoreBean;
import com.example.yellow.oldman.util.AppHandler;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.widge.BannerHolderCreator;
import com.example.yellow.oldman.widge.MyGridView;
import com.google.gson.Gson;

import java.util.List;

public class GameFragment extends BaseFragment {

	@BindView(R.id.nsv)
	NestedScrollView nsv;
	@BindView(R.id.rcv_sale)
	RecyclerView rcv_sale;
	@BindView(R.id.convenientBanner)
	ConvenientBanner convenientBanner;
	@BindView(R.id.gv_gridView)
	MyGridView gv_gridView;
	@BindView(R.id.gv_gridmore)
	MyGridView gv_gridmore;
	@BindView(R.id.refresh)
	SwipeRefreshLayout refresh;

	/**
	 * Taken from the type argument; 0, 1 and 2 choose the title text, and any other value leaves
	 * the title as laid out.
	 */
	private int type;
	private GameItemAdapter latestAdapter;
	/**
	 * Each list is swapped whole by its request's reply, and the click handlers index into it, so
	 * it must stay the list its adapter shows.
	 */
	private List<ShouyeMoreBean.ListBean> saleList;
	private List<ShouyeMoreBean.ListBean> latestList;
	private List<ShouyeMoreBean.ListBean> moreList;
	private SaledapterRecycle saleAdapter;
	private Gson gson2;
	private GameItemAdapter moreAdapter;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_game, container, false);
		Bundle arguments = getArguments();
		// Arguments must be present; a missing type key reads as 0, which selects the first title.
		type = arguments.getInt("type");
		return view;
	}

	@Override
	public void initViews(View rootView, final Bundle savedInstanceState) {
		refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
		refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData();
			}
		});
		gson2 = new Gson();
		if (type == 0) {
			tv_title.setText("首页");
		} else if (type == 1) {
			tv_title.setText("更多");
		} else if (type == 2) {
			tv_title.setText("其他");
		}
		// The adapters created below start with null data and are filled by loadData's callbacks.
		loadData();
		LinearLayoutManager manager = new LinearLayoutManager(context);
		rcv_sale.setFocusable(false);
		rcv_sale.setLayoutManager(manager);
		saleAdapter = new SaledapterRecycle(null);
		rcv_sale.setAdapter(saleAdapter);
		saleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Ad rows open their url with ACTION_VIEW, in whichever app handles that URI.
				ShouyeMoreBean.ListBean listBean = saleList.get(position);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(listBean.getUrl());
				intent.setData(content_url);
				startActivity(intent);
			}
		});
		manager.setSmoothScrollbarEnabled(true);
		manager.setAutoMeasureEnabled(true);
		rcv_sale.setHasFixedSize(true);
		// With nested scrolling off, the outer NestedScrollView does the scrolling for this list.
		rcv_sale.setNestedScrollingEnabled(false);

		latestAdapter = new GameItemAdapter<>(null, context);
		gv_gridView.setAdapter(latestAdapter);
		gv_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Grid taps open XiangqActivity, passing the item's text, icon and link as the
				// title, tubiao and url extras.
				Intent intent = new Intent(context, XiangqActivity.class);
				ShouyeMoreBean.ListBean listBean = latestList.get(position);
				intent.putExtra("title", listBean.getWenzi());
				intent.putExtra("tubiao", listBean.getTubiao());
				intent.putExtra("url", listBean.getLianjie());
				startActivity(intent);
			}
		});

		moreAdapter = new GameItemAdapter<>(null, context);
		gv_gridmore.setAdapter(moreAdapter);
		gv_gridmore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Same as the first grid, but the position indexes into moreList.
				Intent intent = new Intent(context, XiangqActivity.class);
				ShouyeMoreBean.ListBean listBean = moreList.get(position);
				intent.putExtra("title", listBean.getWenzi());
				intent.putExtra("tubiao", listBean.getTubiao());
				intent.putExtra("url", listBean.getLianjie());
				startActivity(intent);
			}
		});
		// fling(0) halts any running fling before scrolling to the top. The delayed copy repeats
		// this 2 000 ms later, when the async sections may have filled and shifted the position.
		AppHandler.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				nsv.fling(0);
				nsv.smoothScrollTo(0, 0);
			}
		}, 2000);
		nsv.fling(0);
		nsv.smoothScrollTo(0, 0);
	}

	private void loadData() {
		// Both values come from saved preferences and go into one ReqBean, which all four requests
		// share.
		String id = PrefsUtil.getString(context, "id");
		String usercode = PrefsUtil.getString(context, "usercode");
		ReqBean reqBean = new ReqBean();
		reqBean.setUsercode(usercode);
		reqBean.setId(id);
		HttpClient.loadAds(context, reqBean, new HttpClient.ApiCallback() {
			@Override
			public void onSuccess(String response) {
				Logger.log("更多广告", response);
				ShouyeMoreBean shouyeBean = gson2.fromJson(response, ShouyeMoreBean.class);
				// errcode is numeric here; only 0 replaces the ad list, and other replies leave
				// the old rows shown.
				if (shouyeBean.getErrcode() == 0) {
					saleList = shouyeBean.getList();
					saleAdapter.replaceData(saleList);
				}

			}

			@Override
			public void onFailure(String response) {

			}
		});
		HttpClient.getLunbotu(context, reqBean, new HttpClient.ApiCallback() {
			@Override
			public void onSuccess(String response) {
				Logger.log("更多轮播", response);
				ShouyeMoreBean shouyeBean = gson2.fromJson(response, ShouyeMoreBean.class);
				if (shouyeBean.getErrcode() == 0) {
					List<ShouyeMoreBean.ListBean> bannerList = shouyeBean.getList();
					// Each successful banner reply sets the pages again and restarts turning every
					// 2 000 ms; the indicator uses one drawable for normal pages and one for the
					// focused page.
					convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
						@Override
						public Object createHolder() {
							return newBannerHolder();
						}

						public BannerHolderCreator newBannerHolder() {
							return new BannerHolderCreator<>();
						}
					}, bannerList).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
							.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
					convenientBanner.startTurning(2000);
				}
			}

			@Override
			public void onFailure(String response) {

			}
		});
		HttpClient.loadLatest(context, reqBean, new HttpClient.ApiCallback() {
			@Override
			public void onSuccess(String response) {
				Logger.log("更多最新", response);
				ShouyeMoreBean shouyeBean = gson2.fromJson(response, ShouyeMoreBean.class);
				// Only errcode 0 replaces the first grid's list and data.
				if (shouyeBean.getErrcode() == 0) {
					latestList = shouyeBean.getList();
					latestAdapter.refreshData(latestList);
				}

			}

			@Override
			public void onFailure(String response) {

			}
		});
		HttpClient.loadMore(context, reqBean, new HttpClient.ApiCallback() {
			@Override
			public void onSuccess(String response) {
				Logger.log("更多", response);
				ShouyeMoreBean shouyeBean = gson2.fromJson(response, ShouyeMoreBean.class);
				if (shouyeBean.getErrcode() == 0) {
					moreList = shouyeBean.getList();
					moreAdapter.refreshData(moreList);
				}
				// The spinner stops here whatever state the other three requests are in, and it
				// also stops on failure below.
				refresh.setRefreshing(false);
			}

			@Override
			public void onFailure(String response) {
				refresh.setRefreshing(false);
			}
		});
	}

	@Override
	public void initData() {

	}

	/**
	 * Ad list adapter: each sale_adapter row shows the ad's text and its icon.
	 */
	public class SaledapterRecycle extends BaseQuickAdapter<ShouyeMoreBean.ListBean, BaseViewHolder> {

		public SaledapterRecycle(@Nullable List<ShouyeMoreBean.ListBean> data) {
			super(R.layout.sale_adapter, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, ShouyeMoreBean.ListBean item) {
			helper.setText(R.id.tv_name, item.getWenzi());
			ImageView imageView = helper.getView(R.id.iv_ic);
			// Glide loads the icon URL center-cropped and caches both the source and the
			// transformed image on disk.
			Glide.with(mContext).load(item.getTubiao()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
		}

		public void replaceData(List<ShouyeMoreBean.ListBean> data) {
			// setNewData swaps the adapter's list and redraws the rows.
			setNewData(data);
		}

	}
}
