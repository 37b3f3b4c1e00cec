/*
 * Turns percentage layout attributes into pixel sizes for a host's children around each measure
 * pass. getPercentLayoutInfo parses the attributes once per child into a PercentLayoutInfo. The
 * host's onMeasure calls adjustChildren, which writes pixel values into each child's params,
 * padding and size limits. onLayout then calls restoreOriginalParams, so the saved width, height
 * and margins are back before the next pass. Each value is a PercentVal, a fraction plus the side
 * it scales with.
 */
package com.alnenex.app.view.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnenex.app.R;

/**
 * Sizes the children of a percent layout from the PercentLayout_Layout attributes before the
 * layout measures them, and puts the children's own params back after layout. A value is a
 * fraction of the parent's width or height ("10%"); a string value may name the base ("10%w",
 * "10%h"). Sizes, horizontal margins/paddings and min/max width default to the width; vertical
 * ones, min/max height and text size to the height.
 */
public class PercentLayoutHelper {

    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    private final ViewGroup mHost;

    public PercentLayoutHelper(ViewGroup host) {
        mHost = host;
    }

    /**
     * Lets layout_width/layout_height be left out when a percentage gives them.
     */
    public static void fetchWidthAndHeight(ViewGroup.LayoutParams params, TypedArray array, int widthAttr, int heightAttr) {
        // getLayoutDimension with a default of 0 returns 0 instead of throwing when the attribute
        // is missing, so a percent-only child still inflates.
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }

    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
        PercentLayoutInfo info = new PercentLayoutInfo();
        // The last argument picks the default base: true scales with the parent's width, false
        // with its height.
        info.width = read(a, R.styleable.PercentLayout_Layout_layout_widthPercent, true);
        info.height = read(a, R.styleable.PercentLayout_Layout_layout_heightPercent, false);
        info.leftMargin = read(a, R.styleable.PercentLayout_Layout_layout_marginLeftPercent, R.styleable.PercentLayout_Layout_layout_marginPercent, true);
        info.topMargin = read(a, R.styleable.PercentLayout_Layout_layout_marginTopPercent, R.styleable.PercentLayout_Layout_layout_marginPercent, false);
        info.rightMargin = read(a, R.styleable.PercentLayout_Layout_layout_marginRightPercent, R.styleable.PercentLayout_Layout_layout_marginPercent, true);
        info.bottomMargin = read(a, R.styleable.PercentLayout_Layout_layout_marginBottomPercent, R.styleable.PercentLayout_Layout_layout_marginPercent, false);
        // Start and end margins have no shared fallback attribute, unlike the four sides.
        info.startMargin = read(a, R.styleable.PercentLayout_Layout_layout_marginStartPercent, true);
        info.endMargin = read(a, R.styleable.PercentLayout_Layout_layout_marginEndPercent, true);
        info.leftPadding = read(a, R.styleable.PercentLayout_Layout_layout_paddingLeftPercent, R.styleable.PercentLayout_Layout_layout_paddingPercent, true);
        info.topPadding = read(a, R.styleable.PercentLayout_Layout_layout_paddingTopPercent, R.styleable.PercentLayout_Layout_layout_paddingPercent, false);
        info.rightPadding = read(a, R.styleable.PercentLayout_Layout_layout_paddingRightPercent, R.styleable.PercentLayout_Layout_layout_paddingPercent, true);
        info.bottomPadding = read(a, R.styleable.PercentLayout_Layout_layout_paddingBottomPercent, R.styleable.PercentLayout_Layout_layout_paddingPercent, false);
        info.textSize = read(a, R.styleable.PercentLayout_Layout_layout_textSizePercent, false);
        info.minWidth = read(a, R.styleable.PercentLayout_Layout_layout_minWidthPercent, true);
        info.maxWidth = read(a, R.styleable.PercentLayout_Layout_layout_maxWidthPercent, true);
        info.minHeight = read(a, R.styleable.PercentLayout_Layout_layout_minHeightPercent, false);
        info.maxHeight = read(a, R.styleable.PercentLayout_Layout_layout_maxHeightPercent, false);
        // Recycled only after every value is read, since each read accesses the array.
        a.recycle();
        return info;
    }

    private static PercentVal read(TypedArray a, int index, int fallbackIndex, boolean baseWidth) {
        PercentVal val = read(a, index, baseWidth);
        // The specific attribute wins; the general one (marginPercent or paddingPercent) is read
        // only when it is absent.
        return val != null ? val : read(a, fallbackIndex, baseWidth);
    }

    private static PercentVal read(TypedArray a, int index, boolean baseWidth) {
        TypedValue value = a.peekValue(index);
        // An absent attribute yields null, which fill treats as leaving that value alone.
        if (value == null) {
            return null;
        }
        if (value.type == TypedValue.TYPE_FRACTION) {
            // A fraction resource such as 25% comes back as 0.25 with the default base.
            return new PercentVal(a.getFraction(index, 1, 1, 0), baseWidth);
        }
        String s = a.getString(index).trim();
        int p = s.indexOf('%');
        // A string must contain '%' with the number before it; a trailing 'w' or 'h' overrides the
        // default base. For "12.5%h" the fraction is 0.125 scaled by height, so at a height of 800
        // px, px gives 100.
        return new PercentVal(Float.parseFloat(s.substring(0, p)) / 100f,
                s.endsWith("w") || !s.endsWith("h") && baseWidth);
    }

    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        // Bases are the measure spec sizes minus the host's padding: a 1080 px spec with 20 px
        // padding on each side gives 1040, so a 50% width becomes 520 px.
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - mHost.getPaddingLeft() - mHost.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - mHost.getPaddingTop() - mHost.getPaddingBottom();
        for (int i = 0; i < mHost.getChildCount(); i++) {
            View child = mHost.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Children with plain params are left for the host to measure normally.
            if (params instanceof PercentLayoutParams) {
                ((PercentLayoutParams) params).getPercentLayoutInfo().fill(child, params, width, height);
            }
        }
    }

    public void restoreOriginalParams() {
        for (int i = 0; i < mHost.getChildCount(); i++) {
            ViewGroup.LayoutParams params = mHost.getChildAt(i).getLayoutParams();
            // Must follow every adjustChildren call, or the next fill would save the pixel values
            // as the child's originals.
            if (params instanceof PercentLayoutParams) {
                ((PercentLayoutParams) params).getPercentLayoutInfo().restore(params);
            }
        }
    }

    public static class PercentVal {
        public final float percent;
        public final boolean baseWidth;

        public PercentVal(float percent, boolean baseWidth) {
            this.percent = percent;
            this.baseWidth = baseWidth;
        }

        int px(int width, int height) {
            // Truncates toward zero, so 0.333 of 1000 gives 333.
            return (int) (percent * (baseWidth ? width : height));
        }
    }

    public static class PercentLayoutInfo {
        public PercentVal width, height;
        public PercentVal leftMargin, topMargin, rightMargin, bottomMargin, startMargin, endMargin;
        public PercentVal leftPadding, topPadding, rightPadding, bottomPadding;
        public PercentVal textSize, minWidth, maxWidth, minHeight, maxHeight;
        /**
         * Holds the child's own width, height and margins while fill has overwritten them;
         * padding, text size and min/max values set by fill stay in place after restore.
         */
        private final ViewGroup.MarginLayoutParams mPreserved = new ViewGroup.MarginLayoutParams(0, 0);

        void fill(View child, ViewGroup.LayoutParams params, int w, int h) {
            // Saved before any overwrite, so restore can bring back values such as MATCH_PARENT.
            mPreserved.width = params.width;
            mPreserved.height = params.height;
            if (width != null) params.width = width.px(w, h);
            if (height != null) params.height = height.px(w, h);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                mPreserved.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
                // Start and end are saved only when they are about to change, matching restore,
                // which writes them back under the same condition.
                if (startMargin != null) mPreserved.setMarginStart(margins.getMarginStart());
                if (endMargin != null) mPreserved.setMarginEnd(margins.getMarginEnd());
                if (leftMargin != null) margins.leftMargin = leftMargin.px(w, h);
                if (topMargin != null) margins.topMargin = topMargin.px(w, h);
                if (rightMargin != null) margins.rightMargin = rightMargin.px(w, h);
                if (bottomMargin != null) margins.bottomMargin = bottomMargin.px(w, h);
                if (startMargin != null) margins.setMarginStart(startMargin.px(w, h));
                if (endMargin != null) margins.setMarginEnd(endMargin.px(w, h));
            }
            if (leftPadding != null || topPadding != null || rightPadding != null || bottomPadding != null) {
                // Sides without a percent keep the child's current padding.
                child.setPadding(leftPadding != null ? leftPadding.px(w, h) : child.getPaddingLeft(),
                        topPadding != null ? topPadding.px(w, h) : child.getPaddingTop(),
                        rightPadding != null ? rightPadding.px(w, h) : child.getPaddingRight(),
                        bottomPadding != null ? bottomPadding.px(w, h) : child.getPaddingBottom());
            }
            // Text size is set in raw pixels, so 5% of a 600 px height gives 30 px text.
            if (textSize != null && child instanceof TextView) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.px(w, h));
            }
            if (minWidth != null) child.setMinimumWidth(minWidth.px(w, h));
            if (minHeight != null) child.setMinimumHeight(minHeight.px(w, h));
            // Max sizes reach only TextView and ImageView children; other views ignore maxWidth
            // and maxHeight.
            if (child instanceof TextView) {
                if (maxWidth != null) ((TextView) child).setMaxWidth(maxWidth.px(w, h));
                if (maxHeight != null) ((TextView) child).setMaxHeight(maxHeight.px(w, h));
            } else if (child instanceof ImageView) {
                if (maxWidth != null) ((ImageView) child).setMaxWidth(maxWidth.px(w, h));
                if (maxHeight != null) ((ImageView) child).setMaxHeight(maxHeight.px(w, h));
            }
        }

        void restore(ViewGroup.LayoutParams params) {
            // Margins are written back from the copy whenever the params have margins; fill copied
            // them first, so unchanged sides get their own values.
            params.width = mPreserved.width;
            params.height = mPreserved.height;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(mPreserved.leftMargin, mPreserved.topMargin, mPreserved.rightMargin, mPreserved.bottomMargin);
                if (startMargin != null) margins.setMarginStart(mPreserved.getMarginStart());
                if (endMargin != null) margins.setMarginEnd(mPreserved.getMarginEnd());
            }
        }
    }
}
