/*
 * Empty model that satisfies the demand feedback contract for its presenter.
 */
package com.example.module_employees_world.model

import com.example.module_employees_world.contranct.DemandFeedbackContranct

class DemandFeedbackModelImpl: DemandFeedbackContranct.DemandFeedbackModel{
}
