/*
 * Abstract activity that fixes the setup order for the shoot screens, so a subclass can rely on
 * its layout being in place before initView finds its views, and on its views existing before
 * initData and setListener use them.
 */
package com.example.module_employees_world.shoot;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.module_employees_world.common.AppManager;

/**
 * Base of the shooting/editing screens: sets the layout from getLayoutId(), then runs initView(),
 * initData() and setListener() in that order. Each screen is kept in AppManager while it lives, so a
 * later screen can close it by class.
 */
public abstract class BaseShootActivity extends AppCompatActivity {

    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives subclasses and their lambdas or inner classes a reference to the activity without
        // a qualified this.
        mActivity = this;
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addActivity call in onCreate, so AppManager stops holding the screen once
        // it is destroyed.
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();
}
