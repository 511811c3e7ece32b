/*
 * Paints a background texture over the whole window each frame, except while the character service
 * reports listening, when render returns before touching the frame. The texture is created in show
 * and released in dispose, so show must come before render and dispose.
 */
package com.elsatia.desk.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ScreenUtils;
import com.elsatia.desk.ui.services.CharacterService;
import com.elsatia.desk.ui.services.ResourseManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The desk's backdrop, drawn between the character and the overlay. While the character is shown
 * it leaves the character's frame as it is.
 */
@Singleton
public class DesktopScreen implements Screen {
    private final ResourseManager resourseManager;
    private final SpriteBatch spriteBatch;
    private final CharacterService characterService;
    private Texture background;

    @Inject
    public DesktopScreen(ResourseManager resourseManager, SpriteBatch spriteBatch, CharacterService characterService) {
        this.resourseManager = resourseManager;
        this.spriteBatch = spriteBatch;
        this.characterService = characterService;
    }

    @Override
    public void show() {
        background = new Texture(Gdx.files.internal("background.png"));
    }

    @Override
    public void render(float delta) {
        // Returning before the clear matters: clearing here would erase what the character screen
        // has already drawn this frame.
        if (characterService.isCharacterListening()) {
            return;
        }
        // The final true also clears the depth buffer; the draw below then stretches the texture
        // to the window size from the bottom-left origin, ignoring its aspect.
        ScreenUtils.clear(0f, 0f, 0f, 1f, true);
        spriteBatch.begin();
        spriteBatch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        spriteBatch.end();
    }

    @Override
    public void resize(int width, int height) {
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
        background.dispose();
    }
}
