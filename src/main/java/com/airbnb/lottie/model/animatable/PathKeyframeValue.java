package com.airbnb.lottie.model.animatable;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

public final class PathKeyframeValue extends BaseAnimatableValue {
    public PathKeyframeValue(Object obj, int i) {
        super((List) obj);
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // The constructor accepts any object, and a value that is not a List fails there.
        return new FloatKeyframeAnimation((List) this.keyframes);
    }
}
