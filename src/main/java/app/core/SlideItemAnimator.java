/*
 * Runs RecyclerView item changes as instant jumps rather than tweens. animateChange offsets a view
 * back to its old spot and queues a MoveInfo, and runPendingAnimations then finishes every queued
 * move, addition and change, dispatching a finish for each holder. Work is tracked across eleven
 * lists (pending, batched and per-holder), and hasPendingAnimations inspects all of them.
 * endAnimation pulls one holder out of every list, restores its alpha and translation, and reports
 * overall completion once nothing remains.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SlideItemAnimator extends BaseItemAnimator {

  /**
   * Queued before runPendingAnimations; pendingMoves is filled by animateChange.
   */
  public ArrayList<ViewHolder> pendingRemovals = new ArrayList<>();
  public ArrayList<ViewHolder> pendingAdditions = new ArrayList<>();
  public ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
  public ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();

  /**
   * Batches of queued work, one inner list per batch; an inner list is dropped from its outer list
   * once it becomes empty.
   */
  public ArrayList<ArrayList<ViewHolder>> additionsLists = new ArrayList<>();
  public ArrayList<ArrayList<MoveInfo>> movesLists = new ArrayList<>();
  public ArrayList<ArrayList<ChangeInfo>> changesLists = new ArrayList<>();

  /**
   * Per-holder lists that hasPendingAnimations consults and that endAnimation clears one holder at
   * a time.
   */
  public ArrayList<ViewHolder> addAnimations = new ArrayList<>();
  public ArrayList<ViewHolder> removeAnimations = new ArrayList<>();
  public ArrayList<ViewHolder> oldAdditions = new ArrayList<>();
  public ArrayList<ViewHolder> oldRemovals = new ArrayList<>();

  /**
   * Static, so the cached interpolator is shared by every instance.
   */
  public static TimeInterpolator interpolator;

  /**
   * Cancels each view's running animation but leaves the list's contents in place.
   */
  public void cancelAll(List<ViewHolder> viewHolders) {
    for (int i = viewHolders.size() - 1; i >= 0; --i) {
      viewHolders.get(i).itemView.animate().cancel();
    }
  }

  @Override
  public void runPendingAnimations() {
    // Each pass walks backward so that remove(i) never shifts an entry still waiting to be
    // visited.
    for (int i = this.pendingMoves.size() - 1; i >= 0; --i) {
      MoveInfo moveInfo = this.pendingMoves.get(i);
      View view = moveInfo.holder.itemView;
      // Moves are not tweened: dropping the offset set in animateChange snaps the view to its
      // layout position.
      view.setTranslationY(0);
      view.setTranslationX(0);
      this.dispatchAnimationFinished(moveInfo.holder);
      this.pendingMoves.remove(i);
    }

    for (int i = this.pendingAdditions.size() - 1; i >= 0; --i) {
      this.dispatchAnimationFinished(this.pendingAdditions.get(i));
      this.pendingAdditions.remove(i);
    }

    for (int i = this.addAnimations.size() - 1; i >= 0; --i) {
      ViewHolder viewHolder = this.addAnimations.get(i);
      viewHolder.itemView.setAlpha(1.0F);
      this.dispatchAnimationFinished(viewHolder);
      this.addAnimations.remove(i);
    }

    for (int i = this.pendingChanges.size() - 1; i >= 0; --i) {
      ChangeInfo changeInfo = this.pendingChanges.get(i);
      if (changeInfo.oldHolder != null) {
        this.clearChangeHolder(changeInfo, changeInfo.oldHolder);
      }

      if (changeInfo.newHolder != null) {
        this.clearChangeHolder(changeInfo, changeInfo.newHolder);
      }
    }
    this.pendingChanges.clear();
    // Returning here skips the final dispatchAnimationsFinished call.
    if (!this.hasPendingAnimations()) {
      return;
    }

    // An emptied inner list is removed by identity as soon as its last entry goes.
    for (int i = this.movesLists.size() - 1; i >= 0; --i) {
      ArrayList<MoveInfo> moves = this.movesLists.get(i);

      for (int j = moves.size() - 1; j >= 0; --j) {
        MoveInfo moveInfo = moves.get(j);
        View view = moveInfo.holder.itemView;
        view.setTranslationY(0);
        view.setTranslationX(0);
        this.dispatchAnimationFinished(moveInfo.holder);
        moves.remove(j);
        if (moves.isEmpty()) {
          this.movesLists.remove(moves);
        }
      }
    }

    for (int i = this.additionsLists.size() - 1; i >= 0; --i) {
      ArrayList<ViewHolder> viewHoldersList = this.additionsLists.get(i);

      for (int j = viewHoldersList.size() - 1; j >= 0; --j) {
        ViewHolder viewHolder = viewHoldersList.get(j);
        viewHolder.itemView.setAlpha(1.0F);
        this.dispatchAnimationFinished(viewHolder);
        viewHoldersList.remove(j);
        if (viewHoldersList.isEmpty()) {
          this.additionsLists.remove(viewHoldersList);
        }
      }
    }

    for (int i = this.changesLists.size() - 1; i >= 0; --i) {
      ArrayList<ChangeInfo> changes = this.changesLists.get(i);

      for (int j = changes.size() - 1; j >= 0; --j) {
        ChangeInfo changeInfo = changes.get(j);
        if (changeInfo.oldHolder != null) {
          this.clearChangeHolder(changeInfo, changeInfo.oldHolder);
        }

        if (changeInfo.newHolder != null) {
          this.clearChangeHolder(changeInfo, changeInfo.newHolder);
        }

        if (changes.isEmpty()) {
          this.changesLists.remove(changes);
        }
      }
    }
    // These lists only have their view animations cancelled; their entries stay.
    this.cancelAll(oldAdditions);
    this.cancelAll(removeAnimations);
    this.cancelAll(pendingRemovals);
    this.cancelAll(oldRemovals);
    this.dispatchAnimationsFinished();
  }

  /**
   * Reports overall completion only when all eleven lists are empty.
   */
  public void dispatchFinishedIfIdle() {
    if (!this.hasPendingAnimations()) {
      this.dispatchAnimationsFinished();
    }
  }

  /**
   * A record is removed only once both of its slots are clear; a record that held the holder in
   * one slot stays while the other slot is still set.
   */
  public final void endChangeAnimations(List<ChangeInfo> list, ViewHolder viewHolder) {
    for (int i = list.size() - 1; i >= 0; --i) {
      ChangeInfo info = list.get(i);
      if (this.clearChangeHolder(info, viewHolder) && (info.oldHolder == null && info.newHolder == null)) {
        list.remove(info);
      }
    }
  }

  /**
   * Clears whichever slot holds the holder, checking newHolder first, so a holder sitting in both
   * slots needs two calls. Returns false and touches nothing if neither slot matches.
   */
  public final boolean clearChangeHolder(ChangeInfo changeInfo, ViewHolder holder) {
    if (changeInfo.newHolder == holder) {
      changeInfo.newHolder = null;
    } else {
      if (changeInfo.oldHolder != holder) {
        return false;
      }
      changeInfo.oldHolder = null;
    }

    // Restores full opacity and zero offsets before reporting the holder finished.
    holder.itemView.setAlpha(1.0F);
    holder.itemView.setTranslationX(0.0F);
    holder.itemView.setTranslationY(0.0F);
    this.dispatchAnimationFinished(holder);
    return true;
  }

  @Override
  public boolean hasPendingAnimations() {
    return !this.addAnimations.isEmpty() || !this.pendingChanges.isEmpty() ||
        !this.pendingMoves.isEmpty() || !this.pendingAdditions.isEmpty()
        || !this.removeAnimations.isEmpty() || !this.oldAdditions.isEmpty()
        || !this.pendingRemovals.isEmpty() || !this.oldRemovals.isEmpty() ||
        !this.movesLists.isEmpty() || !this.additionsLists.isEmpty() || !this.changesLists.isEmpty();
  }

  public final void prepareForAnimation(ViewHolder viewHolder) {
    // Lazily caches the default interpolator of a fresh ValueAnimator.
    if (interpolator == null) {
      ValueAnimator valueAnimator = new ValueAnimator();
      interpolator = valueAnimator.getInterpolator();
    }
    viewHolder.itemView.animate().setInterpolator(interpolator);
    // Ending first clears any earlier queued state for this holder before a new record is added.
    this.endAnimation(viewHolder);
  }

  /**
   * Records a move without animating it, leaving the view drawn where it was until
   * runPendingAnimations snaps it.
   */
  @Override
  public boolean animateChange(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
    View view = holder.itemView;
    // Current offsets are added to the start and truncated to int, so a move that was interrupted
    // resumes from where the view is drawn.
    fromX = fromX + (int) view.getTranslationX();
    fromY = fromY + (int) holder.itemView.getTranslationY();
    this.prepareForAnimation(holder);
    int deltaX = toX - fromX;
    int deltaY = toY - fromY;
    // A zero delta reports the holder finished at once and returns false, queuing nothing.
    if (deltaX == 0 && deltaY == 0) {
      this.dispatchAnimationFinished(holder);
      return false;
    } else {
      if (deltaX != 0) {
        // The negative delta keeps the view drawn at its old spot: with fromX 105 and toX 130,
        // deltaX is 25 and translationX becomes -25.
        view.setTranslationX(-deltaX);
      }
      if (deltaY != 0) {
        view.setTranslationY(-deltaY);
      }
      this.pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
      return true;
    }
  }

  @Override
  public void endAnimation(ViewHolder viewHolder) {
    View view = viewHolder.itemView;
    // Stops any running view animation before the list bookkeeping.
    view.animate().cancel();
    for (int i = this.pendingMoves.size() - 1; i >= 0; --i) {
      MoveInfo moveInfo = this.pendingMoves.get(i);
      if (moveInfo.holder == viewHolder) {
        view.setTranslationY(0);
        view.setTranslationX(0);
        this.dispatchAnimationFinished(viewHolder);
        this.pendingMoves.remove(i);
      }
    }

    this.endChangeAnimations(this.pendingChanges, viewHolder);
    if (this.pendingAdditions.remove(viewHolder)) {
      view.setAlpha(1.0F);
      this.dispatchAnimationFinished(viewHolder);
    }

    if (this.addAnimations.remove(viewHolder)) {
      view.setAlpha(1.0F);
      dispatchAnimationFinished(viewHolder);
    }

    int i;
    // Walking backward lets remove(i) drop an emptied batch without skipping the next one.
    for (i = this.changesLists.size() - 1; i >= 0; --i) {
      ArrayList<ChangeInfo> changes = this.changesLists.get(i);
      this.endChangeAnimations(changes, viewHolder);
      if (changes.isEmpty()) {
        this.changesLists.remove(i);
      }
    }

    for (i = this.movesLists.size() - 1; i >= 0; --i) {
      ArrayList<MoveInfo> moves = this.movesLists.get(i);

      // Stops at the first match in each batch, so at most one entry per batch is cleared.
      for (int j = moves.size() - 1; j >= 0; --j) {
        MoveInfo moveInfo = moves.get(j);
        if (moveInfo.holder == viewHolder) {
          view.setTranslationY(0);
          view.setTranslationX(0);
          this.dispatchAnimationFinished(viewHolder);
          moves.remove(j);
          if (moves.isEmpty()) {
            this.movesLists.remove(i);
          }
          break;
        }
      }
    }

    i = this.additionsLists.size();
    while (--i >= 0) {
      ArrayList<ViewHolder> additions = this.additionsLists.get(i);
      // remove(Object) drops only the first occurrence, and its result decides whether a finish is
      // dispatched.
      if (additions.remove(viewHolder)) {
        view.setAlpha(1.0F);
        this.dispatchAnimationFinished(viewHolder);
        if (additions.isEmpty()) {
          this.additionsLists.remove(i);
        }
      }
    }

    // These lists only lose the holder; no finish is dispatched for them.
    this.oldAdditions.remove(viewHolder);
    this.pendingRemovals.remove(viewHolder);
    this.oldRemovals.remove(viewHolder);
    this.removeAnimations.remove(viewHolder);
    this.dispatchFinishedIfIdle();
  }

  /**
   * Start coordinates already include any translation the view had when the move was recorded.
   */
  public static class MoveInfo {
    public ViewHolder holder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;

    public MoveInfo(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
      this.holder = holder;
      this.fromX = fromX;
      this.fromY = fromY;
      this.toX = toX;
      this.toY = toY;
    }
  }

  /**
   * Either slot may be null once cleared; endChangeAnimations drops the record only when both are
   * null.
   */
  public static class ChangeInfo {

    public ViewHolder oldHolder;
    public ViewHolder newHolder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;

    public ChangeInfo(ViewHolder oldHolder, ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
      this.oldHolder = oldHolder;
      this.newHolder = newHolder;
      this.fromX = fromX;
      this.fromY = fromY;
      this.toX = toX;
      this.toY = toY;
    }

    @Override
    public String toString() {
      return "ChangeInfo{oldHolder=" + this.oldHolder + ", newHolder=" + this.newHolder + ", fromX=" + this.fromX + ", fromY=" + this.fromY + ", toX=" + this.toX + ", toY=" + this.toY + '}';
    }
  }
}
