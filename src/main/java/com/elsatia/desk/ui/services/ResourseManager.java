package com.elsatia.desk.ui.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Hands out the UI skin, loaded once, and makes fonts from TrueType files.
 */
public class ResourseManager {
    private Skin skin;

    public Skin skin() {
        if (skin == null) {
            skin = new Skin();
            // The skin file names these two: a white pixel for its tinted drawables, and its font.
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            skin.add("white", new Texture(pixmap));
            pixmap.dispose();
            skin.add("default-font", generateFont("NotoSans-Regular.ttf", 16));
            skin.load(Gdx.files.internal("ui/skin.json"));
        }
        return skin;
    }

    /**
     * Makes a font of the given size with the Latin and Cyrillic letters, Bashkir's among them.
     */
    public BitmapFont generateFont(String file, int size) {
        StringBuilder characters = new StringBuilder(FreeTypeFontGenerator.DEFAULT_CHARS);
        for (char c = '\u0400'; c <= '\u04FF'; c++) {
            characters.append(c);
        }
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(file));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        parameter.characters = characters.toString();
        BitmapFont font = generator.generateFont(parameter);
        generator.dispose();
        return font;
    }
}
