/*
 * Loads a glTF character model and draws it in 3D with image-based lighting, a slowly swaying
 * camera and animation clips chosen at random from a metadata mapping. loadCharacter builds
 * everything render needs: it releases the previous model's resources, sets up the camera from the
 * model's own camera or a fixed fallback, and raises isCharacterLoaded. render draws only when
 * that flag and isCharacterRendered are both true. playAnimation turns a logical name into one
 * concrete clip and loops it enough times to cover a requested duration.
 */
package com.elsatia.desk.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.elsatia.deskl.common.packets.CharacterMetadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.extern.slf4j.Slf4j;

import net.mgsx.gltf.loaders.gltf.GLTFLoader;
import net.mgsx.gltf.scene3d.attributes.PBRCubemapAttribute;
import net.mgsx.gltf.scene3d.attributes.PBRTextureAttribute;
import net.mgsx.gltf.scene3d.lights.DirectionalLightEx;
import net.mgsx.gltf.scene3d.scene.Scene;
import net.mgsx.gltf.scene3d.scene.SceneAsset;
import net.mgsx.gltf.scene3d.scene.SceneManager;
import net.mgsx.gltf.scene3d.scene.SceneSkybox;
import net.mgsx.gltf.scene3d.utils.IBLBuilder;

/**
 * Screen which renders the character.
 */
@Slf4j
@Singleton
public class CharacterScreen implements Screen {

    /**
     * Rebuilt on every load; render moves its position and aim each frame.
     */
    private PerspectiveCamera camera;
    private SceneManager sceneManager;
    private SceneAsset sceneAsset;
    private Scene scene;

    /**
     * Built by the IBL builder in loadCharacter and released before the next load replaces them.
     */
    private Cubemap diffuseCubemap;
    private Cubemap environmentCubemap;
    private Cubemap specularCubemap;

    private Texture brdfLUT;

    /**
     * Seconds accumulated only while render draws; it drives the sway and is not reset on reload.
     */
    private float time = 0f;
    /**
     * Rest position and aim point captured in loadCharacter; the sway is added to a fresh copy of
     * the position each frame, so the offsets never build up.
     */
    private final Vector3 baseCamPos = new Vector3();
    private final Vector3 baseCamLookAt = new Vector3();
    private SceneSkybox skybox;
    private DirectionalLightEx light;

    /**
     * Scales all three sway amplitudes; 0 holds the camera at its base position.
     */
    public float cameraBobStrength = 1f;
    /**
     * False while loadCharacter runs, which keeps render, animations and playAnimation idle.
     */
    public boolean isCharacterLoaded = false;
    private CharacterMetadata characterMetadata;
    /**
     * Second gate for render; it is set from outside this class.
     */
    public boolean isCharacterRendered = false;

    @Inject
    public CharacterScreen() {
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        if(!isCharacterLoaded || !isCharacterRendered) return;

        // Clearing depth as well as color keeps the model from being depth-tested against the
        // previous frame.
        Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        sceneManager.update(delta);

        // --- "Сумасшедшая" анимация камеры ---
        time += delta;

        // Three sines at different rates give a slow looping drift with periods of about 12.6 s,
        // 20.9 s and 31.4 s. At time = π and strength 1, bobY = sin(π/2) × 2 = 2.
        float bobY = MathUtils.sin(time * 0.5f) * cameraBobStrength * 2.0f; // вертикальное раскачивание
        float swayZ = MathUtils.sin(time * 0.3f) * cameraBobStrength * 3.0f; // вперёд/назад
        float swayX = MathUtils.sin(time * 0.2f) * cameraBobStrength * 1.5f; // влево/вправо

        camera.position.set(baseCamPos).add(swayX, bobY, swayZ);
        camera.lookAt(baseCamLookAt);
        camera.update();

        // пример вращения модели, если нужно
        if (agidelNode != null) {
            // Turns 30 degrees per second about Z; at 60 frames per second that is 0.5 degrees a
            // frame.
            agidelNode.globalTransform.rotate(Vector3.Z, 30f * delta);
        }

        sceneManager.render();
    }

    /**
     * Returns clip ids in the model's order, or an empty list before a character is loaded.
     */
    public List<String> animations() {
        if (!isCharacterLoaded) {
            return Collections.emptyList();
        }

        var result = new ArrayList<String>();
        for (var anim : scene.modelInstance.animations) {
            result.add(anim.id);
        }

        log.info("Requested animation list {} ", result);
        return result;
    }

