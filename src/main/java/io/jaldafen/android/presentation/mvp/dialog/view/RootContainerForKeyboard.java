/*
 * A ConstraintLayout that reports its height changes. On each onSizeChanged with an observer set,
 * it emits one (old height, new height) pair through Observable.just, so the observer receives
 * onSubscribe, onNext and onComplete for every change. Width changes are passed to super but not
 * reported.
 */
package io.jaldafen.android.presentation.mvp.dialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class RootContainerForKeyboard
        extends ConstraintLayout {

    private Observer<Pair<Integer, Integer>> sizeObserver;

    public RootContainerForKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (sizeObserver != null) {
            // The pair is (oldh, h). For example, a shrink from 1800 to 1100 pixels emits (1800,
            // 1100). On the first layout oldh is 0.
            Observable.just(new Pair<>(oldh, h))
                    .subscribe(sizeObserver);
        }
    }

    /**
     * Only one observer is held, so a new one replaces the old. Passing null stops the reporting.
     */
    public void setSizeObserver(Observer<Pair<Integer, Integer>> observer) {
        this.sizeObserver = observer;
    }
}
