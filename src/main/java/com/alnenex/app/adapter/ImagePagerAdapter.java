/*
 * Shows a list of image URLs as swipeable, zoomable pages. Each page is a PhotoView that Glide
 * fills from its URL, and the view itself serves as the page key, so isViewFromObject only has to
 * compare the two. A caller reacts to long presses through setMyListener. It swaps in a whole new
 * list through setNotifyDataSetChanged, which rebuilds every page.
 */
package com.alnenex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.alnenex.app.R;
import com.alnenex.app.base.Constants;
import com.alnenex.app.utils.UIUtils;
import com.alnenex.app.view.photo.PhotoView;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private MyListener listener;

    private ArrayList<String> photos;
    private Context context;

    public ImagePagerAdapter(ArrayList<String> photos, Context context) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return photos != null ? photos.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view.equals(o);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The height is capped at the screen height minus 110 dp, converted to pixels, so a tall
        // image leaves that much space free on screen.
        PhotoView imgView = new PhotoView(context);
        int dp110 = UIUtils.dip2px(110);
        imgView.setMaxHeight(Constants.DISPLAYH - dp110);
        String url = photos.get(position);
        // The placeholder shows while the image loads. The cross-fade then animates from it to the
        // loaded image.
        Glide.with(context).load(url).
                placeholder(R.mipmap.default_error)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgView);
        // The page index is captured when the page is built. With no listener set, the handler
        // returns false, so the press is not consumed.
        imgView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    return listener.onLongClick(v, position);
                }
                return false;
            }
        });
        container.addView(imgView);
        // Returning the view itself as the key is what lets isViewFromObject use plain equality
        // and lets destroyItem cast the key back to a View.
        return imgView;
    }

    public void setMyListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * 返回POSITION_NONE表示数据更新，必须重载该函数
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        //在notifyDataSetChanged时会返回POSITION_NONE，这会导致View被回收
        if (photos.size() > 0)
            return POSITION_NONE;
        else
            return super.getItemPosition(object);

    }

    /**
     * Replaces the list reference rather than copying into it. Because getItemPosition answers
     * POSITION_NONE for a non-empty list, every existing page is torn down and built again from
     * the new data.
     */
    public void setNotifyDataSetChanged(ArrayList<String> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    public interface MyListener {
        boolean onLongClick(View view, int postion);
    }
}
