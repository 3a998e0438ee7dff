/*
 * On each repeat of an animation, moves the shared IndicatorState's position four steps forward
 * through the config's colors, wrapping at the end.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class IndicatorRepeatListener extends AnimatorListenerAdapter
{

public final IndicatorState state;

public IndicatorRepeatListener(IndicatorState state)
{
    super(); 
    this.state = state;
}

@Override
public void onAnimationRepeat(Animator animation)
{
    super.onAnimationRepeat(animation);

    // With 10 colors, position 8 becomes 2; an empty color array throws ArithmeticException.
    state.position = (state.position + 4) % state.config.colors.length;
}

}
