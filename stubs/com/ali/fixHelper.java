/*
 * Stand-in for the packer runtime (com.ali.fixHelper) that bound the classes' native method
 * bodies at class load. Those bodies are written in Java here, so there is nothing to bind.
 */
package com.ali;

public class fixHelper {

    public static void fixfunc(int[] ids) {
    }
}
