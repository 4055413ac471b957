/*
 * Declares an empty interface in the model package, with no methods.
 */
package com.alvefen.keli.Modle;

public interface PetEifInterface {
}
