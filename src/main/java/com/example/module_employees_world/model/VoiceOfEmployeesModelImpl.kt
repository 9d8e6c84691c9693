/*
 * Empty model that satisfies the VoiceOfEmployees contract for its presenter.
 */
package com.example.module_employees_world.model

import com.example.module_employees_world.contranct.VoiceOfEmployeesContranct

class VoiceOfEmployeesModelImpl:VoiceOfEmployeesContranct.VoiceOfEmployeesModel{}
