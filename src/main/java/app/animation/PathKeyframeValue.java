package app.animation;

import java.util.List;

import base.BaseAnimatableValue;
import keyframe.BaseKeyframeAnimation;
import keyframe.DimensionKeyframeAnimation;

public final class PathKeyframeValue extends BaseAnimatableValue {
    public PathKeyframeValue(Object obj, int i) {
        super(obj, i);
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // The constructor accepts any object, so a value that is not a List fails only here.
        return new DimensionKeyframeAnimation((List) this.value);
    }
}
