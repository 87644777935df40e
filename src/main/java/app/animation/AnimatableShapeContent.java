/*
 * Bundles nine animatable values that together describe an animated shape as a Lottie content
 * model. Five are PathKeyframeValue fields that each build float keyframe animations. Two are
 * AnimatableValueFactory fields whose animation kind depends on their type code. The last two are
 * one AnimatablePathValue and one value of this package's AnimatableValue interface. All fields
 * are public and final, so an instance is fixed once constructed.
 */
package app.animation;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableValueFactory;
import com.airbnb.lottie.model.animatable.PathKeyframeValue;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.ContentModel;

public final class AnimatableShapeContent implements ContentModel {
    public final AnimatablePathValue composition;
    public final PathKeyframeValue opacityValue;
    public final AnimatableValueFactory pathValue;
    public final AnimatableValueFactory positionValue;
    public final PathKeyframeValue rotationValue;
    public final PathKeyframeValue shapeValue;
    public final PathKeyframeValue skewValue;
    public final AnimatableValue startOpacityValue;
    public final PathKeyframeValue trimValue;

    /**
     * Arguments arrive in a different order from the field list, so callers must match parameters
     * by position, not by field order; references are stored as given, with no null checks.
     */
    public AnimatableShapeContent(AnimatablePathValue composition, AnimatableValue startOpacityValue, AnimatableValueFactory pathValue, PathKeyframeValue opacityValue, AnimatableValueFactory positionValue, PathKeyframeValue rotationValue, PathKeyframeValue skewValue, PathKeyframeValue shapeValue, PathKeyframeValue trimValue) {
        this.composition = composition;
        this.startOpacityValue = startOpacityValue;
        this.pathValue = pathValue;
        this.opacityValue = opacityValue;
        this.positionValue = positionValue;
        this.rotationValue = rotationValue;
        this.skewValue = skewValue;
        this.shapeValue = shapeValue;
        this.trimValue = trimValue;
    }

    @Override
    public final Content toContent(LottieDrawable drawable, LottieComposition lottieComposition, BaseLayer layer) {
        return null;
    }
}
