package com.elsatia.desk.ui.events;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Event bus. fire may be called from any thread and only queues the event; update, called once a
 * frame on the render thread, hands each queued event to every runner of its class, in the order
 * they were added.
 */
public class EBus {
    private final Queue<EbusEvent> queue = new ConcurrentLinkedQueue<>();
    private final Map<Class<?>, List<Consumer<EbusEvent>>> runners = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends EbusEvent> void addRunner(Class<T> clazz, Consumer<T> runner) {
        runners.computeIfAbsent(clazz, c -> new CopyOnWriteArrayList<>()).add((Consumer<EbusEvent>) runner);
    }

    public void fire(EbusEvent event) {
        queue.add(event);
    }

    public void update() {
        EbusEvent event;
        while ((event = queue.poll()) != null) {
            for (Consumer<EbusEvent> runner : runners.getOrDefault(event.getClass(), List.of())) {
                runner.accept(event);
            }
        }
    }
}
