/*
 * Empty contract: view, model and presenter add nothing beyond their base types.
 */
package com.example.module_employees_world.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;

public interface MineCollectContranct {

    interface View extends BaseView{

    }

    interface Model extends BaseModel{

    }

    abstract class Presenter extends BasePreaenter<MineCollectContranct.View,MineCollectContranct.Model> {

    }
}
