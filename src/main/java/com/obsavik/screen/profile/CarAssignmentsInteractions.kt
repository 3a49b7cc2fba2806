package com.obsavik.screen.profile

import com.obsavik.api.CarId

/**
 * What CarAssignmentsCard reports to its host: a car id's remove tap and the "more" link.
 */
interface CarAssignmentsInteractions {
    fun carAssignmentSelected(carId: CarId)
    fun showMoreCarAssignmentsSelected()
}
