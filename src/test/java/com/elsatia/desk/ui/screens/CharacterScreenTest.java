/*
 * Each test builds a CharacterScreen through onGl and reads its private fields with field: loading
 * sets the camera, render sways it, a reload frees the old maps, and playAnimation plays only
 * mapped variants.
 */
package com.elsatia.desk.ui.screens;

import static com.elsatia.desk.ui.GdxTestSupport.field;
import static com.elsatia.desk.ui.GdxTestSupport.onGl;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.elsatia.deskl.common.packets.CharacterMetadata;

import java.util.List;
import java.util.Map;

import net.mgsx.gltf.scene3d.scene.Scene;

import org.junit.jupiter.api.Test;

class CharacterScreenTest {

    /**
     * Metadata for the given asset path whose only animation mapping is wave to wave_a.
     */
    private static CharacterMetadata character(String assetPath) {
        return new CharacterMetadata(assetPath, "Test", "", "", "", "", 24000, 1f, 1f,
                Map.of("wave", List.of("wave_a")));
    }

    @Test
    void loadTakesTheScenesCameraElseTheDefaultRenderSwaysItAndReloadFreesTheOldMaps() throws Exception {
        onGl(() -> {
            CharacterScreen screen = new CharacterScreen();
            screen.loadCharacter(character("test-character.gltf"));
            PerspectiveCamera camera = field(screen, "camera");
            // Values from test-character.gltf: position (0, 2, 10) and a field of view of 0.8
            // radians, about 45.8 degrees.
            assertEquals(new Vector3(0, 2, 10), camera.position);
            assertEquals(0.8f * MathUtils.radDeg, camera.fieldOfView, 1e-3f);

            screen.isCharacterRendered = true;
            screen.render(1f);
            // With a delta of 1 the expected sway is x = sin(0.2)·1.5 ≈ 0.298, y = 2 + sin(0.5)·2
            // ≈ 2.959 and z = 10 + sin(0.3)·3 ≈ 10.887.
            assertEquals(new Vector3(MathUtils.sin(0.2f) * 1.5f, 2 + MathUtils.sin(0.5f) * 2f, 10 + MathUtils.sin(0.3f) * 3f),
                    camera.position);

            // The maps are captured before the reload replaces these fields, and a handle of 0
            // afterwards means each old map was deleted.
            List<GLTexture> maps = List.of(field(screen, "brdfLUT"), field(screen, "environmentCubemap"),
                    field(screen, "diffuseCubemap"), field(screen, "specularCubemap"));
            screen.loadCharacter(character("characters/ugly/name.gltf"));
            for (GLTexture map : maps) {
                assertEquals(0, map.getTextureObjectHandle());
            }
            camera = field(screen, "camera");
            // This asset leaves the default camera: position (-40, 20, 400) and a 90 degree field
            // of view.
            assertEquals(new Vector3(-40f, 20f, 400f), camera.position);
            assertEquals(90f, camera.fieldOfView);
            screen.dispose();
            return null;
        });
    }

    @Test
    void playAnimationPlaysTheMappedVariantLoopedForTheDurationAndSkipsUnmappedIds() throws Exception {
        onGl(() -> {
            CharacterScreen screen = new CharacterScreen();
            screen.loadCharacter(character("test-character.gltf"));
            Scene scene = field(screen, "scene");

            screen.playAnimation("wave", 5f);
            AnimationController.AnimationDesc current = scene.animationController.current;
            assertEquals("wave_a", current.animation.id);
            // Asking for 5 seconds of wave gives three loops of wave_a, and the desc keeps the
            // clip's own duration.
            assertEquals(3, current.loopCount);
            assertEquals(current.animation.duration, current.duration);

            screen.playAnimation("jump", 5f);
            // jump has no mapping, so the same desc stays current.
            assertEquals(current, scene.animationController.current);
            screen.dispose();
            return null;
        });
    }
}
