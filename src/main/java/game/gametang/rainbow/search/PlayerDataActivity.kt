/*
 * Opens a screen that shows a player's record page inside PlayerDataFragment. launch builds the
 * record URL from the platform and player id and starts this activity with that URL plus the raw
 * platform and id as extras. onCreate reads back only the URL and hands it to the fragment
 * together with TYPE_SEARCH.
 */
package game.gametang.rainbow.search

import android.content.Context
import android.os.Bundle

import com.anzogame.ui.BaseActivity
import com.gametang.gamerainbow.R

import org.jetbrains.anko.startActivity

class PlayerDataActivity : BaseActivity() {

    companion object {
        /**
         * These strings are intent extra names, and launch and onCreate must use the same ones for
         * the URL to arrive.
         */
        private val URL_KEY = "PlayerDataActivity.url"
        private val ID_KEY = "PlayerDataActivity.playid.key"
        private val PLATFORM_KEY = "PlayerDataActivity.platform.key"

        fun launch(context: Context, platform: String, playerId: String) {
            // The URL is built from the raw arguments. For example, platform "1" and playerId "abc"
            // give ...?p=1&pi=abc&type=2.
            context.startActivity<PlayerDataActivity>(
                    URL_KEY to "http://m.records.example/r6/record?p=$platform&pi=$playerId&type=2",
                    PLATFORM_KEY to platform,
                    ID_KEY to playerId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView, so it runs ahead of any content being
        // attached to the window.
        setNoTitle()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // The fragment goes into R.id.container, which the activity_web layout set just above must
        // provide.
        supportFragmentManager
                .beginTransaction()
                .add(R.id.container, PlayerDataFragment.newInstance(intent.getStringExtra(URL_KEY), PlayerDataFragment.TYPE_SEARCH))
                .commit()
    }

}
