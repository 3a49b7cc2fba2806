package com.obsavik.api

import bi.t_2

import di.f_2

import uc.y0_2

interface SearchApi {
    /**
     * Only searchTerm is required. By default, partners are included and results are not limited
     * to available or recently used stations.
     */
    @f_2("stations")
    fun search(
        @di.t_2("location") point: GeoPoint? = null,
        @di.t_2("includePartners") includePartners: Boolean = true,
        @di.t_2("onlyAvailable") onlyAvailable: Boolean = false,
        @di.t_2("onlyRecentlyUsed") onlyRecentlyUsed: Boolean = false,
        @di.t_2("searchTerm") searchTerm: String
    ): y0_2<t_2<List<StationSummaryResponse>>>
}
