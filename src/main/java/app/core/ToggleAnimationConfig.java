/*
 * Animation settings for a toggle control, handed to the base class. These are an AnimationSpec
 * with scale 0.3, and a ScaleSpec built with true, then set to disabled with press scale 0.8. The
 * interpolator and thumb colour attribute are the same for either flag; only the track colour
 * attribute depends on it.
 */
package app.core;

import android.animation.TimeInterpolator;

import com.ns.booster.full.cleaner.R;

public final class ToggleAnimationConfig extends BaseAnimationConfig<AnimationSpec> {
    public ToggleAnimationConfig() {
        super(createConfig(), createScale());
    }

    private static AnimationSpec createConfig() {
        AnimationSpec config = new AnimationSpec();
        config.scale = 0.3f;
        return config;
    }

    private static ScaleSpec createScale() {
        ScaleSpec scale = new ScaleSpec(true);
        scale.enabled = false;
        scale.pressScale = 0.8f;
        return scale;
    }

    @Override
    public TimeInterpolator getInterpolator(boolean enabled) {
        return Interpolations.STANDARD;
    }

    @Override
    public int getTrackColorAttr(boolean enabled) {
        // The track uses R.attr.ua when enabled and R.attr.u_ otherwise.
        return enabled ? R.attr.ua : R.attr.u_;
    }

    @Override
    public int getThumbColorAttr(boolean enabled) {
        return R.attr.ue;
    }
}
