/*
 * Lets the signed-in user change their nickname and sends the change to the server. onCreate wires
 * the toolbar's back and right buttons to onClick. A right-button tap with a nonblank nickname
 * calls udpate(), which checks connectivity, opens a progress dialog and sends a userinfomodify
 * request through SandService4. The reply is handled on the public static handler, which closes
 * that dialog and shows a success or failure toast.
 */
package com.brivivan.bus.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService4;

import org.json.JSONObject;

public class User_UpdateNickNameActivity extends com.brivivan.sandlife.base.BaseActivity implements OnClickListener
{
    private Button bt_back, bt_right;

    private EditText et_nickName;

    /**
     * Static, so it can be reached without an instance of the activity; for that reason it shows
     * its toasts against the static myActivity rather than this screen.
     */
    @SuppressLint("HandlerLeak")
    public static Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            Bundle b;
            b = msg.getData();
            switch (msg.what)
            {
            // Each branch closes the progress dialog opened in udpate() before its toast; what
            // values other than these two fall through the switch untouched.
            case 17380:
                dismissDialog();
                Toast.makeText(
                        myActivity,
                        "昵称已修改", Toast.LENGTH_LONG ).show();
                break;
            case 17490:
                dismissDialog();
                // The server's "msg" text is placed between two fixed phrases, so a reply msg of
                // "busy" gives "修改昵称失败,busy请稍候再试".
                Toast.makeText(
                        myActivity,
                        "修改昵称失败," + b.getString( "msg" ) + "请稍候再试", Toast.LENGTH_LONG ).show();
                break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.user_update_nickname );
        getRefresh( this );
        Cache.add( this );
        new Toolbar( myActivity ).setToolbarCentreText( "个人信息修改" );
        // Buttons are fetched by index: 0 becomes back and 1 the right-hand action; onClick tells
        // them apart only by the ids titlebar_back_btn and titlebar_right_btn.
        this.bt_back = Toolbar.getToolbarButton( 0 );
        this.bt_back.setVisibility( View.VISIBLE );
        this.bt_right = Toolbar.getToolbarButton( 1 );
        this.bt_right.setVisibility( View.VISIBLE );
        this.bt_right.setText( "修改" );

        this.et_nickName = (EditText)findViewById( R.id.user_update_nickname_ed_name );

        bt_back.setOnClickListener( this );
        bt_right.setOnClickListener( this );
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        getRefresh( this );
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.titlebar_back_btn:
            finish();
            break;
        case R.id.titlebar_right_btn:
            // A blank nickname only shows a prompt and returns, so no dialog opens and no request
            // is sent.
            if (StringUtil.isBlank( this.et_nickName.getText().toString() ))
            {
                Toast.makeText( this, "请输入昵称", Toast.LENGTH_LONG ).show();
                return;
            } else
            {
                udpate();
            }
            break;
        }

    }

    protected void udpate()
    {
        if (!Util.isConnectInternet( User_UpdateNickNameActivity.this ))
        {
            Toast.makeText( this, "请连接网络后再试", Toast.LENGTH_LONG ).show();
        } else
        { // 如果有网络连接，判断是否向服务器发请求
            showProgressDialog( myActivity, "正在保存，请稍候......", true );
            String method = "userinfomodify";
            String apiName = Protocol.informationModify;
            String mid = Protocol.merId;
            String userId = getCurrentUser().getUserid();
            String bizType = "03";
            // JSONObject.quote wraps the typed nickname in quotes and escapes it, so input a"b
            // becomes "a\"b" and the JSON stays well formed; the other profile fields are sent as
            // empty strings.
            String bizInfo = "{\"nick\":" + JSONObject.quote( this.et_nickName.getText().toString() )
                    + ",\"welcome\":\"\",\"idType\":\"\",\"id\":\"\",\"address\":\"\",\"postCode\":\"\"}";
            // Each element carries its own leading & and name, forming ready-made key=value
            // pieces; bizType "03" is the only value that differs from the password (04) and phone
            // (02) requests built the same way.
            String url[] = {"&method=" + method, "&apiName=" + apiName, "&mid=" + mid, "&userId=" + userId,
                    "&bizType=" + bizType, "&bizInfo=" + bizInfo};
            SandService4.sendProtocol( apiName, url, User_UpdateNickNameActivity.class.getSimpleName() );
        }
    }

}
