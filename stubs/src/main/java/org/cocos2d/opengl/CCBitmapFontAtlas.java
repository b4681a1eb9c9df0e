package org.cocos2d.opengl;

import java.io.IOException;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for cocos2d-android's CCBitmapFontAtlas: a label that opens its font file from assets
 * and keeps the string it shows. No glyphs are drawn.
 */
public class CCBitmapFontAtlas extends CCNode {
    private String string;

    protected CCBitmapFontAtlas(CharSequence text, String fntFile) {
        try {
            CCDirector.sharedDirector().getActivity().getAssets().open(fntFile).close();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot open font " + fntFile + " in assets", e);
        }
        setAnchorPoint(0.5f, 0.5f);
        setString(text);
    }

    public static CCBitmapFontAtlas bitmapFontAtlas(CharSequence text, String fntFile) {
        return new CCBitmapFontAtlas(text, fntFile);
    }

    /**
     * The content size stays zero in this stub, so the bounding box is empty. cocos2d sets it to
     * the extent of the laid-out glyphs.
     */
    public void setString(CharSequence text) {
        string = text.toString();
    }

    public String getString() {
        return string;
    }
}
