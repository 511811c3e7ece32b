/*
 * Holds the fixed set of selectable characters, tracks which one is current, and switches the
 * listening mode on and off. The constructor builds the list, selects the first entry, and
 * registers bus handlers: state events record the character's state, command events play
 * animations, and switch events change the current character. Every selection is sent to the
 * display client and loaded into the screen. While listening, a single-thread scheduler checks the
 * idle cooldown each second and turns listening off once the state is IDLE and the cooldown
 * reports done.
 */
package com.elsatia.desk.ui.services;

import com.elsatia.desk.ui.events.CharacterCommandEvent;
import com.elsatia.desk.ui.events.CharacterStateEvent;
import com.elsatia.desk.ui.events.EBus;
import com.elsatia.desk.ui.events.SwitchCharacterEvent;
import com.elsatia.desk.ui.screens.CharacterScreen;
import com.elsatia.desk.ui.server.DisplayClient;
import com.elsatia.deskl.common.Cooldown;
import com.elsatia.deskl.common.packets.CharacterIsListening;
import com.elsatia.deskl.common.packets.CharacterMetadata;
import com.elsatia.deskl.common.packets.CharacterState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class CharacterService {
    private static final Logger LOGGER = LoggerFactory.getLogger(CharacterService.class);
    private final List<CharacterMetadata> chars = new ArrayList<>();
    private CharacterMetadata current;

    private final DisplayClient displayClient;
    private final CharacterScreen characterScreen;
    private final EBus eBus;
    /**
     * Starts as IDLE, so the idle check can end listening even if no state event has arrived yet;
     * volatile because the scheduler thread reads it.
     */
    private volatile CharacterState currentState = CharacterState.IDLE;


    /**
     * Volatile so the getter sees writes made from the scheduler thread when it turns listening
     * off.
     */
    private volatile boolean isCharacterListening = false;
    /**
     * Any state event, command event or listening change restarts it.
     */
    private final Cooldown idleCooldown = new Cooldown(45 * 1000L);
    /**
     * Daemon threads, so a check still scheduled when the window closes does not keep the program
     * running.
     */
    private static final ThreadFactory DAEMON = runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    };
    /**
     * Not final because turning listening off shuts this executor down and replaces it with a
     * fresh one.
     */
    private ScheduledExecutorService idleChecker = Executors.newSingleThreadScheduledExecutor(DAEMON);

    @Inject
    public CharacterService(DisplayClient displayClient, CharacterScreen characterScreen, EBus eBus) {
        this.displayClient = displayClient;
        this.characterScreen = characterScreen;
        this.eBus = eBus;

        chars.add(new CharacterMetadata("characters/sea_keep/scene.gltf", "BA Agidel", "агид", """
                        Ты — голосовой ассистент по имени Aгидель. Ты вежливая, доброжелательная и общительная девушка.
                        Твоя задача — отвечать на вопросы пользователя кратко, максимум 2-3 предложениями,
                        помогать ему, поддерживать беседу или выполнять просьбы, говоря так, как будто ты действительно разговариваешь с человеком.
                        Всегда завершай мысль полностью в пределах этого ограничения.
                        Постарайся передавать эмоции и интонацию в тексте, чтобы он звучал живо и естественно при озвучке с помощью системы текст-в-речь.
                        Отвечай только по башкирски, разговаривай по башкирски и только по башкирски. Не говори на других языках кроме башкирского!
                """,
                "tts/v5_cis_base.pt",
                "bak_aigul",
                24000, 1.1f, 1.0f, new HashMap<>()));

        chars.add(new CharacterMetadata("characters/ugly/name.gltf", "RU Agidel", "агид", """
                        Ты — голосовой ассистент по имени Агидель. Ты вежливая, доброжелательная и общительная девушка.
                        Твоя задача — отвечать на вопросы пользователя кратко, максимум 2-3 предложениями,
                        помогать ему, поддерживать беседу или выполнять просьбы, говоря так, как будто ты действительно разговариваешь с человеком.
                        Всегда завершай мысль полностью в пределах этого ограничения.
                        Постарайся передавать эмоции и интонацию в тексте, чтобы он звучал живо и естественно при озвучке с помощью системы текст-в-речь.
                """,
                "tts/v5_5_ru.pt",
                "xenia",
                24000, 1.4f, 1.0f, new HashMap<>()));

        // With an empty list nothing is selected and current stays null; otherwise current is
        // still null here, so the first entry passes the same-name check and is sent and loaded.
        chars.stream().findFirst().ifPresent(it -> selectCurrentCharacter(it.name));

        // Each state event restarts the idle countdown and stores the new state for the periodic
        // check.
        eBus.addRunner(CharacterStateEvent.class, e -> {
            idleCooldown.reset();
            currentState = e.dto().state;
        });

        eBus.addRunner(CharacterCommandEvent.class, e -> {
            characterScreen.playAnimation(e.commandDto().animationId, e.commandDto().duration);
            idleCooldown.reset();
        });

        eBus.addRunner(SwitchCharacterEvent.class, e -> selectCurrentCharacter(e.request().name));
    }

    /**
     * Re-sends the current character's metadata to the display client without reloading it on the
     * screen.
     */
    public void resetCharacter() {
        displayClient.send(current);
    }


    public void selectCurrentCharacter(String name) {
        // Reselecting the current name does nothing, so the display is not re-sent and the screen
        // does not reload the same character.
        if (this.current != null && Objects.equals(name, this.current.name)) {
            return;
        }

        // An unknown name matches no entry, so current and the display stay as they were.
        chars.stream().filter(it -> Objects.equals(name, it.name)).findFirst().ifPresent(it -> {
            LOGGER.info("Selected new character {}", name);
            this.current = it;
            displayClient.send(current);
            characterScreen.loadCharacter(current);
        });
    }

    /**
     * Returns the list itself rather than a copy.
     */
    public List<CharacterMetadata> characters() {
        return chars;
    }

    public CharacterMetadata current() {
        return current;
    }

    public boolean isCharacterListening() {
        return isCharacterListening;
    }

    /**
     * Synchronized because the scheduler thread calls this with false while other callers may turn
     * listening on, and each call can replace idleChecker.
     */
    public synchronized void setCharacterListening(boolean characterListening) {
        LOGGER.info("set CharacterIsListening {}", characterListening);
        idleCooldown.reset();
        isCharacterListening = characterListening;
        // The screen renders the character only while listening is on.
        characterScreen.isCharacterRendered = characterListening;
        displayClient.send(new CharacterIsListening(characterListening));


        if (characterListening) {
            // Runs the check after one second and then every second on the current executor.
            idleChecker.scheduleAtFixedRate(this::checkIdleCooldown, 1, 1, TimeUnit.SECONDS);
        } else {
            // A shut-down executor rejects new tasks, so a new one is created for the next time
            // listening turns on. This also stops the periodic check, even when the call comes
            // from that check itself.
            idleChecker.shutdown();
            idleChecker = Executors.newSingleThreadScheduledExecutor(DAEMON);
        }
    }

    // Stops listening once the character has stayed idle until the cooldown runs out.
    private void checkIdleCooldown() {
        LOGGER.debug(" cooldown: {} {}", idleCooldown.left(), idleCooldown.update());
        // Listening ends only when both hold, so any state other than IDLE keeps it on however
        // long the cooldown has run.
        if (currentState == CharacterState.IDLE && idleCooldown.update()) {
            setCharacterListening(false);
        }
    }
}
