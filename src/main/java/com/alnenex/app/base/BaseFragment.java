/*
 * Gives fragments the same frame as BaseActivity, built in onCreateView. onCreateView and
 * setUserVisibleHint both call lazyLoad, and whichever of the two comes last, with the view made
 * and the hint true, runs initData. startRequestNetData stores the request for the retry buttons.
 * showErrorView, showNoNetView and showNoDataView switch among the three state views.
 */
package com.alnenex.app.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.alnenex.app.R;
import com.alnenex.app.databinding.ViewBaseBinding;
import com.alnenex.app.listener.IRequestNetData;
import com.alnenex.app.listener.OnRetryClickListner;
import com.alnenex.app.net.IServices;
import com.alnenex.app.net.NetConfigMsg;
import com.alnenex.app.view.TitleView;
import com.twy.network.business.Net;
import com.twy.network.business.Observable;
import com.twy.network.interfaces.OnRecvDataListener;

/**
 * The fragment form of BaseActivity's view_base frame. With lazy loading (the default) initData
 * runs once, when the view exists and the fragment is visible to the user.
 */
public abstract class BaseFragment extends Fragment implements OnRetryClickListner {

    public ViewBaseBinding rtBinding;
    private IRequestNetData requestNetData;
    /**
     * Cleared in every onCreateView, so a fragment whose view is made again loads its data again.
     */
    private boolean isDataLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rtBinding = DataBindingUtil.inflate(inflater, R.layout.view_base, container, false);
        isDataLoaded = false;
        rtBinding.flContent.addView(getContentView());
        rtBinding.vError.findViewById(R.id.btn_retry).setOnClickListener(this::OnRetry);
        rtBinding.vNoData.findViewById(R.id.tv_retry).setOnClickListener(this::OnRetry);
        rtBinding.vNoNet.findViewById(R.id.tv_retry).setOnClickListener(this::OnRetry);
        // Unlike BaseActivity, initListener runs before initData, and initData may wait for
        // visibility, so listeners can't count on the data being there.
        initHeader(rtBinding.title);
        initListener();
        if (isNeedLazyLoad()) {
            lazyLoad();
        } else {
            initData();
        }
        return rtBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onCreateView finds rtBinding null and does nothing. The later
        // onCreateView then runs the load.
        if (isNeedLazyLoad()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // getUserVisibleHint is true unless someone set it false, so a fragment added directly
        // loads in onCreateView.
        if (rtBinding != null && getUserVisibleHint() && !isDataLoaded) {
            // Set before initData, so a call back into lazyLoad from inside initData doesn't load
            // twice.
            isDataLoaded = true;
            initData();
        }
    }

    /**
     * Returning false turns off lazy loading: initData runs as soon as the view is made.
     */
    public boolean isNeedLazyLoad() {
        return true;
    }

    public abstract View getContentView();

    protected abstract void initHeader(TitleView title);

    protected abstract void initData();

    protected abstract void initListener();

    public <T extends ViewDataBinding> T initView(int layoutId) {
        return DataBindingUtil.inflate(getLayoutInflater(), layoutId, null, false);
    }

    /**
     * Handed on by BaseActivity.onKeyUp; true consumes the key.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void showLoading(boolean isBgTransparent) {
        setLoading(isBgTransparent, false);
    }

    /**
     * Like showLoading, but the overlay covers the title bar too.
     */
    public void showLoading1(boolean isBgTransparent) {
        setLoading(isBgTransparent, true);
    }

    private void setLoading(boolean isBgTransparent, boolean isFullScreen) {
        View loading = rtBinding.loading;
        View spacer = loading.findViewById(R.id.v);
        spacer.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        if (rtBinding.title.getHeight() > 0) {
            spacer.getLayoutParams().height = rtBinding.title.getHeight();
        }
        loading.findViewById(R.id.rl_loading).setBackgroundColor(isBgTransparent ? Color.TRANSPARENT : Color.WHITE);
        // This variant has no message argument, so the text line is always hidden.
        loading.findViewById(R.id.tv_msg).setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoding() {
        rtBinding.loading.setVisibility(View.GONE);
    }

    @SuppressWarnings("unchecked")
    public void startRequestNetData(final Observable observable, final OnRecvDataListener listener) {
        // Passing null hides all three state views before the new request goes out.
        showStateView(null);
        requestNetData = new IRequestNetData() {
            @Override
            public void loadNetData() {
                Net.startRequestData(observable, listener);
            }
        };
        requestNetData.loadNetData();
    }

    public void showNoNetView() {
        showStateView(rtBinding.vNoNet);
    }

    public void showNoDataView() {
        showStateView(rtBinding.vNoData);
    }

    public void showErrorView() {
        showStateView(rtBinding.vError);
    }

    /**
     * Shows view (null for none) and hides the other state views.
     */
    private void showStateView(View view) {
        // The match is by reference, so a view that is none of the three hides them all.
        rtBinding.vError.setVisibility(view == rtBinding.vError ? View.VISIBLE : View.GONE);
        rtBinding.vNoData.setVisibility(view == rtBinding.vNoData ? View.VISIBLE : View.GONE);
        rtBinding.vNoNet.setVisibility(view == rtBinding.vNoNet ? View.VISIBLE : View.GONE);
    }

    /**
     * A retry button shows the loading view again and re-runs the last request.
     */
    @Override
    public void OnRetry(View view) {
        showStateView(null);
        if (requestNetData != null) {
            showLoading(false);
            requestNetData.loadNetData();
        }
    }

    public IServices getService() {
        return NetConfigMsg.Companion.getService();
    }

    public DVTimeController getController() {
        return DVTimeController.getInstance();
    }
}
