/*
 * Supplies no extra members or nested classes, and decides per class which synthetic members are
 * allowed. All four lookup methods return the same shared value y_2.e whatever arguments they get.
 * Only isSyntheticAllowed varies, and it branches on the integer kind fixed at construction.
 */
package app.descriptors

import N7.f_2
import O6.y_2
import c8.i_2
import c8.s_2

internal class MemberFilter(private val kind: Int) : NestedClassProvider,
    SyntheticMemberProvider {
    override fun getSyntheticMemberNames(
        thisDescriptor: i_2,
    ): Collection<f_2?> {
        return y_2.e
    }

    override fun getSyntheticMemberDescriptors(
        name: f_2,
        thisDescriptor: i_2,
    ): Collection<s_2?> {
        return y_2.e
    }

    override fun getNestedClassNames(thisDescriptor: i_2): Collection<f_2?> {
        return y_2.e
    }

    override fun getNestedClassDescriptors(
        thisDescriptor: i_2,
    ): Collection<i_2?> {
        return y_2.e
    }

    /**
     * Only PERMISSIVE_KIND returns true unconditionally. DEFAULT, HIDDEN and ALL_MEMBERS (0, 2, 3)
     * all take the else branch and return the negation of
     * synthetic.annotations.k(ANNOTATION_NAME). For example, HIDDEN with kind 2 behaves exactly
     * like DEFAULT with kind 0.
     */
    override fun isSyntheticAllowed(klass: i_2, synthetic: s_2): Boolean {
        when (kind) {
            PERMISSIVE_KIND -> return true
            else -> return !synthetic.annotations.k(
                AnnotationNames.ANNOTATION_NAME
            )
        }
    }

    companion object {
        // Allows only synthetic members without the annotation
        @JvmField
        val DEFAULT: MemberFilter = MemberFilter(DEFAULT_KIND)

        // Allows every synthetic member
        @JvmField
        val PERMISSIVE: MemberFilter = MemberFilter(PERMISSIVE_KIND)

        // Allows only synthetic members without the annotation
        @JvmField
        val HIDDEN: MemberFilter = MemberFilter(HIDDEN_KIND)

        // Allows only synthetic members without the annotation
        @JvmField
        val ALL_MEMBERS: MemberFilter = MemberFilter(ALL_MEMBERS_KIND)

        /**
         * The when above tests only the value 1, so the other three codes give the same result.
         */
        private const val DEFAULT_KIND = 0
        private const val PERMISSIVE_KIND = 1
        private const val HIDDEN_KIND = 2
        private const val ALL_MEMBERS_KIND = 3
    }
}
