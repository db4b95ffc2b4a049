/*
 * Shows the control screen for one device, whose code arrives in the launching Intent. initView
 * reads the extras, wires a back button, a dial button for the bound SIM number, a button that
 * posts a request to the server, and a six-cell grid whose cells open other screens. menuTitles
 * must be filled before the adapter is set, because the adapter reads it and the icon array of the
 * enclosing activity by position.
 */
package com.example.yellow.oldman.act;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.bean.LogResponBean;
import com.example.yellow.oldman.bean.ZixunRqBean;
import com.example.yellow.oldman.util.AppHandler;
import com.example.yellow.oldman.util.CommonViewHolder;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.HttpClient.ApiCallback;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.util.ToastUtil;

import java.util.List;

public class CardColltActivity extends BaseActivity {
    /**
     * From the "devicecode" extra; it is sent with the server request and forwarded to five of the
     * six grid screens.
     */
    private String deviceCode;
    /**
     * From the "simphone" extra; it may be null and is checked before dialing.
     */
    private String simPhone;
    /**
     * Drawables for the grid, matched to menuTitles by index.
     */
    private int[] menuIcons = {
            R.drawable.communication1,
            R.drawable.communication3,
            R.drawable.communication10,
            R.drawable.communication11,
            R.drawable.communication9,
            R.drawable.commonsafety,
            R.drawable.icon_wayset
    };
    /**
     * Stays null until initView fills it; the adapter's count treats null as an empty grid.
     */
    private String[] menuTitles;
    @BindView(R.id.gv_menu)
    GridView gv_menu;
    @BindView(R.id.il_back)
    LinearLayout il_back;
    @BindView(R.id.ll_jiet)
    LinearLayout ll_jiet;
    @BindView(R.id.ll_boh)
    LinearLayout ll_boh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        deviceCode = intent.getStringExtra("devicecode");
        simPhone = intent.getStringExtra("simphone");
        // Without a device code the screen finishes and returns before any listener or adapter is
        // set up.
        if (deviceCode == null) {
            finish();
            return;
        }

        il_back.setOnClickListener(view -> finish());

        ll_boh.setOnClickListener(view -> {
            // A null or empty number shows a toast and nothing is dialed.
            if (simPhone == null || TextUtils.isEmpty(simPhone)) {
                ToastUtil.show(this, "绑定者手机号码为空", Toast.LENGTH_SHORT);
                return;
            }
            // ACTION_DIAL opens the dialer with the number filled in, so the user still places the
            // call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + simPhone)));
        });
        ll_jiet.setOnClickListener(view -> {
            // The request carries the device code and the session id and user code saved in
            // preferences.
            ZixunRqBean zixunRqBean = new ZixunRqBean();
            zixunRqBean.setDevcode(deviceCode);
            zixunRqBean.setSessionid(PrefsUtil.getString(this, "sessionid"));
            zixunRqBean.setPhone(PrefsUtil.getString(this, "usercode"));
            HttpClient.post(this, zixunRqBean, new ApiCallback() {
                @Override
                public void onSuccess(String str) {
                    LogResponBean logResponBean = gson.fromJson(str, LogResponBean.class);
                    String errmsg = logResponBean.getErrmsg();
                    // An errcode of "0" counts as success: a dialog is shown and dismissed after
                    // 2000 ms through AppHandler's handler. Any other code shows errmsg in a
                    // toast.
                    if (logResponBean.getErrcode().equals("0")) {
                        final MaterialDialog dialog = new MaterialDialog.Builder(CardColltActivity.this)
                                .content("操作成功，请等待...")
                                .build();
                        dialog.show();
                        AppHandler.getHandler().postDelayed(() -> dialog.dismiss(), 2000L);
                        return;
                    }
                    ToastUtil.show(CardColltActivity.this, errmsg, Toast.LENGTH_SHORT);
                }

                // A failed request shows nothing to the user.
                @Override
                public void onFailure(String str) {
                }
            });
        });
        // Grid order: cell i shows menuTitles[i] and is the i handled by the click listener below.
        menuTitles = new String[]{
                getResources().getString(R.string.lf_qingq),
                getResources().getString(R.string.lf_whitecard),
                getResources().getString(R.string.lf_danger),
                getResources().getString(R.string.lf_move),
                getResources().getString(R.string.lf_dingwei),
                getResources().getString(R.string.lf_safe)
        };
        MenuAdapter adapter = new MenuAdapter<>(this);
        gv_menu.setAdapter(adapter);
        gv_menu.setOnItemClickListener((adapterView, view, i, j) -> {
            Intent nextIntent = null;
            // For example, tapping the third cell (i = 2) opens DangerPathListActivity with the
            // device code. Positions 0 to 4 forward devicecode and 5 opens CommonSenseActivity
            // without extras. Any other position leaves nextIntent null, so nothing starts.
            switch (i){
                case 0:
                    nextIntent = new Intent(this, NumberSetActivity.class);
                    nextIntent.putExtra("devicecode", deviceCode);
                    break;
                case 1:
                    nextIntent = new Intent(this, WhiteNumActivity.class);
                    nextIntent.putExtra("devicecode", deviceCode);
                    break;
                case 2:
                    nextIntent = new Intent(this, DangerPathListActivity.class);
                    nextIntent.putExtra("devicecode", deviceCode);
                    break;
                case 3:
                    nextIntent = new Intent(this, SportPathActivity.class);
                    nextIntent.putExtra("devicecode", deviceCode);
                    break;
                case 4:
                    nextIntent = new Intent(this, LocationSetActivity.class);
                    nextIntent.putExtra("devicecode", deviceCode);
                    break;
                case 5:
                    nextIntent = new Intent(this, CommonSenseActivity.class);
                    break;
            }
            if (nextIntent != null) {
                startActivity(nextIntent);
                return;
            }

        });
    }

    @Override
    public int getLayoutId() {
        // This layout supplies gv_menu, il_back, ll_jiet and ll_boh, which the view binding looks
        // up.
        return R.layout.activity_card_collt;
    }

    @Override
    public void initData() {

    }

    /**
     * Reads the enclosing activity's menuTitles and menuIcons directly rather than its own list.
     */
    public class MenuAdapter<T> extends BaseAdapter {
        private List<T> items;
        private Context context;

        public MenuAdapter(Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null title array gives an empty grid. With the six titles this reports six cells.
            return menuTitles == null ? 0 : menuTitles.length;
        }

        @Override
        public Object getItem(int i) {
            // The item at a position is its title string.
            return menuTitles[i];
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the stable id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The cell view comes from CommonViewHolder for the game_item layout, given the view
            // passed in for reuse.
            CommonViewHolder holder = CommonViewHolder.get(context, view, R.layout.game_item);
            ImageView imageView = holder.findView(R.id.iv_ic);
            TextView textView = holder.findView(R.id.tv_textView);
            textView.setText(menuTitles[i]);

            // The drawable resource id is boxed to Integer so Glide loads it as a resource; the
            // icon index matches the title index.
            Glide.with(context).load(Integer.valueOf(menuIcons[i])).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            return holder.itemView;
        }
    }
}
