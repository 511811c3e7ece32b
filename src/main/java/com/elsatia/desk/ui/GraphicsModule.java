/*
 * Provides the event bus, sprite batch and resource manager to the injection graph; @Singleton
 * makes each one built once per component and shared by every class that injects it.
 */
package com.elsatia.desk.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elsatia.desk.ui.events.EBus;
import com.elsatia.desk.ui.services.ResourseManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class GraphicsModule {

    @Provides
    @Singleton
    static EBus ebus() {
        return new EBus();
    }

    @Provides
    @Singleton
    static SpriteBatch spriteBatch() {
        return new SpriteBatch();
    }

    @Provides
    @Singleton
    static ResourseManager resourseManager() {
        return new ResourseManager();
    }
}
