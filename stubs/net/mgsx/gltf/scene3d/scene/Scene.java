// Stand-in for the gdx-gltf library, with only the members the program calls.
package net.mgsx.gltf.scene3d.scene;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.utils.ObjectMap;

public class Scene {
    public final ModelInstance modelInstance;
    public final ObjectMap<Node, Camera> cameras = new ObjectMap<>();
    public final AnimationController animationController;

    public Scene(SceneModel sceneModel) {
        modelInstance = new ModelInstance(sceneModel.model);
        // ModelInstance skips animations without node animations (all of them here: no keyframes).
        for (Animation a : sceneModel.model.animations) {
            if (a.nodeAnimations.isEmpty()) modelInstance.animations.add(a);
        }
        for (int i = 0; i < modelInstance.nodes.size; i++) {
            mapCameras(sceneModel.model.nodes.get(i), modelInstance.nodes.get(i), sceneModel.cameras);
        }
        animationController = new AnimationController(modelInstance);
    }

    /** Keys the model's cameras by the matching (same tree position) instance nodes. */
    private void mapCameras(Node from, Node to, ObjectMap<Node, Camera> source) {
        if (source.containsKey(from)) cameras.put(to, source.get(from));
        for (int i = 0; i < from.getChildCount(); i++) mapCameras(from.getChild(i), to.getChild(i), source);
    }
}
