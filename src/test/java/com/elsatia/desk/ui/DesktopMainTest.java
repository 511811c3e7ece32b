/*
 * Drives the whole desk display end to end: DesktopMain is built through the injection component,
 * then created and rendered frame by frame on GdxTestSupport's render thread, while a
 * TestVoiceServer on loopback records what the display sends and pushes state, switch and command
 * packets to it. With one instance per class and @Order, the tests form a single session in which
 * each starts from the state the last one left, from loading through listening, idle shutdown and
 * switching to dispose. Private fields are read and replaced by reflection, and drawing is checked
 * by reading back one framebuffer pixel.
 */
package com.elsatia.desk.ui;

import static com.elsatia.desk.ui.GdxTestSupport.awaitOnGl;
import static com.elsatia.desk.ui.GdxTestSupport.field;
import static com.elsatia.desk.ui.GdxTestSupport.onGl;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.elsatia.desk.ui.events.EBus;
import com.elsatia.desk.ui.events.SetScreenEvent;
import com.elsatia.desk.ui.screens.CharacterScreen;
import com.elsatia.desk.ui.screens.DesktopOverlayScreen;
import com.elsatia.desk.ui.server.DisplayClient;
import com.elsatia.desk.ui.services.CharacterService;
import com.elsatia.deskl.common.Cooldown;
import com.elsatia.deskl.common.packets.CharacterCommandDto;
import com.elsatia.deskl.common.packets.CharacterIsListening;
import com.elsatia.deskl.common.packets.CharacterMetadata;
import com.elsatia.deskl.common.packets.CharacterState;
import com.elsatia.deskl.common.packets.CharacterStateDto;
import com.elsatia.deskl.common.packets.SwitchCharacterRequest;
import com.rafaskoberg.gdx.typinglabel.TypingLabel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import net.mgsx.gltf.scene3d.scene.Scene;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The program as MapMain joins it, less ImGui, connected to a voice server on loopback.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DesktopMainTest {
    private TestVoiceServer server;
    private DesktopMain game;
    private CharacterService service;
    private CharacterScreen characterScreen;

    @BeforeAll
    void start() throws Exception {
        // Bound before the game is built, so the server is already listening when the display
        // starts.
        server = new TestVoiceServer();
        // create needs the GL context, so it runs on the render thread; one render follows so the
        // first test finds a drawn frame.
        game = onGl(() -> {
            DesktopMain desktop = DaggerMainComponent.create().game();
            desktop.create();
            desktop.render();
            return desktop;
        });
        service = field(game, "characterService");
        characterScreen = field(game, "characterScreen");
    }

    @AfterAll
    void stop() {
        server.close();
    }

    /**
     * The colour drawn at the window's bottom-left corner this frame, as 0xRRGGBBAA.
     */
    private static int cornerPixel() {
        // Reads a 1x1 block at (4,4) in GL coordinates, whose origin is the bottom-left; it must
        // run on the render thread within the frame being checked.
        Pixmap pixmap = Pixmap.createFromFrameBuffer(4, 4, 1, 1);
        int pixel = pixmap.getPixel(0, 0);
        pixmap.dispose();
        return pixel;
    }

    private static <T extends Actor> T actor(Class<T> type) {
        // Assumes the input processor is the overlay's Stage; getActors holds only the root's
        // direct children, so nested actors are not found.
        for (Actor actor : ((Stage) Gdx.input.getInputProcessor()).getActors()) {
            if (type.isInstance(actor)) {
                return type.cast(actor);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the overlay");
    }

    private static void clickStart() {
        Stage stage = (Stage) Gdx.input.getInputProcessor();
        // Centre of the 1280x720 test window in screen coordinates; a down and an up at one point
        // make a click on whatever sits there.
        stage.touchDown(640, 360, 0, Input.Buttons.LEFT);
        stage.touchUp(640, 360, 0, Input.Buttons.LEFT);
    }

    @Test
    @Order(1)
    void startShowsLoadingUntilTheServerAnswersThenSendsTheCharacterAndEnablesStart() throws Exception {
        onGl(() -> {
            TextButton start = actor(TextButton.class);
            assertEquals("LOADING...", start.getText().toString());
            assertTrue(start.isDisabled());
            // The start button is disabled while loading, so this click must change nothing.
            clickStart();
            assertFalse(service.isCharacterListening());
            SelectBox<?> select = actor(SelectBox.class);
            assertEquals(0f, select.getColor().a);
            assertEquals("[BA Agidel, RU Agidel]", select.getItems().toString());
            game.render();
            // Not listening, the backdrop is drawn, so the corner differs from the black of the
            // clear checked in the next test.
            assertEquals(0x1c2230ff, cornerPixel());
            return null;
        });

        // The first metadata the server receives is the first entry of the list, BA Agidel.
        assertEquals("BA Agidel", server.next(CharacterMetadata.class).name);
        // The label changes only as frames process the server's answer, so each poll renders one
        // frame.
        awaitOnGl("START", () -> {
            game.render();
            return actor(TextButton.class).getText().toString().equals("START");
        });
        assertFalse(onGl(() -> actor(TextButton.class).isDisabled()));
    }

    @Test
    @Order(2)
    void startClickTurnsListeningOnAndSwapsStartForTheFace() throws Exception {
        onGl(() -> {
            clickStart();
            game.render();
            assertFalse(actor(TextButton.class).isVisible());
            assertTrue(actor(Image.class).isVisible());
            assertTrue(actor(TypingLabel.class).isVisible());
            // While listening the backdrop skips its draw, so the corner stays black.
            assertEquals(0x000000ff, cornerPixel());
            return null;
        });
        assertTrue(service.isCharacterListening());
        assertTrue(characterScreen.isCharacterRendered);
        // next discards objects of other classes, so this takes the metadata sent after the one
        // consumed in the first test, then the listening flag.
        assertEquals("BA Agidel", server.next(CharacterMetadata.class).name);
        assertTrue(server.next(CharacterIsListening.class).listening);
    }

    private static CharacterStateDto state(CharacterState state, String subtitle) {
        CharacterStateDto dto = new CharacterStateDto();
        dto.state = state;
        dto.subtitle = subtitle;
        return dto;
    }

    /**
     * Waits for the subtitle, then checks the face shows the atlas region at the given x.
     */
    private void awaitFaceAndSubtitle(int regionX, String subtitle) throws Exception {
        // The wait compares against the text with its per-state markup tags, which getOriginalText
        // keeps.
        awaitOnGl(subtitle, () -> {
            game.render();
            return actor(TypingLabel.class).getOriginalText().toString().equals(subtitle);
        });
        onGl(() -> {
            game.render();
            game.render();
            TextureRegionDrawable face = (TextureRegionDrawable) actor(Image.class).getDrawable();
            // regionX tells the atlas frames apart: the tests below expect 48 for LISTENING, 96
            // for TALKING and 144 for THINKING.
            assertEquals(regionX, face.getRegion().getRegionX());
            return null;
        });
    }

    @Test
    @Order(3)
    void stateUpdateSetsTheFaceAndTheSubtitleDecoratedPerState() throws Exception {
        server.send(state(CharacterState.LISTENING, "Тыңлайым"));
        awaitFaceAndSubtitle(48, "{COLOR=#FFD700}Тыңлайым");
        // The LISTENING subtitle shows at once, while TALKING's SPEED and HANG tags keep the label
        // typing, so hasEnded differs between them.
        assertTrue(onGl(() -> actor(TypingLabel.class).hasEnded()));

        String talk = "Сәләм! Мин Агидель, һеҙҙең тауыш ярҙамсығығыҙ. Һеҙгә нисек ярҙам итә алам?";
        server.send(state(CharacterState.TALKING, talk));
        awaitFaceAndSubtitle(96, "{SPEED=1}{HANG}" + talk + "{ENDHANG}");
        assertFalse(onGl(() -> actor(TypingLabel.class).hasEnded()));
    }

    @Test
    @Order(4)
    void idleCheckEndsListeningOnlyInIdleOnceTheCooldownHasRunOut() throws Exception {
        // The idle cooldown is replaced with a 500 ms one through reflection, so the test need not
        // wait the service's own length.
        Field cooldown = CharacterService.class.getDeclaredField("idleCooldown");
        cooldown.setAccessible(true);
        cooldown.set(service, new Cooldown(500));

        server.send(state(CharacterState.THINKING, "..."));
        awaitFaceAndSubtitle(144, "{WAVE}...{ENDWAVE}");
        // 2500 ms is five times the cooldown; listening still holds because the state is THINKING,
        // not IDLE.
        Thread.sleep(2500);
        assertTrue(service.isCharacterListening());

        server.send(state(CharacterState.IDLE, ""));
        awaitOnGl("listening to end", () -> {
            game.render();
            // The start button reappearing shows that listening has ended.
            return actor(TextButton.class).isVisible();
        });
        assertFalse(service.isCharacterListening());
        assertFalse(server.next(CharacterIsListening.class).listening);
    }

    @Test
    @Order(5)
    void switchRequestAndCommandReachTheCharacter() throws Exception {
        // The mapping is wrapped in HashMap and ArrayList, the classes RegisterPackets registers,
        // because this metadata is sent to the server after the switch.
        service.characters().add(new CharacterMetadata("test-character.gltf", "Test", "", "", "", "", 24000, 1f, 1f,
                new HashMap<>(Map.of("wave", new ArrayList<>(List.of("wave_a"))))));
        SwitchCharacterRequest unknown = new SwitchCharacterRequest();
        unknown.name = "Nobody";
        // The unknown name goes first: had it sent any metadata, next below would return that
        // before Test's and the assertion would fail.
        server.send(unknown);
        SwitchCharacterRequest request = new SwitchCharacterRequest();
        request.name = "Test";
        server.send(request);
        awaitOnGl("the switch", () -> {
            game.render();
            return service.current().name.equals("Test") && characterScreen.isCharacterLoaded;
        });
        assertEquals("Test", server.next(CharacterMetadata.class).name);

        CharacterCommandDto command = new CharacterCommandDto();
        command.animationId = "wave";
        command.duration = 2f;
        server.send(command);
        // The scene is read once the Test model has loaded; the command's id wave maps to wave_a
        // through the mapping added above.
        Scene scene = field(characterScreen, "scene");
        awaitOnGl("the animation", () -> {
            game.render();
            return scene.animationController.current != null;
        });
        assertEquals("wave_a", scene.animationController.current.animation.id);
    }

    @Test
    @Order(6)
    void selectBoxSelectsTheCharacter() throws Exception {
        onGl(() -> {
            // setSelected fires the select box's change handling within this call, so the service
            // has switched by the time onGl returns.
            actor(SelectBox.class).setSelected("RU Agidel");
            return null;
        });
        assertEquals("RU Agidel", service.current().name);
        assertEquals("characters/ugly/name.gltf", server.next(CharacterMetadata.class).assetPath);
    }

    @Test
    @Order(7)
    void setScreenEventMakesTheOverlayCurrent() throws Exception {
        EBus bus = field(game, "eBus");
        onGl(() -> {
            // The character screen is made current first so the event has a change to make, and
            // one render is enough to apply it.
            game.setScreen(characterScreen);
            bus.fire(new SetScreenEvent(DesktopOverlayScreen.class));
            game.render();
            assertInstanceOf(DesktopOverlayScreen.class, game.getScreen());
            return null;
        });
    }

    @Test
    @Order(8)
    void disposeStopsTheDisplayClientAndLeavesNoIdleCheckThatKeepsTheProgramRunning() throws Exception {
        DisplayClient client = field(game, "displayClient");
        onGl(() -> {
            // Listening is turned on before dispose; the submit below then runs a task on the idle
            // checker's own thread and reports whether that thread is a daemon, which lets the JVM
            // exit with the checker still alive.
            service.setCharacterListening(true);
            game.dispose();
            return null;
        });
        assertFalse(client.isConnected());
        assertTrue(((ExecutorService) field(client, "connector")).isShutdown());
        ScheduledExecutorService idleChecker = field(service, "idleChecker");
        assertTrue(idleChecker.submit(() -> Thread.currentThread().isDaemon()).get());
    }
}
