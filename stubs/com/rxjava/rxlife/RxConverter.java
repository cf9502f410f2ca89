// Stand-in for RxLife's com.rxjava.rxlife.RxConverter, because no registry serves RxLife.
// Only the Observable form is used by the app.
package com.rxjava.rxlife;

import io.reactivex.ObservableConverter;

public interface RxConverter<T> extends ObservableConverter<T, ObservableLife<T>> {
}
