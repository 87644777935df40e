package app.animation;

import java.util.List;

import base.BaseAnimatableValue;
import keyframe.BaseKeyframeAnimation;
import keyframe.ObjectKeyframeAnimation;
import keyframe.SimpleKeyframeAnimation;
import keyframe.ValueKeyframeAnimation;

/**
 * Builds one of several keyframe animation variants over the same keyframe list, chosen by type.
 */
public final class AnimatableValueFactory extends BaseAnimatableValue {
    public final int type;

    public AnimatableValueFactory(int i, List list) {
        super(list, 10);
        this.type = i;
    }

    // The type selects which keyframe animation variant is built from the keyframes.
    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Types 0 to 5 map to fixed variants. The stored value must be a List, or the cast throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                return new ValueKeyframeAnimation(0, (List) this.value);
            case 1:
                return new ObjectKeyframeAnimation(0, (List) this.value);
            case 2:
                return new ValueKeyframeAnimation(1, (List) this.value);
            case 3:
                return new ObjectKeyframeAnimation(1, (List) this.value);
            case 4:
                return new ObjectKeyframeAnimation(2, (List) this.value);
            case 5:
                return new SimpleKeyframeAnimation((List) this.value);
            default:
                // Any other type, including negative ones, falls through to this variant instead
                // of failing.
                return new ValueKeyframeAnimation(2, (List) this.value);
        }
    }
}
