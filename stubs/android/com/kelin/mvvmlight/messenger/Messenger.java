// Stand-in for kelin MVVMLight's Messenger (com.kelin.mvvmlight:library): a message bus keyed by
// token; actions run synchronously on the sender's thread.
package com.kelin.mvvmlight.messenger;

import com.kelin.mvvmlight.command.Action0;
import com.kelin.mvvmlight.command.Action1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Messenger {

    private static final Messenger DEFAULT = new Messenger();

    /**
     * Recipients and actions are held strongly here, so a registration lasts until unregister;
     * kelin's Messenger keeps them through weak references.
     */
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    private static class Registration {
        final Object recipient;
        final Object token;
        /** null for an Action0. */
        final Class<?> type;
        final Action1<Object> action;

        Registration(Object recipient, Object token, Class<?> type, Action1<Object> action) {
            this.recipient = recipient;
            this.token = token;
            this.type = type;
            this.action = action;
        }
    }

    public static Messenger getDefault() {
        return DEFAULT;
    }

    public void register(Object recipient, Object token, Action0 action) {
        registrations.add(new Registration(recipient, token, null, msg -> action.call()));
    }

    @SuppressWarnings("unchecked")
    public <T> void register(Object recipient, Object token, Class<T> tClass, Action1<T> action) {
        registrations.add(new Registration(recipient, token, tClass, (Action1<Object>) action));
    }

    public void sendNoMsg(Object token) {
        for (Registration r : registrations) {
            if (r.type == null && r.token.equals(token)) {
                r.action.call(null);
            }
        }
    }

    public <T> void send(T message, Object token) {
        for (Registration r : registrations) {
            if (r.type != null && r.token.equals(token) && r.type.isInstance(message)) {
                r.action.call(message);
            }
        }
    }

    public void unregister(Object recipient) {
        for (Registration r : registrations) {
            if (r.recipient == recipient) {
                registrations.remove(r);
            }
        }
    }
}
