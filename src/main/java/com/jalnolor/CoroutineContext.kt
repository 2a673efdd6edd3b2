/*
 * Defines a keyed set of elements in which a single Element acts as a one-entry context. fold
 * applies the operation to that element, get returns the element only for its own key, and
 * minusKey gives EmptyCoroutineContext for that key. plus folds the right-hand context into the
 * left, so each incoming element replaces any element that has the same key.
 */
package com.jalnolor

interface CoroutineContext {
    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    operator fun <E : Element> get(key: Key<E>): E?

    fun minusKey(key: Key<*>): CoroutineContext

    interface Key<E : Element>

    interface Element : CoroutineContext {

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
            return operation(initial, this)
        }

        @Suppress("UNCHECKED_CAST")
        override operator fun <E : Element> get(key: Key<E>): E? {
            // Keys are compared with ==, so two elements match only when their key objects are
            // equal.
            return if (this.key == key) this as E else null
        }

        val key: Key<*>

        override fun minusKey(key: Key<*>): CoroutineContext {
            return if (this.key == key) EmptyCoroutineContext else this
        }
    }

    operator fun plus(context: CoroutineContext): CoroutineContext {
        // Rebuild the context so that the interceptor element always ends up last
        return if (context === EmptyCoroutineContext) this else context.fold(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            // Example: A with key K plus B with key K. Removing K from A leaves the empty context,
            // so the result is just B.
            if (removed === EmptyCoroutineContext) {
                element
            } else {
                val interceptor = removed[ContinuationInterceptor.Key]
                if (interceptor == null) {
                    CombinedContext(removed, element)
                } else {
                    val left = removed.minusKey(ContinuationInterceptor.Key)
                    if (left === EmptyCoroutineContext) {
                        CombinedContext(element, interceptor)
                    } else {
                        CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
        }
    }
}
