package bms.privacy;

/**
 * Marker that CallBlockDatabase keeps once its rows need encrypting; it holds nothing.
 */
public final class EmptyMarker {
}
