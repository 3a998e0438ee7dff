/*
 * Feeds two messages to the messaging service and counts the WorkManager work tagged with the
 * worker's class name, which WorkManager adds as a tag to every request. A message whose bundle
 * holds only the reserved from key has no data and must enqueue nothing. A message with one data
 * entry must lead to exactly one work item that ends SUCCEEDED.
 */
package com.ns.phone.boost.cleaner.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteMessagingServiceTest {

    @Test
    public void aDataMessageRunsTheMessagingWorkOnceAndANotificationOnlyMessageDoesNot() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // what androidx.startup does in a real process, with work run at once
        try {
            // A direct executor runs work on the calling thread; initialize throws
            // IllegalStateException when WorkManager was already set up earlier in the same
            // process.
            WorkManager.initialize(context, new Configuration.Builder()
                    .setExecutor(Runnable::run).build());
        } catch (IllegalStateException alreadyInitializedByAnEarlierTest) {
            // the work then runs on WorkManager's own threads; the loop below waits for it
        }
        RemoteMessagingService service = Robolectric.setupService(RemoteMessagingService.class);

        Bundle noData = new Bundle();
        noData.putString("from", "sender");
        service.onMessageReceived(new RemoteMessage(noData));
        assertEquals(0, WorkManager.getInstance(context).getWorkInfosByTag(RemoteMessagingWorker.class.getName()).get().size());

        Bundle data = new Bundle();
        data.putString("from", "sender");
        data.putString("offer", "clean");
        service.onMessageReceived(new RemoteMessage(data));

        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosByTag(RemoteMessagingWorker.class.getName()).get();
        // Polls at most 50 times, 100 ms apart, so for about five seconds, until the work exists
        // and has finished; idling the main looper on each pass lets main-thread callbacks run.
        for (int i = 0; i < 50 && (work.isEmpty() || !work.get(0).getState().isFinished()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            work = WorkManager.getInstance(context).getWorkInfosByTag(RemoteMessagingWorker.class.getName()).get();
        }
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
    }
}
