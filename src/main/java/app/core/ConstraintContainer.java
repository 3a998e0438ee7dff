/*
 * A ViewGroup whose child layout params extend ConstraintLayout.LayoutParams with per-child
 * transform values: alpha, pivot, rotation, scale, translation, camera distance and progress. When
 * children are inflated from XML, generateLayoutParams(AttributeSet) builds a
 * ContainerLayoutParams, which reads these values from ContainerAttrs.containerStyleable. Children
 * added without params get wrap_content ContainerLayoutParams from generateDefaultLayoutParams.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintContainer extends ViewGroup {		protected ConstraintContainer() {
        super(null);
    }
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
	}
	
	public ConstraintState state;
	
	/**
	 * Field defaults match an untransformed view: alpha and scale are 1, and every offset, angle,
	 * pivot and progress is 0.
	 */
	public static class ContainerLayoutParams extends ConstraintLayout.LayoutParams {
	    public float alpha = 1;
	    /**
	     * Only an explicit pivotX attribute sets this flag, so a style that sets only pivotY
	     * leaves hasPivot false.
	     */
	    public boolean hasPivot = false;
	    public float pivotX = 0;
	    public float pivotY = 0;
	    public float rotation = 0;
	    public float rotationX = 0;
	    public float rotationY = 0;
	    public float scaleX = 1;
	    public float scaleY = 1;
	    public float translationX = 0;
	    public float translationY = 0;
	    public float cameraDistance = 0;
	    public float progress = 0;

	    public ContainerLayoutParams(int width, int height) {
	      super(width, height);
	    }

	    public ContainerLayoutParams(Context context, AttributeSet attrs) {
	      super(context, attrs);

	      TypedArray array =
	        context.obtainStyledAttributes(attrs, ContainerAttrs.containerStyleable);

	      // getIndexCount covers only attributes actually present in the XML, so absent ones keep
	      // their field defaults. Each getFloat also passes the current field value as its
	      // fallback.
	      for (int i = 0, N = array.getIndexCount(); i < N; i++) {
	        int index = array.getIndex(i);
	        if (index == 15) {
	          alpha = array.getFloat(index, alpha);
	        } else if (index == 28) {
	          pivotX = array.getFloat(index, pivotX);
	          hasPivot = true;
	        } else if (index == 23) {
	          translationX = array.getFloat(index, translationX);
	        } else if (index == 24) {
	          translationY = array.getFloat(index, translationY);
	        } else if (index == 22) {
	          rotation = array.getFloat(index, rotation);
	        } else if (index == 20) {
	          scaleX = array.getFloat(index, scaleX);
	        } else if (index == 21) {
	          scaleY = array.getFloat(index, scaleY);
	        } else if (index == 16) {
	          rotationX = array.getFloat(index, rotationX);
	        } else if (index == 17) {
	          rotationY = array.getFloat(index, rotationY);
	        } else if (index == 18) {
	          cameraDistance = array.getFloat(index, cameraDistance);
	        } else if (index == 19) {
	          pivotY = array.getFloat(index, pivotY);
	        } else if (index == 27) {
	          progress = array.getFloat(index, progress);
	        }
	      }
	      // The TypedArray must be recycled after the last read. Reading from it afterwards is not
	      // allowed.
	      array.recycle();
	    }
	  }

	/**
	 * Params converted from another LayoutParams become plain ConstraintLayout.LayoutParams, so
	 * they carry none of the transform fields above.
	 */
	@Override
	public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new ConstraintLayout.LayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new ContainerLayoutParams(getContext(), attrs);
	}

	@Override
	public ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new ContainerLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
}
