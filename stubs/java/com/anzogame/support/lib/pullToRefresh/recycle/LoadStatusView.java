// Stand-in for the maker's support library (not served anywhere): covers a screen's content while
// it loads, is empty, has no network or failed; a click in the last two calls the retry listener.
package com.anzogame.support.lib.pullToRefresh.recycle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadStatusView extends FrameLayout {
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    private OnClickListener retryClickListener;
    private boolean retryable;
    private int emptyImage;
    private String emptyMessage = "暂无数据";

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setGravity(Gravity.CENTER);
        box.addView(progressBar);
        box.addView(imageView);
        box.addView(textView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryable && retryClickListener != null) {
                    retryClickListener.onClick(v);
                }
            }
        });
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryClickListener = listener;
    }

    public void setEmptyAttention(int imageRes, String message) {
        emptyImage = imageRes;
        emptyMessage = message;
    }

    public void showLoading() {
        show(true, 0, "加载中…", false);
    }

    /**
     * No image is shown until setEmptyAttention gives a nonzero resource.
     */
    public void showEmpty() {
        show(false, emptyImage, emptyMessage, false);
    }

    public void showNoNet() {
        show(false, 0, "网络连接失败，点击重试", true);
    }

    public void showFailed() {
        show(false, 0, "加载失败，点击重试", true);
    }

    public void loadComplete() {
        setVisibility(GONE);
    }

    /**
     * Only the no-network and failed states set retryable, so clicks while loading or empty do
     * nothing; a zero imageRes hides the image but keeps the old drawable.
     */
    private void show(boolean loading, int imageRes, String text, boolean retryable) {
        this.retryable = retryable;
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
        }
        imageView.setVisibility(imageRes == 0 ? GONE : VISIBLE);
        textView.setText(text);
        setVisibility(VISIBLE);
    }
}
