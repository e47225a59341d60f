/*
 * Empty class with no fields or methods.
 */
package com.ellano.h5game.adapter.item;

public class GameItem {
}
