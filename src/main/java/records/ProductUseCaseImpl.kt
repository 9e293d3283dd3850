/*
 * Keeps the ProductRepository it is built with and declares nothing else.
 */
package records

class ProductUseCaseImpl(private val productRepository: ProductRepository)
