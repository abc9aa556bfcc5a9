// Stand-in for androidx.work.Constraints (work-runtime, not served here): only what the app calls.
// The host is taken to be online, so a network constraint is always met.
package androidx.work;

public final class Constraints {
    final NetworkType mRequiredNetworkType;

    Constraints(NetworkType requiredNetworkType) {
        mRequiredNetworkType = requiredNetworkType;
    }

    public static final class Builder {
        private NetworkType mRequiredNetworkType;

        public Builder() {
        }

        public Builder setRequiredNetworkType(NetworkType networkType) {
            mRequiredNetworkType = networkType;
            return this;
        }

        public Constraints build() {
            return new Constraints(mRequiredNetworkType);
        }
    }
}
