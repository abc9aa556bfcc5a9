// Stand-in for androidx.work.Data (work-runtime, not served here): only what the app calls.
package androidx.work;

import java.util.HashMap;
import java.util.Map;

public final class Data {
    final Map<String, Object> mValues;

    Data(Map<String, Object> values) {
        mValues = values;
    }

    public static final class Builder {
        private final Map<String, Object> mValues = new HashMap<>();

        public Builder() {
        }

        public Builder putLong(String key, long value) {
            mValues.put(key, value);
            return this;
        }

        public Data build() {
            // The library rejects data too large to serialize here; this stub checks no size.
            return new Data(new HashMap<>(mValues));
        }
    }
}
