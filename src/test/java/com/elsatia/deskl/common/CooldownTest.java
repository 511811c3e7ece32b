/*
 * Tests Cooldown with a 200 ms time: update is false and left stays within 1 to 200 before it runs
 * out, after 250 ms left is 0 and update stays true, and reset makes update false again.
 */
package com.elsatia.deskl.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CooldownTest {

    @Test
    void runsOutAfterItsTimeAndOnlyResetRestartsIt() throws InterruptedException {
        Cooldown cooldown = new Cooldown(200);
        assertFalse(cooldown.update());
        assertTrue(cooldown.left() > 0 && cooldown.left() <= 200);

        Thread.sleep(250);
        assertEquals(0, cooldown.left());
        assertTrue(cooldown.update());
        assertTrue(cooldown.update());

        cooldown.reset();
        assertFalse(cooldown.update());
    }
}
