/*
 * Overrides focus moves at the edges of rows in a RecyclerView of movie or show rows backed by a
 * MovieAdapter. preOnFocusSearch returns the next item view or null, where null means it has no
 * override. The chosen view depends on the focused item's id, the key direction and the adapter's
 * display type. It reaches neighbouring rows through adapter positions and the layout manager. The
 * other callbacks do nothing or return null.
 */
package com.pelmetor.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.R;
import com.pelmetor.landing.MovieAdapter;
import com.pelmetor.widget.OnFocusSearchListener;

/**
 * Defines how focus should be moved from one view to another in a movie row/grid
 *
 */
public class MovieRowFocusListener implements OnFocusSearchListener {

    @Override
    public View preOnFocusSearch(ViewGroup parent, View focused, int direction) {
        // The casts need the parent to be a RecyclerView whose adapter is a MovieAdapter; anything
        // else throws ClassCastException.
        RecyclerView recycler = (RecyclerView) parent;
        MovieAdapter adapter = (MovieAdapter) recycler.getAdapter();
        int displayType = adapter.getDisplayType();
        View foundView = null;
        // Display type 2 never gets an override.
        if (displayType == 2) {
            // default
            return foundView;
        }
        int id = focused.getId();
        // The focused item's direct parent is taken as the row, so item views must be direct
        // children of the row view.
        View row = (View)focused.getParent();
        // On item6 moving right, type 0 goes to item1 of the next row, e.g. row at position 3 goes
        // to position 4. Type 1 stays in the row and goes to item7. Any other type gets null.
        if (id == R.id.movie_grid_item6) {
            if (direction != View.FOCUS_RIGHT) {
                return foundView;
            }
            int index = recycler.getChildAdapterPosition(row);
            switch (displayType) {
                case 0 : {
                    // move to the first item of the next row
                    row = recycler.getLayoutManager().findViewByPosition(index + 1);
                    // findViewByPosition returns null when that row isn't laid out, so no override
                    // is given.
                    if (row != null) {
                        foundView = row.findViewById(R.id.movie_grid_item1);
                    }
                }
                break;
                case 1 : {
                    // always rotate on the current row
                    foundView = row.findViewById(R.id.movie_grid_item7);
                }
                break;
            }
            return foundView;
        }
        // item7 moving left goes back to item6, the reverse of the type-1 step to item7.
        if (id == R.id.movie_grid_item7) {
            if (direction != View.FOCUS_LEFT) {
                return foundView;
            }
            foundView = row.findViewById(R.id.movie_grid_item6);
            return foundView;
        }
        // item12 moving right goes to item1 of the next row whatever the display type.
        if (id == R.id.movie_grid_item12) {
            if (direction != View.FOCUS_RIGHT) {
                return foundView;
            }
            int index = recycler.getChildAdapterPosition(row);
            row = recycler.getLayoutManager().findViewByPosition(index + 1);
            if (row != null) {
                foundView = row.findViewById(R.id.movie_grid_item1);
            }
            return foundView;
        }
        // item1 moving left goes to the previous row's last item: item12 for type 1, item6 for
        // type 0. At position 0, index - 1 is -1, no row is found, and null is returned.
        if (id == R.id.movie_grid_item1) {
            if (direction != View.FOCUS_LEFT) {
                return foundView;
            }
            int index = recycler.getChildAdapterPosition(row);
            row = recycler.getLayoutManager().findViewByPosition(index - 1);
            if (row == null) {
                return foundView;
            }
            switch (displayType) {
                case 1: foundView = row.findViewById(R.id.movie_grid_item12);
                    break;
                case 0: foundView = row.findViewById(R.id.movie_grid_item6);
                    break;
            }
            return foundView;
        }
        // Show rows wrap the same way between item6 and the next row's item1, while item3 and
        // item4 link left and right within one row.
        if (id == R.id.show_grid_item6) {
            if (direction != View.FOCUS_RIGHT) {
                return foundView;
            }
            int index = recycler.getChildAdapterPosition(row);
            row = recycler.getLayoutManager().findViewByPosition(index + 1);
            if (row != null) {
                foundView = row.findViewById(R.id.show_grid_item1);
            }
        } else if (id == R.id.show_grid_item1) {
            if (direction != View.FOCUS_LEFT) {
                return foundView;
            }
            int index = recycler.getChildAdapterPosition(row);
            row = recycler.getLayoutManager().findViewByPosition(index - 1);
            if (row != null) {
                foundView = row.findViewById(R.id.show_grid_item6);
            }
        } else if (id == R.id.show_grid_item3) {
            if (direction != View.FOCUS_RIGHT) {
                return foundView;
            }
            foundView = row.findViewById(R.id.show_grid_item4);
        } else if (id == R.id.show_grid_item4) {
            if (direction != View.FOCUS_LEFT) {
                return foundView;
            }
            foundView = row.findViewById(R.id.show_grid_item3);
        }
        return foundView;
    }

    @Override
    public View postOnFocusSearch(ViewGroup parent, View focused, View found, int direction) {
        return null;
    }

    @Override
    public Boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return null;
    }

    @Override
    public void onRequestChildFocus(View child, View focused) {

    }
}
