/*
 * When the AdListener2 base calls apply, sets readyToShow on the splash fragment.
 */
package app.core;

public class FlagSetterAction extends AdListener2 {

    public final SplashFragment target;

    public FlagSetterAction(SplashFragment self) {
        target = self;
    }

    @Override
    public void apply() {
        target.readyToShow = true;
    }
}
