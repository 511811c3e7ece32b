/*
 * Tests that EBus holds an event fired on another thread until update, then runs the runners for
 * that event's class on the updating thread, in the order they were added.
 */
package com.elsatia.desk.ui.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elsatia.deskl.common.packets.CharacterStateDto;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class EBusTest {

    @Test
    void eventFiredOnAnotherThreadRunsOnlyInUpdateOnItsThreadInOrder() throws InterruptedException {
        EBus bus = new EBus();
        List<String> runs = new ArrayList<>();
        bus.addRunner(CharacterStateEvent.class, e -> runs.add("first " + Thread.currentThread().getName()));
        bus.addRunner(CharacterStateEvent.class, e -> runs.add("second " + Thread.currentThread().getName()));
        bus.addRunner(SwitchCharacterEvent.class, e -> runs.add("switch"));

        Thread network = new Thread(() -> bus.fire(new CharacterStateEvent(new CharacterStateDto())), "network");
        network.start();
        // Joining makes sure fire has returned, so the empty list shows that no runner ran on the
        // network thread.
        network.join();
        assertEquals(List.of(), runs);

        bus.update();
        String thread = Thread.currentThread().getName();
        assertEquals(List.of("first " + thread, "second " + thread), runs);

        // A second update adds nothing, so the queued event ran only once, and the
        // SwitchCharacterEvent runner never ran.
        bus.update();
        assertEquals(2, runs.size());
    }
}