    public void playAnimation(String name, float duration) {
        if (!isCharacterLoaded) {
            return;
        }
        // A name that is not a clip id is only logged; execution still continues to the mapping
        // lookup.
        if (!animations().contains(name)) {
            log.error("Failed to play animation {} do not exist!", name);
        }

        List<String> variants = characterMetadata.animationsMapping.get(name);
        // Names with no mapping, or with an empty variant list, are ignored without a log.
        if (variants == null || variants.isEmpty()) return;

        // Both bounds are inclusive, so with three variants the index is 0, 1 or 2.
        int randomAnimationIndex = MathUtils.random(0, variants.size() - 1);
        String animation = variants.get(randomAnimationIndex);

        log.info("Requested animation play {} for {}s mapped {}", name, duration, animation);
        int loops = 1;
        // For example, a 5 s request with a 2 s clip gives ceil(2.5) = 3 loops, and a 0.5 s
        // request with the same clip gives 1.
        for (var anim : scene.modelInstance.animations) {
            if (Objects.equals(anim.id, animation)) {
                // Enough loops to fill the requested duration. If no clip matches, loops stays 1.
                loops = MathUtils.ceil(duration / anim.duration);
                break;
            }
        }

        // Plays the whole clip from offset 0 at speed 1, with a 1 s blend from the previous animation.
        scene.animationController.animate(animation,
                0f, -1f, loops, 1f, new AnimationController.AnimationListener() {
                    @Override
                    public void onEnd(AnimationController.AnimationDesc animation) {
                        log.info("Animation finished {}", animation.animation.id);
                    }

                    @Override
                    public void onLoop(AnimationController.AnimationDesc animation) {
                    }
                }, 1f);
    }


    /**
     * First top-level node whose id is agidel, found during load; render spins it when it is set.
     */
    private Node agidelNode;

    public void loadCharacter(CharacterMetadata current) {
        this.characterMetadata = current;
        // Lowered first so the frame loop and animation calls skip this object while its resources
        // are swapped.
        this.isCharacterLoaded = false;
        // A non-null scene manager means an earlier load created these resources, so they are
        // released before being replaced.
        if (sceneManager != null) {
            sceneManager.dispose();
            sceneAsset.dispose();
            brdfLUT.dispose();
            environmentCubemap.dispose();
            diffuseCubemap.dispose();
            specularCubemap.dispose();
            skybox.dispose();
        }
        sceneAsset = new GLTFLoader().load(Gdx.files.internal(current.assetPath), true);

        brdfLUT = new Texture(Gdx.files.classpath("brdfLUT.png"));
        scene = new Scene(sceneAsset.scene);
        sceneManager = new SceneManager(115);
        sceneManager.addScene(scene);


        // --- Настройка сцены и камеры ---
        if (scene.cameras.size > 0) {
            // Copies the first camera the glTF scene defines; its field of view is kept only for a
            // perspective camera, and any other camera type gets 90 degrees.
            Camera sceneCam = scene.cameras.values().next();
            float fov = (sceneCam instanceof PerspectiveCamera pc) ? pc.fieldOfView : 90f;
            camera = new PerspectiveCamera(fov, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            camera.position.set(sceneCam.position);
            camera.near = sceneCam.near;
            camera.far = sceneCam.far;
            camera.direction.set(sceneCam.direction).nor();
            camera.up.set(sceneCam.up);
            camera.update();

            baseCamPos.set(camera.position);
            // The aim point is 100 units along the view direction.
            baseCamLookAt.set(camera.position).add(camera.direction.scl(100f)); // просто точка в перспективе
        } else {
            // Fallback for models without a camera: the camera sits at (-40, 20, 400) and looks at
            // (0, 90, 0).
            camera = new PerspectiveCamera(90f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            camera.position.set(-40f, 20f, 400f);
            camera.near = 1f;
            camera.far = 3000f;
            camera.lookAt(0, 90f, 0);
            camera.up.set(Vector3.Y);
            camera.update();

            baseCamPos.set(camera.position);
            baseCamLookAt.set(0, 90f, 0);
        }

        sceneManager.setCamera(camera);

        // --- Свет ---
        light = new DirectionalLightEx();
        // Light falls mostly downward, three parts down to one part along X and one along Z,
        // scaled to unit length.
        light.direction.set(1.0f, -3.0f, 1.0f).nor();
        light.color.set(Color.WHITE);
        sceneManager.environment.add(light);

        // --- IBL (световые отражения) ---
        IBLBuilder iblBuilder = IBLBuilder.createOutdoor(light);
        // The IBL maps are baked from this light, and the builder is disposed once the three
        // cubemaps exist.
        environmentCubemap = iblBuilder.buildEnvMap(1024);
        diffuseCubemap = iblBuilder.buildIrradianceMap(256);
        specularCubemap = iblBuilder.buildRadianceMap(10);
        iblBuilder.dispose();

        sceneManager.setAmbientLight(1f);
        sceneManager.environment.set(new PBRTextureAttribute(PBRTextureAttribute.BRDFLUTTexture, brdfLUT));
        sceneManager.environment.set(PBRCubemapAttribute.createSpecularEnv(specularCubemap));
        sceneManager.environment.set(PBRCubemapAttribute.createDiffuseEnv(diffuseCubemap));

        skybox = new SceneSkybox(environmentCubemap);


        Arrays.stream(scene.modelInstance.nodes.toArray(Node.class))
                .filter(it -> Objects.equals(it.id, "agidel"))
                .findFirst()
                .ifPresent(it -> {
                    agidelNode = it;
                    log.info("Agidel character node: {}", agidelNode.id);
                });
        // Must be set before the idle call below, because playAnimation returns at once while the
        // flag is false.
        isCharacterLoaded = true;
        if(!scene.modelInstance.animations.isEmpty()) {
            // A 1 s request gives exactly one loop for any idle clip that lasts at least 1 s.
            playAnimation("idle", 1f);
        }
    }

    @Override
    public void resize(int width, int height) {
        sceneManager.updateViewport(width, height);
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
        sceneManager.dispose();
    }
}
