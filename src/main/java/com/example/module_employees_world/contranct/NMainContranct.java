/*
 * Placeholder MVP contract for the main page; its Model, View and Presenter add no members beyond
 * their base types.
 */
package com.example.module_employees_world.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;

/**
 * 主页的 契约类
 */
public interface NMainContranct {

    interface Model extends BaseModel {

    }

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePreaenter<View, Model> {

    }


}
