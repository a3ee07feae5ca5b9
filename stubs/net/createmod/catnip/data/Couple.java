// Stand-in for catnip's couple: a pair of one type.
package net.createmod.catnip.data;

public class Couple<T> extends Pair<T, T> {

    private Couple(T first, T second) {
        super(first, second);
    }

    public static <T> Couple<T> create(T first, T second) {
        return new Couple<>(first, second);
    }
}
