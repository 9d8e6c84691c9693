/*
 * Empty MVP contract for the mine-topic tab: the Model, View and Presenter declare no members, and
 * the Presenter is typed on this contract's View and Model.
 */
package com.example.module_employees_world.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;

///
/// \brief      tab:我的话题
///
public interface MineTopicContranct {

    interface Model extends BaseModel{

    }

    interface View extends BaseView{

    }

    abstract class Presenter extends BasePreaenter<View, Model> {

    }

}
