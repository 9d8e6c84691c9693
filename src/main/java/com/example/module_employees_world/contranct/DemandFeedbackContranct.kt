/*
 * Declares empty view, model and presenter contracts for demand feedback, tying the view and model
 * types into the base presenter.
 */
package com.example.module_employees_world.contranct

import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView

interface DemandFeedbackContranct {
    interface DemandFeedbackView:MvpView
    interface DemandFeedbackModel:BaseModel
    abstract class DemandFeedbackPresenter:BasePreaenter<DemandFeedbackView,DemandFeedbackModel>()
}
