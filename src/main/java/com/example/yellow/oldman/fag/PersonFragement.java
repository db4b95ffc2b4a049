/*
 * Shows the signed-in user's avatar and nickname and opens three other screens from its rows. The
 * avatar URL and nickname are kept in preferences under "img" and "nick". initViews first shows
 * whatever is stored, then asks the server for fresh data using the stored "sessionid". On errcode
 * 0 it saves the reply and shows it again. An EventBus message of type "0" starts the same fetch,
 * and the fragment stays subscribed from view creation until onDestroy.
 */
package com.example.yellow.oldman.fag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.act.AboutActivity;
import com.example.yellow.oldman.act.PersonXqActivity;
import com.example.yellow.oldman.act.TeamworkActivity;
import com.example.yellow.oldman.bean.EventMessage;
import com.example.yellow.oldman.bean.LogRequestBean;
import com.example.yellow.oldman.bean.RespBean;
import com.example.yellow.oldman.widge.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonFragement extends BaseFragment {

    /**
     * ButterKnife assigns these two views once the layout is bound, so they are null before that
     * and after unbind.
     */
    @BindView(R.id.tv_nike)
    TextView tv_nike;
    @BindView(R.id.iv_ic)
    CircleImageView iv_ic;

    @Override
    public void initData() {
        Logger.print("我刷新了fragment");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person, container, false);
        // Registering here, before initViews runs, means events can reach onMessageEvent as soon
        // as the view exists; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * One handler serves three rows: the clicked view's id picks which activity to start, and any
     * other id does nothing.
     */
    @OnClick({R.id.rl_head, R.id.rl_about,R.id.rl_hez})
    public void onclick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_head:
                intent = new Intent(context, PersonXqActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_about:
                intent = new Intent(context, AboutActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_hez:
                intent = new Intent(context, TeamworkActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        // The order matters: stored values appear at once, and the network result replaces them
        // only if the request succeeds.
        showUserInfo();
        fetchUserInfo();
    }


    /**
     * 获取用户信息
     */
    private void fetchUserInfo() {

        LogRequestBean logRequestBean = new LogRequestBean();
        logRequestBean.setSessionid(PrefsUtil.getString(context, "sessionid"));
        // onFailure is empty, so when the request fails the values already on screen stay as they
        // are.
        HttpClient.getUserInfo(context, logRequestBean, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.log("获取用户信息", response);
                RespBean respBean = gson.fromJson(response, RespBean.class);
                // Only errcode 0 counts as success; any other code leaves both the preferences and
                // the views unchanged.
                if (respBean.getErrcode() == 0) {
                    saveUserInfo(respBean);
                    showUserInfo();
                }
            }

            @Override
            public void onFailure(String reason) {

            }
        });
    }


    /**
     * Writes the same two keys that showUserInfo reads, so the server's reply becomes the stored
     * copy used on the next display.
     */
    private void saveUserInfo(RespBean respBean) {
        PrefsUtil.putString(context, "nick", respBean.getNick());
        PrefsUtil.putString(context, "img", respBean.getImg());//更新用户头像
    }


    private void showUserInfo() {

        // Reads from preferences rather than from a response, so the same method serves both the
        // first display of stored values and the refresh.
        String headurl = PrefsUtil.getString(context, "img");
        String nicke = PrefsUtil.getString(context, "nick");
        // If the image fails to load, Glide shows R.drawable.persons; DiskCacheStrategy.ALL keeps
        // the image on disk for later loads.
        Glide.with(context).load(headurl).centerCrop().error(R.drawable.persons).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_ic);
        tv_nike.setText(nicke);
    }


    /**
     * Runs on the main thread because it ends in view updates. Only type "0" starts a new fetch;
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        if (msg.getType().equals("0")) {
            fetchUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in createContentView, so the bus no longer holds this
        // fragment.
        EventBus.getDefault().unregister(this);

    }

}
