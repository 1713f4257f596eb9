// Stand-in for the Layer chat SDK (com.calroto.sdk, not served): predicates joined by AND or OR.
package com.calroto.sdk.query;

import com.calroto.sdk.messaging.Conversation;

public class CompoundPredicate extends Predicate {
    public enum Type { AND, OR }

    private final Type type;
    private final Predicate[] predicates;

    public CompoundPredicate(Type type, Predicate... predicates) {
        super(null, null, null);
        this.type = type;
        this.predicates = predicates;
    }

    @Override
    boolean matches(Conversation conversation) {
        for (Predicate p : predicates) {
            boolean m = p.matches(conversation);
            if (type == Type.AND && !m) return false;
            if (type == Type.OR && m) return true;
        }
        return type == Type.AND;
    }
}
