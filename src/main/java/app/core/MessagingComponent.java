/*
 * Builds a FirebaseMessaging instance from seven dependencies looked up in the supplied container.
 * The factory holds no state, so the single shared INSTANCE can serve every creation.
 */
package app.core;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingComponent implements InstanceFactory {
    public static final MessagingComponent INSTANCE = new MessagingComponent();

    @Override
    public final Object create(DependencyContainer container) {
        // Labeled and ModeProvider are handed over as providers from getProvider, not as resolved
        // values. The other five dependencies are fetched directly with get, in the order the
        // constructor expects.
        return new FirebaseMessaging(container.get(AppHandle.class),
                container.get(TokenTaskProvider.class),
                container.getProvider(Labeled.class),
                container.getProvider(ModeProvider.class),
                container.get(FetchSource.class),
                container.get(UserAgentSource.class),
                container.get(ListenerRegistry2.class));
    }
}
