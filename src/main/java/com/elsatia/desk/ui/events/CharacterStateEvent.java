/*
 * Wraps a character state DTO for delivery on the event bus.
 */
package com.elsatia.desk.ui.events;

import com.elsatia.deskl.common.packets.CharacterStateDto;

public record CharacterStateEvent(CharacterStateDto dto) implements EbusEvent {
}
