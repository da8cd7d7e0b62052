// Stand-in for the maker's support library (not served anywhere): a fragment that shows the web
// page under the "url" argument in the layout's webView, with failed_image shown on a load error.
package com.anzogame.report.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.anzogame.bean.ShareBaseBean;
import com.anzogame.report.R;
import com.anzogame.support.component.GsonHelper;

public abstract class GameCenterFragment extends Fragment {
    protected WebView mWebView;
    protected ImageView failedImage;
    protected String mUrl;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mWebView = view.findViewById(R.id.webView);
        failedImage = view.findViewById(R.id.failed_image);
        mUrl = getArguments() == null ? null : getArguments().getString("url");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                failedImage.setVisibility(View.VISIBLE);
                showErrorImage();
            }
        });
        mWebView.loadUrl(mUrl);
        return view;
    }

    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView");
        }
        return view;
    }

    protected void showErrorImage() {
    }

    /** Registered on the page; the page hands its share info to nativeShareInfo as JSON. */
    public static class JSCallback {
        protected Context mContext;
        protected WebView mWebView;

        public JSCallback(Context context, WebView webView) {
            mContext = context;
            mWebView = webView;
        }

        /** The page calls this on its own thread; the share info is handled on the main thread. */
        @JavascriptInterface
        public void nativeShareInfo(String json) {
            final ShareBaseBean bean = GsonHelper.getmInstance().fromJson(json, ShareBaseBean.class);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onSharePage(bean);
                }
            });
        }

        public int onSharePage(ShareBaseBean bean) {
            return 0;
        }
    }
}
