package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.internal.Intrinsics;

/**
 * Node of a lock-free doubly linked list: _next is the authoritative link, and _prev is only a
 * hint that helpers repair after inserts and removals.
 */
public class LinkedNode {
	public static final AtomicReferenceFieldUpdater nextUpdater =
			AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_next");
	public static final AtomicReferenceFieldUpdater prevUpdater =
			AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_prev");
	public static final AtomicReferenceFieldUpdater removedRefUpdater =
			AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_removedRef");

	public volatile Object _next; // LinkedNode | Removed | Op
	public volatile Object _prev;
	private volatile Object _removedRef = null; // lazily cached removed ref to avoid allocations

	{
		// A fresh node links to itself both ways, so remove() on it returns the node itself
		// instead of marking anything.
		_next = this; // shall be inserted with atomic op before use
		_prev = this; // shall be inserted with atomic op before use
	}

	/**
	 * node's own links are written with lazySet before the CAS makes node reachable, so the CAS
	 * publishes them. Returns false if this._next is no longer next.
	 */
	public final boolean addBetween(LinkedNode node, LinkedNode next) {
		prevUpdater.lazySet(node, this);
		nextUpdater.lazySet(node, next);
		if (!nextUpdater.compareAndSet(this, next, node)) return false; // certainly failed to add
		// added successfully, but must ensure consistency -- correctly set prev
		node.helpInsert(next);
		return true;
	}

	// Walks back from the cached prev to the live node whose next is this, unlinking removed nodes on the way
	public final LinkedNode findPrevAlive(Op op) {
		// A failed CAS or a pending Op restarts from the current _prev, since the walk may have
		// begun from a stale hint.
		retry:
		while (true) {
			LinkedNode prev = (LinkedNode) _prev;
			LinkedNode cur = prev;
			LinkedNode last = null; // previous node that is alive at the time of check
			while (true) {
				Object curNext = cur._next;
				if (curNext == this) {
					if (prev == cur) return cur; // prev is already correct
					if (!prevUpdater.compareAndSet(this, prev, cur)) continue retry; // try to update
					return cur;
				}
				// Once this is marked removed, no predecessor is searched.
				if (isRemoved()) return null; // this removed
				if (curNext == null) return cur;
				if (curNext instanceof Op) {
					((Op) curNext).perform(cur);
					continue retry; // and retry
				}
				if (curNext instanceof Removed) {
					if (last != null) {
						// last is not removed at the time of check, unlink cur from last.next
						if (!nextUpdater.compareAndSet(last, cur, ((Removed) curNext).ref))
							continue retry; // and retry
						// After the unlink, resume from last, which now points straight past cur.
						cur = last;
						last = null;
						continue;
					}
					cur = (LinkedNode) cur._prev; // skip backwards over the removed node
					continue;
				} else {
					// cur is alive --> try continue
					last = cur;
					cur = (LinkedNode) curNext;
				}
			} // end while search
		}
	}

	/**
	 * Like findPrevAlive, but if this is removed it walks _prev links past removed nodes and
	 * returns the first non-removed one.
	 */
	public final LinkedNode findPrevNonRemoved() {
		LinkedNode alive = findPrevAlive(null);
		if (alive != null) return alive;
		LinkedNode t = (LinkedNode) _prev;
		while (t.isRemoved()) t = (LinkedNode) t._prev;
		return t;
	}

	// Follows the chain of removed nodes to the first live one and corrects its prev
	public final void removeOrHelp() {
		LinkedNode node = this;
		while (true) {
			Object nextResolved = node.getNextResolved();
			if (nextResolved instanceof Removed) {
				node = ((Removed) nextResolved).ref;
				continue;
			}
			// Repairing the prev of the first live successor also unlinks the removed nodes in
			// front of it.
			node.findPrevAlive(null);
			break;
		}
	}

	public boolean isRemoved() {
		return getNextResolved() instanceof Removed;
	}

