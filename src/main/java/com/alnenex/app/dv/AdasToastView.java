/*
 * A Toast whose view is the adas_view layout, shown for the short duration. Callers swap its image
 * through setAdasIcon.
 */
package com.alnenex.app.dv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alnenex.app.R;

/**
 * Short toast showing one ADAS warning icon (layout adas_view).
 */
public class AdasToastView extends Toast {

    private final ImageView mAdasImage;

    public AdasToastView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.adas_view, null);
        mAdasImage = view.findViewById(R.id.adasimage);
        setView(view);
        setDuration(LENGTH_SHORT);
    }

    /**
     * Changes the image of the view this toast already holds; resId must be a drawable resource.
     */
    public void setAdasIcon(int resId) {
        mAdasImage.setImageResource(resId);
    }
}
