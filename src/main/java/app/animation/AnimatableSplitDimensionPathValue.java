/*
 * Animates a point whose x and y come from two separate float keyframe values, pairing their
 * animations into one SplitDimensionPathKeyframeAnimation; the value counts as static only when
 * both dimensions are.
 */
package app.animation;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.animatable.PathKeyframeValue;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {
    public final PathKeyframeValue xValue;
    public final PathKeyframeValue yValue;

    public AnimatableSplitDimensionPathValue(PathKeyframeValue xValue, PathKeyframeValue yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Each call builds two fresh animations, so separate callers never share animation state.
        BaseKeyframeAnimation xBaseAnimation = this.xValue.createAnimation();
        BaseKeyframeAnimation yBaseAnimation = this.yValue.createAnimation();
        // These casts hold because PathKeyframeValue always builds a FloatKeyframeAnimation.
        FloatKeyframeAnimation xAnimation = (FloatKeyframeAnimation) xBaseAnimation;
        FloatKeyframeAnimation yAnimation = (FloatKeyframeAnimation) yBaseAnimation;
        return new SplitDimensionPathKeyframeAnimation(xAnimation, yAnimation);
    }

    @Override
    public final List getKeyframes() {
        // No single keyframe list exists here; keyframes live in xValue and yValue, so callers
        // must read those instead of calling this.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.xValue.isStatic() && this.yValue.isStatic();
    }
}
