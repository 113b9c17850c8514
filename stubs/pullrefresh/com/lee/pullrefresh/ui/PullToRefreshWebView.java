/*
 * Stand-in for com.lee.pullrefresh's PullToRefreshWebView, which no registry serves:
 * PullToRefreshBase around a WebView. See PullToRefreshBase.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {
    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        return new WebView(context);
    }

    public Context getRefreshableView2() {
        return getRefreshableView().getContext();
    }
}
