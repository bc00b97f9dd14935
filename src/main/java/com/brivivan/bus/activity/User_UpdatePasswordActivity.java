/*
 * Lets the user change the login password after checking the three inputs on the device. onClick
 * runs its checks in a fixed order and stops at the first failure with a toast, so the user sees
 * one message per tap. Only when all checks pass does udpate() send a userinfomodify request with
 * bizType 04 carrying the old and new password. The outcome comes back on the static handler under
 * HanderConstant.UPDATE_PASSWORD or UPDATE_PASSWORD_ERROR, which closes the progress dialog and
 * shows a toast.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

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
import com.brivivan.sandlife.util.RegexPattern;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService4;

import org.json.JSONObject;

public class User_UpdatePasswordActivity extends com.brivivan.sandlife.base.BaseActivity implements OnClickListener
{
    private Button bt_back, bt_right;

    /**
     * Old password, new password and its repeat; only the new one is checked against a pattern.
     */
    private EditText et_old, et_password, et_confirm;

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
            // On success the screen stays open with its fields still filled; leaving it is left to
            // the back button.
            case HanderConstant.UPDATE_PASSWORD:
                dismissDialog();
                Toast.makeText(
                        myActivity,
                        "密码已修改", Toast.LENGTH_LONG ).show();
                break;
            case HanderConstant.UPDATE_PASSWORD_ERROR:
                dismissDialog();
                Toast.makeText(
                        myActivity,
                        "修改密码失败," + b.getString( "msg" ) + "请稍候再试", Toast.LENGTH_LONG ).show();
                break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.user_update_password );
        getRefresh( this );
        Cache.add( this );
        new Toolbar( myActivity ).setToolbarCentreText( "修改密码" );
        this.bt_back = Toolbar.getToolbarButton( 0 );
        this.bt_back.setVisibility( View.VISIBLE );
        this.bt_right = Toolbar.getToolbarButton( 1 );
        this.bt_right.setVisibility( View.VISIBLE );
        this.bt_right.setText( "修改" );

        this.et_old = (EditText)findViewById( R.id.user_update_password_et_old );
        this.et_password = (EditText)findViewById( R.id.user_update_password_et_pwd );
        this.et_confirm = (EditText)findViewById( R.id.user_update_password_et_confirm );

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
            // The old password is only required to be nonblank; whether it is correct is for the
            // server to decide.
            if (StringUtil.isBlank( this.et_old.getText().toString() ))
            {
                Toast.makeText( this, "请输入您的原密码", Toast.LENGTH_LONG ).show();
                return;
            }
            // What counts as a valid password is decided entirely by RegexPattern.isPassWord.
            if (!RegexPattern.isPassWord( this.et_password.getText().toString() ))
            {
                Toast.makeText( this, "请输入合法的密码", Toast.LENGTH_LONG ).show();
                return;
            }
            // String.equals is exact and case-sensitive, so "abc123" and "abc123 " are rejected as
            // a mismatch because the trailing space counts.
            if (!this.et_confirm.getText().toString().equals( this.et_password.getText().toString() ))
            {
                Toast.makeText( this, "两次密码不一致,请重新输入", Toast.LENGTH_LONG ).show();
                return;
            }
            udpate();
            break;
        }

    }

    protected void udpate()
    {
        // Connectivity is checked before the dialog opens, so an offline tap shows only a toast
        // and never leaves a spinner waiting for a reply.
        if (!Util.isConnectInternet( User_UpdatePasswordActivity.this ))
        {
            Toast.makeText( this, "请连接网络后再试", Toast.LENGTH_LONG ).show();
        } else
        { // 如果有网络连接，判断是否向服务器发请求
            showProgressDialog( myActivity, "正在保存，请稍候......", true );
            String method = "userinfomodify";
            String apiName = Protocol.informationModify;
            String mid = Protocol.merId;
            String userId = getCurrentUser().getUserid();
            String bizType = "04";
            // Both passwords pass through JSONObject.quote so quotes or backslashes in them cannot
            // break the JSON; pwdType "01" and the empty cardNo are sent unchanged on every
            // request.
            String bizInfo = "{\"pwdType\":\"01\",\"oldPwd\":" + JSONObject.quote( this.et_old.getText().toString() )
                    + ",\"newPwd\":" + JSONObject.quote( this.et_password.getText().toString() ) + ",\"cardNo\":\"\"}";
            String url[] = {"&method=" + method, "&apiName=" + apiName, "&mid=" + mid, "&userId=" + userId,
                    "&bizType=" + bizType, "&bizInfo=" + bizInfo};
            // Same apiName and method as the nickname screen; the server request differs only in
            // bizType and bizInfo.
            SandService4.sendProtocol( apiName, url, User_UpdatePasswordActivity.class.getSimpleName() );
        }
    }

}
