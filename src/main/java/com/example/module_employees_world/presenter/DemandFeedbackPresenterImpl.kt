/*
 * Binds the given view and a new DemandFeedbackModelImpl into the base presenter's mView and
 * mModel at construction, and adds no requests of its own.
 */
package com.example.module_employees_world.presenter

import com.example.module_employees_world.contranct.DemandFeedbackContranct
import com.example.module_employees_world.model.DemandFeedbackModelImpl

class DemandFeedbackPresenterImpl(view:DemandFeedbackContranct.DemandFeedbackView):DemandFeedbackContranct.DemandFeedbackPresenter() {
    init{
        this.mView=view
        this.mModel=DemandFeedbackModelImpl()
    }
}
