/*
 * A custom View that draws a 3 x 3 dot grid and records the dots a finger passes through.
 * onTouchEvent maps each touch point to a dot with nodeAt, and addNode appends it to
 * selectedNodes. addNode also adds any dot skipped on a straight line, and it reports progress to
 * the listener. An up event reports a complete or empty pattern. onDraw draws the lines between
 * the chosen dots, a rubber-band line to the finger, and the dots themselves. In stealth mode the
 * path is hidden unless the display mode is ERROR. resetAfter and clearPattern share
 * resetRunnable, so at most one delayed clear is pending.
 */
package com.ns.phone.boost.cleaner.app.locker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 3 x 3 unlock pattern: the user draws a path through the dots; the pattern is the sequence of
 * dot indices (0 to 8, row by row) as a string.
 */
public class PatternView extends View {

    public static final int SIZE = 3;

    public enum DisplayMode {
        NORMAL,
        CORRECT,
        ERROR
    }

    public interface PatternListener {
        void onPatternStart();

        default void onPatternProgress() {
        }

        void onPatternComplete();

        void onPatternCleared();

        default void onPatternReset() {
        }
    }

    /**
     * The listener is optional. Every callback checks it for null first.
     */
    public PatternListener listener;
    /**
     * Chosen dots in touch order. Each value is from 0 to 8 and appears at most once, because
     * addNode skips any dot already present.
     */
    public final List<Integer> selectedNodes = new ArrayList<>();
    public DisplayMode displayMode = DisplayMode.NORMAL;
    /**
     * When greater than zero, the dot radius is cellSize / 4. Otherwise the radius comes from the
     * cell size, in onDraw.
     */
    public int cellSize;
    public int lineColor = Color.WHITE;
    /**
     * A value of zero means unset. The constructor calls applyStyle while these are still zero, so
     * after setting them applyStyle must be called again.
     */
    public int colorResId;
    public int normalDrawableResId;
    public int selectedDrawableResId;
    /**
     * Stealth hides the path and the highlighted dots while drawing, but an ERROR display still
     * shows them.
     */
    public boolean stealthMode;
    public boolean tactileEnabled = true;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. Only while it is true do moves add
     * dots and the line to the finger get drawn.
     */
    public boolean drawing;
    /**
     * The position of the latest touch event, used as the loose end of the line while drawing.
     */
    public float touchX;
    public float touchY;
    public Drawable normalDrawable;
    public Drawable selectedDrawable;
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
            if (listener != null) {
                listener.onPatternCleared();
            }
        }
    };

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // The line is 8 dp wide, converted to pixels with the screen density.
        linePaint.setStrokeWidth(8f * context.getResources().getDisplayMetrics().density);
        applyStyle();
    }

    /** Takes the colours and dot drawables set in the fields. */
    public void applyStyle() {
        Context context = getContext();
        normalDrawable = normalDrawableResId != 0 ? ContextCompat.getDrawable(context, normalDrawableResId) : null;
        selectedDrawable = selectedDrawableResId != 0 ? ContextCompat.getDrawable(context, selectedDrawableResId) : null;
        int dotColor = colorResId != 0 ? ContextCompat.getColor(context, colorResId) : Color.LTGRAY;
        dotPaint.setColor(dotColor);
    }

    public void invalidateView() {
        invalidate();
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /**
     * Re-enabling the view here matters because onTouchEvent ignores all input while the view is
     * disabled.
     */
    public void clearPattern() {
        removeCallbacks(resetRunnable);
        selectedNodes.clear();
        displayMode = DisplayMode.NORMAL;
        drawing = false;
        setEnabled(true);
        invalidate();
    }

    /** Clears the drawn pattern after a delay (to let the user see a right or wrong result). */
    public void resetAfter(long delayMillis) {
        // Removing the pending reset first means repeated calls restart the delay instead of
        // queueing several clears.
        removeCallbacks(resetRunnable);
        postDelayed(resetRunnable, delayMillis);
    }

    public String getPattern() {
        StringBuilder builder = new StringBuilder();
        // Each dot is a single digit, so each becomes one character. The path 0, 3, 6, 7, 8 gives
        // "03678".
        for (int node : selectedNodes) {
            builder.append(node);
        }
        return builder.toString();
    }

    public float cellWidth() {
        // A width of 330 px with 15 px padding on each side gives cells 100 px wide.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    public float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    public float centerX(int node) {
        // With 100 px cells and 15 px padding, node 5 is in column 2, so centerX is 15 + 2.5 × 100
        // = 265. Node 5 is in row 1, so centerY is 15 + 1.5 × 100 = 165.
        return getPaddingLeft() + (node % SIZE + 0.5f) * cellWidth();
    }

    public float centerY(int node) {
        return getPaddingTop() + (node / SIZE + 0.5f) * cellHeight();
    }

    /** The dot under a touch point, or -1 when the point is not close enough to a dot's centre. */
    public int nodeAt(float x, float y) {
        float width = cellWidth();
        float height = cellHeight();
        // This guard handles a view with no size yet, before layout or with no room left after
        // padding, so the divisions below never use zero.
        if (width <= 0 || height <= 0) {
            return -1;
        }
        int column = (int) ((x - getPaddingLeft()) / width);
        int row = (int) ((y - getPaddingTop()) / height);
        // Touches outside the padded grid area fall in no cell.
        if (column < 0 || column >= SIZE || row < 0 || row >= SIZE) {
            return -1;
        }
        int node = row * SIZE + column;
        // A touch counts only within 35% of the smaller cell side from the dot's centre. With 100
        // px cells and 15 px padding, the point (170, 150) falls in cell 4, whose centre is (165,
        // 165). The squared distance is 250, within 1225, so it selects node 4. The point (180,
        // 120) gives 2250 and misses.
        float radius = Math.min(width, height) * 0.35f;
        float dx = x - centerX(node);
        float dy = y - centerY(node);
        return dx * dx + dy * dy <= radius * radius ? node : -1;
    }

    public void addNode(int node) {
        // A -1 from nodeAt and a dot already chosen are both ignored, so each dot joins only once.
        if (node < 0 || selectedNodes.contains(node)) {
            return;
        }
        if (!selectedNodes.isEmpty()) {
            // a dot passed over on a straight line between two dots is taken too
            int last = selectedNodes.get(selectedNodes.size() - 1);
            // These are the sums of the two rows and of the two columns. When both sums are even,
            // the midpoint lands on a dot. From 0 to 8 the sums are 2 and 2, which gives dot 4.
            // From 0 to 2 the sums are 0 and 2, which gives dot 1. From 0 to 5 the row sum is 1,
            // so no dot is added.
            int middleRow = (last / SIZE + node / SIZE);
            int middleColumn = (last % SIZE + node % SIZE);
            if (middleRow % 2 == 0 && middleColumn % 2 == 0) {
                int middle = middleRow / 2 * SIZE + middleColumn / 2;
                if (middle != last && middle != node && !selectedNodes.contains(middle)) {
                    selectedNodes.add(middle);
                }
            }
        }
        selectedNodes.add(node);
        // The haptic tick plays once per call, for the dot that was touched, not for a middle dot
        // added with it.
        if (tactileEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            listener.onPatternProgress();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false leaves the touch to other views while input is blocked.
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending delayed clear and starts a new pattern.
                // onPatternReset comes before onPatternStart.
                removeCallbacks(resetRunnable);
                selectedNodes.clear();
                displayMode = DisplayMode.NORMAL;
                if (listener != null) {
                    listener.onPatternReset();
                }
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                addNode(nodeAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addNode(nodeAt(touchX, touchY));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    // The dot under the lift point is still added before the result is reported.
                    // An empty path is reported as cleared and any other path as complete.
                    addNode(nodeAt(touchX, touchY));
                    drawing = false;
                    if (selectedNodes.isEmpty()) {
                        if (listener != null) {
                            listener.onPatternCleared();
                        }
                    } else if (listener != null) {
                        listener.onPatternComplete();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture throws the path away and reports it as cleared, never as
                // complete.
                drawing = false;
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            default:
                break;
        }
        // Every handled event redraws the view, so the rubber-band line follows the finger.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // By default the dot radius is 12% of the smaller cell side. A positive cellSize overrides
        // it.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.12f;
        if (cellSize > 0) {
            radius = cellSize / 4f;
        }
        boolean showPath = !stealthMode || displayMode == DisplayMode.ERROR;
        if (showPath && !selectedNodes.isEmpty()) {
            // An ERROR display draws the path in red, whatever lineColor is set to.
            linePaint.setColor(displayMode == DisplayMode.ERROR ? Color.RED : lineColor);
            for (int i = 1; i < selectedNodes.size(); i++) {
                int from = selectedNodes.get(i - 1);
                int to = selectedNodes.get(i);
                canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
            }
            // While the finger is down, a loose line joins the last chosen dot to the current
            // touch point.
            if (drawing) {
                int last = selectedNodes.get(selectedNodes.size() - 1);
                canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
            }
        }
        for (int node = 0; node < SIZE * SIZE; node++) {
            // A dot is drawn as selected only when the path is shown, so stealth mode also hides
            // which dots were chosen.
            boolean selected = showPath && selectedNodes.contains(node);
            Drawable drawable = selected ? selectedDrawable : normalDrawable;
            int cx = Math.round(centerX(node));
            int cy = Math.round(centerY(node));
            int r = Math.round(radius);
            if (drawable != null) {
                drawable.setBounds(cx - r, cy - r, cx + r, cy + r);
                drawable.draw(canvas);
            } else {
                // Without drawables, a selected dot is drawn with the stroke-style line paint as a
                // ring, and other dots use dotPaint's default fill style as solid circles.
                canvas.drawCircle(cx, cy, radius, selected ? linePaint : dotPaint);
            }
        }
    }
}
