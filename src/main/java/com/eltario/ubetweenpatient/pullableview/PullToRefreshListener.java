/*
 * Until the listener calls a finish method, the layout stays refreshing or loading and passes
 * touches straight to its child.
 */
package com.eltario.ubetweenpatient.pullableview;

/**
 * Callbacks of {@link PullToRefreshLayout}: a released pull-down calls onRefresh, a released
 * pull-up calls onLoadMore. Either one is ended by the layout's finish methods.
 */
public interface PullToRefreshListener {
	void onRefresh(PullToRefreshLayout pullToRefreshLayout);

	void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
