/*
 * Delivers a font result to each callback waiting on one topic: under FontLoader.lock it takes and
 * removes the topic's list from pendingCallbacks, then calls each in order.
 */
package app.core;

import java.util.ArrayList;

public class TopicCallbackDispatcher
  implements ValueConsumer<FontResult>
{
  public final String topic;
  
  public TopicCallbackDispatcher(String topic)
  {
    this.topic = topic;
  }
  
  @Override
  public void accept(FontResult result)
  {
    ArrayList<ValueConsumer<FontResult>> callbacks;
    synchronized (FontLoader.lock)
    {
      SimpleMap<String, ArrayList<ValueConsumer<FontResult>>> pending = FontLoader.pendingCallbacks;
      callbacks = pending.get(topic);
      // A topic with no pending list, already delivered or never registered, returns without
      // calling anything.
      if (callbacks == null) {
        return;
      }
      pending.remove(topic);
    }
    // callbacks run outside the lock
    for (int i = 0; i < callbacks.size(); i++) {
      callbacks.get(i).accept(result);
    }
  }
}
