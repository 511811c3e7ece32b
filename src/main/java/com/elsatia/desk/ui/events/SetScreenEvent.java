package com.elsatia.desk.ui.events;

import com.badlogic.gdx.Screen;

/**
 * Asks the game to make the screen of the given class current.
 */
public class SetScreenEvent implements EbusEvent {
    public final Class<? extends Screen> clazz;

    public SetScreenEvent(Class<? extends Screen> clazz) {
        this.clazz = clazz;
    }
}
