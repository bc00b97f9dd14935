/*
 * Runs a login screen. onCreate stores the caller's origin, stationId and arriveCity extras in
 * static fields, binds the views, and wires the click and checkbox listeners; onResume then
 * refills the account box. The OK click checks that the name, password and network are present,
 * then sends a URL-encoded login request through SandService4, tagged "UserLoginActivity". The
 * static landingHandler handles the reply: it records the user, saves or blanks the remembered
 * name according to falg, and moves to a screen chosen by origin. The fields the handler reads are
 * static, so it can reach them without an instance.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.biz.UserLoginResultBiz;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.GsonUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService4;

public class UserLoginActivity extends BaseActivity {
    private EditText landing_EditText_UserPsd;
    /**
     * Static fields belong to the class, so a newer instance of this screen overwrites the values
     * an older one left here.
     */
    private static EditText landing_EditText_UserName;
    private Button landing_Button_Ok;
    private Button landing_Button_Ex;
    private CheckBox landing_CheckBox;
    private TextView landing_TextView_UserForgotPassword;
    private static String origin;
    private static String stationId;
    private static String arriveCity;
    private Button bt_left;
    private static UserLoginResultBiz userLoginResultBiz;
    /**
     * Mirrors the remember-account checkbox; it is read on login success to decide whether the
     * typed name is stored.
     */
    private static boolean falg = false;

    @Override
    protected void onResume() {
        // onResume runs after onCreate, so userLoginResultBiz already exists here. A stored
        // non-blank name fills the box and ticks the checkbox. A non-blank basePhoneNumber is
        // applied afterwards, so it replaces that name.
        super.onResume();
        Util.print("**************查询数据库拿到UserName***************"
                + userLoginResultBiz.getUserName());
        getRefresh(this);
        if (StringUtil.isNotBlank(userLoginResultBiz.getUserName())) {
            landing_EditText_UserName.setText(userLoginResultBiz.getUserName());
            falg= true;
            landing_CheckBox.setChecked(true);
        }

        if(StringUtil.isNotBlank(basePhoneNumber)){
            landing_EditText_UserName.setText(basePhoneNumber);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userlogin_activity);
        getRefresh(this);
        Cache.add(this);
        // These are read before init and businessLogic; the handler and back button use them later
        // to choose where to go. A missing extra leaves null, which matches no origin case.
        origin = this.getIntent().getStringExtra("origin");
        stationId = getIntent().getStringExtra("stationId");
        arriveCity = getIntent().getStringExtra("arriveCity");
        init();
        businessLogic();
    }

    private void businessLogic() {
        getToolbar(this).setToolbarCentreText("用户登录");
        bt_left=Toolbar.getToolbarButton(0);
        bt_left.setOnClickListener(onClickListener);
        bt_left.setVisibility(View.VISIBLE);

        landing_Button_Ok.setOnClickListener(onClickListener);
        landing_Button_Ex.setOnClickListener(onClickListener);
        landing_TextView_UserForgotPassword.setOnClickListener(onClickListener);
        // 下划线
        landing_TextView_UserForgotPassword.setText(Html.fromHtml("<u>忘记密码</u>"));
        //记住帐号
        landing_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag follows every change, including the setChecked(true) call in onResume.
                if(isChecked){
                    falg = true;
                }else{
                    falg = false;
                }
            }
        });
        // Built last in onCreate, and still before onResume first reads it.
        userLoginResultBiz = new UserLoginResultBiz(myActivity);
    }

    //message接收
    public static Handler landingHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The progress dialog opened by the OK click is closed first, whatever reply arrived.
            dismissDialog();
            // Thread.currentThread() 返回对当前正在执行的线程对象的引用 
            if (!Thread.currentThread().isInterrupted()) {
                if(msg.getData()!=null){
                    switch (msg.what) {
                    case 440:
                        if(msg.getData()!=null){
                            String  message = msg.getData().getString("json");
                            // Success is recognised only by this exact text. Any other text under
                            // "json" is shown in an alert by the else branch.
                            if(message.equals("用户登录成功")){
                                // The login reply (S4 passes it as "user") holds member_id, session_id, userid and uname.
                                UserLoginResultPo po = GsonUtil.create().fromJson(msg.getData().getString("user"), UserLoginResultPo.class);
                                // The name comes from the input box, not from the reply, so the
                                // stored user carries exactly what was typed.
                                po.setName(landing_EditText_UserName.getText().toString());
                                setCurrentUser(po);
                                if(falg){
                                    // The name is saved only when "remember account" is ticked.
                                    // Otherwise the blank the table was seeded with is stored in its place.
                                    userLoginResultBiz.updateUser(landing_EditText_UserName.getText().toString());
                                }else{
                                    userLoginResultBiz.updateUser(" ");    
                                }
                                Util.sendToast(myActivity, message);
                                // Putting the constant first in equals keeps a null origin from
                                // throwing. If no case matches, the screen stays open after the
                                // toast.
                                if("Movie_orderGroupActivity".equals(origin))
                                {
                                    Intent intent = new Intent(myActivity, MyMovieOrderActivity.class);
                                    intent.putExtra("origin", "MyMovieOrderActivity");
                                    // CLEAR_TOP asks Android to drop screens above an existing
                                    // instance rather than stack a new one; the intent is then
                                    // handed to Movie_orderGroupActivity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    Movie_orderGroupActivity.skipForActivity("MyMovieOrderActivity", intent);
                                }else if("Bus_orderGroupActivity".equals(origin)){
                                    Intent intent = new Intent(myActivity,MyBusTicketOrderActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    Bus_orderGroupActivity.skipForActivity("Bus_orderGroupActivity",intent);   
                                }else if("BusListAcitivity".equals(origin)){
                                    // Finishing this screen and starting a fresh BusListAcitivity
                                    // rebuilds the list with the stationId and arriveCity it was
                                    // opened with.
                                    myActivity.finish();    
                                    Intent intent = new Intent(myActivity,BusListAcitivity.class);
                                    intent.putExtra("origin","BusListAcitivity");
                                    intent.putExtra("stationId",stationId);
                                    intent.putExtra("arriveCity",arriveCity);
                                    myActivity.startActivity(intent);    
                                }else if("BusSerachActivity".equals(origin)){
                                    myActivity.finish();    
                                }
                            }else{
                                showAlertDialog(message, false, false);   
                            }
                        }
                        break;
                    // Error replies carry their text under "SELECT_ERROR" rather than "json".
                    case HanderConstant.USER_ERROR:
                        if(msg.getData()!=null){
                            String message = msg.getData().getString("SELECT_ERROR");
                            showAlertDialog(message, false, false);   
                        }
                        break;
                    }
                }
            }
            super.handleMessage(msg);
        }
    };


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v){

            String uname;
            String password;
            switch (v.getId()) {
            case R.id.titlebar_back_btn: //标题栏返回按钮
                // Back mirrors the success routing for the two bus origins only; for any other
                // origin this button does nothing.
                if("BusListAcitivity".equals(origin)){
                    myActivity.finish();    
                    Intent intent = new Intent(myActivity,BusListAcitivity.class);
                    intent.putExtra("origin","BusListAcitivity");
                    intent.putExtra("stationId",stationId);
                    intent.putExtra("arriveCity",arriveCity);
                    myActivity.startActivity(intent);    
                }else if("BusSerachActivity".equals(origin)){
                    myActivity.finish();    
                }
                break;
            case R.id.Landing_TextView_UserForgotPassword:
                //跳转到填写用户名找回密码页面
                Intent intent2 = new Intent(myActivity,User_ForgetPasswordActivity.class);
                startActivity(intent2);
                break;
            case R.id.Landing_Button_Ok:
                //用户登录 
                String homeUserName = landing_EditText_UserName.getText().toString();
                String homePasswod = landing_EditText_UserPsd.getText().toString();
                // The checks run in the order name, password, network, so only the first failure
                // is reported.
                if(StringUtil.isNotBlank(homeUserName))
                {
                    if(StringUtil.isNotBlank(homePasswod)){
                        if (Util.isConnectInternet(myActivity)) {
                            showProgressDialog(myActivity, "请稍等...");
                            uname = homeUserName;
                            password = homePasswod;
                            // Each entry starts with '&' so it can be appended to the query, and
                            // only user input is encoded. For example, the password "a&b=c" is
                            // sent as loginPwd=a%26b%3Dc, so it cannot split into extra
                            // parameters.
                            String[] params = new String[] {
                                    "&method=remoteLogin", "&apiName=bushandler",
                                    "&loginName=" + encodeParam(uname), "&loginPwd=" + encodeParam(password) };
                            // Nothing is returned here; the progress dialog stays up until
                            // landingHandler dismisses it.
                            SandService4.sendProtocol(
                                    Protocol.goods_Login, params, "UserLoginActivity");
                        } else {
                            showAlertDialog("请检查网络后再试", false, false);
                        }
                    }else{
                        showAlertDialog("密码不能为空", false, false);
                    }
                }else{
                    showAlertDialog("账户不能为空", false, false);
                }
                break;
            case R.id.Landing_Button_Ex:
                //跳转用户注册
                Intent i=new Intent(myActivity,UserRegistActivity.class);
                // REORDER_TO_FRONT brings a registration screen already in the task forward
                // instead of creating another, and the finish call then removes the login screen
                // from the stack.
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
                myActivity.finish();
                break;
            }

        }
    };

    private static String encodeParam(String value) {
        try {
            // Spaces become '+' and non-ASCII characters become percent-escaped UTF-8 bytes.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this cannot occur in practice; it is
            // rethrown unchecked so callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 初始化组建
     */
    private void init() {
        // This must run after setContentView, since the lookups search the inflated layout, and
        // businessLogic relies on these views being set.
        landing_EditText_UserName = (EditText) findViewById(R.id.Landing_EditText_UserName);
        landing_EditText_UserPsd = (EditText) findViewById(R.id.Landing_EditText_UserPsd);
        landing_Button_Ok = (Button) findViewById(R.id.Landing_Button_Ok);
        landing_Button_Ex = (Button) findViewById(R.id.Landing_Button_Ex);
        landing_CheckBox = (CheckBox) findViewById(R.id.Landing_CheckBox);
        landing_TextView_UserForgotPassword = (TextView) findViewById(R.id.Landing_TextView_UserForgotPassword);
    }
}
