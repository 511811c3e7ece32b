// Stand-in for the gdx-gltf library, with only the members the program calls.
package net.mgsx.gltf.scene3d.scene;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.utils.Array;

public class SceneManager {
    public final Environment environment = new Environment();
    private final Array<Scene> scenes = new Array<>();
    private final ModelBatch batch = new ModelBatch();
    private Camera camera;

    /** maxBones is unused: there is no skinning here. */
    public SceneManager(int maxBones) {
    }

    public void addScene(Scene scene) {
        scenes.add(scene);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void update(float delta) {
        for (Scene s : scenes) s.animationController.update(delta);
    }

    public void render() {
        if (camera == null) return;
        batch.begin(camera);
        // This stub draws with libGDX's default ModelBatch shader, unlike gdx-gltf's SceneManager,
        // which renders with its PBR shaders.
        for (Scene s : scenes) batch.render(s.modelInstance, environment);
        batch.end();
    }

    public void updateViewport(float width, float height) {
        if (camera == null) return;
        camera.viewportWidth = width;
        camera.viewportHeight = height;
        camera.update();
    }

    public void setAmbientLight(float lum) {
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, lum, lum, lum, 1f));
    }

    public void dispose() {
        batch.dispose();
    }
}
