/*
 * Creates one new file-list fragment per call for the four file kinds. Each fragment gets a Bundle
 * whose "index" is the position passed in, so every instance knows its pager slot. Because nothing
 * is cached, calling twice with the same position gives two separate fragments.
 */
package com.alnenex.app.factory;

import android.os.Bundle;

import com.alnenex.app.base.BaseFragment;
import com.alnenex.app.fragment.EventFileFragment;
import com.alnenex.app.fragment.GSensorFileFragment;
import com.alnenex.app.fragment.PhotoFileFragment;
import com.alnenex.app.fragment.VideoFileFragment;

/**
 * Every call builds a new fragment whose "index" argument is the pager position (0 front, 1 rear).
 * Nothing is cached, so no fragment outlives its activity.
 */
public class FragmentFactory {

    public static BaseFragment getVideoFileFragment(int position) {
        return withIndex(new VideoFileFragment(), position);
    }

    public static BaseFragment getEventFileFragment(int position) {
        return withIndex(new EventFileFragment(), position);
    }

    public static BaseFragment getGSensorFileFragment(int position) {
        return withIndex(new GSensorFileFragment(), position);
    }

    public static BaseFragment getPhotoFileFragment(int position) {
        return withIndex(new PhotoFileFragment(), position);
    }

    /**
     * Sets the arguments before the fragment is returned, so they are in place before the system
     * attaches it and are kept when it is recreated.
     */
    private static BaseFragment withIndex(BaseFragment fragment, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
