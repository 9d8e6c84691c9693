/*
 * Declares empty view, model and presenter contracts for VoiceOfEmployees, tying the view and
 * model types into the base presenter.
 */
package com.example.module_employees_world.contranct

import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView

interface  VoiceOfEmployeesContranct{
   interface VoiceOfEmployeesView:MvpView
   interface VoiceOfEmployeesModel:BaseModel
   abstract class VoiceOfEmployeesPresenter:BasePreaenter<VoiceOfEmployeesView,VoiceOfEmployeesModel>()
}
