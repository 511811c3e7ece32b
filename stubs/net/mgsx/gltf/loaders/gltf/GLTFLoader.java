// Stand-in for the gdx-gltf library, with only the members the program calls.
package net.mgsx.gltf.loaders.gltf;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import net.mgsx.gltf.scene3d.scene.SceneAsset;
import net.mgsx.gltf.scene3d.scene.SceneModel;

/** Reads nodes, perspective cameras and animation names/durations only: no meshes, materials or keyframes. */
public class GLTFLoader {
    /**
     * This stub ignores withData, unlike gdx-gltf, which keeps the parsed glTF data on the
     * returned asset when withData is true.
     */
    public SceneAsset load(FileHandle file, boolean withData) {
        JsonValue root = new JsonReader().parse(file), scenes = root.get("scenes");
        JsonValue roots = scenes == null ? null : scenes.get(root.getInt("scene", 0)).get("nodes");
        SceneModel sm = new SceneModel();
        if (roots != null) {
            for (JsonValue i : roots) sm.model.nodes.add(node(root, i.asInt(), sm.cameras));
        }
        sm.model.calculateTransforms();
        for (ObjectMap.Entry<Node, Camera> e : sm.cameras) {
            // A glTF camera looks down its node's local -Z with +Y up.
            e.key.globalTransform.getTranslation(e.value.position);
            e.value.direction.set(0, 0, -1).rot(e.key.globalTransform).nor();
            e.value.up.set(Vector3.Y).rot(e.key.globalTransform).nor();
            e.value.update();
        }
        JsonValue anims = root.get("animations"), accessors = root.get("accessors");
        if (anims != null) {
            for (JsonValue a : anims) {
                Animation anim = new Animation();
                anim.id = a.getString("name", "");
                for (JsonValue ch : a.get("channels")) {
                    int input = a.get("samplers").get(ch.getInt("sampler")).getInt("input");
                    JsonValue max = accessors.get(input).get("max");
                    if (max != null) anim.duration = Math.max(anim.duration, max.getFloat(0));
                }
                sm.model.animations.add(anim);
            }
        }
        SceneAsset asset = new SceneAsset();
        asset.scene = sm;
        return asset;
    }

    private Node node(JsonValue root, int index, ObjectMap<Node, Camera> cameras) {
        JsonValue j = root.get("nodes").get(index);
        Node n = new Node();
        n.id = j.getString("name", "");
        float[] f;
        if (j.has("translation")) n.translation.set(j.get("translation").asFloatArray());
        if (j.has("rotation")) n.rotation.set((f = j.get("rotation").asFloatArray())[0], f[1], f[2], f[3]);
        if (j.has("scale")) n.scale.set(j.get("scale").asFloatArray());
        JsonValue p = j.has("camera") ? root.get("cameras").get(j.getInt("camera")).get("perspective") : null;
        if (p != null) {
            PerspectiveCamera c = new PerspectiveCamera(p.getFloat("yfov") * MathUtils.radDeg,
                    p.getFloat("aspectRatio", 1f), 1f);
            c.near = p.getFloat("znear");
            c.far = p.getFloat("zfar", 1000f);
            cameras.put(n, c);
        }
        if (j.has("children")) {
            for (JsonValue c : j.get("children")) n.addChild(node(root, c.asInt(), cameras));
        }
        return n;
    }
}
