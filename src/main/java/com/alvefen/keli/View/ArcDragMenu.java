/*
 * Sizes every icon to a quarter of the view's smaller side and places icon i at startAngle + i ×
 * 30° on a circle centred at the bottom middle. onInterceptTouchEvent watches each gesture: taps
 * pass on to the icons' click listeners, while a horizontal move past the touch slop takes the
 * gesture, and each later move in onTouchEvent shifts startAngle and lays the icons out again.
 */
package com.alvefen.keli.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lays one icon per menu item along an arc bowing up from the bottom of the view; a drag across it
 * turns the arc, a tap on an icon reports that item.
 */
public class ArcDragMenu extends ViewGroup {
    /**
     * 30° between neighbouring icons.
     */
    private static final double ITEM_ANGLE = Math.PI / 6;
    /**
     * The angle of the first icon, counted from the left; only drags change it, with no bound, and
     * cos and sin accept any value.
     */
    private double startAngle = Math.PI / 6;
    private float lastX;
    private boolean dragging;
    private OnMenuItemClickListener onMenuItemClickListener;

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int pos);
    }

    public ArcDragMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Old icons are removed first; each click listener keeps its own index, so the listener
     * receives the position in the array.
     */
    public void setMenuItemIcons(Integer[] icons) {
        removeAllViews();
        for (int i = 0; i < icons.length; i++) {
            final int pos = i;
            ImageView item = new ImageView(getContext());
            item.setImageResource(icons[i]);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onItemClick(v, pos);
                    }
                }
            });
            addView(item);
        }
    }

    private int itemSize() {
        return Math.min(getMeasuredWidth(), getMeasuredHeight()) / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        // Every child is measured as an exact square of itemSize, whatever it asks for.
        int spec = MeasureSpec.makeMeasureSpec(itemSize(), MeasureSpec.EXACTLY);
        measureChildren(spec, spec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = itemSize();
        // Example, an 800 × 600 view: size 150, radius 450 and centre (400, 600); an icon at π/2
        // gets x = 400 − 75 = 325 and y = 600 − 450 − 75 = 75, at the top middle.
        double radius = getMeasuredHeight() - size;
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // Angles from the left along the arc; icons beyond either end are laid below the view.
            double angle = startAngle + i * ITEM_ANGLE;
            int x = (int) (centerX - radius * Math.cos(angle)) - size / 2;
            int y = (int) (centerY - radius * Math.sin(angle)) - size / 2;
            getChildAt(i).layout(x, y, x + size, y + size);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // lastX is taken on DOWN here, so the first step in onTouchEvent counts from the press
        // point.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - lastX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        // False until the slop is passed, so taps reach the icons; once true, this view handles
        // the rest of the gesture itself.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A drag the whole width turns the arc by half a turn.
            startAngle += (event.getX() - lastX) / Math.max(1, getWidth()) * Math.PI;
            // Each move adds only its change since the last event: 200 px on an 800 px view adds
            // π/4.
            lastX = event.getX();
            requestLayout();
        }
        // Answers true to every event, so a drag that starts on empty space keeps arriving here.
        return true;
    }
}
