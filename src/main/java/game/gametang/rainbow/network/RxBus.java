/*
 * Routes events app-wide through one static processor: post pushes any object in, and toFlowable
 * returns a stream of only the events of one class.
 */
package game.gametang.rainbow.network;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * One event bus for the whole app: post() hands an event to every subscriber of its type.
 */
public class RxBus {
    /**
     * toSerialized lets post be called from several threads by serialising the calls before they
     * reach subscribers. A PublishProcessor replays nothing, so a subscriber misses every event
     * posted before it subscribed.
     */
    private static final FlowableProcessor<Object> BUS = PublishProcessor.create().toSerialized();

    public static void post(Object event) {
        BUS.onNext(event);
    }

    public static <T> Flowable<T> toFlowable(Class<T> eventType) {
        // ofType keeps the events that are instances of the class and casts them, so subscribing
        // to a supertype also delivers its subclasses.
        return BUS.ofType(eventType);
    }
}
