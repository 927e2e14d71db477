/*
 * Base for list screens that load pages of items into a RecyclerView inside a swipe layout that
 * can be pulled from both ends. onCreateView inflates the shared layout and hides its title, then
 * initContent attaches the subclass's adapter and requests the start page before the view is
 * returned. A pull from the top resets to the start page; a pull from the other end asks for
 * mCurrentPage + 1. The base never moves mCurrentPage forward itself, so a subclass must record a
 * page once it has loaded it. The show* helpers switch between the failed, no-data, loading and
 * list views.
 */
package com.pelrorio.qicodegift.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.pelrorio.giftbox.R;
import com.pelrorio.giftbox.databinding.FragmentRecyclerViewBinding;
import com.pelrorio.qicodegift.activity.MainActivity;
import com.pelrorio.qicodegift.adapter.UniversalAdapter;
import com.pelrorio.qicodegift.constant.AppConstant;
import com.pelrorio.qicodegift.utils.ActivityUtils;

public abstract class BasePageLoadFragment<T> extends Fragment
        implements SwipyRefreshLayout.OnRefreshListener {

    protected FragmentRecyclerViewBinding mRcvBinding;
    /**
     * Index of the last page loaded. It is set to the start index on creation and on a top
     * refresh, and a bottom refresh requests the page after it.
     */
    protected int mCurrentPage;
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRcvBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_view, container, false);
        // The context comes from the parent container, so it is set before initContent starts the
        // first request.
        mContext = container.getContext();
        mRcvBinding.getRoot().findViewById(R.id.layout_title).setVisibility(View.GONE);  //hide title

        // initContent runs before the root is returned, so the subclass's first sendPagerRequest
        // runs inside this method, before any code a subclass places after super.onCreateView.
        initContent();
        return mRcvBinding.getRoot();
    }

    protected void initContent() {
        mRcvBinding.getRoot().findViewById(R.id.layout_no_data).setVisibility(View.GONE);
        mRcvBinding.rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcvBinding.rcv.setAdapter(getAdapter());

        mRcvBinding.srf.setOnRefreshListener(this);
        // BOTH enables pulling from either end, and onRefresh tells the two apart by the direction
        // it receives.
        mRcvBinding.srf.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mRcvBinding.srf.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light);

        mCurrentPage = AppConstant.DEFAUL_START_PAGE_INDEX;
        CircleProgressBar progress = (CircleProgressBar) mRcvBinding.getRoot().findViewById(R.id.progressBar);
        progress.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        sendPagerRequest(mCurrentPage);
    }

    /**
     * Called once, in initContent. The subclass should keep updating this same adapter instance,
     * because the RecyclerView holds onto it.
     */
    protected abstract UniversalAdapter<T> getAdapter();

    /**
     * Called with the start index on creation and on a top refresh, and with mCurrentPage + 1 on a
     * bottom refresh.
     */
    protected abstract void sendPagerRequest(int page);


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
            mCurrentPage = AppConstant.DEFAUL_START_PAGE_INDEX;
            sendPagerRequest(mCurrentPage);
        } else {
            // Example: if page 2 was the last one stored, a bottom pull requests page 3. If the
            // subclass never stores 3, the next pull asks for page 3 again.
            sendPagerRequest(mCurrentPage + 1);
        }
    }

    /**
     * true shows only the failed view and hides the no-data, list and loading views. false shows
     * the list and hides all three overlays.
     */
    protected void showFailLayout(boolean show) {
        if (show) {
            mRcvBinding.getRoot().findViewById(R.id.layout_failed).setVisibility(View.VISIBLE);
            mRcvBinding.getRoot().findViewById(R.id.layout_no_data).setVisibility(View.GONE);
            mRcvBinding.getRoot().findViewById(R.id.srf).setVisibility(View.GONE);
            mRcvBinding.getRoot().findViewById(R.id.layout_loading).setVisibility(View.GONE);
        } else {
            mRcvBinding.getRoot().findViewById(R.id.layout_failed).setVisibility(View.GONE);
            mRcvBinding.getRoot().findViewById(R.id.layout_no_data).setVisibility(View.GONE);
            mRcvBinding.getRoot().findViewById(R.id.srf).setVisibility(View.VISIBLE);
            mRcvBinding.getRoot().findViewById(R.id.layout_loading).setVisibility(View.GONE);
        }
    }

    /**
     * Changes only the loading view and leaves the list and the other overlays as they are.
     */
    protected void showLoadingLayout(boolean show) {
        if (show) {
            mRcvBinding.getRoot().findViewById(R.id.layout_loading).setVisibility(View.VISIBLE);
        } else {
            mRcvBinding.getRoot().findViewById(R.id.layout_loading).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the no-data view with the given text, hides the failed, list and loading views, and
     * sets a new listener on the action button on each call.
     */
    protected void showNoDataLayout(String emptyText) {
        mRcvBinding.getRoot().findViewById(R.id.layout_failed).setVisibility(View.GONE);
        mRcvBinding.getRoot().findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
        TextView tipTv = (TextView) mRcvBinding.getRoot().findViewById(R.id.tv_no_data);
        tipTv.setText(emptyText);

        View btn = mRcvBinding.getRoot().findViewById(R.id.tv_no_data_action);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.jump(mContext, MainActivity.class);
            }
        });

        mRcvBinding.getRoot().findViewById(R.id.srf).setVisibility(View.GONE);
        mRcvBinding.getRoot().findViewById(R.id.layout_loading).setVisibility(View.GONE);
    }

}
