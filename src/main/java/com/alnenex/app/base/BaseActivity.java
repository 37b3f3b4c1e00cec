/*
 * Frames every activity in one layout: title bar, content area, three state views and a loading
 * overlay. It also fixes the order in which subclasses set themselves up through the abstract
 * hooks. Network calls go through startRequestNetData, which keeps the request so the retry
 * buttons of the error, no-data and no-net views can send it again. The page manager of
 * DVTimeController holds each activity from onCreate until onDestroy.
 */
package com.alnenex.app.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnenex.app.R;
import com.alnenex.app.databinding.ViewBaseBinding;
import com.alnenex.app.listener.IRequestNetData;
import com.alnenex.app.listener.OnRetryClickListner;
import com.alnenex.app.net.IServices;
import com.alnenex.app.net.NetConfigMsg;
import com.alnenex.app.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;
import com.twy.network.business.Net;
import com.twy.network.business.Observable;
import com.twy.network.interfaces.OnRecvDataListener;

/**
 * Every screen sits in view_base: the title bar, the content from getContentView(), the
 * error/no-data/no-net views and the loading overlay. onCreate runs beforeSetContentView, sets
 * view_base, registers the page, adds the content, then initImmersionBar, initHeader, initData
 * and initListener.
 */
public abstract class BaseActivity extends FragmentActivity implements OnRetryClickListner {

    /**
     * Set in onCreate before any hook runs, so subclasses can use it from getContentView on.
     */
    public ViewBaseBinding rtBinding;
    /** The last request, run again by the retry buttons. */
    private IRequestNetData requestNetData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, the point where window settings that must come before
        // content can still be made.
        beforeSetContentView();
        rtBinding = DataBindingUtil.setContentView(this, R.layout.view_base);
        DVTimeController.getInstance().getPageManager().addPage(this);
        // getContentView is called after view_base is set. Subclasses create their own binding
        // inside it, so that binding exists by the time initHeader, initData and initListener run.
        rtBinding.flContent.addView(getContentView());
        // The error view's button has a different id (btn_retry) from the other two (tv_retry).
        // All three share OnRetry.
        rtBinding.vError.findViewById(R.id.btn_retry).setOnClickListener(this::OnRetry);
        rtBinding.vNoData.findViewById(R.id.tv_retry).setOnClickListener(this::OnRetry);
        rtBinding.vNoNet.findViewById(R.id.tv_retry).setOnClickListener(this::OnRetry);
        initImmersionBar();
        initHeader(rtBinding.title);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addPage in onCreate, so the page manager drops the activity once it is
        // destroyed.
        DVTimeController.getInstance().getPageManager().removePage(this);
    }

    protected void beforeSetContentView() {
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(rtBinding.title.statusBar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    protected abstract View getContentView();

    protected abstract void initHeader(TitleView title);

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Inflated without a parent, so the result serves as content or as dialog content.
     */
    public <T extends ViewDataBinding> T initView(int layoutId) {
        return DataBindingUtil.inflate(getLayoutInflater(), layoutId, null, false);
    }

    /**
     * The overlay leaves the title bar usable; a transparent one keeps the page visible.
     */
    public void showLoading(boolean isBgTransparent) {
        showLoading(isBgTransparent, null);
    }

    public void showLoading(boolean isBgTransparent, String msg) {
        setLoading(isBgTransparent, msg, false);
    }

    /**
     * Like showLoading, but the overlay covers the title bar too.
     */
    public void showLoading1(boolean isBgTransparent) {
        setLoading(isBgTransparent, null, true);
    }

    private void setLoading(boolean isBgTransparent, String msg, boolean isFullScreen) {
        View loading = rtBinding.loading;
        // The spacer sits above the loading content and keeps the title bar clear. Full-screen
        // mode hides it so the overlay reaches the top.
        View spacer = loading.findViewById(R.id.v);
        spacer.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        // Before the first layout pass the title's height is 0. A showLoading called from initData
        // then keeps the spacer's height from the layout.
        if (rtBinding.title.getHeight() > 0) {
            spacer.getLayoutParams().height = rtBinding.title.getHeight();
        }
        loading.findViewById(R.id.rl_loading).setBackgroundColor(isBgTransparent ? Color.TRANSPARENT : Color.WHITE);
        TextView tvMsg = loading.findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        // Only null hides the message. An empty string still shows an empty TextView.
        tvMsg.setVisibility(msg == null ? View.GONE : View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every loading variant; safe to call when nothing shows.
     */
    public void hideLoding() {
        rtBinding.loading.setVisibility(View.GONE);
    }

    /**
     * Starts the request at once (callers set Net's baseUrl just before) and keeps it for retry.
     */
    @SuppressWarnings("unchecked")
    public void startRequestNetData(final Observable observable, final OnRecvDataListener listener) {
        // Clears leftover state views but doesn't show the loading overlay; OnRetry does that
        // before it resends.
        hideStateViews();
        // Each call replaces the stored request, so retry always resends the most recent one with
        // its original listener.
        requestNetData = new IRequestNetData() {
            @Override
            public void loadNetData() {
                Net.startRequestData(observable, listener);
            }
        };
        requestNetData.loadNetData();
    }

    @Override
    public void OnRetry(View view) {
        hideStateViews();
        // Before any startRequestNetData, a retry tap only hides the state views and shows no
        // loading.
        if (requestNetData != null) {
            showLoading(false);
            requestNetData.loadNetData();
        }
    }

    public void showNoDataView() {
        hideStateViews();
        rtBinding.vNoData.setVisibility(View.VISIBLE);
    }

    private void hideStateViews() {
        rtBinding.vError.setVisibility(View.GONE);
        rtBinding.vNoData.setVisibility(View.GONE);
        rtBinding.vNoNet.setVisibility(View.GONE);
    }

    public IServices getService() {
        // Both pages and fragments get the same IServices from NetConfigMsg's companion, so the
        // service setup lives in one place.
        return NetConfigMsg.Companion.getService();
    }

    public DVTimeController getController() {
        return DVTimeController.getInstance();
    }

    /**
     * The hosted fragments get the key first; one that returns true consumes it.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only fragments at the top level of this activity's manager are asked, in the manager's
        // order. The first that returns true stops the loop.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
