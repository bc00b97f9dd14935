/*
 * Shows the details of one contact passed in by the caller. onCreate inflates the layout, getId
 * binds the text fields and layout views, and businessLogic reads the Receiver stored as the
 * "contacts" serializable extra and copies its fields into those views. getId must run before
 * businessLogic, because businessLogic writes into the fields that getId assigns.
 */
package com.brivivan.bus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.Receiver;
import com.brivivan.sandlife.widget.Toolbar;

public class DetailPeopleActivity extends BaseActivity {

    private EditText webname, mobile, email, area, addrs, tel;
    private Receiver receiver;
    private LinearLayout detailayot;
    private View detailview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailcontacts);
        getRefresh(this);
        Cache.add(this);

        getId();
        businessLogic();
    }

    /**
     * onResume calls getRefresh again, as onCreate does, so it runs each time this screen comes
     * back to the front.
     */
    protected void onResume() {
        super.onResume();
        getRefresh(this);
    }

    private void getId() {
        webname = (EditText) findViewById(R.id.webname);
        mobile = (EditText) findViewById(R.id.mobile);
        email = (EditText) findViewById(R.id.email);
        area = (EditText) findViewById(R.id.aarea);
        addrs = (EditText) findViewById(R.id.addrs);
        tel = (EditText) findViewById(R.id.tel);
        detailayot = (LinearLayout) findViewById(R.id.detailayot);
        detailview = findViewById(R.id.detailview);
    }

    public void businessLogic() {
        Toolbar toolbar = getToolbar(this);
        toolbar.setToolbarCentreText("联系人详细信息");
        toolbar.showLeftButton();

        Toolbar.getToolbarButton(0).setOnClickListener(new View.OnClickListener() {//上左键监听
            @Override
            public void onClick(View v) {
                myActivity.finish();
            }
        });
        // The starting Intent must carry extras with a Receiver under "contacts"; with no extras
        // at all, getExtras() returns null and this line throws.
        receiver = (Receiver) getIntent().getExtras().getSerializable("contacts");
        webname.setText(receiver.name);
        mobile.setText(receiver.mobile);
        // The zip value is shown in the email field. When zip is null or an empty string, the
        // detailayot row and the detailview view are hidden instead, so no blank field is left on
        // screen.
        if (receiver.zip != null && !receiver.zip.equals("")) {
            email.setText(receiver.zip);
        } else {
            detailayot.setVisibility(View.GONE);
            detailview.setVisibility(View.GONE);
        }

        area.setText(receiver.area);
        addrs.setText(receiver.addr);
        tel.setText(receiver.tel);
    }

}
