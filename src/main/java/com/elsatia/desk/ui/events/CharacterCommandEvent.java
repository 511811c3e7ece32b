/*
 * Wraps a character command DTO for delivery on the event bus.
 */
package com.elsatia.desk.ui.events;

import com.elsatia.deskl.common.packets.CharacterCommandDto;

public record CharacterCommandEvent(CharacterCommandDto commandDto) implements EbusEvent {
}
