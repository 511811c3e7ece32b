/*
 * Stand-in for KryoNet's Listener. The served KryoNet (2.22.0-RC1) has the four callbacks below
 * but no TypeListener and no ConnectionListener, which the display client uses. This class is
 * compiled into the build's own classes, so it comes before the library's jar on the class path
 * and takes the place of the library's Listener there.
 */
package com.esotericsoftware.kryonet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

public class Listener {
    public void connected(Connection connection) {
    }

    public void disconnected(Connection connection) {
    }

    public void received(Connection connection, Object object) {
    }

    public void idle(Connection connection) {
    }

    /**
     * Runs the handler added for the received object's class; other objects are ignored.
     */
    public static class TypeListener extends Listener {
        private final Map<Class<?>, BiConsumer<Connection, Object>> handlers = new ConcurrentHashMap<>();

        @SuppressWarnings("unchecked")
        public <T> void addTypeHandler(Class<T> type, BiConsumer<Connection, T> handler) {
            handlers.put(type, (BiConsumer<Connection, Object>) handler);
        }

        @Override
        public void received(Connection connection, Object object) {
            BiConsumer<Connection, Object> handler = handlers.get(object.getClass());
            if (handler != null) {
                handler.accept(connection, object);
            }
        }
    }

    /**
     * A listener of connects and disconnects, which its users override.
     */
    public abstract static class ConnectionListener extends Listener {
        @Override
        public abstract void connected(Connection connection);

        @Override
        public abstract void disconnected(Connection connection);
    }
}
