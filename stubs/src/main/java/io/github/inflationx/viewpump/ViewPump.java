// Stand-in for io.github.inflationx.viewpump.ViewPump (an AAR, not served): only what the app calls.
package io.github.inflationx.viewpump;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Holds the interceptors that ViewPumpContextWrapper applies to each inflated view. */
public final class ViewPump {

    private static ViewPump instance;

    private final List<Interceptor> interceptors;

    private ViewPump(List<Interceptor> interceptors) {
        this.interceptors = Collections.unmodifiableList(interceptors);
    }

    public static void init(ViewPump viewPump) {
        instance = viewPump;
    }

    /** The pump given to init, or one without interceptors. */
    public static ViewPump get() {
        if (instance == null) instance = builder().build();
        return instance;
    }

    public static Builder builder() {
        return new Builder();
    }

    List<Interceptor> interceptors() {
        return interceptors;
    }

    public static final class Builder {

        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public ViewPump build() {
            return new ViewPump(new ArrayList<>(interceptors));
        }
    }
}
