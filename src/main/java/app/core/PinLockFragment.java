/*
 * Shows a PIN entry screen and passes each completed PIN to NameMatchViewModel.updateMatch.
 * onViewCreated finds the PIN pad and the indicator dots, sizes them from a stored value, links
 * the dots to the pad and attaches a listener for completed PINs. It then observes the view
 * model's resultLiveData and plays an animation on the dots when the value is false. The view
 * model is created lazily on first use, so it is only built once the fragment is attached to an
 * activity.
 */
package app.core;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.pinview.IndicatorDots;
import com.ns.phone.boost.cleaner.view.pinview.PinCallback;
import com.ns.phone.boost.cleaner.view.pinview.PinLockView;
import kotlin.jvm.internal.Intrinsics;

public final class PinLockFragment extends Fragment {

	public static final int DEFAULT_INDEX = 0;

	public final Lazy<NameMatchViewModel> viewModel;
	public PinLockView pinLockView;
	public IndicatorDots indicatorDots;

	public PinLockFragment() {
		super();
		// requireActivity inside the lazy initializer throws IllegalStateException if getViewModel
		// is first called before the fragment is attached.
		final PinLockFragment fragment = this;
		// the lock screen's view model, shared through the activity's store
		this.viewModel = LazyKt.lazy(() -> new ViewModelProvider(new ViewModelStoreSupplier(fragment).invoke(),
				ViewModelProvider.AndroidViewModelFactory.getInstance(fragment.requireActivity().getApplication()))
				.get(NameMatchViewModel.class));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(""));
		// The view is inflated without attaching it, because the fragment manager adds the
		// returned view to the container itself.
		return inflater.inflate(R.layout.f5, container, false);
	}

	public final class PinInputListener implements PinCallback {
		@Override
		public void onPinEntered(String current) {
			// Receives the complete PIN and hands it to the view model. Any value that
			// resultLiveData then emits is handled by the observer set up in onViewCreated.
			getViewModel().updateMatch(current);
		}

		@Override
		public void onPinCleared() {
		}

		@Override
		public void onPinProgress(int event, String current) {
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
		super.onViewCreated(view, savedInstanceState);

		View foundPinView = view.findViewById(R.id.a5h);
		Intrinsics.checkNotNullExpressionValue(foundPinView, StringDecoder.decode(""));
		pinLockView = (PinLockView) foundPinView;

		View foundDots = view.findViewById(R.id.s6);
		Intrinsics.checkNotNullExpressionValue(foundDots, StringDecoder.decode(""));
		indicatorDots = (IndicatorDots) foundDots;

		PinLockView lockView = this.pinLockView;
		if (lockView == null) {
			Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
			throw null;
		} else {
			// The length of the stored prefs.profileName sets how many digits the pad expects.
			String savedPin = getViewModel().prefs.profileName;
			// Four digits unless a non-empty PIN has been saved.
			int pinLength = 4;
			if (savedPin != null && (pinLength = savedPin.length()) == 0) {
				pinLength = 4;
			}

			lockView.setPinLength(pinLength);
			PinLockView boundView = this.pinLockView;
			if (boundView == null) {
				Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
				throw null;
			} else {
				IndicatorDots dots = this.indicatorDots;
				if (dots == null) {
					Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
					throw null;
				} else {
					// The dots take the pad's pinLength, so setPinLength must be called on the pad
					// before this link, or the dots would show a different count.
					boundView.indicatorDots = dots;
					dots.setPinLength(boundView.pinLength);
					boundView = this.pinLockView;
					if (boundView == null) {
						Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
						throw null;
					} else {
						boundView.pinLockListener = new PinInputListener();
						// Observing with the view lifecycle owner stops delivery after the view is
						// destroyed, so a recreated view gets a fresh observer instead of a stale
						// one.
						getViewModel().resultLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
							@Override
							public void onChanged(Object value) {
								// The emitted value must be a non-null Boolean, because null fails
								// when unboxed. False plays the animation on the dots, and true
								// only logs.
								if (!(Boolean) value) {
									LinearLayout dotsLayout = PinLockFragment.this.indicatorDots;
									if (dotsLayout == null) {
										Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
										throw null;
									} else {
										// Stopping any running animation first lets a repeated
										// failure restart the animation from its beginning.
										dotsLayout.clearAnimation();
										Animation animation = AnimationUtils.loadAnimation(PinLockFragment.this.requireContext(), R.anim.b0);
										animation.setAnimationListener(new Animation.AnimationListener() {
											@Override
											public void onAnimationStart(Animation shake) {
											}

											@Override
											public void onAnimationEnd(Animation shake) {
												// a wrong PIN is cleared once the dots stop shaking
												PinLockFragment.this.pinLockView.clear();
											}

											@Override
											public void onAnimationRepeat(Animation shake) {
											}
										});
										dotsLayout = PinLockFragment.this.indicatorDots;
										if (dotsLayout == null) {
											Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
											throw null;
										} else {
											dotsLayout.startAnimation(animation);
											Analytics.log(StringDecoder.decode(""));
										}
									}
								} else {
									Analytics.log(StringDecoder.decode(""));
								}
							}
						});
						Analytics.log(StringDecoder.decode(""));
					}
				}
			}
		}
	}

	public final NameMatchViewModel getViewModel() {
		// The first access runs the lazy initializer, and later calls return the same instance.
		return this.viewModel.getValue();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
