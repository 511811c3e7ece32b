/*
 * Wraps a character switch request for delivery on the event bus.
 */
package com.elsatia.desk.ui.events;

import com.elsatia.deskl.common.packets.SwitchCharacterRequest;

public record SwitchCharacterEvent(SwitchCharacterRequest request) implements EbusEvent {
}
