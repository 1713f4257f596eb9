// Stand-in for the Layer chat SDK (com.calroto.sdk, not served): a query over the session's conversations:
// a predicate and a limit.
package com.calroto.sdk.query;

import com.calroto.sdk.messaging.Conversation;

public class Query<T> {
    private final Predicate predicate;
    private final long limit;

    private Query(Predicate predicate, long limit) {
        this.predicate = predicate;
        this.limit = limit;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        // This stub ignores the type, while Layer's Query builder uses it to choose which kind of
        // object the query returns.
        return new Builder<>();
    }

    public boolean matches(Conversation conversation) {
        return predicate == null || predicate.matches(conversation);
    }

    public long getLimit() {
        return limit;
    }

    public static class Builder<T> {
        private Predicate predicate;
        private long limit = Long.MAX_VALUE;

        public Builder<T> predicate(Predicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder<T> limit(long limit) {
            this.limit = limit;
            return this;
        }

        public Query<T> build() {
            return new Query<>(predicate, limit);
        }
    }
}
