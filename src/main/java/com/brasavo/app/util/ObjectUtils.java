package com.brasavo.app.util;

import androidx.annotation.RequiresApi;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.function.Supplier;

public class ObjectUtils {

    private ObjectUtils() {
        // Throwing also blocks instances made through reflection, which the private constructor
        // alone does not stop.
        throw new AssertionError("No java.util.Objects instances for you!");
    }

    /**
     * Returns 0 if the arguments are identical and {@code c.compare(a, b)} otherwise.
     * Consequently, if both arguments are null 0 is returned.
     *
     * <p>Note that if one of the arguments is null, a {@code NullPointerException} may or may
     * not be thrown depending on what ordering policy, if any, the
     * {@link Comparator Comparator} chooses to have.  For example, if
     * the Comparator natural ordering (consistent with equals) is
     * used to compare a non-null object to null, a {@code
     * NullPointerException} will be thrown.</p>
     *
     * @param a  an object
     * @param b  an object to be compared with {@code a}
     * @param c the {@code Comparator} to compare the first two arguments
     * @param <T> the type of the objects being compared
     * @return the result of comparing the first two arguments
     *
     * @throws NullPointerException if an argument is null and the
     *         Comparator does not permit null arguments
     */
    public static <T> int compareWith(T a, T b, Comparator<? super T> c) {
        // The identity check runs first, so c is never called when both arguments are the same
        // reference, including two nulls.
        return (a == b) ? 0 :  c.compare(a, b);
    }

