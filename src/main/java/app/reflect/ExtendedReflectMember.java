package app.reflect;

import Z5.o_2;

/**
 * Empty. It only joins CallableBase with o_2 into one type.
 */
public interface ExtendedReflectMember extends CallableBase, o_2 {

}
