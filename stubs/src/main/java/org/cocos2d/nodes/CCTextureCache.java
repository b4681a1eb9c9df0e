package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import android.graphics.BitmapFactory;

import org.cocos2d.opengl.CCTexture2D;

/**
 * Stand-in for cocos2d-android's CCTextureCache: decodes an image from assets once (its size only,
 * as nothing is uploaded to GL) and keeps it under its file name until released.
 */
public class CCTextureCache {
    private static CCTextureCache sharedTextureCache;
    private final HashMap textures = new HashMap();

    public static CCTextureCache sharedTextureCache() {
        if (sharedTextureCache == null) {
            sharedTextureCache = new CCTextureCache();
        }
        return sharedTextureCache;
    }

    public CCTexture2D addImage(String file) {
        CCTexture2D texture = (CCTexture2D) textures.get(file);
        if (texture != null) {
            return texture;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file);
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot open image " + file + " in assets", e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("cannot decode image " + file);
        }
        texture = new CCTexture2D(options.outWidth, options.outHeight);
        textures.put(file, texture);
        return texture;
    }

    public void releaseTexture(String file) {
        textures.remove(file);
    }
}
