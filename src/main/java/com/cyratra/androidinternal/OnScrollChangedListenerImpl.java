/*
 * Fans out scroll-change callbacks from one view's ViewTreeObserver to a list of listeners. The
 * constructor subscribes this object to the view's observer, onScrollChanged relays each callback
 * to every added listener in insertion order, and clear unsubscribes and empties the list. The
 * view is held only weakly, so clear can unregister only while the view is still reachable.
 */
package com.cyratra.androidinternal;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself once as the scroll listener of the given view and forwards every scroll change
 * to the listeners added to it. The view is only held through a weak reference.
 */

public class OnScrollChangedListenerImpl implements ViewTreeObserver.OnScrollChangedListener {

	private List<ViewTreeObserver.OnScrollChangedListener> mChangedListeners = new ArrayList<>();
	private WeakReference<View> mViewWeakReference;
	public OnScrollChangedListenerImpl(View parent) {
		// The field has no initializer, so in the constructor it is always still null and this
		// branch always runs.
		if(mViewWeakReference == null || mViewWeakReference.get() == null) {
			mViewWeakReference = new WeakReference<>(parent);
			ViewTreeObserver viewTreeObserver = parent.getViewTreeObserver();
			if (viewTreeObserver != null) {
				viewTreeObserver.addOnScrollChangedListener(this);
			}
		}
	}

	public void addListener(ViewTreeObserver.OnScrollChangedListener listener) {
		// Duplicates are ignored, so a listener added twice is still called once per scroll;
		// equality follows the listener's own equals.
		if(!mChangedListeners.contains(listener)) {
			mChangedListeners.add(listener);
		}
	}

	public void removeListener(ViewTreeObserver.OnScrollChangedListener listener){
		if(listener != null) {
			mChangedListeners.remove(listener);
		}
	}

	@Override
	public void onScrollChanged() {
		// Listeners must not add or remove listeners from inside this callback, because the list
		// is iterated directly and ArrayList's iterator throws ConcurrentModificationException on
		// such changes.
		for(ViewTreeObserver.OnScrollChangedListener listener : mChangedListeners) {
			listener.onScrollChanged();
		}
	}

	public void clear() {
		if(mViewWeakReference != null && mViewWeakReference.get() != null) {
			ViewTreeObserver viewTreeObserver = (mViewWeakReference.get()).getViewTreeObserver();
			if (viewTreeObserver != null) {
				viewTreeObserver.removeOnScrollChangedListener(this);
			}
			mViewWeakReference.clear();
			mViewWeakReference = null;
		}
		// The listener list is emptied even when the view has already been collected and nothing
		// could be unregistered.
		mChangedListeners.clear();
	}
}
