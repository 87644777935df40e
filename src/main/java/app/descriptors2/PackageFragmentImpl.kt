/*
 * Base descriptor for a package fragment that belongs to a module. It gives the superclass the
 * last segment of fqName as its name, with empty annotations and no source. Visitors are
 * dispatched to visitPackageFragmentDescriptor.
 */
package app.descriptors2

import app.annotations.EmptyAnnotations
import app.descriptors.DeclarationDescriptorVisitor
import app.descriptors.ModuleDescriptor
import app.descriptors.PackageFragmentDescriptor
import app.descriptors.SourceElement
import app.names.FqName

abstract class PackageFragmentImpl(
    module: ModuleDescriptor,
    override val fqName: FqName
) : DeclarationDescriptorImpl(module, EmptyAnnotations, fqName.shortNameOrSpecial(), SourceElement.NO_SOURCE), PackageFragmentDescriptor {
    /**
     * Built once at construction from fqName and the module's toString, so toString never rebuilds
     * it.
     */
    private val stringRepresentation = "package $fqName of $module"

    final override fun getModule(): ModuleDescriptor = super.getModule() as ModuleDescriptor

    final override fun <R, D : Any?> accept(visitor: DeclarationDescriptorVisitor<R, D>, data: D?): Any? =
        visitor.visitPackageFragmentDescriptor(this, data)

    override fun getSource(): SourceElement = SourceElement.NO_SOURCE

    override fun toString() = stringRepresentation
}
