// Stand-in for the Layer chat SDK (com.calroto.sdk, not served): a condition on a conversation's property.
package com.calroto.sdk.query;

import com.calroto.sdk.messaging.Conversation;

public class Predicate {
    public enum Operator { EQUAL_TO, NOT_EQUAL_TO, GREATER_THAN, LESS_THAN }

    private final Conversation.Property property;
    private final Operator operator;
    private final Object value;

    public Predicate(Conversation.Property property, Operator operator, Object value) {
        this.property = property;
        this.operator = operator;
        this.value = value;
    }

    boolean matches(Conversation conversation) {
        Object actual = conversation.getProperty(property);
        switch (operator) {
            case EQUAL_TO: return actual.equals(value);
            case NOT_EQUAL_TO: return !actual.equals(value);
            case GREATER_THAN: return ((Number) actual).doubleValue() > ((Number) value).doubleValue();
            case LESS_THAN: return ((Number) actual).doubleValue() < ((Number) value).doubleValue();
            default: return false;
        }
    }
}
