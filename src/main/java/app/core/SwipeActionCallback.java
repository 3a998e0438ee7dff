/*
 * RecyclerView swipe handler that draws a coloured background and a delete icon behind a row as it
 * is swiped left or right. It passes the swiped row's adapter position to the given callback.
 * Dragging is disabled, so onMove never reorders rows. The icon, background, clearing paint and
 * sizes are created once in the constructor and reused on every onChildDraw frame.
 */
package app.core;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ns.booster.full.cleaner.R;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {

    public final Transformer2<Integer, UnitValue> swipeCallback;
    public final Drawable deleteIcon;
    public final ColorDrawable background;
    public final Paint clearPaint;
    public final int iconWidth;
    public final int iconHeight;

    public SwipeActionCallback(Context context, Transformer2<? super Integer, UnitValue> swipeCallback) {
        // no drag directions, swipe to the left and to the right
        super(0, 12);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // The cast is unchecked, but the callback only ever receives an Integer position, which
        // fits its "? super Integer" input.
        this.swipeCallback = (Transformer2<Integer, UnitValue>) swipeCallback;

        Drawable drawable = DrawableLoader.getDrawable(context, R.drawable.gx);
        // If the drawable can't be loaded, the constructor fails at once instead of at the first
        // draw.
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNullExpressionValue(drawable, StringDecoder.decode(""));
        this.deleteIcon = drawable;

        background = new ColorDrawable();
        clearPaint = new Paint();
        // Width and height use the same converted size, so the icon is square.
        iconWidth = DeviceUtils.dimensionToPx(32.0F);
        iconHeight = DeviceUtils.dimensionToPx(32.0F);

        // In CLEAR mode, drawing with this paint erases pixels to transparent, which wipes
        // leftover background when a swipe is cancelled.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        background.setColor(ContextCompat.getColor(context, R.color.cd));
    }

    @Override
    public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder vh, int direction) {
        // getAdapterPosition returns NO_POSITION (-1) if the row's adapter position is no longer
        // known, and the callback receives that value unchanged.
        swipeCallback.apply(vh.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView rv, RecyclerView.ViewHolder vh,
                            float dX, float dY, int state, boolean isActive) {
        Intrinsics.checkNotNullParameter(c, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(rv, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(vh, StringDecoder.decode(""));
        super.onChildDraw(c, rv, vh, dX, dY, state, isActive);

        View itemView = vh.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, StringDecoder.decode(""));

        int itemHeight = itemView.getHeight();
        // A row with no horizontal offset that is no longer being touched counts as cancelled.
        boolean isCancelled = dX == 0.0F && !isActive;

        if (isCancelled) {
            // Clears the strip between the row's offset edge and its right edge so no stale
            // background remains.
            c.drawRect(
                    itemView.getRight() + dX,
                    itemView.getTop(),
                    itemView.getRight(),
                    itemView.getBottom(),
                    clearPaint
            );
            super.onChildDraw(c, rv, vh, dX, dY, state, isActive);
            return;
        }

        // Centres the icon vertically; for example, a 120 px row with a 64 px icon gives a 28 px
        // margin above and below.
        int iconMarginVertical = (itemHeight - iconHeight) / 2;
        int iconMarginHorizontal = DeviceUtils.dimensionToPx(24.0F);
        int iconTop = itemView.getTop() + iconMarginVertical;
        int iconBottom = iconTop + iconHeight;
        int iconLeft;
        int iconRight;

        // On a right swipe, the icon sits a fixed margin in from the left edge and the background
        // grows from the left edge by dX; for example, dX 150 on a row at left 0 covers x 0 to
        // 150.
        if (dX > 0) {
            iconLeft = itemView.getLeft() + iconMarginHorizontal;
            iconRight = itemView.getLeft() + iconMarginHorizontal + iconWidth;
            deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            background.setBounds(
                    itemView.getLeft(),
                    itemView.getTop(),
                    itemView.getLeft() + (int) dX,
                    itemView.getBottom()
            );
        } else if (dX < 0) {
            // A left swipe mirrors this: the icon sits a margin in from the right edge, and the
            // background runs from right + dX (dX is negative) to the right edge.
            iconLeft = itemView.getRight() - iconMarginHorizontal - iconWidth;
            iconRight = itemView.getRight() - iconMarginHorizontal;
            deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            background.setBounds(
                    itemView.getRight() + (int) dX,
                    itemView.getTop(),
                    itemView.getRight(),
                    itemView.getBottom()
            );
        }

        // The background is drawn first so the icon paints on top of it.
        background.draw(c);
        deleteIcon.draw(c);

        super.onChildDraw(c, rv, vh, dX, dY, state, isActive);
    }
}
