package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.utils.PlistParser;

/**
 * Stand-in for cocos2d-android's CCSpriteFrameCache: reads a sheet's plist from assets (the frames
 * dict, each frame's rect "{{x,y},{w,h}}", the texture from metadata textureFileName), registers
 * each frame by name, and drops a sheet's frames again on removePlistFrame.
 */
public class CCSpriteFrameCache {
    private static CCSpriteFrameCache sharedSpriteFrameCache;
    private final HashMap frames = new HashMap();
    private final HashMap sheets = new HashMap();

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        if (sharedSpriteFrameCache == null) {
            sharedSpriteFrameCache = new CCSpriteFrameCache();
        }
        return sharedSpriteFrameCache;
    }

    public void addSpriteFrames(String plist) {
        HashMap dict = PlistParser.parse(plist);
        HashMap metadata = (HashMap) dict.get("metadata");
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(
                (String) metadata.get("textureFileName"));
        ArrayList names = new ArrayList();
        Iterator it = ((HashMap) dict.get("frames")).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Only the frame string is read, so offsets, the rotated flag and the other plist
            // formats that cocos2d handles are ignored here.
            String rect = (String) ((HashMap) entry.getValue()).get("frame");
            String[] n = rect.replace("{", "").replace("}", "").split(",");
            frames.put(entry.getKey(), new CCSpriteFrame(texture, CGRect.make(Float.parseFloat(n[0].trim()),
                    Float.parseFloat(n[1].trim()), Float.parseFloat(n[2].trim()), Float.parseFloat(n[3].trim()))));
            names.add(entry.getKey());
        }
        sheets.put(plist, names);
    }

    public CCSpriteFrame getSpriteFrame(String name) {
        return (CCSpriteFrame) frames.get(name);
    }

    public void removePlistFrame(String plist) {
        ArrayList names = (ArrayList) sheets.remove(plist);
        if (names != null) {
            frames.keySet().removeAll(names);
        }
    }
}
