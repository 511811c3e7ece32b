/*
 * Wraps an OnClick callback in a scene2d ClickListener; actors that are not Buttons always pass
 * their clicks on.
 */
package com.elsatia.desk.ui.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Runs the given action on a click, but not while its button is disabled.
 */
public class SimpleButtonClickListener extends ClickListener {
    private final OnClick onClick;

    public SimpleButtonClickListener(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // getListenerActor is the actor holding this listener, not the child that was hit, so a
        // click on a disabled button's label is dropped too.
        if (event.getListenerActor() instanceof Button button && button.isDisabled()) {
            return;
        }
        onClick.clicked(event, x, y);
    }

    public interface OnClick {
        void clicked(InputEvent event, float x, float y);
    }
}
