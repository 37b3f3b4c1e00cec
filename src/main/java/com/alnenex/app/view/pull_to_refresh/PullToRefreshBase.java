/*
 * Stacks a zero-height header above a refreshable child and grows the header as the user drags
 * down from the child's top. onInterceptTouchEvent claims a downward drag past the touch slop when
 * isReadyForPullDown holds; onTouchEvent then tracks the header height and state, and lifting the
 * finger either starts a refresh or collapses the header. A refresh stays open until the caller
 * invokes onPullDownRefreshComplete. Loading more is separate: startLoading and
 * onPullUpRefreshComplete only toggle mPullLoading and call the listener.
 */
package com.alnenex.app.view.pull_to_refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnenex.app.R;

/**
 * A refreshable view under a header (layout pull_to_refresh_header). Pulling the view down past
 * the header height and letting go calls onPullDownToRefresh; subclasses call startLoading to ask
 * for the next page (onPullUpToRefresh).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * RESET is idle, PULL is dragged short of the content height, RELEASE is dragged far enough
     * that lifting refreshes, REFRESHING waits for completion.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    /**
     * The header follows the finger at half its speed.
     */
    private static final float OFFSET_RADIO = 2.0f;

    protected final T mRefreshableView;
    private OnRefreshListener<T> mRefreshListener;

    private final View mHeader;
    private final int mHeaderContentHeight;
    private final ImageView mHeaderArrow;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderHint;
    private final TextView mHeaderTimeLabel;
    private final TextView mHeaderTime;

    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mScrollLoadEnabled = false;
    private boolean mPullLoading = false;
    private int mState = STATE_RESET;
    private final int mTouchSlop;
    private float mLastY;
    /**
     * Current header height in pixels during a drag, built from halved finger movement and never
     * below 0.
     */
    private float mOffset;
    private boolean mDragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
        // Read from the content view's layout params, so the layout must give it a fixed height;
        // it is both the pull distance that arms a refresh and the height held while refreshing.
        mHeaderContentHeight = mHeader.findViewById(R.id.pull_to_refresh_header_content).getLayoutParams().height;
        mHeaderArrow = mHeader.findViewById(R.id.pull_to_refresh_header_arrow);
        mHeaderProgress = mHeader.findViewById(R.id.pull_to_refresh_header_progressbar);
        mHeaderHint = mHeader.findViewById(R.id.pull_to_refresh_header_hint_textview);
        mHeaderTimeLabel = mHeader.findViewById(R.id.pull_to_refresh_last_update_time_text);
        mHeaderTime = mHeader.findViewById(R.id.pull_to_refresh_header_time);
        // The header starts at height 0, and the refreshable view takes weight 1, so it fills
        // whatever height the header leaves.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // createRefreshableView runs inside the base constructor, before a subclass's own field
        // initialisers, so it must not depend on them.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        setState(STATE_RESET);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its first row at the top, so pulling down refreshes.
     */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    public boolean isPullRefreshing() {
        return mState == STATE_REFRESHING;
    }

    public boolean isPullLoading() {
        return mPullLoading;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mHeaderTime.setText(label);
        mHeaderTimeLabel.setVisibility(VISIBLE);
        mHeaderTime.setVisibility(VISIBLE);
    }

    /**
     * Opens the header and refreshes after delayMillis, as if the user had pulled.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread after the delay and then behaves like a release past the
                // threshold.
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        setState(STATE_RESET);
        // Callers invoke this when their refresh work ends; until then the header stays open and
        // touches pass through to the child.
        smoothHeaderTo(0);
    }

    public void onPullUpRefreshComplete() {
        mPullLoading = false;
    }

    protected void startLoading() {
        // The header does not change; the flag stays set until onPullUpRefreshComplete clears it.
        mPullLoading = true;
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    private void startRefreshing() {
        setState(STATE_REFRESHING);
        smoothHeaderTo(mHeaderContentHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, or with pull refresh off, touches go straight to the child.
        if (!mPullRefreshEnabled || mState == STATE_REFRESHING) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
            mDragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !mDragging
                && ev.getY() - mLastY > mTouchSlop && isReadyForPullDown()) {
            // Reached only for a downward move beyond the touch slop while the child is at its
            // top; upward and short moves stay with the child.
            mLastY = ev.getY();
            mOffset = 0;
            mDragging = true;
        }
        // Once true, the rest of the gesture comes to onTouchEvent instead of the child.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mOffset = 0;
                // Returning true keeps the gesture coming here when no child consumed the down
                // event.
                return true;
            case MotionEvent.ACTION_MOVE:
                // With a 50 px content height, a 120 px finger move gives mOffset 60 and RELEASE,
                // while 80 px gives 40 and PULL.
                float dy = (ev.getY() - mLastY) / OFFSET_RADIO;
                mLastY = ev.getY();
                // mOffset > 0 lets an open header be pushed back up even after the child stops
                // being at its top; the clamp stops it at 0.
                if (mPullRefreshEnabled && mState != STATE_REFRESHING && (mOffset > 0 || dy > 0 && isReadyForPullDown())) {
                    mOffset = Math.max(0, mOffset + dy);
                    setHeaderHeight((int) mOffset);
                    setState(mOffset >= mHeaderContentHeight ? STATE_RELEASE : STATE_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Lifting in RELEASE refreshes, lifting in PULL collapses, and lifting in RESET
                // changes nothing.
                if (mState == STATE_RELEASE) {
                    startRefreshing();
                } else if (mState == STATE_PULL) {
                    onPullDownRefreshComplete();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setState(int state) {
        mState = state;
        // The arrow turns 180 degrees in RELEASE and gives way to the progress bar while
        // refreshing.
        mHeaderArrow.setVisibility(state == STATE_REFRESHING ? GONE : VISIBLE);
        mHeaderArrow.setRotation(state == STATE_RELEASE ? 180 : 0);
        mHeaderProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        mHeaderHint.setText(state == STATE_REFRESHING ? R.string.pull_to_refresh_refreshing_label
                : state == STATE_RELEASE ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeader.getLayoutParams();
        params.height = height;
        // setLayoutParams requests a new layout, so the weighted refreshable view loses the height
        // the header gains.
        mHeader.setLayoutParams(params);
    }

    private void smoothHeaderTo(int height) {
        // Animates over 200 ms from the header's current height, so it starts where the finger
        // left it.
        ValueAnimator animator = ValueAnimator.ofInt(mHeader.getLayoutParams().height, height);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
