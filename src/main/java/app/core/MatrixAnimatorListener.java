/*
 * Animator callbacks for MatrixTransition that keep a view's matrix tag in step with the
 * animation. On pause the saved matrix is stored in the tag; on resume the view is restored. On
 * end, the view either keeps the target matrix or has both tags cleared, and its animation matrix
 * is always reset.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.view.View;

import com.ns.booster.full.cleaner.R;

public class MatrixAnimatorListener extends AnimatorListenerAdapter {
	public final boolean keepTag;
	public final Matrix targetMatrix;
	public final MatrixTransition.Callback callback;
	public final View view;
	public final MatrixTransition.SavedState savedState;
	public boolean cancelled;
	/**
	 * A single Matrix instance is reused and stored in the view tag, so each later set() call also
	 * changes what the tag holds.
	 */
	public Matrix currentMatrix = new Matrix();
	public final MatrixTransition owner;
	
	public MatrixAnimatorListener(MatrixTransition transition, boolean keepTag, Matrix matrix, View view_, MatrixTransition.Callback callback_, MatrixTransition.SavedState state) {
        super();
        this.owner = transition;
        this.keepTag = keepTag;
        this.targetMatrix = matrix;
        this.view = view_;
        this.callback = callback_;
        this.savedState = state;
    }
	
	@Override
	public void onAnimationCancel(Animator anim) {
        this.cancelled = true;
    }

	@Override
	public void onAnimationEnd(Animator anim) {
		if (!this.cancelled) {
			// The target matrix is kept only when the end was not caused by a cancel and the
			// owning transition reports support; otherwise both tags are cleared.
			if (this.keepTag && this.owner.supported) {
				currentMatrix.set(this.targetMatrix);
				view.setTag(R.id.ad_, currentMatrix);
				callback.onComplete(this.view);
			} else {
				view.setTag(R.id.ad_, (Object) null);
				view.setTag(R.id.a4q, (Object) null);
			}
		}
		View v = this.view;
		// This runs whether or not the animation was cancelled, so the view never keeps a leftover
		// animation matrix.
		ViewProperties.impl.setAnimationMatrix(v, (Matrix) null);
		callback.onComplete(this.view);
	}

	@Override
	public void onAnimationPause(Animator anim) {
		Matrix saveMatrix = savedState.matrix;
		currentMatrix.set(saveMatrix);
		view.setTag(R.id.ad_, currentMatrix);
		callback.onComplete(view);
	}

	@Override
	public void onAnimationResume(Animator anim) {
		MatrixTransition.restore(view);
	}
}
