/*
 * An action whose body is empty, so invoking it changes nothing.
 */
package com.belvarex.community.feed.group.smallwins

private object InfoActionNoOp : () -> Unit {

    override fun invoke() {

    }
}
