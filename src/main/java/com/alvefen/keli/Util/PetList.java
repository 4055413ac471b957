/*
 * A raw ArrayList singleton created eagerly at class load; getInstance always returns that same
 * shared list.
 */
package com.alvefen.keli.Util;

import java.util.ArrayList;

public class PetList extends ArrayList {

    private static final PetList instance = new PetList();

    private PetList() {
    }

    public static PetList getInstance() {
        return instance;
    }
}
