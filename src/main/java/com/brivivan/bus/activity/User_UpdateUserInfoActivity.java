/*
 * Shows the signed-in user's nickname, email and phone number and opens a separate editor screen
 * for each of them or for the password. Every onResume sends a userinfosearch query through
 * SandService4, so the three text views are filled again whenever this screen returns to the
 * front, including after an editor closes. The reply reaches the static handler, which parses the
 * JSON held in the message's "msg" string and writes the values into the static text views.
 * Failures from the server or from parsing end in a toast while the views keep their previous
 * text.
 */
package com.brivivan.bus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService4;

import org.json.JSONException;
import org.json.JSONObject;

public class User_UpdateUserInfoActivity extends com.brivivan.sandlife.base.BaseActivity implements OnClickListener
{

    private Button bt_back;

    /**
     * Tappable rows, each routed by id in onClick to its own editor activity.
     */
    private LinearLayout layout_nickName, layout_email, layout_phone, layout_password;

    /**
     * Static so the static handler can write to them; each onCreate reassigns them to the views of
     * the instance being created.
     */
    private static TextView tv_nickName, tv_email, tv_phone;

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
            // 17160 carries the query result and 17270 a server-side failure; both close the
            // progress dialog opened in getUserInfo().
            case 17160:
                dismissDialog();
                JSONObject jsonObj;
                try
                {
                    // The reply's "msg" is a JSON string with the keys nick, eMail and
                    // phoneNumber. If a key is missing, getString throws before any view is
                    // updated, so all three keep their old text and an error message is shown.
                    jsonObj = new JSONObject( b.getString( "msg" ) );
                    String nick = jsonObj.getString( "nick" );
                    String eMail = jsonObj.getString( "eMail" );
                    String phoneNumber = jsonObj.getString( "phoneNumber" );
                    // Each value gets a fixed label, so a nick of Tom is shown as "昵称: Tom".
                    tv_nickName.setText( "昵称: " + nick );
                    tv_email.setText( "邮箱: " + eMail );
                    tv_phone.setText( "手机: " + phoneNumber );
                } catch (JSONException e)
                {
                    e.printStackTrace();
                    // The same toast covers a missing key and a "msg" that is not JSON at all.
                    Toast.makeText( myActivity, "查询用户信息出错了, 请稍候再试.", Toast.LENGTH_LONG ).show();
                }
                break;
            case 17270:
                dismissDialog();
                Toast.makeText( myActivity,
                        "查询用户信息出错了," + b.getString( "msg" ) + " 请稍候再试.", Toast.LENGTH_LONG ).show();
                break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.user_update_userinfo );
        getRefresh( this );
        Cache.add( this );
        new Toolbar( myActivity ).setToolbarCentreText( "个人信息" );
        // Only the back button is used here; the right-hand toolbar button is neither shown nor
        // given a listener.
        this.bt_back = Toolbar.getToolbarButton( 0 );

        this.layout_nickName = (LinearLayout)findViewById( R.id.user_updateinfo_layout_nickName );
        this.layout_email = (LinearLayout)findViewById( R.id.user_updateinfo_layout_email );
        this.layout_phone = (LinearLayout)findViewById( R.id.user_updateinfo_layout_phone );
        this.layout_password = (LinearLayout)findViewById( R.id.user_updateinfo_layout_password );

        this.tv_nickName = (TextView)findViewById( R.id.user_updateinfo_tv_nickName );
        this.tv_email = (TextView)findViewById( R.id.user_updateinfo_tv_email );
        this.tv_phone = (TextView)findViewById( R.id.user_updateinfo_tv_phone );

        this.bt_back.setVisibility( View.VISIBLE );

        this.layout_nickName.setOnClickListener( this );
        this.layout_email.setOnClickListener( this );
        this.layout_phone.setOnClickListener( this );
        this.layout_password.setOnClickListener( this );
        this.bt_back.setOnClickListener( this );

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        getRefresh( this );
        // Querying here rather than in onCreate means the first display and every return from an
        // editor both refresh the nickname, email and phone.
        getUserInfo();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.titlebar_back_btn:
            finish();
            break;
        // The editors are started without expecting a result; the refreshed values come from the
        // query onResume runs on return.
        case R.id.user_updateinfo_layout_nickName:
            Intent intentNickName = new Intent();
            intentNickName.setClass( User_UpdateUserInfoActivity.this, User_UpdateNickNameActivity.class );
            startActivity( intentNickName );
            break;
        case R.id.user_updateinfo_layout_email:
            Intent intentEmail = new Intent();
            intentEmail.setClass( User_UpdateUserInfoActivity.this, User_UpdateEmailActivity.class );
            startActivity( intentEmail );
            break;
        case R.id.user_updateinfo_layout_phone:
            Intent intentPhone = new Intent();
            intentPhone.setClass( User_UpdateUserInfoActivity.this, User_UpdatePhoneActivity.class );
            startActivity( intentPhone );
            break;
        case R.id.user_updateinfo_layout_password:
            Intent intentPassword = new Intent();
            intentPassword.setClass( User_UpdateUserInfoActivity.this, User_UpdatePasswordActivity.class );
            startActivity( intentPassword );
            break;
        }

    }

    /**
     * Offline, only a toast is shown and the text views keep whatever they last displayed.
     */
    protected void getUserInfo()
    {

        if (!Util.isConnectInternet( User_UpdateUserInfoActivity.this ))
        {
            Toast.makeText( this, "请连接网络后再试", Toast.LENGTH_LONG ).show();
        } else
        { // 如果有网络连接，判断是否向服务器发请求
            showProgressDialog( User_UpdateUserInfoActivity.this, "正在获取用户信息......", true );
            String method = "userinfosearch";
            String apiName = Protocol.userQuery;
            String mid = Protocol.merId;
            String queryType = "2";
            // The user id is placed between literal quotes, so id 1001 gives {"userId":"1001"};
            // queryType "2" is sent unchanged on every query.
            String queryInfo = "{\"userId\":\"" + getCurrentUser().getUserid() + "\"}";

            String url[] = {"&method=" + method, "&apiName=" + apiName, "&mid=" + mid, "&queryType=" + queryType,
                    "&queryInfo=" + queryInfo};
            // The reply is delivered to the handler as 17160 on success or 17270 on failure, per
            // the switch above.
            SandService4.sendProtocol( apiName, url, User_UpdateUserInfoActivity.class.getSimpleName() );
        }

    }

}
