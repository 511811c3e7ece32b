/*
 * Shows a libGDX overlay with a start button, a transparent character selector, an animated robot
 * face and a typing subtitle. show builds the stage actors, loads the state atlas and subscribes
 * to CharacterStateEvent, whose handler sets currentState and restarts the subtitle. Each render
 * refreshes the selector from CharacterService and gates the button on the DisplayClient
 * connection. It then switches visibility by the listening flag and advances the current state's
 * animation timer before drawing. show must run before render, because render uses the actors and
 * maps created there.
 */
package com.elsatia.desk.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.rafaskoberg.gdx.typinglabel.TypingLabel;
import com.elsatia.desk.ui.events.CharacterStateEvent;
import com.elsatia.desk.ui.events.EBus;
import com.elsatia.desk.ui.server.DisplayClient;
import com.elsatia.desk.ui.services.CharacterService;
import com.elsatia.desk.ui.services.ResourseManager;
import com.elsatia.desk.ui.utils.SimpleButtonClickListener;
import com.elsatia.deskl.common.packets.CharacterState;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DesktopOverlayScreen implements Screen {

    private static final Logger log = LoggerFactory.getLogger(DesktopOverlayScreen.class);
    private final Stage stage;
    private final SpriteBatch spriteBatch;
    private final ResourseManager resourseManager;
    private final DesktopScreen desktopScreen;
    private SelectBox<String> modelSelectBox;
    private final EBus ebus;
    private final CharacterService characterService;

    private final DisplayClient displayClient;
    private TextButton startButton;
    private Image robotFace;
    private TypingLabel subtitleLabel;
    private BitmapFont subtitleFont;
    private TextureRegionDrawable robotFaceDrawable;
    private TextureAtlas characterStateAtlas;

    /**
     * Holds one looping animation per state. stateTime keeps the elapsed seconds for each state.
     */
    private Map<CharacterState, Animation<TextureAtlas.AtlasRegion>> animations;
    private Map<CharacterState, Float> stateTime;
    /**
     * currentState is written by the event handler. render compares it with lastState to notice a
     * change and restart that state's timer.
     */
    private CharacterState lastState = CharacterState.IDLE;
    private CharacterState currentState = CharacterState.IDLE;

    @Inject
    public DesktopOverlayScreen(SpriteBatch spriteBatch, ResourseManager resourseManager,
                                DesktopScreen desktopScreen, EBus ebus, CharacterService characterService,
                                DisplayClient displayClient) {
        this.spriteBatch = spriteBatch;
        this.resourseManager = resourseManager;
        this.desktopScreen = desktopScreen;
        this.ebus = ebus;
        this.characterService = characterService;
        this.displayClient = displayClient;
        this.stage = new Stage();
    }

    @Override
    public void show() {

        // Routes input to this stage so the button and select box receive clicks; this is set
        // again each time the screen is shown.
        Gdx.input.setInputProcessor(stage);

        startButton = new TextButton("START", resourseManager.skin());
        // Centers the 256x128 button by offsetting half its size.
        startButton.setPosition(Gdx.graphics.getWidth() / 2f - 128f, Gdx.graphics.getHeight() / 2f - 64f);
        startButton.setSize(256f, 128f);
        startButton.setTouchable(Touchable.enabled);
        startButton.setVisible(true);

        // A click resets the character and turns listening on. On the next render that hides the
        // button and shows the face and subtitle.
        startButton.addListener(new SimpleButtonClickListener((e, x, y) -> {
            characterService.resetCharacter();
            characterService.setCharacterListening(true);
        }));

        modelSelectBox = new SelectBox<>(resourseManager.skin());
        modelSelectBox.setSize(120f, 24f);
        modelSelectBox.setPosition(Gdx.graphics.getWidth() - 200, Gdx.graphics.getHeight() - 164);
        // With alpha 0 the box is drawn fully transparent, but it stays visible and touchable on
        // the stage, so it can still be clicked and changed.
        modelSelectBox.getColor().a = 0f;

        modelSelectBox.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                characterService.selectCurrentCharacter(modelSelectBox.getSelected());
            }
        });

        stage.addActor(startButton);
        stage.addActor(modelSelectBox);

        //Init robot animation
        characterStateAtlas = new TextureAtlas(Gdx.files.internal("character_state_atlas.atlas"));
        animations = new HashMap<>();
        stateTime = new HashMap<>();
        // Idle, listen and think frames last 0.64 s each, while talk frames last 0.128 s, so
        // talking cycles five times faster. LOOP wraps the time around the frame count.
        animations.put(CharacterState.IDLE, new Animation<>(0.64f, characterStateAtlas.findRegions("idle"), Animation.PlayMode.LOOP));
        animations.put(CharacterState.LISTENING, new Animation<>(0.64f, characterStateAtlas.findRegions("listen"), Animation.PlayMode.LOOP));
        animations.put(CharacterState.TALKING, new Animation<>(0.128f, characterStateAtlas.findRegions("talk"), Animation.PlayMode.LOOP));
        animations.put(CharacterState.THINKING, new Animation<>(0.64f, characterStateAtlas.findRegions("think"), Animation.PlayMode.LOOP));
        // Seeds a timer for every enum value, so stateTime.get in render has a value for whatever
        // state arrives.
        for (CharacterState s : CharacterState.values()) {
            stateTime.put(s, 0f);
        }
        // One drawable backs the Image; render swaps its region each frame instead of creating new
        // images.
        robotFaceDrawable = new TextureRegionDrawable(animations.get(CharacterState.IDLE).getKeyFrame(0f));
        robotFace = new Image(robotFaceDrawable);
        stage.addActor(robotFace);

        // Subtitle label
        subtitleFont = resourseManager.generateFont("NotoSans-Regular.ttf", 20);

        Label.LabelStyle style = new Label.LabelStyle(subtitleFont, resourseManager.skin().getColor("font-over"));
        subtitleLabel = new TypingLabel("", style);
        subtitleLabel.setAlignment(Align.center);
        stage.addActor(subtitleLabel);

        // Listen to CharacterStateEvent
        ebus.addRunner(CharacterStateEvent.class, e -> {
            // A missing state in the packet falls back to IDLE.
            currentState = e.dto().state != null ? e.dto().state : CharacterState.IDLE;
            // Decorate subtitles according to the state
            String decorated = decorateSubtitle(e.dto().subtitle, currentState);
            subtitleLabel.restart(decorated);
            // By default, make "non-talking" states non-animated
            if (currentState != CharacterState.TALKING) {
                // Non-talking states show the whole subtitle at once, so only TALKING types it out
                // letter by letter.
                subtitleLabel.skipToTheEnd();
            }
        });

    }

    @Override
    public void render(float delta) {
        // Rebuilds the selector items from the service's character names every frame, then
        // reselects the service's current character.
        var characters = characterService.characters().stream().map(it -> it.name).toArray(String[]::new);
        modelSelectBox.setItems(new Array<>(characters));
        modelSelectBox.setSelected(characterService.current().name);

        // The button reads LOADING... and is disabled until the display client has a connection.
        if (!displayClient.isConnected()) {
            startButton.setText("LOADING...");
            startButton.setDisabled(true);
        } else {
            startButton.setText("START");
            startButton.setDisabled(false);
        }


        spriteBatch.begin();
        spriteBatch.end();


        // The listening flag swaps the views: the button shows while not listening, and the face
        // and subtitle show while listening.
        startButton.setVisible(!characterService.isCharacterListening());
        robotFace.setVisible(characterService.isCharacterListening());
        subtitleLabel.setVisible(characterService.isCharacterListening());

        // Centers a face taken as 48 px wide.
        float faceX = (Gdx.graphics.getWidth() - 48) / 2f;
        // The face sits 16 px above the bottom edge; for example, a 1920 px width gives faceX =
        // (1920 - 48) / 2 = 936.
        float faceY = 16;
        robotFace.setPosition(faceX, faceY);

        // --- Animation and subtitle update ---
        // Reset timer when state changes
        if (currentState != lastState) {
            // On a state change the new state's timer restarts at 0, so its animation begins from
            // the first frame.
            stateTime.put(currentState, 0f);
            lastState = currentState;
        }
        // Adds delta and then picks the frame. For example, 0.3 s into TALKING gives 0.3 / 0.128 =
        // 2.34, which is frame 2, wrapped by the frame count.
        stateTime.put(currentState, stateTime.get(currentState) + delta);
        robotFaceDrawable.setRegion(animations.get(currentState).getKeyFrame(stateTime.get(currentState)));

        // Subtitle position (centered horizontally, above face)
        float faceH = robotFace.getHeight();
        // Align.center makes this point the label's centre, placed 18 px above the top of the
        // face.
        subtitleLabel.setPosition(Gdx.graphics.getWidth() / 2f, faceY + faceH + 18f, Align.center);

        // act advances the typing label's progress and effects before the stage draws.
        stage.act(delta);
        stage.draw();
    }

    // Minor subtitle decorations per state
    private String decorateSubtitle(String text, CharacterState state) {
        // Null or empty text yields an empty string for any state, so restart clears the subtitle.
        if (text == null || text.isEmpty()) return "";
        // Adds TypingLabel markup per state: a colour tag for LISTENING, a wave for THINKING, and
        // speed plus hang effects for TALKING. Other states keep the plain text.
        return switch (state) {
            case LISTENING -> "{COLOR=#FFD700}" + text;
            case THINKING -> "{WAVE}" + text + "{ENDWAVE}";
            case TALKING -> "{SPEED=1}{HANG}" + text + "{ENDHANG}";
            default -> text;
        };
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera, so stage coordinates line up with the pixel sizes from
        // Gdx.graphics used in render.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // Disposes the stage and its actors.
        stage.dispose();
        // Only the font and the atlas loaded in show are disposed here. The skin stays with the
        // resource manager.
        if (subtitleFont != null) subtitleFont.dispose();
        if (characterStateAtlas != null) characterStateAtlas.dispose();
    }
}
