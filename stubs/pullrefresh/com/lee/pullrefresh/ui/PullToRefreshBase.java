/*
 * Stand-in for the pull-to-refresh library com.lee.pullrefresh, which no registry serves.
 * A vertical layout: a header showing the last-update label, hidden, over the refreshable view.
 * Pulling down while that view is at its top shows the header; letting go then calls
 * OnRefreshListener.onPullDownToRefresh, and onPullDownRefreshComplete hides the header again.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * This stub never calls onPullUpToRefresh, so only pulling down reaches the listener; the
         * library calls it on a pull up when pull-loading is enabled.
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView mHeader;
    private final T mRefreshableView;
    private final int mTouchSlop;
    private OnRefreshListener<T> mListener;
    private float mDownY;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setVisibility(GONE);
        addView(mHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mHeader.setText(label);
    }

    public void onPullDownRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing) {
                    boolean pulled = mRefreshableView.getScrollY() == 0 && event.getY() - mDownY > mTouchSlop;
                    mHeader.setVisibility(pulled ? VISIBLE : GONE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!mRefreshing) {
                    mHeader.setVisibility(GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mRefreshing && mHeader.getVisibility() == VISIBLE) {
                    mRefreshing = true;
                    if (mListener != null) {
                        mListener.onPullDownToRefresh(this);
                    }
                }
                break;
        }
        super.dispatchTouchEvent(event);
        return true;
    }
}
