package com.elsatia.deskl.common.packets;

/**
 * Tells the voice server whether the character listens.
 */
public class CharacterIsListening {
    public boolean listening;

    public CharacterIsListening() {
    }

    public CharacterIsListening(boolean listening) {
        this.listening = listening;
    }
}
