/*
 * Sets the bottom sheet's peek height to the sheet's height minus the footer's height, so that
 * only the footer is hidden. onCreate runs it once before the first draw, when both views have
 * been measured.
 */
package com.ns.phone.boost.cleaner.app.locker;

import android.view.View;
import android.view.ViewGroup;

import com.ns.phone.boost.cleaner.view.SymmetryBottomSheetBehavior;

import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class SheetPeekRunnable implements Runnable {
     public final View decorView;
     /**
      * Fields are read at run time, not at construction, so they must have been set by onCreate
      * before the pre-draw pass.
      */
     public final LockerIntroduceActivity activity;

     public SheetPeekRunnable(View view, LockerIntroduceActivity lockerIntroduceActivity) {
          this.decorView = view;
          this.activity = lockerIntroduceActivity;
     }

     // Sets the sheet's peek height so that only the footer area stays hidden.
     @Override
     public final void run() {
          LockerIntroduceActivity lockerIntroduceActivity = this.activity;
          SymmetryBottomSheetBehavior sheetBehavior = lockerIntroduceActivity.sheetBehavior;
          if (sheetBehavior != null) {
               ViewGroup bottomSheet = lockerIntroduceActivity.bottomSheet;
               if (bottomSheet != null) {
                    // For a sheet of 800 px and a footer of 120 px, the peek height is 680 px. If
                    // sheetBehavior, bottomSheet or footerView is null, the uninitialized-property
                    // exception is thrown instead.
                    int height = bottomSheet.getHeight();
                    View footerView = this.activity.footerView;
                    if (footerView != null) {
                         sheetBehavior.setPeekHeight(height - footerView.getHeight(), false);
                    } else {
                         Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                         throw null;
                    }
               } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
               }
          } else {
               Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
               throw null;
          }
     }
}
