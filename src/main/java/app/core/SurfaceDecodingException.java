/*
 * Renderer exception for decoding failures tied to an output surface; the cause and decoder info
 * are passed to the superclass.
 */
package app.core;

import android.view.Surface;

import androidx.annotation.Nullable;

@SuppressWarnings("serial")
public class SurfaceDecodingException extends RendererException {

  @SuppressWarnings("ConstantConditions")
  public SurfaceDecodingException(
      Throwable cause, DecoderInfo decoderInfo, @Nullable Surface outputSurface) {
    super(cause, decoderInfo);
    int outputSurfaceHashCode = System.identityHashCode(outputSurface);
    boolean outputSurfaceIsValid = outputSurface != null && outputSurface.isValid();
  }
}
