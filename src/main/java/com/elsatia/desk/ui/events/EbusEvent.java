package com.elsatia.desk.ui.events;

/**
 * Marks the events that travel through the event bus.
 */
public interface EbusEvent {
}
