package app.reflect;

/**
 * Empty. It only joins CallableBase with k_2 into one type.
 */
public interface ExtendedCallable extends CallableBase, Z5.k_2 {

}
