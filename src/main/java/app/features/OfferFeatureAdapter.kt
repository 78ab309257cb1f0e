/*
 * Adapts an offer page's feature list to a RecyclerView: setPages swaps in the list and redraws
 * every row, and each row, inflated from the layout given to the constructor, shows one feature's
 * icon and title.
 */
package app.features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.OfferPageRepository
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.data.models.OfferFeature

/** Lists an offer page's features, each in the item layout the page's variant names. */
open class OfferFeatureAdapter(private val itemLayout: Int) :
    RecyclerView.Adapter<OfferFeatureAdapter.Holder>(), OfferPageRepository {
    /**
     * Empty until setPages is called, so the list shows no rows before then.
     */
    private var features: List<OfferFeature> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // The item layout must hold views with both ids, or the null from findViewById fails these
        // non-null fields when a row is created.
        val icon: ImageView = view.findViewById(R.id.zendavia_feature_icon)
        val title: TextView = view.findViewById(R.id.zendavia_feature_title)
    }

    override fun setPages(pages: ArrayList<OfferFeature>) {
        features = pages
        notifyDataSetChanged()
    }

    override fun getItemCount() = features.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val feature = features[position]
        holder.icon.setImageResource(feature.icon)
        holder.title.text = feature.title
    }
}
