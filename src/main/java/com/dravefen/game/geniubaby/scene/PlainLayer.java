/*
 * BaseLayer with nothing added and no back button; HomeLayer builds on it.
 */
package com.dravefen.game.geniubaby.scene;

public class PlainLayer extends BaseLayer {
}
