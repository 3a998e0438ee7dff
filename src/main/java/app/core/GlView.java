package app.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** A 1x1 GL surface on the report screen whose renderer reads the GPU's name. */
public class GlView extends GLSurfaceView {
    public GlRenderCallback callback;
    public boolean rendererSet;

    public GlView(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        if (!rendererSet && callback != null) {
            rendererSet = true;
            setRenderer(callback);
        }
        super.onAttachedToWindow();
    }
}
