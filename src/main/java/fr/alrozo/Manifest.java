/*
 * Holds the C2D_MESSAGE permission name as a relative string starting with a dot.
 */
package fr.alrozo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = ".permission.C2D_MESSAGE";
    }
}
