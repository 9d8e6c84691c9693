/*
 * Presenter for the user's topics that keeps the view and activity and creates a MineTopicModel.
 * It starts no request itself.
 */
package com.example.module_employees_world.presenter;

import android.app.Activity;

import com.example.module_employees_world.contranct.MineTopicContranct;
import com.example.module_employees_world.model.MineTopicModel;

public class MineTopicPresenter extends MineTopicContranct.Presenter {

    private Activity mActivity;

    public MineTopicPresenter(MineTopicContranct.View view, Activity activity) {
        mActivity = activity;
        mView = view;
        mModel = new MineTopicModel();
    }
}
