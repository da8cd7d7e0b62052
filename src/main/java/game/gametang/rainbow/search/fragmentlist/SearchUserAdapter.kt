/*
 * Shows user search results in a RecyclerView, one row per SearchBean in the caller-supplied
 * mutable list. cleanList, addList and update change that list in place and then redraw every row
 * with notifyDataSetChanged. onCreateViewHolder saves the parent's context, and bindView later
 * hands it to Glide, so binding depends on a holder having been created first. Only the row at
 * position 0 shows the section title, and a click on a row passes that row's bean to itemClick.
 */
package game.gametang.rainbow.search.fragmentlist

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.anzogame.support.lib.roundedimageview.RoundedImageView
import com.bumptech.glide.Glide
import com.gametang.gamerainbow.R

import game.gametang.rainbow.beans.SearchBean

class SearchUserAdapter(
        val beans: MutableList<SearchBean>,
        val title: String
) : RecyclerView.Adapter<SearchUserAdapter.SearchUserViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, so reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    /**
     * Defaults to a no-op, so a click before a listener is set does nothing instead of failing.
     */
    var itemClick : ((SearchBean) -> Unit) = {}

    override fun onBindViewHolder(holder: SearchUserViewHolder, position: Int) {
        holder.bindView(beans[position], position)
    }

    fun cleanList() {
        beans.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends after the existing rows, but notifyDataSetChanged still rebinds every visible row,
     * not just the new ones.
     */
    fun addList(list: List<SearchBean>) {
        beans.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Clears and refills the same list object, so anyone holding a reference to beans sees the new
     * content.
     */
    fun update(list: List<SearchBean>) {
        beans.clear()
        beans.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchUserViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_user_search_item, parent, false)
        return SearchUserViewHolder(view)
    }

    override fun getItemCount(): Int = beans.size

    inner class SearchUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindView(searchBean: SearchBean?, position: Int) {
            searchBean?.run {
                // Both branches set visibility because holders are recycled, and setting only one
                // would leave the previous row's state showing.
                if(concerns) {
                    itemView.findViewById<ImageView>(R.id.likeImage).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<ImageView>(R.id.likeImage).visibility = View.GONE
                }
                itemView.findViewById<TextView>(R.id.userTitle).text = this@SearchUserAdapter.title

                // Only the first item shows the section title
                if(position == 0)
                    itemView.findViewById<LinearLayout>(R.id.titleLayout).visibility = View.VISIBLE
                else
                    itemView.findViewById<LinearLayout>(R.id.titleLayout).visibility = View.GONE

                // The margin is assigned in raw pixels, and it is reset to 0 for other rows
                // because a recycled first-row holder keeps its margin.
                if(position == 0) {
                    (itemView.findViewById<LinearLayout>(R.id.titleLayout).layoutParams as LinearLayout
                            .LayoutParams).topMargin = 20
                } else {
                    (itemView.findViewById<LinearLayout>(R.id.titleLayout).layoutParams as LinearLayout
                            .LayoutParams).topMargin = 0
                }
                Glide.with(mContext).load(avatar).into(itemView.findViewById<RoundedImageView>(R.id.userImage))

                // An empty level shows "-" instead of a blank rating.
                if(level.isNotEmpty())
                    itemView.findViewById<TextView>(R.id.userRating).text = level
                else
                    itemView.findViewById<TextView>(R.id.userRating).text = "-"

                itemView.findViewById<TextView>(R.id.userName).text = name

                // The click handler reads the bean back from this tag, so a click reports the bean
                // last bound to this recycled row.
                itemView.findViewById<LinearLayout>(R.id.canClickLayout).tag = this

                itemView.findViewById<LinearLayout>(R.id.canClickLayout).setOnClickListener {

                    val tag = itemView.findViewById<LinearLayout>(R.id.canClickLayout).tag
                    // Only a SearchBean tag reaches itemClick, so any other tag value is ignored.
                    if(tag is SearchBean) {
                        itemClick(tag)
                    }
                }
            }
        }
    }
}
