/*
 * Shows the user agreement from a static layout. It sets the shared title bar to the agreement
 * title and wires only the back view, which closes the screen.
 */
package com.pelrorio.qicodegift.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrorio.giftbox.R;

/**
 * 用户协议
 */
public class UserProtocolActivity extends BaseBindingActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.user_protocol);
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
