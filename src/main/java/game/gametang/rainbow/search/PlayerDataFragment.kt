/*
 * Shows a web page with a native title bar and lets the page and the app share data and trigger
 * sharing. Sharing runs in a loop. The share button installs a platform listener and opens the
 * share panel. Picking a platform stores that platform and asks the page for share info. The page
 * answers through onSharePage, which starts the share. ShareManager then pulls content from
 * getShareContent and reports the result to onPlatformAction. A "login" broadcast reloads the
 * page. Two JavaScript entry points open a role detail screen or post a follow change on RxBus.
 */
package game.gametang.rainbow.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.anzogame.bean.ShareBaseBean
import com.anzogame.model.ShareContentModel
import com.anzogame.report.ui.GameCenterFragment
import com.anzogame.share.ShareHelper
import com.anzogame.share.ShareManager
import com.anzogame.share.interfaces.PlatformCallBack
import com.anzogame.share.interfaces.ShareContentListener
import com.anzogame.share.interfaces.ShareEnum
import com.anzogame.support.component.GsonHelper
import com.anzogame.ui.JSCallHelper
import com.gametang.gamerainbow.R

import game.gametang.rainbow.beans.JsBean
import game.gametang.rainbow.beans.SearchBean
import game.gametang.rainbow.capableofficial.RoleDetailActivity
import game.gametang.rainbow.network.RxBus

class PlayerDataFragment : GameCenterFragment(), PlatformCallBack, ShareContentListener {
    companion object {
        /**
         * Bundle key for the screen type that onActivityCreated reads to choose the title and
         * back-button state.
         */
        private const val TYPE_KEY = "PlayerDataFragment.key"

        const val TYPE_HOME = "home"

        const val TYPE_SEARCH = "search"

        @JvmStatic
        fun newInstance(url: String, type: String): PlayerDataFragment {
            // The page address goes under "url" and the screen type under TYPE_KEY.
            val args = Bundle().apply {
                putString("url", url)
                putString(TYPE_KEY, type)
            }
            val fragment = PlayerDataFragment().apply {
                arguments = args
            }

            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_web_view
    private var mShareHelper: ShareHelper? = null
    /**
     * Built on first use with no locking, so it needs a live activity. The fragment is both its
     * platform callback and its content source.
     */
    private val shareManager by lazy(LazyThreadSafetyMode.NONE) {
        ShareManager(activity).apply {
            setPlatformCallBack(this@PlayerDataFragment)
            setShareContentListener(this@PlayerDataFragment)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction("login")
        // Registered here and unregistered in onDestroyView, so the two calls stay paired per
        // view.
        activity?.registerReceiver(myBroadcast, intentFilter)
        var type = arguments?.getString(TYPE_KEY)
        // Any value other than TYPE_HOME, null included, gets the player-data title and a visible
        // back button.
        if (TYPE_HOME == type) {
            requireView().findViewById<TextView>(R.id.titleText).text = "数据查询"
            requireView().findViewById<ImageView>(R.id.backImage).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.titleText).text = "玩家数据"
            requireView().findViewById<ImageView>(R.id.backImage).visibility = View.VISIBLE
        }

        requireView().findViewById<ImageView>(R.id.shareButton).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                // The listener must be installed before show so that picking a platform goes
                // through the page first.
                setShareUtils()
                shareManager.show()
            }
        })

