package app.animation;

import composition.Composition;
import content.Content;
import drawable.CompositionDrawable;
import layer.BaseLayer;
import model.ContentModel;

/**
 * An immutable bundle of a composition and its animatable values.
 */
public final class AnimatableShapeContent implements ContentModel {
    public final Composition composition;
    public final PathKeyframeValue opacityValue;
    public final AnimatableValueFactory pathValue;
    public final AnimatableValueFactory positionValue;
    public final PathKeyframeValue rotationValue;
    public final PathKeyframeValue shapeValue;
    public final PathKeyframeValue skewValue;
    public final AnimatableValue startOpacityValue;
    public final PathKeyframeValue trimValue;

    /**
     * The argument order differs from the field order, and most parameters share a type. A swapped
     * argument still compiles and binds the wrong value, so match each argument by parameter name,
     * not by position.
     */
    public AnimatableShapeContent(Composition composition, AnimatableValue startOpacityValue, AnimatableValueFactory pathValue, PathKeyframeValue opacityValue, AnimatableValueFactory positionValue, PathKeyframeValue rotationValue, PathKeyframeValue skewValue, PathKeyframeValue shapeValue, PathKeyframeValue trimValue) {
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
    public final Content createContent(CompositionDrawable drawable, BaseLayer layer) {
        return null;
    }
}
