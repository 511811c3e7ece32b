package com.elsatia.deskl.common.packets;

/**
 * The character's state and the subtitle to show with it, sent by the voice server.
 */
public class CharacterStateDto {
    public CharacterState state;
    public String subtitle;
}
