/*
 * Restates the Lottie animatable value contract: build an animation, list keyframes, report
 * whether static.
 */
package app.animation;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public interface AnimatableValue extends com.airbnb.lottie.model.animatable.AnimatableValue {
    BaseKeyframeAnimation createAnimation();

    List getKeyframes();

    boolean isStatic();
}
