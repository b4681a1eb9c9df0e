package org.cocos2d.nodes;

import java.util.ArrayList;

/**
 * Stand-in for cocos2d-android's CCAnimation: a named list of sprite frames shown delay seconds
 * each. The frames are copied, so the caller may reuse its list.
 */
public class CCAnimation {
    private final String name;
    private final float delay;
    private final ArrayList frames;

    private CCAnimation(String name, float delay, ArrayList frames) {
        this.name = name;
        this.delay = delay;
        this.frames = new ArrayList(frames);
    }

    public static CCAnimation animation(String name, float delay, ArrayList frames) {
        return new CCAnimation(name, delay, frames);
    }

    public String name() {
        return name;
    }

    public float getDelay() {
        return delay;
    }

    public ArrayList getFrames() {
        return frames;
    }
}
