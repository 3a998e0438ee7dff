/*
 * Builds a tree of child layers from a list of layer models and drives them as one precomposition.
 * The constructor creates a concrete layer for each model according to its type, attaches each
 * matte layer to the layer it masks, and then links parents through a map keyed by layer id.
 * setProgress maps the incoming progress through an optional time-remap animation, the start frame
 * and the time stretch before passing it to every child. drawLayer visits the children clipped to
 * this layer's area, and getBounds unions their bounds.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class CompositionLayer extends BaseLayer {

  /**
   * Child layers in model order, leaving out layers used only as mattes; drawing walks this list
   * from the end, so the first entry is drawn last.
   */
  public final List<BaseLayer> layers = new ArrayList<>();
  public final RectF layerBounds = new RectF();
  public final RectF clipBounds = new RectF();
  public Paint layerPaint = new Paint();
    public AnimatableValue<Float, Float> progressAnimation;

  public CompositionLayer(CompositionDrawable lottieDrawable, Layer layerModel,
      List<Layer> layerModels, LottieComposition composition) {
    super(lottieDrawable, layerModel);

    AnimatableFloatValue timeRemapping = layerModel.timeRemap;
    if (timeRemapping != null) {
        progressAnimation = timeRemapping.createAnimation();
      addAnimation(progressAnimation);
        progressAnimation.listeners.add(this);
    } else {
        progressAnimation = null;
    }

    // Holds every created layer, mattes included, so any of them can serve as a parent in the
    // second pass.
    LongSparseArray<BaseLayer> layerMap =
        new LongSparseArray<>(composition.layers.size());

    BaseLayer mattedLayer = null;
    // Walks the models backwards and inserts each kept layer at index 0, which leaves layers in
    // the same order as layerModels.
    for (int i = layerModels.size() - 1; i >= 0; i--) {
      Layer lm = layerModels.get(i);
      BaseLayer layer;
      int layerTypeOrdinal = lm.layerType.ordinal();
      if (layerTypeOrdinal == 0) {
        layer = new CompositionLayer(lottieDrawable, lm, composition.precomps.get(lm.refId), composition);
      } else if (layerTypeOrdinal == 1) {
        layer = new SolidLayer(lottieDrawable, lm);
      } else if (layerTypeOrdinal == 2) {
        layer = new ImageLayer(lottieDrawable, lm);
      } else if (layerTypeOrdinal == 3) {
        layer = new NullLayer(lottieDrawable, lm);
      } else if (layerTypeOrdinal == 4) {
        layer = new ShapeLayer(lottieDrawable, lm);
      } else if (layerTypeOrdinal == 5) {
        layer = new TextLayer(lottieDrawable, lm);
      } else {
        Logger.warning(ViewLogUtils.newBuilderWith("Unknown layer type ").append(lm.layerType).toString());
        // An unknown type is skipped without clearing mattedLayer, so the next known layer still
        // becomes the pending matte.
        layer = null;
      }
      if (layer == null) {
        continue;
      }
      layerMap.put(layer.layerModel.layerId, layer);

      // The layer handled right after a matted one, which is the one before it in the model list,
      // becomes its matte and is never added to layers.
      if (mattedLayer != null) {
          mattedLayer.matteLayer = layer;
        mattedLayer = null;
      } else {
        layers.add(0, layer);

        // Matte types with ordinal 1 or 2 use the next layer as their matte
        int matteOrdinal = lm.matteType.ordinal();
        if (matteOrdinal == 1 || matteOrdinal == 2) {
            mattedLayer = layer;
        }
      }
    }

    // Runs as a separate pass because a parent can be created after its child in the backward
    // walk; an unknown parent id leaves parentLayer as it was.
    for (int i = 0; i < layerMap.size(); i++) {
      BaseLayer layerView = layerMap.get(layerMap.keyAt(i));
      if (layerView == null) {
        continue;
      }

      BaseLayer parentLayer = layerMap.get(layerView.layerModel.parentId);
      if (parentLayer != null) {
        layerView.parentLayer =  parentLayer;
      }
    }
  }

  @Override
  public void resolveChildKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    for (int i = 0; i < layers.size(); i++) {
      layers.get(i).resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
  }

  @Override
  public <T> void addValueCallback(T property, ValueCallback<T> callback) {
    transform.applyValueCallback(property, callback);

    // A null callback only clears the callback on an existing remap animation; a non-null one
    // replaces progressAnimation with a fixed-value animation that notifies this layer.
    if (property == DrawConstants.scaleThirteen) {
      if (callback == null) {
          if (progressAnimation != null) {
              progressAnimation.setValueCallback(null);
          }
      } else {
          progressAnimation = new FixedValueAnimation<>(callback, null);
          progressAnimation.listeners.add(this);
          addAnimation(progressAnimation);
      }
    }
  }

  @Override
  public void setProgress(float progress) {
    super.setProgress(progress);
    // For example, a remapped value of 2 at frame rate 30, with start frame 0 and a 120-frame
    // span, gives 60 / 120.01, about 0.5; the added 0.01 keeps the divisor nonzero when the span
    // is zero.
    if (progressAnimation != null) {
      // Map the progress through the time remapping animation
        progress = (progressAnimation.getValue() * layerModel.composition.frameRate
              - layerModel.composition.startFrame) / (lottieDrawable.composition.getFrameSpan() + 0.01f);
    }

    if (progressAnimation == null) {
        progress -= layerModel.startFrame / layerModel.composition.getFrameSpan();
    }
    // A zero stretch is skipped so there is no division by zero; otherwise progress 0.5 with a
    // stretch of 2 becomes 0.25.
    if (layerModel.timeStretch != 0) {
        progress /= layerModel.timeStretch;
    }

    for (int i = layers.size() - 1; i >= 0; i--) {
      layers.get(i).setProgress(progress);
    }
  }

  @Override
  public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // The clip is this layer's own width and height mapped into canvas space by parentMatrix; save
    // and restore keep the clip from reaching later drawing.
    clipBounds.set(0, 0, layerModel.width, layerModel.height);
    parentMatrix.mapRect(clipBounds);

    canvas.save();
    for (int i = layers.size() - 1; i >= 0; i--) {
      // An empty mapped rect disables clipping; once clipRect reports an empty clip, each
      // remaining child is skipped too, since the clip only shrinks.
      if (!clipBounds.isEmpty() && !canvas.clipRect(clipBounds)) {
        // Not drawing any content because it's completely offscreen.
        continue;
      }
      layers.get(i).draw(canvas, parentMatrix, parentAlpha);
    }
    canvas.restore();
      DelayCounter.decrementRefCount("CompositionLayer#draw");
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.getBounds(outBounds, parentMatrix, applyParents);

    for (int i = layers.size() - 1; i >= 0; i--) {
      layerBounds.set(0, 0, 0, 0);
      layers.get(i).getBounds(layerBounds, boundsMatrix, true);
      outBounds.union(layerBounds);
    }
  }
}
