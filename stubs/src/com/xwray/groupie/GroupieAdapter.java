/*
 * Stand-in for the Groupie library (com.github.lisawray.groupie / com.xwray:groupie, not served by Maven Central),
 * written from its callers in this app: only the members they use, doing the adapter's real work.
 */
package com.xwray.groupie;

/** A {@link GroupAdapter} with plain view holders. */
public class GroupieAdapter extends GroupAdapter<GroupieViewHolder> {
}
