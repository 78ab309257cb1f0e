package app.repository

import com.zendavia.jedy_core_sdk.data.models.OfferFeature

/** Holds the features an offer page lists; the page loaders hand them in. */
interface OfferPageRepository {
    /**
     * Loaders hand over an ArrayList; a read-only List does not fit here.
     */
    fun setPages(pages: ArrayList<OfferFeature>)
}
