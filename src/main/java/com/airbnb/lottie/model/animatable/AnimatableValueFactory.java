/*
 * Builds a keyframe animation from a keyframe list, choosing the animation class by an integer
 * type code fixed at construction.
 */
package com.airbnb.lottie.model.animatable;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

public final class AnimatableValueFactory extends BaseAnimatableValue {
    /**
     * Set once and read on every createAnimation call; values outside 0 to 5, negatives included,
     * select a text animation.
     */
    public final int type;

    /**
     * The list goes to the base class unchanged; nothing checks that its keyframes suit the chosen
     * type.
     */
    public AnimatableValueFactory(int i, List list) {
        super(list);
        this.type = i;
    }

    // The type selects which keyframe animation variant is built from the keyframes.
    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Types 0 to 5 map to fixed variants: color, gradient color, integer, point, scale, shape.
        switch (this.type) {
            case 0:
                // Each call wraps the same keyframes in a new animation object, so calls do not
                // share animation state.
                return new ColorKeyframeAnimation((List) this.keyframes);
            case 1:
                return new GradientColorKeyframeAnimation((List) this.keyframes);
            case 2:
                return new IntegerKeyframeAnimation((List) this.keyframes);
            case 3:
                return new PointKeyframeAnimation((List) this.keyframes);
            case 4:
                return new ScaleKeyframeAnimation((List) this.keyframes);
            case 5:
                return new ShapeKeyframeAnimation((List) this.keyframes);
            default:
                // Example: type 6 or type -1 both land here and get a TextKeyframeAnimation.
                return new TextKeyframeAnimation((List) this.keyframes);
        }
    }
}
