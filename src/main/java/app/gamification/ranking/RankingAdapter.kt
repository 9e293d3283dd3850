/*
 * Lists ranking entries in the order they are given, since the adapter never sorts them. Assigning
 * items swaps the list and redraws every row, and each bind fills the three text views that the
 * view holder looked up once.
 */
package app.gamification.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvitro.bibliotheek.R
import gamification.Ranking

/** The patrons of one ranking, best first: place, name and points. */
class RankingAdapter : RecyclerView.Adapter<RankingAdapter.ViewHolder>() {

    var items: List<Ranking.Entry> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.gamification_ranking_items, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = items[position]
        // The place comes from the list position, not from the entry: position 0 shows "1" and
        // position 4 shows "5".
        holder.position.text = (position + 1).toString()
        holder.name.text = entry.name
        holder.points.text = entry.points.toString()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These lookups run once for each inflated row and are reused on every bind.
         */
        val position: TextView = view.findViewById(R.id.rankingPosition)
        val name: TextView = view.findViewById(R.id.rankingName)
        val points: TextView = view.findViewById(R.id.rankingPoints)
    }
}
