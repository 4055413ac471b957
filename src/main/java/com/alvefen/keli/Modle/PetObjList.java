package com.alvefen.keli.Modle;

import java.util.List;

/**
 * 用于存放数据
 * petObjs 一个列表用于 存放Pet
 */
public class PetObjList {
    /**
     * Starts null; nothing here creates the list.
     */
    public List<PetObj> petObjs;
}
