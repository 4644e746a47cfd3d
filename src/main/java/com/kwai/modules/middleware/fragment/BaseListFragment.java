/*
 * Builds a RecyclerView list screen on BFragment. onViewCreated finds the optional refresh_layout
 * and the required recycler_view in the content view; onActivityCreated then, in order, installs
 * the layout manager, takes the adapter from createAdapter, optionally adds an item animator and
 * animation adapter, wraps the result in a header adapter, adds dividers, sets the adapter,
 * forwards scroll events and hooks the refresh listener to onRefresh2. The order matters:
 * recyclerView must be found before onActivityCreated uses it, and addDividers reads
 * headerAdapter, so it follows the wrapping. Subclasses supply createAdapter and onRefresh2 and
 * tune the rest through overridable hooks.
 */
package com.kwai.modules.middleware.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kwai.common.util.Preconditions2;
import com.kwai.modules.middleware.MiddlewareIds;
import com.kwai.modules.middleware.MiddlewareLayouts;
import com.kwai.modules.middleware.adapter.BaseAdapter;
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter;
import com.kwai.modules.middleware.adapter.header.BaseListHeaderAdapter;
import com.kwai.modules.middleware.adapter.header.EmptyDividerHeaderAdapter;
import com.kwai.modules.middleware.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.kwai.modules.middleware.ui.ScrollChildSwipeRefreshLayout;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public abstract class BaseListFragment extends BFragment {

    /**
     * Null when the layout has no refresh_layout; pull-to-refresh is then absent.
     */
    protected ScrollChildSwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected BaseListHeaderAdapter headerAdapter;

    /**
     * Assigned in onActivityCreated; getLayoutManagerType throws while it is still null.
     */
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * The unwrapped adapter; the RecyclerView holds headerAdapter, which wraps it.
     */
    protected BaseAdapter<? extends BaseAdapter.ItemViewHolder> listAdapter;

    @Nullable
    protected AnimationAdapter wrapWithAnimation(BaseRecyclerAdapter listAdapter) {
        return null;
    }

    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        // empty
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The parent posts loadData instead of calling it, so it runs after the setup below has
        // finished.
        super.onActivityCreated(savedInstanceState);
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        BaseAdapter<? extends BaseAdapter.ItemViewHolder> adapter = createAdapter();
        // createAdapter must not return null; the result is checked before it is stored.
        Preconditions2.checkNotNull(adapter);
        listAdapter = adapter;

        AnimationAdapter animationAdapter = null;
        if (usesItemAnimation()) {
            recyclerView.setItemAnimator(createItemAnimator());

            animationAdapter = wrapWithAnimation(listAdapter);

            if (animationAdapter != null) {

                // With usesLoadingAnimation true by default, items animate only the first time
                // they appear.
                animationAdapter.setFirstOnly(usesLoadingAnimation());

                BaseListHeaderAdapter animatedHeaderAdapter = wrapWithHeaderAdapter(animationAdapter);
                Preconditions2.checkNotNull(animatedHeaderAdapter);
                headerAdapter = animatedHeaderAdapter;
            }
        }

        // Covers both no item animation and a null animation adapter.
        if (animationAdapter == null) {
            BaseListHeaderAdapter plainHeaderAdapter = wrapWithHeaderAdapter(listAdapter);
            Preconditions2.checkNotNull(plainHeaderAdapter);
            headerAdapter = plainHeaderAdapter;
        }

        // Dividers are added before the adapter is set, using headerAdapter as their provider.
        addDividers();

        recyclerView.setAdapter(headerAdapter);

        addScrollListener();

        if (refreshLayout != null) {
            // Registered only when the layout contains a refresh layout.
            refreshLayout.setOnRefreshListener(this::onRefresh2);
        }
    }

    protected abstract BaseAdapter<? extends BaseAdapter.ItemViewHolder> createAdapter();

    protected boolean usesItemAnimation() {
        return false;
    }

    protected boolean usesLoadingAnimation() {
        return true;
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                onListScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onListScrolled(recyclerView, dx, dy);
            }
        });
    }

    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
        // empty
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = findView(MiddlewareIds.refresh_layout);
        if (refreshLayout != null) {
            // Gets the list through its own findRecyclerView call, made before the field below is
            // assigned.
            refreshLayout.setScrollUpChild(findRecyclerView());
        }
        recyclerView = findRecyclerView();
    }

    @NonNull
    protected RecyclerView findRecyclerView() {
        // Subclasses may override to find the list elsewhere; a layout without recycler_view fails
        // the Preconditions2 check.
        RecyclerView view = findView(MiddlewareIds.recycler_view);
        Preconditions2.checkNotNull(view);
        return view;
    }

    @NonNull
    protected BaseListHeaderAdapter wrapWithHeaderAdapter(
            RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // Type 0, the default, uses EmptyDividerHeaderAdapter; any other type uses the plain
        // BaseListHeaderAdapter.
        if (getDividerType() == 0) {
            return new EmptyDividerHeaderAdapter(adapter);
        }
        return new BaseListHeaderAdapter(adapter);
    }

    protected abstract void onRefresh2();

    @CheckResult
    protected int getDividerType() {
        return 0;
    }

    @CheckResult
    @NonNull
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new SlideInLeftAnimator();
    }

    public class DefaultSpaceDecoration extends HorizontalDividerItemDecoration {

        protected DefaultSpaceDecoration() {
            super(null);
        }
    }

    /**
     * headerAdapter always supplies visibility and margins; the divider type then adds style: 1
     * color, 2 drawable, 3 paint plus size, while 0 or any other value adds nothing more.
     */
    protected void addDividers() {
        HorizontalDividerItemDecoration.Builder builder =
                new HorizontalDividerItemDecoration.Builder(getActivity());
        builder.visibilityProvider(headerAdapter);
        builder.marginProvider(headerAdapter);

        int type = getDividerType();
        switch (type) {
            case 1:
                builder.colorProvider(headerAdapter);
                break;

            case 2:
                builder.drawableProvider(headerAdapter);
                break;

            case 3:
                builder.paintProvider(headerAdapter);
                builder.sizeProvider(headerAdapter);
                break;
            default: // do nothing
        }

        recyclerView.addItemDecoration(builder.build());
    }

    @NonNull
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Vertical, not reversed; override for grids or horizontal lists.
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Falls back to the default list layout when no layout annotation is present.
     *
     * @return layout id
     */
    @Override
    protected int getLayoutId() {
        int layoutId = getAnnotatedLayoutId();
        // Example: with no LayoutID annotation getAnnotatedLayoutId returns 0, so the shared
        // frg_base_list layout is used.
        return layoutId == 0 ? MiddlewareLayouts.frg_base_list : layoutId;
    }

    protected int getLayoutManagerType() {
        if (layoutManager == null) {
            throw new IllegalArgumentException("mLayoutManager not support");
        }
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first; a grid
        // returns 2, not 1.
        if (layoutManager instanceof GridLayoutManager) {
            return 2;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return 1;
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return 3;
        }
        // Any other non-null LayoutManager, including custom ones, gives 4.
        if (layoutManager instanceof RecyclerView.LayoutManager) {
            return 4;
        }
        throw new IllegalArgumentException("mLayoutManager not support");
    }
}
