// Stand-in for RxLife's com.rxjava.rxlife.RxLife, because no registry serves RxLife.
// observable.as(RxLife.as(owner)).subscribe(...) ends the subscription when owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {

    private RxLife() {
    }

    public static <T> RxConverter<T> as(final LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
