package bg

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.events.Event

/**
 * The rows of the app-events screen: one two-line row per stored event, its support code (with the
 * event and acquirer codes) over the time it was recorded.
 */
class EventsAdapter : ListAdapter<Event, EventsAdapter.EventViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder =
        EventViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = getItem(position)
        // The acquirer code is shown only when the event has one.
        holder.title.text = when (val acquirerCode = event.acquirerCode) {
            null -> "${event.supportCode} (${event.code})"
            else -> "${event.supportCode} (${event.code}, $acquirerCode)"
        }
        holder.subtitle.text = DateUtils.formatDateTime(
            holder.itemView.context,
            event.date,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR
        )
    }

    /** Events are the same row when their ids match, and unchanged when all their fields do. */
    object DiffCallback : DiffUtil.ItemCallback<Event>() {

        override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem == newItem
    }

    class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = ViewCompat.requireViewById(view, android.R.id.text1)
        val subtitle: TextView = ViewCompat.requireViewById(view, android.R.id.text2)
    }
}
