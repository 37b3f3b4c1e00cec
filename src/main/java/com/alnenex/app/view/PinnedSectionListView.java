/*
 * Paints a copy of the current section row over the top of the list once the children are drawn.
 * dispatchDraw walks back from the first visible position to the nearest row of a pinned type and
 * has the adapter render it into a reused view. It lays that view out at the list's inner width
 * and paints it at the top padding, shifted up when the next section row comes close, with an
 * optional shadow strip below.
 */
package com.alnenex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.alnenex.app.view.pull_to_refresh.BaseListView;

/**
 * ListView that keeps the section row (a pinned view type) of the rows on screen drawn at its
 * top; the next section row pushes it up when it arrives.
 */
public class PinnedSectionListView extends BaseListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View mPinnedView;
    private boolean mShadowVisible = true;
    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x40000000, 0x00000000});
    private final int mShadowHeight;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shadow strip height of 4 dp in pixels, for example 8 px at density 2.0.
        mShadowHeight = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setShadowVisible(boolean visible) {
        mShadowVisible = visible;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter list = getAdapter();
        if (list instanceof HeaderViewListAdapter) {
            list = ((HeaderViewListAdapter) list).getWrappedAdapter();
        }
        int first = getFirstVisiblePosition();
        // Positions index the wrapped adapter; an empty list, or an adapter that does not mark
        // pinned types, draws nothing extra.
        if (!(list instanceof PinnedSectionListAdapter) || getChildCount() == 0 || first >= list.getCount()) {
            return;
        }
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) list;
        int section = first;
        while (section >= 0 && !adapter.isItemViewTypePinned(adapter.getItemViewType(section))) {
            section--;
        }
        // No overlay when no section precedes the first row, or when that row is itself the
        // section and still sits fully below the top padding.
        if (section < 0 || section == first && getChildAt(0).getTop() >= getPaddingTop()) {
            return;
        }
        // The previous pinned view is passed back as convertView, so the adapter can rebind it
        // instead of inflating a new one every frame.
        mPinnedView = adapter.getView(section, mPinnedView, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mPinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mPinnedView.getMeasuredHeight();
        mPinnedView.layout(0, 0, width, height);
        int offset = 0;
        for (int i = 1; i < getChildCount() && first + i < adapter.getCount(); i++) {
            if (adapter.isItemViewTypePinned(adapter.getItemViewType(first + i))) {
                // The next section among the visible rows pushes the overlay up: with height 40
                // and that row's top 25 px below the padding, offset is -15.
                offset = Math.min(0, getChildAt(i).getTop() - getPaddingTop() - height);
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        mPinnedView.draw(canvas);
        if (mShadowVisible) {
            mShadow.setBounds(0, height, width, height + mShadowHeight);
            mShadow.draw(canvas);
        }
        canvas.restore();
    }
}
