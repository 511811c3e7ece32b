package com.elsatia.deskl.common.packets;

/**
 * Asks the display to play the animation mapped to animationId for duration seconds.
 */
public class CharacterCommandDto {
    public String animationId;
    public float duration;
}
