package bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus. Subscribers see only the events posted after they subscribed.
 */
public final class RxBus {
    private static volatile RxBus instance;

    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * Delivers the event to current subscribers on the posting thread. A null event is ignored,
     * since RxJava 2 does not carry nulls.
     */
    public void post(Object event) {
        if (event == null) {
            return;
        }
        subject.onNext(event);
    }

    /**
     * The posted events that are instances of type (subclasses included), cast to it.
     */
    public <T> Observable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }
}
