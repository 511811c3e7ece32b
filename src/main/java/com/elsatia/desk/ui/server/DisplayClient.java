/*
 * Keeps a singleton KryoNet client connected to a local server and turns its packets into event
 * bus events. init schedules connect on one background thread, first after 5 s and then 3 s after
 * each attempt ends. The first attempt registers packet classes, attaches type handlers and a
 * connection listener, and starts the client. Later attempts only reconnect when there is no
 * connection. send drops messages while disconnected, and dispose stops both the scheduler and the
 * client.
 */
package com.elsatia.desk.ui.server;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.elsatia.desk.ui.events.CharacterCommandEvent;
import com.elsatia.desk.ui.events.CharacterStateEvent;
import com.elsatia.desk.ui.events.EBus;
import com.elsatia.desk.ui.events.SwitchCharacterEvent;
import com.elsatia.deskl.common.RegisterPackets;
import com.elsatia.deskl.common.packets.CharacterCommandDto;
import com.elsatia.deskl.common.packets.CharacterStateDto;
import com.elsatia.deskl.common.packets.SwitchCharacterRequest;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class DisplayClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(DisplayClient.class);
    private final Client client;
    private final EBus eBus;
    private final ScheduledExecutorService connector = Executors.newSingleThreadScheduledExecutor();
    /**
     * Read and written only on the connector thread. It stays false if setup throws, so the next
     * scheduled run tries the setup again.
     */
    private boolean initialized = false;
    /**
     * Run from the connection listener each time a connection opens.
     */
    private Runnable onConnected;

    @Inject
    public DisplayClient(EBus eBus) {
        this.eBus = eBus;
        // Uses 16384-byte write and object buffers.
        this.client = new Client(16384, 16384);
    }

    public void init() {
        // With a fixed delay, the 3 s wait is counted from the end of each attempt, which itself
        // can block for up to the 1000 ms connect timeout.
        connector.scheduleWithFixedDelay(this::connect, 5, 3, TimeUnit.SECONDS);
    }

    private void connect() {
        if (!initialized) {
            try {
                RegisterPackets.register(client.getKryo());
                Listener.TypeListener listener = new Listener.TypeListener();
                // Each handler wraps one incoming packet type in its matching event and fires it
                // on the bus from KryoNet's update thread.
                listener.addTypeHandler(CharacterStateDto.class, (c, dto) -> eBus.fire(new CharacterStateEvent(dto)));
                listener.addTypeHandler(CharacterCommandDto.class, (c, cmd) -> eBus.fire(new CharacterCommandEvent(cmd)));
                listener.addTypeHandler(SwitchCharacterRequest.class, (c, req) -> eBus.fire(new SwitchCharacterEvent(req)));
                client.addListener(listener);
                client.addListener(new Listener.ConnectionListener() {
                    @Override
                    public void connected(Connection connection) {
                        LOGGER.info("Connected to voice server");
                        if (onConnected != null) {
                            onConnected.run();
                        }
                    }

                    @Override
                    public void disconnected(Connection connection) {
                        LOGGER.info("Disconnected from voice server");
                    }
                });

                client.start();
                initialized = true;
            } catch (Exception e) {
                LOGGER.error("Failed to init KryoNet client", e);
            }
        }

        // An open connection means this run has nothing to do.
        if (client.isConnected()) {
            return;
        }

        try {
            // Tries TCP port 4000 and UDP port 4001 with a 1000 ms timeout. On an IOException the
            // failure is only logged, and the next scheduled run tries again.
            client.connect(1000, "127.0.0.1", 4000, 4001);
        } catch (IOException e) {
            LOGGER.info("Failed to connect to voice server, retrying...");
        }
    }

    public void setOnConnected(Runnable r) {
        this.onConnected = r;
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    /**
     * Messages sent while disconnected are dropped without notice. Connected messages go over TCP.
     */
    public void send(Object o) {
        if (!client.isConnected()) {
            return;
        }
        client.sendTCP(o);
    }

    public void dispose() {
        LOGGER.info("Stopping display client...");
        // shutdown stops further connect attempts before the client is stopped and disposed.
        connector.shutdown();
        client.stop();
        try {
            client.dispose();
        } catch (IOException e) {
            LOGGER.error("Error disposing client", e);
        }
    }
}
