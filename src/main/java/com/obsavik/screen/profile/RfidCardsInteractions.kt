package com.obsavik.screen.profile

import com.obsavik.api.RfidCard

/**
 * What RfidCardsCard reports to its host: a card's remove tap and the "more" link.
 */
interface RfidCardsInteractions {
    fun removeRfidCardSelected(rfidCard: RfidCard)
    fun showMoreRfidCardsSelected()
}