        requireView().findViewById<ImageView>(R.id.backImage)
                .setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(view: View) {
                                activity?.run { finish() }
                            }
                        })
        mWebView.settings.setSupportZoom(false)
        // Exposes the @JavascriptInterface methods of mJSCallback to page scripts under the name
        // "androidInterface".
        mWebView.addJavascriptInterface(mJSCallback, "androidInterface")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.unregisterReceiver(myBroadcast)
    }

    override fun showErrorImage() {
        failedImage.setImageResource(R.drawable.web_failed_to_load)
    }

    private fun setShareUtils() {
        shareManager.shareUtils.setOnShareListener {
            // Remembered so that onSharePage can share to the chosen platform once the page
            // replies.
            mJSCallback.mPlatformType = it

            JSCallHelper.fetchShareInfo(
                    mWebView,
                    it.name
            )
        }
    }

    override fun onPlatformAction(actionType: ShareEnum.ActionType, platformType: ShareEnum.PlatformType) {
        /**
         * 通知js结果
         */
        JSCallHelper.pushShareInfo(mWebView, platformType.name, actionType.name)
        // Tells the page the outcome first, then hands the same action to a ShareHelper created on
        // first need.
        if (mShareHelper == null) {
            mShareHelper = ShareHelper()
        }
        mShareHelper!!.onPlatformAction(activity, actionType, platformType)
    }

    override fun getShareContent(platformType: ShareEnum.PlatformType): ShareContentModel {
        val model = ShareContentModel()
        val bitmap = BitmapFactory.decodeResource(resources, com.anzogame.report.R.drawable.ic_launcher)
        // If the page never supplied share info, this falls back to a fixed title, the app's share
        // text, the web view's current URL and the launcher icon.
        if (mJSCallback.mShareBaseBean == null) {
            model.title = "彩虹六号掌游宝"
            model.text = resources.getString(com.anzogame.report.R.string.share_text)
            model.titleUrl = requireView().findViewById<WebView>(R.id.webView).url
            model.url = requireView().findViewById<WebView>(R.id.webView).url
            model.shareBitmap = bitmap
        } else {
            model.title = mJSCallback.mShareBaseBean?.title
            model.text = mJSCallback.mShareBaseBean?.desc
            model.titleUrl = mJSCallback.mShareBaseBean?.url
            model.url = mJSCallback.mShareBaseBean?.url
            // An empty or null image link uses the launcher bitmap; otherwise the remote image
            // address is passed on instead.
            if (TextUtils.isEmpty(mJSCallback.mShareBaseBean?.imgLink)) {
                model.shareBitmap = bitmap
            } else {
                model.imageUrl = mJSCallback.mShareBaseBean?.imgLink
            }
            // On Weibo, the page's description is replaced by its title followed by the app name
            // wrapped in a tag.
            if (platformType == ShareEnum.PlatformType.SINA_WEIBO) {
                val shareText = resources.getString(com.anzogame.report.R.string.app_name)
                model.text = mJSCallback.mShareBaseBean?.title + "（#分享自" + shareText + "#）"
            }
        }
        model.site = "掌游宝"
        model.siteUrl = "http://www.gamesite.example"
        return model
    }

    /**
     * Built lazily, so the context and web view are read at first access, which happens in
     * onActivityCreated after the view exists.
     */
    private val mJSCallback by lazy(LazyThreadSafetyMode.NONE) {
        PlayerJsCallBack(context, mWebView)
    }


    // Reloads the page once a login broadcast arrives
    inner class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == "login") {
                // Reloads the address the web view was opened with, so the page can show logged-in
                // data.
                mWebView.loadUrl(mUrl)
            }

        }
    }

    private val myBroadcast = MyBroadcastReceiver()

    inner class PlayerJsCallBack(context: Context?, webView: WebView?) : GameCenterFragment.JSCallback(context, webView) {
        internal var mShareBaseBean: ShareBaseBean? = null

        internal var mPlatformType: ShareEnum.PlatformType? = null

        override fun onSharePage(bean: ShareBaseBean?): Int {
            // Returns -2 for a missing bean and 0 once sharing has started. The listener is
            // cleared before sharing, and setShareUtils installs it again on the next button
            // press.
            if (bean == null) {
                return -2
            }
            mShareBaseBean = bean
            shareManager.shareUtils.setOnShareListener(null)
            // mPlatformType stays null unless a platform was picked through the listener installed
            // by setShareUtils.
            shareManager.share(mPlatformType)
            return 0
        }

        @JavascriptInterface
        fun nativeGoOperator(json: String) {

            // The payload is expected to carry a paramList holding the player's name, platform and
            // id.
            val jsBean = GsonHelper.getmInstance().fromJson(json, JsBean::class.java)

            RoleDetailActivity.instance(activity, jsBean.paramList.name, jsBean.paramList.platform, jsBean.paramList.playerId)
        }

        @JavascriptInterface
        fun nativeChangConcern(json: String) {

            val jsBean = GsonHelper.getmInstance().fromJson(json, JsBean::class.java)

            // Copies the follow state and player fields into a SearchBean and posts it to RxBus
            // for any subscribers.
            var searchBean: SearchBean = SearchBean()
            searchBean.concerns = jsBean.paramList.isConcern
            searchBean.avatar = jsBean.paramList.playerAvatar
            searchBean.level = jsBean.paramList.playerLevel
            searchBean.playerId = jsBean.paramList.playerId
            searchBean.name = jsBean.paramList.playerName
            searchBean.platform = jsBean.paramList.platform
            RxBus.post(searchBean);
        }
    }
}
