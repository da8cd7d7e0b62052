/*
 * Bottom sheet offering three platform choices; a tap passes that choice's filter code to the
 * registered callback and then closes the sheet.
 */
package game.gametang.rainbow.search.activity

import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gametang.gamerainbow.R

class SearchBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Defaults to a no-op, so taps before a listener is set only close the sheet; the owner must
     * set it again whenever the sheet is recreated.
     */
    private var onClick: (String) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_search_bottom_sheet, container, false).apply {
            initListener(this)
        }
    }

    fun setOnFilterClickListener(onClick: (filter: String) -> Unit) {
        this.onClick = onClick
    }

    private fun initListener(view: View) {
        view.findViewById<TextView>(R.id.pcText).setOnClickListener {
            // These codes are what the presenter stores and forwards as the filter.
            onClick("pc")
            dismiss()
        }
        view.findViewById<TextView>(R.id.ps4Text).setOnClickListener {
            onClick("ps4")
            dismiss()
        }
        view.findViewById<TextView>(R.id.xboxText).setOnClickListener {
            onClick("xb1")
            dismiss()
        }
    }
}
