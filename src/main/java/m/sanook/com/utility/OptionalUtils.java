/*
 * Static helpers that wrap a possibly null value in java8.util.Optional and apply one Optional
 * operation, so callers skip the explicit ofNullable call. A null value behaves as an empty
 * Optional in every helper.
 */
package m.sanook.com.utility;

public class OptionalUtils {

  public static <T> T orElse(T value, T other) {
    return java8.util.Optional.ofNullable(value).orElse(other);
  }

  /**
   * The supplier runs only when value is null.
   */
  public static <T> T orElseGet(T value, java8.util.function.Supplier<? extends T> other) {
    return java8.util.Optional.ofNullable(value).orElseGet(other);
  }

  public static <T> void ifPresent(T value, java8.util.function.Consumer<? super T> consumer) {
    java8.util.Optional.ofNullable(value).ifPresent(consumer);
  }

  public static <T> void ifPresentOrElse(T value, java8.util.function.Consumer<? super T> consumer, Runnable emptyRunnable) {
    java8.util.Optional.ofNullable(value).ifPresentOrElse(consumer, emptyRunnable);
  }

  public static <T> java8.util.Optional<T> filter(T value, java8.util.function.Predicate<? super T> predicate) {
    return java8.util.Optional.ofNullable(value).filter(predicate);
  }

  public static <T, U> java8.util.Optional<U> map(T value, java8.util.function.Function<? super T, ? extends U> mapper) {
    return java8.util.Optional.ofNullable(value).map(mapper);
  }

  public static <T, U> java8.util.Optional<U> flatMap(T value, java8.util.function.Function<? super T, java8.util.Optional<U>> mapper) {
    return java8.util.Optional.ofNullable(value).flatMap(mapper);
  }

  /**
   * This compares the Optional wrapper, not the value, with obj. So equals("a", "a") is false, and
   * it is true only when obj is an Optional holding an equal value; equals(null, null) is also
   * false.
   */
  public static <T> boolean equals(T value, Object obj) {
    return java8.util.Optional.ofNullable(value).equals(obj);
  }

}
