/*
 * Runs the desk UI as a libGDX Game that owns the injected screens, the event bus and the display
 * client. create wires the client's connect callback, starts the client on a pool thread, shows
 * the desktop and character screens, makes the overlay the active screen, and registers a bus
 * handler that switches back to it. Each frame, render draws the character screen, then the
 * desktop screen, then the active screen, and only then drains queued bus events.
 */
package com.elsatia.desk.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.elsatia.desk.ui.events.EBus;
import com.elsatia.desk.ui.events.SetScreenEvent;
import com.elsatia.desk.ui.screens.CharacterScreen;
import com.elsatia.desk.ui.screens.DesktopOverlayScreen;
import com.elsatia.desk.ui.screens.DesktopScreen;
import com.elsatia.desk.ui.server.DisplayClient;
import com.elsatia.desk.ui.services.CharacterService;

import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;

public class DesktopMain extends Game {

    private final EBus eBus;
    private final DisplayClient displayClient;
    private final DesktopOverlayScreen desktopOverlayScreen;

    private final DesktopScreen desktopScreen;

    private final CharacterScreen characterScreen;

    private final CharacterService characterService;




    @Inject
    public DesktopMain(EBus eBus,
                       DisplayClient displayClient,
                       DesktopOverlayScreen desktopOverlayScreen,
                       DesktopScreen desktopScreen,
                       CharacterScreen characterScreen,
                       CharacterService characterService) {
        this.eBus = eBus;
        this.displayClient = displayClient;
        this.desktopOverlayScreen = desktopOverlayScreen;
        this.desktopScreen = desktopScreen;
        this.characterScreen = characterScreen;
        this.characterService = characterService;
    }

    @Override
    public void create() {
        Gdx.app.setLogLevel(Application.LOG_INFO);


        // Registered before init starts, so a connection made during init still sends the current
        // character at once.
        displayClient.setOnConnected(() -> {
            displayClient.send(characterService.current());
        });

        // init runs on the common fork-join pool, so create goes on without waiting for the
        // connection.
        CompletableFuture.runAsync(displayClient::init);

        desktopScreen.show();
        characterScreen.show();

        setScreen(desktopOverlayScreen);
        eBus.addRunner(SetScreenEvent.class, event -> {
            // Only requests for the overlay class are handled here; any other class in a
            // SetScreenEvent is ignored.
            if (event.clazz == DesktopOverlayScreen.class) {
                setScreen(desktopOverlayScreen);
            }
        });
    }

    @Override
    public void render() {
        // Both screens are drawn before super.render, so the active screen's output lands on top
        // of them.
        characterScreen.render(Gdx.graphics.getDeltaTime());
        desktopScreen.render(Gdx.graphics.getDeltaTime());
        super.render();
        eBus.update();
    }

    @Override
    public void dispose() {
        displayClient.dispose();
        super.dispose();
    }
}
