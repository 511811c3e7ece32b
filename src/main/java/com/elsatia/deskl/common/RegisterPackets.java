/*
 * Registration of the Kryo classes that the display and the voice server share.
 */
package com.elsatia.deskl.common;

import com.elsatia.deskl.common.packets.CharacterCommandDto;
import com.elsatia.deskl.common.packets.CharacterIsListening;
import com.elsatia.deskl.common.packets.CharacterMetadata;
import com.elsatia.deskl.common.packets.CharacterState;
import com.elsatia.deskl.common.packets.CharacterStateDto;
import com.elsatia.deskl.common.packets.SwitchCharacterRequest;
import com.esotericsoftware.kryo.Kryo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers every class that crosses the wire. Both ends must call it, as the order gives the ids.
 */
public final class RegisterPackets {
    private RegisterPackets() {
    }

    /**
     * Reordering, adding or removing a line shifts every later id, so both programs must change
     * together. HashMap and ArrayList cover the concrete map and lists inside
     * CharacterMetadata.animationsMapping, and CharacterState covers CharacterStateDto.state.
     */
    public static void register(Kryo kryo) {
        kryo.register(HashMap.class);
        kryo.register(ArrayList.class);
        kryo.register(CharacterState.class);
        kryo.register(CharacterMetadata.class);
        kryo.register(CharacterStateDto.class);
        kryo.register(CharacterCommandDto.class);
        kryo.register(SwitchCharacterRequest.class);
        kryo.register(CharacterIsListening.class);
    }
}
