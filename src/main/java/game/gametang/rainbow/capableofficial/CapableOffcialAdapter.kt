/*
 * Shows a mixed list of section titles, weapons, skills and tools in one RecyclerView, with a
 * different row layout for each kind. getItemViewType maps each item's runtime class to a Type
 * ordinal. onCreateViewHolder uses that ordinal to pick the enum constant, which inflates the
 * matching layout and builds its holder. Every holder keeps a reference to the adapter's list and
 * looks up its own item by position when bound.
 */
package game.gametang.rainbow.capableofficial

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.gametang.gamerainbow.R

import game.gametang.rainbow.beans.MainWeaponItem
import game.gametang.rainbow.beans.Skill
import game.gametang.rainbow.beans.ToolItem
import game.gametang.rainbow.weapon.WeaponDetailActivity

class CapableOffcialAdapter(val list: List<Any>) : RecyclerView.Adapter<CapableOffcialAdapter.BaseViewHolder>() {

    /**
     * viewType here is always an ordinal produced by getItemViewType, so indexing Type.values()
     * stays in range, and both sides follow the enum's declaration order.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = Type.values()[viewType].loadViewHolder(parent, list)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindView(position)
    }

    override fun getItemViewType(position: Int): Int {

        val any = list[position]
        // Any item that is not a Skill, MainWeaponItem or ToolItem, such as an Int, still gets the
        // TITLE holder. That holder then writes nothing because the item is not a String.
        return when (any) {
            is Skill -> Type.SKILL.ordinal
            is MainWeaponItem -> Type.WEAPON.ordinal
            is ToolItem -> Type.TOOLS.ordinal
            is String -> Type.TITLE.ordinal
            else -> Type.TITLE.ordinal
        }

    }

    /**
     * Lets each Type constant create its own holder, so onCreateViewHolder needs no branching.
     */
    interface ViewLoader {
        fun loadViewHolder(parent: ViewGroup, list: List<Any>) : BaseViewHolder
    }

    /**
     * A constant's ordinal doubles as the RecyclerView view type, so adding a constant also needs
     * a matching branch in getItemViewType.
     */
    enum class Type : ViewLoader {
        TITLE {
            override fun loadViewHolder(parent: ViewGroup, list: List<Any>): TittleViewHolder =
                    TittleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_title, parent, false), list)
        },
        WEAPON {
            override fun loadViewHolder(parent: ViewGroup, list: List<Any>): WeaponViewHolder =
                    WeaponViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_weapon_item, parent, false), list)
        },
        SKILL {
            override fun loadViewHolder(parent: ViewGroup, list: List<Any>): SkillViewHolder =
                    SkillViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_skill_item, parent, false), list)
        },
        TOOLS {
            override fun loadViewHolder(parent: ViewGroup, list: List<Any>): UtilsViewHolder =
                    UtilsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_utils_item, parent, false), list)
        }
    }

    /**
     * The list is passed in whole rather than as a single item, so bindView and click handlers
     * resolve items by index against the adapter's current list.
     */
    abstract class BaseViewHolder(view: View, val list: List<Any>)
        : RecyclerView.ViewHolder(view) {
        abstract fun bindView(position: Int)
    }

    class TittleViewHolder(view: View, beans: List<Any>) : BaseViewHolder(view, beans) {
        override fun bindView(position: Int) {
            // takeIf guards the cast. If the item is not a String, no text is set on this row.
            list[position].takeIf { it is String }?.let {
                itemView.findViewById<TextView>(R.id.title).text = it as String
            }
        }
    }

    class WeaponViewHolder(view: View, beans: List<Any>) : BaseViewHolder(view, beans) {
        override fun bindView(position: Int) {
            // The explicit cast on the next line smart-casts it to MainWeaponItem for the rest of
            // the block.
            list[position].takeIf { it is MainWeaponItem }?.let {
                it as MainWeaponItem
                Glide.with(itemView.context).load(it.img)
                        .into(itemView.findViewById<ImageView>(R.id.weaponImage))
                itemView.findViewById<TextView>(R.id.weaponName).text = it.category
                itemView.findViewById<TextView>(R.id.gunName).text = it.name //  枪械名字
                itemView.findViewById<TextView>(R.id.damage).text = it.weaponData //  伤害
            }
            // The listener is reattached on every bind and reads adapterPosition when clicked, so
            // it uses the row's position at click time rather than the one passed to bindView.
            itemView.setOnClickListener {
                val any = list[adapterPosition]
                if (any is MainWeaponItem) {
                    WeaponDetailActivity.launch(itemView.context, any.id)
                }
            }
        }
    }

    class UtilsViewHolder(view: View, beans: List<Any>) : BaseViewHolder(view, beans) {
        override fun bindView(position: Int) {
            // As in the other holders, a mismatched item type leaves the row's image and text
            // unset.
            list[position].takeIf { it is ToolItem }?.let {
                it as ToolItem
                Glide.with(itemView.context)
                        .load(it.img)
                        .into(itemView.findViewById<ImageView>(R.id.toolImage))
                itemView.findViewById<TextView>(R.id.toolName).text = it.name
                itemView.findViewById<TextView>(R.id.toolDescriptionText).text = it.toolDes
            }
        }
    }

    class SkillViewHolder(view: View, beans: List<Any>) : BaseViewHolder(view, beans) {

        override fun bindView(position: Int) {
            // also behaves like let here because the block's result is discarded.
            list[position].takeIf { it is Skill }?.also {
                it as Skill
                Glide.with(itemView.context)
                        .load(it.skillImg)
                        .into(itemView.findViewById<ImageView>(R.id.utilsImage))
                itemView.findViewById<TextView>(R.id.skillName).text = it.name
                itemView.findViewById<TextView>(R.id.descriptionText).text = it.skillDes
            }
        }
    }
}
