/*
 * Task listener that checks state.if__2() on each result. When that returns true, it calls goto_
 * on the enclosing FirebaseMessaging instance held in this$0.
 */
package app.core;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingSubscriber implements TaskListener {
  public final FirebaseMessaging.l111 state;

  public FirebaseMessagingSubscriber(FirebaseMessaging.l111 state) {
    this.state = state;
  }

  @Override
  public final void onResult(Notification2 event) {
    if (state.if__2()) {
      final FirebaseMessaging firebaseMessaging = state.this$0;
      firebaseMessaging.goto_();
    }
  }
}
