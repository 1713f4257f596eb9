package com.belvarex.functional

/**
 *
 *      ---------------d-    'B' Right
 *    /   (x, y, k or v)
 *  Either
 *    \
 *      --a-b-c-etc---      'A' Left
 *        (a, b, c etc)
 *
 */
sealed class Either<out A, out B> {
    /**
     * Left and Right fix the unused side to Nothing, so each works as an Either of any type on
     * that side.
     */
    data class Left<out A>(val value: A) : Either<A, Nothing>()
    data class Right<out B>(val value: B) : Either<Nothing, B>()
}
