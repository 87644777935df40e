package app.animation;

import java.util.List;

import keyframe.BaseKeyframeAnimation;

/**
 * A value that builds a keyframe animation and reports its keyframes and whether it is static.
 */
public interface AnimatableValue {
    BaseKeyframeAnimation createAnimation();

    List getKeyframes();

    boolean isStatic();
}
