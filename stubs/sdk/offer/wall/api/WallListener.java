/*
 * Stand-in for the offer-wall SDK: the listener told when an ad activation ends.
 */
package sdk.offer.wall.api;

/**
 * Receives the result of {@link WallSdk#activate(int, WallListener)}.
 */
public interface WallListener {

    void onFinished();

    void onFailed(int code);
}
