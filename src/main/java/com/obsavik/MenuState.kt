/*
 * Menu visibility flags derived from the current user, all false by default.
 */
package com.obsavik

data class MenuState(
	val isSignedIn: Boolean = false,
	val showTimeline: Boolean = false,
	val showOperator: Boolean = false,
	val showTerms: Boolean = false,
)