    /**
     * Returns {@code true} if the arguments are equal to each other
     * and {@code false} otherwise.
     * Consequently, if both arguments are {@code null}, {@code true}
     * is returned and if exactly one argument is {@code null}, {@code
     * false} is returned.  Otherwise, equality is determined by using
     * the {@link Object#equals equals} method of the first
     * argument.
     *
     * @param a an object
     * @param b an object to be compared with {@code a} for equality
     * @return {@code true} if the arguments are equal to each other
     */
    public static boolean areEqual(Object a, Object b) {
        // equals is only reached with a non-null a. A null b is left to a's equals, which by
        // contract returns false.
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Returns a hash code for a sequence of input values. The hash code is
     * generated as if all the input values were placed into an array, and that
     * array were hashed by calling {@link Arrays#hashCode(Object[])}.
     *
     * <p>This method is useful for implementing {@link Object#hashCode()} on
     * objects containing multiple fields. For example, if an object that has
     * three fields, {@code x}, {@code y}, and {@code z}, one could write:
     *
     * <blockquote><pre>
     * &#064;Override public int hashCode() {
     *   return Objects.hash(x, y, z);
     * }
     * </pre></blockquote>
     *
     * <b>Warning: When a single object reference is supplied, the returned value does not equal the
     * hash code of that object reference.</b> This value can be computed by calling {@link
     * #hashOf(Object)}.
     *
     * @param values the values to be hashed
     * @return a hash value of the sequence of input values
     */
    public static int hashAll(Object... values) {
        // This hashes the varargs array itself. hashAll() gives 1, hashAll(x) gives 31 +
        // x.hashCode(), and hashAll((Object[]) null) gives 0.
        return Arrays.hashCode(values);
    }

    /**
     * Returns the hash code of a non-null argument and 0 for a null argument.
     *
     * @param o an object
     * @return the hash code of a non-null argument and 0 for a null argument
     */
    public static int hashOf(Object o) {
        // This uses the same null rule as Arrays.hashCode applies to each element.
        return (o != null) ? o.hashCode() : 0;
    }

    /**
     * Checks that the specified object reference is not {@code null}. This
     * method is designed primarily for doing parameter validation in methods
     * and constructors, as demonstrated below:
     * <blockquote><pre>
     * public Foo(Bar bar) {
     *     this.bar = Objects.requireNonNull(bar);
     * }
     * </pre></blockquote>
     *
     * @param obj the object reference to check for nullity
     * @param <T> the type of the reference
     * @return {@code obj} if not {@code null}
     * @throws NullPointerException if {@code obj} is {@code null}
     */
    public static <T> T requireNonNullValue(T obj) {
        // Delegates to java.util.Objects, so the thrown exception carries no message.
        return Objects.requireNonNull(obj);
    }

    /**
     * Checks that the specified object reference is not {@code null} and
     * throws a customized {@link NullPointerException} if it is. This method
     * is designed primarily for doing parameter validation in methods and
     * constructors with multiple parameters, as demonstrated below:
     * <blockquote><pre>
     * public Foo(Bar bar, Baz baz) {
     *     this.bar = Objects.requireNonNull(bar, "bar must not be null");
     *     this.baz = Objects.requireNonNull(baz, "baz must not be null");
     * }
     * </pre></blockquote>
     *
     * @param obj     the object reference to check for nullity
     * @param message detail message to be used in the event that a {@code
     *                NullPointerException} is thrown
     * @param <T> the type of the reference
     * @return {@code obj} if not {@code null}
     * @throws NullPointerException if {@code obj} is {@code null}
     */
    public static <T> T requireNonNullWithMessage(T obj, String message) {
        // The message is used only when obj is null. A null message gives an exception without
        // detail.
        return Objects.requireNonNull(obj, message);
    }

    /**
     * Checks that the specified object reference is not {@code null} and
     * throws a {@link NullPointerException} if it is.
     *
     * <p>Unlike the method {@link #requireNonNullWithMessage(Object, String)},
     * this method allows creation of the message to be deferred until
     * after the null check is made. While this may confer a
     * performance advantage in the non-null case, when deciding to
     * call this method care should be taken that the costs of
     * creating the message supplier are less than the cost of just
     * creating the string message directly.
     *
     * @param obj     the object reference to check for nullity
     * @param messageSupplier supplier providing the detail message to be
     *                        used in the event that a {@code NullPointerException}
     *                        is thrown
     * @param <T> the type of the reference
     * @return {@code obj} if not {@code null}
     * @throws NullPointerException if {@code obj} is {@code null}
     */
    @RequiresApi(api = 24)
    public static <T> T requireNonNullFrom(T obj, Supplier<String> messageSupplier) {
        // Supplier comes from java.util.function, which is available from API 24, hence the
        // annotation. The supplier runs only when obj is null, so a non-null obj costs nothing
        // extra.
        if (obj == null)
            throw new NullPointerException(messageSupplier.get());
        return obj;
    }

    /**
     * Returns the {@code String} representation of the object
     *
     * @param o the value
     *
     * @see java.lang.String#valueOf(Object)
     */
    public static String toStringOf(Object o) {
        // A null argument yields the four-character string "null", never a null reference.
        return String.valueOf(o);
    }

    /**
     * Returns the result of calling {@code toString} on the first
     * argument if it is not {@code null}, otherwise the second argument.
     *
     * @param o the object to have its {@code String} representation
     *          returned
     * @param defaultValue string to return if the first argument is
     *                     {@code null}
     * @return the {@code String} representation of {@code o} if
     *         {@code o} is non-null, otherwise {@code defaultValue}
     */
    public static String toStringOrDefault(Object o, String defaultValue) {
        // Unlike toStringOf, null yields defaultValue, which may itself be null.
        return (o != null) ? o.toString() : defaultValue;
    }

    /**
     * Returns {@code true} if the provided reference is {@code null} otherwise
     * returns {@code false}.
     *
     * @apiNote This method exists to be used as a
     * {@link java.util.function.Predicate}, {@code filter(Objects::isNull)}
     *
     * @param obj a reference to be checked against {@code null}
     * @return {@code true} if the provided reference is {@code null} otherwise
     * {@code false}
     *
     * @see java.util.function.Predicate
     *
     */
    public static boolean isNull(Object obj) {
        // Fits a stream filter as a method reference, e.g. ObjectUtils::isNull.
        return obj == null;
    }

    /**
     * Returns {@code true} if the provided reference is non-{@code null}
     * otherwise returns {@code false}.
     *
     * @apiNote This method exists to be used as a
     * {@link java.util.function.Predicate}, {@code filter(Objects::nonNull)}
     *
     * @param obj a reference to be checked against {@code null}
     * @return {@code true} if the provided reference is non-{@code null}
     * otherwise {@code false}
     *
     * @see java.util.function.Predicate
     */
    public static boolean nonNull(Object obj) {
        return obj != null;
    }
}
