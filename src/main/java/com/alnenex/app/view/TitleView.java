/*
 * Wraps the inflated view_title layout in a vertical LinearLayout and exposes its parts as public
 * fields that screens adjust directly. showTitleView fills every part in one call and rebinds the
 * click listeners each time, replacing those set by any earlier call.
 */
package com.alnenex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnenex.app.R;
import com.alnenex.app.listener.OnTitleClickListener;

/**
 * Title bar of every screen (layout view_title). It stays hidden until a screen calls
 * showTitleView from its initHeader, so screens with an empty initHeader show no bar.
 */
public class TitleView extends LinearLayout {

    public ImageView ivLeft;

    public TextView tvLeft;

    public TextView tvCenter;

    /**
     * Image title (logo), hidden unless a screen shows it instead of tvCenter.
     */
    public ImageView ivTitle;

    public ImageView ivRight;

    public TextView tvRight;

    /**
     * Spacer given to ImmersionBar as the status bar view.
     */
    public View statusBar;

    public View vLine;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with this as root, so the layout's views become children of the bar and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
        ivLeft = findViewById(R.id.iv_title_left_icon);
        tvLeft = findViewById(R.id.tv_title_left_msg);
        tvCenter = findViewById(R.id.tv_title_center_msg);
        ivTitle = findViewById(R.id.iv_title);
        ivRight = findViewById(R.id.iv_title_right_icon);
        tvRight = findViewById(R.id.tv_title_right_msg);
        statusBar = findViewById(R.id.v_status_bar);
        vLine = findViewById(R.id.v_title_line);
        setVisibility(GONE);
    }

    /**
     * Shows the bar. A null text or icon hides its view; the left side calls onLeftClick, the
     * right side onRightClick. showLine shows the divider under the bar.
     */
    public void showTitleView(int leftIcon, String leftText, String title, Integer rightIcon, String rightText,
                              final OnTitleClickListener listener, boolean showLine) {
        setVisibility(VISIBLE);
        // The left icon is always applied and its visibility left as it is, unlike the right icon,
        // which a null rightIcon hides.
        ivLeft.setImageResource(leftIcon);
        setText(tvLeft, leftText);
        setTitle(title);
        if (rightIcon != null) {
            ivRight.setImageResource(rightIcon);
            ivRight.setVisibility(VISIBLE);
        } else {
            ivRight.setVisibility(GONE);
        }
        setText(tvRight, rightText);
        vLine.setVisibility(showLine ? VISIBLE : GONE);
        OnClickListener left = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so callers must pass one whenever
                // the bar can be tapped.
                listener.onLeftClick();
            }
        };
        OnClickListener right = new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick();
            }
        };
        // Icon and text on each side share one listener, so a tap on either triggers the same
        // callback.
        ivLeft.setOnClickListener(left);
        tvLeft.setOnClickListener(left);
        ivRight.setOnClickListener(right);
        tvRight.setOnClickListener(right);
    }

    public void setTitle(String title) {
        // Only replaces the text; tvCenter's visibility is left as it is and ivTitle is not
        // touched.
        tvCenter.setText(title);
    }

    private void setText(TextView view, String text) {
        view.setText(text);
        // An empty string still shows the view; only null hides it.
        view.setVisibility(text == null ? GONE : VISIBLE);
    }
}
