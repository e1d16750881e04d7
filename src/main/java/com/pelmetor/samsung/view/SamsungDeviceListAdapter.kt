/*
 * Backs a RecyclerView of device names and calls the supplied listener with the tapped device.
 * setItems diffs the current list against the new one, swaps in the new list, then dispatches the
 * computed changes. The swap must happen before dispatch, or binding would read positions from the
 * old list. DiffCallback treats entries with equal ids as the same row and compares all fields to
 * decide whether that row needs rebinding.
 */
package com.pelmetor.samsung.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelmetor.R
import com.pelmetor.samsung.domain.SamsungDevice

class SamsungDeviceListAdapter(private val onClickListener: (SamsungDevice) -> Unit) :
    RecyclerView.Adapter<SamsungDeviceListAdapter.ViewHolder>() {
    private var items: MutableList<SamsungDevice> = mutableListOf()

    fun setItems(newItems: List<SamsungDevice>) {
        val diffCallback = DiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // Copies the caller's list, so later changes to it cannot desynchronise the adapter from
        // the dispatched diff.
        items = newItems.toMutableList()

        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.samsung_list_item_layout, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.device_name)

        fun bind(item: SamsungDevice) {
            textView.text = item.name
            itemView.apply {
                // The listener is set again on every bind, since a recycled holder would otherwise
                // report the device it showed earlier.
                setOnClickListener {
                    onClickListener(item)
                }
            }
        }
    }

    class DiffCallback(private val oldList: List<SamsungDevice>, private val newList: List<SamsungDevice>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Example: a device that keeps id "a" but changes its name counts as the same item, so
            // its row is updated in place rather than removed and reinserted.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
