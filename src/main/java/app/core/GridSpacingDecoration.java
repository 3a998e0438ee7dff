package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Splits the horizontal spacing among the columns of a three-column grid so that every gap between
 * neighbours equals spacing. Each row except the first also gets topSpacing above it.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
    public final int spacing;
    public final int topSpacing;

    /**
     * Offsets for a fixed three-column grid; spanCount and includeEdge are not used.
     */
    public GridSpacingDecoration(int spacingPx, int topSpacingPx, int spanCount, boolean includeEdge)
    {
        this.spacing = spacingPx;
        this.topSpacing = topSpacingPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int position = parent.getChildAdapterPosition(view); // item position

        int column = position % 3; // item column

        // With spacing 30, the columns get left/right offsets of 0/20, 10/10 and 20/0, so each
        // inner gap is 20+10 = 30.
        outRect.left = column * spacing / 3;
        outRect.right = spacing - (column + 1) * spacing / 3;


        if (position >= 3) {
            outRect.top = topSpacing; // item top
        }
    }
}
