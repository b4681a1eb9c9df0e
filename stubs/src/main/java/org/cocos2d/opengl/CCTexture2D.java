package org.cocos2d.opengl;

/**
 * Stand-in for cocos2d-android's CCTexture2D: keeps only the decoded image's size, as nothing is
 * uploaded to GL.
 */
public class CCTexture2D {
    private final int width;
    private final int height;

    public CCTexture2D(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
