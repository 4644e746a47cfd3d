/*
 * Builds a pull-to-refresh vertical list screen on top of BFragment. onViewCreated looks up the
 * refresh layout, the RecyclerView and the loading image, and converts the two pull thresholds to
 * pixels. onActivityCreated, which Android calls afterwards, uses those views to install the
 * layout manager, the adapter chain, the divider decoration and the scroll and refresh listeners.
 * The subclass's adapter may be wrapped in an AnimationAdapter and is always wrapped in a header
 * adapter, and the RecyclerView receives the outermost wrapper. Pull offsets from the refresh
 * layout set the loading image's position and whether its frame animation runs, and a completed
 * pull calls onRefreshData.
 */
package com.kwai.modules.middleware.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.common.android.DensityUtils;
import com.kwai.common.util.Preconditions2;
import com.kwai.modules.middleware.MiddlewareIds;
import com.kwai.modules.middleware.MiddlewareLayouts;
import com.kwai.modules.middleware.adapter.BaseAdapter;
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter;
import com.kwai.modules.middleware.adapter.header.BaseListHeaderAdapter;
import com.kwai.modules.middleware.adapter.header.EmptyDividerHeaderAdapter;
import com.kwai.modules.middleware.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.kwai.modules.middleware.ui.PullRefreshLayout;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public abstract class BasePullListFragment extends BFragment {
    protected PullRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected ImageView loadingAnimView;
    protected AnimationDrawable loadingAnimation;
    protected RecyclerView.LayoutManager layoutManager;
    protected BaseAdapter<? extends BaseAdapter.ItemViewHolder> adapter;
    protected BaseListHeaderAdapter headerAdapter;
    /**
     * Set when the refresh layout reports a refresh, and cleared only once the pull offset falls
     * back to resetOffset or less; while it is false the loading animation is kept stopped.
     */
    protected boolean isRefreshing;

    /**
     * Pixel offsets filled in by onViewCreated: at or below resetOffset the loading image is
     * hidden, and loadingOffset is both where the animation may start and the amount subtracted to
     * place the image.
     */
    private int resetOffset;
    private int loadingOffset;

    /**
     * Forwards both RecyclerView scroll callbacks to the overridable onListScrollStateChanged and
     * onListScrolled hooks, which do nothing by default.
     */
    private void registerScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                BasePullListFragment.this.onListScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                BasePullListFragment.this.onListScrolled(recyclerView, dx, dy);
            }
        });
    }

    public class DefaultSpaceDecoration extends HorizontalDividerItemDecoration {

        protected DefaultSpaceDecoration() {
            super(null);
        }
    }

    /**
     * The two calls before the switch run for every divider type; getDividerType then picks which
     * further builder calls receive the header adapter, and any value other than 1, 2 or 3,
     * including the default 0, adds none.
     */
    protected void addDividerDecoration() {
        HorizontalDividerItemDecoration.a builder = new HorizontalDividerItemDecoration.a(getActivity());
        builder.n(headerAdapter);
        builder.q(headerAdapter);

        switch (getDividerType()) {
            case 1:
                builder.k(headerAdapter);
                break;
            case 2:
                builder.l(headerAdapter);
                break;
            case 3:
                builder.j(headerAdapter);
                builder.m(headerAdapter);
                break;
        }
        recyclerView.addItemDecoration(builder.p());
    }

    /**
     * Returns 0 by default, which also makes wrapWithHeaderAdapter choose
     * EmptyDividerHeaderAdapter.
     */
    @CheckResult
    protected int getDividerType() {
        return 0;
    }

    @CheckResult
    @NonNull
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new SlideInLeftAnimator();
    }

    /**
     * Returning null, the default, leaves the plain adapter to be wrapped by the header adapter
     * even when isAnimationEnabled is true.
     */
    @Nullable
    protected AnimationAdapter wrapWithAnimationAdapter(BaseRecyclerAdapter adapter) {
        return null;
    }

    @NonNull
    protected RecyclerView findRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findView(MiddlewareIds.recycler_view);
        Preconditions2.checkNotNull(recyclerView);
        return recyclerView;
    }

    @NonNull
    protected BaseListHeaderAdapter wrapWithHeaderAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        if (getDividerType() == 0) {
            return new EmptyDividerHeaderAdapter(adapter);
        }
        return new BaseListHeaderAdapter(adapter);
    }

    @NonNull
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    protected abstract BaseAdapter<? extends BaseAdapter.ItemViewHolder> createAdapter();

    protected int getLoadingAnimRes() {
        return 0;
    }

    /**
     * A non-zero layout id from getAnnotatedLayoutId wins; otherwise the shared pull-list layout
     * is used.
     */
    @Override
    protected int getLayoutId() {
        final int layoutId = getAnnotatedLayoutId();
        return layoutId != 0 ? layoutId : MiddlewareLayouts.frg_base_list_pull;
    }

    protected boolean isAnimationEnabled() {
        return false;
    }

    protected boolean isItemAnimationEnabled() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        layoutManager = createLayoutManager();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = createAdapter();
        Preconditions2.checkNotNull(adapter);
        boolean wrappedWithAnimation = false;
        // With animation enabled the item animator is installed even if wrapWithAnimationAdapter
        // returns null; a wrapper is placed between the adapter and the header adapter only when
        // it is non-null.
        if (isAnimationEnabled()) {
            recyclerView.setItemAnimator(createItemAnimator());
            AnimationAdapter wrappedAdapter = wrapWithAnimationAdapter(adapter);
            if (wrappedAdapter != null) {
                wrappedAdapter.setFirstOnly(isItemAnimationEnabled());
                headerAdapter = wrapWithHeaderAdapter(wrappedAdapter);
                Preconditions2.checkNotNull(headerAdapter);
                wrappedWithAnimation = true;
            }
        }

        // Reached when animation is off or no animation wrapper was made, so headerAdapter is
        // always assigned before the decoration and setAdapter calls below read it.
        if (!wrappedWithAnimation) {
            headerAdapter = wrapWithHeaderAdapter(adapter);
            Preconditions2.checkNotNull(headerAdapter);
        }
        addDividerDecoration();
        recyclerView.setAdapter(headerAdapter);
        registerScrollListener();

        // The refresh layout is optional; without it no pull offsets arrive and onRefreshData is
        // never called from here.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new PullRefreshLayout.h() {
                @Override
                public void a(int offset) {
                    // At or near rest: stop the animation, clear the refreshing flag and hide the
                    // image.
                    if (offset <= resetOffset) {
                        Log.d(getClass().getSimpleName(), "onDraw 0->" + offset);
                        if (loadingAnimation != null) {
                            loadingAnimation.stop();
                        }
                        isRefreshing = false;
                        loadingAnimView.setVisibility(View.GONE);
                    } else {
                        loadingAnimView.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) loadingAnimView.getLayoutParams();
                        // The image sits loadingOffset above the pulled edge; for example, with
                        // loadingOffset at 136 px an offset of 150 px gives a top margin of 14,
                        // and an offset of 100 px gives -36.
                        int topMargin = offset - loadingOffset;
                        // Layout params are reassigned only when the margin changed, so a repeated
                        // offset does not request a new layout.
                        if (lp.topMargin != topMargin) {
                            lp.topMargin = topMargin;
                            loadingAnimView.setLayoutParams(lp);
                        }
                        // The animation runs only once the pull has reached loadingOffset and a
                        // refresh has started; a shallower pull or a list that is not refreshing
                        // keeps it stopped.
                        if (offset < loadingOffset || !isRefreshing) {
                            Log.d(getClass().getSimpleName(), "onDraw 1->" + offset + ", " + loadingOffset);
                            if (loadingAnimation != null && loadingAnimation.isRunning()) {
                                loadingAnimation.stop();
                            }
                        } else {
                            Log.d(getClass().getSimpleName(), "onDraw 2->" + offset + ", " + loadingOffset);
                            if (loadingAnimation != null && !loadingAnimation.isRunning()) {
                                loadingAnimation.setOneShot(false);
                                loadingAnimation.start();
                            }
                        }
                    }
                }

                @Override
                public void onRefresh() {
                    Log.d(getClass().getSimpleName(), "onRefresh");
                    isRefreshing = true;
                    onRefreshData();
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both thresholds are dp values, 4 and 68, converted to pixels for the current screen
        // density.
        resetOffset = DensityUtils.dpToPx(4.0F);
        loadingOffset = DensityUtils.dpToPx(68.0F);

        refreshLayout = (PullRefreshLayout) findView(MiddlewareIds.refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setNestedScrollingEnabled(true);
        }
        recyclerView = findRecyclerView();

        loadingAnimView = (ImageView) findView(MiddlewareIds.loading_anim_view);
        // The image resource is set only for a non-zero id, and loadingAnimation is kept only when
        // the resulting drawable is an AnimationDrawable; otherwise it stays null and the null
        // checks in the offset handler skip animation control.
        if (getLoadingAnimRes() != 0) {
            loadingAnimView.setImageResource(getLoadingAnimRes());
            if (loadingAnimView.getDrawable() instanceof AnimationDrawable) {
                loadingAnimation = (AnimationDrawable) loadingAnimView.getDrawable();
            }
        }
    }

    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    protected abstract void onRefreshData();
}
