/*
 * Presenter for the user's collections that keeps the view and activity and creates a
 * MineCollectModel. It starts no request itself.
 */
package com.example.module_employees_world.presenter;

import android.app.Activity;

import com.example.module_employees_world.contranct.MineCollectContranct;
import com.example.module_employees_world.model.MineCollectModel;

public class MineCollectPresenter extends MineCollectContranct.Presenter {

    private Activity mActivity;

    public MineCollectPresenter(MineCollectContranct.View view, Activity activity) {
        mActivity = activity;
        mView = view;
        mModel = new MineCollectModel();
    }
}
