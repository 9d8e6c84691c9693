/*
 * Binds the given view and a new VoiceOfEmployeesModelImpl into the base presenter's mView and
 * mModel at construction, and adds no requests of its own.
 */
package com.example.module_employees_world.presenter

import com.example.module_employees_world.contranct.VoiceOfEmployeesContranct
import com.example.module_employees_world.model.VoiceOfEmployeesModelImpl

class VoiceOfEmployeesPresenterImpl(view:VoiceOfEmployeesContranct.VoiceOfEmployeesView):VoiceOfEmployeesContranct.VoiceOfEmployeesPresenter() {
    init {
    this.mView=view
    this.mModel=VoiceOfEmployeesModelImpl()
}
}
