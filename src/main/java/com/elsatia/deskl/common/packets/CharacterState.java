/*
 * The character's interaction phase, carried by CharacterStateDto.
 */
package com.elsatia.deskl.common.packets;

public enum CharacterState {
    IDLE,
    LISTENING,
    THINKING,
    TALKING
}
