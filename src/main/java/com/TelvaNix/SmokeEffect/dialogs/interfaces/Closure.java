package com.TelvaNix.SmokeEffect.dialogs.interfaces;

/**
 * Classes implementing this interface are function closure objects,
 * that is, a block of code that can be passed around and executed later.
 */
public interface Closure {

    /**
     * the exec method holding a block of code capable to be passed around like a variable
     */
    void exec();

}
