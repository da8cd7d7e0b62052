/*
 * Renders one mixed list in a single RecyclerView, holding section titles as String, weapon stats
 * as WeaponEffect and attachments as AttachmentsItem. getItemViewType maps each element's runtime
 * type to an ordinal of Type. onCreateViewHolder turns that ordinal back into the Type constant,
 * and its loadViewHolder inflates the matching layout and holder. Each holder keeps the same list,
 * looks up its element by position in bindView, and checks the type again before filling its
 * views.
 */
package game.gametang.rainbow.weapon

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.gametang.gamerainbow.R

import game.gametang.rainbow.beans.AttachmentsItem
import game.gametang.rainbow.beans.WeaponEffect

/**
 * No method here modifies or replaces list, so the rows only change if the list's contents change
 * elsewhere.
 */
class WeaponListAdapter(val list : List<Any>): RecyclerView.Adapter<WeaponListAdapter.BaseViewHolder>(){
    interface ViewLoader{
        fun loadViewHolder(parent : ViewGroup, list : List<Any>): BaseViewHolder
    }
    /**
     * Each constant's ordinal is its view-type id, and the conversion in both directions uses
     * ordinal, so reordering the constants keeps the two sides consistent.
     */
    enum class Type:ViewLoader{
        TITLE {
            override fun loadViewHolder(parent: ViewGroup, list: List<Any>): BaseViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_title, parent, false)
                return TittleViewHolder(view,list)
            }
        },
        EFFECT{
            override fun loadViewHolder(parent: ViewGroup, list: List<Any>): BaseViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_weapon_effect_item, parent, false)
                return WeaponEffectHolder(view,list)
            }
        },
        UTIL{
            override fun loadViewHolder(parent: ViewGroup, list: List<Any>): BaseViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_weapon_util_item, parent, false)
                return UtilViewHolder(view,list)
            }
        }
    }
    abstract class BaseViewHolder(view : View, val list : List<Any>) : RecyclerView.ViewHolder(view){
        abstract fun bindView(position : Int)
    }
    /**
     * Example: a String yields 0 (TITLE), a WeaponEffect yields 1 (EFFECT) and an AttachmentsItem
     * yields 2 (UTIL). Any other type falls back to TITLE, whose holder then binds nothing because
     * the element is not a String.
     */
    override fun getItemViewType(position: Int): Int {
        val any = list.get(position)
        return if(any is String) Type.TITLE.ordinal
                else if(any is WeaponEffect) Type.EFFECT.ordinal
                else if(any is AttachmentsItem) Type.UTIL.ordinal else Type.TITLE.ordinal
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int): BaseViewHolder {
        // values()[viewType] reverses the ordinal, which holds because viewType only ever comes
        // from getItemViewType.
        return Type.values()[viewType].loadViewHolder(parent, list)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Only the position is passed, and the holder fetches its own element from the shared list.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindView(position)
    }
    class WeaponEffectHolder(view : View, beans : List<Any>): BaseViewHolder(view, beans){
        override fun bindView(position: Int) {
            val weaponEffect = list.get(position)
            // On a type mismatch, the views keep whatever text an earlier bind left in this
            // recycled holder.
            if(weaponEffect is WeaponEffect){
                itemView.apply {
                    findViewById<TextView>(R.id.firingRate).text = weaponEffect.firingRate
                    findViewById<TextView>(R.id.damageSuppressed).text = weaponEffect.damageSuppressed
                    findViewById<TextView>(R.id.damageStandard).text = weaponEffect.damageStandard
                    findViewById<TextView>(R.id.damageExtended).text = weaponEffect.damageExtended
                    findViewById<TextView>(R.id.magazineSize).text = weaponEffect.magazineSize
                }

            }
        }

    }
    class UtilViewHolder(view : View, beans : List<Any>): BaseViewHolder(view, beans){
        override fun bindView(position: Int) {
            val util = list.get(position)
            if(util is AttachmentsItem){
                itemView.apply {
                    // Glide is given the row view's own context, so this holder needs no context
                    // from the adapter.
                    Glide.with(context).load(util.imageUrl).into(findViewById<ImageView>(R.id.utilImage))
                    findViewById<TextView>(R.id.utilName).text = util.name
                    findViewById<TextView>(R.id.utilDsc).text = util.introduction
                }

            }
        }

    }
    class TittleViewHolder(view : View, beans : List<Any>): BaseViewHolder(view, beans){
        override fun bindView(position: Int) {
            val title = list.get(position)
            // The String element itself is the title text shown.
            if(title is String){
                itemView.apply {
                    findViewById<TextView>(R.id.title).text = title
                }
            }
        }
    }
}
