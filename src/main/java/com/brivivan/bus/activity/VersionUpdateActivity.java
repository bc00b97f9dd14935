/*
 * Checks the server for a newer version of the app when the user taps the update button. The tap,
 * if the device is online, opens a progress dialog and sends this build's version name to the
 * server through SandService4. The reply arrives on the static vhandler, which closes the dialog
 * and then either starts UpdateAppActivity with the whole reply bundle, reports that no new
 * version exists, or shows an error dialog.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService4;

public class VersionUpdateActivity extends BaseActivity
{
    private Button versionUpdate_Button;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        this.setContentView( R.layout.versionupdate );
        getToolbar( this ).setToolbarCentreText( "版本更新" );
        
        versionUpdate_Button = (Button)findViewById( R.id.VersionUpdate_Button );
        versionUpdate_Button.setOnClickListener( new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                if (Util.isConnectInternet( myActivity ))
                {// 如果有网络连接，判断是否向服务器发请求
                    showProgressDialog( myActivity, "正在连接服务器,请稍候.....", true );
                    // The inherited updateName is set to this class's simple name before the
                    // request goes out.
                    updateName = VersionUpdateActivity.class.getSimpleName();
                    // useVer comes from the app_version_name string resource, so the request
                    // always carries the installed build's name; verType and pjtType are fixed
                    // values.
                    String url[] = {"&useVer=" + getString( R.string.app_version_name ), "&verType=0", "&pjtType=005",
                            "&apiName=" + Protocol.APiupdateVer};
                    // The third argument here is Protocol.APiupdateVer, not the class name that
                    // the profile screens pass.
                    SandService4.sendProtocol( Protocol.updateVer, url, Protocol.APiupdateVer );
                } else
                {// 如果没有网络连接，则提示用户连接网络
                    showAlertDialog( "请连接网络后再试", false, false );
                }
                
            }
        } );
        
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        Util.print( "**************重新启动Activity***************" );
        getRefresh( this );
    }
    
    /**
     * Every message closes the progress dialog first, including codes the switch below does not
     * handle.
     */
    public static Handler vhandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            dismissDialog();
            if (!Thread.currentThread().isInterrupted())
            {
                Bundle responsedata = msg.getData();
                if (msg.getData() != null)
                {
                    switch (msg.what)
                    {
                    case HanderConstant.SHOP_BUS_ERROE:
                        // An error of this kind carries its text under the key "SELECT_ERROR".
                        String SelectError = msg.getData().getString( "SELECT_ERROR" );
                        // 弹出查询失败的错误信息
                        BaseActivity.showAlertDialog( SelectError, false, false );
                        break;
                    case HanderConstant.VERSION_NEW_VERSION:
                        dismissDialog();
                        Intent mintent = new Intent( myActivity, UpdateAppActivity.class );
                        // The whole reply Bundle is forwarded as the extra "jsonOfBundle", so
                        // UpdateAppActivity receives every field of the server answer.
                        mintent.putExtra( "jsonOfBundle", responsedata );
                        myActivity.startActivity( mintent );
                        break;
                    
                    case HanderConstant.VERSION_SAME_AS_OLD:
                        dismissDialog();
                        showAlertDialog( "没有检测到新版本！", true, true );
                        break;
                    case HanderConstant.VERSION_ERROR:
                        dismissDialog();
                        // The error text is read from the key "jsonOfVesionResult" of the same
                        // bundle.
                        showAlertDialog( responsedata.getString( "jsonOfVesionResult" ), true, true );
                        break;
                    
                    default:
                    }
                    
                }
            }
            super.handleMessage( msg );
        }
    };
    
}
