/*
 * Wraps a pinned-section list in the pull-to-refresh base and adds a footer that loads the next
 * page when scrolling ends at the bottom. The constructor builds the footer and registers the view
 * as its own scroll listener. onScrollStateChanged calls startLoading, which shows the spinner
 * before the base load runs. mHasMoreData, set by setHasMoreData and setNoData, decides whether
 * further scroll loads may start and whether onPullUpRefreshComplete hides the footer or leaves
 * its last message showing.
 */
package com.alnenex.app.view.pull_to_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnenex.app.R;
import com.alnenex.app.view.PinnedSectionListView;

/**
 * Pull-to-refresh list whose rows are a PinnedSectionListView. Scrolling to the end loads the next
 * page when scroll loading and pull loading are on and there is more data; the footer (layout
 * pull_to_load_footer) shows loading, "no more data" and "no data".
 */
public class PullToRefreshPinnedSectionListView extends PullToRefreshBase<BaseListView> implements AbsListView.OnScrollListener {

    private final View mFooterContent;
    private final ProgressBar mFooterProgress;
    private final TextView mFooterHint;
    private boolean mHasMoreData = true;

    public PullToRefreshPinnedSectionListView(Context context) {
        this(context, null);
    }

    public PullToRefreshPinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The footer is inflated against mRefreshableView, which super must already have created,
        // so it gets list layout params without being attached yet.
        View footer = LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, mRefreshableView, false);
        mFooterContent = footer.findViewById(R.id.pull_to_load_footer_content);
        mFooterProgress = footer.findViewById(R.id.pull_to_load_footer_progressbar);
        mFooterHint = footer.findViewById(R.id.pull_to_load_footer_hint_textview);
        // Added as a non-selectable footer row. Later code hides only its content, so the row
        // itself stays in the list.
        mRefreshableView.addFooterView(footer, null, false);
        mRefreshableView.setOnScrollListener(this);
        mFooterContent.setVisibility(GONE);
    }

    @Override
    protected BaseListView createRefreshableView(Context context, AttributeSet attrs) {
        return new PinnedSectionListView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // The list is ready when it is empty, or when position 0 is first and its top has not
        // scrolled above the top padding; && binds tighter than ||, so getChildAt(0) is only read
        // when there are children.
        return mRefreshableView.getChildCount() == 0 || mRefreshableView.getFirstVisiblePosition() == 0
                && mRefreshableView.getChildAt(0).getTop() >= mRefreshableView.getPaddingTop();
    }

    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        if (hasMoreData) {
            mFooterContent.setVisibility(GONE);
        } else {
            showFooter(false, R.string.pushmsg_center_no_more_msg);
        }
    }

    /**
     * The list is empty: no more pages, the footer says so and invites a pull down.
     */
    public void setNoData() {
        mHasMoreData = false;
        showFooter(false, R.string.pushmsg_center_pull_down_text);
    }

    @Override
    public void onPullUpRefreshComplete() {
        super.onPullUpRefreshComplete();
        // With no more data the footer keeps the message set by setHasMoreData(false) or setNoData
        // instead of disappearing.
        if (mHasMoreData) {
            mFooterContent.setVisibility(GONE);
        }
    }

    @Override
    protected void startLoading() {
        showFooter(true, R.string.pull_to_refresh_from_bottom_refreshing_label);
        super.startLoading();
    }

    private void showFooter(boolean loading, int textId) {
        mFooterContent.setVisibility(VISIBLE);
        mFooterProgress.setVisibility(loading ? VISIBLE : GONE);
        mFooterHint.setText(textId);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when the list has stopped or is flinging, never while a finger drags. Every
        // gate must be on, no load or refresh may be running, and the last position must be on
        // screen; the isPullLoading check keeps a repeated IDLE event from starting a second load.
        if (scrollState != SCROLL_STATE_TOUCH_SCROLL && isScrollLoadEnabled() && isPullLoadEnabled() && mHasMoreData
                && !isPullLoading() && !isPullRefreshing() && view.getLastVisiblePosition() >= view.getCount() - 1) {
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
