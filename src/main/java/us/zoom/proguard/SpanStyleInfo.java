package us.zoom.proguard;

/**
 * A span of a chat message's text that carries its own data (a mention, a link) beside its style.
 */
public interface SpanStyleInfo {
}
