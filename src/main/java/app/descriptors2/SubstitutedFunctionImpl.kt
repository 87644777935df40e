/*
 * A value parameter descriptor that carries an extra action, which is run lazily and at most once.
 * createCopy moves the parameter to a new owner, name and index. Each copy reads its value through
 * the lazy value of the instance it was copied from.
 */
package app.descriptors2

import app.annotations.Annotations
import app.descriptors.CallableDescriptor
import app.descriptors.SourceElement
import app.functions.ParameterOwnerDescriptor
import app.names.Name
import app.types.KotlinType

class SubstitutedFunctionImpl(
    containingDeclaration: CallableDescriptor,
    original: ValueParameterDescriptorImpl?,
    index: Int,
    annotations: Annotations,
    name: Name,
    outType: KotlinType,
    declaresDefaultValue: Boolean,
    isCrossinline: Boolean,
    isNoinline: Boolean,
    varargElementType: KotlinType?,
    source: SourceElement,
    action: () -> Any?
) : ValueParameterDescriptorImpl(
    containingDeclaration,
    original,
    index,
    annotations,
    name,
    outType,
    declaresDefaultValue,
    isCrossinline,
    isNoinline,
    varargElementType,
    source
) {
    /**
     * Uses Kotlin's default synchronized lazy, so action runs on the first read of value and its
     * result is cached. If action throws, the next read tries again.
     */
    val lazyAction = lazy(action)

    /**
     * A copy has no original and no source. Its action reads this instance's lazyAction, so a
     * chain of copies shares one computed result.
     */
    override fun createCopy(newOwner: ParameterOwnerDescriptor, newName: Name, newIndex: Int): ValueParameterDescriptorImpl = SubstitutedFunctionImpl(
        newOwner,
        null,
        newIndex,
        annotations,
        newName,
        type,
        declaresDefaultValue(),
        isCrossinline,
        isNoinline,
        varargElementType,
        SourceElement.NO_SOURCE,
        action = { lazyAction.value })
}
