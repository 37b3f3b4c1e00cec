/*
 * Backs a pinned-section list of camera files with two row kinds. Title rows show a time and stay
 * pinned at the top while scrolling. Content rows show a thumbnail, name, time, formatted size and
 * an optional checkbox. getItemViewType picks the kind from NoteBean.isTitleType, and getView
 * inflates or reuses the matching data-binding layout. Images load through Glide from the camera
 * at CameraCommand.getCameraIp(), using the current activity from PageManager as the context.
 */
package com.alnenex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.alnenex.app.R;
import com.alnenex.app.base.PageManager;
import com.alnenex.app.databinding.ItemVideoContentLayoutBinding;
import com.alnenex.app.databinding.ItemVideoLayoutBinding;
import com.alnenex.app.dv.CameraCommand;
import com.alnenex.app.entity.NoteBean;
import com.alnenex.app.view.PinnedSectionListView;

import java.util.List;

public class PlvSubjectAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private final List<NoteBean> mList;
    private final Context mContext;

    /**
     * Content rows fall through to BaseAdapter's type 0, so title rows use 1. Together they give
     * the two types that getViewTypeCount declares.
     */
    private static final int TITLE_TYPE = 1;

    public PlvSubjectAdapter(Context context, List<NoteBean> videoBeans) {
        this.mContext = context;
        this.mList = videoBeans;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both 0 and 1. ListView only hands back a recycled view of the same type, and
        // that is what makes the binding lookups below match their layout class.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        NoteBean bean = mList.get(position);
        if (bean.isTitleType()) {
            return TITLE_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NoteBean bean = mList.get(position);
        int type = getItemViewType(position);
        if (type == TITLE_TYPE) {
            ItemVideoLayoutBinding titleBinding;
            // Inflates with no parent, so the root's layout params are not taken from the list. A
            // recycled view already carries its binding, which getBinding retrieves.
            if (convertView == null) {
                titleBinding = DataBindingUtil.inflate(PageManager.getCurrentActivity().getLayoutInflater(), R.layout.item_video_layout, null, false);
            } else {
                titleBinding = DataBindingUtil.getBinding(convertView);
            }
            titleBinding.tvTime.setText(bean.getTime());
            return titleBinding.getRoot();
        } else {
            final ItemVideoContentLayoutBinding contentBinding;
            if (convertView == null) {
                contentBinding = DataBindingUtil.inflate(PageManager.getCurrentActivity().getLayoutInflater(), R.layout.item_video_content_layout, null, false);
            } else {
                contentBinding = DataBindingUtil.getBinding(convertView);
            }
            // Takes the text after the last dot, or the whole name if there is no dot. JPG files
            // load full-size from the camera, and every other file loads a thumbnail.
            String suffix = bean.getName().substring(bean.getName().lastIndexOf(".") + 1);
            if (suffix.equalsIgnoreCase("jpg")) {
                Glide.with(PageManager.getCurrentActivity())
                        .load("http://" + CameraCommand.getCameraIp() + bean.getName())
                        .placeholder(R.mipmap.icon_item_photo)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .dontAnimate()
                        .into(contentBinding.ivType);
            } else {
                String urlThumb;
                if (bean.getName().indexOf("SD/") != -1) {
                    String urlCropName = bean.getName().substring(bean.getName().indexOf("SD/") + 2);
                    urlThumb = "http://" + CameraCommand.getCameraIp() + "/thumb" + urlCropName;

                } else {
                    urlThumb = "http://" + CameraCommand.getCameraIp() + "/thumb" + bean.getName();
                }
                Glide.with(PageManager.getCurrentActivity())
                        .load(urlThumb)
                        .placeholder(R.mipmap.icon_item_video)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .dontAnimate()
                        .into(contentBinding.ivType);
            }
            String name = bean.getName();
            // Shows only the file name after the last slash.
            contentBinding.tvName.setText(name.substring(name.lastIndexOf("/") + 1));
            contentBinding.tvTime.setText(bean.getTime());
            contentBinding.tvSize.setText(getSize(bean.getSize()));
            // The checkbox appears only while the bean's showChecked flag is set, and its state
            // always comes from the bean, so recycled rows never keep a previous row's tick.
            contentBinding.cb.setVisibility(bean.isShowChecked() ? View.VISIBLE : View.GONE);
            contentBinding.cb.setChecked(bean.isSelected());
            return contentBinding.getRoot();
        }
    }

    /**
     * Divides by 1024 until the value drops below 1024, up to the T unit, and formats it with two
     * decimals in the default locale. For example, 1536 becomes 1.5 and then "1.50 K", and 500
     * becomes "500.00 " with no unit letter.
     */
    public String getSize(double size) {
        if (size < 1024) {
            return String.format("%.2f", size) + " ";
        }
        size = size / 1024;
        if (size < 1024) {
            return String.format("%.2f", size) + " K";
        }
        size = size / 1024;
        if (size < 1024) {
            return String.format("%.2f", size) + " M";
        }
        size = size / 1024;
        if (size < 1024) {
            return String.format("%.2f", size) + " G";
        }
        size = size / 1024;
        return String.format("%.2f", size) + " T";
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only title rows are pinned, so the current section's time stays visible at the top.
        return viewType == TITLE_TYPE;

    }
}
