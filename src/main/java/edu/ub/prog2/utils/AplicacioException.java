/*
 * Checked exception that carries a message describing an application operation failure.
 */
package edu.ub.prog2.utils;

public class AplicacioException extends Exception {
    public AplicacioException(String message) {
        super(message);
    }
}
