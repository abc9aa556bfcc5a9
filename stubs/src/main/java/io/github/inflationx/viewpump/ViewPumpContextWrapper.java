// Stand-in for io.github.inflationx.viewpump.ViewPumpContextWrapper (an AAR, not served): only what the app calls.
package io.github.inflationx.viewpump;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/** A context whose LayoutInflater hands each inflated view to the ViewPump interceptors. */
public final class ViewPumpContextWrapper extends ContextWrapper {

    private LayoutInflater inflater;

    private ViewPumpContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new ViewPumpContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) inflater = new PumpInflater(LayoutInflater.from(getBaseContext()), this);
            return inflater;
        }
        return super.getSystemService(name);
    }

    /** Creates every view itself (after any factory set on it), then runs the interceptors on it. */
    private static final class PumpInflater extends LayoutInflater {

        private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app.", "android.view."};

        private Factory2 appFactory;

        PumpInflater(LayoutInflater original, Context context) {
            super(context);
            if (original instanceof PumpInflater) appFactory = ((PumpInflater) original).appFactory;
            super.setFactory2(new Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    return createAndIntercept(parent, name, context, attrs);
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    return createAndIntercept(null, name, context, attrs);
                }
            });
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            return new PumpInflater(this, newContext);
        }

        /** A factory set later (by an activity or a library) is asked first. */
        @Override
        public void setFactory2(Factory2 factory) {
            appFactory = factory;
        }

        private View createAndIntercept(View parent, String name, Context context, AttributeSet attrs) {
            if ("fragment".equals(name)) return null;
            View view = appFactory != null ? appFactory.onCreateView(parent, name, context, attrs) : null;
            try {
                if (view == null && name.indexOf('.') >= 0) {
                    view = createView(context, name, null, attrs);
                }
                for (int i = 0; view == null && i < PREFIXES.length; i++) {
                    try {
                        view = createView(context, name, PREFIXES[i], attrs);
                    } catch (ClassNotFoundException e) {
                        // not in this package: try the next one
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new android.view.InflateException(attrs.getPositionDescription() + ": " + name, e);
            }
            if (view != null) {
                // Unlike ViewPump, whose interceptors wrap inflation as a chain and may return a
                // different view, this stub only shows each interceptor the finished view, which
                // it cannot replace.
                for (Interceptor interceptor : ViewPump.get().interceptors()) {
                    interceptor.onViewInflated(view, context, attrs);
                }
            }
            return view;
        }
    }
}
