/*
 * Touches are handled in dispatchTouchEvent before the child sees them, so the child scrolls and
 * clicks normally until a pull starts. moveTo is the single place that stores offset and moves
 * content, header and footer together. A release past threshold sets state to REFRESHING or
 * LOADING and calls the listener; the layout then ignores pulls until a finish method returns it
 * to IDLE at offset 0.
 */
package com.eltario.ubetweenpatient.pullableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Wraps one scrollable child (ListView, ExpandableListView, GridView). Pulling down while the
 * child cannot scroll up shows a header and, when released past the header height, calls
 * onRefresh; pulling up while the child cannot scroll down does the same with a footer and
 * onLoadMore. The content is moved with a translation. finishRefresh, refreshFinish and
 * loadmoreFinish all end whichever operation is running and do nothing when none is.
 * A raw XML attribute pullUp="false" (no namespace) turns the pull-up off.
 */
public class PullToRefreshLayout extends RelativeLayout {
	public static final int SUCCEED = 0;

	private static final int IDLE = 0;
	private static final int REFRESHING = 1;
	private static final int LOADING = 2;

	private final TextView header;
	private final TextView footer;
	private final int threshold;
	private final boolean pullUpEnabled;
	private PullToRefreshListener listener;
	private int state = IDLE;
	/** Distance the content is moved: positive while pulling down, negative while pulling up. */
	private float offset;
	private float lastY;
	/** True while this gesture is a pull; its events then no longer reach the child. */
	private boolean pulling;
	private boolean pullingDown;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Read as a boolean attribute with no namespace; a layout created in code without attrs
		// always allows pulling up.
		pullUpEnabled = attrs == null || attrs.getAttributeBooleanValue(null, "pullUp", true);
		// 50dp in pixels, e.g. 100 px at density 2; it is both the header and footer height and
		// the pull distance that triggers an action.
		threshold = (int) (50 * context.getResources().getDisplayMetrics().density);
		// Header and footer are added here, before any children from XML, which is why content()
		// has to skip them rather than take child 0.
		header = makeStatusView(context, ALIGN_PARENT_TOP);
		footer = makeStatusView(context, ALIGN_PARENT_BOTTOM);
	}

	private TextView makeStatusView(Context context, int rule) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.GRAY);
		view.setVisibility(View.GONE);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, threshold);
		params.addRule(rule);
		addView(view, params);
		return view;
	}

	public void setOnRefreshListener(PullToRefreshListener listener) {
		this.listener = listener;
	}

	public void finishRefresh(int result) {
		finish();
	}

	public void refreshFinish(int result) {
		finish();
	}

	public void loadmoreFinish(int result) {
		finish();
	}

	private void finish() {
		if (state == IDLE) {
			return;
		}
		// Back to IDLE first, so dispatchTouchEvent handles pulls again, then the content jumps
		// back to 0 without animation.
		state = IDLE;
		moveTo(0);
	}

	/** The wrapped child: the first child that is not the header or the footer. */
	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != header && child != footer) {
				return child;
			}
		}
		return null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View content = content();
		// While refreshing or loading, or with no child yet, touches pass through unchanged, so no
		// new pull can start.
		if (content == null || state != IDLE) {
			return super.dispatchTouchEvent(ev);
		}
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			pulling = false;
			moveTo(0);
			super.dispatchTouchEvent(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = y - lastY;
			lastY = y;
			if (!pulling) {
				// A pull starts only on a move that heads toward an edge the child has already
				// reached: down at the top, or up at the bottom when pulling up is enabled.
				if (dy > 0 && !content.canScrollVertically(-1)
						|| dy < 0 && pullUpEnabled && !content.canScrollVertically(1)) {
					pulling = true;
					pullingDown = dy > 0;
					offset = 0;
					// the child stops tracking this gesture (no scroll, no click)
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				} else {
					return super.dispatchTouchEvent(ev);
				}
			}
			// half the finger distance; the pull keeps its first direction
			float next = offset + dy / 2;
			// Example: threshold 100 and a finger moving 240 px down yields offset 120; moving
			// back up stops at 0 instead of turning into a pull-up.
			moveTo(pullingDown ? Math.max(next, 0) : Math.min(next, 0));
			return true;
		case MotionEvent.ACTION_UP:
			if (!pulling) {
				return super.dispatchTouchEvent(ev);
			}
			pulling = false;
			if (offset >= threshold) {
				// state is set before moveTo so the header shows its in-progress text at once; the
				// content then rests at exactly threshold until a finish method is called.
				state = REFRESHING;
				moveTo(threshold);
				if (listener != null) {
					listener.onRefresh(this);
				}
			} else if (offset <= -threshold) {
				state = LOADING;
				moveTo(-threshold);
				if (listener != null) {
					listener.onLoadMore(this);
				}
			} else {
				moveTo(0);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				moveTo(0);
				return true;
			}
			return super.dispatchTouchEvent(ev);
		default:
			return pulling || super.dispatchTouchEvent(ev);
		}
	}

	/** Moves the content and shows the header or footer with the matching status word. */
	private void moveTo(float value) {
		offset = value;
		View content = content();
		if (content != null) {
			content.setTranslationY(value);
		}
		header.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
		// The header is threshold high and aligned to the top, so value minus threshold keeps its
		// bottom edge against the content's top edge; the footer mirrors this below.
		header.setTranslationY(value - threshold);
		header.setText(state == REFRESHING ? "正在刷新..." : value >= threshold ? "释放立即刷新" : "下拉刷新");
		footer.setVisibility(value < 0 ? View.VISIBLE : View.GONE);
		footer.setTranslationY(value + threshold);
		footer.setText(state == LOADING ? "正在加载..." : value <= -threshold ? "释放立即加载" : "上拉加载更多");
	}
}
