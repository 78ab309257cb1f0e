package app.adapters

import app.features.OfferFeatureAdapter

/** Lists the one-time offer page's features, as the offer page lists its own. */
class OneTimeFeaturesAdapter(itemLayout: Int) : OfferFeatureAdapter(itemLayout)
