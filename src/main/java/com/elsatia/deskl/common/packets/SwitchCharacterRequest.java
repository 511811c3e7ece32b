package com.elsatia.deskl.common.packets;

/**
 * Asks the display to make the named character current.
 */
public class SwitchCharacterRequest {
    public String name;
}
