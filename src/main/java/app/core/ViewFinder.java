/*
 * Finds children whose start and end edges relate to the parent's edges in ways chosen by bit
 * flags. A Source supplies the children and edge positions. Both findChild and matches load one
 * reused Alignment with the four edges and a flag mask, then ask it to evaluate that mask.
 */
package app.core;

import android.view.View;

public class ViewFinder {
	public final Source source;

	public Alignment alignment;
	
	public static interface Source {
		View getChildAt(int index);

		int getParentStart();

		int getParentEnd();

		int getViewStart(View view);

		int getViewEnd(View view);
	}

	public ViewFinder(Source source) {
		this.source = source;
		alignment = new Alignment();
	}

	/**
	 * Scans from index from toward to, excluding to, in whichever direction to lies; equal bounds
	 * scan nothing and return null. A preferred match returns at once. Acceptable matches keep
	 * replacing the snapshot, so the last one in scan order wins.
	 */
	public View findChild(int from, int to, int preferredFlags, int acceptableFlags) {
		int parentStart = source.getParentStart();
		int parentEnd = source.getParentEnd();
		int next = to > from ? 1 : -1;
		View acceptableViewSnapshot = null;
		final Alignment _alignment=alignment;
		for (int i = from; i != to; i += next) {
			final View view = source.getChildAt(i);
			int viewStart = source.getViewStart(view);
			int viewEnd = source.getViewEnd(view);
			_alignment.parentStart=parentStart;
			_alignment.parentEnd=parentEnd;
			_alignment.viewStart=viewStart;
			_alignment.viewEnd=viewEnd;
			if (preferredFlags!=0) {
				_alignment.flags=0 | preferredFlags;
				if (_alignment.matchesFlags()) {
					return view;
				}
			}
			if (acceptableFlags!=0) {
				_alignment.flags=0|acceptableFlags;
				if (_alignment.matchesFlags()) {
					acceptableViewSnapshot = view;
				}
			}
		}
		return acceptableViewSnapshot;
	}

	/**
	 * A zero mask matches nothing, unlike an empty group inside a nonzero mask.
	 */
	public boolean matches(View view, int matchingFlags) {
		final Alignment _alignment=alignment;
		int parentStart = source.getParentStart();
		int parentEnd = source.getParentEnd();
		int viewStart = source.getViewStart(view);
		int viewEnd = source.getViewEnd(view);
		_alignment.parentStart=parentStart;
			_alignment.parentEnd=parentEnd;
			_alignment.viewStart=viewStart;
			_alignment.viewEnd=viewEnd;
		boolean matched = false;
		if (matchingFlags!=0) {
			alignment.flags=0|matchingFlags;
			matched = alignment.matchesFlags();
		}
		return matched;
	}
	/**
	 * Example: flags 0x6003 (start greater than or equal to parent start, end less than or equal
	 * to parent end), with start 10, parent start 0, end 90 and parent end 100, compare to 1 and 4
	 * and pass.
	 */
	public static class Alignment {
		public int viewStart;
		public int viewEnd;
		public int parentEnd;
		public int parentStart;
		public int flags = 0;

		// Each 4-bit group of flags lists the accepted results of one edge comparison
		// (1: child edge greater, 2: equal, 4: less); an empty group accepts anything.
		public boolean matchesFlags() {
			if ((flags & 7) != 0 && (flags & compareEdges(viewStart, parentStart) << 0) == 0) {
				return false;
			} else if ((flags & 112) != 0 && (flags & compareEdges(viewStart, parentEnd) << 4) == 0) {
				return false;
			} else if ((flags & 1792) != 0 && (flags & compareEdges(viewEnd, parentStart) << 8) == 0) {
				return false;
			}
			else return (flags & 28672) == 0 || (flags & compareEdges(viewEnd, parentEnd) << 12) != 0;
		}

		public int compareEdges(int childEdge, int parentEdge) {
			if (childEdge > parentEdge) {
				return 1;
			}
			if (childEdge == parentEdge) {
				return 2;
			} else {
				return 4;
			}
		}
	}

}