	/**
	 * Calls remove(), so the check itself removes the node. True only when this call did the
	 * marking.
	 */
	public boolean isActive() {
		return remove() == null;
	}

	/**
	 * Step 1 marks _next with a Removed wrapper of the successor, and step 2 repairs the
	 * successor's prev. Returns null when this call removed the node, the successor if it was
	 * already removed, or this for a self-linked node.
	 */
	public final LinkedNode remove() {
		Object nextOp;
		LinkedNode node;
		Removed next;
		while (true) {
			// step 1 - mark next
			nextOp = getNextResolved();
			if (nextOp instanceof Removed) {
				return ((Removed) nextOp).ref;
			} else if (nextOp == this) {
				return (LinkedNode) nextOp;
			} else {
				node = (LinkedNode) nextOp;
				// The wrapper is cached on the successor, so repeated removals in front of it
				// allocate once. lazySet is enough because the CAS below publishes it.
				next = (Removed) node._removedRef;
				if (next == null) {
					next = new Removed(node);
					removedRefUpdater.lazySet(node, next);
				}
			}
			// now try to atomically replace next (publish removal)
			if (nextUpdater.compareAndSet(this, nextOp, next)) break; // ok marked
		}
		// step 2 - fixPrev
		node.findPrevAlive(null);
		return null;
	}

	/**
	 * Points after._prev at this only while this._next is still after. If this was removed
	 * meanwhile, after looks up its real live predecessor.
	 */
	public final void helpInsert(LinkedNode after) {
		while (true) {
			LinkedNode afterPrev = (LinkedNode) after._prev;
			if (getNextResolved() != after) return; // must stop here, was either removed or another add has started
			if (prevUpdater.compareAndSet(after, afterPrev, this)) {
				if (!isRemoved()) return; // added successfully and was not removed
				after.findPrevAlive(null); // resolve remove operation
				return;
			}
		}
	}

	// 0: the descriptor could not be published, 1: the operation succeeded, 2: the operation failed
	public final int addConditional(LinkedNode node, LinkedNode next, AddLastDesc op) {
		// Same linking as addBetween, but this._next holds the descriptor until op decides the
		// final successor.
		prevUpdater.lazySet(node, this);
		nextUpdater.lazySet(node, next);
		op.next = next;
		// If this._next has changed, the descriptor is not published and this is left untouched.
		if (!nextUpdater.compareAndSet(this, next, op)) return 0;
		return op.perform(this) == null ? 1 : 2;
	}

	/**
	 * Returns the next node or a {@link Removed} marker, helping any pending {@link Op} first.
	 */
	public final Object getNextResolved() {
		// Loops so that an Op replaced by another Op is helped as well.
		while (true) {
			Object next = _next;
			if (!(next instanceof Op)) return next;
			((Op) next).perform(this);
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
	}

	/**
	 * Unwraps a Removed marker. A self-linked node returns itself.
	 */
	public final LinkedNode getNextNode() {
		Object next = getNextResolved();
		Removed removed = next instanceof Removed ? (Removed) next : null;
		LinkedNode node = (removed != null ? removed.ref : null);
		return node != null ? node : (LinkedNode) next;
	}

	public static final class Sentinel extends Op {
	}
	
	/**
	 * Descriptor that replaces itself in the node's _next with owner when the computed value is
	 * null, or with next otherwise.
	 */
	public abstract static class AddLastDesc extends ConsensusValue {
		public LinkedNode next;
		public final LinkedNode owner;

		public AddLastDesc(LinkedNode owner) {
			this.owner = owner;
		}

		@Override
		public void onValueComputed(Object consensus, Object value) {
			LinkedNode node = (LinkedNode) consensus;
			boolean success = value == null;
			LinkedNode result = success ? owner : next;
			if (result != null && LinkedNode.nextUpdater
					.compareAndSet(node, (Object) this, (Object) result) && success) {
				LinkedNode next = this.next;
				Intrinsics.checkNotNull(next);
				owner.helpInsert(next);
			}
		}
	}
}
