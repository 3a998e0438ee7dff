/*
 * Drives a RocketView animation through side effects and always returns null. Each call positions
 * the rocket image, sets accentColor and advances the particles from the animated fraction. The
 * rocket rises while fraction is below bodyRatio, holds until 1 - glowRatio, then flies off during
 * the last glowRatio.
 */
package app.core;

import android.animation.TypeEvaluator;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.RocketView;

public class RocketEvaluator implements TypeEvaluator {
    public final RocketView rocket;

    public RocketEvaluator(RocketView rocket) {
        this.rocket = rocket;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Random jitter of up to half of viewWidth * jitterRatio in either direction. It is added
        // to x and y in the rise and hold phases only.
        float offset = (float) ((Math.random() - 0.5d) * rocket.viewWidth * rocket.jitterRatio);
        if (fraction < rocket.bodyRatio) {

            // A rise phase of 0.05 or less blends cd toward j7 over its whole length. Otherwise
            // only the last 0.05 blends, scaled by 20 to run from 0 to 1. For example, bodyRatio
            // 0.4 and fraction 0.37 give (0.37 - 0.4 + 0.05) * 20 = 0.4.
            if (rocket.bodyRatio <= 0.05f) {
                rocket.accentColor = RocketView.blendColor(rocket, rocket.getResources().getColor(R.color.cd),
                        rocket.getResources().getColor(R.color.j7), fraction / rocket.bodyRatio);
            } else {
                if (fraction > rocket.bodyRatio - 0.05f) {
                    rocket.accentColor = RocketView.blendColor(rocket, rocket.getResources().getColor(R.color.cd),
                            rocket.getResources().getColor(R.color.j7), (fraction - rocket.bodyRatio + 0.05f) * 20);
                } else {
                    rocket.accentColor = rocket.getResources().getColor(R.color.cd);
                }
            }
            // The factor runs from 0 to 0.75 over the rise. For example, bodyRatio 0.4 and
            // fraction 0.2 give 0.375, so x is about -0.125 * viewWidth and y is 0.625 *
            // viewHeight before jitter.
            float errorPosition = fraction * 3 / 4 / rocket.bodyRatio;

            rocket.rocketImage.setX(rocket.viewWidth * errorPosition - rocket.viewWidth / 2 + offset);
            rocket.rocketImage.setY(rocket.viewHeight - rocket.viewHeight * errorPosition + offset);

            for (RocketView.Particle particle : rocket.particles) {
                particle.move();
                rocket.bodyView.invalidate();
                // Particles past -0.1 on x or 1.1 on y are reset; the final phase moves particles
                // without resetting them.
                if (particle.x < -0.1 || particle.y > 1.1) {
                    particle.reset();
                }
            }
        } else if (fraction < 1 - rocket.glowRatio) {

            rocket.accentColor = rocket.getResources().getColor(R.color.j7);

            // These are the x and y that the rise reaches at factor 0.75, so the image holds where
            // it stopped.
            rocket.rocketImage.setX(rocket.viewWidth / 4 + offset);
            rocket.rocketImage.setY(rocket.viewHeight / 4 + offset);

            for (RocketView.Particle particle : rocket.particles) {
                particle.move();
                rocket.bodyView.invalidate();
                if (particle.x < -0.1 || particle.y > 1.1) {
                    particle.reset();
                }
            }

        } else {
            if (1 - rocket.glowRatio >= 0.95f) {
                rocket.accentColor = RocketView.blendColor(rocket, rocket.getResources().getColor(R.color.j7),
                        rocket.getResources().getColor(R.color.ia), (fraction - 1 + rocket.glowRatio) / rocket.glowRatio);
            } else {
                if (fraction < 1 - rocket.glowRatio + 0.05f) {
                    rocket.accentColor = RocketView.blendColor(rocket, rocket.getResources().getColor(R.color.j7),
                            rocket.getResources().getColor(R.color.ia), (fraction - 1 + rocket.glowRatio) * 20);
                } else {
                    rocket.accentColor = rocket.getResources().getColor(R.color.ia);
                }
            }



            // The factor falls from 0.25 to -0.5 across this phase, moving x from a quarter of the
            // width to the full width and y from a quarter of the height to minus half.
            float errorPosition = 1.0f / 4 - (fraction - 1 + rocket.glowRatio) / rocket.glowRatio * 3 / 4;

            rocket.rocketImage.setX(rocket.viewWidth / 2 - rocket.viewWidth * errorPosition);
            rocket.rocketImage.setY(rocket.viewHeight * errorPosition);

            for (RocketView.Particle particle : rocket.particles) {
                particle.move();
                rocket.bodyView.invalidate();
            }
        }
        return null;
    }
}
