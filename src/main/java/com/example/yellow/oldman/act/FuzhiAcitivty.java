/*
 * Shows the stored invite id and a share message built from the saved "fenxiang" and "id"
 * preference values, and copies that message to the clipboard as plain text when the button is
 * tapped.
 */
package com.example.yellow.oldman.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.PrefsUtil;

import com.example.yellow.oldman.util.ToastUtil;

public class FuzhiAcitivty extends BaseActivity {

    @BindView(R.id.tv_con)
    TextView tv_con;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.bt_login)
    Button bt_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fuzhi_acitivty;
    }

    @Override
    public void initView() {
        String id = PrefsUtil.getString(this, "id");
        String fenxiang = PrefsUtil.getString(this, "fenxiang");
        tv_id.setText(id);
        tv_con.setText("免费盒子 你懂的\n" +
                "老司機我帶你到異域去飆車\n" +
                "飆車地址是：" + fenxiang + "\n" +
                "我的邀请码是:" + id + "\n" +
                "看到了請招手，我會載你的 拷貝飈車地址，\n用非QQ瀏覽器打開,不然看不到飈車喲 ");
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the displayed text rather than building it again, so the clipboard holds
                // exactly what is on screen.
                cmb.setPrimaryClip(ClipData.newPlainText(null, tv_con.getText().toString()));
                ToastUtil.show(FuzhiAcitivty.this, "复制成功", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void initData() {

    }
}
