/*
 * Stands in for the voice server: a KryoNet server with the shared packet registration that queues
 * every object a client sends, pushes packets to all clients over TCP, and lets tests take
 * received objects by class.
 */
package com.elsatia.desk.ui;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.elsatia.deskl.common.RegisterPackets;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A KryoNet server on loopback TCP 4000 / UDP 4001, where the display client connects.
 */
public class TestVoiceServer implements AutoCloseable {
    /**
     * 16384-byte write and object buffers bound the size of one serialized packet.
     */
    private final Server server = new Server(16384, 16384);
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

    public TestVoiceServer() throws IOException {
        RegisterPackets.register(server.getKryo());
        server.addListener(new Listener() {
            @Override
            public void received(Connection connection, Object object) {
                // Runs on KryoNet's update thread; the blocking queue hands the objects over to
                // the test thread.
                received.add(object);
            }
        });
        server.start();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server.bind(new InetSocketAddress(loopback, 4000), new InetSocketAddress(loopback, 4001));
    }

    public void send(Object packet) {
        server.sendToAllTCP(packet);
    }

    /**
     * The next received object of the given class; objects of other classes are skipped.
     */
    public <T> T next(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        Object object;
        do {
            // Non-matching objects are removed and lost. Once the 20 s deadline passes the timeout
            // is zero or negative, so poll returns null at once on an empty queue and
            // assertNotNull fails.
            object = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        } while (object != null && !type.isInstance(object));
        assertNotNull(object, "no " + type.getSimpleName() + " received");
        return type.cast(object);
    }

    @Override
    public void close() {
        server.stop();
    }
}
