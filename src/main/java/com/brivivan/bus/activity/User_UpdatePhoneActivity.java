/*
 * Lets the user replace their phone number using an SMS check code. The screen makes two separate
 * requests through SandService4: the check-code button sends the new number to obtain a code, and
 * the toolbar's right button sends the number together with the typed code as a userinfomodify
 * request with bizType 02. Both requests open a progress dialog and both replies land on the one
 * static handler, which tells them apart by msg.what, closes the dialog and shows a toast. The
 * number is validated with RegexPattern.isPhone before either request.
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

public class User_UpdatePhoneActivity extends com.brivivan.sandlife.base.BaseActivity implements OnClickListener
{
    /**
     * bt_back and bt_right come from the toolbar, while bt_checkCode is a button in this screen's
     * layout.
     */
    private Button bt_back, bt_right, bt_checkCode;

    /**
     * The new phone number and the SMS code the user types after requesting it.
     */
    private EditText et_number, et_checkCode;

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
            // Four codes: the first two answer getCheckCode() and the last two answer udpate();
            // every branch closes the progress dialog first.
            case HanderConstant.GET_CHECKCODE_ERROR:
                dismissDialog();
                Toast.makeText(
                        myActivity,
                        "获取验证码失败," + b.getString( "msg" ) + "请稍候再试", Toast.LENGTH_LONG ).show();
                break;
            case HanderConstant.GET_CHECKCODE:
                dismissDialog();
                Toast.makeText(
                        myActivity,
                        "验证码已发送,请注意查收", Toast.LENGTH_LONG ).show();
                break;
            case HanderConstant.UPDATE_PHONE:
                dismissDialog();
                Toast.makeText(
                        myActivity,
                        "号码已修改", Toast.LENGTH_LONG ).show();
                break;
            case HanderConstant.UPDATE_PHONE_ERROR:
                dismissDialog();
                Toast.makeText(
                        myActivity,
                        "修改号码失败," + b.getString( "msg" ) + "请稍候再试", Toast.LENGTH_LONG ).show();
                break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.user_update_phone );
        getRefresh( this );
        Cache.add( this );
        new Toolbar( myActivity ).setToolbarCentreText( "修改号码" );
        this.bt_back = Toolbar.getToolbarButton( 0 );
        this.bt_back.setVisibility( View.VISIBLE );
        this.bt_right = Toolbar.getToolbarButton( 1 );
        this.bt_right.setVisibility( View.VISIBLE );
        this.bt_right.setText( "修改" );

        this.et_number = (EditText)findViewById( R.id.user_update_phone_ed_number );
        this.et_checkCode = (EditText)findViewById( R.id.user_update_phone_et_checkCode );
        // The check-code button is handled in the same onClick as the toolbar, under its own
        // layout id.
        this.bt_checkCode = (Button)findViewById( R.id.user_update_phone_bt_checkCode );

        bt_back.setOnClickListener( this );
        bt_right.setOnClickListener( this );
        bt_checkCode.setOnClickListener( this );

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

            // The update needs a number that passes isPhone and a nonblank code; the code's
            // content is not checked on the device.
            if (!RegexPattern.isPhone( this.et_number.getText().toString() ))
            {
                Toast.makeText( this, "请输入正确的手机号码", Toast.LENGTH_LONG ).show();
                return;
            }
            if (StringUtil.isBlank( this.et_checkCode.getText().toString() ))
            {
                Toast.makeText( this, "请输入验证码", Toast.LENGTH_LONG ).show();
                return;
            }
            udpate();
            break;
        case R.id.user_update_phone_bt_checkCode:
            // Requesting a code needs only a valid number; the number is validated again at update
            // time because the user may edit it after the code is sent.
            if (!RegexPattern.isPhone( this.et_number.getText().toString() ))
            {
                Toast.makeText( this, "请输入正确的新手机号码", Toast.LENGTH_LONG ).show();
                return;
            }
            getCheckCode();
            break;
        }

    }

    /**
     * Unlike udpate(), this sends its fields as separate URL parameters rather than a bizInfo
     * JSON; timeOut and bizType go out empty and the phone number is sent as typed.
     */
    private void getCheckCode()
    {
        if (!Util.isConnectInternet( User_UpdatePhoneActivity.this ))
        {
            Toast.makeText( this, "请连接网络后再试", Toast.LENGTH_LONG ).show();
        } else
        { // 如果有网络连接，判断是否向服务器发请求
            showProgressDialog( myActivity, "正在获取验证码，请稍候......", true );
            String method = Protocol.apiNameMessageYards;
            String apiName = Protocol.messageYards;
            String mid = Protocol.merId;
            String customerId = getCurrentUser().getUserid();
            String timeOut = "";
            String bizType = "";
            String phoneNum = this.et_number.getText().toString();
            String url[] = {"&method=" + method, "&apiName=" + apiName, "&mid=" + mid, "&userId=" + customerId,
                    "&timeOut=" + timeOut, "&bizType=" + bizType, "&phoneNum=" + phoneNum};
            // The third argument carries the suffix "_checkCode", so it differs from the plain
            // class name udpate() passes.
            SandService4.sendProtocol( Protocol.messageYards, url, User_UpdatePhoneActivity.class.getSimpleName()
                    + "_checkCode" );
        }
    }

    protected void udpate()
    {
        if (!Util.isConnectInternet( User_UpdatePhoneActivity.this ))
        {
            Toast.makeText( this, "请连接网络后再试", Toast.LENGTH_LONG ).show();
        } else
        { // 如果有网络连接，判断是否向服务器发请求
            showProgressDialog( myActivity, "正在保存，请稍候......", true );
            String method = "userinfomodify";
            String apiName = Protocol.informationModify;
            String mid = Protocol.merId;
            String userId = getCurrentUser().getUserid();
            String bizType = "02";
            // Builds a two-key JSON; number 13000000000 with code 1234 gives
            // {"phoneNum":"13000000000","shortMsgCode":"1234"}, both values escaped by
            // JSONObject.quote.
            String bizInfo = "{\"phoneNum\":" + JSONObject.quote( this.et_number.getText().toString() )
                    + ",\"shortMsgCode\":" + JSONObject.quote( this.et_checkCode.getText().toString() ) + "}";
            String url[] = {"&method=" + method, "&apiName=" + apiName, "&mid=" + mid, "&userId=" + userId,
                    "&bizType=" + bizType, "&bizInfo=" + bizInfo};
            // bizType "02" is what separates this request from the nickname and password changes
            // that use the same method and apiName.
            SandService4.sendProtocol( apiName, url, User_UpdatePhoneActivity.class.getSimpleName() );
        }
    }

}
