/*
 * Stand-in for the SlidingMenu library: a plain layout that wraps an activity's
 * content and shows a menu layout over its left part when toggled open.
 * No touch gestures or animation.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layout holding an "above" container (the activity content) and a
 * "behind" container (the menu). Closed: the menu is GONE. Open: the menu is
 * VISIBLE, drawn over the content at the left, leaving the behind offset of
 * the content visible on the right.
 */
public class SlidingMenu extends FrameLayout {

    /** The menu slides in from the left. */
    public static final int LEFT = 0;

    /** Touches anywhere on the content may open the menu (value is only kept). */
    public static final int TOUCHMODE_FULLSCREEN = 1;

    /** attachToActivity wraps the activity's content view. */
    public static final int SLIDING_CONTENT = 1;

    /** Called when the menu has been opened. */
    public interface OnOpenedListener {
        void onOpened();
    }

    private final FrameLayout above;
    private final FrameLayout behind;
    private View menuView;
    private OnOpenedListener onOpenedListener;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_FULLSCREEN;
    private float fadeDegree;
    private int behindOffset;

    public SlidingMenu(Context context) {
        super(context);
        above = new FrameLayout(context);
        behind = new FrameLayout(context);
        // Keep touches on the open menu from reaching the content below it.
        behind.setClickable(true);
        behind.setVisibility(View.GONE);
        addView(above, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(behind, behindLayoutParams());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public void setFadeDegree(float degree) {
        this.fadeDegree = degree;
    }

    /**
     * Sets the width of content left visible when the menu is open.
     *
     * @param res a dimen resource id
     */
    public void setBehindOffsetRes(int res) {
        behindOffset = getResources().getDimensionPixelSize(res);
        behind.setLayoutParams(behindLayoutParams());
    }

    /**
     * Moves the children of the activity's android.R.id.content into this
     * view's content container and puts this view in their place.
     *
     * @param activity    the activity whose content is wrapped
     * @param slideStyle  SLIDING_CONTENT
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            content.removeViewAt(0);
            if (params != null) {
                above.addView(child, params);
            } else {
                above.addView(child);
            }
        }
        content.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Inflates the given layout into the menu container, replacing any
     * previous menu.
     *
     * @param res a layout resource id
     */
    public void setMenu(int res) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, behind, true);
        menuView = behind.getChildCount() > 0 ? behind.getChildAt(0) : null;
    }

    /** @return the inflated menu view, or null before setMenu */
    public View getMenu() {
        return menuView;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        this.onOpenedListener = listener;
    }

    public boolean isMenuShowing() {
        return behind.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the menu if it is closed (then notifies the OnOpenedListener),
     * closes it if it is open.
     *
     * @param animate ignored; the change is immediate
     */
    public void toggle(boolean animate) {
        if (isMenuShowing()) {
            behind.setVisibility(View.GONE);
        } else {
            behind.setVisibility(View.VISIBLE);
            behind.bringToFront();
            if (onOpenedListener != null) {
                onOpenedListener.onOpened();
            }
        }
    }

    private FrameLayout.LayoutParams behindLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.LEFT | Gravity.TOP);
        params.rightMargin = behindOffset;
        return params;
    }
}
