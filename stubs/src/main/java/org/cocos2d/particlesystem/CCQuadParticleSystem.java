package org.cocos2d.particlesystem;

import android.os.SystemClock;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.utils.PlistParser;

/**
 * Stand-in for cocos2d-android's CCQuadParticleSystem: reads its duration from its plist in
 * assets and is active from resetSystem until that duration has passed (a negative duration
 * lasts until stopSystem). No particles are drawn.
 */
public class CCQuadParticleSystem extends CCNode {
    private final float duration;
    private CCTexture2D texture;
    private boolean active = true;
    private long startedAt = SystemClock.uptimeMillis();

    protected CCQuadParticleSystem(float duration) {
        this.duration = duration;
    }

    public static CCQuadParticleSystem particleWithFile(String plist) {
        return new CCQuadParticleSystem(Float.parseFloat((String) PlistParser.parse(plist).get("duration")));
    }

    public void setTexture(CCTexture2D texture) {
        this.texture = texture;
    }

    public void stopSystem() {
        active = false;
    }

    public void resetSystem() {
        active = true;
        startedAt = SystemClock.uptimeMillis();
    }

    public boolean getActive() {
        // Time here runs on the uptime clock from construction or resetSystem, whether or not the
        // node is running. cocos2d counts elapsed time in the system's own scheduled update.
        return active && (duration < 0 || SystemClock.uptimeMillis() - startedAt < duration * 1000);
    }
}
