/*
 * Holds either an Android resource ID or a value that is already resolved, and turns an ID into a
 * value against a Context only when asked. The state is an Either: Left carries the typed ID and
 * Right the ready value, each paired with a lookup function. getInternal returns a Right value as
 * it is; otherwise it passes the ID's Int and any format arguments to that function. The
 * CharSequence branch and its Singular subclass build text instances, whose default lookup reads
 * through getText or getString.
 */
package com.belvarex.idorresource

import android.content.Context
import com.belvarex.functional.Either

sealed class IdOrResource<ID : InlineResource, out R>(
    private val either: Either<ID, R>,
    private val getResourceFunc: (Context, Int, Array<out Any?>) -> R) {

    private constructor(id: ID, getResourceFunc: (Context, Int, Array<out Any?>) -> R) : this(Either.Left(id), getResourceFunc)

    // The resource is returned directly, so this lookup function is never called
    private constructor(resource: R) : this(Either.Right(resource), { _, _, _ -> throw NotImplementedError() })

    /**
     * Passes no format arguments, so with the default lookup an ID is read through getText and
     * keeps any styled spans.
     */
    fun get(context: Context): R = getInternal(context)

    /**
     * Subclasses call this to supply format arguments, which are ignored when a ready value is
     * held.
     */
    protected fun getInternal(context: Context, vararg args: Any?): R =
        (either as? Either.Right)?.value
            ?: getResourceFunc(context, (either as Either.Left).value.value, args)

    sealed class CharSequence<ID : InlineResource> :
        IdOrResource<ID, kotlin.CharSequence> {

        private constructor(id: ID, getResourceFunc: (Context, Int, Array<out Any?>) -> kotlin.CharSequence) : super(id, getResourceFunc)

        private constructor(resource: kotlin.CharSequence) : super(resource)

        companion object {
            operator fun invoke(resource: kotlin.CharSequence): Singular = Singular(resource)
        }

        class Singular : CharSequence<StringId> {

            private constructor(
                id: StringId,
                getResourceFunc: (Context, Int, Array<out Any?>) -> kotlin.CharSequence) :
                super(id, getResourceFunc)

            constructor(resource: kotlin.CharSequence) : super(resource)

            companion object {
                val DEFAULT_GET_RESOURCE_FUNC: (Context, Int, Array<out Any?>) -> kotlin.CharSequence =
                    { context: Context, id: Int, args: Array<out Any?> ->
                        if (args.isEmpty()) {
                            context.getText(id)
                        } else {
                            context.getString(id, *args)
                        }
                    }

                /**
                 * Get a singular resource ID that may or may not have placeholder parameters.
                 * If the id you are passing in has placeholders, the arguments must be supplied through [getInternal].
                 */
                operator fun invoke(
                    id: Int,
                    getResourceFunc: (Context, Int, Array<out Any?>) -> kotlin.CharSequence = DEFAULT_GET_RESOURCE_FUNC
                ): Singular = Singular(StringId(id), getResourceFunc)
            }
        }
    }
}
